/*
 * Counts launches of this activity in the TFCHALLENGES preferences and shows DialogPideVoto on
 * exactly one of them.
 */
package es.evmerel.totalfitness.challenges.interfaces;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import es.evmerel.totalfitness.challenges.UI.DialogPideVoto;

public class PideVotoActivity extends AnalyticsActivity {

	private String packagename = "es.evmerel.totalfitness.challenges";
	private final int NUM_EJECUCIONES_SOLICITUD_VOTO = 8;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The count must be saved before it is checked. On the eighth onCreate the count goes from
		// 7 to 8 and the dialog shows; from the ninth on the count no longer equals 8. A
		// recreation such as a rotation also runs onCreate and adds one.
		sumarEjecucion(this);
		if (tocaPedirVoto(this)) {
			new DialogPideVoto(this, packagename).show();
		}
	}
	
	public void sumarEjecucion(Context ctx){
    	SharedPreferences prefs = ctx.getSharedPreferences("TFCHALLENGES", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt("NUM_EJECUCIONES",prefs.getInt("NUM_EJECUCIONES", 0)+1);
		ed.commit();
    }
    
    public boolean tocaPedirVoto(Context ctx){
    	SharedPreferences prefs = ctx.getSharedPreferences("TFCHALLENGES", Context.MODE_PRIVATE);
    	return prefs.getInt("NUM_EJECUCIONES", 0) == NUM_EJECUCIONES_SOLICITUD_VOTO;
    }

}
