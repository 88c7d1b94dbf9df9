// Stand-in for the in-app billing library: a purchase.
package com.b.a.a;

public class n {
	final String sku;
	final String payload;

	n(String sku, String payload) {
		this.sku = sku;
		this.payload = payload;
	}

	public String b() {
		return sku;
	}

	public String c() {
		return payload;
	}
}
