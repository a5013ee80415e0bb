/*
 * Runs when the scheduled alarm fires: posts the reminder only once the stored next-alarm time has
 * been reached, then always schedules the next alarm one day from now.
 */
package es.evmerel.totalfitness.challenges.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) { 
    	
    	if(TFChallengesPreferences.getDateNextAlarm(context)<=Calendar.getInstance().getTimeInMillis()){
	        NotificationUtils.crearNotificacion(context);
    	}
        
        //Programamos de nuevo la alarma para el dia siguiente
        NotificationUtils.crearAlarm(context, 1);
        
        }
	}
