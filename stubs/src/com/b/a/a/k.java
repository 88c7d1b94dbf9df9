// Stand-in for the in-app billing library: told when the inventory query ends.
package com.b.a.a;

public interface k {
	void a(l result, m inventory);
}
