// Stand-in for the in-app billing library: told when setup ends.
package com.b.a.a;

public interface j {
	void a(l result);
}
