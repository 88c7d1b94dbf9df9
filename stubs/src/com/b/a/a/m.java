// Stand-in for the in-app billing library: the skus owned.
package com.b.a.a;

import java.util.HashSet;
import java.util.Set;

public class m {
	final Set<String> owned;

	m(Set<String> owned) {
		this.owned = new HashSet<String>(owned);
	}

	/** The owned purchase of sku, or null. */
	public n a(String sku) {
		return owned.contains(sku) ? new n(sku, "") : null;
	}
}
