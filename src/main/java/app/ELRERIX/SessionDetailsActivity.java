/*
 * Sets up a session detail screen: it binds the header, location, speaker and description views,
 * the alarm icon and the bookmark check box, applies one font from the app's assets to all six
 * text views, and routes clicks on the back, alarm, speaker and bookmark controls to a single
 * onClick switch. onCreate prepares the database helper first, then the views, then the listeners;
 * the listeners must come after initializeUI because they are set on the bound views.
 */
package app.ELRERIX;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;

public class SessionDetailsActivity extends Activity implements View.OnClickListener{

	LinearLayout llHeader;
	ImageView ivBack, ivAlarm;
	TextView tvHeader;
	TextView tvLocationHeader;
	TextView tvLocation, tvSpeakerHeader, tvSpeakerName, tvSessionDetails;
	CheckBox cbBookmark;

	ApplicationConstant app;
	BaseUEAPP base;
	Context context;
	Typeface fontstyle;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sessiondetails);

		initializeDB();
		initializeUI();
		onClickUI();
	}

	// ---------------------initialisation of DB-------------------- //
	private void initializeDB() {
		context = this;
		app = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app);
	}

	// ---------------------initialisation of UI-------------------- //
	private void initializeUI() {
		llHeader = (LinearLayout)findViewById(R.id.llHeader);
		ivBack = (ImageView)findViewById(R.id.ivBack);
		ivAlarm = (ImageView)findViewById(R.id.ivAlarm);
		tvHeader = (TextView)findViewById(R.id.tvHeader);
		
		tvLocationHeader = (TextView)findViewById(R.id.tvLocationHeader);
		tvLocation = (TextView)findViewById(R.id.tvLocation);
		tvSpeakerHeader = (TextView)findViewById(R.id.tvSpeakerHeader);
		tvSpeakerName = (TextView)findViewById(R.id.tvSpeakerName);
		tvSessionDetails = (TextView)findViewById(R.id.tvSessionDetails);
		cbBookmark = (CheckBox)findViewById(R.id.cbBookmark);
		
		// The typeface is loaded once from the app's assets and the same instance is shared by
		// every text view below.
		fontstyle = Typeface.createFromAsset(getAssets(),"fonts/HelveticaLTStd_Roman.otf");
		tvHeader.setTypeface(fontstyle);
		tvLocationHeader.setTypeface(fontstyle);
		tvLocation.setTypeface(fontstyle);
		tvSpeakerHeader.setTypeface(fontstyle);
		tvSpeakerName.setTypeface(fontstyle);
		tvSessionDetails.setTypeface(fontstyle);
	}

	// ---------------------onClick of Controls-------------------- //
	private void onClickUI() {
		ivBack.setOnClickListener(this);		
		ivAlarm.setOnClickListener(this);		
		tvSpeakerName.setOnClickListener(this);		
		cbBookmark.setOnClickListener(this);		
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; only the four views registered in onClickUI send
		// clicks here.
		switch (v.getId()) {

		case R.id.ivBack:
			break;
			
		case R.id.ivAlarm:
			break;
			
		case R.id.tvSpeakerName:
			break;
			
		case R.id.cbBookmark:
			break;

		}
	}
}
