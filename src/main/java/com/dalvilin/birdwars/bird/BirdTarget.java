/*
 * Shows one bird-type goal in the top HUD row: the bird's first sheet frame, a "current / target"
 * label, a mark once the goal is met and a particle ring. updateTarget records a hit and bumps the
 * icon, which draw then shrinks back over later frames; the ring restarts when the count reaches
 * the target. checkTarget reports whether this goal is still open. Each instance is offset
 * sideways by its index so several goals sit in a row.
 */
package com.dalvilin.birdwars.bird;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvilin.birdwars.MyGame;

public class BirdTarget implements Drawable
{
    private static final int FRAME_COLS = 4;
    private static final int FRAME_ROWS = 2;
    MyGame g;
    int target;
    int currentTargetCount;
    Texture texture,tempTexture;
    TextureRegion[][] textureReg;
    TextureRegion texReg;
    Sprite spriteBird,spriteMark;
    OrthographicCamera camera;
    float x,y;
    float size;
    float normalScale;
    float shakeScale;
    float addX=0;
    boolean done=false;
    BitmapFont font;
    ParticleEffect effect;
    int oldLife;
    
    public BirdTarget(MyGame game, OrthographicCamera c, int indexBird, int birdType, int targetCount){
	g=game;
	camera=c;
	target=targetCount;
	// Example: an 800-wide screen gives size 50, a bird icon of about 41.7 and a mark of about
	// 33.3.
	size=g.screenWidth/16f;
	texture=g.asset.get("img/birds/"+birdType+".png",Texture.class);
	texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	textureReg = TextureRegion.split(texture, texture.getWidth() / FRAME_COLS, texture.getHeight() / FRAME_ROWS);
	texReg=textureReg[0][0];
	spriteBird=new Sprite(texReg);
	spriteBird.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	spriteBird.setSize(size/1.2f,size/1.2f);
	y=g.screenHeight/2f-size;
	x=0-g.screenWidth/2f+size/2;
	//offset by index
	addX=indexBird * spriteBird.getWidth() * 2f;
	spriteBird.setPosition(x + addX,y);
	spriteMark=new Sprite(g.asset.get("img/mark.png",Texture.class));
	spriteMark.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	spriteMark.setSize(size/1.5f,size/1.5f);
	spriteMark.setPosition(x + addX + spriteMark.getWidth()/2, y);
	// Resting icon side; a shakeScale above it means a bump is still shrinking.
	normalScale = spriteBird.getWidth();
	shakeScale = normalScale;
	//font
	tempTexture=g.asset.get("fonts/font-white.png",Texture.class);
	tempTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	font =new BitmapFont(Gdx.files.internal("fonts/font-white.fnt"), new TextureRegion(tempTexture), false);
	// Scales the font so a four-character sample matches the icon width, which ties the label size
	// to screen width.
	String txt = "0/00";
	float fontWidth = font.getBounds(txt).width;
	float desiredFontWidth = spriteBird.getWidth();
	float desiredScale = desiredFontWidth / fontWidth;
	font.setScale(desiredScale);
	//particles
	effect=new ParticleEffect();
	effect.load(Gdx.files.internal("effects/normal-ring.p"), Gdx.files.internal("effects"));
	effect.setPosition(spriteBird.getX() + spriteBird.getWidth()/2, spriteBird.getY() + spriteBird.getHeight()/2);
    }
    
    public void updateTarget(){
	if (currentTargetCount < target){
	    currentTargetCount++;
	    // Each hit adds 1.1 icon sides, so one hit makes the icon 2.1 times as wide, and several
	    // hits stack.
	    shakeScale += normalScale*1.1f;
	    if (currentTargetCount >= target){
		done = true;
		// Restarts the ring effect, which plays at the icon centre set in the constructor.
		effect.reset();
	    }
	}
    }
    
    /**
     * Returns 1 while the goal is unmet and 0 after, so summing over all targets counts the open
     * goals.
     */
    public int checkTarget(){
	if (currentTargetCount < target){
	    return 1;
	}else{
	    return 0;
	}
    }
    
    @Override
    public void draw(SpriteBatch spriteBatch, float x, float y, float width, float height){
    }
    
    public void draw(SpriteBatch spriteBatch,float delta){
	spriteBird.draw(spriteBatch);
	if (done){
	    spriteMark.draw(spriteBatch);
	}
	// Shrinks by a tenth of the resting side per frame, so one hit settles in about 11 frames, and
	// recentres the icon on its slot.
	if (shakeScale > normalScale){
	    shakeScale -=  normalScale * 1f/10;
	    spriteBird.setSize(shakeScale,shakeScale);
	    spriteBird.setPosition(x-spriteBird.getWidth()/2 + normalScale/2 + addX,y-spriteBird.getHeight()/2+normalScale/2);
	}
	effect.draw(spriteBatch);
	effect.update(delta);
	//font
	String s = currentTargetCount+" / "+target;
	// The label is centred under the slot using the resting size, so it does not move during a
	// bump.
	font.draw(spriteBatch, s, x + (normalScale/2)-(font.getBounds(s).width/2) + addX, y);
    }
    
    public void dispose(){
	// The bird, mark and font textures belong to g.asset; the font only borrows its texture.
	font.dispose();
    }

    public float getLeftWidth() {
	return 0;
    }

    public void setLeftWidth(float leftWidth) {
	
    }

    public float getRightWidth() {
	return 0;
    }

    public void setRightWidth(float rightWidth) {
	
    }

    public float getTopHeight() {
	return 0;
    }

    public void setTopHeight(float topHeight) {
	
    }

    public float getBottomHeight() {
	return 0;
    }

    public void setBottomHeight(float bottomHeight) {
	
    }

    public float getMinWidth() {
	return 0;
    }

    public void setMinWidth(float minWidth) {
	
    }

    public float getMinHeight() {
	return 0;
    }

    public void setMinHeight(float minHeight) {
	
    }
}
