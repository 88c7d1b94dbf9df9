// Stand-in for the in-app billing library's helper, which can't be had here. It answers unpaid:
// setup succeeds, the inventory owns nothing and a purchase fails, unless a test marks a sku paid.
package com.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class d {
	/** Skus that count as paid; only a test's own call adds to it. */
	public static final Set<String> paid = new HashSet<String>();

	boolean debug;

	/**
	 * Both arguments are ignored and nothing is connected; every answer comes from paid alone.
	 */
	public d(Context context, String publicKey) {
	}

	/** Turns debug logging on or off. */
	public void a(boolean debug) {
		this.debug = debug;
	}

	/** Starts setup and tells the listener. */
	public void a(j listener) {
		log("setup");
		listener.a(new l(0, "Setup successful."));
	}

	/** Queries the inventory and tells the listener. */
	public void a(k listener) {
		log("query inventory");
		listener.a(new l(0, "Inventory refreshed."), new m(paid));
	}

	/** Launches the purchase of sku and tells the listener how it ended. */
	public void a(Activity activity, String sku, i listener, String payload) {
		log("purchase " + sku);
		if (paid.contains(sku))
			listener.a(new l(0, "Success."), new n(sku, payload));
		else
			listener.a(new l(6, "Purchase not paid."), null);
	}

	/** Disposes of the helper. */
	public void a() {
		log("dispose");
	}

	void log(String message) {
		if (debug)
			Log.d("billing stand-in", message);
	}
}
