/*
 * Stand-in for the Google Mobile Ads SDK (not served by Maven Central): no ad network is reached; a
 * loaded banner is a plain placeholder of the banner's size.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private AdSize adSize = AdSize.BANNER;

	public AdView(Context context) {
		super(context);
	}

	/** No ad network is reached, so the unit is not used. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		float dp = getResources().getDisplayMetrics().density;
		setHeight((int) (adSize.getHeight() * dp));
		setWidth((int) (adSize.getWidth() * dp));
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFFFE082);
		setTextColor(0xFF000000);
		setText("Ad");
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		setText("");
	}
}
