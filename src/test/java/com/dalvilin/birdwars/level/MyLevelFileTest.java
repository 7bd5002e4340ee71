/*
 * Exercises the level save in local storage at bin/level.json, a file that holds Base64 text of a
 * JSON array of levels tagged "level". Each test points Gdx.files at the Robolectric app's files
 * directory, then reads results back through fresh MyLevelFile objects. saveLevels writes older,
 * shorter saves in the same format, so the tests can check how later levels are appended and
 * unlocked.
 */
package com.dalvilin.birdwars.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyLevelFileTest {
	private File save;

	@Before
	public void files() {
		Context app = RuntimeEnvironment.getApplication();
		// AndroidFiles resolves local paths against the given directory, so
		// local("bin/level.json") and the File built on the next line name the same file.
		Gdx.files = new AndroidFiles(app.getAssets(), app.getFilesDir().getAbsolutePath());
		save = new File(app.getFilesDir(), "bin/level.json");
	}

	/**
	 * Writes a save of count levels: every level but the last has 3 stars and is open; the last
	 * has lastStars and is locked unless lastOpen is set.
	 */
	private void saveLevels(int count, boolean lastOpen, int lastStars) {
		Array<MyLevelFile.LevelClass> levels = new Array<>();
		for (int i = 1; i <= count; i++)
			levels.add(new MyLevelFile.LevelClass(i, i == count ? lastStars : 3, i == count && !lastOpen));
		Json json = new Json();
		// Registers "level" as the tag for LevelClass, so each entry carries that tag, then
		// Base64-encodes the pretty-printed array.
		json.addClassTag("level", MyLevelFile.LevelClass.class);
		Gdx.files.local("bin/level.json").writeString(Base64Coder.encodeString(json.prettyPrint(levels)), false);
	}

	@Test
	public void firstRunSavesTwentyLevelsWithOnlyTheFirstOpen() throws Exception {
		Array<MyLevelFile.LevelClass> levels = new MyLevelFile().readLevels();
		// Decodes the raw file apart from the game code, which shows the save is Base64 of a JSON
		// array.
		String json = new String(Base64.getDecoder().decode(Files.readAllBytes(save.toPath())), StandardCharsets.UTF_8);
		assertTrue(json.trim().startsWith("["));
		assertEquals(20, levels.size);
		for (MyLevelFile.LevelClass level : levels) {
			assertEquals(0, level.stars);
			// On a fresh save only level 1 is open, and all 20 levels start with no stars.
			assertEquals(level.level != 1, level.locked);
		}
	}

	@Test
	public void starsOnlyRiseAndTheNextLevelOpens() {
		// A later, lower score leaves the stored 2 stars in place; winning level 3 opens level 4
		// (index 3) but not level 5 (index 4).
		new MyLevelFile().updateLevel(3, 2);
		new MyLevelFile().updateLevel(3, 1);
		Array<MyLevelFile.LevelClass> levels = new MyLevelFile().readLevels();
		assertEquals(2, levels.get(2).stars);
		assertFalse(levels.get(3).locked);
		assertTrue(levels.get(4).locked);
	}

	@Test
	public void levelsAddedLaterAreAppendedAndOpenAfterAWonLastLevel() {
		// An 18-level save whose last level is open with one star grows to 20 levels. The old
		// stars survive, level 19 opens because level 18 was won, and level 20 stays locked.
		saveLevels(18, true, 1);
		Array<MyLevelFile.LevelClass> levels = new MyLevelFile().readLevels();
		assertEquals(20, levels.size);
		assertEquals(3, levels.get(0).stars);
		assertFalse(levels.get(18).locked);
		assertTrue(levels.get(19).locked);
		assertEquals(20, new MyLevelFile().getTotalLevels());
	}

	@Test
	public void levelsAddedLaterStayLockedWhileTheLastLevelIsUnwon() {
		// With no stars on level 18, level 19 stays locked whether level 18 itself was open or
		// locked.
		saveLevels(18, true, 0);
		assertTrue(new MyLevelFile().readLevels().get(18).locked);
		saveLevels(18, false, 0);
		assertTrue(new MyLevelFile().readLevels().get(18).locked);
	}
}
