/*
 * Lists the weeks of one reto from the shared Inicio.retos list, one row_semanaporreto row each.
 * Each row shows the week number in bold, a drawable named after that number, and an online or
 * offline marker for whether every day of the week is achieved. The adapter keeps only the reto's
 * index and reads Inicio.retos on every call, so changes to that list show on the next redraw.
 */
package es.evmerel.totalfitness.challenges.UI;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import es.evmerel.totalfitness.challenges.Inicio;
import es.evmerel.totalfitness.challenges.R;
import es.evmerel.totalfitness.challenges.model.DiaPorSemanaPorReto;
import es.evmerel.totalfitness.challenges.model.Reto;
import es.evmerel.totalfitness.challenges.model.SemanaPorReto;

public class SemanasPorRetoAdapter extends BaseAdapter{
	
	Activity ctx;
	private int posicionReto;
	
	public SemanasPorRetoAdapter(Activity act, int idReto) {
		this.ctx = act;
		posicionReto = 0;
		// A linear scan stops at the first matching id. For example, ids [3, 7, 9] with idReto 7
		// give posicionReto 1. With no match, the index ends equal to the list size.
		for(Reto r : Inicio.retos){
			if(r.getId() == idReto)
				break;
			else
				posicionReto++;
		}
	}

	@Override
	public int getCount() {		
		return Inicio.retos.get(posicionReto).getSemanas().size();
	}

	@Override
	public Object getItem(int position) {
		return Inicio.retos.get(posicionReto).getSemanas().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflator = ctx.getLayoutInflater();

		if (convertView == null) {
			convertView = inflator.inflate(R.layout.row_semanaporreto, parent, false);
		}

		// The icon is looked up by name, so week 2 uses drawable ic_2. getIdentifier returns 0
		// when no such drawable exists.
		SemanaPorReto item = Inicio.retos.get(posicionReto).getSemanas().get(position);

		((TextView) convertView.findViewById(R.id.rowsemanaporreto_name)).setText(ctx.getString(R.string.semana).replaceAll("NUM_SEMANA", ""+item.getNumSemana()));
		((TextView) convertView.findViewById(R.id.rowsemanaporreto_name)).setTypeface(null, Typeface.BOLD);
		((ImageView) convertView.findViewById(R.id.rowsemanaporreto_icon)).setImageResource(ctx.getResources().getIdentifier("ic_"+item.getNumSemana(), "drawable", ctx.getPackageName()));

		// A week counts as finished only when no day is unachieved, so a week with an empty day
		// list shows as finished.
		boolean finalizado = true;
		for (DiaPorSemanaPorReto d : item.getDias()) {
			if (!d.isConseguido()) {
				finalizado = false;
				break;
			}
		}
		if (finalizado)
			((ImageView) convertView.findViewById(R.id.rowsemanaporreto_iconfinalizado)).setImageResource(android.R.drawable.presence_online);
		else
			((ImageView) convertView.findViewById(R.id.rowsemanaporreto_iconfinalizado)).setImageResource(android.R.drawable.presence_offline);

		return convertView;

	}

}
