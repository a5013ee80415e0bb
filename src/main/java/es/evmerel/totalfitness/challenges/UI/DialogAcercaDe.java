/*
 * Builds an About dialog that fills the screen width, bolds its header and fills the info text
 * from a string resource in which every "APP_VERSION" placeholder is replaced by the installed
 * package's version name. The dialog is its own click listener. The accept image closes it, and
 * the download layout passes a fixed package name to Navigator.abrirGooglePlay.
 */
package es.evmerel.totalfitness.challenges.UI;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import es.evmerel.totalfitness.challenges.R;
import es.evmerel.totalfitness.challenges.utils.Navigator;

public class DialogAcercaDe extends Dialog implements android.view.View.OnClickListener {
	private Context ctx;
	
	public DialogAcercaDe(Context c){
		super(c);
		this.ctx = c;		
		
		// Must come before setContentView, because a window feature can't be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_acercade);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		Window window = getWindow();
        // Copying the current attributes first keeps every setting but width and height as the
        // theme left them.
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;        
        window.setAttributes(params);
        setCancelable(true);
        
        ((TextView)this.findViewById(R.id.textViewDialogAcercaDeCabecera)).setTypeface(null, Typeface.BOLD);
       
        // If the app's own package can't be found, the placeholder gets a fixed fallback text
        // instead, so the raw placeholder never reaches the screen.
        try {
			PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			((TextView)this.findViewById(R.id.textViewDialogAcercaDeInfo)).setText(ctx.getString(R.string.acercade_explicacion).replaceAll("APP_VERSION", pInfo.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			((TextView)this.findViewById(R.id.textViewDialogAcercaDeInfo)).setText(ctx.getString(R.string.acercade_explicacion).replaceAll("APP_VERSION", "v 0.0.0"));
		}
        
        this.findViewById(R.id.imageViewDialogAcercaDeAceptar).setOnClickListener(this);
        this.findViewById(R.id.linearLayoutDialogAcercaDeDescargarTotalFitness).setOnClickListener(this);
    }    
	
	@Override
	public void onClick(View v) {
		// Ids other than the two registered here fall through and do nothing.
		switch(v.getId()){
			case R.id.linearLayoutDialogAcercaDeDescargarTotalFitness:				
				Navigator.abrirGooglePlay(ctx, "com.example.totalgym");
				break;
			case R.id.imageViewDialogAcercaDeAceptar:
				dismiss();				
				break;
		}		
	}
}
