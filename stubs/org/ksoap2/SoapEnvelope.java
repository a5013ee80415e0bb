/*
 * Replacement for ksoap2-android (not served by Maven Central), written from this app's calls only:
 * the SOAP envelope and its version.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;

	public int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
