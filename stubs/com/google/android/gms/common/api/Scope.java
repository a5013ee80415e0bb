/*
 * Stand-in for Google Play services (not served by Maven Central): an OAuth scope the client asks for.
 */
package com.google.android.gms.common.api;

public final class Scope {
	private final String uri;

	public Scope(String uri) {
		this.uri = uri;
	}

	@Override
	public String toString() {
		return uri;
	}
}
