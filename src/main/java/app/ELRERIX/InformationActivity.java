/*
 * Shows one information page whose title and HTML body come from local storage. The REFID intent
 * extra selects the page. The title goes into the themed header, and the body is rendered in a
 * WebView over the themed background. onCreate sets up the database wrapper and views before
 * setDataToUI reads and displays the page.
 */
package app.ELRERIX;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ELRERIX.Utility.AppData;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InformationActivity extends Activity implements View.OnClickListener {

	Context context;
	ApplicationConstant app;
	BaseUEAPP base;

	LinearLayout llHeader, llInformationParent;
	ImageView ivBack;
	TextView tvHeader;
	Typeface fontstyle;
	WebView wvInformation;

	int refid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);
		initializeDB();
		initializeUI();
		onclickUI();
		setDataToUI();

	}

	private void initializeDB() {
		context = this;
		app = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app);
	}

	private void initializeUI() {

		llHeader = (LinearLayout) findViewById(R.id.llHeader);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvHeader = (TextView) findViewById(R.id.tvHeader);
		wvInformation = (WebView) findViewById(R.id.wvInformation);

		llInformationParent = (LinearLayout) findViewById(R.id.llInformationParent);

		// Apply font
		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");
		tvHeader.setTypeface(fontstyle);

		// Apply event color css

		llInformationParent.setBackgroundColor(Color
				.parseColor(AppData.bodybackcolor));
		llHeader.setBackgroundColor(Color.parseColor(AppData.headerbackcolor));
		tvHeader.setTextColor(Color.parseColor(AppData.headertextcolor));

	}

	private void onclickUI() {

		ivBack.setOnClickListener(this);

	}

	private void setDataToUI() {
		List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();

		// REFID is read with getInt, so a missing key yields 0 and the query runs for that id.
		infolist = base.getInfopgDetails(getIntent().getExtras().getInt("REFID"));

		// At least one row must come back; only the first row's PAGETITLE and PAGECONTENT are
		// used.
		tvHeader.setText(infolist.get(0).get("PAGETITLE"));

		tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppData.headertextsize);

		String pgcontent = infolist.get(0).get("PAGECONTENT");


		// The content is a string, not a URL, so loadDataWithBaseURL renders it with an empty base
		// and history URL.
		wvInformation.loadDataWithBaseURL("", pgcontent, "text/html",
				"utf-8", "");
		// A transparent WebView lets the parent layout's bodybackcolor show behind the page.
		wvInformation.setBackgroundColor(Color.TRANSPARENT);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;

		default:
			break;
		}

	}

}
