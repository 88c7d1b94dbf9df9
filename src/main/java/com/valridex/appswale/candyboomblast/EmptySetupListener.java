/*
 * Implements com.b.a.a.h with no methods, only keeping its PaymentHelper.
 */
package com.valridex.appswale.candyboomblast;

class EmptySetupListener implements  com.b.a.a.h {
	final PaymentHelper outer;

	EmptySetupListener(PaymentHelper paymentHelper) {
		this.outer = paymentHelper;
	}
}
