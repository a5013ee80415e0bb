/*
 * Sends a user profile to a SOAP service and turns its reply into a RespuestaWSObject.
 * enviarPerfil builds a newUsuario request from the Perfil fields, wraps it in a SOAP 1.1
 * envelope, posts it over HTTP and passes the reply's text to parseJSONRespuestaObject, which
 * reads it as JSON with Gson. The request, envelope and result live in instance fields and are
 * replaced on each call, so calls on one instance share them.
 */
package es.evmerel.totalfitness.challenges.webservices;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.evmerel.totalfitness.challenges.model.Perfil;

import java.io.IOException;
import java.lang.reflect.Type;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class TFChallengesWebServices {
	
	private final String IP_SERVIDOR = "ws.example";
	private final String NAMESPACE = "urn:tfchallenges";

	/**
	 * The endpoint comes from the tfchallenges.ws.url system property when set, otherwise it is
	 * built from IP_SERVIDOR.
	 */
	private String URL = System.getProperty("tfchallenges.ws.url", "https://" + IP_SERVIDOR + "/TFChallenges/WS.php");

	private SoapObject request = null;
	private SoapSerializationEnvelope envelope = null;
	private Object resultsRequestSOAP = null;

	Gson gson;
	
	
	public TFChallengesWebServices(){
		
	}
	
	
	public RespuestaWSObject enviarPerfil(Perfil p) throws IOException, XmlPullParserException {
		request = new SoapObject(NAMESPACE, "newUsuario");
		
		request.addProperty("email", p.getEmail());
		request.addProperty("nombre", p.getNombre());
		request.addProperty("sexo", p.getSexo());        
		request.addProperty("idioma", p.getIdioma());
		request.addProperty("edadAprox", p.getAgeRange());
		request.addProperty("birthday", p.getBirthday());
		request.addProperty("aboutMe", p.getAboutMe());
		request.addProperty("estadoCivil", p.getEstadoCivil());
		request.addProperty("currentLocation", p.getCurrentLocation());
		request.addProperty("photoUrl", p.getPhotoUrl());
		
		envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		envelope.dotNet = false;/* EN ESPECIFICACIONES SOAP */
		envelope.setOutputSoapObject(request);
		
		HttpTransportSE transporte = new HttpTransportSE(URL);
		transporte.debug = true;
		// The SOAP action joins namespace and method with '#', giving urn:tfchallenges#newUsuario.
		transporte.call(NAMESPACE + "#" +"newUsuario", envelope);
		
		resultsRequestSOAP = envelope.getResponse();
		
		// The reply's string form is read as JSON, so the service must answer with a JSON text.
		return parseJSONRespuestaObject(resultsRequestSOAP.toString());
	}
	
	
	
	private RespuestaWSObject parseJSONRespuestaObject(String strJson){
		gson = new Gson();
		Type respuestaType = new TypeToken<RespuestaWSObject>() {
		}.getType();
		return gson.fromJson(strJson, respuestaType);
	}
	

}
