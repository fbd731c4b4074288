/*
 * Shows the user's own QR code image and lets the user scan another attendee's QR code to save
 * that person as a contact. Tapping the scan button starts the ZXing CaptureActivity with request
 * code 0; onActivityResult takes the scanned text and, when the device is online, hands it to
 * LoadContact. LoadContact posts the text to the scan URL for the current AppData.event_id off the
 * main thread, then on the main thread parses the JSON reply and stores the person through
 * BaseUEAPP, reporting the outcome by toast. The pdialog field is created in onPreExecute and read
 * in onPostExecute, linking the two halves of the task.
 */
package app.ELRERIX;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ELRERIX.Utility.AppData;
import app.ELRERIX.connection.CheckNetwork;
import app.ELRERIX.connection.ConnectionURL;
import app.ELRERIX.connection.JSONParser;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;
import app.ELRERIX.imageloadOnline.ImageLoader;

import com.google.zxing.client.android.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class QRActivity extends Activity implements View.OnClickListener{

	LinearLayout llHeader, llScanLayout;
	ImageView ivBack, ivMyQr;
	TextView tvHeader;
	Button btScanQr;
	LinearLayout llQrListParent;
	int imgloader;
	
	ApplicationConstant app;
	BaseUEAPP base;
	ImageLoader imgLoader;
	Context context;
	Typeface fontstyle;
	ProgressDialog pdialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr);

		initializeDB();
		initializeUI();
		onclickUI();
		setDataToUI();
	}

	// ---------------------initialisation of DB-------------------- //
	private void initializeDB() {
		context = this;
		app = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app);
		imgLoader = new ImageLoader(context);
	}

	// ---------------------initialisation of UI-------------------- //
	private void initializeUI() {
		llScanLayout = (LinearLayout)findViewById(R.id.llScanLayout);
		btScanQr = (Button)findViewById(R.id.btScanQr);
		ivMyQr = (ImageView)findViewById(R.id.ivMyQr);
		llHeader = (LinearLayout)findViewById(R.id.llHeader);
		ivBack = (ImageView)findViewById(R.id.ivBack);
		tvHeader = (TextView)findViewById(R.id.tvHeader);
		llQrListParent = (LinearLayout)findViewById(R.id.llQrListParent);
		
		llScanLayout.setVisibility(View.VISIBLE);

		fontstyle = Typeface.createFromAsset(getAssets(),"fonts/HelveticaLTStd_Roman.otf");
		tvHeader.setTypeface(fontstyle);
		// The launching intent must carry a "PAGETITLE" string extra for the header text.
		tvHeader.setText(getIntent().getExtras().getString("PAGETITLE"));
		// The size is applied in scaled pixels, so it also follows the user's system font-size
		// setting.
		tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppData.headertextsize.floatValue());
		llQrListParent.setBackgroundColor(Color.parseColor(AppData.bodybackcolor));

		llHeader.setBackgroundColor(Color.parseColor(AppData.headerbackcolor));
		tvHeader.setTextColor(Color.parseColor(AppData.headertextcolor));

	}

	// ---------------------onClick of Controls-------------------- //
	private void onclickUI() {
		btScanQr.setOnClickListener(this);	
		ivMyQr.setOnClickListener(this);
		ivBack.setOnClickListener(this);
	}

	private void setDataToUI() {
		imgLoader.DisplayImage(AppData.userqr,imgloader, ivMyQr);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 0 matches the one passed to startActivityForResult in onClick; results for
        // any other code are ignored.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Log.e("Scan cancelled", "");
                // CaptureActivity returns the decoded text under the "SCAN_RESULT" extra.
                String scanContent = intent.getStringExtra("SCAN_RESULT");
                Log.d("Success", "" + "contents: " + scanContent);
                // An empty scan is reported as a wrong code and no request is made.
                if (!scanContent.isEmpty()) {
                    CheckNetwork cd = new CheckNetwork(context);
                	// Connectivity is checked first so the task is started only when the post can
                	// reach the server.
                	if (cd.isConnectingToInternet()) {
                        // fetch the scanned contact in the background
                        new LoadContact(scanContent).execute();
                    } else {
                        Toast.makeText(context, "Internet required to get contat details",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "You have scanned wrong QR Code",
                            Toast.LENGTH_LONG).show();
                }
            } else if (resultCode == RESULT_CANCELED) {
                Log.d("Scan cancelled", "RESULT_CANCELED");
            }
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ivBack:
			// Back opens EventHomeActivity with FLAG_ACTIVITY_CLEAR_TOP instead of finishing; if
			// that screen is already on the stack, every activity above it, this one included, is
			// removed.
			Intent i = new Intent(context, EventHomeActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
			
		case R.id.btScanQr:
			Intent intent = new Intent(context, CaptureActivity.class);
	        // The SCAN action and these extras ask the scanner to read QR codes only and not to
	        // save the scan in its history.
	        intent.setAction("com.google.zxing.client.android.SCAN");
	        intent.putExtra("SAVE_HISTORY", false);
	        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
	        startActivityForResult(intent, 0);
			break;
			
		case R.id.ivMyQr:
			// Tapping the user's own QR image shows or hides the scan section; it starts out
			// visible from initializeUI.
			if(llScanLayout.getVisibility()==View.VISIBLE)
				llScanLayout.setVisibility(View.GONE);
			else
				llScanLayout.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * Takes the scanned text in its constructor, posts it off the main thread and returns the raw
	 * reply string for onPostExecute to parse.
	 */
	private class LoadContact extends AsyncTask<String, Void, String>
	{
		String authkey;
		
		public LoadContact(String _authkey) {
			authkey = _authkey;		}
		
		@Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdialog = new ProgressDialog(context);
            pdialog.setTitle("");
            pdialog.setMessage("Loading contact details..wait");
            pdialog.show();
        }
		
		@Override
		protected String doInBackground(String... params) {

			JSONParser jsonParser = new JSONParser();
			// The event id is appended straight to the base URL; for example, event id 12 gives
			// scanqr_url followed by "12".
			String scan_qr = ConnectionURL.scanqr_url + AppData.event_id;
			
			// The scanned text goes to the post call as its second argument, together with the
			// URL.
			return jsonParser.postAuthKEyJsonFromUrl(scan_qr, authkey);
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			// The reply is handled only while the dialog is still showing, and the dialog is
			// dismissed before parsing so it closes whatever the reply holds.
			if (pdialog.isShowing()) {
				pdialog.dismiss();
				try {
					JSONObject obj = new JSONObject(result);
					String status = obj.getString("status");
					// The status is compared as text and case-insensitively; any other value shows
					// "Invalid QR".
					if (status.equalsIgnoreCase("true")) {
						// Every person field below is required: a missing key throws JSONException
						// and ends in the "Could not get the contact details" toast.
						JSONObject personobj = obj.getJSONObject("person");
						int id =personobj.getInt("id");
						String name = personobj.getString("name");
						String title = personobj.getString("title");
						String bio = personobj.getString("bio");
						String image  = personobj.getString("url_icon");
						String phone1 =personobj.getString("contact_phone1");
						String phone2 = personobj.getString("contact_phone2");
						String email = personobj.getString("contact_email");
					    // The boolean returned by Insert_contact selects the message: true gives
					    // the saved toast, false the already-saved toast.
					    boolean success = base.Insert_contact(id, AppData.event_id, name, title, bio, image, phone1, phone2, email);
					    if(success)
					    {
					    	String msgtext = "\"" + name+ "\" has been saved to \"My Contact\"";
					    	Toast.makeText(context , "" + msgtext, Toast.LENGTH_LONG).show();
					    }
					    else
					    {
					    	String msgtext = "\""+name+"\" has been already saved in \"My Contact\"";
					    	Toast.makeText(context , "" + msgtext, Toast.LENGTH_LONG).show();				    	
					    }
					}
					else
					{
						Toast.makeText(context , "Invalid QR", Toast.LENGTH_LONG).show();
					}
					
					
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "Could not get the contact details",
							Toast.LENGTH_LONG).show();
				}

			}// dismiss progress dialog
		}
	}
}
