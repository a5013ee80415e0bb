/*
 * Lists the achievements read from TFChallengesDBLogros and, on a tap, opens a dialog telling
 * whether that achievement has been won.
 */
package es.evmerel.totalfitness.challenges;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import es.evmerel.totalfitness.challenges.UI.DialogLogroSuperado;
import es.evmerel.totalfitness.challenges.UI.LogrosAdapter;
import es.evmerel.totalfitness.challenges.model.Logro;
import es.evmerel.totalfitness.challenges.model.TFChallengesDBLogros;

import java.util.ArrayList;

public class Frg3Logros extends Fragment implements OnItemClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_logros, container, false);
		
		ListView listaLogros = (ListView) view.findViewById(R.id.listViewFragmentLogrosLista);
		listaLogros.setAdapter(new LogrosAdapter(this, TFChallengesDBLogros.obtenerListaLogros(getActivity())));
		listaLogros.setOnItemClickListener(this);
		
		return view;
	}
	
	 @Override
	public void onResume() {
		 super.onResume();
		 // The list is looked up through the activity, so the fragment's view must be attached;
		 // invalidateViews redraws the rows on return to this screen.
		 ListView listaLogros = (ListView) getActivity().findViewById(R.id.listViewFragmentLogrosLista);
		 listaLogros.invalidateViews();
	 }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list is read again at tap time, so the won flag reflects the database now. Its order
		// must match the rows shown, or the wrong achievement is reported.
		ArrayList<Logro> logros = TFChallengesDBLogros.obtenerListaLogros(getActivity());
		
		// The dialog receives a one-based number: the first row, position 0, is passed as 1.
		new DialogLogroSuperado(getActivity(), position + 1, logros.get(position).isConseguido()).show();
	}
	
}
