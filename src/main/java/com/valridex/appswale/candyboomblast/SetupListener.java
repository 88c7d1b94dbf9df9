/*
 * Continues setup in a(): when result.b() is false it reports the error and stops. Otherwise it
 * passes the helper's inventoryListener to billingHelper.a, moving on to InventoryQueryListener.
 */
package com.valridex.appswale.candyboomblast;

import android.util.Log;

class SetupListener implements  com.b.a.a.j {
	final PaymentHelper outer;

	SetupListener(PaymentHelper paymentHelper) {
		this.outer = paymentHelper;
	}
	
	@Override
	public void a(com.b.a.a.l result) {
		Log.d("Payment~  ", "Setup finished.");

		if (!result.b()) {
			// Oh noes, there was a problem.
			outer.reportError("Problem setting up in-app billing: " + result);
			return;
		}

		// Great, setup successful. Now we query inventory to find out what items we own.
		Log.d("Payment~  ", "Setup successful. Querying inventory.");
		outer.billingHelper.a(outer.inventoryListener);
	}
}
