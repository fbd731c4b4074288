/*
 * Shows one exhibitor, received through the launching Intent under the key "EXHIBITOROBJ", and
 * lets the user call it, mail it, open its web link or toggle its bookmark. onCreate runs
 * initializeDB, initializeUI and onClickUI before setDatatoUI, because setDatatoUI needs the
 * database helper, the image loader and the looked-up views. A single onClick dispatches by view
 * id to callphone, sendmail and openweb. Those three methods read their targets back from the text
 * views, not from the exhibitor object. The bookmark flag is read from BaseUEAPP when the screen
 * is filled and written back on each checkbox click. Both the back arrow and the Back key return
 * to ExhibitorListActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package app.ELRERIX;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ELRERIX.SetGet.ExhibitorList;
import app.ELRERIX.Utility.AppData;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;
import app.ELRERIX.imageloadOnline.ImageLoader;

public class ExhibitorDetailsActivity extends Activity implements View.OnClickListener {
	ApplicationConstant app;
	/**
	 * Database helper built in initializeDB from the application object. It reads this exhibitor's
	 * bookmark flag in setDatatoUI and writes it in onClick.
	 */
	BaseUEAPP base;

	Typeface fontstyle;
	ImageView ivBack, ivExhibitorprofileimage;
	TextView tvHeader, tvExhibitorname, tvExhibitorlocation,
			tvExhibitorPhoneHeader, tvExhibitorphone, tvExhibitorFaxHeader,
			tvExhibitorfax, tvExhibitorAddressHeader, tvExhibitoraddress,
			tvExhibitorDescHeader, tvExhibitordesc, tvExhibitorWebHeader,
			tvExhibitorweb;
	CheckBox cbBookmark;
	LinearLayout llExhibitorDetailsParent, llHeader;

	/**
	 * Deserialized from the Intent in onCreate. setDatatoUI and the bookmark handler dereference
	 * it, so it has to be set before either runs.
	 */
	ExhibitorList exhibitorobj;
	Context context;

	ImageLoader imgLoader;
	/**
	 * Passed as the second argument of ImageLoader.DisplayImage. Nothing in this class assigns it,
	 * so that call receives the int default of 0.
	 */
	int imgloader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exhibitor_details);
		initializeDB();
		initializeUI();
		onClickUI();
		// This read comes after the views exist but before setDatatoUI, which uses the object
		// straight away.
		exhibitorobj = (ExhibitorList) this.getIntent().getSerializableExtra(
				"EXHIBITOROBJ");

		setDatatoUI();
	}

	private void initializeDB() {
		// Kept for the Intents and dialogs built later, including the startActivity call in
		// openweb.
		context = this;
		app = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app);
		imgLoader = new ImageLoader(context);

	}

	private void initializeUI() {
		llHeader = (LinearLayout) findViewById(R.id.llHeader);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivExhibitorprofileimage = (ImageView) findViewById(R.id.ivExhibitorprofileimage);

		tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvExhibitorname = (TextView) findViewById(R.id.tvExhibitorname);
		tvExhibitorlocation = (TextView) findViewById(R.id.tvExhibitorlocation);

		tvExhibitorPhoneHeader = (TextView) findViewById(R.id.tvExhibitorPhoneHeader);
		tvExhibitorphone = (TextView) findViewById(R.id.tvExhibitorphone);

		tvExhibitorFaxHeader = (TextView) findViewById(R.id.tvExhibitorFaxHeader);
		tvExhibitorfax = (TextView) findViewById(R.id.tvExhibitorfax);

		tvExhibitorAddressHeader = (TextView) findViewById(R.id.tvExhibitorAddressHeader);
		tvExhibitoraddress = (TextView) findViewById(R.id.tvExhibitoraddress);

		tvExhibitorDescHeader = (TextView) findViewById(R.id.tvExhibitorDescHeader);
		tvExhibitordesc = (TextView) findViewById(R.id.tvExhibitordesc);

		tvExhibitorWebHeader = (TextView) findViewById(R.id.tvExhibitorWebHeader);
		tvExhibitorweb = (TextView) findViewById(R.id.tvExhibitorweb);

		cbBookmark = (CheckBox) findViewById(R.id.cbBookmark);
		llExhibitorDetailsParent = (LinearLayout) findViewById(R.id.llExhibitorDetailsParent);

		// The font is loaded once from assets and shared by every text view on the screen.
		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");

		tvHeader.setTypeface(fontstyle);

		tvExhibitorname.setTypeface(fontstyle, Typeface.BOLD);
		tvExhibitorlocation.setTypeface(fontstyle, Typeface.BOLD);

		tvExhibitorPhoneHeader.setTypeface(fontstyle);
		tvExhibitorphone.setTypeface(fontstyle);

		tvExhibitorFaxHeader.setTypeface(fontstyle);
		tvExhibitorfax.setTypeface(fontstyle);

		tvExhibitorAddressHeader.setTypeface(fontstyle);
		tvExhibitoraddress.setTypeface(fontstyle);

		tvExhibitorDescHeader.setTypeface(fontstyle);
		tvExhibitordesc.setTypeface(fontstyle);

		tvExhibitorWebHeader.setTypeface(fontstyle);
		tvExhibitorweb.setTypeface(fontstyle);

		
	
		// Each AppData colour string must be a form Color.parseColor accepts, such as #RRGGBB or
		// #AARRGGBB. Otherwise the call throws IllegalArgumentException and onCreate fails.
		tvExhibitorname.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvExhibitorlocation.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvExhibitorPhoneHeader.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvExhibitorphone.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvExhibitorFaxHeader.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvExhibitorfax.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvExhibitorAddressHeader.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvExhibitoraddress.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvExhibitorDescHeader.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvExhibitordesc.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvExhibitorWebHeader.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvExhibitorweb.setTextColor(Color.parseColor(AppData.bodytextcolor));

		llExhibitorDetailsParent.setBackgroundColor(Color.parseColor(AppData.bodybackcolor));
		llHeader.setBackgroundColor(Color.parseColor(AppData.headerbackcolor));
		tvHeader.setTextColor(Color.parseColor(AppData.headertextcolor));
		
	}

	private void setDatatoUI() {
		tvHeader.setText(exhibitorobj.getExName());
		// The size is given in sp, so it scales with the user's system font setting.
		tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppData.headertextsize.floatValue());
		
		String imgurl = exhibitorobj.getExImage();
		// The image URL stored on the exhibitor is handed to ImageLoader, which puts the picture
		// into the profile view.
		imgLoader.DisplayImage(imgurl, imgloader, ivExhibitorprofileimage);
		tvExhibitorname.setText(exhibitorobj.getExName());
		tvExhibitorlocation.setText(exhibitorobj.getExBooth());

		// Null numbers are first turned into empty strings, then the non-empty ones are joined
		// with a newline. For example, "111" and null give "111"; "111" and "222" give "111\n222";
		// two empty values give "", so callphone shows no dialog.
		String phone = "";
		String phone1 = "";
		String phone2 = "";

		if (exhibitorobj.getExPhone1() != null) {
			phone1 = exhibitorobj.getExPhone1();
		}

		if (exhibitorobj.getExPhone2() != null) {
			phone2 = exhibitorobj.getExPhone2();
		}

		if (!phone1.isEmpty() && !phone2.isEmpty()) {
			phone = exhibitorobj.getExPhone1() + "\n"
					+ exhibitorobj.getExPhone2();
		} else if (!phone1.isEmpty() && phone2.isEmpty()) {
			phone = exhibitorobj.getExPhone1();

		} else if (phone1.isEmpty() && !phone2.isEmpty()) {
			phone = exhibitorobj.getExPhone2();
		}
		tvExhibitorphone.setText(phone);

		// The mail address is shown in tvExhibitorfax, and sendmail reads it back from that view.
		// An empty address leaves the view blank, so tapping it does nothing.
		if (exhibitorobj.getExMail().isEmpty()) {
			tvExhibitorfax.setText("");
		} else {
			tvExhibitorfax.setText(exhibitorobj.getExMail());
		}

		// An empty link leaves the web view blank, which openweb treats as nothing to open.
		if (exhibitorobj.getExLink().isEmpty()) {
			tvExhibitorweb.setText("");
		} else {
			tvExhibitorweb.setText(exhibitorobj.getExLink());
		}

		tvExhibitoraddress.setText(exhibitorobj.getExAdd());
		tvExhibitordesc.setText(exhibitorobj.getExDesc());

		// getBookmark returns an int. 0 means unchecked, and any other value checks the box.
		int isBookmarked = base.getBookmark(exhibitorobj.getExid());

		if (isBookmarked == 0) {
			cbBookmark.setChecked(false);
		} else {
			cbBookmark.setChecked(true);
		}

	}

	/**
	 * This activity is the listener for these five views only. Clicks on any other view never
	 * reach onClick.
	 */
	private void onClickUI() {

		ivBack.setOnClickListener(this);
		tvExhibitorphone.setOnClickListener(this);
		tvExhibitorfax.setOnClickListener(this);
		tvExhibitorweb.setOnClickListener(this);
		cbBookmark.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// With CLEAR_TOP, if the list screen is already in the task, the activities above it, this
		// one included, are removed instead of a second list being stacked on top.
		case R.id.ivBack: {
			Intent i = new Intent(context, ExhibitorListActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
			break;

		case R.id.cbBookmark:

			// By the time onClick runs, isChecked already holds the new state, so the flag stored
			// is 1 for checked and 0 for unchecked.
			if (cbBookmark.isChecked()) {
				base.setExhibitorBookmark(exhibitorobj.getExid(), 1);
			} else {
				base.setExhibitorBookmark(exhibitorobj.getExid(), 0);
			}

			break;

		case R.id.tvExhibitorphone: {

			callphone();
		}
			break;

		case R.id.tvExhibitorfax: {

			sendmail();

		}

			break;

		case R.id.tvExhibitorweb: {
			openweb();

		}

			break;

		default:
			break;
		}
	}

	private void callphone() {
		// If the phone view is empty, no dialog appears and nothing is dialed.
		if (!tvExhibitorphone.getText().toString().isEmpty()) {
			AlertDialog.Builder alert_call = new AlertDialog.Builder(this);
			alert_call.setTitle("Want to call to Exhibitor ?");
			alert_call.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// ACTION_CALL places the call directly and needs the CALL_PHONE
							// permission, so this Yes/No dialog is the only confirmation. The
							// first number shown is read from the view at the moment Yes is
							// pressed.
							Intent intent = new Intent(Intent.ACTION_CALL,
									Uri.parse("tel:"
											+ tvExhibitorphone.getText()
													.toString().split("\n")[0]));

							startActivity(intent);

						}
					});
			alert_call.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Answering No only closes the dialog; nothing is dialed.
							dialog.cancel();
						}
					});

			// Showing Alert Message
			alert_call.show();
		}

	}

	private void sendmail() {

		// As with the phone, if the mail view is blank, no dialog is shown.
		if (!tvExhibitorfax.getText().toString().isEmpty()) {
			AlertDialog.Builder alert_mail = new AlertDialog.Builder(this);
			alert_mail.setTitle("Want to mail to Exhibitor ?");
			alert_mail.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(Intent.ACTION_SEND);
							// The message/rfc822 type narrows the chooser to apps that handle
							// email.
							i.setType("message/rfc822");
							i.putExtra(Intent.EXTRA_EMAIL,
									new String[] { tvExhibitorfax.getText()
											.toString() });

							i.putExtra(Intent.EXTRA_SUBJECT,
									"subject of email");
							i.putExtra(Intent.EXTRA_TEXT, "body of email");
							// If no app can handle the send Intent, startActivity throws
							// ActivityNotFoundException, which is caught here and shown as a short
							// toast.
							try {
								startActivity(Intent.createChooser(i,
										"Send mail..."));
							} catch (ActivityNotFoundException ex) {
								Toast.makeText(
										ExhibitorDetailsActivity.this,
										"There are no email clients installed.",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
			alert_mail.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			alert_mail.show();
		}

	}

	private void openweb() {

		// With no link nothing is launched. A link stored without a scheme, such as a bare host
		// name, is opened as http.
		if (!tvExhibitorweb.getText().toString().isEmpty()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri link = Uri.parse(tvExhibitorweb.getText().toString());
			if (link.getScheme() == null) {
				link = Uri.parse("http://" + link);
			}
			intent.setData(link);
			// The browser, or whatever app handles the link, is started in a new task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}


	}

	@Override
	public void onBackPressed() {
		// The default back handling finishes this screen, and then the list is brought forward
		// with CLEAR_TOP, the same way the back arrow does it.
		super.onBackPressed();
		Intent i = new Intent(context, ExhibitorListActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);


		
	}

}
