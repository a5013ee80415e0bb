/*
 * Shows one achievement in a full-width dialog, choosing the achieved or not-achieved layout from
 * a flag. The title string and icon are looked up by name from the achievement number: idLogro 3,
 * for example, reads string "logro3_titulo" and drawable "ic_3". The accept image closes the
 * dialog.
 */
package es.evmerel.totalfitness.challenges.UI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import es.evmerel.totalfitness.challenges.R;

public class DialogLogroSuperado extends Dialog implements android.view.View.OnClickListener {
	public DialogLogroSuperado(Context ctx, int idLogro, boolean estaSuperado){
		super(ctx);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The same findViewById calls below run against either layout, so both layouts must
		// contain every view id used here.
		if(estaSuperado)setContentView(R.layout.dialog_logrosuperado);
		else setContentView(R.layout.dialog_logronosuperado);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		Window window = getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;        
        window.setAttributes(params);
        setCancelable(true);
        
        ((TextView)this.findViewById(R.id.textViewDialogLogroSuperadoCabecera)).setTypeface(null, Typeface.BOLD);
        ((TextView)this.findViewById(R.id.textViewDialogLogroSuperadoNombreLogro)).setTypeface(null, Typeface.BOLD);
        ((TextView)this.findViewById(R.id.textViewDialogLogroSuperadoNombreLogro)).setText(ctx.getResources().getString(ctx.getResources().getIdentifier("logro"+idLogro+"_titulo", "string", ctx.getPackageName())));
        
        ((ImageView)this.findViewById(R.id.imageViewDialogLogroSuperadoNumLogro)).setImageResource(ctx.getResources().getIdentifier("ic_"+idLogro, "drawable", ctx.getPackageName()));
        
        this.findViewById(R.id.imageViewDialogLogroSuperadoAceptar).setOnClickListener(this);
    }
    
    @Override
	public void onClick(View v) {
		switch(v.getId()){			
			case R.id.imageViewDialogLogroSuperadoAceptar:				
				dismiss();				
				break;
		}		
	}
}
