/*
 * After boot, re-registers the alarm at the stored time, since AlarmManager alarms do not survive
 * a reboot.
 */
package es.evmerel.totalfitness.challenges.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        NotificationUtils.crearAlarmSinRetraso(context);
    }
}
