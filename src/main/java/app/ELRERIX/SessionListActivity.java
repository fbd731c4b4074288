/*
 * Sets up a session list screen with a date label, left and right arrow areas, a bookmark icon, a
 * list view and a text view for the case where there are no sessions. The start, end and current
 * fields hold an index range that navigate moves current within. onCreate binds the views before
 * it registers click listeners, then calls call_data_from_DB.
 */
package app.ELRERIX;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;

public class SessionListActivity extends Activity implements View.OnClickListener{

	LinearLayout llHeader;
	ImageView ivBack, ivBookmark;
	TextView tvHeader, ShowEventSessionDate;
	TextView tvShowNoEventSessionList;
	FrameLayout Left, Right;
	ListView ShowEventSessionList;

	ApplicationConstant app;
	BaseUEAPP base;
	Context context;
	Typeface fontstyle;

	int start, end, current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sessionlist);

		initializeDB();
		initializeUI();
		onClickUI();
		call_data_from_DB();
	}

	// ---------------------initialisation of DB-------------------- //
	private void initializeDB() {
		context = this;
		app = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app);
		// All three fields start at 0, so until end is raised neither direction in navigate can
		// move current, since 0 > 0 and 0 < 0 are both false.
		current = 0;
		end = 0;
		start = 0;
	}

	// ---------------------initialisation of UI-------------------- //
	private void initializeUI() {
		llHeader = (LinearLayout)findViewById(R.id.llHeader);
		ivBack = (ImageView)findViewById(R.id.ivBack);
		// The bookmark icon is looked up by the id ibBookmark, which is also the id the click
		// switch tests for it.
		ivBookmark = (ImageView)findViewById(R.id.ibBookmark);
		tvHeader = (TextView)findViewById(R.id.tvHeader);
		ShowEventSessionDate = (TextView)findViewById(R.id.ShowEventSessionDate);
		tvShowNoEventSessionList = (TextView)findViewById(R.id.tvShowNoEventSessionList);
		Left = (FrameLayout)findViewById(R.id.Left);
		Right = (FrameLayout)findViewById(R.id.Right);
		ShowEventSessionList = (ListView)findViewById(R.id.ShowEventSessionList);

		fontstyle = Typeface.createFromAsset(getAssets(),"fonts/HelveticaLTStd_Roman.otf");
		tvHeader.setTypeface(fontstyle);
		ShowEventSessionDate.setTypeface(fontstyle);
	}

	// ---------------------onClick of Controls-------------------- //
	private void onClickUI() {
		Left.setOnClickListener(this);		
		Right.setOnClickListener(this);		
		ivBack.setOnClickListener(this);		
		ivBookmark.setOnClickListener(this);		
	}

	private void call_data_from_DB() {
	}
	
	/**
	 * Direction is matched case-insensitively against "Left" and "Right", and any other string
	 * leaves current unchanged; for example, with start 0, end 2 and current 2, "Right" keeps
	 * current at 2 and "Left" makes it 1.
	 */
	private void navigate(String direction) {
		// move the current index within the start..end range
		if(direction.equalsIgnoreCase("Left"))
		{
			if (current > start) {
				current--;
			}
		}
		if(direction.equalsIgnoreCase("Right"))
		{
			if (current < end) {
				current++;
			}
		}
	}
	
	private void call_data_from_db_with_date() {
		
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the clicked view, matching the four views registered in
		// onClickUI.
		switch (v.getId()) {

		case R.id.ibBookmark:
			
			break;

		case R.id.ivBack:
			break;
			
		case R.id.Left:
			break;
			
		case R.id.Right:
			break;


		}
	}
}
