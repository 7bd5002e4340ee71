/*
 * Boots the libGDX game: it keeps the two host callbacks given to the constructor, and when the
 * framework calls create it makes the shared AssetManager and derives layout sizes in pixels and
 * world units from the display size. It then hands control to the Splash screen. Other classes
 * read these public fields directly; Bird reads birdSize and heightMeter, and BirdMessage reads
 * asset, PIXEL_TO_METERS, widthMeter and heightMeter. Such objects must therefore be built after
 * create has run, since every size stays zero until then.
 */
package com.dalvilin.birdwars;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.dalvilin.birdwars.control.IActivityRequestHandler;
import com.dalvilin.birdwars.screen.Splash;

public class MyGame extends Game
{
	public AssetManager asset;
	public static final int BUTTON_PLAY = 0;
	public static final int BUTTON_PAUSE = 1;
	public static final int BUTTON_LEVEL = 2;
	public static final int BUTTON_RESTART = 3;
	public static final int BUTTON_NEXT_LEVEL = 4;
	public static final int BUTTON_EXIT = 5;
	public static final int BUTTON_LEVEL_UPDATE = 6;
	public static final int BUTTON_SOUND_ON = 7;
	public static final int BUTTON_SOUND_OFF = 8;
	public static final int BUTTON_RATE = 9;
	public static final int BUTTON_OK = 10;
	public static final int BUTTON_CANCEL = 11;
	public static final int BUTTON_MORE_GAMES = 12; 	
	public static final int STATE_PREPARE = 0;
	public static final int STATE_PLAY = 1;
	public static final int STATE_END_DAY = 2;
	public static final int STATE_SPAWN = 3;
	public static final int STATE_FINISH_SPAWN = 4;
	public static final int STATE_END_GAME = 5;
	public static final int STATE_PAUSED = 6;
	public static final int STATE_BOMBLAST = 7;
	public static final int STATE_HOWTOPLAY = 8;
	public int playState;
	public int totalLevel;
	/**
	 * Starts at 24 but is replaced in create by the number of pixels in one world unit;
	 * multiplying a world position by it gives pixels.
	 */
	public float PIXEL_TO_METERS = 24f;
	public float bottomSection,topSection;
	public float screenLeft, screenRight, screenWidth, screenTop, screenBottom, screenHeight;
	public float topSectionMeter,bottomSectionMeter;
	public float bottomMeter,topMeter,widthMeter,heightMeter;
	public boolean soundOn = true;
	public float contentSize;
	public float contentSizeMeter;
	public float contentSection;
	public float birdSize;
	/**
	 * Host callbacks; MainActivity passes itself for both.
	 */
	public ActionResolver actionResolver;
	public IActivityRequestHandler handler;
	
	public MyGame (ActionResolver actionResolver,IActivityRequestHandler handler)
	{
		this.actionResolver = actionResolver;
		this.handler = handler;
	}
	
	@Override
	public void create() 
	{
		asset = new AssetManager();
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		// Sends the Android back key to the game instead of letting the system close the activity.
		Gdx.input.setCatchBackKey(true);
		
		// Screens 480 pixels wide or narrower get 50-pixel top and bottom bands, and wider ones
		// get 90.
		if (screenWidth <= 480)
		{
			
			bottomSection = 50f;
			topSection = 50f;
		}
		else
		{
			bottomSection = 90f;
			topSection = 90f;
		}

		// contentSize is the smaller of the width and the height above the bottom band. For
		// example, on an 800x480 display it is 480-90=390, and on a 480x800 display it is 480.
		if ((screenHeight - bottomSection) > screenWidth)
			contentSize = screenWidth;
		else
			contentSize = screenHeight - bottomSection;

		// meter to pixels
		PIXEL_TO_METERS = contentSize/10f;
		// Always 10, because the scale was just set to contentSize/10; with 390 pixels the scale
		// is 39 pixels per unit.
		contentSizeMeter = contentSize/PIXEL_TO_METERS;
		// About 0.556 world units; Bird uses it as the circle radius or box half-extent.
		birdSize = contentSizeMeter/18;
		
		widthMeter = screenWidth/PIXEL_TO_METERS;
		heightMeter = screenHeight/PIXEL_TO_METERS;
		bottomSectionMeter = bottomSection/PIXEL_TO_METERS;
		topSectionMeter = topSection/PIXEL_TO_METERS;
		
		// The world's vertical range is centred on zero: at 480 pixels high with 39 pixels per
		// unit, heightMeter is about 12.31, so it spans about -6.15 to 6.15.
		bottomMeter = 0f - heightMeter/2f;
		topMeter = 0f +  heightMeter/2f;
		this.setScreen(new Splash(this));
	}
	
}
