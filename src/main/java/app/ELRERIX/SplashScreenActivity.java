/*
 * Opens the app: it readies the application database, then either moves on to EventListActivity
 * after a three-second delay, when event data is already stored, or downloads the event list
 * first. The download task fetches the events JSON on a pool thread, inserts each event through
 * BaseUEAPP and starts a separate download of each event's splash image into a "SPLASH" folder,
 * then opens EventListActivity. When no data is stored and there is no connection, only a toast is
 * shown and the screen stays open.
 */
package app.ELRERIX;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.ELRERIX.Utility.DownloadSplashimages;
import app.ELRERIX.connection.CheckNetwork;
import app.ELRERIX.connection.ConnectionURL;
import app.ELRERIX.connection.JSONParser;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends Activity {

	Context context;
	int imagesToBeDownloaded = 0;
	ApplicationConstant app;
	BaseUEAPP base;
	CheckNetwork cd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashscreen);

		initializeDB();

		// A true result takes the download path; false moves on using the data already stored.
		boolean isEventListTableEmty = base.getEventListCount();
		if (isEventListTableEmty) {
			if (cd.isConnectingToInternet()) {
				// THREAD_POOL_EXECUTOR runs the task on the shared pool rather than the serial
				// default executor; doInBackground does not read the params it is given.
				new DownloadEventListData()
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
								null);
			} else {
				Toast.makeText(context, "Check Internet!", Toast.LENGTH_LONG)
						.show();
			}

		} else {
			GoToNextScreen(3000);
		}
	}

	// --------------------Initialize of Database--------------------------//

	private void initializeDB() {
		context = this;
		cd = new CheckNetwork(context);
		// A failure while readying the database is printed and swallowed, so start-up carries on
		// and base is still built below.
		try {
			// This local app shadows the field; the field is set separately after the try.
			ApplicationConstant app = (ApplicationConstant) this
					.getApplication();
			app.ReadyApplicationDatabase(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		app = (ApplicationConstant) this.getApplication();
		base = new BaseUEAPP(app);

	}

	private void GoToNextScreen(long deley) {
		// The Handler is created on the main thread, so handleMessage runs there once the delay
		// ends; finishing the splash keeps Back from returning to it.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				startActivity(new Intent(SplashScreenActivity.this,
						EventListActivity.class));
				finish();
			}
		};
		// The delay is in milliseconds; onCreate passes 3000, a three-second pause.
		handler.sendEmptyMessageDelayed(0, deley);
	}

	private class DownloadEventListData extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String eventlist_url = ConnectionURL.event_list_screen_url;
			JSONParser jparser = new JSONParser();

			String eventlistjson = jparser.getJsonFromUrl(eventlist_url);
			JSONObject parentobj;
			try {
				parentobj = new JSONObject(eventlistjson);
				// A reply without an "events" array, or an event missing any key read below,
				// throws JSONException; the catch returns a message for the toast, and events
				// inserted before the failure stay stored.
				JSONArray parentarr = parentobj.getJSONArray("events");
				if (parentarr.length() > 0) {
					{
						for (int i = 0; i < parentarr.length(); i++) {
							JSONObject obj = parentarr.getJSONObject(i);
							int event_id = obj.getInt("event_id");

							String icon = obj.getString("icon");
							String event_name = obj.getString("event_name");
							String description = obj.getString("description");
							String shortcode = obj.getString("shortcode");
							String start_date = obj.getString("start_date");
							String end_date = obj.getString("end_date");
							String city = obj.getString("city");
							String venue = obj.getString("venue");
							String category = obj.getString("category");
							int splash_skip = obj.getInt("splash_skip");
							int splash_login = obj.getInt("splash_login");
							String splash_img = obj.getString("splash_img");
							int splash_login_required = obj
									.getInt("splash_login_required");

							base.Insrt_eventlist(event_id, icon, event_name,
									description, shortcode, start_date,
									end_date, city, venue, category,
									splash_skip, splash_login, splash_img,
									splash_login_required);

							// Download image
							String url = splash_img;
							// The file name is the text after the last slash: a URL ending in
							// "/a/b.png" gives "b.png", and a URL with no slash keeps the whole
							// string because lastIndexOf returns -1.
							String filename = url.substring(
									url.lastIndexOf('/') + 1, url.length());
							String foldename = "SPLASH";
							// Each image download is its own task, and the loop does not wait for
							// it, so the next screen may open before the images finish.
							new DownloadSplashimages(context, url, foldename,
									filename).execute();

						}

					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
				return "Could not load the events";
			}
			// Returning null tells onPostExecute the load succeeded, so it shows no toast.
			return null;
		}

		// -----------after executed on background------------//
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// This runs whatever the download outcome; a list that could not be read is told
			// by toast first.
			if (result != null) {
				Toast.makeText(context, result, Toast.LENGTH_LONG).show();
			}
			startActivity(new Intent(SplashScreenActivity.this,
					EventListActivity.class));
			finish();

		}

	}

}
