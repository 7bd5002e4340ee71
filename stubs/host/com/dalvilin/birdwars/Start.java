// The start command's host, on the test class path only: it starts the game under Robolectric
// through GameHost, shows the loading screen until the main menu opens, then applies the steps in
// the system property "steps" (tap X Y, drag X1 Y1 X2 Y2, back, frames N, pause, resume, in the
// game's 800 x 480 pixels, y from the top), drawing frames 60 a second as a phone does. After each
// it prints which screen shows, the play state, any activity started and whether the activity is
// finishing.
package com.dalvilin.birdwars;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvilin.birdwars.screen.Splash;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
	private GameHost host;

	@Test
	public void start() {
		host = new GameHost();
		host.pace();
		host.frame();
		report("start");
		host.load();
		report("loaded");
		Scanner steps = new Scanner(System.getProperty("steps", "").replace(',', ' '));
		while (steps.hasNext()) {
			String step = steps.next();
			switch (step) {
			case "tap":
				host.tap(steps.nextFloat(), steps.nextFloat());
				break;
			case "drag":
				host.drag(steps.nextFloat(), steps.nextFloat(), steps.nextFloat(), steps.nextFloat());
				break;
			case "back":
				host.back();
				break;
			case "frames":
				host.frames(steps.nextInt());
				break;
			case "pause":
				host.pause();
				break;
			case "resume":
				host.resume();
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			report(step);
		}
	}

	private void report(String step) {
		MyGame game = host.game();
		String screen = game.getScreen().getClass().getSimpleName();
		if (game.getScreen() instanceof Splash)
			screen += " \"Loading : " + (int) (game.asset.getProgress() * 100) + " %\"";
		Intent started = shadowOf(host.activity).getNextStartedActivity();
		System.out.println("[start] " + step + ": screen=" + screen + " playState=" + game.playState
				+ " started=" + (started == null ? "none" : started.getAction() + " " + started.getData())
				+ " finishing=" + host.activity.isFinishing());
	}
}
