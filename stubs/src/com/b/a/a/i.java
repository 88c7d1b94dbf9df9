// Stand-in for the in-app billing library: told when a purchase ends.
package com.b.a.a;

public interface i {
	void a(l result, n purchase);
}
