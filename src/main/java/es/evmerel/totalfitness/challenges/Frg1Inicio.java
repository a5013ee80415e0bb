/*
 * Builds the home screen. It shows either the signed-out block or the signed-in block with the
 * saved profile. It also shows two counters: achievements won over total, and challenges fully
 * completed over total. Achievement counts come from TFChallengesDBLogros. Challenge counts come
 * from the static Inicio.retos list, which Inicio fills before it adds this fragment. refreshLogin
 * is static so the activity can later toggle the same blocks through its own findViewById, while
 * onCreateView toggles them on the freshly inflated view.
 */
package es.evmerel.totalfitness.challenges;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.SignInButton;

import es.evmerel.totalfitness.challenges.model.DiaPorSemanaPorReto;
import es.evmerel.totalfitness.challenges.model.Logro;
import es.evmerel.totalfitness.challenges.model.Perfil;
import es.evmerel.totalfitness.challenges.model.Reto;
import es.evmerel.totalfitness.challenges.model.SemanaPorReto;
import es.evmerel.totalfitness.challenges.model.TFChallengesDBLogros;
import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;
import es.evmerel.totalfitness.challenges.utils.LoadProfileImage;

import java.util.ArrayList;

public class Frg1Inicio extends Fragment {

	private SignInButton signInBtn;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_inicio, container, false);
		
		signInBtn = (SignInButton) v.findViewById(R.id.sign_in_button);
		// The host must be Inicio, which handles the sign-in click; with any other activity this
		// cast throws.
		signInBtn.setOnClickListener((Inicio) getActivity());
		
		if (TFChallengesPreferences.isRegistrado(getActivity())){
			// The view is passed instead of the activity because the inflated layout is not
			// attached to the activity yet, so the activity's findViewById could not reach it.
			refreshLogin(null, v, true);
			pintarPerfil(v, TFChallengesPreferences.getPerfil(getActivity()));
		} else {
			refreshLogin(null, v, false);
		}
		
		((TextView) v.findViewById(R.id.textViewInicioRetosTitle)).setTypeface(null, Typeface.BOLD);
		((TextView) v.findViewById(R.id.textViewInicioLogrosTitle)).setTypeface(null, Typeface.BOLD);
		
		// LOGROS
		ArrayList<Logro> logros = TFChallengesDBLogros.obtenerListaLogros(getActivity());
		int logrosSuperados = 0;
		for (Logro l : logros){
			if (l.isConseguido()) logrosSuperados++;
		}
		((TextView) v.findViewById(R.id.textViewInicioLogrosValue)).setText(logrosSuperados + "/" + logros.size());
		
		// RETOS
		int retosSuperados = 0;
		// A challenge counts only when every day of every week is achieved. The inner break stops
		// at the first missed day and the outer break skips the remaining weeks. A challenge with
		// no weeks counts as done. Example: with three challenges, one of them having a single
		// missed day, this shows 2/3.
		for (Reto r : Inicio.retos){
			boolean falloEncontrado = false;
			for (SemanaPorReto s : r.getSemanas()){
				for (DiaPorSemanaPorReto d : s.getDias()){
					if (!d.isConseguido()){
						falloEncontrado = true;
						break;
					}
				}
				if (falloEncontrado) break;
			}
			if (!falloEncontrado) retosSuperados++;
		}
		((TextView) v.findViewById(R.id.textViewInicioRetosValue)).setText(retosSuperados + "/" + Inicio.retos.size());
		return v;
	}
	
	/**
	 * Swaps the visibility of the signed-out and signed-in blocks and their shadow images. With v
	 * null it searches act; otherwise it searches v and act is unused. Any exception, such as a
	 * view that is not present because another fragment is showing, is swallowed and leaves
	 * visibility as it was.
	 */
	public static void refreshLogin(Activity act, View v, boolean isLogged){
		try{
			if (v == null){
				if (isLogged){
					act.findViewById(R.id.linearLayoutInicioNoRegistrado).setVisibility(View.GONE);
					act.findViewById(R.id.imageViewInicioNoRegistradoSombra).setVisibility(View.GONE);
					act.findViewById(R.id.linearLayoutInicioRegistro).setVisibility(View.VISIBLE);
					act.findViewById(R.id.imageViewInicioRegistroSombra).setVisibility(View.VISIBLE);
				} else {
					act.findViewById(R.id.linearLayoutInicioNoRegistrado).setVisibility(View.VISIBLE);
					act.findViewById(R.id.imageViewInicioNoRegistradoSombra).setVisibility(View.VISIBLE);
					act.findViewById(R.id.linearLayoutInicioRegistro).setVisibility(View.GONE);
					act.findViewById(R.id.imageViewInicioRegistroSombra).setVisibility(View.GONE);
				}
			} else {
				if (isLogged){
					v.findViewById(R.id.linearLayoutInicioNoRegistrado).setVisibility(View.GONE);
					v.findViewById(R.id.imageViewInicioNoRegistradoSombra).setVisibility(View.GONE);
					v.findViewById(R.id.linearLayoutInicioRegistro).setVisibility(View.VISIBLE);
					v.findViewById(R.id.imageViewInicioRegistroSombra).setVisibility(View.VISIBLE);
				} else {
					v.findViewById(R.id.linearLayoutInicioNoRegistrado).setVisibility(View.VISIBLE);
					v.findViewById(R.id.imageViewInicioNoRegistradoSombra).setVisibility(View.VISIBLE);
					v.findViewById(R.id.linearLayoutInicioRegistro).setVisibility(View.GONE);
					v.findViewById(R.id.imageViewInicioRegistroSombra).setVisibility(View.GONE);
				}
			}
		}catch (Exception e){}
	}
	
	/**
	 * A null profile leaves the views untouched. Otherwise it starts the async image load into the
	 * home avatar only, with the second target null, then fills the name in bold and the email.
	 */
	private void pintarPerfil(View v, Perfil usuarioConectado){
		if (usuarioConectado != null) {
			
			new LoadProfileImage((ImageView) v.findViewById(R.id.imageViewFragmentInicioPerfil), null).execute(usuarioConectado.getPhotoUrl());
			
			((TextView) v.findViewById(R.id.textViewInicioPerfilNombre)).setText(usuarioConectado.getNombre());
			((TextView) v.findViewById(R.id.textViewInicioPerfilNombre)).setTypeface(null, Typeface.BOLD);
			((TextView) v.findViewById(R.id.textViewInicioPerfilEmail)).setText(usuarioConectado.getEmail());
		}
	}
}
