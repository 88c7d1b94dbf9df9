/*
 * Coordinates the purchase setup chain: startSetup loads the saved tank count, creates
 * billingHelper and hands it a SetupListener, which then hands over inventoryListener, whose
 * result sets adsFreeOwned and tankCount here. The listeners read and write these package-private
 * fields directly and report every failure through reportError's alert. GameActivity.context and
 * GameActivity.activity must be set before startSetup runs.
 */
package com.valridex.appswale.candyboomblast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PaymentHelper {
	com.b.a.a.d billingHelper;
	boolean setupDone = false;
	/**
	 * Starts from the "tank" preference (default 2) and becomes 4 once adsfree is owned.
	 */
	int tankCount;
	boolean adsFreeOwned = false;

	// Listener that's called when the inventory query finishes.
	com.b.a.a.k inventoryListener = new InventoryQueryListener(this);

	// Callback for when a purchase is finished
	com.b.a.a.i purchaseListener = new PurchaseListener(this);

	com.b.a.a.h setupListener = new EmptySetupListener(this);

	public void startSetup() {
		loadSavedTank();

		String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";
		// compute your public key and store it in base64EncodedPublicKey

		if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
			throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
		}
		// Throws before billingHelper exists, so dispose later finds it null.
		if (GameActivity.context.getPackageName().startsWith("com.example")) {
			throw new RuntimeException("Please change the sample's package name! See README.");
		}

		Log.d("Payment~  ", "Creating IAB helper.");
		billingHelper = new com.b.a.a.d(GameActivity.context, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set this to false).
		billingHelper.a(true);

		// Start setup; the given listener is told when setup completes.
		Log.d("Payment~  ", "Starting setup.");
		billingHelper.a(new SetupListener(this));
	}

	void loadSavedTank() {
		SharedPreferences sp = GameActivity.activity.getPreferences(Context.MODE_PRIVATE);
		tankCount = sp.getInt("tank", 2);
		Log.d("Payment~  ", "Loaded data: tank = " + String.valueOf(tankCount));
	}

	/**
	 * When adsFreeOwned is false, activity.adsFree is left as it was, not cleared.
	 */
	public void onInventoryReady() {
		if (adsFreeOwned) {
			GameActivity.activity.adsFree = true;
			GameActivity.activity.updateAfterPurchase();
		}
	}

	void setMainUiEnabled(boolean enableOrNot) {

	}

	void reportError(String error) {
		showAlert("Error: " + error);
	}

	// Disposes of the billing helper.
	public void dispose() {
		try {
			Log.d("Payment~  ", "Destroying helper.");
			// The null check covers dispose before setup or twice in a row; the field is then
			// cleared.
			if (billingHelper != null) {
				billingHelper.a();
			}
			billingHelper = null;
		} catch (Exception e) {
		}
	}

	void showAlert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(GameActivity.activity);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d("Payment~  ", "Showing alert dialog: " + message);
		bld.create().show();
	}

	/**
	 * Accepts every purchase without checking it.
	 */
	boolean verifyPurchase(com.b.a.a.n purchase) {
		purchase.c();
		return true;
	}

}
