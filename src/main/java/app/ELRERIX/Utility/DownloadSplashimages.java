package app.ELRERIX.Utility;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Saves an event's splash image to <external cache>/UEApp/<folder>/<file>, as Downloadimages
 * does, without counting it or reporting back.
 */
public class DownloadSplashimages extends AsyncTask<String, Void, Boolean> {

	private final Context context;
	private final String url, foldername, filename;

	public DownloadSplashimages(Context context, String url, String foldername, String filename) {
		this.context = context;
		this.url = url;
		this.foldername = foldername;
		this.filename = filename;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return Downloadimages.saveImage(context, url, foldername, filename);
	}
}
