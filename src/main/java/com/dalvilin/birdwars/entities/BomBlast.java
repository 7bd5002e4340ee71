/*
 * Plays an explosion of thin triangles fanning out from one point, then moves the game to the end
 * state. set places and randomly turns every triangle's renderer about the blast point and plays
 * the sound when g.soundOn is set. draw, called each frame with the camera, renders the triangles
 * revealed so far and reveals at most one more per call after a random delay. dispose releases the
 * renderers and the sound.
 */
package com.dalvilin.birdwars.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvilin.birdwars.MyGame;

/**
 * A burst of 16 triangles, each with its own ShapeRenderer, is revealed one at a time. Once all
 * are shown, playState becomes STATE_END_GAME.
 */
public class BomBlast implements Drawable{
    
    int totalBlast = 16;
    MyShape[] myShape;
    boolean blast = false;
    /**
     * nexti is the index of the next triangle to reveal; randomSec is the current delay, starting
     * at 0.001 so the first reveal is almost immediate, and seconds sums frame time toward it.
     */
    int nexti =0;
    float randomSec = 0.001f,seconds;
    Sound sound;
    Vector2 center;
    
    MyGame g;
    
    public BomBlast(MyGame g){
        this.g = g;
        myShape = new MyShape[totalBlast]; 
        center = new Vector2(0,0);
        for (int i=0; i < totalBlast; i++){
	        myShape[i] = new MyShape();
	        
        }
        sound = g.asset.get("sounds/tnt.wav",Sound.class);

    }
    
    public void set(Vector2 center){
        this.center.set(center);
    blast = true;
        for(int i = 0; i < totalBlast; i++){
        myShape[i].shape.setColor(1, 1, 1, 1);
        
        // translate and rotate compose with the renderer's current transform, so the offset and
        // angle from each set call stack on those of earlier calls.
        myShape[i].shape.translate(center.x * g.PIXEL_TO_METERS, center.y * g.PIXEL_TO_METERS, 0);
        
        // Random integer 0 to 360 degrees about the z axis gives each triangle its own direction.
        float degree = MathUtils.random(0, 360);
        myShape[i].shape.rotate(0,0,1,degree);
        }
    if(g.soundOn)sound.play();
        
    }
    
    @Override
    public void draw(SpriteBatch spriteBatch, float x,
            float y, float width, float height) {

    }
    
    public void draw(SpriteBatch sb,OrthographicCamera camera){
    // This draws only while playState is STATE_BOMBLAST and after set has been called.
    if(g.playState == MyGame.STATE_BOMBLAST && blast == true){
    for(int i = 0; i < totalBlast; i++){
    // Every renderer runs its own begin and end, even for triangles not yet visible.
    myShape[i].shape.setProjectionMatrix(camera.combined);
    myShape[i].shape.begin(ShapeType.Filled);
    
    if(myShape[i].visible)
    myShape[i].shape.triangle(center.x, 
    center.y, 
    center.x - g.screenWidth/20, 
    g.screenWidth, 
    center.x + g.screenWidth/20,  
    g.screenWidth);
    
    myShape[i].shape.end();
    
    }
    seconds += Gdx.graphics.getDeltaTime();

    // At most one triangle is revealed per call, so all 16 take at least 16 frames, and with
    // delays of up to 0.1 s, around 1.6 s at most plus frame rounding.
    if(seconds >= randomSec && nexti < totalBlast) {

        randomSec = MathUtils.random(0.001f, 0.1f);
    seconds = 0;
    // reveal the next ray after a random short delay
    myShape[nexti].visible = true;

    if(nexti < totalBlast)
        nexti ++;

    }
    
    if(nexti >= totalBlast){
    // Setting STATE_END_GAME also stops further drawing, because draw requires
    // STATE_BOMBLAST.
    if(g.playState != MyGame.STATE_END_GAME)
    g.playState = MyGame.STATE_END_GAME;
    
    }
    
    }
    }
    
    /**
     * Frees all 16 ShapeRenderers and the blast sound.
     */
    public void dispose() {
    for(int i=0; i < totalBlast; i++)
    myShape[i].shape.dispose();
    sound.dispose();

    }
    
    /**
     * Pairs a renderer with the flag that the reveal sequence in draw turns on.
     */
    private class MyShape {
    ShapeRenderer shape;
    boolean visible = false;
    
    public MyShape(){
    shape = new ShapeRenderer();
    }
    
    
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
