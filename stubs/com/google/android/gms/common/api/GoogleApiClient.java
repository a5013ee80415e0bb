/*
 * Stand-in for Google Play services (not served by Maven Central): the client that connects the app to
 * the Google account of the phone. connect() answers on the main thread, as the services do: it
 * fails with SIGN_IN_REQUIRED until the user has picked the account through the sign-in resolution,
 * and connects after that.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.Plus;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(android.os.Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	/** Whether the user has picked the device's account for this app. */
	private static boolean accountPicked;

	private final List<ConnectionCallbacks> callbacks;
	private final List<OnConnectionFailedListener> failedListeners;
	private boolean connecting;
	private boolean connected;

	private GoogleApiClient(Builder b) {
		callbacks = b.callbacks;
		failedListeners = b.failedListeners;
	}

	/** The account picker: true when the phone has an account to pick. */
	public static boolean pickAccount() {
		accountPicked = Plus.getDeviceAccountName() != null;
		return accountPicked;
	}

	/** A new account on the device has not been picked for this app yet. */
	public static void forgetAccount() {
		accountPicked = false;
	}

	public void connect() {
		if (connected || connecting) return;
		connecting = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!connecting) return;
			connecting = false;
			if (accountPicked) {
				connected = true;
				for (ConnectionCallbacks c : callbacks) c.onConnected(null);
			} else {
				for (OnConnectionFailedListener l : failedListeners) l.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
			}
		});
	}

	public void disconnect() {
		connecting = false;
		connected = false;
	}

	public boolean isConnecting() {
		return connecting;
	}

	public boolean isConnected() {
		return connected;
	}

	public static final class Builder {
		private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
		private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

		public Builder(Context context) {
		}

		public <O> Builder addApi(Api<O> api, O options) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks c) {
			callbacks.add(c);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) {
			failedListeners.add(l);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
