/*
 * Saves the image at the task's URL into a folder under the external cache on a background thread,
 * then, back on the main thread, counts the finished download and reports the running total to the
 * delegate. The count is one static field shared by every instance, so it totals downloads across
 * all tasks, not per task. It rises whether the save worked or not, so it tracks downloads that
 * have ended rather than files on disk.
 */
package app.ELRERIX.Utility;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.ELRERIX.AsyncResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the image at a URL to <external cache>/UEApp/<folder>/<file>. Each finished download,
 * saved or not, raises the shared count and reports it to the delegate.
 */
public class Downloadimages extends AsyncTask<String, Void, Boolean> {

	/**
	 * Changed only in onPostExecute, which runs on the main thread, so concurrent tasks do not
	 * race on it.
	 */
	public static int imageDownloaded = 0;
	public AsyncResponse delegate = null;

	private final Context context;
	private final String url, foldername, filename;

	public Downloadimages(Context context, String url, String foldername, String filename) {
		this.context = context;
		this.url = url;
		this.foldername = foldername;
		this.filename = filename;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// mkdirs returns false when the folder already exists; the result is ignored, and a folder
		// that could not be made surfaces later as an exception when the file is opened.
		File folder = new File(context.getExternalCacheDir(), "UEApp/" + foldername);
		folder.mkdirs();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(new File(folder, filename))) {
				byte[] buffer = new byte[8192];
				// read returns -1 at end of stream, which ends the copy; with a non-empty buffer
				// it never returns 0.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				// Runs whether the copy finished or threw, so the connection is released on every
				// path.
				connection.disconnect();
			}
			return true;
		} catch (Exception e) {
			// Any failure lands here, including an HTTP error status, since getInputStream throws
			// on one.
			Log.e("Downloadimages", url + ": " + e);
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean saved) {
		// Incremented before the report, so the delegate sees a total that includes this download:
		// the third task to finish reports 3.
		imageDownloaded++;
		if (delegate != null) {
			delegate.processImageDownloadFinish(imageDownloaded);
		}
	}
}
