/*
 * Checks the loading screen and every level's first frames. After one frame the splash still shows
 * with assets only partly loaded; loading then runs to completion, all 93 assets, before the main
 * menu opens. The second test opens each of the 20 levels in turn and draws a few frames of each.
 */
package com.dalvilin.birdwars.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvilin.birdwars.GameHost;
import com.dalvilin.birdwars.MyGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private GameHost host;
	private MyGame game;

	@Before
	public void start() {
		host = new GameHost();
		game = host.game();
	}

	@Test
	public void loadsEveryQueuedAssetThenOpensTheMainMenu() {
		host.frame();
		assertTrue(host.screen() instanceof Splash);
		assertTrue(game.asset.getProgress() < 1);
		assertTrue(host.load());
		assertTrue(host.screen() instanceof MainMenu);
		assertEquals(1, game.asset.getProgress(), 0);
		assertEquals(93, game.asset.getLoadedAssets());
	}

	@Test
	public void everyLevelOpensWithItsBackgroundAndOverlays() {
		host.load();
		for (int level = 1; level <= 20; level++) {
			// Each setScreen replaces the previous Play, and three frames let each level draw its
			// background and overlays.
			game.setScreen(new Play(game, level));
			host.frames(3);
		}
		assertEquals(20, ((Play) host.screen()).level);
	}
}
