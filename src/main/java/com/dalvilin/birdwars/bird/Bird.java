/*
 * Builds one dynamic Box2D body for a bird, records a BirdStatus carrying its type and sprite as
 * the body's user data, and launches it upward from the bottom of the world with random spin and
 * sideways push. Type 99 gets a square fixture and every other type gets a circle. Types 80 to 99
 * get a non-animated sprite. touchDown unprojects a screen touch and tests it against the sprite's
 * rectangle, reporting a hit once per bird and only for types up to 80. dispose passes cleanup on
 * to the BirdStatus.
 */
package com.dalvilin.birdwars.bird;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.dalvilin.birdwars.MyGame;

public class Bird
{
	Body bird;
	MyGame g;
	public float size =0f;
	public BirdStatus bs;
	float velocity;
	float x;
	float y;
	
	/**
	 * x is a world-unit position; the spawn y is the bottom edge, minus half of g.heightMeter.
	 */
	public Bird(MyGame g, World world,int birdType,float x)
	{
		this.g = g;
		// MathUtils.random(int,int) includes both ends, so with birdSize 0.556 the value lies
		// between about 7.8 and 9.5.
		velocity = g.birdSize * MathUtils.random(14, 17);
		// Create our body definition
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody; 
		// Set its world position
		y = 0f-g.heightMeter/2f;
		bodyDef.position.set(x,y);
		// Create a body from the defintion and add it to the world
		bird = world.createBody(bodyDef);

		CircleShape circleShape;
		PolygonShape boxShape;
		
		// Create a fixture definition to apply our shape to

		FixtureDef fixtureDef = new FixtureDef();
		// Zero friction and restitution 1 make bounces keep their full speed.
		fixtureDef.density = 1.0f; 
		fixtureDef.friction = 0.0f; 
		fixtureDef.restitution = 1f; 
		// Stops Box2D from putting the body to sleep, so it keeps being simulated even when it
		// moves slowly.
		bird.setSleepingAllowed(false);

		boolean anim = true;
		// Types 80 to 99 get a still sprite.
		if (birdType >= 80 && birdType <= 99)
			anim = false;
		
		BirdSprite bSprite = new BirdSprite(g,birdType,anim);
		
		bs = new BirdStatus();
		bs.birdType = birdType;
		bs.bSprite = bSprite;
		size = g.birdSize;
		bird.setSleepingAllowed(false);		
		
		switch (birdType)
		{
			case 99:
			{
				// Create a box shape sized to the bird
		    	boxShape = new PolygonShape();
		    	// setAsBox takes half-extents, so the square is 2*size on each side.
		    	boxShape.setAsBox(size, size);
				fixtureDef.shape = boxShape;
				bird.setUserData(bs);
				bird.createFixture(fixtureDef);
				// The fixture keeps its own copy of the shape, so the shape can be freed at once.
				boxShape.dispose();
				break;
			}
			default:
			{
		    	// Create a circle shape with the bird's size as radius
		    	circleShape = new CircleShape();
		    	// The radius equals g.birdSize for every non-99 type.
		    	circleShape.setRadius(size);
				fixtureDef.shape = circleShape;
				bird.setUserData(bs);
				bird.createFixture(fixtureDef);
				circleShape.dispose();		    	
			}
		}

		// Give it some speed
		float u = MathUtils.random(-5f, 5f);
		// Random spin between -5 and 5.
		bird.applyAngularImpulse(u, true);
		float vx = MathUtils.random(0, 1);
		float vy = MathUtils.random(0, 1);
		float vx2 = MathUtils.random(0f - velocity, velocity);
		
		
		// The impulse is applied at the centre of mass, so it adds no extra spin; with velocity 8
		// it pushes up by 12 and sideways by anywhere from -8 to 8.
		bird.applyLinearImpulse(new Vector2(vx2,velocity * 1.5f), bird.getWorldCenter(), true);

	}

	public Body getBody() 
	{
		return bird;
	}

	/**
	 * Screen pixels are unprojected through the camera, so the sprite must be placed in the same
	 * coordinates that the camera maps to.
	 */
	public boolean touchDown (World world, OrthographicCamera camera, int x, int y)
	{
		boolean hit = false;
		// translate the mouse coordinates to world cooridnates
		Vector3 touchPos = new Vector3();
		touchPos.set(x, y, 0);
		camera.unproject(touchPos);
		
		BirdStatus cs = (BirdStatus) bird.getUserData();
		BirdSprite s = cs.bSprite;
    	// Bounds are inclusive on all four edges.
    	if ((touchPos.x >= s.getX()) && (touchPos.x <= s.getX() + s.getWidth()) && (touchPos.y >= s.getY()) && (touchPos.y <= s.getY() + s.getHeight()))
    	{
    		// The touched flag makes a bird report a hit only once, and types above 80 never
    		// report one.
    		if (cs.birdType <= 80 && !cs.touched)
    		{
    			cs.touched = true;
    			hit = true;    			
    		}
    	}
    	return hit;
	}
	public void dispose()
	{
		bs.dispose();
	}
	

}
