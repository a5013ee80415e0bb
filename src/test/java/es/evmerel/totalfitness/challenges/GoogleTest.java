/*
 * Tests Google sign-in and profile upload, each against a fresh ServidorWS whose URL reaches the
 * app through the tfchallenges.ws.url system property. Signing in with the device account fills
 * the profile views, stores the Perfil, unlocks the first achievement and sends the profile. A
 * stored Perfil is shown on launch without signing in. The web-service client reads the server's
 * reply codes and passes I/O errors to its caller.
 */
package es.evmerel.totalfitness.challenges;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import es.evmerel.totalfitness.challenges.UI.DialogLogroSuperado;
import es.evmerel.totalfitness.challenges.model.Perfil;
import es.evmerel.totalfitness.challenges.model.TFChallengesDBLogros;
import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;
import es.evmerel.totalfitness.challenges.webservices.RespuestaWSObject;
import es.evmerel.totalfitness.challenges.webservices.TFChallengesWebServices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import wsphp.ServidorWS;

public class GoogleTest extends PruebaBase {
	private static final String EMAIL = "ana@mail.example";
	/**
	 * A new server for each test, so users saved by one test don't reach the next.
	 */
	private ServidorWS ws;

	@Before
	public void servidor() throws IOException {
		ws = new ServidorWS();
		// Set before anything launches, so the app's web-service calls go to this server.
		System.setProperty("tfchallenges.ws.url", ws.getUrl());
	}

	@After
	public void pararServidor() {
		ws.parar();
		// Clearing the property stops later tests from pointing at a server that has been stopped.
		System.clearProperty("tfchallenges.ws.url");
	}

	@Test
	public void entrarConGoogleGuardaMuestraYEnviaElPerfil() throws Exception {
		// Only foto100 exists, but the account advertises a foto50 URL; the later photoUrl
		// assertion shows the app stores the foto100 URL, which is why the image can load.
		File foto = new File(System.getenv("ANDROID_DATA"), "foto100");
		try (FileOutputStream out = new FileOutputStream(foto)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		String urlFoto = foto.toURI().toString().replace("foto100", "foto50");
		Plus.setDeviceAccount(EMAIL, new Person("Ana", 1, "es", new Person.AgeRange(18, 25), "1990-01-01", "Hola", 1, "Madrid", urlFoto));
		Inicio inicio = lanzar();
		// Before sign-in, the not-registered panel is visible.
		assertEquals(View.VISIBLE, inicio.findViewById(R.id.linearLayoutInicioNoRegistrado).getVisibility());
		inicio.findViewById(R.id.sign_in_button).performClick();
		ImageView fotoInicio = (ImageView) inicio.findViewById(R.id.imageViewFragmentInicioPerfil);
		// Waits for all three background results (the server's user, the achievement dialog and
		// the loaded photo), since each arrives independently.
		esperarA(inicio, () -> ws.getUsuario(EMAIL) != null && dialogo(DialogLogroSuperado.class) != null && fotoInicio.getDrawable() != null);

		assertEquals(View.GONE, inicio.findViewById(R.id.linearLayoutInicioNoRegistrado).getVisibility());
		assertEquals("Ana", texto(inicio.findViewById(R.id.textViewInicioPerfilNombre)));
		assertEquals(EMAIL, texto(inicio.findViewById(R.id.textViewInicioPerfilEmail)));
		assertEquals("Ana", texto(inicio.findViewById(R.id.textViewDrawerLayoutHeaderPerfilNombre)));
		assertEquals(EMAIL, texto(inicio.findViewById(R.id.textViewDrawerLayoutHeaderPerfilEmail)));
		assertNotNull(((ImageView) inicio.findViewById(R.id.imageViewDrawerLayoutHeaderPerfil)).getDrawable());
		assertTrue(TFChallengesPreferences.isRegistrado(ctx));
		Perfil perfil = TFChallengesPreferences.getPerfil(ctx);
		// 21 is what the app derives from the account's 18–25 range.
		assertEquals(21, perfil.getAgeRange());
		assertEquals(foto.toURI().toString(), perfil.getPhotoUrl());
		// Sign-in unlocks the first achievement, the one whose dialog was awaited above.
		assertTrue(TFChallengesDBLogros.obtenerListaLogros(ctx).get(0).isConseguido());
		assertEquals("Ana", ws.getUsuario(EMAIL).get("nombre"));
		// The server keeps form values as strings, hence "21".
		assertEquals("21", ws.getUsuario(EMAIL).get("edadAprox"));
	}

	@Test
	public void laSiguienteVezMuestraElPerfilGuardadoSinConectar() {
		// A saved Perfil with no device account must be enough to show the registered views.
		TFChallengesPreferences.setPerfil(ctx, new Perfil("Ana", EMAIL, 1, "es", 21, "", "", 1, "", ""));
		Inicio inicio = lanzar();
		esperar(inicio);
		assertEquals(View.GONE, inicio.findViewById(R.id.linearLayoutInicioNoRegistrado).getVisibility());
		assertEquals("Ana", texto(inicio.findViewById(R.id.textViewInicioPerfilNombre)));
		assertEquals(EMAIL, texto(inicio.findViewById(R.id.textViewDrawerLayoutHeaderPerfilEmail)));
	}

	@Test
	public void elServidorGuardaElPerfilYSuRespuestaSeLee() throws Exception {
		// The about-me text mixes an accent, an ampersand and angle brackets, to check that it
		// reaches the server unchanged; the photo URL is null.
		Perfil ana = new Perfil("Ana", EMAIL, 1, "es", 21, "1990-01-01", "Sí & <no>", 1, "Madrid", null);
		RespuestaWSObject respuesta = new TFChallengesWebServices().enviarPerfil(ana);
		assertEquals(1, respuesta.getCodigo());
		assertEquals("Usuario creado", respuesta.getMensaje());
		assertEquals("Sí & <no>", ws.getUsuario(EMAIL).get("aboutMe"));
		assertEquals("1", ws.getUsuario(EMAIL).get("sexo"));
		// Sending the same email again returns 2 instead of the new-user code 1.
		assertEquals(2, new TFChallengesWebServices().enviarPerfil(ana).getCodigo());
	}

	@Test(expected = IOException.class)
	public void sinServidorElErrorLlegaAlQueLlama() throws Exception {
		// With the server stopped the connection fails, and enviarPerfil must throw IOException
		// rather than return a reply.
		ws.parar();
		new TFChallengesWebServices().enviarPerfil(new Perfil("Ana", EMAIL, 1, "es", 21, "", "", 1, "", ""));
	}
}
