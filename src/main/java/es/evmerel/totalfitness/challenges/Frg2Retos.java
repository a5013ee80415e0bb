/*
 * Lists the challenges from the shared Inicio.retos list and opens an info dialog for the tapped
 * one, passing its list position along.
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

import es.evmerel.totalfitness.challenges.UI.DialogInfoReto;
import es.evmerel.totalfitness.challenges.UI.RetosAdapter;

public class Frg2Retos extends Fragment implements OnItemClickListener{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_retos, container, false);
		
		ListView listaRetos = (ListView) view.findViewById(R.id.listViewFragmentRetosLista);
		listaRetos.setAdapter(new RetosAdapter(this, Inicio.retos));
		
		listaRetos.setOnItemClickListener(this);
		
		return view;
	}
	
	 @Override
	public void onResume() {
		 super.onResume();
		 // The list is found through the activity, so this fragment's view must be attached by
		 // now. invalidateViews redraws every row from current data when the screen comes back.
		 ListView listaRetos = (ListView) getActivity().findViewById(R.id.listViewFragmentRetosLista);
		 listaRetos.invalidateViews();
	 }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes Inicio.retos directly because the adapter was built over that same
		// list.
		new DialogInfoReto(getActivity(), Inicio.retos.get(position), position).show();
	}
	
}
