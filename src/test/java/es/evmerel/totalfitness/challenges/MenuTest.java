package es.evmerel.totalfitness.challenges;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;

import org.junit.Test;

public class MenuTest extends PruebaBase {

	@Test
	public void elMenuCambiaDePantallaAlCerrarse() {
		Inicio inicio = lanzar();
		DrawerLayout drawer = (DrawerLayout) inicio.findViewById(R.id.drawer_layout);
		porTexto(drawer, "Menú").performClick();
		esperar(inicio);
		assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
		shadowOf((ListView) inicio.findViewById(R.id.lista_lateral)).performItemClick(1);
		esperar(inicio);
		assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
		assertTrue(inicio.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof Frg2Retos);
	}
}
