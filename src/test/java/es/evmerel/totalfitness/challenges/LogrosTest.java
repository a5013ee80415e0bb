/*
 * Covers the ten achievements: how the Logros list and its dialog show them, how
 * comprobarNuevoLogroSuperado unlocks one per call, and what each rule comprobarLogro2 to 10
 * checks. The rules read the static Inicio.retos, which the tests replace with challenges built by
 * reto(), so the rule checks need no ticked database days.
 */
package es.evmerel.totalfitness.challenges;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import es.evmerel.totalfitness.challenges.UI.DialogLogroSuperado;
import es.evmerel.totalfitness.challenges.model.DiaPorSemanaPorReto;
import es.evmerel.totalfitness.challenges.model.GrupoMuscular;
import es.evmerel.totalfitness.challenges.model.Reto;
import es.evmerel.totalfitness.challenges.model.SemanaPorReto;
import es.evmerel.totalfitness.challenges.model.TFChallengesDBLogros;
import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class LogrosTest extends PruebaBase {

	/** A challenge with a week per string, one character per day: '1' done, '0' not. */
	private static Reto reto(int id, String... semanas) {
		ArrayList<SemanaPorReto> lista = new ArrayList<>();
		for (int s = 0; s < semanas.length; s++) {
			ArrayList<DiaPorSemanaPorReto> dias = new ArrayList<>();
			// Every day gets the same fixed "10-10" and 30; only the done flag varies.
			for (int d = 0; d < semanas[s].length(); d++) dias.add(new DiaPorSemanaPorReto(d + 1, "10-10", semanas[s].charAt(d) == '1', 30));
			lista.add(new SemanaPorReto(s + 1, dias));
		}
		// The week count equals the number of strings given.
		return new Reto(id, semanas.length, "Reto " + id, "", 0, new GrupoMuscular(1, "", 0), lista);
	}

	private static void retos(Reto... r) {
		// Replaces the static list the rules read; it is a mutable ArrayList so that tests can set
		// entries later.
		Inicio.retos = new ArrayList<>(Arrays.asList(r));
	}

	@Test
	public void laListaMuestraCadaLogroYSuDialogoSegunEsteConseguido() {
		// Achievement 3 is saved before launch, so the list starts with it already done.
		TFChallengesDBLogros.marcarLogroComoConseguido(ctx, 3);
		Inicio inicio = lanzar();
		elegir(inicio, 2);
		ListView lista = (ListView) inicio.findViewById(R.id.listViewFragmentLogrosLista);
		assertEquals(10, lista.getAdapter().getCount());
		// Position 2 is achievement 3; rows are built straight from the adapter so their views can
		// be read.
		View logro3 = lista.getAdapter().getView(2, null, lista);
		assertEquals("Dos retos empezados", texto(logro3.findViewById(R.id.rowlogro_name)));
		ImageView hecho = (ImageView) logro3.findViewById(R.id.rowlogro_iconfinalizado);
		// Done rows use presence_online and pending rows use presence_offline.
		assertEquals(android.R.drawable.presence_online, shadowOf(hecho.getDrawable()).getCreatedFromResId());
		ImageView pendiente = (ImageView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.rowlogro_iconfinalizado);
		assertEquals(android.R.drawable.presence_offline, shadowOf(pendiente.getDrawable()).getCreatedFromResId());

		shadowOf(lista).performItemClick(2);
		assertEquals("¡Logro superado!", texto(dialogo(DialogLogroSuperado.class).findViewById(R.id.textViewDialogLogroSuperadoCabecera)));
		// Achievement 1 is still pending, so the dialog shows the not-yet header and the name that
		// asks for Google registration.
		shadowOf(lista).performItemClick(0);
		DialogLogroSuperado noSuperado = dialogo(DialogLogroSuperado.class);
		assertEquals("Logro aún no superado", texto(noSuperado.findViewById(R.id.textViewDialogLogroSuperadoCabecera)));
		assertEquals("Regístrate con Google", texto(noSuperado.findViewById(R.id.textViewDialogLogroSuperadoNombreLogro)));
		noSuperado.findViewById(R.id.imageViewDialogLogroSuperadoAceptar).performClick();
		assertFalse(noSuperado.isShowing());
	}

	@Test
	public void cadaComprobacionGuardaYDevuelveElPrimerLogroNuevo() {
		// Challenge 1 is fully done over two weeks, challenge 2 is done only in week 1, and
		// challenge 3 has one day.
		retos(reto(1, "11", "11"), reto(2, "11", "00"), reto(3, "10", "00"));
		TFChallengesDBLogros logros = new TFChallengesDBLogros();
		// Each call saves and returns the lowest-numbered new achievement: rules 2 to 8 come out
		// in order, then -1 once nothing else holds. Achievement 1 waits for registration, and 9
		// and 10 wait for more challenges to be complete.
		for (int esperado : new int[] {2, 3, 4, 5, 6, 7, 8, -1}) assertEquals(esperado, logros.comprobarNuevoLogroSuperado(ctx));
		TFChallengesPreferences.setRegistrado(ctx, true);
		// With the user registered, achievement 1 now holds and is returned.
		assertEquals(1, logros.comprobarNuevoLogroSuperado(ctx));
		Inicio.retos.set(1, reto(2, "11", "11"));
		// With challenge 2 also complete, 9 unlocks.
		assertEquals(9, logros.comprobarNuevoLogroSuperado(ctx));
		Inicio.retos.set(2, reto(3, "11", "11"));
		// With all three complete, 10 unlocks.
		assertEquals(10, logros.comprobarNuevoLogroSuperado(ctx));
		// Achievements that are already saved are not returned again.
		assertEquals(-1, logros.comprobarNuevoLogroSuperado(ctx));
		for (int i = 0; i < 10; i++) assertTrue(TFChallengesDBLogros.obtenerListaLogros(ctx).get(i).isConseguido());
	}

	@Test
	public void lasReglasCuentanLosDiasDeCadaRetoPorSeparado() {
		TFChallengesDBLogros logros = new TFChallengesDBLogros();
		// One day done in challenge 1: rule 2 holds, while rules 3 and 6 do not.
		retos(reto(1, "1000", "0000"), reto(2, "0000", "0000"));
		assertTrue(logros.comprobarLogro2(ctx));
		assertFalse(logros.comprobarLogro3(ctx));
		assertFalse(logros.comprobarLogro6(ctx));
		retos(reto(1, "1100", "0000"), reto(2, "1000", "0011"));
		assertTrue(logros.comprobarLogro3(ctx));
		assertTrue(logros.comprobarLogro4(ctx));
		// 2 and 3 ticked days in two separate challenges satisfy neither rule 5 nor rule 7; the
		// next setup, with 4 and 8 days in single challenges, does.
		assertFalse(logros.comprobarLogro5(ctx));
		assertTrue(logros.comprobarLogro6(ctx));
		assertFalse(logros.comprobarLogro7(ctx));
		retos(reto(1, "1111", "0000"), reto(2, "1111", "1111"), reto(3, "0000"));
		assertTrue(logros.comprobarLogro5(ctx));
		assertTrue(logros.comprobarLogro7(ctx));
		assertTrue(logros.comprobarLogro8(ctx));
		// Rule 4 passed for the previous setup yet fails here, where challenge 2 is fully done and
		// challenge 3 is untouched.
		assertFalse(logros.comprobarLogro4(ctx));
		// With only challenge 2 complete, neither 9 nor 10 holds.
		assertFalse(logros.comprobarLogro9(ctx));
		assertFalse(logros.comprobarLogro10(ctx));
	}
}
