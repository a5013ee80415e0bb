/*
 * Defers fragment changes chosen in the navigation drawer until the drawer has finished closing.
 * setItemSeleccionado first tries to show an interstitial ad. It then either records a new
 * fragment and marks a change pending, launches an email chooser, or shows the About dialog.
 * onDrawerClosed then swaps the content to the recorded fragment and removes the old one.
 * activeFragment and cambioPendiente are the state these two calls share.
 */
package es.evmerel.totalfitness.challenges.UI;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import es.evmerel.totalfitness.challenges.Frg1Inicio;
import es.evmerel.totalfitness.challenges.Frg2Retos;
import es.evmerel.totalfitness.challenges.Frg3Logros;
import es.evmerel.totalfitness.challenges.Frg4Tienda;
import es.evmerel.totalfitness.challenges.R;
import es.evmerel.totalfitness.challenges.interfaces.AdsActivity;
import es.evmerel.totalfitness.challenges.utils.Items;

import java.util.List;

public class DrawerLayoutListener implements DrawerLayout.DrawerListener {
	private FragmentManager fragManager;
	private Fragment activeFragment;	
	private boolean cambioPendiente = false;
	private Context ctx;
	
	
	public DrawerLayoutListener(Context ctx, FragmentManager fragManager) {
		super();
		this.fragManager = fragManager;
		// Expects the manager to already hold at least one fragment; with an empty list this
		// get(0) throws.
		this.activeFragment = fragManager.getFragments().get(0);
		this.ctx = ctx;
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {	
		
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		if(cambioPendiente){		
			// Uses two separate transactions. The first shows the new fragment, and the second
			// removes the first non-null fragment other than the new one. Clearing the flag
			// afterwards means later closes without a new selection change nothing.
			fragManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.fragmentContent, activeFragment).commit();
			fragManager.beginTransaction().remove(getFirstNotNull(fragManager.getFragments())).commit();
			cambioPendiente = false;			
		}
	}
	
	/**
	 * Returns the first entry that is non-null and not activeFragment, or null when no entry
	 * qualifies.
	 */
	private Fragment getFirstNotNull(List<Fragment> fragments){
		Fragment frg = null;
        for(Fragment f : fragments){
            if(f != null && f != activeFragment){
                frg = f;
                break;
            }
        }
        return frg;
    }

	@Override
	public void onDrawerStateChanged(int newState) {
		
	}

	public void setItemSeleccionado(int itemSeleccionado) {	
		// Any exception here is swallowed, including the one from a context that isn't an
		// AdsActivity, so the selection still goes through.
		try{if(((AdsActivity)ctx).interstitial.isLoaded())((AdsActivity)ctx).displayInterstitial();}catch(Exception e){}
		// Fragment items only create the fragment and set the flag; the swap happens in
		// onDrawerClosed. The suggestions branch leaves the flag as it was. The About branch
		// clears it, dropping any change chosen earlier but not yet applied.
		if(itemSeleccionado == Items.POSICION_INICIO)       { activeFragment = new Frg1Inicio();  cambioPendiente = true; }
		else if(itemSeleccionado == Items.POSICION_RETOS)  { activeFragment = new Frg2Retos(); cambioPendiente = true;    }
		else if(itemSeleccionado == Items.POSICION_LOGROS)  { activeFragment = new Frg3Logros(); cambioPendiente = true;   }                           
		else if(itemSeleccionado == Items.POSICION_TIENDA)  { activeFragment = new Frg4Tienda(); cambioPendiente = true;   }                                               
		else if(itemSeleccionado == Items.POSICION_SUGERENCIAS)  { Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","contacto@mail.example", null));
		                                  emailIntent.putExtra(Intent.EXTRA_SUBJECT, "TFChallenges contact from app");
		                                  ctx.startActivity(Intent.createChooser(emailIntent, "Email Total Fitness")); }                        
		else if(itemSeleccionado == Items.POSICION_ACERCADE)  { (new DialogAcercaDe(ctx)).show(); cambioPendiente=false; }
	}
}
