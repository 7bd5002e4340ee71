/*
 * Shows a "Day : current/target" counter in the bottom-left corner. The constructor scales the
 * font so a template string spans a sixth of the screen width and places the text in from the
 * corner by its own height; update rebuilds the string and draw renders it at that fixed spot.
 */
package com.dalvilin.birdwars.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvilin.birdwars.MyGame;

public class DayInfo implements Drawable{

float x,y,left,bottom,fontHeight; 
BitmapFont font;

String str;
float seconds;
MyGame g;

Texture tempTexture;

    public DayInfo(MyGame g,int targetDay){
        this.g =g; 
        str = "";
        seconds = 0;
        
        left = 0 - g.screenWidth/2;
        bottom = 0 - g.screenHeight/2;
        
        Texture tempTexture = g.asset.get("fonts/font-white-black.png",Texture.class);
        tempTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        font = new BitmapFont(Gdx.files.internal("fonts/font-white-black.fnt"),new TextureRegion(tempTexture),false);
        font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // The template uses two-digit numbers so that counts up to 99 fit the planned width; e.g.
        // 300 wide at scale 1 on a 900 screen gives desired 150 and scale 0.5.
        float normalWidth = font.getBounds("Day : 00/00").width;
        float desiredWidth = g.screenWidth/6;
        float scale = desiredWidth /normalWidth;
        font.setScale(scale);
        
        str = "Day : 0/"+targetDay;
        // Padding is the text height at the new scale: x sits one height in from the left edge and
        // y two heights above the bottom, e.g. height 20 on 800x480 gives x -380 and y -200.
        float padding =font.getBounds(str).height;
        y = bottom + (padding*2);
        x = left + padding;
        }
    
    /**
     * Only the string changes; scale and position stay as the constructor set them, so longer
     * numbers can run past the planned width.
     */
    public void update(int currentDay, int targetDay){
    str = "Day : "+currentDay+"/"+targetDay;
    
    }
    
    @Override
    public void draw(SpriteBatch spriteBatch, float x,
            float y, float width, float height) {

    }
    public void draw(SpriteBatch sb){
   
    font.draw(sb, str, x, y);
    
    

    }
    /**
     * Releases the font built in the constructor.
     */
    public void dispose() {
       font.dispose();

    }
	/**
	 * The Drawable size getters return 0 and the setters ignore their argument.
	 */
	@Override
	public float getMinWidth() {
		return 0;
	}
	@Override
	public float getMinHeight() {
		return 0;
	}
	@Override
	public float getTopHeight() {
		return 0;
	}
	@Override
	public float getRightWidth() {
		return 0;
	}
	@Override
	public float getLeftWidth() {
		return 0;
	}
	@Override
	public float getBottomHeight() {
		return 0;
	}
	@Override
	public void setMinWidth(float minWidth) {
		
	}
	@Override
	public void setMinHeight(float minHeight) {
		
	}
	@Override
	public void setTopHeight(float topHeight) {
		
	}
	@Override
	public void setRightWidth(float rightWidth) {
		
	}
	@Override
	public void setLeftWidth(float leftWidth) {
		
	}
	@Override
	public void setBottomHeight(float bottomHeight) {
		
	}

}
