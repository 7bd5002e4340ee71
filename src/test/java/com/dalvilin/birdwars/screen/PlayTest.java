/*
 * Plays level 1, and levels 13 and 20, through GameHost, with MathUtils' random seeded so the
 * game's random choices repeat from run to run. Helpers move bird bodies directly in world metres
 * and turn metres into the 800 x 480 pixels that taps use; hit stages a single collision on one
 * frame. The tests cover the three-page tutorial, aiming and launching, combo chains and stars,
 * special bird types, the finish and pause overlays, lifecycle pauses and shared textures, reading
 * results back from the save file.
 */
package com.dalvilin.birdwars.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalvilin.birdwars.GameHost;
import com.dalvilin.birdwars.MyGame;
import com.dalvilin.birdwars.bird.Bird;
import com.dalvilin.birdwars.bird.BirdScore;
import com.dalvilin.birdwars.interfaces.Stars;
import com.dalvilin.birdwars.level.MyLevelFile;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private GameHost host;
	private MyGame game;
	private Play play;

	@Before
	public void openLevelOne() {
		host = new GameHost();
		game = host.game();
		// The seed is set before loading, so every random draw the game makes from then on follows
		// the same sequence.
		MathUtils.random.setSeed(7);
		host.load();
		// Opens the level menu, then level 1's box.
		host.tap(400, 280);
		host.tap(80, 80);
		play = (Play) host.screen();
	}

	private void skipHowToPlay() {
		// Draws 40 frames before the first tap, as the tutorial test does, then taps through the
		// three pages.
		host.frames(40);
		for (int i = 0; i < 3; i++)
			host.tap(400, 240);
	}

	private void playing() {
		// The third tutorial tap leads to a prepare state first, so this draws frames until the
		// state reaches play.
		assertTrue(host.framesUntil(() -> game.playState == MyGame.STATE_PLAY));
	}

	private float[] pixels(Vector2 meters) {
		// Maps world metres to pixels with the world origin at the screen centre and y flipped;
		// for x 0, y 0 this gives 400, 240, the point other tests tap.
		return new float[] { (meters.x / game.widthMeter + 0.5f) * GameHost.WIDTH,
				(0.5f - meters.y / game.heightMeter) * GameHost.HEIGHT };
	}

	/** Stops every bird in a row above the centre, out of each other's way, wherever they spawned. */
	private void spread() {
		for (int i = 0; i < play.birdies.size(); i++) {
			// -7.5 + 3i places birds 0, 1 and 2 at x -7.5, -4.5 and -1.5, 3 m above the centre;
			// zero velocity keeps them there for the next frame.
			play.birdies.get(i).getBody().setTransform(-7.5f + 3 * i, 3, 0);
			play.birdies.get(i).getBody().setLinearVelocity(0, 0);
		}
	}

	/** Makes a the launched bird and lays it on b at the centre, the others away, so the next step is one hit. */
	private void hit(Bird a, Bird b) {
		spread();
		// Marks a as launched and the play step as released without any drag, then puts a one bird
		// size to the right of b, so the two meet on the next frame's step.
		a.bs.released = true;
		play.birdStep = Play.BIRD_RELEASED;
		b.getBody().setTransform(0, 0, 0);
		a.getBody().setTransform(game.birdSize, 0, 0);
		host.frame();
	}

	private Actor overlay(Stage stage) {
		return stage.getRoot().getChildren().get(0);
	}

	private MyLevelFile.LevelClass saved(int level) {
		return new MyLevelFile().readLevels().get(level - 1);
	}

	/** Reads a field that its class keeps to its own package. */
	private static Object field(Object of, String name) {
		try {
			Field field = of.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(of);
		} catch (ReflectiveOperationException e) {
			// Turns reflection failures into AssertionError, so a missing field fails the calling
			// test.
			throw new AssertionError(e);
		}
	}

	@Test
	public void howToPlayShowsThreePagesThenTheDayStarts() {
		assertEquals(MyGame.STATE_HOWTOPLAY, game.playState);
		host.frames(40);
		host.tap(400, 240);
		host.tap(400, 240);
		assertEquals(MyGame.STATE_HOWTOPLAY, game.playState);
		host.tap(400, 240);
		assertEquals(MyGame.STATE_PREPARE, game.playState);
		playing();
		assertEquals(3, play.birdies.size());
	}

	@Test
	public void aimedBirdLaunchesAwayFromTheDragAndPassesTheLaunchOn() {
		skipHowToPlay();
		playing();
		Bird a = play.birdies.get(0), b = play.birdies.get(1);
		spread();
		// Puts a 2 m left of the centre and b 2 m right of it, with the third bird left where
		// spread placed it.
		a.getBody().setTransform(-2, 0, 0);
		b.getBody().setTransform(2, 0, 0);
		host.frame();
		float[] from = pixels(a.getBody().getPosition()), to = pixels(b.getBody().getPosition());
		host.tap(from[0], from[1]);
		assertEquals(Play.BIRD_TOUCHED, play.birdStep);
		assertTrue(a.bs.touched);
		// Drags to the mirror of b's point through a, that is away from b; on release a must head
		// toward b, which gives its velocity a positive dot product with the vector from a to b.
		host.drag(from[0], from[1], 2 * from[0] - to[0], 2 * from[1] - to[1]);
		assertEquals(Play.BIRD_RELEASED, play.birdStep);
		assertTrue(a.bs.released);
		Vector2 towardB = b.getBody().getPosition().cpy().sub(a.getBody().getPosition());
		assertTrue(a.getBody().getLinearVelocity().dot(towardB) > 0);
		float speed = a.getBody().getLinearVelocity().len();
		// A tap at the centre while a flies uses the sonic boom and speeds a up.
		host.tap(400, 240);
		assertTrue(play.sonicBoomUsed);
		assertTrue(a.getBody().getLinearVelocity().len() > speed);
		// Once a hits something, a is destroyed and another bird carries the launch on; after
		// that, either day 2 comes or the game ends.
		assertTrue(host.framesUntil(() -> play.totalCollision > 0));
		assertTrue(a.bs.destroy);
		assertTrue(play.birdies.stream().anyMatch(bird -> bird != a && bird.bs.released));
		assertTrue(host.framesUntil(() -> play.day == 2 || game.playState == MyGame.STATE_END_GAME));
	}

	@Test
	public void comboChainClearsTheTargetAndTheLevelWithStarsByDay() {
		// Runs level 1 three times, with day 3, 2 and 1. Clearing on day d saves 4 - d stars, that
		// is 1, 2 and then 3, so each run raises the stored stars and its check sees the new
		// value; level 2 opens each time.
		for (int day = 3; day >= 1; day--) {
			skipHowToPlay();
			playing();
			play.day = day;
			Bird a = play.birdies.get(0), b = play.birdies.get(1), c = play.birdies.get(2);
			// The first hit destroys a, passes the launch to b and brings checkTarget down to 1;
			// the second hit brings it to 0 and ends the level.
			hit(a, b);
			assertTrue(a.bs.destroy);
			assertTrue(b.bs.released);
			assertEquals(1, play.totalCollision);
			assertEquals(1, play.birdTarget[0].checkTarget());
			hit(b, c);
			assertEquals(2, play.totalCollision);
			assertEquals(0, play.birdTarget[0].checkTarget());
			assertEquals(MyGame.STATE_END_GAME, game.playState);
			assertEquals(4 - day, saved(1).stars);
			assertFalse(saved(2).locked);
			// A fresh Play on level 1 restarts the level for the next day value.
			game.setScreen(play = new Play(game, 1));
		}
	}

	@Test
	public void birdOfType99IsDestroyedWhenHitAndNeverPicked() {
		skipHowToPlay();
		playing();
		Bird a = play.birdies.get(0), b = play.birdies.get(1);
		// Type 99 can't be picked by tapping, and when hit it is destroyed without taking over the
		// launch; the hit still counts toward the target.
		b.bs.birdType = 99;
		spread();
		host.frame();
		float[] at = pixels(b.getBody().getPosition());
		host.tap(at[0], at[1]);
		assertFalse(b.bs.touched);
		hit(a, b);
		assertTrue(b.bs.destroy);
		assertFalse(b.bs.released);
		assertEquals(1, play.birdTarget[0].checkTarget());
	}

	@Test
	public void hittingABombBlastsThenFailsTheLevel() {
		skipHowToPlay();
		playing();
		Bird a = play.birdies.get(0), b = play.birdies.get(1);
		// A hit on type 100 starts the blast state, after which the level ends failed and level 2
		// stays locked.
		b.bs.birdType = 100;
		hit(a, b);
		assertEquals(MyGame.STATE_BOMBLAST, game.playState);
		assertTrue(host.framesUntil(() -> game.playState == MyGame.STATE_END_GAME));
		assertTrue(saved(2).locked);
	}

	private void clearLevel() {
		skipHowToPlay();
		playing();
		// Two hits clear level 1's target, as in the combo test; then the helper waits for the
		// finish overlay.
		hit(play.birdies.get(0), play.birdies.get(1));
		hit(play.birdies.get(0), play.birdies.get(1));
		finishShown();
	}

	private void finishShown() {
		assertEquals(MyGame.STATE_END_GAME, game.playState);
		// The overlay slides in and counts as shown once its first actor reaches y 0.
		assertTrue(host.framesUntil(() -> overlay(play.finishStage.stage).getY() == 0));
	}

	@Test
	public void eachGoldStarsBurstStartsOnItsOwnStar() {
		clearLevel();
		// The overlay group's third child is the stars actor; its package-private effect and
		// nextStar fields are read by reflection.
		Stars stars = (Stars) ((Group) overlay(play.finishStage.stage)).getChildren().get(2);
		ParticleEmitter burst = ((ParticleEffect) field(stars, "effect")).getEmitters().first();
		for (int star = 0; star < 3; star++) {
			// Copied into an effectively final local so the lambda can capture it.
			float next = star;
			// For each star, this waits until nextStar equals the star's index and then checks
			// that the burst's x holds still over one more frame, so the burst begins on that star
			// rather than moving there.
			assertTrue(host.framesUntil(() -> (Float) field(stars, "nextStar") == next));
			float x = burst.getX();
			host.frame();
			assertEquals(burst.getX(), x, 0.01f);
		}
	}

	@Test
	public void clearedLevelOffersTheNextLevel() {
		clearLevel();
		// The next-level button opens Play on level 2.
		host.tap(550, 286);
		assertEquals(2, ((Play) host.screen()).level);
	}

	@Test
	public void levelFailsWhenTheDaysRunOutAndOffersRestartButNotTheNextLevel() {
		skipHowToPlay();
		playing();
		// Sets the last day and destroys every bird, so one frame ends the level without clearing
		// the target, and no stars are saved.
		play.day = play.totalDay;
		for (Bird bird : play.birdies)
			bird.bs.destroy = true;
		host.frame();
		finishShown();
		assertEquals(0, saved(1).stars);
		// A tap at 410, 286 leaves the same Play showing; one at 475, 286 replaces it with a new
		// Play on level 1.
		host.tap(410, 286);
		assertEquals(play, host.screen());
		host.tap(475, 286);
		assertTrue(host.screen() != play);
		assertEquals(1, ((Play) host.screen()).level);
	}

	@Test
	public void lastLevelOffersTheUpdatePageAndTheLevelMenu() {
		// With totalLevel lowered to 1, level 1 is the last, so the button that would open the
		// next level opens the store details page instead, and 250, 286 returns to the level menu.
		game.totalLevel = 1;
		game.setScreen(play = new Play(game, 1));
		clearLevel();
		host.tap(550, 286);
		assertTrue(shadowOf(host.activity).getNextStartedActivity().getDataString().contains("/details?id="));
		host.tap(250, 286);
		assertTrue(host.screen() instanceof LevelMenu);
	}

	@Test
	public void disposingABirdATargetOrAScoreLeavesTheSharedTexturesLoaded() {
		skipHowToPlay();
		playing();
		// libGDX zeroes a texture's handle when the texture is disposed, and the GL used here
		// hands out texture ids from 1, so a nonzero handle means the shared texture is still
		// loaded.
		new Bird(game, play.world, 1, 0).dispose();
		play.birdies.get(0).dispose();
		play.birdTarget[0].dispose();
		new BirdScore(game).dispose();
		for (String file : new String[] { "img/birds/1.png", "img/mark.png", "fonts/font-white.png", "fonts/font2.png" })
			assertTrue(file, game.asset.get(file, Texture.class).getTextureObjectHandle() != 0);
	}

	@Test
	public void pauseButtonFreezesTheGameUntilPlay() {
		skipHowToPlay();
		playing();
		// The pause button freezes the world, so the bird's position is unchanged after ten
		// frames; play at 520, 200 resumes and hides the overlay.
		host.tap(738, 53);
		assertEquals(MyGame.STATE_PAUSED, game.playState);
		assertTrue(overlay(play.pauseStage.stage).isVisible());
		Vector2 at = play.birdies.get(0).getBody().getPosition().cpy();
		host.frames(10);
		assertEquals(at, play.birdies.get(0).getBody().getPosition());
		host.tap(520, 200);
		assertEquals(MyGame.STATE_PLAY, game.playState);
		assertFalse(overlay(play.pauseStage.stage).isVisible());
	}

	@Test
	public void androidPauseKeepsTheStateSavedByThePauseButton() {
		skipHowToPlay();
		playing();
		// Pausing the activity after the pause button has already paused the game must still leave
		// a state that play can resume.
		host.tap(738, 53);
		host.pause();
		host.resume();
		host.tap(520, 200);
		assertEquals(MyGame.STATE_PLAY, game.playState);
	}

	@Test
	public void comboEffectsFollowTheChainFromTheThirdHit() {
		// Level 13 reaches play without tutorial taps; hits 3 to 5 each start
		// comboCollisionEffect[hit - 3], so effects 0, 1 and 2 start in turn.
		game.setScreen(play = new Play(game, 13));
		playing();
		for (int hit = 1; hit <= 5; hit++) {
			hit(play.birdies.get(0), play.birdies.get(1));
			if (hit >= 3)
				assertFalse(play.comboCollisionEffect[hit - 3].isComplete());
		}
	}

	@Test
	public void androidPauseOpensThePauseMenuWithRestartAndLevelMenu() {
		skipHowToPlay();
		playing();
		// An activity pause on its own enters the paused state. After resume the overlay shows,
		// 400, 200 restarts with a new Play, and on that Play the pause button and then 280, 200
		// lead back to the level menu.
		host.pause();
		assertEquals(MyGame.STATE_PAUSED, game.playState);
		host.resume();
		assertTrue(overlay(play.pauseStage.stage).isVisible());
		host.tap(400, 200);
		assertTrue(host.screen() != play);
		play = (Play) host.screen();
		host.tap(738, 53);
		host.tap(280, 200);
		assertTrue(host.screen() instanceof LevelMenu);
	}
}
