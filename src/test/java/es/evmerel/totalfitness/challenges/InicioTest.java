/*
 * Tests what Inicio does on a fresh install: it opens on Frg1Inicio with the eight challenges read
 * from the database, shows counts of completed challenges and achievements, and arms the reminder
 * two days ahead. The cookie notice shows until it is accepted. The rating dialog shows once, on
 * the eighth launch, and leads to the store.
 */
package es.evmerel.totalfitness.challenges;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.net.Uri;

import es.evmerel.totalfitness.challenges.UI.DialogCookies;
import es.evmerel.totalfitness.challenges.UI.DialogPideVoto;
import es.evmerel.totalfitness.challenges.model.TFChallengesDBLogros;
import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;
import es.evmerel.totalfitness.challenges.notifications.AlarmReceiver;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

public class InicioTest extends PruebaBase {
	private static final long DIA = 24 * 60 * 60 * 1000L;

	@Test
	public void arrancaConLosRetosDeLaBaseDeDatosYArmaElAviso() {
		Inicio inicio = lanzar();
		assertTrue(inicio.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof Frg1Inicio);
		// Inicio.retos is static, so it holds the list from the latest launch.
		assertEquals(8, Inicio.retos.size());
		assertEquals("0/10", texto(inicio.findViewById(R.id.textViewInicioLogrosValue)));
		assertEquals("0/8", texto(inicio.findViewById(R.id.textViewInicioRetosValue)));
		ScheduledAlarm alarma = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
		// The alarm fires at the time saved in preferences, which lets the boot receiver re-arm
		// the same moment.
		assertEquals(TFChallengesPreferences.getDateNextAlarm(ctx), alarma.getTriggerAtMs());
		// The first reminder is about two days after launch, within one minute.
		assertEquals(Calendar.getInstance().getTimeInMillis() + 2 * DIA, alarma.getTriggerAtMs(), 60000);
		assertEquals(AlarmReceiver.class.getName(), shadowOf(alarma.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void inicioCuentaLosRetosConTodosSusDiasYLosLogrosConseguidos() throws Exception {
		// Ticks days 1–3 of weeks 1–2 for challenge 1 (6 days), and for challenge 2 only the pairs
		// with semana+dia<5: (1,1), (1,2), (1,3), (2,1), (2,2), so 5 of its 6.
		for (int semana = 1; semana <= 2; semana++) {
			for (int dia = 1; dia <= 3; dia++) {
				marcar(1, semana, dia);
				if (semana + dia < 5) marcar(2, semana, dia);
			}
		}
		TFChallengesDBLogros.marcarLogroComoConseguido(ctx, 4);
		Inicio inicio = lanzar();
		// Only challenge 1 has every day done, giving 1/8; challenge 2, at 5 of 6, does not count.
		assertEquals("1/8", texto(inicio.findViewById(R.id.textViewInicioRetosValue)));
		assertEquals("1/10", texto(inicio.findViewById(R.id.textViewInicioLogrosValue)));
		// Index 1 holds challenge 2, the one with 5 of its 6 days ticked.
		assertEquals(6, Inicio.retos.get(1).getNumDiasTotales());
		assertEquals(5, Inicio.retos.get(1).getDiasConseguidos());
	}

	@Test
	public void elAvisoDeCookiesSaleHastaQueSeAcepta() {
		lanzar();
		DialogCookies cookies = dialogo(DialogCookies.class);
		assertTrue(cookies.isShowing());
		cookies.findViewById(R.id.imageViewDialogCookiesAceptar).performClick();
		assertFalse(cookies.isShowing());
		assertFalse(ctx.getSharedPreferences("localPreferences", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
		lanzar();
		// Relaunching showed no new DialogCookies, because the last one shown is still the
		// accepted instance.
		assertSame(cookies, dialogo(DialogCookies.class));
	}

	@Test
	public void laOctavaVezPideElVotoYLlevaALaTienda() {
		// Seeding the run counter at 6 makes the first launch below the seventh (no dialog) and
		// the second launch the eighth.
		ctx.getSharedPreferences("TFCHALLENGES", Context.MODE_PRIVATE).edit().putInt("NUM_EJECUCIONES", 6).commit();
		lanzar();
		assertNull(dialogo(DialogPideVoto.class));
		Inicio inicio = lanzar();
		DialogPideVoto voto = dialogo(DialogPideVoto.class);
		assertTrue(voto.isShowing());
		voto.findViewById(R.id.imageViewDialogPideVotoVotar).performClick();
		// The store intent carries the app's own package as its id.
		assertEquals(Uri.parse("market://details?id=es.evmerel.totalfitness.challenges"), shadowOf(inicio).getNextStartedActivity().getData());
		assertFalse(voto.isShowing());
		lanzar();
		// A ninth launch shows no new rating dialog, so only one was ever shown.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DialogPideVoto).count());
	}
}
