package app.ELRERIX.Utility;

import android.content.Context;

/**
 * Saves an event's splash image to <external cache>/UEApp/<folder>/<file>, as Downloadimages
 * does, without counting it or reporting back.
 */
public class DownloadSplashimages extends Downloadimages {

	public DownloadSplashimages(Context context, String url, String foldername, String filename) {
		super(context, url, foldername, filename);
	}

	@Override
	protected void onPostExecute(Boolean saved) {
	}
}
