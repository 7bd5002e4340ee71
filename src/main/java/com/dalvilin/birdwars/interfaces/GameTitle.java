/*
 * Draws the title image at half the screen width with its aspect ratio kept, centred on (x, y),
 * and pulses its scale around its centre on each draw.
 */
package com.dalvilin.birdwars.interfaces;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalvilin.birdwars.MyGame;

public class GameTitle extends Actor {
    MyGame g;
    float center;
    float x;
    float y;
    float scale = 1f;
    Sprite sprite;
    float seconds = 0f;
    float scaleAdd = 0.001f;
    boolean level_cleared,paused;
    public GameTitle(MyGame game,float x, float y)
    {

        this.y = y;
        g = game;
        this.x = x;
        center = 0;


        sprite = new Sprite(g.asset.get("img/ui/title.png", Texture.class));
		sprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// E.g. a 4:1 image on an 800-wide screen becomes 400×100; the centre origin makes the
		// pulse grow from the middle.
		float ratio = sprite.getWidth() / sprite.getHeight();

		sprite.setSize(game.screenWidth/2, game.screenWidth/2 / ratio);
		sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);


	}


	@Override
	public void draw(SpriteBatch batch, float alpha) {

        sprite.setScale(scale);
        sprite.draw(batch);

		// Scale moves 0.002 per draw between 1 and 1.1, about 50 frames each way; the first draw
		// swaps the initial step for 0.002 because scale starts at 1.
		if (scale >= 1.1f)
			scaleAdd = -0.002f;
		
		if (scale <= 1f)
			scaleAdd = 0.002f;
		
		scale += scaleAdd;

	}
	
	public void dispose()
	{
	}
	
	@Override
    public void act(float delta) {
        super.act(delta);
        
    }
	
}
