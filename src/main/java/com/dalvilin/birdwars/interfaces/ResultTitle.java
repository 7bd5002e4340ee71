/*
 * Draws one line of bitmap-font text centred on a given x: "Paused" for the pause menu, otherwise
 * the level result, which update can switch later.
 */
package com.dalvilin.birdwars.interfaces;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalvilin.birdwars.MyGame;

public class ResultTitle extends Actor {
	MyGame g;
	BitmapFont font;
	String str;
	float x;
	float y;
	float center;
	boolean level_cleared,paused;
	
	public ResultTitle(MyGame game, boolean cleared,float x, float y,boolean paused)
	{

		this.y = y;
		g = game;
		this.x = x;
		this.paused = paused;
		center = x;


		level_cleared = cleared;



        Texture tempTexture = g.asset.get("fonts/font.png", Texture.class);
        tempTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font = new BitmapFont(Gdx.files.internal("fonts/font.fnt"), new TextureRegion(tempTexture), false);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// Measured before scaling, so the scale makes one "A" a fourteenth of half the screen
		// width, e.g. width 700 and an "A" 25 wide give scale 1.
		float fontWidth = font.getBounds("A").width;
		float resize = (g.screenWidth/2)/fontWidth/14;
		font.setScale(resize);

		if(!paused) {
			if (level_cleared) str = "Level Cleared";
			else str = "Level Failed";
		}
		else str = "Paused";

		// Measured at the new scale; shifting x left by half this width centres the text on
		// center.
		fontWidth = font.getBounds(str).width;

        this.x -= fontWidth/2;
	
	
	}
	
	public void update(boolean cleared)
	{
		level_cleared = cleared;



		// Only the two result texts are chosen here, whatever paused was.
		if(level_cleared) str = "Level Cleared";
		else str = "Level Failed";

        float fontWidth = font.getBounds(str).width;

        // Recentred from the stored center, not from the shifted x.
        x = center - fontWidth/2;
	}
	
	@Override
	public void draw(SpriteBatch batch, float alpha) {

		font.draw(batch,str,x,y);

		}
	
	
	public void dispose()
	{
		font.dispose();
	}
	
	@Override
    public void act(float delta) {
        super.act(delta);
        
    }
}
