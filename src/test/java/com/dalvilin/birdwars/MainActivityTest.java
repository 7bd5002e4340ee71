/*
 * Checks how the activity lays out the game view and its banner, and how it paces interstitial
 * loads. Each test starts a fresh GameHost, which sets the activity up and draws frames through
 * its graphics. An interstitial answers a load later, on the main looper, so a test idles that
 * looper before it reads loadedInterPerSession. Straight after setup, that counter already reads
 * 1.
 */
package com.dalvilin.birdwars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dalvilin.birdwars.screen.LevelMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private GameHost host;
	private MainActivity activity;

	@Before
	public void start() {
		host = new GameHost();
		activity = host.activity;
	}

	/**
	 * Runs what was posted to the main looper, where a load's answer arrives; without it the
	 * counter would not yet show the last load.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void goesFullscreenWithGameAndBannerAndShowsTheInterstitialOnceReceived() {
		int flags = activity.getWindow().getAttributes().flags;
		// Masks the window flags so only the fullscreen bit is compared, whatever other flags are
		// set.
		assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		RelativeLayout layout = (RelativeLayout) activity.gameView.getParent();
		// The game view is the first child and the banner the second, so the banner is drawn over
		// the game.
		assertEquals(2, layout.getChildCount());
		assertSame(activity.gameView, layout.getChildAt(0));
		assertSame(activity.adView, layout.getChildAt(1));
		// getRules is indexed by the verb constants, and a set boolean rule holds
		// RelativeLayout.TRUE, which puts the banner in the bottom-right corner.
		int[] rules = ((RelativeLayout.LayoutParams) activity.adView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(1, activity.loadedInterPerSession);
	}

	@Test
	public void gameHidesAndShowsTheBanner() {
		host.load();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		// This tap opens the level menu, which hides the banner; BACK returns to the main menu and
		// shows the banner again.
		host.tap(400, 280);
		assertTrue(host.screen() instanceof LevelMenu);
		assertEquals(View.GONE, activity.adView.getVisibility());
		host.back();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void loadsInterstitialsWhileFewerThanFiveWereReceived() {
		// Six show calls, each followed by idling, leave the counter at 5, not 7: loading stops
		// once five ads were received.
		for (int i = 0; i < 6; i++) {
			activity.showInterstitial();
			idle();
		}
		assertEquals(5, activity.loadedInterPerSession);
	}

	@Test
	public void retriesAFailedLoadUntilTheUserLeavesThroughAnAd() {
		// A failed load brings one retry, taking the count from 1 to 2; after onLeaveApplication a
		// further failure loads nothing. The ad and error arguments are passed as null here.
		activity.onFailedToReceiveAd(null, null);
		idle();
		assertEquals(2, activity.loadedInterPerSession);
		activity.onLeaveApplication(null);
		activity.onFailedToReceiveAd(null, null);
		idle();
		assertEquals(2, activity.loadedInterPerSession);
	}

	@Test
	public void stopsRetryingOnceDestroyed() {
		// Pause, stop and destroy run while another thread keeps drawing, as a GL thread would;
		// after destroy a failed load brings no retry, and the count stays at 1.
		host.whileDrawing(() -> host.controller.pause().stop().destroy());
		activity.onFailedToReceiveAd(null, null);
		idle();
		assertEquals(1, activity.loadedInterPerSession);
	}
}
