/*
 * Replacement for ksoap2-android (not served by Maven Central): writes the SOAP 1.1 request for the
 * output object, with each property as an xsi-typed element, and reads the reply: the first value
 * inside the body's response element, or the fault.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public boolean dotNet;
	private SoapObject bodyOut;
	private Object response;
	private SoapFault fault;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = (SoapObject) soapObject;
	}

	public Object getResponse() throws SoapFault {
		if (fault != null) throw fault;
		return response;
	}

	public String toXml() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\"")
				.append(" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>");
		String op = dotNet ? bodyOut.name : "n0:" + bodyOut.name;
		sb.append('<').append(op).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(bodyOut.namespace).append('"');
		if (!dotNet) sb.append(" v:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"");
		sb.append('>');
		for (int i = 0; i < bodyOut.nombres.size(); i++) {
			String nombre = bodyOut.nombres.get(i);
			Object valor = bodyOut.valores.get(i);
			if (valor == null) {
				sb.append('<').append(nombre).append(" i:null=\"true\" />");
				continue;
			}
			String tipo = valor instanceof Integer ? "int" : valor instanceof Long ? "long" : valor instanceof Boolean ? "boolean" : "string";
			sb.append('<').append(nombre).append(" i:type=\"d:").append(tipo).append("\">")
					.append(valor.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
					.append("</").append(nombre).append('>');
		}
		return sb.append("</").append(op).append("></v:Body></v:Envelope>").toString();
	}

	/** Reads a reply with a namespace-aware parser. */
	public void parseBody(XmlPullParser p) throws XmlPullParserException, IOException {
		response = null;
		fault = null;
		while (!(p.next() == XmlPullParser.START_TAG && "Body".equals(p.getName()) && ENV.equals(p.getNamespace()))) {
			if (p.getEventType() == XmlPullParser.END_DOCUMENT) throw new XmlPullParserException("No SOAP Body");
		}
		if (p.nextTag() != XmlPullParser.START_TAG) return;
		if ("Fault".equals(p.getName())) {
			String code = null, text = null;
			while (p.nextTag() == XmlPullParser.START_TAG) {
				String campo = p.getName();
				String valor = p.nextText();
				if ("faultcode".equals(campo)) code = valor;
				else if ("faultstring".equals(campo)) text = valor;
			}
			fault = new SoapFault(code, text);
		} else if (p.nextTag() == XmlPullParser.START_TAG) {
			// Only a text value is read here, returned as a String: a response element with child
			// elements makes nextText throw, whereas ksoap2 builds a SoapObject, and returns a
			// SoapPrimitive for a plain value.
			response = p.nextText();
		}
	}
}
