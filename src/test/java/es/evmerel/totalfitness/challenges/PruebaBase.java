package es.evmerel.totalfitness.challenges;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.google.android.gms.plus.Plus;

import es.evmerel.totalfitness.challenges.UI.DialogInfoReto;
import es.evmerel.totalfitness.challenges.model.TFChallengesDBRetos;

import java.io.File;
import java.sql.SQLException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each test starts on a new install: the device's copy of the database and the stand-ins' state are
 * gone (Robolectric gives new preferences), and the app is launched as the launcher does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaBase {
	protected Context ctx;

	@Before
	public void nuevaInstalacion() {
		ctx = RuntimeEnvironment.getApplication();
		new TFChallengesDBRetos(ctx).close();
		new File(System.getenv("ANDROID_DATA"), "data/" + ctx.getPackageName() + "/databases/TFChallenges.sqlite").delete();
		Plus.setDeviceAccount(null, null);
		BillingService.setPaidForTest(false);
		BillingService.getRequests().clear();
	}

	protected Inicio lanzar() {
		Intent launcher = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		return Robolectric.buildActivity(Inicio.class, launcher).setup().get();
	}

	/** Lets animations finish, draws a frame of the window as the screen does, and runs what is posted. */
	protected static void esperar(Activity a) {
		View decor = a.getWindow().getDecorView();
		for (int frame = 0; frame < 2; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the app's own background threads, running what they post to the main thread. */
	protected static void esperarA(Activity a, BooleanSupplier hecho) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			esperar(a);
			if (hecho.getAsBoolean()) return;
			Thread.sleep(50);
		}
		fail("timed out");
	}

	protected static String texto(View v) {
		return ((TextView) v).getText().toString();
	}

	/** The last dialog of this kind that was shown, or null. */
	protected static <T extends Dialog> T dialogo(Class<T> tipo) {
		T ultimo = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) if (tipo.isInstance(d)) ultimo = tipo.cast(d);
		return ultimo;
	}

	/** Picks a drawer row as the user does: the menu button, the row, and the drawer closes. */
	protected static void elegir(Inicio inicio, int fila) {
		porTexto(inicio.getWindow().getDecorView(), "Menú").performClick();
		esperar(inicio);
		shadowOf((ListView) inicio.findViewById(R.id.lista_lateral)).performItemClick(fila);
		esperar(inicio);
	}

	/** The screen that abrirReto opened last, to stop and start it as the system does. */
	protected ActivityController<VerReto> pantallaReto;

	/** Opens a challenge from Retos and accepts its info dialog; null when no screen opens. */
	protected VerReto abrirReto(Inicio inicio, int posicion) {
		elegir(inicio, 1);
		shadowOf((ListView) inicio.findViewById(R.id.listViewFragmentRetosLista)).performItemClick(posicion);
		dialogo(DialogInfoReto.class).findViewById(R.id.imageViewDialogInfoRetoAceptar).performClick();
		Intent abierta = shadowOf(inicio).getNextStartedActivity();
		return abierta == null ? null : (pantallaReto = Robolectric.buildActivity(VerReto.class, abierta)).setup().get();
	}

	/** Ticks a day in the device's database, as the week dialog does. */
	protected void marcar(int idReto, int semana, int dia) throws SQLException {
		TFChallengesDBRetos db = new TFChallengesDBRetos(ctx);
		db.open();
		Inicio.retos = db.getAllChallenges();
		db.marcarDiaComoConseguido(idReto, semana, dia, 1);
	}

	/** The view that shows this text, as a user finds a button. */
	protected static View porTexto(View v, String texto) {
		if (v instanceof TextView && texto.contentEquals(((TextView) v).getText())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View hijo = porTexto(((ViewGroup) v).getChildAt(i), texto);
				if (hijo != null) return hijo;
			}
		}
		return null;
	}
}
