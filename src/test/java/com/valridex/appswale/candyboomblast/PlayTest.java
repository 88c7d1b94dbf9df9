/*
 * Plays levels through touches or by placing cells and bullets directly, then checks shots, stars,
 * score and each cell type's effect. Screen numbers: 4 playing, 6 lost, 8 level select, 9 level
 * complete, 10 game complete, 11 paused. play leaves only the cells a test places, and hit parks a
 * bullet on a cell so the next frame resolves that cell.
 */
package com.valridex.appswale.candyboomblast;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest extends GameHarness {

	void drag() {
		// Pulling down and left behind the cannon aims the shot up and to the right, as the next
		// test checks.
		touch(ACTION_DOWN, -0.675f, -0.5f);
		touch(ACTION_MOVE, -0.7f, -0.5625f);
		touch(ACTION_UP, -0.725f, -0.625f);
	}

	@Test
	public void levelSelectPagesStartsUnlockedLevelsAndGoesBack() {
		frames(62);
		tap(0.8f, 0);
		assertEquals(8, screen());
		tap(-0.7f, 0);
		// Left on page 0 stays at 0 and nine right taps stop at 8, so the page is kept within
		// 0..8.
		assertEquals(0, game.levelPage);
		for (int i = 0; i < 9; i++)
			tap(0.7f, 0);
		assertEquals(8, game.levelPage);
		tap(-0.7f, 0);
		assertEquals(7, game.levelPage);
		game.levelPage = 0;
		// A tap at (0, 0.3) changes nothing while only one level is open, whereas (-0.31, 0.3)
		// starts level 0.
		tap(0, 0.3f);
		assertEquals(8, screen());
		tap(-0.31f, 0.3f);
		assertEquals(4, screen());
		assertEquals(0, game.level);
		assertEquals(LevelLayouts.shots[0], game.shotsLeft);
		SoundManager.screen = 8;
		tap(0.89f, -0.8f);
		assertEquals(2, screen());
	}

	@Test
	public void dragBehindTheCannonTurnsItAndFires() {
		restart(0);
		touch(ACTION_DOWN, -0.675f, -0.5f);
		touch(ACTION_MOVE, -0.7f, -0.5625f);
		// While dragging, the cannon turns but no shot is spent; letting go spends one.
		assertTrue(game.bullets[0].angle < 0);
		assertEquals(LevelLayouts.shots[0], game.shotsLeft);
		touch(ACTION_UP, -0.725f, -0.625f);
		assertEquals(LevelLayouts.shots[0] - 1, game.shotsLeft);
		assertTrue(game.bullets[0].vx > 0 && game.bullets[0].vy > 0);
		// 90 frames give the shot time to reach level 0's bubbles, and a hit keeps all three
		// stars.
		frames(90);
		assertTrue(game.bubblesPopped > 0);
		assertEquals(3, game.stars);
	}

	@Test
	public void dragInFrontOfTheCannonDoesNotFire() {
		restart(0);
		fire(-0.3f, 0);
		assertEquals(LevelLayouts.shots[0], game.shotsLeft);
		assertEquals(-100, game.bullets[0].y, 0);
	}

	@Test
	public void aMissedShotCostsAStarAtTheNextShot() {
		restart(0);
		// This shot pops nothing, and the star is taken only when the next drag fires.
		fire(-0.62f, -0.42f);
		frames(40);
		assertEquals(0, game.bubblesPopped);
		assertEquals(3, game.stars);
		drag();
		assertEquals(2, game.stars);
	}

	@Test
	public void plainBubblesPopAndScoreMoreForEachFurtherPop() {
		play(0);
		cell(0, 0).type = 1;
		cell(0, 2).type = 1;
		hit(0, 0, 0);
		// The first pop scores 10 and the second adds 15 to 19 more, so later pops are worth more,
		// with some spread.
		frames(1);
		assertEquals(0, cell(0, 0).type);
		assertEquals(10, game.score);
		hit(0, 0, 2);
		frames(1);
		assertTrue(game.score >= 25 && game.score <= 29);
		assertEquals(2, game.bubblesPopped);
		assertEquals(2, game.totalBlasted);
	}

	@Test
	public void crossAndBlockCellsSendOutItemsThatPopWhatTheyMeet() {
		play(0);
		// Type 2 (cross) at (3, 8) and type 11 (block) at (5, 2) send out items. Fifteen frames is
		// enough: three rows up is 0.39, about 8 frames at 0.05, and four columns across is 0.28,
		// about 9 frames at 0.03.
		cell(3, 8).type = 2;
		cell(3, 12).type = 1;
		cell(0, 8).type = 1;
		cell(5, 2).type = 11;
		cell(2, 2).type = 1;
		hit(0, 3, 8);
		frames(1);
		assertEquals(0, cell(3, 8).type);
		hit(0, 5, 2);
		frames(15);
		assertEquals(0, cell(3, 12).type);
		assertEquals(0, cell(0, 8).type);
		assertEquals(0, cell(5, 2).type);
		assertEquals(0, cell(2, 2).type);
	}

	@Test
	public void metalFadesTheBulletAndStays() {
		play(0);
		cell(2, 2).type = 3;
		hit(0, 2, 2);
		frames(1);
		assertEquals(3, cell(2, 2).type);
		// Metal leaves the cell in place and sets hitTimer to 10 for Bullet to count down.
		assertEquals(10, game.bullets[0].hitTimer);
	}

	@Test
	public void spongeBouncesTheBulletAndParksItAfterSixBounces() {
		play(0);
		cell(2, 2).type = 6;
		// Cell (2, 2) sits at (-0.02, 0.65), so the ball starts just below it and rises into it;
		// the bounce flips vy, keeps vx and sets the sponge's state to 53.
		game.bullets[0].launch(-0.02f, 0.6f, 0.01f, 0.03f);
		frames(1);
		assertTrue(game.bullets[0].vy < 0);
		assertEquals(0.01f, game.bullets[0].vx, 0);
		assertEquals(53, cell(2, 2).state);
		assertEquals(6, cell(2, 2).type);
		game.bullets[0].launch(-0.02f, 0.6f, 0.01f, 0.03f);
		// With five bounces already counted, the sixth parks the bullet at -100.
		game.bullets[0].bounces = 5;
		frames(1);
		assertEquals(-100, game.bullets[0].x, 0);
	}

	@Test
	public void onLevels22And39BouncesOnlyReverseVx() {
		for (int level : new int[] { 22, 39 }) {
			play(level);
			cell(2, 2).type = 6;
			game.bullets[0].launch(-0.02f, 0.6f, 0.01f, 0.03f);
			frames(1);
			// On these two levels a bounce flips vx instead, so the ball keeps rising.
			assertEquals(-0.01f, game.bullets[0].vx, 0);
			assertTrue(game.bullets[0].vy > 0);
		}
	}

	@Test
	public void triShotAndFireShotChangeTheNextShotOnly() {
		play(0);
		// Type 4 (tri-shot): the next drag fires three bullets on different paths.
		cell(1, 1).type = 4;
		hit(0, 1, 1);
		frames(1);
		assertEquals(0, cell(1, 1).type);
		for (Bullet bullet : game.bullets)
			bullet.launch(-100, -100, 0, 0);
		drag();
		assertEquals(3, game.activeBullets);
		assertNotEquals(game.bullets[1].vx, game.bullets[2].vx, 0);
		assertTrue(game.bullets[2].vy > 0);
		for (Bullet bullet : game.bullets)
			bullet.launch(-100, -100, 0, 0);
		// Type 9 (fire) sets SoundManager.shotMode to 10 for the next shot, and the touch down
		// after that shot sets it back to 0.
		cell(1, 3).type = 9;
		hit(0, 1, 3);
		frames(1);
		// Bullet 0 is parked first, so no ball is in flight when the drag starts.
		game.bullets[0].launch(-100, -100, 0, 0);
		drag();
		assertEquals(1, game.activeBullets);
		assertEquals(10, SoundManager.shotMode);
		game.bullets[0].launch(-100, -100, 0, 0);
		touch(ACTION_DOWN, -0.675f, -0.5f);
		assertEquals(0, SoundManager.shotMode);
	}

	@Test
	public void softAndExtraLifeCellsClear() {
		play(0);
		// Type 5 (soft) clears and fades the bullet; type 8 (extra life) clears, adds a life and
		// does not count as a popped bubble.
		cell(1, 1).type = 5;
		cell(1, 5).type = 8;
		hit(0, 1, 1);
		frames(1);
		assertEquals(0, cell(1, 1).type);
		assertEquals(10, game.bullets[0].hitTimer);
		hit(0, 1, 5);
		frames(1);
		assertEquals(0, cell(1, 5).type);
		assertEquals(1, game.extraLives);
		assertEquals(0, game.bubblesPopped);
	}

	@Test
	public void frostFreezesNeighboursAndABombBlastsFiveByFive() {
		play(0);
		// Type 7 (frost) turns bubbles in the 3×3 around it into ice (12) and leaves (3, 5), two
		// columns away, alone.
		cell(3, 3).type = 7;
		cell(2, 2).type = 1;
		cell(4, 4).type = 1;
		cell(3, 5).type = 1;
		hit(0, 3, 3);
		frames(1);
		assertEquals(0, cell(3, 3).type);
		assertEquals(12, cell(2, 2).type);
		assertEquals(12, cell(4, 4).type);
		assertEquals(1, cell(3, 5).type);

		// Type 10 (bomb) clears bubbles up to two cells away, (1, 12) and (5, 8) being corners of
		// the 5×5, but keeps metal at (3, 11) and the bubble at (0, 10), three rows up.
		cell(3, 10).type = 10;
		cell(1, 12).type = 1;
		cell(5, 8).type = 1;
		cell(3, 11).type = 3;
		cell(0, 10).type = 1;
		hit(0, 3, 10);
		frames(1);
		assertEquals(0, cell(3, 10).type);
		assertEquals(0, cell(1, 12).type);
		assertEquals(0, cell(5, 8).type);
		assertEquals(3, cell(3, 11).type);
		assertEquals(1, cell(0, 10).type);
		assertEquals(game.explosionFrames.length - 1, game.explosions[0].frame);
	}

	@Test
	public void topButtonsRestartPauseAndOpenLevels() {
		restart(7);
		game.shotsLeft = 2;
		game.score = 50;
		// Top bar buttons, all at y 0.82: restart at -0.92, levels at -0.72 and pause at -0.52.
		tap(-0.92f, 0.82f);
		assertEquals(LevelLayouts.shots[7], game.shotsLeft);
		assertEquals(0, game.score);
		game.shotsLeft = 5;
		tap(-0.52f, 0.82f);
		assertEquals(11, screen());
		// Resume keeps the level's state, shotsLeft included.
		tap(0, -0.37f);
		assertEquals(4, screen());
		assertEquals(5, game.shotsLeft);
		tap(-0.72f, 0.82f);
		assertEquals(8, screen());
		// Level 7 opens level select on page 1.
		assertEquals(1, game.levelPage);
	}

	@Test
	public void goalButtonEndsTheLevelOnceTheGoalIsMet() {
		restart(0);
		// The goal button does nothing until bubblesPopped reaches bubbleGoal.
		tap(0.78f, -0.9f);
		assertEquals(4, screen());
		game.bubblesPopped = game.bubbleGoal;
		tap(0.78f, -0.9f);
		assertEquals(9, screen());
	}

	@Test
	public void meetingTheGoalCompletesTheLevelAndNextPlaysTheNext() {
		restart(0);
		game.bubblesPopped = game.bubbleGoal;
		game.shotsLeft = 0;
		// One frame with no shots left and the goal met completes level 0, opening level 1
		// (unlockedLevels 2) with all three stars.
		frames(1);
		assertEquals(9, screen());
		assertEquals(2, game.unlockedLevels);
		assertEquals(3, game.stars);
		frames(30);
		tap(0, -0.37f);
		assertEquals(4, screen());
		assertEquals(1, game.level);
		assertEquals(LevelLayouts.shots[1], game.shotsLeft);
	}

	@Test
	public void runningOutOfShotsShortOfTheGoalLosesOnceTheShotLands() {
		restart(8);
		game.bubblesPopped = game.bubbleGoal - 1;
		game.shotsLeft = 0;
		// A ball still in play holds off the loss; once it is parked, the next frame shows the
		// lose screen.
		game.bullets[0].launch(0, 0, 0, 0);
		frames(1);
		assertEquals(4, screen());
		game.bullets[0].launch(-100, -100, 0, 0);
		frames(1);
		assertEquals(6, screen());
		// On the lose screen, (0.25, -0.37) retries the same level and (-0.25, -0.37) opens level
		// select.
		tap(0.25f, -0.37f);
		assertEquals(4, screen());
		assertEquals(8, game.level);
		assertEquals(LevelLayouts.shots[8], game.shotsLeft);
		game.shotsLeft = 0;
		frames(1);
		tap(-0.25f, -0.37f);
		assertEquals(8, screen());
		assertEquals(1, game.levelPage);
	}

	@Test
	public void finishingTheLastLevelCompletesTheGame() {
		// 53 is the last of the 54 levels.
		restart(53);
		game.bubblesPopped = game.bubbleGoal;
		game.shotsLeft = 0;
		frames(1);
		assertEquals(10, screen());
	}

	@Test
	public void everyLevelsGoalCanBeMetByBubblesThatFrostCannotReach() {
		assertEquals(54, LevelLayouts.layouts.length);
		boolean[] seen = new boolean[12];
		for (int level = 0; level < 54; level++) {
			String[] rows = LevelLayouts.layouts[level];
			assertEquals(7, rows.length);
			int bubbles = 0;
			for (int i = 0; i < 7; i++) {
				assertEquals(17, rows[i].length());
				for (int j = 0; j < 17; j++) {
					int type = Character.digit(rows[i].charAt(j), 16);
					assertTrue(type >= 0 && type <= 11);
					seen[type] = true;
					boolean frosted = false;
					// Scans the 3×3 around each cell, clipped at the grid's edges, for frost
					// ('7'); a bubble next to frost turns to ice, so only bubbles out of its reach
					// count toward the goal.
					for (int k = Math.max(0, i - 1); k < Math.min(7, i + 2); k++)
						for (int l = Math.max(0, j - 1); l < Math.min(17, j + 2); l++)
							frosted |= rows[k].charAt(l) == '7';
					if (type == 1 && !frosted)
						bubbles++;
				}
			}
			assertTrue(LevelLayouts.shots[level] > 0);
			assertTrue("level " + level, LevelLayouts.goals[level] <= bubbles);
		}
		// Types 1 to 11 each appear in some level; 12 (ice) never appears in a layout, as the
		// range check above requires.
		for (int type = 1; type <= 11; type++)
			assertTrue("type " + type, seen[type]);
	}
}
