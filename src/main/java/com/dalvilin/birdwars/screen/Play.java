/*
 * Runs one level of a bird-launching game as a libGDX screen over a Box2D world. show builds the
 * world, the walls, the effects, the sounds, the target counters and the input chain, then calls
 * set to start the first day. Each render call steps the physics, draws the bodies and overlays,
 * removes destroyed birds, and moves g.playState through spawning, day end and game end. The touch
 * handlers move birdStep from ready to touched, then angle set, then released. The contact
 * listener acts only after a release: it destroys birds, counts combo hits, updates targets and
 * awards stars. The handlers, the listener and render all share state through fields, chiefly
 * birdStep, g.playState, day and totalCollision.
 */
package com.dalvilin.birdwars.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.dalvilin.birdwars.MyGame;
import com.dalvilin.birdwars.bird.Bird;
import com.dalvilin.birdwars.bird.BirdMessage;
import com.dalvilin.birdwars.bird.BirdSprite;
import com.dalvilin.birdwars.bird.BirdStatus;
import com.dalvilin.birdwars.bird.BirdTarget;
import com.dalvilin.birdwars.control.InputControler;
import com.dalvilin.birdwars.entities.Arrow;
import com.dalvilin.birdwars.entities.Background;
import com.dalvilin.birdwars.entities.BomBlast;
import com.dalvilin.birdwars.entities.CollisionMessage;
import com.dalvilin.birdwars.entities.DayInfo;
import com.dalvilin.birdwars.entities.DayMessage;
import com.dalvilin.birdwars.entities.MyTargetFile;
import com.dalvilin.birdwars.entities.ScreenShadow;
import com.dalvilin.birdwars.howtoplay.HowToPlay;
import com.dalvilin.birdwars.interfaces.Finish;
import com.dalvilin.birdwars.interfaces.Pause;
import com.dalvilin.birdwars.level.MyLevelFile;

import java.util.ArrayList;

/**
 * One instance serves one level. The constructor only stores its arguments, and every other field
 * is filled by show.
 */
public class Play implements Screen {

	// game birdies status
	static final int BIRD_READY = 1;
	/**
	 * The steps advance in order. READY becomes TOUCHED when a bird is picked, SET_ANGLE on the
	 * second press and RELEASED on touch up. set() puts the step back to READY for each new day.
	 */
	static final int BIRD_TOUCHED = 2;
	static final int BIRD_SET_ANGLE = 3;
	static final int BIRD_RELEASED = 4;

	boolean die = false;

	MyGame g;
	SpriteBatch batch;
	
	Music backgroundMusic;
	
	Box2DDebugRenderer debugRenderer;
	OrthographicCamera camera;
	
	/**
	 * Live birds only. Render rebuilds this list every frame without the birds whose destroy flag
	 * is set.
	 */
	ArrayList<Bird> birdies;
	/**
	 * One counter per row of targets, built in show after startSetup has loaded the rows.
	 */
	BirdTarget[] birdTarget;
	
	BirdMessage birdMessage;
	DayInfo dayInfo;
	CollisionMessage collisionMsg;
	
	/**
	 * Reused each frame to receive world.getBodies, so render allocates no new array for this.
	 */
	Array<Body> tmpBodies;
	/**
	 * Positions of the picked birds. The list is cleared when the shot is released.
	 */
	Array<Vector2> touchedbirdies;
	/**
	 * Positions where the explosion effect is drawn. Each bird-to-bird contact after a release
	 * clears it, so it holds only the latest contact's positions.
	 */
	Array<Vector2> deletebirdies=new Array<Vector2>();
	
	/**
	 * touchPoint is the pivot and follows the touched bird's body. dragPoint sits a fixed radius
	 * from the pivot in the drag direction. The launch impulse is derived from dragPoint minus
	 * touchPoint.
	 */
	Vector2 dragPoint, touchPoint;
	/**
	 * The point mirrored through the pivot, on the side opposite dragPoint.
	 */
	Vector2 shootingPoint = new Vector2(0, 0);
	Arrow arrow;
	
	Sound rocketS;
	Sound explosionS;
	Sound[] birdCollidedS;
	/**
	 * Scream sounds picked by the hit count within a chain. The last one is reused once the count
	 * passes the end of the array.
	 */
	Sound birdS;
	Sound sonicBoom;
	Sound wallColided;

	ParticleEffect boostEffect;
	ParticleEffect selectEffect; 
	ParticleEffect deleteEffect; 
	ParticleEffect firstTypeCollisionEffect;
	ParticleEffect collisionEffect;
	
	ParticleEffect[] comboCollisionEffect;	
	/**
	 * Size of comboCollisionEffect. The effect files combo1.p up to comboN.p must exist for this
	 * N.
	 */
	int maxCollisionEffect=5;
	
	
	/**
	 * Replaced in startSetup by the day count from the target file.
	 */
	int totalDay=5; // number of days

	/**
	 * Spawn timer. Render advances it by a fixed 1/60 per frame, whatever the real frame delta is.
	 */
	float seconds;
	int birdStep=0;
	float dragRadius;

	/**
	 * Allows one sonic boom per day. set() clears it.
	 */
	boolean sonicBoomUsed=false;
	boolean hit=false;
	
	/**
	 * Holds degrees while touchDragged computes, but radians once that method ends. Render feeds
	 * this radian value to setTransform as the touched bird's rotation.
	 */
	double dragAngle=0;
	double shootingAngle=0;
	
	int birdKills;
	/**
	 * Hits in the current chain. It picks the scream sound, the combo effect and the message, and
	 * set() resets it each day.
	 */
	int totalCollision;
	int birdType; // tell the last collided bird type

	int totalCollisionSound=8;
	int level;
	float slowMotion=0;

	MyLevelFile myLevelFile;
	Pause pauseStage;
	Finish finishStage;

	BomBlast bomBlast;
	MyTargetFile myTargetFile;
	Background background;
	HowToPlay howToPlay;
	
	ScreenShadow sShadow;
	
	DayMessage dayMessage;
	int day;
	
	/**
	 * Each physics step advances 1/worldFps seconds. worldFps starts at startFps (160) and drops
	 * to 60 once no released bird is left.
	 */
	float startFps;
	float worldFps;
	float xBird;
	
	World world; // contain all bodys
	int totalSpawn;
	
	/**
	 * Stores the game and level number only. All the setup waits for show.
	 */
	public Play(MyGame g, int level) {
		this.g = g;
		this.level = level;
	}

	/**
	 * Must run after myTargetFile exists, because it pulls the target rows, the day count and the
	 * per-day spawn lists from that file.
	 */
	private void startSetup(){
		startFps=160;
		worldFps=startFps;
		birdType = -1;
		birdKills = 0;
		totalSpawn=0;
		xBird=0;
		seconds=0;
		day=0;
		
		// targets
		totalTargetsType = myTargetFile.getTotalTarget();
		
		// build targets for bird
		targets = myTargetFile.getTargets();
		
		// build days 
		totalDay = myTargetFile.getTotalDay();
		spawnDayList = myTargetFile.getSpawns();
		
		// A placeholder only. set() replaces it with the length of the day's spawn list.
		maxSpawn = 3;
	}
	
	/**
	 * Starts the next day: it resets the per-day counters, loads and shuffles that day's spawn
	 * list, then advances day. dayMessage and dayInfo must already exist.
	 */
	private void set() {
		g.playState = MyGame.STATE_PREPARE;
		birdStep = BIRD_READY;
		birdType = -1;
		totalCollision = 0;
		worldFps=startFps;
		birdKills = 0;
		
		// day is still the 0-based index here. On the first call it reads spawnDayList[0], say
		// "3,1,100", which gives three birds of types 3, 1 and 100.
		String []temp = spawnDayList[day].split(",");
		
		MyTargetFile.shuffleArray(temp);
		
		spawnBirdList = temp;
		spawnIndex=0;
		maxSpawn = temp.length;
		
		// day now becomes the 1-based count of days started. Both the message shown and the star
		// and loss checks use this count.
		day++;
		dayMessage.set(day);
		dayInfo.update(day, totalDay);
		
		// first day of the first level shows the how-to-play screen
		if (level==1&&day==1) {
			g.playState = MyGame.STATE_HOWTOPLAY;
			g.handler.showAds(false);
		}
		else {
			g.playState = MyGame.STATE_PREPARE;
			g.handler.showAds(true);
		}

		// Lets the player use one sonic boom again in the new day.
		sonicBoomUsed=false;
	}
	
	/**
	 * Adds one bird from spawnBirdList[spawnIndex]. Render calls this only while fewer than
	 * maxSpawn birds are alive.
	 */
	private void spawnBirdies() {
			// Picks x with a margin of three bird sizes on each side. For example, a widthMeter of
			// 10 and a birdSize of 0.5 give a range of -3.5 to 3.5.
			xBird = MathUtils.random(0-g.widthMeter/2+g.birdSize*3, 0+g.widthMeter/2-g.birdSize*3);
			
			// Each list entry must be an integer. Any other text makes parseInt throw
			// NumberFormatException.
			int birdType = Integer.parseInt(spawnBirdList[spawnIndex]);
			Bird bird = new Bird(g, world,birdType, xBird);
			birdies.add(bird);
			xBird+=g.birdSize*totalSpawn*2;
			totalSpawn++;
			spawnIndex++;
			if (g.soundOn) wallColided.play();
	}
	
	/**
	 * Registers the single contact listener. All of its logic sits in beginContact; the other
	 * callbacks do nothing.
	 */
	private void createCollisionListener(){
		world.setContactListener(new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				Fixture fixtureA = contact.getFixtureA();
				Fixture fixtureB = contact.getFixtureB();
				
				// Contacts before a shot is released are ignored entirely, so birds can bump into
				// each other while spawning or aiming.
				if(birdStep == BIRD_RELEASED) { 
					deletebirdies.clear();
					// The walls are created without user data, so cs1 or cs2 is null when a bird
					// touches a wall. Only the wall branch further down reads them in that case.
					BirdStatus cs1 = (BirdStatus) fixtureA.getBody().getUserData();
					BirdStatus cs2 = (BirdStatus) fixtureB.getBody().getUserData();
									
					// Both bodies dynamic means bird against bird. The only static body is the
					// wall chain.
					if( 
						fixtureA.getBody().getType() == BodyDef.BodyType.DynamicBody
							&&
						fixtureB.getBody().getType() == BodyDef.BodyType.DynamicBody
					) {
						// Body A is the flying bird and B is the one it struck.
						if (cs1.released) { 
							
							// With 8 sounds, hit 1 plays index 0 and hit 7 plays index 6. Hit 8
							// and later all play index 7.
							totalCollision++;
							if (g.soundOn) {
								if (totalCollision<birdCollidedS.length) {
									birdCollidedS[totalCollision-1].play();
								} else
									birdCollidedS[birdCollidedS.length-1].play();
							}
							slowMotion=1;
							
							if(g.soundOn) {
								explosionS.play();
								rocketS.play();
							}
							
							// The flying bird is always spent on impact. Only its position is
							// queued for the explosion effect.
							cs1.destroy = true;  
							deletebirdies.add(fixtureA.getBody().getPosition());
							birdKills++;
							
							// type 100 is a bomb
							if (cs2.birdType==100) { 
									// A bomb ends the level as a loss: the blast state takes over
									// and the finish stage is set with zero stars.
									bomBlast.set(fixtureB.getBody().getPosition()); 
									g.playState = MyGame.STATE_BOMBLAST;
									finishStage.set(false, 0);
							}
							else if (cs2.birdType!=99){ 
								// The struck bird becomes the new flier. Its next contact runs
								// this branch again, which keeps totalCollision growing into a
								// combo.
								cs2.released=true;
								birdMessage.set(fixtureB.getBody().getPosition(), totalCollision);
								birdType = cs2.birdType;

								collisionEffect.setPosition(fixtureB.getBody().getPosition().x, fixtureB.getBody().getPosition().y);
								collisionEffect.reset();

								// Combo effects start at the third hit. With 5 effects, hit 3 uses
								// index 0 and hit 7 uses index 4. Hit 8 and later use index 4 too.
								if (totalCollision>=3) {
									if (totalCollision-3 <comboCollisionEffect.length) {
										comboCollisionEffect[totalCollision-3].setPosition(fixtureB.getBody().getPosition().x, fixtureB.getBody().getPosition().y);
										comboCollisionEffect[totalCollision-3].reset();
									}else {
										comboCollisionEffect[comboCollisionEffect.length-1].setPosition(fixtureB.getBody().getPosition().x, fixtureB.getBody().getPosition().y);
										comboCollisionEffect[comboCollisionEffect.length-1].reset();
									}
								}
								
								// check target for next level
								int targetMatch=0;
								
								// Every target row whose type matches the struck bird is updated.
								// The level is won when checkTarget summed over all rows gives 0.
								for (int i=0;i<totalTargetsType;i++) {
									if (cs2.birdType==targets[i][0])
										birdTarget[i].updateTarget();
									
									targetMatch+=birdTarget[i].checkTarget();
								}
								if (targetMatch==0) {
									g.playState = MyGame.STATE_END_GAME;
									
									// compute stars
									int perStar = totalDay/3;
									int stars=1;
									if (day<=perStar) {
										stars=3;
									} else if (day>perStar&&day<=perStar*2)	{
											stars=2;
									}
									
									myLevelFile.updateLevel(level, stars);
									finishStage.set(true, stars);
								}
							
							}
							else {
								// Type 99 is destroyed along with the flier and does not take part
								// in the chain.
								cs2.destroy = true;
								deletebirdies.add(fixtureB.getBody().getPosition());
							}
						} 

						else if (cs2.released) {
							
							totalCollision++;
							if (g.soundOn) {
								if (totalCollision<birdCollidedS.length) {
									birdCollidedS[totalCollision-1].play();
								} else
									birdCollidedS[birdCollidedS.length-1].play();
							}
							slowMotion=1;
							
							if(g.soundOn) {
								explosionS.play();
								rocketS.play();
							}
							
							cs2.destroy = true;  
							deletebirdies.add(fixtureB.getBody().getPosition());
							
							birdMessage.set(fixtureB.getBody().getPosition(), totalCollision);
							birdKills++;
							
							// A is marked released before its type is checked, as in the branch
							// above, so the chain continues from A.
							cs1.released=true;
							
							if (cs1.birdType==100) {
								bomBlast.set(fixtureA.getBody().getPosition()); 
								g.playState = MyGame.STATE_BOMBLAST;
								finishStage.set(false, 0);
							}
							else if (cs1.birdType!=99){ 	
									birdType = cs1.birdType;
									collisionEffect.setPosition(fixtureA.getBody().getPosition().x, fixtureA.getBody().getPosition().y);
									collisionEffect.reset();
									
									if (totalCollision>=3) {
										if (totalCollision-3 <comboCollisionEffect.length) {
											comboCollisionEffect[totalCollision-3].setPosition(fixtureA.getBody().getPosition().x, fixtureA.getBody().getPosition().y);
											comboCollisionEffect[totalCollision-3].reset();
										}else {
											comboCollisionEffect[comboCollisionEffect.length-1].setPosition(fixtureA.getBody().getPosition().x, fixtureA.getBody().getPosition().y);
											comboCollisionEffect[comboCollisionEffect.length-1].reset();
										}
									}
								
								// check target for next level
								int targetMatch=0;
								
								for (int i=0;i<totalTargetsType;i++) {
									if (cs1.birdType==targets[i][0])
										birdTarget[i].updateTarget();
									
									targetMatch+=birdTarget[i].checkTarget();
								}
								if (targetMatch==0) {
									g.playState = MyGame.STATE_END_GAME;
									
									// compute stars
									int perStar = totalDay/3;
									int stars=1;
									if (day<=perStar) {
										stars=3;
									} else if (day>perStar&&day<=perStar*2)	{
											stars=2;
									}
									myLevelFile.updateLevel(level, stars);
									finishStage.set(true, stars);
								}
							} 
							else {
								cs1.destroy = true; // type 99 is always destroyed
								deletebirdies.add(fixtureA.getBody().getPosition());
							}
						} 
						// Restarts the explosion effect for each bird-to-bird contact after a
						// release, including when neither bird was the flier.
						deleteEffect.reset();
			
						} 
					else  {
						// A wall contact only plays a sound, and only when a released bird is
						// involved. The null checks are needed because the walls carry no user
						// data.
						if ((cs1!=null&&cs1.released) || (cs2!=null&&cs2.released)) {
							if (g.soundOn) wallColided.play();	
						}
					}
				}
			} 
			@Override
			public void endContact(Contact contact) {}
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {}
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {}
		});
	}
	
	/**
	 * Builds one static chain: the left wall, the ceiling and the right wall. It has no floor, so
	 * birds can fall out of the bottom and render then destroys them.
	 */
	private void createGround() {

		float bottomSide = 0-g.heightMeter/2 + g.bottomSectionMeter;
		float contentTop = bottomSide+g.contentSizeMeter;
		float topSide = 0+g.heightMeter/2;
		// The side walls reach 10 meters below the bottom section. For example, with heightMeter
		// 16 and bottomSectionMeter 2 the walls start at -6 - 10 = -16.
		bottomSide -= 10; // extend 10 meters below
		
		float rightSide = 0+g.widthMeter/2;
		float leftSide = 0-g.widthMeter/2;
		
		FixtureDef def = new FixtureDef();
		BodyDef bdef= new BodyDef();
		bdef.type=BodyDef.BodyType.StaticBody;
		bdef.position.set(0, 0);
		def.density=4000;
		def.friction=0;
		// Zero friction and full restitution, so a bird bounces off a wall without losing speed.
		def.restitution=1;
		
		ChainShape groundShapeLeft = new ChainShape();
		groundShapeLeft.createChain(new Vector2[]{
				new Vector2(leftSide, bottomSide), 
				new Vector2(leftSide, topSide), 
				new Vector2(rightSide, topSide), 
				new Vector2(rightSide, bottomSide)
		});
		def.shape = groundShapeLeft;
		world.createBody(bdef).createFixture(def);
		// The fixture keeps its own copy of the shape, so the chain shape can be freed here.
		groundShapeLeft.dispose();

	}
	
	
	/**
	 * The order matters here: the world comes before the listener and the ground, myTargetFile
	 * before startSetup, startSetup before the target counters, and dayMessage and dayInfo before
	 * set().
	 */
	@Override
	public void show() {
		
		camera = new OrthographicCamera();
		camera.viewportWidth = g.widthMeter;
		camera.viewportHeight = g.heightMeter;
		camera.position.set(0, 0, 0);
		camera.zoom = 1.0f; 
		float gravity = -9.87f;
		
		world = new World(new Vector2(0, gravity), true);
		
		debugRenderer = new Box2DDebugRenderer();
		
		myLevelFile = new MyLevelFile();

		myTargetFile = new MyTargetFile(level);
		
		createCollisionListener();

		startSetup();

		// target bird
		birdTarget = new BirdTarget[targets.length];
		for (int i=0;i<targets.length;i++) {
			birdTarget[i]= new BirdTarget(g, camera, i, targets[i][0], targets[i][1]);
		}		

		birdies = new ArrayList<Bird>();
		tmpBodies = new Array<Body>(); // all world bodies
		touchedbirdies = new Array<Vector2>(); 
		touchPoint = new Vector2(0, 0);
		dragPoint = new Vector2(0, 0);
		
		arrow = new Arrow (g, world.getGravity().y);
		
		boostEffect = new ParticleEffect();
		boostEffect.load(Gdx.files.internal("effects/fire.p"), Gdx.files.internal("effects"));
		boostEffect.setPosition(0, 0);
		
		selectEffect = new ParticleEffect();
		selectEffect.load(Gdx.files.internal("effects/ring.p"), Gdx.files.internal("effects"));
		selectEffect.setPosition(0, 0);
		
		deleteEffect = new ParticleEffect();
		deleteEffect.load(Gdx.files.internal("effects/explosion.p"), Gdx.files.internal("effects"));
		deleteEffect.setPosition(0, 0);
		
		firstTypeCollisionEffect = new ParticleEffect();
		firstTypeCollisionEffect.load(Gdx.files.internal("effects/explosion.p"), Gdx.files.internal("effects"));
		firstTypeCollisionEffect.setPosition(0, 0);
		
		collisionEffect = new ParticleEffect();
		collisionEffect.load(Gdx.files.internal("effects/ring-stars.p"), Gdx.files.internal("effects"));
		collisionEffect.setPosition(0, 0);
		
		// combo effect
		comboCollisionEffect = new ParticleEffect[maxCollisionEffect];
		for (int i=0;i<maxCollisionEffect;i++) {
			comboCollisionEffect[i] = new ParticleEffect();
			comboCollisionEffect[i].load(Gdx.files.internal("effects/combo"+(i+1)+".p"), Gdx.files.internal("effects"));
			comboCollisionEffect[i].setPosition(0, 0);
		}
		
		createGround();
		
		batch = new SpriteBatch();
		
		birdMessage = new BirdMessage(g); 
		collisionMsg = new CollisionMessage(g);
		
		rocketS = g.asset.get("sounds/rocket.mp3", Sound.class);
		explosionS = g.asset.get("sounds/explosion.mp3", Sound.class);
		birdS = g.asset.get("sounds/birds/talk1.wav", Sound.class);
		sonicBoom = g.asset.get("sounds/birds/sonicboom.wav", Sound.class);
		wallColided = g.asset.get("sounds/wall-colided.wav", Sound.class);
		
		// Loads scream1.wav up to screamN.wav, where N is totalCollisionSound.
		birdCollidedS = new Sound[totalCollisionSound];
		for (int i=0;i<totalCollisionSound;i++) 
			birdCollidedS[i] = g.asset.get("sounds/birds/scream"+(i+1)+".wav", Sound.class);

		background = new Background(g, 0-g.screenWidth/2, 0-g.screenHeight/2, myTargetFile.getBackground());
		
		sShadow = new ScreenShadow(g,true, 1);
		bomBlast = new BomBlast(g);
		
		backgroundMusic = g.asset.get("sounds/musics/Riverside Ride.mp3", Music.class);
		// Stopping first restarts the track from its beginning. The music plays only when sound is
		// on, and render resumes it later when sound is on.
		backgroundMusic.stop();
		backgroundMusic.setLooping(true);
		if (g.soundOn) backgroundMusic.play();
		backgroundMusic.setVolume(.5f);
		
		howToPlay = new HowToPlay(g, level);
		
		finishStage = new Finish(g, level);
		pauseStage = new Pause(g, level);
		dayMessage = new DayMessage(g, level);
		dayInfo = new DayInfo(g, totalDay);
		
		set();
		
		// The UI stages come first, so a touch handled by one of them never reaches the game
		// controller.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(howToPlay.stage);
		inputMultiplexer.addProcessor(finishStage.stage);
		inputMultiplexer.addProcessor(pauseStage.stage);
		
		inputMultiplexer.addProcessor(new InputControler() {
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				// Before any drag, dragPoint and shootingPoint sit four bird sizes left and right
				// of the picked bird, which matches the arrow's 180-degree start.
				float maxRadius = g.birdSize*4;
				
				// A bird can be picked only in STATE_PLAY, and birds within one bird size of the
				// bottom edge are ignored.
				if (birdStep == BIRD_READY && g.playState == MyGame.STATE_PLAY) {
					Vector3 touchPos = new Vector3();
					touchPos.set(x, y, 0);
					camera.unproject(touchPos);	
					
					if(birdStep != BIRD_TOUCHED) {
						touchPoint.set(touchPos.x, touchPos.y);
						dragPoint.set(touchPos.x, touchPos.y);
					}
					for ( Bird b : birdies ) {
						// Birds lower than one bird size above the screen bottom cannot be picked.
						if (b.getBody().getPosition().y > 0-g.heightMeter/2+g.birdSize) {
							if (b.touchDown(world, camera, x, y)) {
								touchedbirdies.add(b.getBody().getPosition());
								selectEffect.setPosition(b.getBody().getPosition().x, b.getBody().getPosition().y);
								birdStep = BIRD_TOUCHED;
								birdMessage.set("ready", b.getBody().getPosition());

								dragPoint.set(b.getBody().getPosition().x-maxRadius, b.getBody().getPosition().y);
								shootingPoint.set(b.getBody().getPosition().x+maxRadius, b.getBody().getPosition().y);
								if (g.soundOn) birdS.play();
								touchPoint.set(b.getBody().getPosition());
								
								arrow.set(b.getBody().getPosition(), true);
								arrow.setRotation(180);
							}
						}
					}
					
					return false;
				}
				
				// bird press one more
				if (birdStep == BIRD_TOUCHED) {
					// A second press while a bird is touched locks the pick and enables aiming by
					// drag.
					birdStep = BIRD_SET_ANGLE;
					for ( Bird b : birdies ) {
						if (b.bs.touched) {
							birdMessage.set("steady", b.getBody().getPosition());
						}
					}
				}
				
				else if (birdStep == BIRD_RELEASED && !sonicBoomUsed) {
					sonicBoomUsed=true;
					for ( Bird b : birdies ) {
						if (b.bs.released) {

							if (g.soundOn) sonicBoom.play();
							birdMessage.set("Sonic Boom", b.getBody().getPosition());
							// Reuses the second combo effect as the visual for the boom.
							comboCollisionEffect[1].setPosition(b.getBody().getPosition().x, b.getBody().getPosition().y);
							comboCollisionEffect[1].reset();
							
							float currentVerticalVelocity = b.getBody().getLinearVelocity().y;
							float currentHorisontalVelocity = b.getBody().getLinearVelocity().x;
							
							// clear all
							b.getBody().applyForceToCenter(new Vector2(0, 0), true);
							
							currentVerticalVelocity*=1.2f;
							currentHorisontalVelocity*=1.2f;
							b.getBody().applyLinearImpulse(
									new Vector2(
											currentHorisontalVelocity, 
											currentVerticalVelocity
									), 
									b.getBody().getWorldCenter(), true
							);									
						}
					}
				}
				return false;
			}

			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				Vector3 touchPos = new Vector3();
				touchPos.set(x, y, 0);
				camera.unproject(touchPos);	
				float x2, y2, x1, y1;
				if(birdStep == BIRD_SET_ANGLE) {

					x1 = touchPos.x;
					y1 = touchPos.y;

					x2 = touchPoint.x;
					y2 = touchPoint.y;

					float deltaY = y1 - y2;
					float deltaX = x1 - x2;
					// For example, a finger directly below the pivot gives atan2 = -90, which
					// becomes 270 after the wrap. The shooting angle is then 90, pointing straight
					// up.
					dragAngle = Math.toDegrees(Math.atan2(deltaY, deltaX));
					
					float dragDistance = (float) Math.sqrt( (x2-x1)*(x2-x1) + (y2-y1)*(y2-y1) );

					if (dragAngle<0) { dragAngle+=360;	}
					arrow.setRotation((float)dragAngle);
					
					shootingAngle = dragAngle-180;
					float maxRadius = g.birdSize*3;
					
					// From here dragAngle stays in radians. Render reads it in that form.
					dragAngle = (dragAngle/180)*Math.PI;
					double maxX = x2 + maxRadius * Math.cos(dragAngle);
					double maxY = y2 + maxRadius * Math.sin(dragAngle);
					dragRadius = maxRadius;
					dragPoint.set((float)maxX, (float) maxY);
				
					// Wraps the opposite direction into the range 0 to 360 degrees, then converts
					// it to radians, so shootingPoint lies three bird sizes from the pivot on the
					// far side.
					if (shootingAngle<0) { shootingAngle+=360; }
					shootingAngle = (shootingAngle/180)*Math.PI;
					double shootX = x2 + dragRadius * Math.cos(shootingAngle);
					double shootY = y2 + dragRadius * Math.sin(shootingAngle);
					shootingPoint.set((float)shootX, (float) shootY);
					
				}
				return false;
			}

			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				if(birdStep == BIRD_SET_ANGLE) {
					birdStep = BIRD_RELEASED;
				}
				
				if(birdStep == BIRD_RELEASED) {
					boostEffect.reset();
					for ( Bird b : birdies ) {
						if (b.bs.touched) {
							if (g.soundOn) rocketS.play();
							birdMessage.set("go!", b.getBody().getPosition());

							Vector2 pressedPosition=new Vector2(touchPoint);
							Vector2 currentPosition=new Vector2(dragPoint);
							float power=1;
							
							float angle;
							Vector2 movement = new Vector2();
							Vector2 finalLinearVelocity = new Vector2();
							
							// After a drag, dragPoint lies three bird sizes from the pivot, so
							// this length is about 6 bird sizes and the power about 60 bird sizes.
							// With a birdSize of 0.5 the power is about 30.
							movement.set(currentPosition).sub(pressedPosition); 
							movement.mul(2);
							angle=movement.angle();
							power = movement.len()*10;
							
							// launch opposite to the drag direction
							finalLinearVelocity.set(-power,0f);
							
							// Rotating (-power, 0) by the drag angle points it away from the drag.
							// For example, a drag to the left (180 degrees) gives (power, 0), a
							// launch to the right.
							finalLinearVelocity.rotate(angle); 
							float currentVerticalVelocity =  finalLinearVelocity.y;
							float currentHorisontalVelocity= finalLinearVelocity.x;
							
							// subtract current velocity
							currentVerticalVelocity -= b.getBody().getLinearVelocity().y;
							currentHorisontalVelocity -= b.getBody().getLinearVelocity().x;
							
							// clear forces
							b.getBody().applyForceToCenter(new Vector2(0, 0), true);	
							b.getBody().applyLinearImpulse(
									new Vector2(
											currentHorisontalVelocity, 
											currentVerticalVelocity
									), 
									b.getBody().getWorldCenter(), true
							);									

							die = false;
							// Each touched bird becomes released, so the contact listener and the
							// boost drawing treat it as the flier.
							touchedbirdies.clear(); // release all!
							for ( Bird b2 : birdies ) {
								if (b2.bs.touched) b2.bs.released = true;
								b2.bs.touched = false;
							}
							
						}
					}
					return false;
				} 
				return false;
			}
		});
		Gdx.input.setInputProcessor(inputMultiplexer);
	}

	/**
	 * One row per target. Column 0 is the bird type to hit, and column 1 is passed to BirdTarget.
	 */
	int targets[][]; // list targets
	int totalTargetsType;
	
	String spawnDayList[];
	String spawnBirdList[];
	int maxSpawn; // max spawn at once
	
	int spawnIndex;
	
	/**
	 * Each frame draws the background in pixels, then steps and draws the bodies in meters, then
	 * draws the UI in pixels. It then removes destroyed birds and runs the day, spawn, pause and
	 * finish states.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0f, 0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// render background
		camera.viewportWidth = g.screenWidth;
		camera.viewportHeight = g.screenHeight;
		camera.update();
		
		batch.setProjectionMatrix(camera.combined);
		
		batch.begin();
		background.draw(batch);
		batch.end();
		
		// Drawn between the two begin/end pairs, so BomBlast handles its own batch state.
		bomBlast.draw(batch, camera); // draw bomb blast
		
		batch.begin();
		
		camera.viewportWidth = g.widthMeter;
		camera.viewportHeight = g.heightMeter;
		camera.update();
		
		batch.setProjectionMatrix(camera.combined);
		
		if (g.playState == MyGame.STATE_PLAY || g.playState == MyGame.STATE_SPAWN) {
			// slow motion while aiming
			if (birdStep == BIRD_SET_ANGLE || birdStep == BIRD_TOUCHED) {
				// The step is fixed and does not use delta. At worldFps 160 it is 1/3200 second
				// while aiming, against 1/160 second otherwise, which makes aiming time run 20
				// times slower.
				world.step(1/(worldFps*20), 8, 3);
			} else {
				world.step(1/worldFps, 8, 3);
			}
		}
		
		// bird-sprite rendering is here
		if (g.playState == MyGame.STATE_PLAY || g.playState == MyGame.STATE_SPAWN || g.playState == MyGame.STATE_FINISH_SPAWN || g.playState == MyGame.STATE_BOMBLAST) {
			if (boostEffect.isComplete()) { boostEffect.reset(); }
			boostEffect.update(delta);
			deleteEffect.update(delta);
			firstTypeCollisionEffect.update(delta);
			collisionEffect.update(delta);
			
			boolean releasedBird=false;
			world.getBodies(tmpBodies);
			// Only bodies whose user data is a BirdStatus are drawn. The wall chain is skipped.
			for (Body body : tmpBodies) {
				if (body.getUserData()!=null) {
					if (body.getUserData() instanceof BirdStatus) {
						BirdStatus cs = (BirdStatus) body.getUserData();
						BirdSprite bSprite = cs.bSprite;
						
						float xPos = body.getPosition().x - bSprite.getWidth() / 2f;
						float yPos = body.getPosition().y - bSprite.getHeight() / 2f;
						
						if (cs.released) { //boost only if released
							// The fire effect is drawn only behind released birds, with each
							// emitter aimed along the body angle.
							for (int i = 0; i < boostEffect.getEmitters().size; i++) {
								boostEffect.getEmitters().get(i).getAngle().setLow(body.getAngle()); 
								boostEffect.getEmitters().get(i).getAngle().setHigh(body.getAngle());
							}
							boostEffect.setPosition(body.getPosition().x, body.getPosition().y); //set position of boost
							boostEffect.draw(batch);
							releasedBird=true; 
						}
						
						bSprite.setPosition(xPos, yPos);
						bSprite.setSize(g.birdSize*2, g.birdSize*2);
						bSprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
						bSprite.setOrigin(bSprite.getWidth() / 2f, bSprite.getHeight() / 2f);
	
						bSprite.draw(batch, cs.released);
						
						if (cs.touched) {
							// The touched bird is turned to face the drag angle, and the pivot and
							// arrow follow its body as it drifts.
							body.setTransform(body.getPosition(), (float)dragAngle);
							arrow.set(body.getPosition());
							touchPoint.set(body.getPosition());
						}
						
						// Birds more than one bird size below the screen are only flagged here.
						// They are removed after drawing, further down in this frame.
						if (body.getPosition().y < -(g.heightMeter/2)-g.birdSize) { //delete not visible elements
							cs.destroy = true;
						}
					}
				}
			}
				
			if (worldFps>60) {
				// no released bird left: drop back to normal speed
				if (birdStep==BIRD_RELEASED&&!releasedBird) worldFps=60;
			}
			
		
			// select effect 
			selectEffect.update(delta);
			selectEffect.draw(batch);
			firstTypeCollisionEffect.draw(batch);
			collisionEffect.draw(batch);
			
			for (int i=0;i<maxCollisionEffect;i++) {
				comboCollisionEffect[i].update(delta);
				comboCollisionEffect[i].draw(batch);
			}
			
			// The single explosion effect is drawn once at each queued position.
			for (Vector2 dFx : deletebirdies) {
				deleteEffect.setPosition(dFx.x, dFx.y);
				deleteEffect.draw(batch);
			}
		}
		
		// render front of background
		camera.viewportWidth = g.screenWidth;
		camera.viewportHeight = g.screenHeight;
		camera.update();
		
		batch.setProjectionMatrix(camera.combined);
		background.drawFront(batch);
		
		if (g.playState == MyGame.STATE_PREPARE || g.playState == MyGame.STATE_SPAWN || g.playState == MyGame.STATE_FINISH_SPAWN)
				dayMessage.draw(batch);
		
		if (birdStep == BIRD_SET_ANGLE || birdStep == BIRD_TOUCHED) {
			arrow.draw(batch, delta, birdStep);
			sShadow.draw(batch);
		}
		
		for (int i=0;i<birdTarget.length;i++) birdTarget[i].draw(batch, delta);
		
		// message bird
		birdMessage.draw(batch); // draw message for bird
		collisionMsg.draw(batch);
		dayInfo.draw(batch);
		
		batch.end();
		
		// back to world units
		camera.viewportWidth = g.widthMeter;
		camera.viewportHeight = g.heightMeter;
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		// delete destroyed bird
		ArrayList<Bird> remainingBirdies = new ArrayList<Bird>();
		
		for (Bird b : birdies) {
			if (b.bs.destroy) {
				world.destroyBody(b.getBody());
			} else {
				remainingBirdies.add(b);
			}
		}
		birdies.clear();
		birdies=remainingBirdies;
		
		// STATE_PLAY with no birds left moves to STATE_END_DAY. The next block then starts the next
		// day, or ends the level as a loss once day reaches totalDay.
		if (birdies.size()==0&&g.playState==MyGame.STATE_PLAY) {
			g.playState=MyGame.STATE_END_DAY;
		}
		
		// next day or game over
		if (g.playState==MyGame.STATE_END_DAY) {
			
			// day counts the days started. With totalDay 5, running out of birds on day 5 ends the
			// level as a loss.
			if (day>=totalDay) {
				g.playState=MyGame.STATE_END_GAME;
				finishStage.set(false, 0);
			}
			else {
				// set() then overwrites playState with STATE_PREPARE, or with STATE_HOWTOPLAY on
				// level 1, day 1.
				g.playState=MyGame.STATE_SPAWN;
				set();
			}
		}
		
		// spawn birds of the current day
		if (g.playState==MyGame.STATE_SPAWN&&birdStep!=BIRD_TOUCHED&&birdStep!=BIRD_SET_ANGLE) {
			if (birdies.size()<maxSpawn) {
				// The timer gains 1/60 per frame, so a spawn happens about every 13 frames: 13/60
				// is about 0.217, the first value above 0.2.
				if (seconds>0.2f) {
					spawnBirdies();
					seconds = 0;
				}
				seconds+=0.016666668f;
			}
			else {
				g.playState=MyGame.STATE_FINISH_SPAWN;
			}
		}
			
		// paused
		if (g.playState==MyGame.STATE_PAUSED) {
			// While paused the music is paused too. Outside the paused state it restarts whenever
			// it has stopped and sound is on.
			backgroundMusic.pause();
			pauseStage.draw(delta);
			
		} else {
			if (!backgroundMusic.isPlaying()&&g.soundOn) backgroundMusic.play();
		}
		
		if (g.playState!=MyGame.STATE_END_GAME) {
			pauseStage.draw(delta);
		}
		
		// finished
		if (g.playState==MyGame.STATE_END_GAME) {
			// On game end the music stops, and only the finish stage is drawn from then on.
			if (backgroundMusic.isPlaying()) backgroundMusic.stop(); 
			finishStage.draw(delta);
		}
		
		// how to play
		if (g.playState==MyGame.STATE_HOWTOPLAY) {
			howToPlay.draw(delta);
		}
		
	}

	/**
	 * Frees the effects, stages, renderer, batch and world that show created. The sounds and music
	 * come from g.asset and are not freed here.
	 */
	@Override
	public void dispose() {
		finishStage.dispose();
		pauseStage.dispose();
		boostEffect.dispose();
		deleteEffect.dispose();
		selectEffect.dispose();
		firstTypeCollisionEffect.dispose();
		collisionEffect.dispose();
		
		for (int i=0;i<maxCollisionEffect;i++)	comboCollisionEffect[i].dispose();
		howToPlay.dispose();
		debugRenderer.dispose();
		batch.dispose();
		world.dispose();
	}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void pause() {
		pauseStage.setPrevState(g.playState);
		g.playState = MyGame.STATE_PAUSED;
	}

	@Override
	public void resize(int width, int height) {
		camera.viewportWidth = g.widthMeter;
		camera.viewportHeight = g.heightMeter;
		camera.update();
	}

	@Override
	public void resume() {
	
	}
	
	/**
	 * Writes the text to standard output.
	 */
	public void p(String txt) {
		System.out.println(txt);
	}

	
}
