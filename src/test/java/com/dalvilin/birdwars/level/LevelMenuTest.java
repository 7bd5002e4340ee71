/*
 * Drives the level menu through GameHost taps. Before each test, the save file records level 1 as
 * won with two stars, and the main menu's play tap opens the menu. The box group is found as the
 * first actor of the stage that is the first processor of the input multiplexer, and the tests
 * check box order, stars, locks, paging and taps.
 */
package com.dalvilin.birdwars.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalvilin.birdwars.GameHost;
import com.dalvilin.birdwars.MyGame;
import com.dalvilin.birdwars.screen.LevelMenu;
import com.dalvilin.birdwars.screen.MainMenu;
import com.dalvilin.birdwars.screen.Play;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelMenuTest {
	private GameHost host;
	private Group boxes;

	@Before
	public void openLevelMenuWithLevelOneWon() {
		host = new GameHost();
		host.load();
		// Winning level 1 with 2 stars opens level 2 and leaves level 3 locked, which the lock
		// checks below rely on.
		new MyLevelFile().updateLevel(1, 2);
		host.tap(400, 280);
		// Reaches the menu's stage through the input processor the screen installed; this depends
		// on the stage being the first processor and the box group the stage's first actor.
		Stage stage = (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(0);
		boxes = (Group) stage.getRoot().getChildren().get(0);
	}

	private LevelBox box(int level) {
		// Levels count from 1 while children count from 0, so level n is child n - 1.
		return (LevelBox) boxes.getChildren().get(level - 1);
	}

	@Test
	public void showsABoxPerSavedLevelWithStarsAndLocks() {
		assertEquals(20, boxes.getChildren().size);
		assertEquals(20, host.game().totalLevel);
		for (Actor actor : boxes.getChildren())
			assertEquals(boxes.getChildren().indexOf(actor, true) + 1, ((LevelBox) actor).level);
		assertEquals(2, box(1).stars);
		assertFalse(box(2).locked);
		assertTrue(box(3).locked);
		// Box 16 lies near x 800, one 800-pixel page to the right of the first page, within 40
		// pixels.
		assertEquals(800, box(16).getX(), 40);
	}

	@Test
	public void arrowsPageAndLeaveFromTheFirstPage() {
		// The right arrow slides the group to x -800 over several frames, and a second right tap
		// leaves it there. The left arrow slides it back to 0, and on the first page the left
		// arrow leaves for the main menu.
		host.tap(733, 413);
		assertTrue(host.framesUntil(() -> boxes.getX() == -800));
		host.tap(733, 413);
		host.frames(5);
		assertEquals(-800, boxes.getX(), 0);
		host.tap(67, 413);
		assertTrue(host.framesUntil(() -> boxes.getX() == 0));
		host.tap(67, 413);
		assertTrue(host.screen() instanceof MainMenu);
	}

	@Test
	public void backOpensTheMainMenu() {
		host.back();
		assertTrue(host.screen() instanceof MainMenu);
	}

	@Test
	public void lockedBoxDoesNothingAndUnlockedBoxOpensItsLevel() {
		// Tapping a locked box keeps the menu open; level 1's box opens Play in its how-to-play
		// state.
		host.tap(400, 80);
		assertTrue(host.screen() instanceof LevelMenu);
		host.tap(80, 80);
		assertTrue(host.screen() instanceof Play);
		assertEquals(MyGame.STATE_HOWTOPLAY, host.game().playState);
	}
}
