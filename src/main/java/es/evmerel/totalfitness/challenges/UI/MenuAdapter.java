/*
 * Adapts the drawer menu items for a list view, showing each item's text and icon and drawing only
 * the row at posicionSeleccionada in bold. Rows are recycled through convertView. The selected
 * position starts at 0 and is changed from outside through the setter.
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

import es.evmerel.totalfitness.challenges.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

    ArrayList<MenuItem> arrayItems;     
    private Activity activity; 
    private int posicionSeleccionada = 0;
    
    public MenuAdapter(Activity act, final ArrayList<MenuItem> items) {
        this.activity=act;
        this.arrayItems=items;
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
 
        LayoutInflater inflator = activity.getLayoutInflater();
 
        if(convertView==null){
            convertView = inflator.inflate(R.layout.row_drawerlayout, parent, false);     
        }                
        
        MenuItem item = arrayItems.get(position);
 
        // Both typefaces are set explicitly because a recycled row may have been the bold one.
        if(posicionSeleccionada==position)((TextView) convertView.findViewById(R.id.drawerlayout_label)).setTypeface(null, Typeface.BOLD);
        else ((TextView) convertView.findViewById(R.id.drawerlayout_label)).setTypeface(null, Typeface.NORMAL);
        
        ((TextView) convertView.findViewById(R.id.drawerlayout_label)).setText(item.getText());                          
        
        ((ImageView) convertView.findViewById(R.id.drawerlayout_icon)).setImageResource(item.getIconoResource());
        
        return convertView;
    }                   

	public int getPosicionSeleccionada() {
		return posicionSeleccionada;
	}

	/**
	 * Only stores the position. Rows already drawn keep their typeface until the list binds them
	 * again, for example after notifyDataSetChanged.
	 */
	public void setPosicionSeleccionada(int posicionSeleccionada) {
		this.posicionSeleccionada = posicionSeleccionada;
	}    
}
