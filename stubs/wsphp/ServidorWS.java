/*
 * Stand-in for the app's server, TFChallenges/WS.php (not reachable here): a SOAP 1.1 endpoint on
 * loopback with the operation newUsuario. It stores the user it receives, keyed by e-mail (a second
 * call updates it), and answers with a JSON text as the return value.
 */
package wsphp;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServidorWS {
	private static final String RUTA = "/TFChallenges/WS.php";
	private final HttpServer server;
	private final Map<String, Map<String, String>> usuarios = new ConcurrentHashMap<>();

	public ServidorWS() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext(RUTA, this::atender);
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + RUTA;
	}

	/** The fields stored for this e-mail, or null. */
	public Map<String, String> getUsuario(String email) {
		return usuarios.get(email);
	}

	public void parar() {
		server.stop(0);
	}

	private void atender(HttpExchange ex) throws IOException {
		int estado = 200;
		String cuerpo;
		try {
			Map<String, String> campos = leerNewUsuario(ex.getRequestBody().readAllBytes());
			boolean nuevo = usuarios.put(campos.get("email"), campos) == null;
			JsonObject json = new JsonObject();
			json.addProperty("codigo", nuevo ? 1 : 2);
			json.addProperty("mensaje", nuevo ? "Usuario creado" : "Usuario actualizado");
			cuerpo = "<ns1:newUsuarioResponse xmlns:ns1=\"urn:tfchallenges\"><return xsi:type=\"xsd:string\">" + escapar(json.toString())
					+ "</return></ns1:newUsuarioResponse>";
		} catch (Exception e) {
			estado = 500;
			cuerpo = "<SOAP-ENV:Fault><faultcode>SOAP-ENV:Client</faultcode><faultstring>" + escapar(String.valueOf(e.getMessage()))
					+ "</faultstring></SOAP-ENV:Fault>";
		}
		byte[] respuesta = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><SOAP-ENV:Body>"
				+ cuerpo + "</SOAP-ENV:Body></SOAP-ENV:Envelope>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(estado, respuesta.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(respuesta);
		}
	}

	/** The fields of a newUsuario call, by element name; a nil field is empty. */
	private static Map<String, String> leerNewUsuario(byte[] peticion) throws Exception {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser p = factory.newPullParser();
		p.setInput(new ByteArrayInputStream(peticion), "UTF-8");
		while (!(p.next() == XmlPullParser.START_TAG && "Body".equals(p.getName()))) {
			if (p.getEventType() == XmlPullParser.END_DOCUMENT) throw new IOException("No SOAP Body");
		}
		p.nextTag();
		if (!"newUsuario".equals(p.getName())) throw new IOException("Operation not found: " + p.getName());
		Map<String, String> campos = new LinkedHashMap<>();
		while (p.nextTag() == XmlPullParser.START_TAG) {
			String nombre = p.getName();
			campos.put(nombre, p.nextText());
		}
		if (campos.get("email") == null || campos.get("email").isEmpty()) throw new IOException("email is required");
		return campos;
	}

	private static String escapar(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
