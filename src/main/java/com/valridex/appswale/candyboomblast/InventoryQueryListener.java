/*
 * Receives the inventory outcome in a(): a failed result is reported as an alert and nothing else
 * changes. Otherwise the "adsfree" entry decides adsFreeOwned, which then raises tankCount and
 * lets PaymentHelper pass the upgrade on to the activity.
 */
package com.valridex.appswale.candyboomblast;

import android.util.Log;

class InventoryQueryListener implements com.b.a.a.k {
	final PaymentHelper outer;

	InventoryQueryListener(PaymentHelper paymentHelper) {
		this.outer = paymentHelper;
	}
	
	@Override
	public void a(com.b.a.a.l result, com.b.a.a.m inventory) {
		Log.d("Payment~  ", "Query inventory finished.");

		// Is it a failure?
		if (result.c()) {
			outer.reportError("Failed to query inventory: " + result);
			return;
		}

		Log.d("Payment~  ", "Query inventory was successful.");

		// Do we have the ads free upgrade?
		com.b.a.a.n adsfreePurchase = inventory.a("adsfree");
		outer.adsFreeOwned = (adsfreePurchase != null && outer.verifyPurchase(adsfreePurchase));
		Log.d("Payment~  ", "User " + ((outer.adsFreeOwned) ? "HAS" : "DOES NOT HAVE") + " infinite gas subscription.");
		// Overrides the value loadSavedTank read (default 2) for this session only; nothing here
		// saves it back.
		if (outer.adsFreeOwned) outer.tankCount = 4;

		outer.onInventoryReady();

		outer.setMainUiEnabled(false);

		Log.d("Payment~  ", "Initial inventory query finished; enabling main UI.");
	}
}
