/*
 * Binds each Reto in the list to a row_reto row for a list view. Each row shows the name in bold,
 * the icon, a duration text with the week count filled in, an access-state string from
 * TFChallengesPreferences, and a progress bar of achieved days against total days. The fragment
 * supplies both the inflater and the strings, so it must be attached to an activity whenever rows
 * are drawn.
 */
package es.evmerel.totalfitness.challenges.UI;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import es.evmerel.totalfitness.challenges.R;
import es.evmerel.totalfitness.challenges.model.Reto;
import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;

import java.util.ArrayList;

public class RetosAdapter extends BaseAdapter {

	private Fragment fragment;
	ArrayList<Reto> arrayItems;

	public RetosAdapter(Fragment frg, ArrayList<Reto> items) {
		this.fragment = frg;
		this.arrayItems = items;
	}

	@Override
	public int getCount() {
		return arrayItems.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflator = fragment.getActivity().getLayoutInflater();

		// A recycled row is reused as is; only a missing one is inflated. Every field is set again
		// below, so a reused row keeps no values from its previous item.
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.row_reto, parent, false);
		}

		// The NUM_SEMANAS text in duracion_reto is replaced with the week count, so a 4-week reto
		// shows 4 there. The bar max is the total day count and the progress is the achieved
		// count, for example 5 of 18. Both totals iterate every week's day list.
		Reto item = arrayItems.get(position);

		((TextView) convertView.findViewById(R.id.rowreto_name)).setText(item.getNombre());
		((TextView) convertView.findViewById(R.id.rowreto_name)).setTypeface(null, Typeface.BOLD);
		((ImageView) convertView.findViewById(R.id.rowreto_icon)).setImageResource(item.getImageResource());
		((TextView) convertView.findViewById(R.id.rowreto_comment)).setText(fragment.getString(R.string.duracion_reto).replaceAll("NUM_SEMANAS",""+ item.getNumSemanas()));
		((TextView) convertView.findViewById(R.id.rowreto_state)).setText(fragment.getActivity().getString(TFChallengesPreferences.obtenerStringEstadoAccesoReto(fragment.getActivity(), item.getId())));
		((ProgressBar) convertView.findViewById(R.id.progressBarReto)).setMax(item.getNumDiasTotales());
		((ProgressBar) convertView.findViewById(R.id.progressBarReto)).setProgress(item.getDiasConseguidos());

		return convertView;
	}

}
