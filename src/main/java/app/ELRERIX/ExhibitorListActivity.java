/*
 * Lists exhibitors from BaseUEAPP in a sticky-header list that can be ordered A to Z, ordered by
 * booth, limited to bookmarked entries, or filtered by a search box. Every mode calls
 * getExhibitorList(search, sorter) and then setAdapter, which builds a new ExhibitorListAdapter
 * each time; sorter is "atoz", "booth", "bookmark", or "" while searching. The three sort labels
 * work as tabs: the active one gets white text on translucent black, and the others go back to
 * shape_exhibitor_sortbutton with the body text colour. A non-empty query searches with no sort
 * and clears all three tabs, and emptying the box restores A to Z.
 */
package app.ELRERIX;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ELRERIX.Adapters.ExhibitorListAdapter;
import app.ELRERIX.SetGet.ExhibitorList;
import app.ELRERIX.Utility.AppData;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ExhibitorListActivity extends Activity implements View.OnClickListener {
	ApplicationConstant app;
	BaseUEAPP base;

	Typeface fontstyle;
	ImageView ivBack, ivSearch;
	TextView tvHeader, tvAtoZ, tvBooth, tvBookmarked, tvNoExhibitorFound;
	EditText etExhibitorSearch;
	StickyListHeadersListView lvExhibitorList;

	LinearLayout llExhibitorSearch, llExhibitorListParent, llHeader;

	String search = "";
	String sorter = "";

	/**
	 * Holds the latest query result. Each mode clears the old list and replaces the reference with
	 * the new list from BaseUEAPP.
	 */
	List<ExhibitorList> exlist;

	Context context;

	
	/**
	 * Page title taken from the first exhibitor's getPgTitle when the screen opens.
	 */
	String headertext="";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exhibitor_list);
		initializeDB();
		initializeUI();
		onClickUI();
		initializeSearch();
		
		exlist = new ArrayList<ExhibitorList>();
		// The empty ArrayList created above is replaced at once by this database result, so the
		// screen opens in A to Z order.
		exlist = base.getExhibitorList("", "atoz");
		setAdapter("", "atoz", exlist);
		// #66000000 is black with alpha 0x66, which is 102 of 255, about 40 percent opaque. This
		// marks the active tab.
		tvAtoZ.setTextColor(Color.parseColor("#FFFFFF"));
		tvAtoZ.setBackgroundColor(Color.parseColor("#66000000"));
		tvBooth.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvBooth
				.setBackgroundResource(R.drawable.shape_exhibitor_sortbutton);
		tvBookmarked.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvBookmarked
				.setBackgroundResource(R.drawable.shape_exhibitor_sortbutton);
		
		
		
		// With no exhibitors the header keeps the text from the layout, because the title comes
		// from the first row.
		if (exlist.size() > 0) {
			headertext=exlist.get(0).getPgTitle();
			
			tvHeader.setText(headertext);
			
			tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppData.headertextsize.floatValue());

		}
	}

	private void initializeDB() {
		context = this;
		app = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app);
	}

	private void initializeUI() {
		llHeader = (LinearLayout) findViewById(R.id.llHeader);
		llExhibitorSearch = (LinearLayout) findViewById(R.id.llExhibitorSearch);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivSearch = (ImageView) findViewById(R.id.ivSearch);
		tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvAtoZ = (TextView) findViewById(R.id.tvAtoZ);
		tvBooth = (TextView) findViewById(R.id.tvBooth);
		tvBookmarked = (TextView) findViewById(R.id.tvBookmarked);
		tvNoExhibitorFound = (TextView) findViewById(R.id.tvNoExhibitorFound);
		etExhibitorSearch = (EditText) findViewById(R.id.etExhibitorSearch);
		lvExhibitorList = (StickyListHeadersListView) findViewById(R.id.lvExhibitorList);
		llExhibitorListParent = (LinearLayout) findViewById(R.id.llExhibitorListParent);

		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");

		tvHeader.setTypeface(fontstyle);
		tvAtoZ.setTypeface(fontstyle);
		tvBooth.setTypeface(fontstyle);
		tvBookmarked.setTypeface(fontstyle);
		etExhibitorSearch.setTypeface(fontstyle);
		tvNoExhibitorFound.setTypeface(fontstyle);

		tvNoExhibitorFound.setTextColor(Color.parseColor(AppData.bodytextcolor));
		
		// The empty view is shown whenever the adapter has no rows. setAdapter sets its message to
		// suit the current mode.
		lvExhibitorList.setEmptyView(tvNoExhibitorFound);
		// Section headers scroll away with their rows instead of pinning to the top.
		lvExhibitorList.setAreHeadersSticky(false);

		llExhibitorListParent.setBackgroundColor(Color
				.parseColor(AppData.bodybackcolor));
		llHeader.setBackgroundColor(Color.parseColor(AppData.headerbackcolor));
		tvHeader.setTextColor(Color.parseColor(AppData.headertextcolor));
	}

	private void onClickUI() {
		tvAtoZ.setOnClickListener(this);
		tvBooth.setOnClickListener(this);
		tvBookmarked.setOnClickListener(this);
		ivSearch.setOnClickListener(this);
		ivBack.setOnClickListener(this);
	}

	/**
	 * onTextChanged fires on every edit, including the setText("") calls in onClick. Those calls
	 * reload A to Z here first, so each tab handler runs its own query after clearing the box, and
	 * its result is the one left on screen.
	 */
	private void initializeSearch() {
		etExhibitorSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Trimming means a query of only spaces counts as empty and brings back the A to Z
				// list.
				search = etExhibitorSearch.getText().toString().trim();

				// For example, typing "ab" calls getExhibitorList("ab", "") with no sort order,
				// and all three tabs are shown as inactive.
				if (search.length() > 0) {
					exlist.clear();
					exlist = base.getExhibitorList(search, "");
					setAdapter(search, "", exlist);
					tvAtoZ
							.setTextColor(Color.parseColor(AppData.bodytextcolor));
					tvAtoZ
							.setBackgroundResource(R.drawable.shape_exhibitor_sortbutton);
					tvBooth.setTextColor(Color
							.parseColor(AppData.bodytextcolor));
					tvBooth
							.setBackgroundResource(R.drawable.shape_exhibitor_sortbutton);
					tvBookmarked.setTextColor(Color
							.parseColor(AppData.bodytextcolor));
					tvBookmarked
							.setBackgroundResource(R.drawable.shape_exhibitor_sortbutton);

				} else if (search.length() == 0 || search.isEmpty()) {
					exlist.clear();
					exlist = base.getExhibitorList("", "atoz");
					setAdapter("", "atoz", exlist);
					tvAtoZ.setTextColor(Color.parseColor("#FFFFFF"));
					tvAtoZ.setBackgroundColor(Color.parseColor("#66000000"));
					tvBooth.setTextColor(Color
							.parseColor(AppData.bodytextcolor));
					tvBooth
							.setBackgroundResource(R.drawable.shape_exhibitor_sortbutton);
					tvBookmarked.setTextColor(Color
							.parseColor(AppData.bodytextcolor));
					tvBookmarked
							.setBackgroundResource(R.drawable.shape_exhibitor_sortbutton);

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});
	}

	

	/**
	 * The empty-list message depends on the sorter: "bookmark" explains that nothing is
	 * bookmarked, and every other mode says none were found. The search text and sorter are passed
	 * on to the new adapter.
	 */
	private void setAdapter(String search, String sorter,
			List<ExhibitorList> exhibitorlist) {

		if ("bookmark".equals(sorter)) {
			tvNoExhibitorFound.setText("You have not bookmarked any exhibitor");
		} else {
			tvNoExhibitorFound.setText("No Exhibitor found");
		}

		ExhibitorListAdapter adapter = new ExhibitorListAdapter(context,
				exhibitorlist, search, sorter);
		lvExhibitorList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// CLEAR_TOP removes the screens above an existing home screen in the task instead of
		// stacking another copy.
		case R.id.ivBack: {
			Intent i = new Intent(context, EventHomeActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
			break;

		case R.id.ivSearch:

			if (llExhibitorSearch.getVisibility() == View.VISIBLE) {
				etExhibitorSearch.setText("");
				// Clearing the text first makes the watcher restore the A to Z list before the box
				// hides.
				llExhibitorSearch.setVisibility(View.GONE);

			} else {
				llExhibitorSearch.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.tvAtoZ:

			// Clearing the box first lets the watcher's A to Z reload run before the query below,
			// which makes the final state the same either way.
			etExhibitorSearch.setText("");
			exlist.clear();
			exlist = base.getExhibitorList("", "atoz");
			setAdapter("", "atoz", exlist);
			tvAtoZ.setTextColor(Color.parseColor("#FFFFFF"));
			tvAtoZ.setBackgroundColor(Color.parseColor("#66000000"));
			tvBooth.setTextColor(Color.parseColor(AppData.bodytextcolor));
			tvBooth
					.setBackgroundResource(R.drawable.shape_exhibitor_sortbutton);
			tvBookmarked.setTextColor(Color.parseColor(AppData.bodytextcolor));
			tvBookmarked
					.setBackgroundResource(R.drawable.shape_exhibitor_sortbutton);

			break;

		case R.id.tvBooth:

			// The box is cleared before loading, so the watcher's A to Z reload comes first, and
			// this booth query and tab highlight then replace it.
			etExhibitorSearch.setText("");
			exlist.clear();
			exlist = base.getExhibitorList("", "booth");
			setAdapter("", "booth", exlist);
			tvBooth.setTextColor(Color.parseColor("#FFFFFF"));
			tvBooth.setBackgroundColor(Color.parseColor("#66000000"));
			tvAtoZ.setTextColor(Color.parseColor(AppData.bodytextcolor));
			tvAtoZ.setBackgroundResource(R.drawable.shape_exhibitor_sortbutton);
			tvBookmarked.setTextColor(Color.parseColor(AppData.bodytextcolor));
			tvBookmarked
					.setBackgroundResource(R.drawable.shape_exhibitor_sortbutton);

			break;

		case R.id.tvBookmarked:

			// As with the other tabs, the box is cleared before the query. If nothing is
			// bookmarked, setAdapter shows the bookmark-specific empty message.
			etExhibitorSearch.setText("");
			exlist.clear();
			exlist = base.getExhibitorList("", "bookmark");
			setAdapter("", "bookmark", exlist);
			tvBookmarked.setTextColor(Color.parseColor("#FFFFFF"));
			tvBookmarked.setBackgroundColor(Color.parseColor("#66000000"));
			tvBooth.setTextColor(Color.parseColor(AppData.bodytextcolor));
			tvBooth.setBackgroundResource(R.drawable.shape_exhibitor_sortbutton);
			tvAtoZ.setTextColor(Color.parseColor(AppData.bodytextcolor));
			tvAtoZ.setBackgroundResource(R.drawable.shape_exhibitor_sortbutton);

			break;

		default:
			break;
		}
	}

}
