/*
 * Runs the in-game pause control on its own Stage. Pausing copies g.playState into prevState and
 * sets STATE_PAUSED; Play writes prevState back, so the two listeners must alternate. setPrevState
 * opens the menu from outside, and setPrev stops it from replacing a state already stored while
 * the menu is open. draw(delta) acts and draws the stage on each call.
 */
package com.dalvilin.birdwars.interfaces;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvilin.birdwars.MyGame;
import com.dalvilin.birdwars.entities.MyButton;
import com.dalvilin.birdwars.screen.LevelMenu;
import com.dalvilin.birdwars.screen.Play;

/**
 * Pause overlay. pauseButtonGroup holds the small pause button shown during play; group holds the
 * menu, which stays hidden until a pause.
 */
public class Pause implements Drawable {
	MyGame g;
	public Stage stage;
	float x;
	float y;
	float w;
	float h;
	float left;
	float center;
	float right;
	boolean level_cleared = false;

	ResultTitle resultTitle;
	float buttonSize;
	float buttonY = 0f;
	float buttonX;
	float buttonPadding;
	

	MyButton buttonPause;
	MyButton buttonLevel;
	MyButton buttonRestart;
	MyButton buttonPlay;
	int level = 0;

	InterfaceBackground background;
	int prevState;
	boolean setPrev = false;
	Group group;
	Group pauseButtonGroup;
	public Pause(MyGame game, int currentLevel)
	{
		g=game;
		level = currentLevel;
		// y walks down as in the finish overlay, but only the title uses it; the menu buttons are
		// placed at mid-height.
		y = g.screenHeight;

		left = 0+g.screenWidth/4;
		center = g.screenWidth/2;
		right= left*3;

		stage = new Stage();
		float spacePad = g.screenHeight/10;

		float middle = g.screenHeight/2;

		y -= 2*spacePad;
		resultTitle = new ResultTitle(g,true,center,y,true);
		y -= 2.5f*spacePad;

		y -= 2.5f*spacePad;

		buttonSize = g.screenWidth/10;
		buttonY = y;


		// Two thirds the size of a menu button, left edge 1.1 button sizes from the right and
		// bottom one button size below the top; at 1000×600 that is about 67 square at (890, 500).
		buttonPause = new MyButton(g,MyGame.BUTTON_PAUSE,buttonSize/1.5f);
		buttonPause.setPosition(g.screenWidth-(buttonSize+buttonSize/10),g.screenHeight-buttonSize);

		int totalButton = 3;
		buttonPadding = buttonSize*0.5f;
		// Three buttons and two half-size gaps span 0.4 of the width, e.g. width 1000: 100-wide
		// buttons at x 300, 450 and 600.
		float buttonTotalWidth = buttonSize *totalButton + buttonPadding * 2;
		float buttonPosX = center-(buttonTotalWidth)/2;


		buttonLevel = new MyButton(g,MyGame.BUTTON_LEVEL,buttonSize);
		buttonLevel.setPosition(buttonPosX,middle);

		buttonPosX += buttonSize + buttonPadding;
		buttonRestart = new MyButton(g, MyGame.BUTTON_RESTART, buttonSize);
		buttonRestart.setPosition(buttonPosX,middle);

		buttonPosX += buttonSize + buttonPadding;
		buttonPlay = new MyButton(g,MyGame.BUTTON_PLAY,buttonSize);
		buttonPlay.setPosition(buttonPosX,middle);




		background = new InterfaceBackground(g,0);

		group = new Group();
		pauseButtonGroup = new Group();
		group.setColor(1,1,1,0);

		group.addActor(background);
		group.addActor(resultTitle);

		group.addActor(buttonLevel);
		group.addActor(buttonPlay);
		group.addActor(buttonRestart);
		pauseButtonGroup.addActor(buttonPause);
		
		group.setBounds(0,0,g.screenWidth,g.screenHeight);
		// Hidden until a pause opens it.
		group.setVisible(false);

		stage.addActor(group);
		stage.addActor(pauseButtonGroup);


		//Events
		buttonPause.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// The current playState is kept in prevState for the Play button to restore, and
				// playState holds STATE_PAUSED while the menu is open.
				prevState = g.playState;
				g.playState = MyGame.STATE_PAUSED;
				group.setVisible(true);
				pauseButtonGroup.setVisible(false);
				// Keeps an Android pause on top of this one from overwriting the saved state.
				setPrev = true;

			}
		});

		buttonPlay.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// Restores the saved state and clears setPrev so the next pause can store again.
				g.playState = prevState;
				pauseButtonGroup.setVisible(true);
				group.setVisible(false);
                setPrev = false;
			}
		});

		buttonRestart.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {

				((Game) Gdx.app.getApplicationListener()).setScreen(new Play(g, level));
			}
		});

		buttonLevel.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				((Game) Gdx.app.getApplicationListener()).setScreen(new LevelMenu(g));
			}
		});



	}
	@Override
	public void draw(SpriteBatch batch, float x, float y, float width, float height) {

	}
	float fps = 0f;
	/**
	 * Stores state and opens the menu only while no pause is recorded; unlike the pause button it
	 * leaves g.playState as it is.
	 */
	public void setPrevState(int state)
	{
		if(!setPrev)
		{
			prevState = state;
			group.setVisible(true);
			pauseButtonGroup.setVisible(false);
			setPrev = true;
		}
	}
	
	public void draw(float delta)
	{
	
		// The time given to act starts at 0 and grows by 1/520 per frame.
		stage.act(fps);
		stage.draw();
		fps += 1f/520f;
	}
	
	public void dispose()
	{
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
