package com.valridex.appswale.candyboomblast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;

public class ServicesTest extends GameHarness {

	/**
	 * A win sets popped to the goal and a loss sets it to zero, with no shots left. The one frame
	 * lets the game act on that, and idling the main looper runs whatever it posted before the
	 * asserts.
	 */
	void end(int level, boolean won) {
		restart(level);
		game.bubblesPopped = won ? game.bubbleGoal : 0;
		game.shotsLeft = 0;
		frames(1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void playSignsInOnlyWhenSignedOut() {
		frames(62);
		tap(0.8f, 0);
		assertTrue(game.gamesClient.isSignedIn());
		// Once signed in, a tap must not sign in again, so the sign-in line is counted only once.
		SoundManager.screen = 2;
		tap(0.8f, 0);
		assertEquals(8, screen());
		assertEquals(1, count("games: signed in"));
	}

	@Test
	public void menuAndLostScreenShowLeaderboardsAndAchievements() {
		SoundManager.screen = 2;
		tap(0.8f, -0.36f);
		tap(0.8f, -0.72f);
		SoundManager.screen = 6;
		tap(0, -0.37f);
		assertEquals(2, count("games: showing leaderboards"));
		assertEquals(1, count("games: showing achievements"));
	}

	@Test
	public void achievementsUnlockOnceEachAtTheirThresholdsAndScoresReachTheLeaderboards() {
		game.signIn();
		// 49 blasted and a score of 999 each sit one below a threshold, so the first win unlocks
		// nothing.
		game.totalBlasted = 49;
		game.levelScores[0] = 999;
		end(0, true);
		assertTrue(game.gamesClient.achievements.isEmpty());
		assertEquals(Long.valueOf(2), game.gamesClient.leaderboards.get("leaderboard_unlock_levels"));
		game.totalBlasted = 150;
		// 999 plus 99001 makes the 100000 that is submitted, which passes each score achievement
		// up to 100k. The set keeps insertion order, so the list also checks the order of
		// unlocking.
		game.levelScores[1] = 99001;
		end(1, true);
		assertEquals(Arrays.asList("achievement_blast_50_bubbles", "achievement_blast_150_bubbles",
				"achievement_achieve_1000", "achievement_achieve_10k", "achievement_achieve_50k",
				"achievement_achieve_100k"), Arrays.asList(game.gamesClient.achievements.toArray()));
		assertEquals(Long.valueOf(100000), game.gamesClient.leaderboards.get("leaderboard_score"));
		assertEquals(1, count("games: unlocked achievement_achieve_1000"));
	}

	@Test
	public void anInterstitialShowsAtTheEndOfEverySecondPlayUnlessAdsFree() {
		end(0, false);
		assertEquals(0, game.interstitial.shown);
		end(0, false);
		assertEquals(1, game.interstitial.shown);
		game.adsFree = true;
		end(0, false);
		end(0, false);
		assertEquals(1, game.interstitial.shown);
	}

	@Test
	public void bannersShowAtStartAndHideOnceAdsFree() {
		assertEquals(View.VISIBLE, game.primaryView.getVisibility());
		assertEquals(View.VISIBLE, game.secondaryView.getVisibility());
		game.adsFree = true;
		game.updateAfterPurchase();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, game.primaryView.getVisibility());
		assertEquals(View.GONE, game.secondaryView.getVisibility());
	}
}
