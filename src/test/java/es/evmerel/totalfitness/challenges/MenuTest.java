/*
 * Tests Inicio's side drawer: rows 0 to 3 swap the content fragment and bold the picked row once
 * the drawer closes, row 4 starts an email chooser, and row 5 shows the about dialog. Rows 4 and 5
 * change neither the bold row nor the screen. Back with the drawer open closes the drawer instead
 * of finishing the activity.
 */
package es.evmerel.totalfitness.challenges;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import es.evmerel.totalfitness.challenges.UI.DialogAcercaDe;

import org.junit.Test;

public class MenuTest extends PruebaBase {

	/**
	 * A row counts as picked when its label's typeface has the BOLD bit; a null typeface counts as
	 * normal text.
	 */
	private static boolean negrita(ListView menu, int fila) {
		Typeface letra = ((TextView) menu.getAdapter().getView(fila, null, menu).findViewById(R.id.drawerlayout_label)).getTypeface();
		return letra != null && (letra.getStyle() & Typeface.BOLD) != 0;
	}

	@Test
	public void lasFilasCeroATresCambianDePantallaAlCerrarseElMenu() {
		Inicio inicio = lanzar();
		DrawerLayout drawer = (DrawerLayout) inicio.findViewById(R.id.drawer_layout);
		ListView menu = (ListView) inicio.findViewById(R.id.lista_lateral);
		Class<?>[] pantallas = {Frg1Inicio.class, Frg2Retos.class, Frg3Logros.class, Frg4Tienda.class};
		// The order 1, 2, 3, 0 makes every pick change the screen and ends back on Inicio.
		for (int fila : new int[] {1, 2, 3, 0}) {
			porTexto(drawer, "Menú").performClick();
			// The drawer opens through an animation, so frames must run before isDrawerOpen
			// returns true.
			esperar(inicio);
			assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
			shadowOf(menu).performItemClick(fila);
			assertTrue(negrita(menu, fila));
			// The following row (3 wraps to 0) is not bold.
			assertFalse(negrita(menu, (fila + 1) % 4));
			// The fragment is checked only after waiting, since the screen swap happens as the
			// drawer closes.
			esperar(inicio);
			assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
			assertTrue(pantallas[fila].isInstance(inicio.getSupportFragmentManager().findFragmentById(R.id.fragmentContent)));
		}
		porTexto(drawer, "Menú").performClick();
		esperar(inicio);
		// Back with the drawer open only closes the drawer, and the activity must not finish.
		inicio.onBackPressed();
		esperar(inicio);
		assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
		assertFalse(inicio.isFinishing());
	}

	@Test
	public void contactoAbreElCorreoConSuAsunto() {
		Inicio inicio = lanzar();
		elegir(inicio, 4);
		Intent selector = shadowOf(inicio).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		// The chooser wraps the real SENDTO intent in EXTRA_INTENT.
		Intent correo = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, correo.getAction());
		assertEquals("mailto", correo.getData().getScheme());
		assertEquals("TFChallenges contact from app", correo.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void acercaDeMuestraLaVersionYEnlazaConLaTienda() {
		Inicio inicio = lanzar();
		elegir(inicio, 5);
		DialogAcercaDe acercaDe = dialogo(DialogAcercaDe.class);
		// The info text includes the version, expected to start with 1.0.
		assertTrue(texto(acercaDe.findViewById(R.id.textViewDialogAcercaDeInfo)).contains(" 1.0."));
		acercaDe.findViewById(R.id.linearLayoutDialogAcercaDeDescargarTotalFitness).performClick();
		// The download row opens a market: URI.
		assertEquals("market", shadowOf(inicio).getNextStartedActivity().getData().getScheme());
		acercaDe.findViewById(R.id.imageViewDialogAcercaDeAceptar).performClick();
		assertFalse(acercaDe.isShowing());
	}

	@Test
	public void contactoYAcercaDeNoCambianLaFilaMarcadaNiLaPantalla() {
		Inicio inicio = lanzar();
		ListView menu = (ListView) inicio.findViewById(R.id.lista_lateral);
		// Row 2 is picked first, then 4 and 5; the bold row and the Logros fragment must stay as
		// row 2 left them.
		elegir(inicio, 2);
		elegir(inicio, 4);
		elegir(inicio, 5);
		assertTrue(negrita(menu, 2));
		assertFalse(negrita(menu, 5));
		assertTrue(inicio.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof Frg3Logros);
	}
}
