/*
 * Checks the splash timing and the options screen's buttons by screen number: 0 splash, 2 main
 * menu, 3 options, and 5 and 7 for the two pages opened from options.
 */
package com.valridex.appswale.candyboomblast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class MenuTest extends GameHarness {

	@Test
	public void splashShowsFor61FramesThenTheMainMenu() {
		// The splash lasts 61 frames and the menu appears on the 62nd.
		frames(61);
		assertEquals(0, screen());
		frames(1);
		assertEquals(2, screen());
	}

	@Test
	public void optionsOpensHelpAndAboutFlipsSoundAndGoesBack() {
		frames(62);
		tap(0.89f, 0.8f);
		assertEquals(3, screen());
		tap(0, 0.53f);
		assertEquals(7, screen());
		tap(0.89f, -0.8f);
		assertEquals(3, screen());
		tap(0, 0.19f);
		assertEquals(5, screen());
		tap(0.89f, -0.8f);
		assertEquals(3, screen());
		tap(0, -0.15f);
		assertFalse(SoundManager.soundEnabled);
		tap(0, -0.15f);
		assertTrue(SoundManager.soundEnabled);
		tap(0.89f, -0.8f);
		assertEquals(2, screen());
	}

	@Test
	public void linkButtonsOpenTheirPages() {
		// Starts on the options screen straight away, without waiting out the splash.
		SoundManager.screen = 3;
		String[] pages = { "https://www.facebook.com/pages/examplestudio/1000000000000000", "https://studio.example/",
				"https://studio.example" };
		for (int i = 0; i < 3; i++) {
			// The three link buttons sit 0.27 apart on one row, and opening a page leaves the
			// options screen showing.
			tap(-0.27f + 0.27f * i, -0.49f);
			Intent intent = shadowOf(game).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(pages[i], intent.getDataString());
		}
		assertEquals(3, screen());
	}

	@Test
	public void tapOffTheButtonsChangesNothing() {
		// (-0.4, 0.3) is a point that no button covers on any of these screens.
		for (int screen : new int[] { 2, 3, 5, 7 }) {
			SoundManager.screen = screen;
			tap(-0.4f, 0.3f);
			assertEquals(screen, screen());
			assertTrue(SoundManager.soundEnabled);
			assertNull(shadowOf(game).getNextStartedActivity());
		}
	}
}
