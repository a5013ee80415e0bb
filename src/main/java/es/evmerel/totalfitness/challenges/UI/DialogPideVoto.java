/*
 * Shows a title-less, full-width dialog with two buttons: the rate button passes packageName to
 * Navigator.abrirGooglePlay and then dismisses, and the cancel button only dismisses. Because it
 * is cancelable, back and outside touches also close it.
 */
package es.evmerel.totalfitness.challenges.UI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import es.evmerel.totalfitness.challenges.R;
import es.evmerel.totalfitness.challenges.utils.Navigator;

/**
 * Asks the user to rate the app. The rate button opens the store page of packageName.
 */
public class DialogPideVoto extends Dialog implements android.view.View.OnClickListener {
	private Context ctx;
	/**
	 * Package whose store page is opened, kept as given, so the caller decides which app is rated.
	 */
	private String packageName;

	public DialogPideVoto(Context c, String packageName){
		super(c);
		this.ctx = c;
		this.packageName = packageName;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_pidevoto);
		// Same sizing as the other dialogs: the width fills the screen and the height wraps the
		// layout, while the other window attributes stay unchanged.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		Window window = getWindow();
		params.copyFrom(window.getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		setCancelable(true);

		((TextView)this.findViewById(R.id.textViewDialogPideVotoCabecera)).setTypeface(null, Typeface.BOLD);
		this.findViewById(R.id.imageViewDialogPideVotoVotar).setOnClickListener(this);
		this.findViewById(R.id.imageViewDialogPideVotoCancelar).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.imageViewDialogPideVotoVotar:
				Navigator.abrirGooglePlay(ctx, packageName);
				dismiss();
				break;
			case R.id.imageViewDialogPideVotoCancelar:
				dismiss();
				break;
		}
	}
}
