package es.evmerel.totalfitness.challenges.interfaces;

/**
 * Base of the app's screens: with ads (AdsActivity) and purchases (InAppPurchaseActivity).
 */
public class AnalyticsActivity extends InAppPurchaseActivity {

}
