/*
 * Screen that shows one delegate's picture, name, designation and bio. onCreate runs three setup
 * steps in a fixed order: initializeDB takes the Application as ApplicationConstant and builds a
 * BaseUEAPP on it; initializeUI binds the header and detail views and applies a font loaded from
 * assets; onclickUI registers this activity as the click listener for the back and search icons.
 */
package app.ELRERIX;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;

public class DelegateDetailsActivity extends Activity implements View.OnClickListener{

	//---------user to UI----------
	LinearLayout llHeader,llDelegateEventAttend;
	ImageView ivBack,ivSearch,ivDelegatePic;
	TextView tvHeader,tvDelegateName,tvDelegateDesig,tvDelegateBio;
	Typeface fontstyle;
	//-----------end-----------------
	
	//----------to make objects------
	Context context;
	ApplicationConstant app;
	BaseUEAPP base;
	//----------end--------------------
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initializeUI, because findViewById looks only in the
		// current content view and would return null otherwise.
		setContentView(R.layout.activity_delegate_details);
		
		initializeDB();
		initializeUI();
		onclickUI();
	}

	private void initializeDB() {
		context=this;
		// The cast only succeeds if the app's Application class is ApplicationConstant; any other
		// class throws ClassCastException here.
		app= (ApplicationConstant) getApplication();
		base=new BaseUEAPP(app);
	}

	private void initializeUI() {
		llHeader=(LinearLayout) findViewById(R.id.llHeader);
		llDelegateEventAttend=(LinearLayout) findViewById(R.id.llDelegateEventAttend);
		ivBack=(ImageView) findViewById(R.id.ivBack);
		ivSearch=(ImageView) findViewById(R.id.ivSearch);
		ivDelegatePic=(ImageView) findViewById(R.id.ivDelegatePic);
		tvHeader=(TextView) findViewById(R.id.tvHeader);
		tvDelegateName=(TextView) findViewById(R.id.tvDelegateName);
		tvDelegateDesig=(TextView) findViewById(R.id.tvDelegateDesig);
		tvDelegateBio=(TextView) findViewById(R.id.tvDelegateBio);
		
		//----font style---------
		fontstyle= Typeface.createFromAsset(getAssets(), "fonts/HelveticaLTStd_Roman.otf");
		tvHeader.setTypeface(fontstyle);
		// The bold style is layered on the asset font, so name and designation render as bold
		// Helvetica while header and bio stay regular.
		tvDelegateName.setTypeface(fontstyle,Typeface.BOLD);
		tvDelegateDesig.setTypeface(fontstyle,Typeface.BOLD);
		tvDelegateBio.setTypeface(fontstyle);
		//--------end----------------
		
	}

	private void onclickUI() {
		ivBack.setOnClickListener(this);
		ivSearch.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		default:
			break;
		}
		
	}

}
