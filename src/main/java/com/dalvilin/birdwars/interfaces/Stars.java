/*
 * Draws three star slots: black stars always, and on a cleared level gold stars revealed left to
 * right, each fading in with a particle burst and a sound. update sets the count and result and
 * restarts the reveal; draw drives the reveal frame by frame. Gold stars and the reveal wait until
 * the parent's y is at most 0, so the actor needs a parent.
 */
package com.dalvilin.birdwars.interfaces;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalvilin.birdwars.MyGame;

public class Stars extends Actor {
	MyGame g;
	Sprite starSpriteGold;
	Sprite starSpriteBlack;
	int stars;
	boolean level_cleared = false;
	float x;
	float y;
    float starX;
	float nextStar = 0;
	ParticleEffect effect;
	float seconds = 0;
	float seconds2 = 0;
	float fade=0;
	Sound sound;
	public Stars(MyGame game,int star,float size,float x,float y)
	{

		this.y = y;
		stars = star;
		g = game;

		starSpriteGold = new Sprite(g.asset.get("img/ui/star-gold.png", Texture.class));
		starSpriteGold.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		starSpriteGold.setPosition(x, y);
		starSpriteGold.setSize(size/3, size/3);



		starSpriteBlack = new Sprite(g.asset.get("img/ui/star-black.png", Texture.class));
		starSpriteBlack.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		starSpriteBlack.setPosition(x, y);
		starSpriteBlack.setSize(size/3, size/3);

		// Left edge of the row: three stars of size/3 with gaps of a fifth of a star, centred on
		// the given x, e.g. size 200 gives stars about 66.7 wide and x = centre − 113.3.
		this.x = x-(starSpriteGold.getWidth()*3+(starSpriteGold.getWidth()/5)*2)/2;
		starX = x;


		effect = new ParticleEffect();
		effect.load(Gdx.files.internal("effects/normal-stars.p"), Gdx.files.internal("effects"));

		
		sound = g.asset.get("sounds/star.wav", Sound.class);
	}
	
	public void update(int starCount,boolean cleared)
	{
		stars = starCount;
		level_cleared = cleared;
		seconds = 0;
		fade = 0;
		// -1 means no gold star yet; the first reveal step moves it to 0.
		nextStar = -1;
	}



	public void draw(SpriteBatch batch, float f) {
		
		starX = x;
		

		for (int i = 0; i < 3; i++) {



			starSpriteBlack.setPosition(starX, y);
			starSpriteBlack.draw(batch); 


			// gold stars
			if(level_cleared && getParent().getY() <= 0 && stars > 0) {
				starSpriteGold.setPosition(starX, y);

				// nextStar is the star fading in; earlier ones draw opaque and later ones stay
				// black.
				if (i == nextStar) {
					starSpriteGold.setColor(1, 1, 1, fade);
					starSpriteGold.draw(batch);

					effect.setPosition(
							starSpriteGold.getX() + starSpriteGold.getWidth() / 2,
							starSpriteGold.getY() + starSpriteGold.getHeight() / 2
					);
				} else if (i < nextStar) {
					starSpriteGold.setColor(1, 1, 1, 1);
					starSpriteGold.draw(batch);
				}
			}
			
			starX += starSpriteGold.getWidth()+starSpriteGold.getWidth()/5;
			
		}

		if(level_cleared && getParent().getY() <= 0) {
			// star effect
			if (fade < 1)
				fade += 0.2f;



			// The next star starts once fade is done and seconds2 has gathered 0.4 in 0.05 steps,
			// about eight frames, counted by frames rather than time; it stops at index stars − 1,
			// so 3 stars reveal 0, 1 and 2.
			if (fade >= 1 && nextStar < stars - 1) {
				if (seconds2 >= 0.4f) {
					effect.reset();
					nextStar += 1;
					fade = 0;
					seconds2 = 0;
					// The burst starts this frame, so it is placed on the new star before update.
					effect.setPosition(
							x + nextStar * (starSpriteGold.getWidth() + starSpriteGold.getWidth() / 5) + starSpriteGold.getWidth() / 2,
							y + starSpriteGold.getHeight() / 2
					);

					// Plays only when g.soundOn is set.
					if (g.soundOn)sound.play();
				} else
					seconds2 += 0.05;
			}

		}
		// The effect is drawn and updated every frame; its position changes only when a star's
		// reveal starts and while it fades in.
		effect.draw(batch);
		effect.update(Gdx.graphics.getDeltaTime());
		seconds += Gdx.graphics.getDeltaTime();
	}
	

	public void dispose()
	{
		effect.dispose();
	}
	
	@Override
    public void act(float delta) {
        super.act(delta);
        
    }
	
}
