/*
 * Posts the app's reminder notification and schedules AlarmReceiver through AlarmManager.
 * crearAlarm stores the trigger time in preferences before setting the alarm, so AlarmReceiver can
 * compare against it and crearAlarmSinRetraso can re-arm that same time after a boot. Both alarm
 * methods build an identical broadcast PendingIntent, so setting a new alarm replaces the previous
 * one.
 */
package es.evmerel.totalfitness.challenges.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import es.evmerel.totalfitness.challenges.Inicio;
import es.evmerel.totalfitness.challenges.R;
import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;

import java.util.Calendar;

public class NotificationUtils {

	public static void crearNotificacion(Context ctx){

		int numNotificacionesPerdidas = TFChallengesPreferences.getNumNotificacionesPerdidas(ctx);

		// Posts only while fewer than two notifications have been counted; Inicio resets the counter
		// when the user comes back to the app.
		if(numNotificacionesPerdidas<2){
			NotificationManager notificationManager =
					(NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

			Intent i = new Intent(ctx, Inicio.class);

			PendingIntent pIntent = PendingIntent.getActivity(ctx, 0, i, 0);

			Notification n  = new Notification.Builder(ctx)
			.setContentTitle(ctx.getString(R.string.app_name_long))
			.setContentText(ctx.getString(R.string.notification_text))
			.setSmallIcon(R.drawable.ic_notif)
			.setDefaults(Notification.DEFAULT_ALL)
			.setContentIntent(pIntent)
			.setAutoCancel(true).build();

			// A fixed id means each new reminder replaces the one already shown.
			notificationManager.notify(10001, n);
			numNotificacionesPerdidas = numNotificacionesPerdidas + 1;

			TFChallengesPreferences.setNumNotificacionesPerdidas(ctx, numNotificacionesPerdidas);

		}

	}


	public static void crearAlarm(Context ctx, int numDiasRetraso){

		Calendar calendar = Calendar.getInstance();

		// One day is 86,400,000 ms, so crearAlarm(ctx, 1) sets the alarm 24 hours from now.
		long nuevaHoraAlarma = (calendar.getTimeInMillis()) + (numDiasRetraso * 24 * 60 * 60 *1000);


		TFChallengesPreferences.setDateNextAlarm(ctx, nuevaHoraAlarma);

		Intent myIntent = new Intent(ctx, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, myIntent, 0);
		AlarmManager alarmManager = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake the device; the alarm is delivered when it next wakes.
		alarmManager.set(AlarmManager.RTC, nuevaHoraAlarma, pendingIntent);
	}

	public static void crearAlarmSinRetraso(Context ctx){

		// -1 when no alarm was ever stored, a time in the past that AlarmManager delivers right
		// away.
		long horaAlarma = TFChallengesPreferences.getDateNextAlarm(ctx);

		Intent myIntent = new Intent(ctx, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, myIntent, 0);
		AlarmManager alarmManager = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC, horaAlarma, pendingIntent);
	}

}
