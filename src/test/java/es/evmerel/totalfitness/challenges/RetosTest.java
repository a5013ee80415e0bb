/*
 * Robolectric tests of the challenge screens, run against the app with the billing and ads stubs.
 * They check the list of eight challenges (name, length, access state and progress), what opening
 * a free or locked challenge shows, how registration and a premium purchase change access, and
 * marking days of a week in VerReto. The day-marking tests check the achievement dialog that
 * follows, that marks survive a relaunch, and that a restored VerReto loads its challenges.
 * Inicio.retos is a static list shared across launches; tests set it to null so that the next
 * launch has to load it again. BillingService keeps its paid flag in a static field, so a test
 * that needs a completed purchase sets it before buying.
 */
package es.evmerel.totalfitness.challenges;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import es.evmerel.totalfitness.challenges.UI.DialogInfoReto;
import es.evmerel.totalfitness.challenges.UI.DialogLogroSuperado;
import es.evmerel.totalfitness.challenges.UI.DialogVerSemanaPorReto;
import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;

import com.android.vending.billing.BillingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RetosTest extends PruebaBase {

	/**
	 * Builds the row by calling the adapter's getView with no view to recycle, so the row shows
	 * the adapter's current data even if the ListView has not laid that position out.
	 */
	private static View fila(ListView lista, int posicion) {
		return lista.getAdapter().getView(posicion, null, lista);
	}

	/**
	 * Robolectric's item click on the week list is expected to open a DialogVerSemanaPorReto; the
	 * helper returns that dialog's container, which holds one child row per day. Positions are
	 * zero-based.
	 */
	private static LinearLayout abrirSemana(VerReto verReto, int posicion) {
		shadowOf((ListView) verReto.findViewById(R.id.listViewDiasPorReto)).performItemClick(posicion);
		return (LinearLayout) dialogo(DialogVerSemanaPorReto.class).findViewById(R.id.linearLayoutDialogVerSemanaPorRetoContainerDias);
	}

	@Test
	public void laListaMuestraCadaRetoConSuAccesoYSuProgreso() throws Exception {
		// These two marks, made before launch, must show on the first challenge as a bar at 2 of a
		// maximum of 6.
		marcar(1, 1, 1);
		marcar(1, 2, 3);
		Inicio inicio = lanzar();
		elegir(inicio, 1);
		ListView lista = (ListView) inicio.findViewById(R.id.listViewFragmentRetosLista);
		// Row index is challenge id minus one, so row 3 is id 4, which needs registration, and row
		// 7 is id 8, which has to be bought. This matches the arrays in
		// elAccesoDependeDelRegistroYDePremium.
		assertEquals(8, lista.getAdapter().getCount());
		View reto1 = fila(lista, 0);
		assertEquals("Reto flexiones", texto(reto1.findViewById(R.id.rowreto_name)));
		assertEquals("Duración: 2 semanas", texto(reto1.findViewById(R.id.rowreto_comment)));
		assertEquals("Disponible", texto(reto1.findViewById(R.id.rowreto_state)));
		ProgressBar progreso = (ProgressBar) reto1.findViewById(R.id.progressBarReto);
		assertEquals(6, progreso.getMax());
		assertEquals(2, progreso.getProgress());
		assertEquals("Solo para usuarios registrados", texto(fila(lista, 3).findViewById(R.id.rowreto_state)));
		assertEquals("Comprar", texto(fila(lista, 7).findViewById(R.id.rowreto_state)));
	}

	@Test
	public void unRetoLibreSeAbreYUnoCerradoMuestraSuEstado() {
		Inicio inicio = lanzar();
		// Position 2 is id 3, which needs registration. No VerReto opens; instead an info dialog
		// for that challenge is shown along with the access toast.
		assertNull(abrirReto(inicio, 2));
		assertEquals("Reto sentadillas", texto(dialogo(DialogInfoReto.class).findViewById(R.id.textViewDialogInfoRetoCabecera)));
		assertEquals("Solo para usuarios registrados", ShadowToast.getTextOfLatestToast());
		// Position 4 is id 5, the first paid challenge, so the toast shows the purchase label.
		assertNull(abrirReto(inicio, 4));
		assertEquals("Comprar", ShadowToast.getTextOfLatestToast());
		VerReto verReto = abrirReto(inicio, 0);
		assertEquals("Reto flexiones", texto(verReto.findViewById(R.id.textViewVerRetoCabecera)));
	}

	@Test
	public void elAccesoDependeDelRegistroYDePremium() {
		// Expected access strings indexed by id minus one for ids 1 to 8. For a new user, ids 1
		// and 2 are free, 3 and 4 need registration, and 5 to 8 must be bought; registration
		// unlocks only 3 and 4.
		int[] nuevo = {R.string.purchased, R.string.purchased, R.string.only_registered_users, R.string.only_registered_users,
				R.string.purchase, R.string.purchase, R.string.purchase, R.string.purchase};
		int[] registrado = {R.string.purchased, R.string.purchased, R.string.purchased, R.string.purchased,
				R.string.purchase, R.string.purchase, R.string.purchase, R.string.purchase};
		for (int id = 1; id <= 8; id++) assertEquals(nuevo[id - 1], TFChallengesPreferences.obtenerStringEstadoAccesoReto(ctx, id));
		TFChallengesPreferences.setRegistrado(ctx, true);
		for (int id = 1; id <= 8; id++) assertEquals(registrado[id - 1], TFChallengesPreferences.obtenerStringEstadoAccesoReto(ctx, id));
		// Registration is turned off again so that the last loop shows that the premium purchase
		// alone unlocks all eight.
		TFChallengesPreferences.setRegistrado(ctx, false);
		BillingService.setPaidForTest(true);
		lanzar().comprar("es.evmerel.totalfitness.challenges.premium");
		for (int id = 1; id <= 8; id++) assertEquals(R.string.purchased, TFChallengesPreferences.obtenerStringEstadoAccesoReto(ctx, id));
	}

	@Test
	public void marcarUnaSemanaLaDaPorHechaDaUnLogroYSeGuarda() throws Exception {
		Inicio inicio = lanzar();
		VerReto verReto = abrirReto(inicio, 0);
		ListView semanas = (ListView) verReto.findViewById(R.id.listViewDiasPorReto);
		assertEquals(2, semanas.getAdapter().getCount());
		LinearLayout dias = abrirSemana(verReto, 0);
		assertEquals(3, dias.getChildCount());
		assertEquals("Día 1: 3 series", texto(dias.getChildAt(0).findViewById(R.id.row_diaporsemanaporreto_title)));
		ImageView check = (ImageView) dias.getChildAt(0).findViewById(R.id.row_diaporsemanaporreto_check);
		assertEquals(R.drawable.btn_check_off_holo, shadowOf(check.getDrawable()).getCreatedFromResId());
		// Clicks the check of each of the three day rows of week 1; the assertions then check the
		// first row's icon and the third day's model flag.
		for (int d = 0; d < 3; d++) dias.getChildAt(d).findViewById(R.id.row_diaporsemanaporreto_check).performClick();
		assertEquals(R.drawable.btn_check_on_holo, shadowOf(check.getDrawable()).getCreatedFromResId());
		assertTrue(Inicio.retos.get(0).getSemanas().get(0).getDias().get(2).isConseguido());
		// Accepting the week dialog is what leads to the achievement dialog. It appears later, so
		// the test waits for it instead of asserting at once.
		dialogo(DialogVerSemanaPorReto.class).findViewById(R.id.imageViewDialogVerSemanaPorRetoAceptar).performClick();
		esperarA(verReto, () -> dialogo(DialogLogroSuperado.class) != null);
		assertEquals("Tu primer día completado", texto(dialogo(DialogLogroSuperado.class).findViewById(R.id.textViewDialogLogroSuperadoNombreLogro)));
		// A freshly built row is needed here so the week's finished icon reflects the model after
		// the dialog closed.
		ImageView semana1 = (ImageView) fila(semanas, 0).findViewById(R.id.rowsemanaporreto_iconfinalizado);
		assertEquals(android.R.drawable.presence_online, shadowOf(semana1.getDrawable()).getCreatedFromResId());
		porTexto(verReto.getWindow().getDecorView(), "Volver").performClick();
		assertTrue(verReto.isFinishing());

		// Clearing the static list makes the next launch load the challenges again. The three
		// achieved days must therefore come back from what was saved, not from memory.
		Inicio.retos = null;
		lanzar();
		assertEquals(3, Inicio.retos.get(0).getDiasConseguidos());
		assertTrue(Inicio.retos.get(0).getSemanas().get(0).getDias().get(0).isConseguido());
	}

	@Test
	public void trasSalirYVolverSeMarcaUnDiaYCerrarTocandoFueraTambienAvisa() throws Exception {
		VerReto verReto = abrirReto(lanzar(), 0);
		// Takes the challenge screen through a stop and restart before any marking, so the week
		// dialog and its callbacks must still work on the resumed screen.
		pantallaReto.pause().stop().restart().start().resume();
		abrirSemana(verReto, 0).getChildAt(0).findViewById(R.id.row_diaporsemanaporreto_check).performClick();
		DialogVerSemanaPorReto semana = dialogo(DialogVerSemanaPorReto.class);
		// An ACTION_OUTSIDE touch at 0,0 with zero times and meta state. Closing the dialog this
		// way must still lead to the achievement dialog, the same as the accept button.
		semana.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertFalse(semana.isShowing());
		esperarA(verReto, () -> dialogo(DialogLogroSuperado.class) != null);
		assertEquals("Tu primer día completado", texto(dialogo(DialogLogroSuperado.class).findViewById(R.id.textViewDialogLogroSuperadoNombreLogro)));
	}

	@Test
	public void unRetoRestauradoTrasAcabarElProcesoCargaLosRetos() {
		Intent abierta = abrirReto(lanzar(), 0).getIntent();
		Inicio.retos = null;
		// Rebuilding VerReto from the first screen's Intent after the list was cleared stands in
		// for a process restart. The screen must load the challenges itself to show the header and
		// both weeks.
		VerReto restaurada = Robolectric.buildActivity(VerReto.class, abierta).setup().get();
		assertEquals("Reto flexiones", texto(restaurada.findViewById(R.id.textViewVerRetoCabecera)));
		assertEquals(2, ((ListView) restaurada.findViewById(R.id.listViewDiasPorReto)).getAdapter().getCount());
	}

	@Test
	public void losRetosDeCardioMuestranElDescansoYLosDeMetrosSuExplicacion() {
		// Premium is bought first because positions 4 and 5 (ids 5 and 6) are paid challenges.
		BillingService.setPaidForTest(true);
		Inicio inicio = lanzar();
		inicio.comprar("es.evmerel.totalfitness.challenges.premium");
		LinearLayout comba = abrirSemana(abrirReto(inicio, 4), 0);
		// Position 4's day rows add the rest time, and its explanation counts minutes; position
		// 5's counts metres. Position 0 hides the explanation entirely.
		assertEquals("Día 1: 3 series, 60 segundos de descanso", texto(comba.getChildAt(0).findViewById(R.id.row_diaporsemanaporreto_title)));
		DialogVerSemanaPorReto semana = dialogo(DialogVerSemanaPorReto.class);
		assertEquals("Cada número son los minutos de una serie.", texto(semana.findViewById(R.id.textViewDialogVerSemanaPorRetoExplicacionCardio)));
		abrirSemana(abrirReto(inicio, 5), 0);
		semana = dialogo(DialogVerSemanaPorReto.class);
		assertEquals("Cada número son los metros de una serie.", texto(semana.findViewById(R.id.textViewDialogVerSemanaPorRetoExplicacionCardio)));
		abrirSemana(abrirReto(inicio, 0), 0);
		semana = dialogo(DialogVerSemanaPorReto.class);
		assertEquals(View.GONE, semana.findViewById(R.id.textViewDialogVerSemanaPorRetoExplicacionCardio).getVisibility());
	}
}
