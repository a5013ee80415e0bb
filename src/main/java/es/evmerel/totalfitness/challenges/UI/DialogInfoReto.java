/*
 * Shows a challenge's details in a full-width dialog: its name as a bold header, its information,
 * its duration with "NUM_SEMANAS" replaced by the number of weeks, and its muscle group image. The
 * header background is picked from the challenge id. Cancel only closes the dialog. Accept closes
 * it and then hands the activity and the list position given at construction to
 * Navigator.iniciarVerRetos.
 */
package es.evmerel.totalfitness.challenges.UI;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import es.evmerel.totalfitness.challenges.R;
import es.evmerel.totalfitness.challenges.model.Reto;
import es.evmerel.totalfitness.challenges.utils.Navigator;

public class DialogInfoReto extends Dialog implements View.OnClickListener {
	private Reto reto;
	/**
	 * Passed on unchanged to Navigator.iniciarVerRetos on accept; the dialog reads it nowhere
	 * else.
	 */
	private int posicionReto;
	private Activity ctx;

	public DialogInfoReto(Activity act, Reto r, int posicionReto){
		super(act);
		this.reto = r;
		this.ctx = act;
		this.posicionReto = posicionReto;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_info_reto);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		Window window = getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;        
        window.setAttributes(params);
        setCancelable(true);
        
        ((TextView)this.findViewById(R.id.textViewDialogInfoRetoCabecera)).setText(reto.getNombre());
        ((TextView)this.findViewById(R.id.textViewDialogInfoRetoCabecera)).setTypeface(null, Typeface.BOLD);
        ((TextView)this.findViewById(R.id.textViewDialogInfoRetoInfo)).setText(reto.getInformacion());
        ((TextView)this.findViewById(R.id.textViewDialogInfoRetoNumSemanas)).setText(act.getString(R.string.duracion_reto).replaceAll("NUM_SEMANAS", reto.getNumSemanas()+""));
        ((ImageView)this.findViewById(R.id.imageViewDialogInfoRetoGrupoMuscular)).setImageResource(reto.getGrupoMuscular().getImageResource());
        
        pintarCabecera(reto.getId());
                
        this.findViewById(R.id.imageViewDialogInfoRetoAceptar).setOnClickListener(this);
        this.findViewById(R.id.imageViewDialogInfoRetoCancelar).setOnClickListener(this);
	}

	/**
	 * Maps challenge ids 1 to 8 to fixed ARGB colors, with ids 5, 6 and 7 sharing one. Any other
	 * id leaves color at 0, which is fully transparent, so the header then shows whatever lies
	 * beneath it.
	 */
	private void pintarCabecera(int id){
		int color = 0;
		switch(id){
			case 1: color = 0xFF2196F3; break;
			case 2: color = 0xFF9C27B0; break;
			case 3: color = 0xFFF44336; break;
			case 4: color = 0xFFFFC107; break;
			case 5: color = 0xFF4CAF50; break;
			case 6: color = 0xFF4CAF50; break;
			case 7: color = 0xFF4CAF50; break;
			case 8: color = 0xFFEC407A; break;
		}
		
		findViewById(R.id.linearLayoutDialogInfoRetoCabecera).setBackgroundColor(color);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.imageViewDialogInfoRetoCancelar:
				dismiss();
				break;
			case R.id.imageViewDialogInfoRetoAceptar:
				// Dismissed first so the dialog is already closing when navigation starts.
				dismiss();
				Navigator.iniciarVerRetos(ctx, posicionReto);
				break;
		}		
	}
}
