/*
 * Robolectric tests of the store and the ads. The BillingService stub records every product asked
 * for and completes a purchase only after setPaidForTest(true). Without payment, the premium
 * request is recorded but changes nothing. With payment, the user becomes premium, a second tap
 * sends no new request, and the next launch has no banner and no interstitial. Without premium
 * there is a banner and a loaded interstitial, which the stub shows as a plain Dialog when a menu
 * entry is chosen.
 */
package es.evmerel.totalfitness.challenges;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.BillingService;
import com.google.android.gms.ads.AdView;

import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TiendaTest extends PruebaBase {
	private static final String PREMIUM = "es.evmerel.totalfitness.challenges.premium";

	@Test
	public void sinPagoLaCompraNoHacePremium() {
		Inicio inicio = lanzar();
		elegir(inicio, 3);
		inicio.findViewById(R.id.linearLayoutTiendaPremiumUser).performClick();
		// Exactly one request for the premium product, even though the unpaid purchase fails.
		assertEquals(Arrays.asList(PREMIUM), BillingService.getRequests());
		assertFalse(TFChallengesPreferences.isPremiumUser(ctx));
		assertNull(abrirReto(inicio, 7));
	}

	@Test
	public void unaCompraPagadaHacePremiumAbreLosRetosYQuitaLaPublicidad() {
		BillingService.setPaidForTest(true);
		Inicio inicio = lanzar();
		elegir(inicio, 3);
		View premium = inicio.findViewById(R.id.linearLayoutTiendaPremiumUser);
		premium.performClick();
		assertTrue(TFChallengesPreferences.isPremiumUser(ctx));
		premium.performClick();
		assertEquals("Ya eres usuario Premium.", ShadowToast.getTextOfLatestToast());
		// Still one request after the second tap, so the already-premium check runs before the
		// purchase flow is launched again.
		assertEquals(1, BillingService.getRequests().size());
		assertNotNull(abrirReto(inicio, 7));
		Inicio siguiente = lanzar();
		// The ad container is empty and interstitial is null only on a launch made after the
		// purchase, so ads are set up, or skipped, at launch.
		assertEquals(0, ((ViewGroup) siguiente.findViewById(R.id.linearLayoutPubli)).getChildCount());
		assertNull(siguiente.interstitial);
	}

	@Test
	public void sinPremiumHayBannerYElInterstitialSaleAlElegirEnElMenu() {
		Inicio inicio = lanzar();
		assertTrue(((ViewGroup) inicio.findViewById(R.id.linearLayoutPubli)).getChildAt(0) instanceof AdView);
		assertTrue(inicio.interstitial.isLoaded());
		elegir(inicio, 2);
		Dialog anuncio = ShadowDialog.getLatestDialog();
		// The exact class Dialog identifies the stub's interstitial, which builds a plain Dialog,
		// apart from the app's own dialog subclasses.
		assertEquals(Dialog.class, anuncio.getClass());
		assertTrue(anuncio.isShowing());
		// The stub clears its loaded flag when it shows, so false means show ran and no new ad has
		// been loaded since.
		assertFalse(inicio.interstitial.isLoaded());
		VerReto verReto = abrirReto(inicio, 0);
		assertTrue(((ViewGroup) verReto.findViewById(R.id.linearLayoutPubli)).getChildAt(0) instanceof AdView);
	}
}
