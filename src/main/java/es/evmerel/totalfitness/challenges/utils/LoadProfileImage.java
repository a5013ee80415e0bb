package es.evmerel.totalfitness.challenges.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the profile picture at the given URL off the main thread and shows it in both views; the
 * second one may be null.
 */
public class LoadProfileImage extends AsyncTask<String, Void, Bitmap> {
	private ImageView imagen1;
	private ImageView imagen2;

	public LoadProfileImage(ImageView imagen1, ImageView imagen2) {
		this.imagen1 = imagen1;
		this.imagen2 = imagen2;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			Bitmap foto = BitmapFactory.decodeStream(in);
			in.close();
			return foto;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap foto) {
		if (foto == null) return;
		imagen1.setImageBitmap(foto);
		if (imagen2 != null) imagen2.setImageBitmap(foto);
	}
}
