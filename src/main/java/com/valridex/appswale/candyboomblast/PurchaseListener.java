/*
 * Handles a finished purchase in a(): a failed result, or one that verifyPurchase rejects, is
 * reported and ends the handling. Otherwise, when purchase.b() is "adsfree", it sets bonusLevel to
 * 25, bonusTime to 60 and adsFree, and shows "Success".
 */
package com.valridex.appswale.candyboomblast;

import android.util.Log;

class PurchaseListener implements  com.b.a.a.i {
	final PaymentHelper outer;

	PurchaseListener(PaymentHelper paymentHelper) {
		this.outer = paymentHelper;
	}
	
    @Override
    public void a(com.b.a.a.l result, com.b.a.a.n purchase) {
		Log.d("Payment~  ", "Purchase finished: " + result + ", purchase: " + purchase);

		if (result.c()) {
			outer.reportError("Error purchasing: " + result);
			outer.setMainUiEnabled(false);
			return;
		}

		if (!outer.verifyPurchase(purchase)) {
			outer.reportError("Error purchasing. Authenticity verification failed.");
			outer.setMainUiEnabled(false);
			return;
		}

		System.out.println(GameActivity.activity.gameState.bonusLevel+" Purchase successful "+purchase.b());
		
		if (purchase.b().equals("adsfree"))
		{ 
				GameActivity.activity.gameState.bonusLevel=25;
				GameActivity.activity.gameState.bonusTime=60;
				outer.showAlert("Success");
				GameActivity.activity.adsFree=true;
			}
		
		// Runs for any purchase that passes both checks, so the activity refreshes even when b()
		// is not "adsfree".
		GameActivity.activity.updateAfterPurchase();
		System.out.println(GameActivity.activity.gameState.bonusLevel+" Purchase 2 successful "+purchase.b());

	} 
}
