/*
 * Event login screen, themed from the first stored event CSS record. onCreate applies its colors,
 * loads the cached top banner and shows or hides the forgot-password link. A login tap checks that
 * both fields are filled, hashes the password to MD5 hex and posts the credentials on
 * LoginAsyncTask. A successful JSON reply stores the user id, QR value and logged-in flag in
 * static AppData fields, then opens EventHomeActivity. The progress dialog is a field shared
 * between the activity and the task.
 */
package app.ELRERIX;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ELRERIX.SetGet.EventCSS;
import app.ELRERIX.Utility.AppData;
import app.ELRERIX.connection.ConnectionURL;
import app.ELRERIX.connection.JSONParser;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;
import app.ELRERIX.imageloadOffline.BitmapImageLoader;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {

	Context context;
	ApplicationConstant app;
	BaseUEAPP base;
	ProgressDialog pDialog;
	LinearLayout llLoginParent;
	ImageView ivBack, ivHeaderBannerImage;
	EditText etUserId, etPassword;
	Button btEventLogin;
	TextView tvUserNameHeader, tvPasswordHeader, tvForgetPassword;

	Typeface fontstyle;
	/**
	 * Only the first record is read; onCreate, setTopBanner, setForgotPassword and the link click
	 * all index element 0.
	 */
	List<EventCSS> csslist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initializeDB();
		initializeUI();
		onclickUI();

		csslist = new ArrayList<EventCSS>();
		csslist = base.getEventCssDetails();

		// An empty background color leaves the layout's own background.
		if (!csslist.get(0).getEventBackColor().isEmpty()) {
			llLoginParent.setBackgroundColor(Color.parseColor(csslist.get(0)
					.getEventBackColor()));
		}
		// Text colors are applied only when the value has more than one character, so an empty or
		// one-character value is skipped.
		if (csslist.get(0).gettext_color().length() > 1) {
			tvUserNameHeader.setTextColor(Color.parseColor(csslist.get(0)
					.gettext_color()));
			tvPasswordHeader.setTextColor(Color.parseColor(csslist.get(0)
					.gettext_color()));
			btEventLogin.setTextColor(Color.parseColor(csslist.get(0)
					.gettext_color()));
			tvForgetPassword.setTextColor(Color.parseColor(csslist.get(0)
					.gettext_color()));
		
		}

		
		setTopBanner();
		setForgotPassword();

	}

	private void initializeDB() {
		context = this;

		app = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app);

	}

	private void initializeUI() {

		llLoginParent = (LinearLayout) findViewById(R.id.llLoginParent);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivHeaderBannerImage = (ImageView) findViewById(R.id.ivHeaderBannerImage);
		etUserId = (EditText) findViewById(R.id.etUserId);
		etPassword = (EditText) findViewById(R.id.etPassword);
		btEventLogin = (Button) findViewById(R.id.btEventLogin);
		tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
		tvUserNameHeader = (TextView) findViewById(R.id.tvUserNameHeader);
		tvPasswordHeader = (TextView) findViewById(R.id.tvPasswordHeader);

		// Apply font
		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");
		etUserId.setTypeface(fontstyle);
		etPassword.setTypeface(fontstyle);
		btEventLogin.setTypeface(fontstyle);
		tvForgetPassword.setTypeface(fontstyle);
		tvUserNameHeader.setTypeface(fontstyle);
		tvPasswordHeader.setTypeface(fontstyle);

	}

	private void setTopBanner() {

		String topbannerUrl = csslist.get(0).getTopBanner();
		// Keeps the text after the last slash: a URL ending in /img/top.png gives top.png, which
		// is looked up under the external cache EVENTBANNER folder.
		String filename = topbannerUrl.substring(
				topbannerUrl.lastIndexOf('/') + 1, topbannerUrl.length());
		String imageInSD = context.getExternalCacheDir().toString()
				+ "/UEApp/EVENTBANNER/" + filename;

		BitmapImageLoader loadImage = new BitmapImageLoader(context,
				"TOPBANNER");
		loadImage.loadBitmap(imageInSD, ivHeaderBannerImage);
	}

	private void setForgotPassword() {
		// An empty URL hides the link entirely, so its click case can only fire when a URL exists.
		if (!csslist.get(0).getforget_url().isEmpty()) {
			tvForgetPassword.setVisibility(View.VISIBLE);
			tvForgetPassword.setText(csslist.get(0).getforget_text());
		} else {
			tvForgetPassword.setVisibility(View.GONE);
		}
	}

	private void onclickUI() {
		ivBack.setOnClickListener(this);
		btEventLogin.setOnClickListener(this);
		tvForgetPassword.setOnClickListener(this);
	}

	public static boolean isEmailValid(String email) {
		boolean isValid = false;

		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		CharSequence inputStr = email;

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Hashes the default-charset bytes of the text and returns lowercase hex, or null if the
	 * runtime has no MD5.
	 */
	public static String convertPassMd5(String pass) {
		String password = null;
		MessageDigest mdEnc;
		try {
			mdEnc = MessageDigest.getInstance("MD5");
			mdEnc.update(pass.getBytes());
			pass = new BigInteger(1, mdEnc.digest()).toString(16);
			// BigInteger drops leading zero digits, so a digest whose first byte is 0x0a prints 31
			// characters and gets one 0 prepended to reach 32.
			while (pass.length() < 32) {
				pass = "0" + pass;
			}
			password = pass;
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
		return password;
	}

	private void GoToNextScreen() {

		Intent i = new Intent(context, EventHomeActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		case R.id.btEventLogin:

			// The user id is trimmed for this check, so whitespace alone counts as empty; the
			// password is checked untrimmed.
			if (etUserId.getText().toString().trim().length() == 0
					|| etPassword.getText().toString().length() == 0) {
				Toast.makeText(getApplicationContext(),
						"Both username and password required", Toast.LENGTH_LONG)
						.show();
			} else {
				// The server receives the hex digest, never the typed password.
				String mdpass = convertPassMd5(etPassword.getText().toString());
				new LoginAsyncTask(etUserId.getText().toString(), mdpass)
						.execute();

			}

			break;

		case R.id.tvForgetPassword:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(csslist.get(0).getforget_url()));
			// The link opens in a browser or whatever app handles ACTION_VIEW for that URL.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	private class LoginAsyncTask extends AsyncTask<String, Void, String> {

		String username, password;

		/**
		 * Credentials come through the constructor, so execute() is called without parameters.
		 */
		private LoginAsyncTask(String user, String pass) {
			this.username = user;
			this.password = pass;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context);
			pDialog.setTitle("");
			pDialog.setMessage("Logging in...");
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// The event id is appended directly to the base login URL.
			String login_url = ConnectionURL.login_url + AppData.event_id;
			Log.e("TAG", login_url);

			String response;
			response = JSONParser.postLoginStatus(login_url, username, password);
			Log.e("LOGIN STATUS", "" + response.toString());
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();

			try {

				JSONObject obj = new JSONObject(result);

				String status = obj.getString("status");
				// The comparison ignores case; a status other than true or false gets no toast and
				// no navigation.
				if (status.equalsIgnoreCase("true")) {

					String user_id = obj.getString("user_id");
					// The value is discarded, but getString throws if auth is missing, so such a
					// reply falls into the catch block.
					obj.getString("auth");
					String myqr = obj.getString("qr");
					
					// These static AppData fields carry the session to later screens.
					AppData.isLoggedin=true;
					AppData.userqr=myqr;

					AppData.userid = user_id;
					String status_message = obj.getString("status_message");
					Toast.makeText(context, "" + status_message,
							Toast.LENGTH_LONG).show();

					GoToNextScreen();

				} else if (status.equalsIgnoreCase("false")) {
					String status_message = obj.getString("status_message");
					Toast.makeText(context, "" + status_message,
							Toast.LENGTH_LONG).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(context, "Could not log in. Please try again",
						Toast.LENGTH_LONG).show();
			}

		}
	}

}
