/*
 * Gives each test a fresh activity with a ready surface, turns world coordinates into the pixel
 * touches the view receives, and captures System.out so tests can count printed text.
 */
package com.valridex.appswale.candyboomblast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts GameActivity as the phone does (Phone) and drives it in world coordinates. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	GameActivity game;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	PrintStream out = System.out;

	@Before
	public void start() {
		SoundManager.soundEnabled = true;
		// Printed text goes into printed for count; restore puts the real stream back.
		System.setOut(new PrintStream(printed, true));
		game = launch();
	}

	@After
	public void restore() {
		System.setOut(out);
		// Empties what a test added to com.b.a.a.d.paid so it cannot carry into the next test.
		com.b.a.a.d.paid.clear();
	}

	static GameActivity launch() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Calls the surface callbacks by hand, so textures are loaded and the size is 800×480
		// before any frame runs.
		game.renderer.onSurfaceCreated(Phone.gl, null);
		game.renderer.onSurfaceChanged(Phone.gl, 800, 480);
		return game;
	}

	int screen() {
		return SoundManager.screen;
	}

	void frames(int count) {
		Phone.frames(game, count);
	}

	void touch(int action, float x, float y) {
		// Example: world (0, 0) becomes pixel (400, 240) and (-1, 1) becomes (0, 0); y flips
		// because touch y grows downward.
		Phone.touch(game, action, (x / 2 + 0.5f) * 800, (0.5f - y / 2) * 480);
		// Runs work posted to the main thread, such as banner messages, before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Drags from (x, y) and lets go there. */
	void fire(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Plays the level from its start. */
	void restart(int level) {
		game.level = level;
		game.restartLevel();
		SoundManager.screen = 4;
	}

	/** Plays the level from its start, on an empty grid, as if a shot were in flight. */
	void play(int level) {
		restart(level);
		for (Cell[] row : game.grid)
			for (Cell cell : row)
				cell.type = 0;
		// A bubble far from the tests' cells keeps the level open.
		game.grid[6][16].type = 1;
		game.renderer.scoreStep = 10;
	}

	Cell cell(int i, int j) {
		return game.grid[i][j];
	}

	/** Puts bullet x, at rest, on cell (i, j). */
	void hit(int x, int i, int j) {
		// Columns step 0.07 from -0.16 and rows step 0.13 down from 0.91; for example, cell (3, 8)
		// sits at (0.40, 0.52).
		game.bullets[x].launch(-0.16f + 0.07f * j, 0.91f - 0.13f * i, 0, 0);
	}

	int count(String text) {
		// text is matched as a regex; n matches split into n + 1 pieces because limit -1 keeps
		// trailing empty ones.
		return printed.toString().split(text, -1).length - 1;
	}
}
