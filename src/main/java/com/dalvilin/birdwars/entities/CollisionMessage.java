/*
 * Shows a short word at a collision point that grows, holds and then shrinks away. set picks the
 * word for a combo number through getMessage, converts the position and restarts the animation;
 * draw advances the scale one step per call and renders while it is above 0. The font is built
 * once in the constructor from a texture in g.asset.
 */
package com.dalvilin.birdwars.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvilin.birdwars.MyGame;

public class CollisionMessage implements Drawable{
    
    //FOR COLLISION TEXT ANIMATION
    float x,y,scale,seconds,maxScale,maxScale2,scales,paddingX,fontHeight;
    BitmapFont font;
    boolean anim;
    int targetScore,oldKilled;
    
    MyGame g;
    
    Texture tempTexture;
    String str;
    public CollisionMessage( MyGame g){
        this.g =g; 
        str = "";
        scale = 0f;
            anim = false;
            seconds = 0;
            
                    
          tempTexture = g.asset.get("fonts/font.png",Texture.class);
          tempTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
          font = new BitmapFont(Gdx.files.internal("fonts/font.fnt"),new TextureRegion(tempTexture),false);
          font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
          font.setScale(1);
        
          // This local shadows the scale field, which stays 0 until set; the font gets
          // widthMeter/50, and paddingX is the width of "A" at that scale.
          float scale = g.widthMeter/50;
          font.setScale(scale);
          paddingX = font.getBounds("A").width;
            
          // Peak scale is half the width-to-height ratio, e.g. 16 by 9 gives about 0.889, and each
          // growth step is a tenth of it.
          maxScale = (g.widthMeter/g.heightMeter)/2;
          scales = maxScale/10;
        }
    
    public void set(int num, Vector2 position){
        // Position is scaled by g.PIXEL_TO_METERS into the coordinates the text is drawn in.
        x = position.x * g.PIXEL_TO_METERS;
        y = position.y * g.PIXEL_TO_METERS;
        str = getMessage(num);
            scale = 0f;
            anim = true;
            seconds = 0;
            this.str = str;
        
        }
        
    
    /**
     * Combos 1 to 5 rise in praise and 99 and 100 are special; any other number gives an empty
     * string, which draws nothing.
     */
    public String getMessage(int combo) {
        String str = "";
        switch (combo) {
        
        case 1 : str = "fair";
            break;
        case 2 : str = "nice";
            break;
        case 3 : str = "good";
            break;
        case 4 : str = "great";
            break;
        case 5 : str = "superb";
            break;     
        case 99 : str = "ouch";
        break;   
        case 100 : str = "die";
        break;   

        default: 
        break;
        }
        return str;
    }
    
    
    @Override
    public void draw(SpriteBatch spriteBatch, float x,
            float y, float width, float height) {

    }
    public void draw(SpriteBatch sb){
   
    // Grows by scales per call until maxScale (about 10 calls); then seconds stays above 0, so
    // growth stops and seconds gains 0.01 per call. After 60 calls it reaches 0.6 and the scale
    // falls by three steps per call, about 4 calls, until drawing stops.
    if(scale < maxScale && seconds <= 0){
    scale = scale + scales;
    }else
    seconds += 0.01f;
    
    if(seconds >= .6f && scale > 0){
    scale = scale - (scales*3);
    }
    if(scale > 0){
    font.setScale(scale);
    // Subtracting half the text width at the current scale centres the word on x.
    font.draw(sb, str, x - (  font.getBounds(str).width/2), y);
    }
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
