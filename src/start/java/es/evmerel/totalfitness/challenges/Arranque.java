package es.evmerel.totalfitness.challenges;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import wsphp.ServidorWS;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine (README): Robolectric stands for the phone and launches Inicio as the
 * launcher does, on a new install, with the WS.php stand-in on loopback. It leaves the screen in
 * target/inicio.png; with -Dcuenta=e-mail on the command line that account is on the phone, the user
 * signs in, and the signed-in screen is left in target/inicio-registrado.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		ServidorWS servidor = new ServidorWS();
		System.setProperty("tfchallenges.ws.url", servidor.getUrl());
		new File(System.getenv("ANDROID_DATA"), "data/es.evmerel.totalfitness.challenges/databases/TFChallenges.sqlite").delete();
		Context ctx = RuntimeEnvironment.getApplication();
		Inicio inicio = Robolectric.buildActivity(Inicio.class, ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())).setup().get();
		captura(inicio, "inicio.png");

		String cuenta = System.getProperty("cuenta");
		if (cuenta != null) {
			Plus.setDeviceAccount(cuenta, new Person(cuenta.split("@")[0], 0, "es", new Person.AgeRange(18, 25), "", "", 0, "", ""));
			inicio.findViewById(R.id.sign_in_button).performClick();
			for (int i = 0; i < 50 && servidor.getUsuario(cuenta) == null; i++) {
				shadowOf(inicio.getMainLooper()).idle();
				Thread.sleep(100);
			}
			shadowOf(inicio.getMainLooper()).idle();
			captura(inicio, "inicio-registrado.png");
			System.out.println("WS.php stand-in holds " + cuenta + ": " + servidor.getUsuario(cuenta));
		}
		servidor.parar();
	}

	private static void captura(Inicio inicio, String nombre) throws Exception {
		View raiz = inicio.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
		raiz.draw(new Canvas(bitmap));
		File png = new File("target", nombre);
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + png.getAbsolutePath());
	}
}
