/*
 * Draws one bird either as a still texture or as a looping flap animation cut from a 4×2 sheet at
 * the same asset path. The position is stored by setPosition but applied to the sprite only when
 * drawn. The constructor builds a 16-frame ping-pong sequence, and draw(SpriteBatch, boolean)
 * advances its own clock, three times faster while the bird is touched. Size, rotation and origin
 * pass straight to the underlying Sprite, and the Drawable members do nothing.
 */
package com.dalvilin.birdwars.bird;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvilin.birdwars.MyGame;

public class BirdSprite implements Drawable
{
    //variables
    private static final int FRAME_COLS = 4;
    private static final int FRAME_ROWS = 2;
    /**
     * Both start at 0 (x by the float default), and the sprite is moved to them only inside draw.
     */
    float x,y=0;
    float size;
    /**
     * Animation clock in seconds, read by getKeyFrame; each animated draw adds to it and nothing
     * resets it.
     */
    float frames = 0;
    MyGame g;
    boolean anim;
    Sprite sprite;
    Texture walkSheet;
    TextureRegion[][] tmp;
    TextureRegion[] walkFrames;
    Animation bird;
    
    public BirdSprite(MyGame game,int birdType,boolean hasAnim){
	//set variables
	g=game;
	anim=hasAnim;
	//create bird
	if (anim) {
	    //load spritesheet
	    walkSheet = g.asset.get("img/birds/"+birdType+".png", Texture.class);
	    walkSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	    //create frames
	    tmp = TextureRegion.split(walkSheet, walkSheet.getWidth() / FRAME_COLS, walkSheet.getHeight() / FRAME_ROWS);
	    int index = 0;
	    // Room for both passes: 4×2 = 8 frames forward plus the same 8 backward, 16 in all, so the
	    // loop plays 0..7 then 7..0.
	    walkFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS * 2];
	    for (int i = 0; i < FRAME_ROWS; i++){
		for (int j = 0; j < FRAME_COLS; j++){
		    walkFrames[index++] = tmp[i][j];
		}
	    }
	    //reverse frames
	    for (int i = FRAME_ROWS-1; i>=0; i--){
		for (int j = FRAME_COLS-1; j >= 0; j--){
		    walkFrames[index++] = tmp[i][j];
		}
	    }
	    //create animation
	    bird = new Animation(0.035f, walkFrames);
	    //create sprite
	    sprite = new Sprite();
	}else{
	    //create bird
	    sprite = new Sprite(g.asset.get("img/birds/"+birdType+".png", Texture.class));
	}
	// Both branches end here, and the side is twice birdSize scaled by PIXEL_TO_METERS whatever
	// the texture's own size.
	sprite.setSize(g.birdSize * g.PIXEL_TO_METERS * 2, g.birdSize * g.PIXEL_TO_METERS * 2);
    }
    
    /**
     * Drawing through the Drawable interface draws nothing; the bird is shown only by the
     * two-argument draw.
     */
    @Override
    public void draw(SpriteBatch batch, float x, float y, float width, float height){
    }
    
    public void draw(SpriteBatch spriteBatch, boolean touched){
	// The stored position is applied each frame, so getX and getY report where the bird was last
	// drawn, not the latest setPosition.
	sprite.setPosition(x, y);
	if (!anim) {
	    //draw
	    sprite.draw(spriteBatch);
	}else{
	    //play animation
	    sprite.setRegion(bird.getKeyFrame(frames, true));
	    sprite.draw(spriteBatch);
	    // With 16 frames of 0.035 s a loop takes 0.56 s normally and about 0.19 s while touched;
	    // the clock advances after this frame is drawn.
	    if (touched){
		//faster
		frames += Gdx.graphics.getDeltaTime()*3;
	    }else{
		//normal speed
		frames += Gdx.graphics.getDeltaTime();
	    }
	}
    }
    
    public void dispose(){
	// The sheet and the still texture belong to g.asset and stay for the other birds of this type.
    }
    
    public void setPosition(float newx,float newy){
	x=newx;
	y=newy;
    }
    
    public void setRotation(float angle){
	sprite.setRotation(angle);
    }
    
    public void setOrigin(float px,float py){
	sprite.setOrigin(px,py);
    }
    
    public void setSize(float width,float height){
	sprite.setSize(width,height);
	size=width;
    }
    
    public float getWidth(){
	return sprite.getWidth();
    }
    
    public float getHeight(){
	return sprite.getHeight();
    }
    
    public float getX(){
	return sprite.getX();
    }
    
    public float getY(){
	return sprite.getY();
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
