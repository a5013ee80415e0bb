/*
 * Stand-in for the Google Mobile Ads SDK (not served by Maven Central): no ad network is reached; a
 * loaded interstitial shows as a plain full-width placeholder dialog, and once shown it must be
 * loaded again.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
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
		TextView anuncio = new TextView(context);
		anuncio.setGravity(Gravity.CENTER);
		anuncio.setBackgroundColor(0xFFFFE082);
		anuncio.setTextColor(0xFF000000);
		anuncio.setHeight((int) (300 * context.getResources().getDisplayMetrics().density));
		anuncio.setText("Ad");
		Dialog dialog = new Dialog(context);
		dialog.setContentView(anuncio);
		dialog.show();
	}
}
