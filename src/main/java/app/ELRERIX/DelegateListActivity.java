/*
 * Screen with a search box above a delegate list. onCreate first builds the database helper, then
 * binds the header, search field and list views and sets their font, then wires the back icon to
 * this activity's onClick, and finally attaches a text watcher to the search field. The BaseUEAPP
 * and ApplicationConstant references are kept as fields for the activity's lifetime.
 */
package app.ELRERIX;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;

public class DelegateListActivity extends Activity implements View.OnClickListener{

	//---------user to UI----------
		LinearLayout llHeader;
		ImageView ivBack;
		TextView tvHeader;
		EditText etDelegateSearch;
		ListView lvDelegateList;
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
		setContentView(R.layout.activity_delegate_list);

		// Order matters: etDelegateSearch is only non-null after initializeUI, so the watcher
		// below can only be attached after these calls.
		initializeDB();
		initializeUI();
		onclickUI();
		
		// The watcher receives every edit; afterTextChanged gets the full Editable once each
		// change is applied.
		etDelegateSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	private void initializeDB() {
		context=this;
		// Casting fails with ClassCastException unless the manifest's application class is
		// ApplicationConstant.
		app= (ApplicationConstant) getApplication();
		base=new BaseUEAPP(app);
	}

	private void initializeUI() {
		llHeader=(LinearLayout) findViewById(R.id.llHeader);
		ivBack=(ImageView) findViewById(R.id.ivBack);
		tvHeader=(TextView) findViewById(R.id.tvHeader);
		etDelegateSearch=(EditText) findViewById(R.id.etDelegateSearch);
		lvDelegateList=(ListView) findViewById(R.id.lvDelegateList);
		
		//----font style---------
				fontstyle= Typeface.createFromAsset(getAssets(), "fonts/HelveticaLTStd_Roman.otf");
				tvHeader.setTypeface(fontstyle);
				etDelegateSearch.setTypeface(fontstyle);
				//--------end----------------
	}

	private void onclickUI() {
		ivBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		default:
			break;
		}
	}
}
