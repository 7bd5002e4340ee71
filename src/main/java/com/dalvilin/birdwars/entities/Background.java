/*
 * Builds a layered, animated scenery from one of several numbered presets and draws it each frame
 * in two passes. The constructor turns the preset number into layer flags through MyBackground,
 * then loads and sizes only the sprites those flags enable. draw(SpriteBatch) paints the back
 * layers (sky, rotating sun glow, city, drifting clouds, trees) and moves and spawns clouds;
 * drawFront paints the swaying light rays and the signs, which makes them overlay whatever is
 * drawn in between. Positions assume the origin at the screen centre, so left and bottom hold
 * minus half the screen width and height.
 */
package com.dalvilin.birdwars.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.dalvilin.birdwars.MyGame;

import java.util.Iterator;

public class Background implements Drawable {
    
	/**
	 * Number of ray sprites built in the constructor and walked in drawFront; it also fixes the
	 * middle index (totalRayLight/2 = 4) that splits the rays into two groups.
	 */
	int totalRayLight = 8;
	float rayX = 0;
	boolean rayLight = false;
	/**
	 * secondSpawn sums frame time since the last timed cloud; targetTimeSpawn is the wait before
	 * the next one. Because the target starts at 0, the first timed cloud appears almost at once
	 * after the initial three.
	 */
	float secondSpawn = 0, targetTimeSpawn = 0;
	int maxCloud = 3;
	/**
	 * Counts the clouds placed by the first spawnCloud call; once it reaches 3, spawnCloud
	 * switches to timed spawning.
	 */
	int first3 = 0;
	/**
	 * Glow rotation in degrees; it grows by 0.05 per draw call, so the spin speed follows the
	 * frame rate.
	 */
	float sunLightDegree = 0;
	/**
	 * rayMovement tracks how far the rays have shifted; rayMove is the step per drawFront call,
	 * and its sign flips at 20 and 0.
	 */
	float rayMovement = 0;
	float rayMove = 0.05f;
    MyGame g; 
    
    float x,y;
    float left,bottom,groundResize;
	boolean cloud,trees,city,sunLight,boardSign;
    Sprite backgroundSprite,citySprite,treesSprite,boardSignSprite1,boardSignSprite2,
    boardSignSprite3,sunLightSprite;
    /**
     * Created only when the cloud flag is set; every read of clouds and spriteClouds sits behind
     * the same flag.
     */
    Array<MyCloud> clouds;
    /**
     * spriteClouds holds four cloud images indexed by MyCloud.cloudType, shared by all clouds of
     * that type: draw moves the shared sprite to each cloud just before drawing it.
     */
    Sprite[] spriteClouds,rayLightSprite;
	
    
    /**
     * x and y place the sky sprite; background is the preset number handed to MyBackground. All
     * textures are fetched from g.asset by path.
     */
    public Background(MyGame g, float x, float y,int background){
        this.g = g;
        
        this.x = x;
        this.y = y;
        
        // With the origin at the screen centre these are the left and bottom edges, e.g. an
        // 800x480 screen gives left -400 and bottom -240.
        this.left = 0 - g.screenWidth/2;
        this.bottom = 0 - g.screenHeight/2;
        
        MyBackground config = new MyBackground(background);
        
        cloud = config.cloud;
        trees = config.trees;
        city = config.city;
        sunLight = config.sunLight;
        rayLight = config.rayLight;
        boardSign = config.boardSign;
        
        backgroundSprite = new Sprite(g.asset.get("img/background/"+config.file,Texture.class));
        backgroundSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        
        // Screen width is used for both sides, so the sky is square: 800x480 gives an 800x800
        // sprite.
        backgroundSprite.setSize(g.screenWidth, g.screenWidth);
        
        backgroundSprite.setPosition(x, y);
        
        float ratio;
        
        if(city){
        citySprite = new Sprite(g.asset.get("img/background/city-skyline.png",Texture.class));
        ratio = citySprite.getWidth()/ citySprite.getHeight();
        // 1.5 times the sky width, with height kept to the image's aspect ratio: an 800 sky and a
        // 2:1 image give 1200x600.
        citySprite.setSize(backgroundSprite.getWidth()*1.5f, (backgroundSprite.getWidth()*1.5f)/ratio);
        citySprite.setPosition(left, bottom);
        }
        
        if(trees){
        treesSprite = new Sprite(g.asset.get("img/background/trees.png",Texture.class));
        treesSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        ratio = treesSprite.getWidth()/ treesSprite.getHeight();
        treesSprite.setSize(backgroundSprite.getWidth()*1.5f, (backgroundSprite.getWidth()*1.5f)/ratio);
        treesSprite.setPosition(left, bottom);
        }
        
        if(boardSign){
        boardSignSprite1 = new Sprite(g.asset.get("img/background/board-sign1.png",Texture.class));
        boardSignSprite1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        ratio = boardSignSprite1.getWidth()/ boardSignSprite1.getHeight();
        // The three signs are 1/10, 1/14 and 1/12 of the sky width wide: the first sits two of its
        // widths in from the left edge, the second two widths in from the right edge, the third at
        // x 0, the last two sunk a quarter and a fifth of their height below the bottom.
        boardSignSprite1.setSize(backgroundSprite.getWidth()/10, (backgroundSprite.getWidth()/10)/ratio);
        boardSignSprite1.setPosition(left + boardSignSprite1.getWidth()*2, bottom);
        
        boardSignSprite2 = new Sprite(g.asset.get("img/background/board-sign2.png",Texture.class));
        boardSignSprite2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        ratio = boardSignSprite2.getWidth()/ boardSignSprite2.getHeight();
        boardSignSprite2.setSize(backgroundSprite.getWidth()/14, (backgroundSprite.getWidth()/14)/ratio);
        boardSignSprite2.setPosition(g.screenWidth/2 - boardSignSprite2.getWidth()*2, bottom - (boardSignSprite2.getHeight()/4));
        
        boardSignSprite3 = new Sprite(g.asset.get("img/background/board-sign3.png",Texture.class));
        boardSignSprite3.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        ratio = boardSignSprite3.getWidth()/ boardSignSprite3.getHeight();
        boardSignSprite3.setSize(backgroundSprite.getWidth()/12, (backgroundSprite.getWidth()/12)/ratio);
        boardSignSprite3.setPosition(0, bottom - (boardSignSprite3.getHeight()/5));
        }
        
        if(sunLight){
        sunLightSprite = new Sprite(g.asset.get("img/background/sunlight.png",Texture.class));
        sunLightSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        sunLightSprite.setSize(backgroundSprite.getWidth()*1.5f, backgroundSprite.getWidth()*1.5f);
        // Random divisors shift the glow's lower-left corner left and down by a random fraction of
        // its size, e.g. 1200 wide with divisor 3 puts x at -400.
        sunLightSprite.setPosition(0 - sunLightSprite.getWidth()/MathUtils.random(2.0f,5.0f),
        		0 - sunLightSprite.getHeight()/MathUtils.random(1.5f, 4.0f));
        // A centred origin makes the setRotation call in draw spin the glow about its middle.
        sunLightSprite.setOrigin(sunLightSprite.getWidth()/2,sunLightSprite.getHeight()/2);
        sunLightSprite.setColor(1f,1f,1f,0.5f);
        }
        
        if(cloud){
        clouds = new Array<MyCloud>();
        spriteClouds = new Sprite[4];
        for (int i=0; i < spriteClouds.length; i++){
        spriteClouds[i] = new Sprite(g.asset.get("img/background/cloud"+(i+1)+".png",Texture.class));
        // Height is screenWidth divided by a random integer 6 to 12 and width follows the
        // texture's aspect, e.g. 800/8 = 100 high and a 2:1 image gives 200 wide; each image keeps
        // its size for the life of this object.
        ratio = (float)spriteClouds[i].getTexture().getWidth()/ (float)spriteClouds[i].getTexture().getHeight();
        int randomDev = MathUtils.random(6, 12);
        spriteClouds[i].setSize((g.screenWidth/randomDev)*ratio, (g.screenWidth/randomDev));
        spriteClouds[i].setColor(1f,1f,1f,0.8f);
        }
        }
        
        if(rayLight){
        rayLightSprite = new Sprite[totalRayLight];
        // raySize is half the screen width, so normalRayRange is an eighth of it; rayY starts at 0
        // and steps downward.
        float raySize = g.screenWidth/2;
        float rayWidth = raySize/10;
        float normalRayRange = raySize/4;
        float rayY=0 ;
        
        for (int i=0; i < totalRayLight; i++){
        rayLightSprite[i] = new Sprite(g.asset.get("img/background/raylight.png",Texture.class));
        // The position uses rayY before this ray's step is subtracted, so ray 0 sits at y 0 and
        // each later ray sits below the one before.
        rayLightSprite[i].setPosition(-g.screenWidth/2,rayY);
        
        // The step is normalRayRange over a random integer 5 to 20; the middle ray (i = 4) doubles
        // it, leaving a wider gap between ray 4 and ray 5, where drawFront splits the rays into
        // groups moving opposite ways.
        float rangeRayLightY = normalRayRange/MathUtils.random(5, 20);
        if(i==totalRayLight/2)
        rangeRayLightY = rangeRayLightY*2;
                
        // Height is screen width over a random integer 2 to 4, width follows the texture's aspect,
        // and alpha is a random 0.1 to 0.7, so every ray differs.
        float randomRaySize = g.screenWidth/MathUtils.random(2, 4); 
        
        
        rayY = rayY - rangeRayLightY;
        
        ratio = (float)rayLightSprite[i].getTexture().getWidth()/ (float)rayLightSprite[i].getTexture().getHeight();
        rayLightSprite[i].setSize(randomRaySize*ratio, randomRaySize );
        float randomFade = MathUtils.random(0.1f, 0.7f);
        rayLightSprite[i].setColor(1f,1f,1f,randomFade);
        }
        
        }
        
        
    }
    /**
     * Interface method left empty; this class is drawn through draw(SpriteBatch) and drawFront
     * instead.
     */
    @Override
    public void draw(SpriteBatch spriteBatch, float x,
            float y, float width, float height) {

    }
    
    /**
     * The first call places three clouds at random spots across the screen and returns before
     * adding time. After that, once secondSpawn exceeds targetTimeSpawn, one cloud enters at the
     * right edge and a new wait of 12 to 20 seconds is drawn.
     */
    private void spawnCloud(){
    
    	if((this.first3<3)){
    		for(int i = 0; i < 3; i++){
    		MyCloud tempCloud = new MyCloud();
    		tempCloud.x = MathUtils.random(0 - g.screenWidth/2, g.screenWidth/2);
    		tempCloud.y = MathUtils.random(0 - g.screenHeight/3, g.screenHeight/2);
    		// Random integer 0 to 3 inclusive, matching the four spriteClouds entries.
    		tempCloud.cloudType = MathUtils.random(0, 3);
    		tempCloud.speed = g.screenWidth/MathUtils.random(g.screenWidth*4, g.screenWidth*15);
    		clouds.add(tempCloud);
    		this.first3++;
    		} 
    		return;
    	}else{
    	if(this.secondSpawn > this.targetTimeSpawn){
    	MyCloud tempCloud = new MyCloud();
        tempCloud.x = g.screenWidth/2;
        tempCloud.y = MathUtils.random(0 - g.screenHeight/3, g.screenHeight/2);
        tempCloud.cloudType = MathUtils.random(0, 3);
        tempCloud.speed = g.screenWidth/MathUtils.random(g.screenWidth*4, g.screenWidth*15);
        clouds.add(tempCloud);
        this.targetTimeSpawn = MathUtils.random(12, 20);
        this.secondSpawn = 0;
    }
    
    	}
    	// Time only accumulates in timed mode, since the first-call branch returns early.
    	secondSpawn += Gdx.graphics.getDeltaTime(); 
    }
    
    /**
     * Layer order sets overlap: sky, glow, city, clouds, then trees, so trees cover clouds and
     * city.
     */
    public void draw(SpriteBatch sb){
    backgroundSprite.draw(sb);
    if(sunLight){
    sunLightSprite.draw(sb);
    // The angle is applied after drawing, so each frame shows the angle from the previous call.
    sunLightSprite.setRotation(sunLightDegree);
    sunLightDegree = sunLightDegree + 0.05f;
    
    }

    if(city)
    citySprite.draw(sb);
    if(cloud){
    
    for(MyCloud cloud : clouds){
    spriteClouds[cloud.cloudType].setPosition(cloud.x,cloud.y);
    spriteClouds[cloud.cloudType].draw(sb);
    }
    // Moving and removing happen in a second pass through the iterator, because removal through a
    // for-each loop is not allowed; all clouds are drawn at their old position first.
    Iterator<MyCloud> iter = clouds.iterator();
    
    while(iter.hasNext()){
    MyCloud c = iter.next();
    // Speed is subtracted once per draw call, so it is in units per frame, not per second.
    c.x -= c.speed;
    // A cloud is removed only when its right edge passes the left screen edge: with left -400 and
    // a 200-wide sprite, once x drops below -600.
    if((c.x + spriteClouds[c.cloudType].getWidth() < 0 - g.screenWidth/2)){
    
    iter.remove();
    }
    
    
    }
    spawnCloud();
    
    }
    if(trees)
    treesSprite.draw(sb);
    
    }
    
    /**
     * Rays with index above 4 (5 to 7) move down while rays 0 to 4 move up, so the two groups
     * slide apart and back. rayMovement climbs from 0 past 20 in 0.05 steps, about 400 calls, then
     * the step reverses until it drops below 0.
     */
    public void drawFront(SpriteBatch sb){
    if(rayLight){
    for (int i=0; i < totalRayLight; i++){
    rayLightSprite[i].draw(sb);
    if(i > totalRayLight/2)
    rayLightSprite[i].setPosition(rayLightSprite[i].getX(),rayLightSprite[i].getY() - rayMove);
    else
    rayLightSprite[i].setPosition(rayLightSprite[i].getX(),rayLightSprite[i].getY() + rayMove);
    }
    rayMovement += rayMove;
    
    if(rayMovement > 20)
    	rayMove = -0.05f;
    if(rayMovement < 0 )
    	rayMove = 0.05f;
    }
    if(boardSign){
    boardSignSprite1.draw(sb);
    boardSignSprite2.draw(sb);
    boardSignSprite3.draw(sb);
    }
    }
    
    
    
    
    
    /**
     * Maps a preset number to a sky image and layer flags: 1 to 4 each use their own sky with a
     * subset of layers, 5 to 8 mix more layers, and any other value enables every layer over
     * sky.png. Clouds are on in every case.
     */
    private class MyBackground {
    
    	boolean rayLight = false;
    	String file;
    	boolean cloud,city,trees,sunLight,boardSign;
    	
    	public MyBackground(int type){
    	
    	switch(type){
    	case 1:
    	file = "sky.png";
        cloud = true;
        trees = true;
        sunLight = true;
        boardSign = true;
    	break;
    	
    	case 2:
    	file = "sky2.png";
        cloud = true;
        city = true;
    	break;
    	
    	case 3:
    	file = "sky3.png";
        cloud = true;
        trees = true;
        rayLight = true;
        boardSign = true;
    	break;
    	
    	case 4:
        file = "sky4.png";
        cloud = true;
        city = true;
        rayLight = true;
        boardSign = true;
        break;
        
        
        //MIXED
    	case 5:
    	file = "sky.png";
        cloud = true;
        city = true;
        rayLight = true;
        boardSign = true;
    	break;
    	
    	case 6:
    	file = "sky2.png";
        cloud = true;
        city = true;
        trees = true;
        sunLight = true;
        rayLight = true;
        boardSign = true;
    	break;
    	
    	case 7:
    	file = "sky3.png";
        cloud = true;
        city = true;
        trees = true;
        sunLight = true;
        rayLight = true;
        boardSign = true;
    	break;
    	
    	case 8:
        file = "sky4.png";
        cloud = true;
        city = true;
        trees = true;
        sunLight = true;
        rayLight = true;
        boardSign = true;
        break;
    	
    	
    	
    	default:
    	file = "sky.png";
        cloud = true;
        city = true;
        trees = true;
        sunLight = true;
        rayLight = true;
        boardSign = true;
    	}
    	
    	}
    	
    	
    }
    
    
    
    /**
     * x and y are the cloud's sprite position, speed is subtracted from x each draw call, and
     * cloudType indexes spriteClouds.
     */
    private class MyCloud{
    
    float x,y,speed;
    int cloudType;
    
    }    
    
    

	/**
	 * The Drawable size getters return 0 and the setters ignore their argument, so layout code
	 * sees no size.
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
