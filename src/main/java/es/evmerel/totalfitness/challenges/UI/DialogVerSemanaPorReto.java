/*
 * Lists the days of one week of a challenge, one inflated row per day, each with a check image the
 * user can toggle to record the day as achieved in the database. The check state lives in the
 * view's tag, and each toggle writes straight through db.marcarDiaComoConseguido. An explanation
 * line is shown or hidden depending on the challenge id and muscle group. Every way of closing the
 * dialog sends an empty message 0 to the handler given at construction.
 */
package es.evmerel.totalfitness.challenges.UI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.evmerel.totalfitness.challenges.R;
import es.evmerel.totalfitness.challenges.model.DiaPorSemanaPorReto;
import es.evmerel.totalfitness.challenges.model.SemanaPorReto;
import es.evmerel.totalfitness.challenges.model.TFChallengesDBRetos;

public class DialogVerSemanaPorReto extends Dialog implements android.view.View.OnClickListener {
	/**
	 * These tag values hold each check image's current state, so a click knows which way to toggle
	 * without reading the day object again.
	 */
	private final String TAG_SELECCIONADO = "SELECCIONADO";
	private final String TAG_NO_SELECCIONADO = "NOSELECCIONADO";
	private Activity ctx;
	private SemanaPorReto semana;
	private TFChallengesDBRetos db;
	private int idReto, idGrupoMuscular;
	/**
	 * Receives message 0 each time the dialog is cancelled.
	 */
	private Handler h;
	
	public DialogVerSemanaPorReto(Activity act, int idReto, int idGrupoMuscular, SemanaPorReto s, TFChallengesDBRetos db, Handler h){
		super(act);
		this.semana = s;
		this.ctx = act;
		this.db = db;
		this.h = h;
		this.idReto = idReto;
		this.idGrupoMuscular = idGrupoMuscular;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_ver_semana_por_reto);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		Window window = getWindow();
		params.copyFrom(window.getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		setCancelable(true);
		// startUI looks up views inside the content, so it must run after setContentView above.
		startUI();
	}
	
	private void startUI() {
		LinearLayout container = (LinearLayout)this.findViewById(R.id.linearLayoutDialogVerSemanaPorRetoContainerDias);
		addDays(container);		
		
		// Challenge ids 6 and 7 are tested first, so they get the metres text even when the muscle
		// group is also 10. Any other challenge with group 10 gets the plain cardio text, and all
		// the rest hide the line.
		if(idReto==6 || idReto==7) {
			findViewById(R.id.textViewDialogVerSemanaPorRetoExplicacionCardio).setVisibility(View.VISIBLE);			
			((TextView)findViewById(R.id.textViewDialogVerSemanaPorRetoExplicacionCardio)).setText(ctx.getString(R.string.semana_por_reto_explicacion_cardio_en_metros));
		} else {
			if(idGrupoMuscular==10){
				findViewById(R.id.textViewDialogVerSemanaPorRetoExplicacionCardio).setVisibility(View.VISIBLE);			
				((TextView)findViewById(R.id.textViewDialogVerSemanaPorRetoExplicacionCardio)).setText(ctx.getString(R.string.semana_por_reto_explicacion_cardio));
			} else findViewById(R.id.textViewDialogVerSemanaPorRetoExplicacionCardio).setVisibility(View.GONE);
		}

		((TextView)this.findViewById(R.id.textViewDialogVerSemanaPorRetoCabecera)).setText(ctx.getString(R.string.semana).replaceAll("NUM_SEMANA", ""+semana.getNumSemana()));
		((TextView)this.findViewById(R.id.textViewDialogVerSemanaPorRetoCabecera)).setTypeface(null, Typeface.BOLD);

		this.findViewById(R.id.imageViewDialogVerSemanaPorRetoAceptar).setOnClickListener(this);
	}
	
	@SuppressLint("InflateParams")
	private void addDays(LinearLayout container) {		
		for(final DiaPorSemanaPorReto dia : this.semana.getDias()) {
			// Inflated without a parent, so the row root's XML layout params are not applied; the
			// row joins the container at the end of the loop.
			View v = getLayoutInflater().inflate(R.layout.row_diaporsemanaporreto, null);
			String texto = null;
			
			// The series count is the number of "-"-separated parts of the repetitions text, so
			// "10-12-15" gives 3. An empty text still counts as 1, since split returns one empty
			// part. Group 10 rows also replace NUM_SEGUNDOS with the rest seconds.
			if(idGrupoMuscular==10){
				texto = ctx.getString(R.string.dia_cardio).replaceAll("NUM_DIA", ""+ dia.getNumDia()).replaceAll("NUM_SERIES", (dia.getRepeticiones().split("-").length) + "").replaceAll("NUM_SEGUNDOS", dia.getNumSegDescanso() + "");
			} else {
				texto = ctx.getString(R.string.dia).replaceAll("NUM_DIA", ""+ dia.getNumDia()).replaceAll("NUM_SERIES", (dia.getRepeticiones().split("-").length) + "");
			}						
			
			((TextView) v.findViewById(R.id.row_diaporsemanaporreto_title)).setText(texto);
			((TextView) v.findViewById(R.id.row_diaporsemanaporreto_explicacion)).setText(dia.getRepeticiones());
			((TextView) v.findViewById(R.id.row_diaporsemanaporreto_explicacion)).setTypeface(null, Typeface.BOLD);
			((ImageView) v.findViewById(R.id.row_diaporsemanaporreto_icono)).setImageResource(ctx.getResources().getIdentifier("ic_" + dia.getNumDia(), "drawable", ctx.getPackageName()));
			
			final ImageView ivCheck = (ImageView)v.findViewById(R.id.row_diaporsemanaporreto_check); 
			// The initial state comes from the day object; after this only the tag tracks it.
			if(dia.isConseguido()) {
				ivCheck.setImageResource(R.drawable.btn_check_on_holo);
				ivCheck.setTag(TAG_SELECCIONADO);
			} else {
				ivCheck.setImageResource(R.drawable.btn_check_off_holo);
				ivCheck.setTag(TAG_NO_SELECCIONADO);
			}
			
			ivCheck.setOnClickListener(new android.view.View.OnClickListener() {					
				@Override
				public void onClick(View v) {
					ImageView iv = ((ImageView)v);
					// Each tap flips both image and tag, then writes 1 for achieved or 0 for not
					// achieved for this challenge, week and day.
					if(iv.getTag().equals(TAG_SELECCIONADO)){
						iv.setImageResource(R.drawable.btn_check_off_holo);
						iv.setTag(TAG_NO_SELECCIONADO);
						db.marcarDiaComoConseguido(idReto, semana.getNumSemana(), dia.getNumDia(), 0);
					}
					else if(iv.getTag().equals(TAG_NO_SELECCIONADO)){
						iv.setImageResource(R.drawable.btn_check_on_holo);
						iv.setTag(TAG_SELECCIONADO);
						db.marcarDiaComoConseguido(idReto, semana.getNumSemana(), dia.getNumDia(), 1);
					}					
				}
			});
			container.addView(v);
		}		
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){			
			case R.id.imageViewDialogVerSemanaPorRetoAceptar:
				// Accept goes through onBackPressed, which cancels, so the handler is notified on
				// every way of closing.
				this.onBackPressed();				
				break;
		}		
	}
	
	@Override
	public void cancel() {
		// Back, Accept and a touch outside all cancel; the message is sent before the dialog closes.
		h.sendEmptyMessage(0);
		super.cancel();
	}
}
