/*
 * Launches Inicio to arm the daily reminder, fires it through the shadow AlarmManager, and checks
 * which notification is posted and when the next alarm is set. An overdue reminder posts one
 * notification that opens Inicio, and every firing re-arms about a day later. At most two
 * reminders are posted in a row until the app is launched again. A boot broadcast re-arms the
 * alarm at the stored time.
 */
package es.evmerel.totalfitness.challenges;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;
import es.evmerel.totalfitness.challenges.notifications.BootReceiver;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class AvisosTest extends PruebaBase {
	/**
	 * One day in milliseconds, the expected gap between a firing and the next alarm.
	 */
	private static final long DIA = 24 * 60 * 60 * 1000L;

	private ShadowAlarmManager alarmas() {
		return shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
	}

	private NotificationManager notificaciones() {
		return (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The system delivers the armed alarm; vencida: its stored time has already passed. */
	private void llegaLaAlarma(boolean vencida) {
		// Moving the stored time one second into the past makes the receiver treat the alarm as
		// overdue; otherwise the time set at launch is still in the future.
		if (vencida) TFChallengesPreferences.setDateNextAlarm(ctx, Calendar.getInstance().getTimeInMillis() - 1000);
		// Fires whatever alarm is next in the shadow queue, so lanzar must have armed one first.
		alarmas().fireAlarm(alarmas().peekNextScheduledAlarm());
		// Runs the receiver's work queued on the main looper before the test inspects
		// notifications.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void unAvisoVencidoSePublicaAbreInicioYSeArmaParaManana() {
		lanzar();
		llegaLaAlarma(true);
		List<Notification> avisos = shadowOf(notificaciones()).getAllNotifications();
		assertEquals(1, avisos.size());
		assertEquals("TFChallenges", shadowOf(avisos.get(0)).getContentTitle());
		assertEquals(Inicio.class.getName(), shadowOf(avisos.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
		// The 60000 ms tolerance absorbs the time that passes between the firing and this read.
		assertEquals(Calendar.getInstance().getTimeInMillis() + DIA, alarmas().peekNextScheduledAlarm().getTriggerAtMs(), 60000);
	}

	@Test
	public void unAvisoAunNoVencidoSoloSeArmaParaManana() {
		lanzar();
		llegaLaAlarma(false);
		assertEquals(0, shadowOf(notificaciones()).getAllNotifications().size());
		assertEquals(Calendar.getInstance().getTimeInMillis() + DIA, alarmas().peekNextScheduledAlarm().getTriggerAtMs(), 60000);
	}

	@Test
	public void noSePublicanMasDeDosAvisosHastaQueSeVuelveALaApp() {
		lanzar();
		int publicados = 0;
		// Three overdue firings, with notifications cleared after each: only the first two post,
		// so the sum is 2.
		for (int i = 0; i < 3; i++) {
			llegaLaAlarma(true);
			publicados += shadowOf(notificaciones()).getAllNotifications().size();
			notificaciones().cancelAll();
		}
		assertEquals(2, publicados);
		// Launching again resets the count, so the next overdue firing posts one.
		lanzar();
		llegaLaAlarma(true);
		assertEquals(1, shadowOf(notificaciones()).getAllNotifications().size());
	}

	@Test
	public void alEncenderElTelefonoSeArmaALaHoraGuardada() {
		Intent arranque = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(ctx.getPackageName());
		// Confirms the manifest routes BOOT_COMPLETED to BootReceiver before relying on it.
		assertEquals(BootReceiver.class.getName(), ctx.getPackageManager().queryBroadcastReceivers(arranque, 0).get(0).activityInfo.name);
		// An arbitrary fixed time, so equality shows that the receiver re-arms with the stored
		// value rather than computing a new one.
		TFChallengesPreferences.setDateNextAlarm(ctx, 1234567890L);
		ctx.sendBroadcast(arranque);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1234567890L, alarmas().peekNextScheduledAlarm().getTriggerAtMs());
	}
}
