/*
 * Checks the remove-ads menu item, and a launch where "adsfree" is already in d.paid: both banners
 * must go while ads are off and stay visible after a failed purchase.
 */
package com.valridex.appswale.candyboomblast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.b.a.a.d;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PurchaseTest extends GameHarness {

	String alert() {
		// The newest alert dialog's message as text, which becomes "null" when there is none.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	void removeAds() {
		shadowOf(game).clickMenuItem(R.id.remove_ads);
		// Lets the posted banner messages run, so visibility is updated before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void anOwnedAdsFreeStartsTheGameWithoutAds() {
		assertFalse(game.adsFree);
		assertEquals(View.VISIBLE, game.primaryView.getVisibility());
		d.paid.add("adsfree");
		// A new launch, so setup runs with "adsfree" already present.
		game = launch();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.adsFree);
		assertEquals(View.GONE, game.primaryView.getVisibility());
		assertEquals(View.GONE, game.secondaryView.getVisibility());
	}

	@Test
	public void removeAdsUnpaidFailsAndKeepsTheAds() {
		removeAds();
		assertTrue(alert().startsWith("Error: Error purchasing"));
		assertFalse(game.adsFree);
		assertEquals(View.VISIBLE, game.primaryView.getVisibility());
	}

	@Test
	public void removeAdsPaidGrantsTheBonusAndHidesTheAds() {
		d.paid.add("adsfree");
		removeAds();
		assertEquals("Success", alert());
		assertEquals(25, game.gameState.bonusLevel);
		assertEquals(60, game.gameState.bonusTime);
		assertTrue(game.adsFree);
		assertEquals(View.GONE, game.primaryView.getVisibility());
		assertEquals(View.GONE, game.secondaryView.getVisibility());
	}
}
