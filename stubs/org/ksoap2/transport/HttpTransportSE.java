/*
 * Replacement for ksoap2-android (not served by Maven Central): POSTs the envelope as SOAP 1.1 over
 * HTTP with its SOAPAction and reads the reply into it. Network failures and HTTP errors other than
 * a SOAP fault are IOExceptions; a reply that is not XML is an XmlPullParserException.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {
	private final String url;
	/** Set by the app; nothing here reads the dumps it would keep. */
	public boolean debug;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
		String peticion = env.toXml();
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(20000);
		con.setReadTimeout(20000);
		con.setDoOutput(true);
		con.setRequestMethod("POST");
		con.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		try (OutputStream out = con.getOutputStream()) {
			out.write(peticion.getBytes(StandardCharsets.UTF_8));
		}
		int estado = con.getResponseCode();
		InputStream in = estado >= 400 ? con.getErrorStream() : con.getInputStream();
		if (in == null || (estado >= 400 && estado != 500)) throw new IOException("HTTP request failed, HTTP status: " + estado);
		byte[] respuesta;
		try {
			respuesta = in.readAllBytes();
		} finally {
			in.close();
			con.disconnect();
		}
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser p = factory.newPullParser();
		p.setInput(new ByteArrayInputStream(respuesta), null);
		env.parseBody(p);
	}
}
