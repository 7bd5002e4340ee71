/*
 * Builds and runs the title screen: show() requests ads, lays out decorative sprites sized from
 * the screen width, starts looping music when g.soundOn is set, and puts a title and five buttons
 * on a scene2d Stage. render() draws the sprites through one SpriteBatch, turning the sun light a
 * little each frame, then acts and draws the stage, and draws the exit dialog last. Clicks switch
 * to LevelMenu, flip g.soundOn between two groups that hold the sound buttons, or open a store
 * URI. The BACK key goes through an InputMultiplexer and opens the exit dialog.
 */
package com.dalvilin.birdwars.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dalvilin.birdwars.MyGame;
import com.dalvilin.birdwars.control.InputControler;
import com.dalvilin.birdwars.entities.MyButton;
import com.dalvilin.birdwars.entities.ScreenShadow;
import com.dalvilin.birdwars.exit.ExitUI;
import com.dalvilin.birdwars.interfaces.GameTitle;

public class MainMenu implements Screen {
	MyGame g;

	Sprite birdShadowSprite;
	Sprite birdShadowSprite2;
	Sprite boardSignSprite1;
	Sprite boardSignSprite2;
	Sprite signBoardSprite;
	Sprite backgroundSprite;
	Sprite sunLightSprite;

	/**
	 * Sun light angle in degrees. It grows by 0.05 per rendered frame, not per second of delta, so
	 * at 60 frames per second it turns 3 degrees each second.
	 */
	float sunLightDegree = 0f;

	Stage stage;
	MyButton buttonPlay;
	MyButton buttonRate;
	MyButton buttonSoundOn;
	MyButton buttonSoundOff;
	MyButton buttonMoreGames;

	/**
	 * Each sound button sits alone in its own group. Exactly one group is visible at a time,
	 * matching g.soundOn, which lets both buttons share one position.
	 */
	Group groupSoundOn;
	Group groupSoundOff;

	GameTitle gameTitle;
	SpriteBatch batch;
	ScreenShadow sShadow;
	Music music;

	ExitUI exitUI;

	public MainMenu(MyGame g) {
		this.g = g;
	}

	@Override
	public void show() {
		// These calls run on every call of show(), before any layout.
		g.handler.showAds(true);
		g.actionResolver.showInterstitial();

		// In libGDX y grows upward, so bottom is 0 and top is the screen height.
		float left = 0, top, right, bottom;
		right = g.screenWidth;
		bottom = 0;
		top = g.screenHeight;

		exitUI = new ExitUI(g);
		batch = new SpriteBatch();
		sShadow = new ScreenShadow(g, false, 0.8f);

		backgroundSprite = new Sprite(g.asset.get("img/background/sky.png",
				Texture.class));
		// The background is a square with the screen width as its side. The sign and sun light
		// sizes are taken from its width, so they all scale with screen width.
		backgroundSprite.setSize(g.screenWidth, g.screenWidth);

		birdShadowSprite = new Sprite(g.asset.get("img/birds-shadow.png",
				Texture.class));
		birdShadowSprite
				.getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		birdShadowSprite.setSize(g.screenWidth / 4f, g.screenWidth / 4f);
		// Right edge, a third of the way up.
		birdShadowSprite.setPosition(g.screenWidth - birdShadowSprite.getWidth(), g.screenHeight / 3f);

		birdShadowSprite2 = new Sprite(g.asset.get("img/birds-shadow.png", Texture.class));
		// Flipped horizontally so it faces the first shadow. It sits one own-width from the left
		// edge, halfway up.
		birdShadowSprite2.flip(true, false);
		birdShadowSprite2.setSize(g.screenWidth / 6f, g.screenWidth / 6f);
		birdShadowSprite2.setPosition(left + birdShadowSprite2.getWidth(), g.screenHeight / 2f);

		boardSignSprite1 = new Sprite(g.asset.get("img/background/board-sign1.png", Texture.class));
		boardSignSprite1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Keeps the texture's aspect ratio while the width is fixed. A 400x200 texture gives ratio
		// 2, so on an 800-wide screen the sign is 100 wide and 50 high.
		float ratio = boardSignSprite1.getWidth() / boardSignSprite1.getHeight();
		boardSignSprite1.setSize(backgroundSprite.getWidth() / 8, (backgroundSprite.getWidth() / 8) / ratio);
		boardSignSprite1.setPosition(left + boardSignSprite1.getWidth() * 2, bottom);

		boardSignSprite2 = new Sprite(g.asset.get("img/background/board-sign3.png", Texture.class));
		boardSignSprite2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ratio = boardSignSprite2.getWidth() / boardSignSprite2.getHeight();
		boardSignSprite2.setSize(backgroundSprite.getWidth() / 10, (backgroundSprite.getWidth() / 10) / ratio);
		// Moved down by a quarter of its height, so its lower part falls below the screen edge.
		boardSignSprite2.setPosition(g.screenWidth - boardSignSprite2.getWidth() * 2, bottom - boardSignSprite2.getHeight()/4);

		sunLightSprite = new Sprite(g.asset.get("img/background/sunlight.png", Texture.class));
		sunLightSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		sunLightSprite.setSize(backgroundSprite.getWidth()*1.5f, backgroundSprite.getWidth()*1.5f);
		sunLightSprite.setPosition(0, 0);
		// The origin is at the centre so setRotation in render() spins the sprite in place. Alpha
		// 0.5 makes it half transparent.
		sunLightSprite.setOrigin(sunLightSprite.getWidth()/2, sunLightSprite.getHeight()/2);
		sunLightSprite.setColor(1,1,1,0.5f);

		music = g.asset.get("sounds/musics/carnivalrides.mp3", Music.class);
		// stop() first so that play() starts the track from the beginning each time show() runs.
		music.stop();
		music.setLooping(true);
		if (g.soundOn == true) {
			music.play();
		}

		// A quarter of the screen height below the top, since 1.5 sixths is a quarter. On a
		// 600-high screen y is 450.
		float y = g.screenHeight;
		y -= g.screenHeight / 6f * 1.5f;
		gameTitle = new GameTitle(g, g.screenWidth / 2f, y);

		stage = new Stage();
		groupSoundOn = new Group();
		groupSoundOff = new Group();

		float size = (g.screenWidth / 2f) / 3f;
		float x = g.screenWidth / 2f;
		// The play button centre is a further two sixths lower: 450 - 200 = 250 on a 600-high
		// screen. Its size is a sixth of the width.
		y -= g.screenHeight / 6f * 2;

		buttonPlay = new MyButton(g, MyGame.BUTTON_PLAY, size);
		buttonPlay.setPosition(x - size / 2, y - size / 2);
		// Centres the sun light on the play button, so it rotates around it.
		sunLightSprite.setPosition(buttonPlay.getX() + (buttonPlay.getWidth()/2) - (sunLightSprite.getWidth()/2), buttonPlay.getY() + buttonPlay.getHeight()/2 - sunLightSprite.getHeight()/2);

		// Small buttons are an eighth of the width, with a quarter of that as padding. On an
		// 800-wide screen size is 100 and padding 25, so the rate button sits at x = 675.
		size = ((g.screenWidth / 2f) / 2f) / 2f;
		float padding = size / 4;

		buttonRate = new MyButton(g, MyGame.BUTTON_RATE, size);
		buttonRate.setPosition(right - size - padding, top - size - padding);
		buttonSoundOn = new MyButton(g, MyGame.BUTTON_SOUND_ON, size);
		buttonSoundOn.setPosition(left + padding, top - size - padding);
		buttonSoundOff = new MyButton(g, MyGame.BUTTON_SOUND_OFF, size);
		// Same spot as the sound-on button; group visibility decides which one shows.
		buttonSoundOff.setPosition(left + padding, top - size - padding);
		// Double size, centred horizontally, with its top edge on the screen's top edge: y +
		// 2·size = screenHeight.
		buttonMoreGames = new MyButton(g, MyGame.BUTTON_MORE_GAMES, size*2);
		buttonMoreGames.setPosition(g.screenWidth/2f - size, g.screenHeight - size*2);

		stage.addActor(gameTitle);
		stage.addActor(buttonPlay);
		stage.addActor(buttonRate);
		stage.addActor(buttonMoreGames);
		groupSoundOff.addActor(buttonSoundOff);
		groupSoundOn.addActor(buttonSoundOn);
		if (g.soundOn == true) {
			groupSoundOn.setVisible(true);
			groupSoundOff.setVisible(false);
		} else {
			groupSoundOn.setVisible(false);
			groupSoundOff.setVisible(true);
		}
		stage.addActor(groupSoundOff);
		stage.addActor(groupSoundOn);

		buttonPlay.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {

				// Stops the music before the switch so it does not keep playing under the level
				// menu.
				if (music.isPlaying()) {
					music.stop();
				}

				((Game) Gdx.app.getApplicationListener())
						.setScreen(new LevelMenu(g));
			}
		});

		buttonSoundOn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				groupSoundOff.setVisible(true);
				groupSoundOn.setVisible(false);
				// pause() rather than stop(), so turning sound back on resumes at the same point.
				g.soundOn = false;

				if (music.isPlaying()) {
					music.pause();
				}
			}
		});

		buttonSoundOff.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				groupSoundOn.setVisible(true);
				groupSoundOff.setVisible(false);
				g.soundOn = true;

				if (!music.isPlaying()) {
					music.play();
				}
			}
		});

		buttonRate.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.birdwars");
			}
		});

		buttonMoreGames.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Gdx.net.openURI("https://play.google.com/store/apps/developer?id=ExampleStudio");
			}
		});

		// The multiplexer stops at the first processor that returns true. The exit dialog's stage
		// comes first so it gets events before the menu buttons. The key handler comes last and
		// returns false, so BACK reaches it only when neither stage handles the key.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(exitUI.stage);
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(new InputControler() {
			@Override
			public boolean keyUp(int keycode) {
				if (keycode == Input.Keys.BACK) {
					exitUI.show();
				}
				return false;
			}
		});
		Gdx.input.setInputProcessor(inputMultiplexer);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Frees the batch, stage, title, shadow, sprite textures and the asset manager held in g.
		gameTitle.dispose();
		sShadow.dispose();
		batch.dispose();
		backgroundSprite.getTexture().dispose();
		birdShadowSprite.getTexture().dispose();
		birdShadowSprite2.getTexture().dispose();
		sunLightSprite.getTexture().dispose();
		boardSignSprite1.getTexture().dispose();
		boardSignSprite2.getTexture().dispose();
		stage.dispose();
		g.asset.dispose();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.1f, 0.5f, 0.5f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();

		backgroundSprite.draw(batch);
		sunLightSprite.draw(batch);
		// The angle is set after drawing, so each frame shows the previous frame's angle.
		sunLightSprite.setRotation(sunLightDegree);
		sunLightDegree+=0.05f;
		birdShadowSprite.draw(batch);
		birdShadowSprite2.draw(batch);
		boardSignSprite1.draw(batch);
		boardSignSprite2.draw(batch);
		// Drawn after the other sprites so it lies over them.
		sShadow.draw(batch);

		batch.end();

		// act() runs before draw() so actions and listeners update for this frame.
		stage.act(delta);
		stage.draw();

		// Drawn last so the exit dialog appears over the menu.
		exitUI.draw(delta);
	}
}
