/*
 * Stand-in for the Google Mobile Ads SDK (not served by Maven Central): no ad network is reached; a
 * loaded interstitial shows as the banner placeholder, 300 dp high, in a dialog; once shown it must be
 * loaded again.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

public class InterstitialAd {
	private final Context context;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/** No ad network is reached, so the unit is not used. */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		AdView anuncio = new AdView(context);
		anuncio.setAdSize(new AdSize(320, 300));
		anuncio.loadAd(new AdRequest.Builder().build());
		Dialog dialog = new Dialog(context);
		dialog.setContentView(anuncio);
		dialog.show();
	}
}
