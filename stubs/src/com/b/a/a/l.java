// Stand-in for the in-app billing library: a call's result, 0 for success.
package com.b.a.a;

public class l {
	final int response;
	final String message;

	l(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean b() {
		return response == 0;
	}

	public boolean c() {
		return !b();
	}

	@Override
	public String toString() {
		return message + " (response " + response + ")";
	}
}
