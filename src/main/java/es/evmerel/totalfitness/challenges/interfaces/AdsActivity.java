/*
 * Base activity that puts a banner into the RelativeLayout linearLayoutPubli and loads an
 * interstitial, skipping both for premium users. cargarPubli needs the content view already set,
 * because it finds the layout by id. displayInterstitial uses the interstitial field, which only
 * cargarInterstitial fills. The lifecycle overrides forward pause, resume and destroy to the
 * banner.
 */
package es.evmerel.totalfitness.challenges.interfaces;

import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import es.evmerel.totalfitness.challenges.R;
import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;

public class AdsActivity extends FragmentActivity  {
		
	 private AdView adView;
	 public InterstitialAd interstitial;
	 
	 public void cargarPubli() {
		 
		if(!TFChallengesPreferences.isPremiumUser(this)){
			RelativeLayout layout = (RelativeLayout)findViewById(R.id.linearLayoutPubli);
			adView = new AdView(this);
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
	        adView.setAdSize(AdSize.BANNER);
	        layout.addView(adView);
	        adView.loadAd(new AdRequest.Builder().build());
		}
	 }
	 
	 public void cargarInterstitial(){
		 if(!TFChallengesPreferences.isPremiumUser(this)){
			// Configure an ad unit and request an ad for it
		      interstitial = new InterstitialAd(this);
		      interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");
		      AdRequest adRequest = new AdRequest.Builder().build();
		      interstitial.loadAd(adRequest);
		 }
	 }
	 
	 public void displayInterstitial() {
         interstitial.show();
     }
	 
	@Override
    public void onPause() {
		// When the banner was never created (premium user, or cargarPubli not called), adView is
		// null. The exception is caught so the lifecycle still reaches super.
		try{
			adView.pause();
		}
		catch(Exception e){}
        // The banner is paused before super.onPause; in onResume it is resumed only after
        // super.onResume.
        super.onPause();
    }

    @Override
    public void onResume() {
    	super.onResume();
    	try{
    		adView.resume();
		}
		catch(Exception e){}
    }
    
    @Override
    protected void onDestroy() {
    	try{
    		adView.destroy();
		}
		catch(Exception e){}
        super.onDestroy();
    }

}
