/*
 * Builds a full-screen exit dialog on its own Stage: a prompt, OK and Cancel buttons and a
 * more-games button are grouped and parked just above the screen, with an empty full-screen
 * touch-blocking group behind them. show() or a Cancel tap while hidden moves both groups onto the
 * screen at once and sets exit, which makes draw(float) paint a translucent black backdrop before
 * acting and drawing the stage. A Cancel tap while shown moves them back off. OK exits the
 * application and the more-games button opens a store page.
 */
package com.dalvilin.birdwars.exit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvilin.birdwars.MyGame;
import com.dalvilin.birdwars.entities.MyButton;

public class ExitUI implements Drawable{
	MyGame g;
	public Stage stage;
	Group touchBlocker, group;
	Sprite backgroundSprite;
	/**
	 * True while the dialog is on screen; it gates the backdrop drawn in draw(float).
	 */
	boolean exit=false;
	float targetY, targetY2;
	public ExitUI(MyGame g){
		this.g=g;
		
		stage=new Stage();
		
		backgroundSprite=new Sprite(g.asset.get("img/black.png", Texture.class));
		backgroundSprite.setSize(g.screenWidth, g.screenHeight);
		// An alpha of 0.7 darkens the scene below without hiding it.
		backgroundSprite.setColor(0, 0, 0, 0.7f);
		
		
		//Setup
		ExitText exitText=new ExitText(g, g.screenWidth/2);
		float size=g.screenWidth/8;
		MyButton buttonOk=new MyButton(g, MyGame.BUTTON_OK, size);
		MyButton buttonCancel=new MyButton(g, MyGame.BUTTON_CANCEL, size);
		MyButton buttonMore=new MyButton(g, MyGame.BUTTON_MORE_GAMES, size*2);
		MyButton buttonGet=new MyButton(g, MyGame.BUTTON_PLAY, g.screenWidth/2.5f);
		
		group=new Group();
		touchBlocker=new Group();
		
		float x=0;
		float y=0;
		float padBottom=0;
		
		// With size equal to an eighth of the screen width, the two small buttons sit in a row
		// 4*size wide, centred horizontally; for example, an 800-wide screen gives size 100 and
		// rowLeft 200, so Cancel is at 200 plus half its width and OK is 200 further right.
		float rowWidth= size*4;
		float rowLeft = (g.screenWidth - rowWidth)/2;
		x=rowLeft+buttonCancel.getWidth()/2;
		buttonCancel.setPosition(x, y);
		
		x+= size*2;
		buttonOk.setPosition(x, y);
		
		// The prompt sits two button heights above the row, and this y is later treated as the
		// content height when centring.
		y+=((buttonOk.getHeight()*2));
			
		exitText.setPosition((g.screenWidth/2) - exitText.getWidth()/2, y);
		buttonMore.setPosition(g.screenWidth/2 - size, g.screenHeight - 2*size);
		
		group.addActor(exitText);
		group.addActor(buttonOk);
		group.addActor(buttonCancel);
		group.addActor(buttonMore);
		
		// The group starts with its bottom at the top edge, fully off screen, until show() or
		// Cancel moves it down.
		group.setPosition(0, g.screenHeight);
		
		buttonGet.setPosition(g.screenWidth/2 - buttonGet.getWidth()/2, padBottom + buttonGet.getHeight()/1.5f);
		
		touchBlocker.setSize(g.screenWidth, g.screenHeight);
		// The blocker is parked off screen in the same way, so it catches no touches until it is
		// moved to 0.
		touchBlocker.setPosition(0, g.screenHeight);
		
		
		// Gives touchBlocker full-screen bounds so it can receive touches once it is moved onto
		// the screen.
		touchBlocker.setBounds(touchBlocker.getX(), touchBlocker.getY(), touchBlocker.getWidth(),touchBlocker.getHeight());
		
		
		//AddActor
		stage.addActor(touchBlocker);
		// The group is added after touchBlocker, so it draws above it and is hit-tested first.
		stage.addActor(group);
		
		
		// This centres the content span vertically; for example, a screen height of 480 and a
		// content y of 160 give targetY 160, so the content covers 160 to 320.
		targetY=(g.screenHeight/2)-y/2;
		
		
		//Listener
		buttonOk.addListener(new ClickListener(){
			@Override
            public void clicked(InputEvent event, float x, float y) {
             Gdx.app.exit();
            }
		});
		buttonMore.addListener(new ClickListener(){
			@Override
            public void clicked(InputEvent event, float x, float y) {
				 Gdx.net.openURI("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
            }
		});
		buttonCancel.addListener(new ClickListener(){
			@Override
            public void clicked(InputEvent event, float x, float y) {
				// The group is treated as hidden when its y is at or above the top edge. The
				// zero-duration moveTo actions apply on the next stage.act in draw(float).
				if(group.getY()>=g.screenHeight){
					touchBlocker.addAction(Actions.moveTo(0, 0, 0));
					exit=true;
					group.addAction(Actions.moveTo(0, targetY, 0));
				}else{
					touchBlocker.addAction(Actions.moveTo(0, g.screenHeight, 0));
					exit=false;
					group.addAction(Actions.moveTo(0, g.screenHeight, 0));
				}
            }
		});
		buttonGet.addListener(new ClickListener(){
			@Override
            public void clicked(InputEvent event, float x, float y) {
				 Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.birdwars");
            }
		});
		// These empty click listeners make the blocker and the dialog group handle the touches
		// that land on them.
		touchBlocker.addListener(new ClickListener(){
			@Override
            public void clicked(InputEvent event, float x, float y) {
            }
		});
		group.addListener(new ClickListener(){
			@Override
            public void clicked(InputEvent event, float x, float y) {
            }
		});
	}
	public void show(){
		// This only acts while the dialog is hidden, so repeated calls do not re-queue the moves.
		if(group.getY()>=g.screenHeight){
			touchBlocker.addAction(Actions.moveTo(0, 0, 0));
			exit=true;
			group.addAction(Actions.moveTo(0, targetY, 0));
		}
	}

	@Override
	public void draw(SpriteBatch batch, float x, float y,
			float width, float height) {
	}
	public void draw(float delta){
		if(exit){
			// The backdrop is drawn in its own batch pass before stage.draw, so it sits under the
			// dialog.
			stage.getSpriteBatch().begin();
			backgroundSprite.draw(stage.getSpriteBatch());
			stage.getSpriteBatch().end();
		}
		
		// The stage is acted every frame, shown or hidden, so queued moves take effect.
		stage.act(delta);
		stage.draw();
	}
	public void dispose(){
		stage.dispose();
	}
	@Override
	public float getLeftWidth() {
		return 0;
	}
	@Override
	public void setLeftWidth(float leftWidth) {
		
	}
	@Override
	public float getRightWidth() {
		return 0;
	}
	@Override
	public void setRightWidth(float rightWidth) {
		
	}
	@Override
	public float getTopHeight() {
		return 0;
	}
	@Override
	public void setTopHeight(float topHeight) {
		
	}
	@Override
	public float getBottomHeight() {
		return 0;
	}
	@Override
	public void setBottomHeight(float bottomHeight) {
		
	}
	@Override
	public float getMinWidth() {
		return 0;
	}
	@Override
	public void setMinWidth(float minWidth) {
		
	}
	@Override
	public float getMinHeight() {
		return 0;
	}
	@Override
	public void setMinHeight(float minHeight) {
	
	}

}
