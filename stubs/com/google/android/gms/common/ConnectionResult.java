/*
 * Stand-in for Google Play services (not served by Maven Central): the result of a failed connection.
 * Its resolution stands for the account picker of the phone: the user picks the account that
 * Plus.setDeviceAccount handed in, and the result comes back through the activity's
 * onActivityResult, as the system delivers it on a phone.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Method;

public class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SIGN_IN_REQUIRED = 4;

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public void startResolutionForResult(final Activity activity, final int requestCode) throws IntentSender.SendIntentException {
		if (errorCode != SIGN_IN_REQUIRED) throw new IntentSender.SendIntentException("No resolution for " + errorCode);
		final int resultCode = GoogleApiClient.pickAccount() ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
		new Handler(Looper.getMainLooper()).post(() -> {
			try {
				Method dispatch = Activity.class.getDeclaredMethod("dispatchActivityResult", String.class, int.class, int.class, Intent.class, String.class);
				dispatch.setAccessible(true);
				dispatch.invoke(activity, null, requestCode, resultCode, new Intent(), "account picker");
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
