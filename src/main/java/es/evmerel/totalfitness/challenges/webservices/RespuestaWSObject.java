package es.evmerel.totalfitness.challenges.webservices;

/**
 * The JSON reply of the web service: a result code and its message.
 */
public class RespuestaWSObject {

	private int codigo;
	private String mensaje;

	public int getCodigo() {
		return codigo;
	}

	public String getMensaje() {
		return mensaje;
	}

}
