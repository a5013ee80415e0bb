package es.evmerel.totalfitness.challenges.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import es.evmerel.totalfitness.challenges.Inicio;
import es.evmerel.totalfitness.challenges.R;
import es.evmerel.totalfitness.challenges.VerReto;
import es.evmerel.totalfitness.challenges.model.Reto;
import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;

public class Navigator {

	/**
	 * Inicia la vista ver retos pero antes hay que comprobar si tiene acceso al reto o debe comprar un nuevo acceso al reto.
	 */
	public static void iniciarVerRetos(Activity ctx, int posicionReto) {
		// posicionReto must index an existing entry of Inicio.retos.
		Reto r = Inicio.retos.get(posicionReto);
		int stringRespuesta = TFChallengesPreferences.obtenerStringEstadoAccesoReto(ctx, r.getId());
		// Only the purchased state opens the challenge view; any other state is shown as a long
		// toast.
		if (stringRespuesta == R.string.purchased) {
			Intent i = new Intent(ctx, VerReto.class);
			i.putExtra("POSICION_RETO", posicionReto);
			ctx.startActivity(i);
			// Must run right after startActivity so the animation applies to this transition.
			ctx.overridePendingTransition(R.anim.slide_in_front,R.anim.slide_in_back);
		} else {
			Toast.makeText(ctx, ctx.getString(stringRespuesta), Toast.LENGTH_LONG).show();
		}
	}

	
	public static void abrirGooglePlay(Context ctx, String packageName){
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName));
		// Without a store app for the market link, the store page opens in the browser.
		try {
			ctx.startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName)));
		}
	}	
	
}
