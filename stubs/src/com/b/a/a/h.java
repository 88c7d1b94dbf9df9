// Stand-in for the in-app billing library: a listener with no calls of its own.
package com.b.a.a;

public interface h {
}
