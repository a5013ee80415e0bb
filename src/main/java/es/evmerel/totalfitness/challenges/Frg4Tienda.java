/*
 * Shows the store screen with one premium item. Tapping it shows a toast when the premium flag is
 * already stored, and otherwise asks the host activity to start a purchase of the premium product
 * id.
 */
package es.evmerel.totalfitness.challenges;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import es.evmerel.totalfitness.challenges.interfaces.InAppPurchaseActivity;
import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;

public class Frg4Tienda extends Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tienda, container, false);
		
		((TextView) v.findViewById(R.id.textViewTiendaPremiumUserTitulo)).setTypeface(null, Typeface.BOLD);
		v.findViewById(R.id.linearLayoutTiendaPremiumUser).setOnClickListener(oclComprar);
		
		return v;
	}
	
	/**
	 * Created with the fragment as a field initialiser; it calls getActivity at click time, so the
	 * fragment must still be attached then.
	 */
	private OnClickListener oclComprar = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The host must implement InAppPurchaseActivity, or the cast in the else branch
			// throws.
			if (TFChallengesPreferences.isPremiumUser(getActivity())){
				Toast.makeText(getActivity(), getString(R.string.already_purchased), Toast.LENGTH_SHORT).show();
			}else{
				((InAppPurchaseActivity) getActivity()).comprar("es.evmerel.totalfitness.challenges.premium");
			}
		}
	};

}
