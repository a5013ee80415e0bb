/*
 * Stand-in for Google Play's in-app billing service (not rebuilt here). No payment can be made:
 * every purchase answers unpaid. Only a test's own call to setPaidForTest changes that answer.
 */
package com.android.vending.billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class BillingService {

	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(String productId, boolean completed);
	}

	private static boolean paid;
	private static final List<String> requests = new ArrayList<>();

	/** For tests only: whether the purchases that follow complete. */
	public static void setPaidForTest(boolean p) {
		paid = p;
	}

	/** The products asked for so far. */
	public static List<String> getRequests() {
		return requests;
	}

	public static void launchPurchaseFlow(Activity activity, String productId, OnPurchaseFinishedListener listener) {
		requests.add(productId);
		listener.onPurchaseFinished(productId, paid);
	}
}
