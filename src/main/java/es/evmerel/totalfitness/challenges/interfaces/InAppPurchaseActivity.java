package es.evmerel.totalfitness.challenges.interfaces;

import com.android.vending.billing.BillingService;

import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;

/**
 * Activity that sells the in-app products through Google Play billing. Only a completed purchase
 * makes the user premium.
 */
public class InAppPurchaseActivity extends AdsActivity {

	public void comprar(String productId) {
		BillingService.launchPurchaseFlow(this, productId, new BillingService.OnPurchaseFinishedListener() {
			@Override
			public void onPurchaseFinished(String producto, boolean completada) {
				if (completada) {
					TFChallengesPreferences.setPremiumUser(InAppPurchaseActivity.this);
				}
			}
		});
	}

}
