/*
 * Stand-in for Google Play services (not served by Maven Central): Google+ sign-in. The people and
 * account APIs answer, once connected, with the account of the phone, which the start or a test hands
 * in through setDeviceAccount; none is built in.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
	public static final Api<PlusOptions> API = new Api<PlusOptions>();
	public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
	public static final People PeopleApi = new People();
	public static final Account AccountApi = new Account();

	private static String accountName;
	private static Person person;

	/** Puts a Google account on the phone; the user has not picked it for the app yet. */
	public static void setDeviceAccount(String name, Person p) {
		accountName = name;
		person = p;
		GoogleApiClient.forgetAccount();
	}

	public static String getDeviceAccountName() {
		return accountName;
	}

	private static void checkConnected(GoogleApiClient client) {
		if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
	}

	public static final class People {
		public Person getCurrentPerson(GoogleApiClient client) {
			checkConnected(client);
			return person;
		}
	}

	public static final class Account {
		public String getAccountName(GoogleApiClient client) {
			checkConnected(client);
			return accountName;
		}
	}

	public static final class PlusOptions {
		public static Builder builder() {
			return new Builder();
		}

		public static final class Builder {
			public PlusOptions build() {
				return new PlusOptions();
			}
		}
	}
}
