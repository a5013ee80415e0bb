/*
 * Builds a title-less, full-width first-run dialog whose accept button writes isFirstRun = false
 * into the private localPreferences file and then closes the dialog. The constructor finishes all
 * view setup, so a caller only needs to show it.
 */
package es.evmerel.totalfitness.challenges.UI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import es.evmerel.totalfitness.challenges.R;

/**
 * First-run notice on cookies and ads. Accepting stores isFirstRun = false in localPreferences,
 * so Inicio doesn't show it again.
 */
public class DialogCookies extends Dialog implements android.view.View.OnClickListener {
	/**
	 * Activity kept so that the accept handler can reach its SharedPreferences after construction.
	 */
	private Activity ctx;

	public DialogCookies(Activity act){
		super(act);
		this.ctx = act;
		// Must run before setContentView, because Android rejects window features that are
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_cookies);
		// Copies the current window attributes and overrides only the size, so the dialog spans
		// the screen width while its height follows the layout.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		Window window = getWindow();
		params.copyFrom(window.getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		setCancelable(true);

		((TextView)this.findViewById(R.id.textViewDialogCookiesCabecera)).setTypeface(null, Typeface.BOLD);
		this.findViewById(R.id.imageViewDialogCookiesAceptar).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.imageViewDialogCookiesAceptar:
				// commit() writes synchronously before dismiss, so a relaunch right after
				// accepting already reads false.
				ctx.getSharedPreferences("localPreferences", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
				dismiss();
				break;
		}
	}
}
