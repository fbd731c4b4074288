/*
 * Runs the splash screen for one event: it shows the cached splash image, then either moves on at
 * once or first downloads the event's content. An event flagged as downloaded (flag 1) goes
 * straight to showLoginSection. Otherwise GetDataAsync fetches the event's home JSON, follows each
 * menu entry to its own URL, and stores the styling, menus, pages, exhibitors and galleries
 * through BaseUEAPP. Each banner or menu icon is queued as a Downloadimages task whose callback
 * reports a running count. When that count reaches imagetobedownloaded, the event is recorded as
 * downloaded and the login or next-screen step runs. The volatile _active flag is shared between
 * the UI thread and the timer thread in GoToNextScreen; clicks and Back clear it so the timer
 * never opens a second screen.
 */
package app.ELRERIX;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ELRERIX.SetGet.EventListInfo;
import app.ELRERIX.Utility.AppData;
import app.ELRERIX.Utility.Downloadimages;
import app.ELRERIX.connection.CheckNetwork;
import app.ELRERIX.connection.ConnectionURL;
import app.ELRERIX.connection.JSONParser;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;
import app.ELRERIX.imageloadOffline.BitmapImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventSplashActivity extends Activity implements View.OnClickListener {
	Context c;
	ApplicationConstant app;
	BaseUEAPP base;
	CheckNetwork cd;
	Downloadimages downloadimages;
	EventListInfo eventinfoObj;
	Button btLogin;
	TextView tvSkipNow;
	LinearLayout llDownloadSection, llLoginSection;
	ImageView ivEventSplashImage;
	ProgressBar pbShowDownload;
	/**
	 * Written on the UI thread (clicks, Back) and read by the timer thread, hence volatile; once
	 * false it stays false for this activity.
	 */
	protected volatile boolean _active = true;
	/**
	 * Incremented once for each image queued in parse_home_url; processImageDownloadFinish
	 * compares it with the count it receives.
	 */
	int imagetobedownloaded = 0;
	int imagesAlreadyDownloaded = 0;
	int webservicetobedownloaded = 0;
	/** Set when a reply of the event's data could not be read; the event then stays not downloaded. */
	boolean parseFailed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashevent);

		initializeDB();
		initializeUI();
		onclickUI();

		// The event passed by the caller under this key is required: every later step reads it
		// without a null check.
		eventinfoObj = (EventListInfo) getIntent().getSerializableExtra(
				"EVENT_LIST_OBJ");

		String imgUrl = eventinfoObj.getEventSplashImgPath();
		// Keeps the text after the last '/', so ".../splash/a.png" gives "a.png"; a path with no
		// '/' gives lastIndexOf -1, so the whole string is kept.
		String filename = imgUrl.substring(imgUrl.lastIndexOf('/') + 1,
				imgUrl.length());
		String imageInSD = c.getExternalCacheDir().toString() + "/UEApp/SPLASH/" + filename;

		BitmapImageLoader loadImage = new BitmapImageLoader(c, "EVENTSPLASH");
		loadImage.loadBitmap(imageInSD, ivEventSplashImage);

		// The check uses the id from the passed event, while the download and the flag insert use
		// AppData.event_id.
		if (base.isEventDownloaded(eventinfoObj.getEventId()) == 1) {
			showLoginSection();
		}

		else {
			cd = new CheckNetwork(getApplicationContext());
			// Check if Internet present

			if (cd.isConnectingToInternet()) {
				// Without a connection only a toast is shown, and both sections keep their layout
				// defaults.
				ParseDataFromURL();
			} else {
				Toast.makeText(c, "Check Your Internet Connection",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Also sets c, which every later Toast, Intent and Downloadimages call uses, so it must run
	 * before anything else in onCreate.
	 */
	private void initializeDB() {
		c = EventSplashActivity.this;
		app = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app);
	}

	private void initializeUI() {
		ivEventSplashImage = (ImageView) findViewById(R.id.ivEventSplashImage);
		llDownloadSection = (LinearLayout) findViewById(R.id.llDownloadSection);
		llLoginSection = (LinearLayout) findViewById(R.id.llLoginSection);
		pbShowDownload = (ProgressBar) findViewById(R.id.pbShowDownload);
		btLogin = (Button) findViewById(R.id.btLogin);
		tvSkipNow = (TextView) findViewById(R.id.tvSkipNow);
	}

	private void onclickUI() {
		btLogin.setOnClickListener(this);
		tvSkipNow.setOnClickListener(this);
	}

	/**
	 * The delete runs here on the UI thread, before the task starts, so it completes before
	 * parse_home_url inserts anything.
	 */
	private void ParseDataFromURL() {
		base.Delete_Event_Specific_TableData(AppData.event_id);
		new GetDataAsync().execute();
	}

	/**
	 * With login enabled and required, the skip link is hidden and nothing advances by itself, so
	 * the user must press Login. With login enabled but optional, both controls stay and the timer
	 * also runs. With login disabled, the Login button is hidden and only the timer leads on.
	 */
	private void showLoginSection() {

		if (eventinfoObj.getEventLogin() == 1) {

			llDownloadSection.setVisibility(View.GONE);
			llLoginSection.setVisibility(View.VISIBLE);

			if (eventinfoObj.getEventLogRequired() == 1) {

				tvSkipNow.setVisibility(View.INVISIBLE);

			}

			else {

				GoToNextScreen();

			}

		}

		else {

			llDownloadSection.setVisibility(View.GONE);
			llLoginSection.setVisibility(View.VISIBLE);
			btLogin.setVisibility(View.INVISIBLE);
			GoToNextScreen();
		}

	}

	private void GoToNextScreen() {

		// The skip setting is in seconds; for example, 3 gives 3000 ms, which is thirty 100 ms
		// sleeps.
		final Long timeskip = Long.valueOf(Integer.toString(eventinfoObj
				.getEventSplashSkip())) * 1000;
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				int waited = 0;
				try {

					// Polling in 100 ms steps lets a click or Back stop the wait within about 100
					// ms instead of sleeping the whole delay.
					while (_active && (waited < timeskip)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// Runs after the loop, after an interrupt too, but opens EventHomeActivity
					// only if no click or Back cleared _active meanwhile.
					if (_active) {
						Intent intent = new Intent(c, EventHomeActivity.class);

						startActivity(intent);
						finish();

					}
				}
			}
		};

		splashTread.start();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btLogin:

			// Clearing the flag first stops the pending timer thread from also opening
			// EventHomeActivity after this screen.
			_active = false;

			Intent intent = new Intent(c, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			break;

		case R.id.tvSkipNow:

			// Same reason as for Login: the timer must not start a second home screen.
			_active = false;

			Intent intent1 = new Intent(c, EventHomeActivity.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);

			break;

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed finishes this activity; clearing the flag keeps the timer thread
		// from starting the home screen afterwards.
		_active = false;
	}

	/**
	 * Serves as the delegate for every Downloadimages task it starts, so all image callbacks
	 * arrive at this one object.
	 */
	private class GetDataAsync extends AsyncTask<String, Integer, String>
			implements AsyncResponse {

		@Override
		protected String doInBackground(String... params) {

			// Eventhome
			String home_url = ConnectionURL.event_home_url + AppData.event_id;

			// The home request and the whole of parse_home_url, including each menu's extra
			// requests, run here off the UI thread, one after another.
			Log.e("home_url", home_url);
			// call json parser to get response from web service
			JSONParser parser = new JSONParser();
			String home_url_response = parser.getJsonFromUrl(home_url);
			parse_home_url(home_url_response);

			// The result is unused; onPostExecute reads parseFailed instead.
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// onPostExecute runs on the UI thread, which is why the failure toast is shown here
			// and not inside parse_home_url.
			if (parseFailed) {
				Toast.makeText(c, "Could not download the event. Please try again",
						Toast.LENGTH_LONG).show();
			}

		}

		/**
		 * count is compared with the running total of queued images. When they match, the event is
		 * marked as downloaded with flag 1, which is the value onCreate tests. The shared
		 * Downloadimages counter is reset first so the next event counts from zero. After a reply
		 * that could not be read, only the counter is reset and the event stays not downloaded.
		 */
		@Override
		public void processImageDownloadFinish(int count) {

			imagesAlreadyDownloaded = count;
			Log.i("TAG", "1.imagesToBeDownloadedCount = "
					+ imagetobedownloaded);
			Log.i("TAG", "2.imagesAlreadyDownloadedCount = "
					+ imagesAlreadyDownloaded);
			// Downloads queued earlier may report before later ones are queued, because
			// imagetobedownloaded keeps rising while parse_home_url runs.
			if (imagetobedownloaded == imagesAlreadyDownloaded) {

				Downloadimages.imageDownloaded = 0;
				if (parseFailed) {
					return;
				}

				base.Insert_eventmaster(AppData.event_id, 1);

				Log.e("SUCESS", "SUCCESS");

				showLoginSection();

			}

		}

		/* PARSE HOME URL RESPONSE */
		private void parse_home_url(String response) {
			JSONObject obj = null;
			try {

				// getString and getInt throw JSONException when a key is missing, so every field
				// read this way is required; a single missing one aborts the rest of the parse.
				obj = new JSONObject(response);
				int eventid = obj.getInt("event_id");
				String event_name = obj.getString("event_name");
				String img_banner_1 = obj.getString("img_banner_1");
				String img_banner_2 = obj.getString("img_banner_2");
				String img_banner_url = obj.getString("img_banner_url");

				String color_bg = obj.getString("color_bg");
				String color_bg_1 = obj.getString("color_bg_1");
				String color_bg_1_h = obj.getString("color_bg_1_h");
				String color_bg_2 = obj.getString("color_bg_2");
				String color_bg_2_h = obj.getString("color_bg_2_h");
				String text_color = obj.getString("text_color");
				String text_color_1 = obj.getString("text_color_1");
				String text_color_2 = obj.getString("text_color_2");
				String font_heading = obj.getString("font_heading");
				int font_body = obj.getInt("font_body");
				String forgot_text = "";
				String forgot_url = "";

				// forgot_text and forgot_url are optional and default to empty strings.
				if (obj.has("forgot_text")) {

					forgot_text = obj.getString("forgot_text");

				}

				if (obj.has("forgot_url")) {

					forgot_url = obj.getString("forgot_url");

				}

				String topbannerurl = img_banner_1;
				String filename = topbannerurl.substring(
						topbannerurl.lastIndexOf('/') + 1,
						topbannerurl.length());
				String foldername = "EVENTBANNER";
				// For top banner
				downloadimages = new Downloadimages(c, topbannerurl, foldername,
						filename);
				// The counter is raised for each queued image before its task starts, so the
				// expected total never lags behind that task.
				imagetobedownloaded++;
				downloadimages.delegate = this;
				downloadimages.execute();

				// For Bottom Banner
				String bottombannerurl = img_banner_2;
				String filename1 = bottombannerurl.substring(
						bottombannerurl.lastIndexOf('/') + 1,
						bottombannerurl.length());

				downloadimages = new Downloadimages(c, bottombannerurl,
						foldername, filename1);
				imagetobedownloaded++;
				downloadimages.delegate = this;
				downloadimages.execute();

				// The style row is written after both banner downloads are queued; a later
				// exception leaves this row and any downloads already started in place.
				base.Insrt_eventcss(eventid, event_name, img_banner_1,
						img_banner_2, img_banner_url, color_bg, color_bg_1,
						color_bg_1_h, color_bg_2, color_bg_2_h, text_color,
						text_color_1, text_color_2, font_heading, font_body,
						forgot_text, forgot_url);

				JSONArray menuarr = obj.getJSONArray("menu");
				// =========MENU LOOP=====================
				for (int i = 0; i < menuarr.length(); i++) {
					JSONObject menuobj = menuarr.getJSONObject(i);
					String img_icon = "";
					// A menu entry without img_icon queues no image and stores an empty icon
					// string.
					if (menuobj.has("img_icon")) {

						img_icon = menuobj.getString("img_icon");

						String url = img_icon;
						String imgfilename = url.substring(
								url.lastIndexOf('/') + 1, url.length());
						String imgfoldername = "EVENTMENU";
						// For menu
						downloadimages = new Downloadimages(c, url,
								imgfoldername, imgfilename);
						imagetobedownloaded++;
						downloadimages.delegate = this;
						downloadimages.execute();
					}

					String text = "";
					if (menuobj.has("text")) {
						text = menuobj.getString("text");
					}
					String type = "";
					if (menuobj.has("type")) {
						type = menuobj.getString("type");
					}
					int ref_id = 0;
					if (menuobj.has("ref_id")) {
						ref_id = menuobj.getInt("ref_id");
					}
					String link = "";
					if (menuobj.has("link")) {
						link = menuobj.getString("link");
					}

					// A top-level entry is stored with 0 and its own ref_id as the last two
					// arguments; submenu entries below use 1 and the parent's ref_id.
					base.Insrt_eventmenu(eventid, img_icon, text, type, ref_id,
							link, 0, ref_id);

					// Only entries with both a type and a non-zero ref_id trigger a further
					// request; for example, type "text" with ref_id 7 for event 12 requests
					// menu_list_url + "text/12?ref_id=7".
					if (!type.isEmpty() && ref_id != 0) {

						/* MENU_URL RESPONSE */
						String listurl = ConnectionURL.menu_list_url + type
								+ "/" + AppData.event_id + "?ref_id=" + ref_id;
						Log.e("MENU_RESPONSE", listurl);

						// TEXT
						if (type.equalsIgnoreCase("text")) {
							String submenu_response;
							// call json parser to get response from web service
							JSONParser submenuparser = new JSONParser();
							submenu_response = submenuparser
									.getJsonFromUrl(listurl);
							JSONObject textobj = new JSONObject(
									submenu_response);
							// The page row takes event_id and ref_id from this reply, not from the
							// menu entry.
							int texteventid = textobj.getInt("event_id");
							int textrefid = textobj.getInt("ref_id");

							String txtpagetitle = textobj
									.getString("page_title");
							String txtpgcontent = textobj
									.getString("page_content");

							base.Insrt_eventinfo(texteventid, textrefid,
									txtpagetitle, txtpgcontent);
						}

						// EXHIBITORS
						if (type.equalsIgnoreCase("exhibitors")) {
							String submenu_response;
							// call json parser to get response from web service
							JSONParser submenuparser = new JSONParser();
							submenu_response = submenuparser
									.getJsonFromUrl(listurl);
							JSONObject exhibitorobj = new JSONObject(
									submenu_response);
							String ex_pgtitle = exhibitorobj.getString("title");
							JSONArray ex_arr = exhibitorobj
									.getJSONArray("exhibitors");
							// =========EXHIBITOR LOOP====
							for (int b = 0; b < ex_arr.length(); b++) {
								JSONObject ex_obj = ex_arr.getJSONObject(b);
								int ex_id = ex_obj.getInt("exhibitor_id");
								String ex_cat = ex_obj
										.getString("exhibitor_category");
								String ex_name = ex_obj
										.getString("exhibitor_name");
								String ex_booth = ex_obj
										.getString("exhibitor_booth");
								String ex_person = ex_obj
										.getString("exhibitor_person");
								String ex_icon_url = ex_obj
										.getString("exhibitor_icon_url");
								String ex_img_url = ex_obj
										.getString("exhibitor_image_url");
								String ex_ph1 = ex_obj
										.getString("exhibitor_phone1");
								String ex_ph2 = ex_obj
										.getString("exhibitor_phone2");
								String ex_mail = ex_obj
										.getString("exhibitor_mail");
								String ex_link = ex_obj
										.getString("exhibitor_link");
								String ex_add = ex_obj
										.getString("exhibitor_address");
								String ex_desc = ex_obj
										.getString("exhibitor_desc");

								// Exhibitor rows use the event id from the home reply, while the
								// page title comes from this reply's "title".
								base.Insrt_eventexhibitor(eventid, ex_pgtitle,
										ex_id, ex_cat, ex_name, ex_booth,
										ex_person, ex_icon_url, ex_img_url,
										ex_ph1, ex_ph2, ex_mail, ex_link,
										ex_add, ex_desc);
							}

						}

						// SESSIONS: the response is fetched but not stored
						if (type.equalsIgnoreCase("sessions")) {
							// call json parser to get response from web service
							JSONParser submenuparser = new JSONParser();
							submenuparser.getJsonFromUrl(listurl);

						}

						// MENU--------------------------------------------
						if (type.equalsIgnoreCase("menu")) {
							String submenu_response;
							// call json parser to get response from web service
							JSONParser menuparser = new JSONParser();
							submenu_response = menuparser
									.getJsonFromUrl(listurl);
							// A "menu" reply is a bare JSON array, unlike the other types, which
							// reply with an object.
							JSONArray submenu_arr = new JSONArray(
									submenu_response);

							// =========SUBMENU LOOP====

							for (int j = 0; j < submenu_arr.length(); j++) {
								JSONObject submenuobj = submenu_arr
										.getJSONObject(j);
								// Unlike the top-level menu, every submenu field is required here;
								// a missing one throws and stops the whole parse.
								String submenu_imgicon = submenuobj
										.getString("img_icon");

								String submenu_text = submenuobj
										.getString("text");
								String submenu_type = submenuobj
										.getString("type");
								int submenu_refid = submenuobj
										.getInt("ref_id");

								// ADD TO DATABASE-----SUBMENU
								base.Insrt_eventmenu(eventid, submenu_imgicon,
										submenu_text, submenu_type,
										submenu_refid, "", 1, ref_id);

								/* SUBMENU LINK RESPONSE */
								String submenulisturl = ConnectionURL.menu_list_url
										+ submenu_type
										+ "/"
										+ AppData.event_id
										+ "?ref_id="
										+ submenu_refid;
								Log.e("SUBMENU_RESPONSE", submenulisturl);

								// TEXT-----------------------------------------------------
								if (submenu_type.equalsIgnoreCase("text")) {
									String submenu_textresponse;
									JSONParser submenuparser = new JSONParser();
									submenu_textresponse = submenuparser
											.getJsonFromUrl(submenulisturl);
									JSONObject textobj = new JSONObject(
											submenu_textresponse);
									int texteventid = textobj
											.getInt("event_id");
									int textrefid = textobj.getInt("ref_id");
									String txtpagetitle = textobj
											.getString("page_title");
									String txtpgcontent = textobj
											.getString("page_content");

									base.Insrt_eventinfo(texteventid,
											textrefid, txtpagetitle,
											txtpgcontent);
								}

								// DOWNLOAD PHOTOS
								if (submenu_type.equalsIgnoreCase("images")) {
									String submenu_photoresponse;

									JSONParser submenuparser = new JSONParser();
									submenu_photoresponse = submenuparser
											.getJsonFromUrl(submenulisturl);

									Log.e("PHOTO_SUBMENU_RESPONSE", ""
											+ submenu_photoresponse);
									JSONObject galleryobj = new JSONObject(
											submenu_photoresponse);
									int gal_evntid = galleryobj
											.getInt("event_id");
									String gal_title = galleryobj
											.getString("title");
									JSONArray gal_arr = galleryobj
											.getJSONArray("images");

									for (int g = 0; g < gal_arr.length(); g++) {
										JSONObject gal_obj = gal_arr
												.getJSONObject(g);
										int gal_imgid = gal_obj
												.getInt("img_id");
										String gal_imgtitle = gal_obj
												.getString("img_title");
										String gal_imgcontent = gal_obj
												.getString("img_content");
										String gal_imgsrc = gal_obj
												.getString("img_src");
										// Galleries reached through a submenu are stored with the
										// last argument 1, and top-level galleries with 0.
										base.Insert_eventgallery(gal_evntid,
												gal_imgid, gal_imgtitle,
												gal_imgcontent, gal_imgsrc,
												gal_title, 1);
									}

								}

							}
						}

						// IMAGES--------------------------------------------
						if (type.equalsIgnoreCase("images")) {
							String submenu_response;
							// call json parser to get response from web service
							JSONParser submenuparser = new JSONParser();
							submenu_response = submenuparser
									.getJsonFromUrl(listurl);
							JSONObject galleryobj = new JSONObject(
									submenu_response);
							int gal_evntid = galleryobj.getInt("event_id");
							String gal_title = galleryobj.getString("title");
							JSONArray gal_arr = galleryobj
									.getJSONArray("images");

							for (int g = 0; g < gal_arr.length(); g++) {
								JSONObject gal_obj = gal_arr.getJSONObject(g);
								int gal_imgid = gal_obj.getInt("img_id");
								String gal_imgtitle = gal_obj
										.getString("img_title");
								String gal_imgcontent = gal_obj
										.getString("img_content");
								String gal_imgsrc = gal_obj
										.getString("img_src");
								base.Insert_eventgallery(gal_evntid,
										gal_imgid, gal_imgtitle,
										gal_imgcontent, gal_imgsrc,
										gal_title, 0);
							}
						}

						if (type.equalsIgnoreCase("people")) {
						}

					}

				}

			}

			catch (JSONException e) {
				// Rows inserted before the failure remain. If no image was queued yet, no callback
				// follows and the toast is the only outcome.
				e.printStackTrace();
				parseFailed = true;
			}
		}

	}
}
