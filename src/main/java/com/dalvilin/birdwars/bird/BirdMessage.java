/*
 * Shows a pop-up text that grows and rises, holds, then shrinks away. The constructor builds four
 * coloured bitmap fonts from textures already loaded in g.asset, along with two sounds. Each set
 * overload converts a world position to pixels, picks the text and font, and resets the animation;
 * draw(SpriteBatch), called once per frame, then moves it through its phases. The Drawable methods
 * return zero or do nothing.
 */
package com.dalvilin.birdwars.bird;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvilin.birdwars.MyGame;

public class BirdMessage implements Drawable 
{
	Texture tempTexture;
	BitmapFont font,font2,font3,font4;
	MyGame g;
	String str = "";
	int fontDraw;
	float paddingX,fontHeight;
	float x,y;
	float maxScale, scale = 0f, scales,seconds = 0f;
	Sound talk2,talk3;
	public BirdMessage(MyGame game)
	{
		g = game;
		// asset.get needs the texture to be loaded already, or it throws.
		tempTexture = g.asset.get("fonts/font-green.png", Texture.class);
		tempTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font = new BitmapFont(Gdx.files.internal("fonts/font-green.fnt"), new TextureRegion(tempTexture), false);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Starting scale only; draw sets each font's scale again on every call.
		float scale = g.widthMeter / 100f;
		font.setScale(scale);

		tempTexture = g.asset.get("fonts/font-yellow.png", Texture.class);
		tempTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font2 = new BitmapFont(Gdx.files.internal("fonts/font-yellow.fnt"), new TextureRegion(tempTexture), false);
		font2.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font2.setScale(scale);	
		
		tempTexture = g.asset.get("fonts/font-purple.png", Texture.class);
		tempTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font3 = new BitmapFont(Gdx.files.internal("fonts/font-purple.fnt"), new TextureRegion(tempTexture), false);
		font3.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font3.setScale(scale);

		tempTexture = g.asset.get("fonts/font-maron.png", Texture.class);
		tempTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font4 = new BitmapFont(Gdx.files.internal("fonts/font-maron.fnt"), new TextureRegion(tempTexture), false);
		font4.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font4.setScale(scale);
		
		// The peak scale depends on aspect ratio: at 800x480, 1.667/2.5 gives about 0.667, and
		// with steps of 0.0667 the growth takes about ten draws.
		maxScale = (g.widthMeter / g.heightMeter)/2.5f;
		scales = maxScale/10f;
		
		talk2 = g.asset.get("sounds/birds/talk2.wav", Sound.class);
		talk3 = g.asset.get("sounds/birds/talk3.wav", Sound.class);
		
		// Font 1 is the default until an overload picks another.
		fontDraw = 1;
	}
	
	public void set(String str, Vector2 position)
	{
		fontDraw = 1;
		// Positions come in world units and are stored in pixels.
		x = (position.x * g.PIXEL_TO_METERS);
		y = (position.y * g.PIXEL_TO_METERS);
		this.str = str;
		scale = 0f;
		seconds = 0f;
		// Only the text "steady" plays a sound.
		if ("steady".equals(str))
			talk2.play();
	}	
	
	public void set(Vector2 position, boolean randomMessage)
	{
		x = (position.x * g.PIXEL_TO_METERS);
		y = (position.y * g.PIXEL_TO_METERS);
		str = getRandomMessage();
		scale = 0f;
		seconds = 0f;
		// The range includes both ends, so each of the four fonts can be picked.
		fontDraw = MathUtils.random(1, 4);
	}
	
	public void set(Vector2 position, int totalCollision)
	{
		x = (position.x * g.PIXEL_TO_METERS);
		y = (position.y * g.PIXEL_TO_METERS);		
		// For example, 3 becomes "3X".
		str = totalCollision + "X";
		
		scale = 0f;
		seconds = 0f;
		fontDraw = MathUtils.random(1, 4);
	}	
	
	private String getRandomMessage()
	{
		String message = "ouch";
		// The values 1 to 6 each map to one text; 6 falls through to "smack".
		int num = MathUtils.random(1, 6);
		
		if (num == 1)
			message = "ouch";
		else if (num == 2)
			message = "?!!!!";
		else if (num == 3)
			message = "kaboom";
		else if (num == 4)
			message = "splash";
		else if (num == 5)
			message = "*&#$!%#";
		else 
			message = "smack";
		return message;
	}

	@Override
	public void draw(SpriteBatch batch, float x, float y, float w, float h) 
	{		
	}
	
	/**
	 * Growth runs only while seconds is still 0, adding one step per call and raising y by a third
	 * of the text height at the font's last scale. After that, seconds gains 0.01 per call. Once
	 * it reaches 0.4, about forty calls later, scale drops by three steps per call until it
	 * reaches zero or below, which hides the text. seconds keeps rising, so growth never starts
	 * again until a set call.
	 */
	public void draw(SpriteBatch batch) 
	{
		// grow and rise, hold, then shrink away
		if (scale < maxScale && seconds <= 0)
		{
			scale += scales;
			y += font.getBounds(str).height/3f;
		}			
		else
			seconds += 0.01f;
		
		if (seconds >= 0.4f && scale > 0)
			scale -= (scales*3f);
		// Nothing is drawn once the scale is zero or below, which is also the state right after a
		// set call.
		if (scale > 0f)
		{
			if (fontDraw == 1)
			{
				font.setScale(scale);				
				// Text is centred horizontally on x.
				font.draw(batch, str, x - font.getBounds(str).width/2f, y);
			}
			else if (fontDraw == 2)
			{
				font2.setScale(scale);				
				font2.draw(batch, str, x - font2.getBounds(str).width/2f, y);
			}
			else if (fontDraw == 3)
			{
				font3.setScale(scale);				
				font3.draw(batch, str, x - font3.getBounds(str).width/2f, y);
			}	
			else
			{
				font4.setScale(scale);				
				font4.draw(batch, str, x - font4.getBounds(str).width/2f, y);
			}
		}
	}

	@Override
	public float getLeftWidth() 
	{
		return 0;
	}

	@Override
	public void setLeftWidth(float leftWidth) {
		
	}

	@Override
	public float getRightWidth() 
	{
		return 0;
	}

	@Override
	public void setRightWidth(float rightWidth) 
	{
		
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
	
	/**
	 * Textures and sounds came from g.asset and are not released here.
	 */
	public void dispose()
	{
		font.dispose();
		font2.dispose();
		font3.dispose();
		font4.dispose();
	}

}
