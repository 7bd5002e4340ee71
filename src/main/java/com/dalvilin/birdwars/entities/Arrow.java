/*
 * Draws the aiming aid around a bird: a spinning, pulsing circle and, while an angle is being set,
 * a trail of four arrowheads that light up in turn. set places both at a point converted by
 * PIXEL_TO_METERS, and setRotation turns the arrowheads. draw is called each frame with the bird's
 * state; it renders them and advances the pulse, spin and highlight counters.
 */
package com.dalvilin.birdwars.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvilin.birdwars.MyGame;

public class Arrow implements Drawable
{
    /**
     * Bird states compared in draw: TOUCHED picks the second circle texture and SET_ANGLE adds the
     * arrowheads.
     */
    static final int BIRD_READY      = 1;
    static final int BIRD_TOUCHED    = 2;
    static final int BIRD_SET_ANGLE  = 3;
    static final int BIRD_RELEASED   = 4;
    
    MyGame g;
    float x1,y1,x2,y2;
    float rotation = 0.0f;
    float scale1 = 1.0f,scale2 = 1.0f,scale_add = 0.001f;
    /**
     * Index of the lit arrowhead; it cycles 0..9, so at 0 and at 5 to 9 all four heads stay dim as
     * a pause.
     */
    int nextI = 0;
    float secondsI = 0.0f;
    /**
     * Grow-in counter for the arrowheads; only values above 0 change their scale.
     */
    float scaleAnim = 2.0f;
    
    Sprite circleSprite,circleSprite2,arrowSprite;
    
    public Arrow(MyGame game,float gravity){
	g=game;
	//First trajectory
	Texture tempTexture = g.asset.get("img/arrow-circle.png", Texture.class);
	tempTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	circleSprite = new Sprite(tempTexture);
	circleSprite.setSize(g.birdSize*4*g.PIXEL_TO_METERS, g.birdSize*4*g.PIXEL_TO_METERS);
	circleSprite.setOrigin(circleSprite.getWidth()/2, circleSprite.getHeight()/2);
	//Second trajectory
	Texture tempTexture2 = g.asset.get("img/arrow-circle2.png", Texture.class);
	tempTexture2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	circleSprite2 = new Sprite(tempTexture2);
	circleSprite2.setSize(g.birdSize*4*g.PIXEL_TO_METERS, g.birdSize*4*g.PIXEL_TO_METERS);
	circleSprite2.setOrigin(circleSprite2.getWidth()/2, circleSprite2.getHeight()/2);
	//Arrow head (+trajectory)
	Texture tempTexture3 = g.asset.get("img/arrow-head.png", Texture.class);
	tempTexture3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	arrowSprite = new Sprite(tempTexture3);
	arrowSprite.setSize(g.birdSize*4*g.PIXEL_TO_METERS, g.birdSize*4*g.PIXEL_TO_METERS);
	// The origin lies a third of a width right of the centre, matching the x2 offset in set, so
	// the head turns around the bird's point.
	arrowSprite.setOrigin(circleSprite.getWidth()/2+(circleSprite.getWidth()/3), circleSprite.getHeight()/2);
    }
    
    public void set(Vector2 vector){
	x1=vector.x*g.PIXEL_TO_METERS-circleSprite.getWidth()/2;
	y1=vector.y*g.PIXEL_TO_METERS-circleSprite.getHeight()/2;
	// x2 is a third of a width left of x1; with the origin shift in the constructor, the pivot
	// lands on the circle centre.
	x2=vector.x*g.PIXEL_TO_METERS-circleSprite.getWidth()/2-(circleSprite.getWidth()/3);
	y2=vector.y*g.PIXEL_TO_METERS-circleSprite.getHeight()/2;
    }
    
    public void set(Vector2 vector, boolean animArrows){
	x1=vector.x*g.PIXEL_TO_METERS-circleSprite.getWidth()/2;
	y1=vector.y*g.PIXEL_TO_METERS-circleSprite.getHeight()/2;
	x2=vector.x*g.PIXEL_TO_METERS-circleSprite.getWidth()/2-(circleSprite.getWidth()/3);
	y2=vector.y*g.PIXEL_TO_METERS-circleSprite.getHeight()/2;
	//set anim
	if (animArrows) scaleAnim=1.0f;
    }
    
    @Override
    public void draw(SpriteBatch spriteBatch, float x, float y, float width, float height){
    }
    
    public void draw(SpriteBatch spriteBatch,float delta, int birdState){
	if (birdState==BIRD_TOUCHED){
	    circleSprite2.setPosition(x1,y1);
	    circleSprite2.draw(spriteBatch);
	    // Rotation and scale are set after drawing, so they show on the next frame.
	    circleSprite2.setRotation(rotation);
	    circleSprite2.setScale(scale1);
	}else{
	    circleSprite.setPosition(x1,y1);
	    circleSprite.draw(spriteBatch);
	    circleSprite.setRotation(rotation);
	    circleSprite.setScale(scale1);
	}
	//scaling and rotation
	if (scale1 >= 1.1f){
	    scale_add = -0.003f;
	}else if (scale1 <= 1.0f){
	    scale_add = 0.003f;
	}
	scale1 += scale_add;
	scale2 += scale_add;
	rotation++;
	//animation arrows
	float tempScale = 1.0f;
	float tempX = x2;
	float tempOrigin = circleSprite.getWidth()/2+(circleSprite.getWidth()/3);
	float p= circleSprite.getWidth()/4;
	if (birdState==BIRD_SET_ANGLE){
	    // After set(vector, true) this runs down from 1.0 by 0.07, so the heads grow from 0.07 to
	    // full size in about 15 frames.
	    if (scaleAnim > 0){
		scaleAnim -= 0.07f;
		tempScale=1.0f-scaleAnim;
	    }
	    for (int i=1;i<=4;i++){
		arrowSprite.setPosition(tempX, y2);
		arrowSprite.setOrigin(tempOrigin,circleSprite.getHeight()/2);
		arrowSprite.setScale(tempScale);
		float tempA;
		if (i==nextI){
		    tempA=1.0f;
		}else{
		    tempA=0.2f;
		}
		arrowSprite.setColor(1.0f, 1.0f, 1.0f, tempA);
		arrowSprite.draw(spriteBatch);
		arrowSprite.setColor(1.0f, 1.0f, 1.0f, tempA);
		tempScale -= 0.1;
		// Moving the head left by (i+1)*p while moving its origin right by the same amount keeps
		// the pivot fixed. With p a quarter width, the gaps are 2p, 3p and 4p, and each head is
		// 0.1 smaller.
		tempX -= (i+1)*p;
		tempOrigin += (i+1)*p;
	    }
	}
	secondsI += delta;
	// Advances the highlight roughly every 0.05 s, so a full 10-step cycle takes about half a
	// second.
	if (secondsI > 0.05f){
	    secondsI=0.0f;
	    nextI++;
	}
	if (nextI >= 10){
	    nextI=0;
	}
    }
    
    /**
     * Turns only the arrowheads; the circles keep their own spin.
     */
    public void setRotation(float angle){
	arrowSprite.setRotation(angle);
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
