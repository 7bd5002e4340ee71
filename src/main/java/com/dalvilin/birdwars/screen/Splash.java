/*
 * Shows a centred logo and a loading percentage while queuing every texture, sound and music file
 * the game uses on the asset manager shared in g. show() only enqueues. render() does the actual
 * loading by calling update() once per frame, and when update() returns true it switches to a new
 * MainMenu. Because hide() calls dispose(), the batch, logo texture and font are freed as soon as
 * another screen replaces this one. MainMenu calls get() on paths queued here, which works only
 * after this loading has finished.
 */
package com.dalvilin.birdwars.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalvilin.birdwars.MyGame;

public class Splash implements Screen {
	MyGame g;
	/**
	 * Default libGDX font, created with the screen and freed in dispose().
	 */
	BitmapFont font = new BitmapFont();
	SpriteBatch batch;
	Sprite logoSprite;

	public Splash(MyGame g) {
		this.g = g;
	}

	@Override
	public void show() {
		batch = new SpriteBatch();

		// Loaded directly, not through the asset manager, so it can be drawn on the first frame
		// before any queued file is ready. This screen owns the texture and frees it in dispose().
		logoSprite = new Sprite(new Texture("img/logo.png"));

		// Width is a fifth of the screen and height follows the aspect ratio. A 500x250 logo on a
		// 1000-wide screen becomes 200x100, then is centred.
		float ratio = logoSprite.getWidth() / logoSprite.getHeight();
		logoSprite.setSize(g.screenWidth / 5f, (g.screenWidth / 5f) / ratio);
		logoSprite.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		logoSprite
				.setPosition(g.screenWidth / 2f - logoSprite.getWidth() / 2,
						g.screenHeight / 2f - logoSprite.getHeight() / 2);

		// load() only queues a file; nothing is read until update() runs in render(). Each path
		// and type must match the later get() call exactly, as with MainMenu's
		// "img/background/sky.png" as Texture.
		g.asset.load("fonts/font-green.png",Texture.class);
		g.asset.load("fonts/font-yellow.png",Texture.class);
		g.asset.load("fonts/font-maron.png",Texture.class);
		g.asset.load("fonts/font-purple.png",Texture.class);
		g.asset.load("fonts/font-white.png",Texture.class);
		g.asset.load("fonts/font-white-black.png",Texture.class);
		g.asset.load("fonts/font2.png",Texture.class);
		g.asset.load("fonts/font.png",Texture.class);
		g.asset.load("img/birds/1.png",Texture.class);
		g.asset.load("img/birds/2.png",Texture.class);
		g.asset.load("img/birds/3.png",Texture.class);
		g.asset.load("img/birds/4.png",Texture.class);
		g.asset.load("img/birds/5.png",Texture.class);
		g.asset.load("img/birds/99.png",Texture.class);
		g.asset.load("img/birds/100.png",Texture.class);
		g.asset.load("img/mark.png",Texture.class);
		g.asset.load("img/arrow-circle.png",Texture.class);
		g.asset.load("img/arrow-circle2.png",Texture.class);
		g.asset.load("img/arrow-head.png",Texture.class);
		g.asset.load("img/background/sky.png",Texture.class);
		g.asset.load("img/background/sky2.png",Texture.class);
		g.asset.load("img/background/sky3.png",Texture.class);
		g.asset.load("img/background/sky4.png",Texture.class);
		g.asset.load("img/background/city-skyline.png",Texture.class);
		g.asset.load("img/background/trees.png",Texture.class);
		g.asset.load("img/background/board-sign1.png",Texture.class);
		g.asset.load("img/background/board-sign2.png",Texture.class);
		g.asset.load("img/background/board-sign3.png",Texture.class);
		g.asset.load("img/background/sunlight.png",Texture.class);
		g.asset.load("img/background/cloud1.png",Texture.class);
		g.asset.load("img/background/cloud2.png",Texture.class);
		g.asset.load("img/background/cloud3.png",Texture.class);
		g.asset.load("img/background/cloud4.png",Texture.class);
		g.asset.load("img/background/raylight.png",Texture.class);
		g.asset.load("img/background/sunlight.png",Texture.class);
		g.asset.load("img/ui/buttons/button-pause1.png",Texture.class);
		g.asset.load("img/ui/buttons/button-pause2.png",Texture.class);
		g.asset.load("img/ui/buttons/button-level1.png",Texture.class);
		g.asset.load("img/ui/buttons/button-level2.png",Texture.class);
		g.asset.load("img/ui/buttons/button-restart1.png",Texture.class);
		g.asset.load("img/ui/buttons/button-restart2.png",Texture.class);
		g.asset.load("img/ui/buttons/button-next-level1.png",Texture.class);
		g.asset.load("img/ui/buttons/button-next-level2.png",Texture.class);
		g.asset.load("img/ui/buttons/button-level-update1.png",Texture.class);
		g.asset.load("img/ui/buttons/button-level-update2.png",Texture.class);
		g.asset.load("img/ui/buttons/button-sound-on1.png",Texture.class);
		g.asset.load("img/ui/buttons/button-sound-on2.png",Texture.class);
		g.asset.load("img/ui/buttons/button-sound-off1.png",Texture.class);
		g.asset.load("img/ui/buttons/button-sound-off2.png",Texture.class);
		g.asset.load("img/ui/buttons/button-rate1.png",Texture.class);
		g.asset.load("img/ui/buttons/button-rate2.png",Texture.class);
		g.asset.load("img/ui/buttons/button-play1.png",Texture.class);
		g.asset.load("img/ui/buttons/button-play2.png",Texture.class);
		g.asset.load("img/ui/buttons/button-ok1.png",Texture.class);
		g.asset.load("img/ui/buttons/button-ok2.png",Texture.class);
		g.asset.load("img/ui/buttons/button-cancel1.png",Texture.class);
		g.asset.load("img/ui/buttons/button-cancel2.png",Texture.class);
		g.asset.load("img/ui/buttons/button-more1.png",Texture.class);
		g.asset.load("img/ui/buttons/button-more2.png",Texture.class);
		g.asset.load("img/background/shadow-screen.png",Texture.class);
		g.asset.load("img/ui/title.png",Texture.class);
		g.asset.load("img/black.png",Texture.class);
		g.asset.load("img/ui/star-gold.png",Texture.class);
		g.asset.load("img/ui/star-black.png",Texture.class);
		g.asset.load("img/ui/level-box.png",Texture.class);
		g.asset.load("img/ui/level-box-locked.png",Texture.class);
		g.asset.load("fonts/level-font.png",Texture.class);
		g.asset.load("img/ui/nav-arrow.png",Texture.class);
		g.asset.load("img/birds-shadow.png",Texture.class);
		g.asset.load("img/howtoplay/objective.png",Texture.class);
		g.asset.load("img/howtoplay/level1-1.png",Texture.class);
		g.asset.load("img/howtoplay/level1-2.png",Texture.class);
		g.asset.load("img/howtoplay/level1-3.png",Texture.class);
		// Sound assets are loaded fully into memory for short effects.
		g.asset.load("sounds/tnt.wav",Sound.class);
		g.asset.load("sounds/bubble.wav",Sound.class);
		g.asset.load("sounds/finish.wav",Sound.class);
		g.asset.load("sounds/star.wav",Sound.class);
		g.asset.load("sounds/rocket.mp3",Sound.class);
		g.asset.load("sounds/explosion.mp3",Sound.class);
		g.asset.load("sounds/wall-colided.wav",Sound.class);
		g.asset.load("sounds/birds/talk1.wav",Sound.class);
		g.asset.load("sounds/birds/talk2.wav",Sound.class);
		g.asset.load("sounds/birds/talk3.wav",Sound.class);
		g.asset.load("sounds/birds/scream1.wav",Sound.class);
		g.asset.load("sounds/birds/scream2.wav",Sound.class);
		g.asset.load("sounds/birds/scream3.wav",Sound.class);
		g.asset.load("sounds/birds/scream4.wav",Sound.class);
		g.asset.load("sounds/birds/scream5.wav",Sound.class);
		g.asset.load("sounds/birds/scream6.wav",Sound.class);
		g.asset.load("sounds/birds/scream7.wav",Sound.class);
		g.asset.load("sounds/birds/scream8.wav",Sound.class);
		g.asset.load("sounds/birds/sonicboom.wav",Sound.class);
		// Queued as Music, the type MainMenu passes to get() for this track.
		g.asset.load("sounds/musics/carnivalrides.mp3",Music.class);
		g.asset.load("sounds/musics/Riverside Ride.mp3",Music.class);

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
		// Game.setScreen calls hide() on the old screen, so this screen's resources go as soon as
		// MainMenu is set.
		dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
		logoSprite.getTexture().dispose();
		font.dispose();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.5f, 0.1f, 0.5f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Each update() loads part of the queue and returns true only when everything is done.
		// Game.setScreen then calls this screen's hide(), which disposes it.
		if (g.asset.update()) {
			((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu(g));
		} else {

			batch.begin();

			logoSprite.draw(batch);
			// getProgress() runs from 0 to 1, and the int cast drops the fraction: 0.456 shows "45
			// %". On an 800-wide screen the text sits near the bottom left at (20, 40).
			font.draw(
					batch,
					"Loading : " + (int) (g.asset.getProgress() * 100) + " %",
					0 + g.screenWidth / 40f, 0 + g.screenWidth / 20f);

			batch.end();
		}
	}
}
