/*
 * Adapts a list of achievements for a list view. Each row gets a bold title, a status image for
 * achieved or not, and an icon looked up by name from the achievement number, so number 4 gives
 * drawable "ic_4". Rows are recycled through convertView, and the adapter reads the list reference
 * it was given.
 */
package es.evmerel.totalfitness.challenges.UI;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import es.evmerel.totalfitness.challenges.R;
import es.evmerel.totalfitness.challenges.model.Logro;

import java.util.ArrayList;

public class LogrosAdapter extends BaseAdapter {
	ArrayList<Logro> arrayItems;
	private Fragment fragment;
	
	public LogrosAdapter(Fragment frg,final ArrayList<Logro> items) {
		super();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Needs the fragment attached to an activity, since getActivity() returns null otherwise.
		LayoutInflater inflator = fragment.getActivity().getLayoutInflater();

		if (convertView == null) {
			convertView = inflator.inflate(R.layout.row_logro, parent, false);
		}

		Logro item = arrayItems.get(position);

		((TextView) convertView.findViewById(R.id.rowlogro_name)).setText(item.getTitulo());
		((TextView) convertView.findViewById(R.id.rowlogro_name)).setTypeface(null, Typeface.BOLD);
		((ImageView) convertView.findViewById(R.id.rowlogro_icon)).setImageResource(fragment.getResources().getIdentifier("ic_" + item.getNum(), "drawable", this.fragment.getActivity().getPackageName()));
		
		// Both branches set the image because a recycled row still shows the previous item's
		// status.
		if(item.isConseguido()) ((ImageView)convertView.findViewById(R.id.rowlogro_iconfinalizado)).setImageResource(android.R.drawable.presence_online);      
		else ((ImageView)convertView.findViewById(R.id.rowlogro_iconfinalizado)).setImageResource(android.R.drawable.presence_offline);
		
		return convertView;
	}                   
}
