/*
 * Taps the main menu's buttons through GameHost and checks what they do to the game's sound flag,
 * the menu music and the activity. Store pages show up as VIEW intents that the activity started,
 * read back through Robolectric's shadow.
 */
package com.dalvilin.birdwars.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvilin.birdwars.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private GameHost host;
	private MainMenu menu;

	@Before
	public void openMenu() {
		host = new GameHost();
		host.load();
		menu = (MainMenu) host.screen();
	}

	private String startedPage() {
		// getNextStartedActivity removes the intent it returns, so each call sees the next one and
		// null once none is left; the exit dialog test relies on that null.
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void playStopsTheMusicAndOpensTheLevelMenu() {
		assertTrue(menu.music.isPlaying());
		host.tap(400, 280);
		assertTrue(host.screen() instanceof LevelMenu);
		assertFalse(menu.music.isPlaying());
	}

	@Test
	public void soundButtonTurnsSoundAndMusicOffAndOn() {
		// The same button toggles: the first tap mutes sound and stops the music, and the second
		// turns both back on.
		host.tap(75, 75);
		assertFalse(host.game().soundOn);
		assertFalse(menu.music.isPlaying());
		host.tap(75, 75);
		assertTrue(host.game().soundOn);
		assertTrue(menu.music.isPlaying());
	}

	@Test
	public void rateAndMoreOpenStorePages() {
		host.tap(725, 75);
		// The rate button opens the app's details page, and the more button opens the developer
		// page.
		assertTrue(startedPage().contains("/details?id="));
		host.tap(400, 100);
		assertTrue(startedPage().contains("/developer?id="));
	}

	@Test
	public void exitDialogOpensOnBackAndCancelsOrExits() {
		// BACK opens the exit dialog, which is drawn on the next frame. While it shows, the rate
		// button beneath it starts nothing until the dialog is cancelled, after which it works
		// again. When the dialog is reopened, its other button finishes the activity.
		host.back();
		host.frame();
		host.tap(400, 30);
		assertTrue(startedPage().contains("/developer?id="));
		host.tap(725, 75);
		assertNull(shadowOf(host.activity).getNextStartedActivity());
		host.tap(300, 290);
		host.tap(725, 75);
		assertTrue(startedPage().contains("/details?id="));
		host.back();
		host.frame();
		host.tap(500, 290);
		assertTrue(host.activity.isFinishing());
	}
}
