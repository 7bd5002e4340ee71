/*
 * Shows the level-one tutorial on its own Stage. A background and a HowToPlayImage are grouped,
 * started one screen height below, and moved up into place over 0.8 seconds. Each tap on the
 * background advances the image index; once the index reaches the image count, HowToPlayImage.set
 * changes the game state and the background's bounds shrink to zero so it stops catching taps. For
 * any other level only the empty stage is created.
 */
package com.dalvilin.birdwars.howtoplay;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvilin.birdwars.MyGame;
import com.dalvilin.birdwars.interfaces.InterfaceBackground;

public class HowToPlay implements Drawable{
	float x, y, w, h;
	InterfaceBackground background;
	float left, center, right, padRight;
	MyGame g;
	/**
	 * totalHowToPlay is also the number of level images HowToPlayImage loads, so it must match the
	 * image files available.
	 */
	int level, index=0, totalHowToPlay=3;
	float seconds=0, scale=0.8f, addScale=0.01f, fps=0, secondsEnd=1, fade=1;
	
	public Stage stage;
	HowToPlayImage image;
	
	Group group;
	public HowToPlay(MyGame g,int level){
		stage=new Stage();
		if(level==1){
			this.g=g;
			this.level=level;
			y=g.screenHeight;
			// Here x is still 0, so left is a quarter of the screen width and center and right are
			// its multiples.
			left=(g.screenWidth/4)+x;
			center=left*2;
			right=left*3;
			
			background=new InterfaceBackground(g, 2);
			
			image=new HowToPlayImage(g, level, totalHowToPlay, true);
			
			group=new Group();
			group.setColor(1,1,1,0);
			
			group.addActor(background);
			group.addActor(image);
			
			
			group.setPosition(0,0-g.screenHeight);
			group.setColor(1,1,1,0);
			group.addAction(Actions.moveTo(0,0,0.8f));
			
			stage.addActor(group);
			background.setBounds(0,0,g.screenWidth,g.screenHeight);
			background.addListener(new ClickListener(){
				@Override
	            public void clicked(InputEvent event, float x, float y) {
					// index starts at 0, which shows the first image; with 3 images, the third tap
					// sets index 3, which set() turns into the state change.
					index+=1;
					image.set(index);
					// past the last image the background stops catching taps
					if(index>=totalHowToPlay){
						background.setBounds(0,0,0,0);
					}
	            }
			});
		}
	}

	@Override
	public void draw(SpriteBatch batch, float x, float y,
			float width, float height) {
	}
	public void draw(float delta){
		stage.act(fps);
		stage.draw();
		fps+=0.0019230769f;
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
