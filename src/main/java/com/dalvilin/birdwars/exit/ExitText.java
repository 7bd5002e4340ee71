/*
 * A scene2d actor that draws a fixed prompt string with a bitmap font, scaled in the constructor
 * so the text spans the given width. setPosition keeps its own x and y fields, which draw uses as
 * the text position, and the width and height getters report the scaled text size.
 */
package com.dalvilin.birdwars.exit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalvilin.birdwars.MyGame;

public class ExitText extends Actor {
	BitmapFont font;
	MyGame g;
	String str="You want to exit";
	float y=0, x;
	int style;

	public ExitText(MyGame g, float width){
		this.g=g;
		
		Texture font_image=g.asset.get("fonts/font-white-black.png", Texture.class);
		font_image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		this.font=new BitmapFont(Gdx.files.internal("fonts/font-white-black.fnt"),new TextureRegion(font_image),false);
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// ratio is the measured width over the target width, and its inverse becomes the scale;
		// for example, text 400 wide fitted to a width of 200 gives ratio 2 and scale 0.5.
		float ratio = font.getBounds(str).width/width;
		font.setScale(1/ratio);
	}
	public void setPosition(float x, float y){
		this.x=x;
		this.y=y;
	}
	public float getHeight(){
		// Bounds are measured with the font's current scale, so both getters return the scaled
		// size set in the constructor.
		return font.getBounds(str).height;
	}
	public float getWidth(){
		return font.getBounds(str).width;
	}
	public void draw(SpriteBatch batch, float delta){
		font.draw(batch, str, x, y);
	}
	public void dispose(){
		
	}
	public void act(float delta){
		super.act(delta);
	}
}
