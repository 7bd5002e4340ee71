/*
 * An actor that draws one of a level's tutorial images, centred and a third of the screen wide,
 * together with an objective sprite near the top left, a "How to Play" heading and a blinking "Tap
 * to continue" prompt. The constructor loads images level<level>-1.png up to
 * level<level>-<totalImage>.png and scales two bitmap fonts to fixed fractions of the screen
 * width. set() picks which image is drawn, and draw advances its own timer from the frame time to
 * drive the blink.
 */
package com.dalvilin.birdwars.howtoplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalvilin.birdwars.MyGame;

public class HowToPlayImage extends Actor{
	/**
	 * sprite[i] holds image number i+1; index selects the one drawn and stays within 0 to
	 * totalImage-1.
	 */
	Sprite[] sprite;
	Sprite spriteObjective;
	int totalImage;
	float x, y;
	public int index;
	BitmapFont font, font2;
	MyGame g;
	boolean objective;
	float seconds=0;
	
	public HowToPlayImage(MyGame g, int level, int totalImage, boolean objective){
		this.g=g;
		this.objective=objective;
		this.totalImage=totalImage	;
		index=0;
		sprite=new Sprite[totalImage];
		for(int i=0; i<totalImage;i++){
			sprite[i]=new Sprite(g.asset.get("img/howtoplay/level"+level+"-"+(i+1)+".png", Texture.class));
			sprite[i].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			// The aspect ratio is kept with the width at a third of the screen; for example, an
			// 800-wide screen and a 400x200 image give about 266.7 by 133.3.
			float ratio=sprite[i].getWidth()/sprite[i].getHeight();
			sprite[i].setSize(g.screenWidth/3, (g.screenWidth/3)/ratio);
			sprite[i].setPosition((g.screenWidth/2)-sprite[i].getWidth()/2, (g.screenHeight/2)-sprite[i].getHeight()/2);
		}
		if(objective){
			float size=g.screenWidth/16;
			// size becomes the screen width over 19.2; for example, 960 gives 50, so the objective
			// sits 100 from the left edge (x is 0) and its top 100 below the top edge.
			size/=1.2f;
			spriteObjective=new Sprite(g.asset.get("img/howtoplay/objective.png", Texture.class));
			spriteObjective.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			float ratio=spriteObjective.getWidth()/spriteObjective.getHeight();
			spriteObjective.setSize(g.screenWidth/5, (g.screenWidth/5)/ratio);
			spriteObjective.setPosition(x+2*size, g.screenHeight-2*size-spriteObjective.getHeight());
		}
		Texture font_image=g.asset.get("fonts/font-white-black.png", Texture.class);
		font_image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		this.font=new BitmapFont(Gdx.files.internal("fonts/font-white-black.fnt"),new TextureRegion(font_image),false);
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		float textWidth = font.getBounds("How to Play").width;
		// The heading is scaled to span a quarter of the screen width.
		font.setScale((g.screenWidth/4)/textWidth);
		
		this.font2=new BitmapFont(Gdx.files.internal("fonts/font-white-black.fnt"),new TextureRegion(font_image),false);
		font2.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Scale = target / measured width, so "Tap to continue" spans a sixth of the screen width.
		textWidth = font2.getBounds("Tap to continue").width;
		font2.setScale((g.screenWidth/6)/textWidth);
		
	}
	/**
	 * An index at or beyond totalImage leaves the current image in place and sets g.playState to
	 * STATE_PREPARE.
	 */
	public void set(int index){
		if(index<totalImage){
			this.index=index;
		}else{
			g.playState=MyGame.STATE_PREPARE;
		}
	}
	public void draw(SpriteBatch batch, float delta){
		
		spriteObjective.draw(batch);
		sprite[this.index].draw(batch);
		
		
		String str="How to Play";
		// The heading is centred horizontally and placed one text height below the top edge.
		font.draw(batch, str, (g.screenWidth/2)-font.getBounds(str).width/2, g.screenHeight-font.getBounds(str).height);
		
		str="Tap to continue";
		// blinks: shown during the second half of each one-second cycle
		if(seconds>0.5f && seconds<1){
			// x is 0 here, so the prompt sits three text heights above the bottom edge.
			font2.draw(batch, str, (g.screenWidth/2)-font2.getBounds(str).width/2, x+font2.getBounds(str).height*3);
		}
		// The timer resets once it reaches a second and then adds this frame's time, so each blink
		// cycle lasts about one second.
		if(seconds>=1){
			seconds=0;
		}
		seconds+=Gdx.graphics.getDeltaTime();
	}
	public void act(float delta){
		super.act(delta);
	}
}
