/*
 * Checks that the how-to-play page sizes its two fonts to the screen: once the game has loaded,
 * the title measures a quarter and the prompt a sixth of screenWidth, each within one pixel.
 */
package com.dalvilin.birdwars.howtoplay;

import static org.junit.Assert.assertEquals;

import com.dalvilin.birdwars.GameHost;
import com.dalvilin.birdwars.MyGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToPlayImageTest {
	@Test
	public void titleAndPromptSpanAQuarterAndASixthOfTheWidth() {
		GameHost host = new GameHost();
		host.load();
		MyGame game = host.game();
		HowToPlayImage image = new HowToPlayImage(game, 1, 3, true);
		assertEquals(game.screenWidth / 4, image.font.getBounds("How to Play").width, 1);
		assertEquals(game.screenWidth / 6, image.font2.getBounds("Tap to continue").width, 1);
	}
}
