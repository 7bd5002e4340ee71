/*
 * Darkens the screen behind an overlay with one black texture, drawn a second time as a panel
 * shaped by style.
 */
package com.dalvilin.birdwars.interfaces;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalvilin.birdwars.MyGame;

public class InterfaceBackground extends Actor {
	MyGame g;
	Sprite backgroundSprite;
	int style;
	
	public InterfaceBackground(MyGame game,int style)
	{
		
		g = game;
		this.style = style;
		
		
		backgroundSprite = new Sprite(g.asset.get("img/black.png", Texture.class));
		backgroundSprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		backgroundSprite.setPosition(0, 0);
		backgroundSprite.setSize(g.screenWidth, g.screenHeight);
		
	}
	@Override
	public void draw(SpriteBatch batch, float alpha) {

		 // Reset on each draw because the style branches below resize and move the same sprite.
		 backgroundSprite.setPosition(0, 0);
		 backgroundSprite.setSize(g.screenWidth, g.screenHeight);
		
		 // This first pass covers the whole screen at 30% alpha; styles other than 1 and 2 draw
		 // only this.
		 backgroundSprite.setColor(1,1,1,0.30f);
		 backgroundSprite.draw(batch);
		 
		 if(style == 1)
		 {
			 // A centred panel two thirds of the width at 60% alpha, e.g. width 900 gives 600 wide
			 // at x 150.
			 backgroundSprite.setSize(g.screenWidth/1.5f, g.screenHeight);
			 backgroundSprite.setPosition((g.screenWidth)/2-backgroundSprite.getWidth()/2, 0);
			 backgroundSprite.setColor(1,1,1,0.6f);
			 backgroundSprite.draw(batch);
		 }
		 else if(style == 2)
		 {
			 
			 
			 // Inset by 1% of the width on every side.
			 float overflow = g.screenWidth/100;
			 backgroundSprite.setSize(g.screenWidth-2*overflow, g.screenHeight-2*overflow);
			 backgroundSprite.setPosition(0+overflow, 0+overflow);
			 backgroundSprite.setColor(1,1,1,0.31f);
			 backgroundSprite.draw(batch);
		 }
		 
	}
	
	public void dispose()
	{
	}
	
	@Override
    public void act(float delta) {
        super.act(delta);
        
    }

}
