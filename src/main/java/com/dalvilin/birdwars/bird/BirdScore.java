/*
 * Shows a floating score label that drifts upward and fades out. It uses one bitmap font built
 * from a texture in g.asset, scaled by aspect ratio. set places the text and resets the fade;
 * draw(SpriteBatch), called once per frame, draws the text centred on x, moves it up by yMove, and
 * lowers the font alpha. The Drawable methods return zero or do nothing.
 */
package com.dalvilin.birdwars.bird;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvilin.birdwars.MyGame;

public class BirdScore implements Drawable
{
	Texture tempTexture;
	BitmapFont font;
	MyGame g;
	String str = "";
	float paddingX,fontHeight;
	float x,y,yMove;
	float fade = 1f, seconds = 0f;
	int targetScore,oldKilled;
	
	public BirdScore(MyGame game)
	{
		g = game;
		tempTexture = g.asset.get("fonts/font2.png", Texture.class);
		tempTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font = new BitmapFont(Gdx.files.internal("fonts/font2.fnt"), new TextureRegion(tempTexture), false);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// At 800x480, 1.667/1.5 gives a scale of about 1.11.
		float scale = (g.widthMeter / g.heightMeter)/1.5f;
		font.setScale(scale);
		paddingX = font.getBounds("A").width;
		
		// The upward speed in pixels per draw equals the font scale.
		yMove = scale;
	}
	
	public void set(String str, float x, float y)
	{
		// Coordinates are used as given, without conversion from world units.
		this.x=x;
		this.y=y;
		// This resets only the counter; the font colour keeps its old alpha until the next draw
		// sets it.
		fade = 1f;
		seconds = 0f;
		this.str = str;
	}	
	
	@Override
	public void draw(SpriteBatch batch, float x, float y, float w, float h) 
	{		
	}
	
	public void draw(SpriteBatch batch) 
	{			
		// Drawing happens before the alpha changes, so each draw uses the alpha set on the
		// previous call.
		font.draw(batch, str, x - font.getBounds(str).width/2f, y);
		y += yMove;
		
		// Starting from 1, the alpha falls by 0.01 per call and stops near zero after about 100
		// calls.
		if (fade >= 0.01f)
			fade -= 0.01f;
		
		font.setColor(1f, 1f, 1f, fade);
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
	
	public void dispose()
	{
		// The font's texture belongs to g.asset, so only the font is released.
		font.dispose();
	}

}
