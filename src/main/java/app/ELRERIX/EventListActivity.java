/*
 * Shows the events returned by base in a list and re-queries them on every change to the search
 * box. An optional search mode, "Location" or "Category", is kept as the text of tvSearchCategory
 * and is set from a dialog. If the first load returns exactly one event, the activity opens
 * EventSplashActivity for that event and finishes. A QR scan through the zxing CaptureActivity
 * puts the decoded text into the search box, which runs the same text-watcher query. onCreate
 * needs views bound before listeners are attached, and context and base set before any data is
 * loaded.
 */
package app.ELRERIX;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.ELRERIX.Adapters.EventListAdapter;
import app.ELRERIX.SetGet.EventListInfo;
import app.ELRERIX.Utility.AppData;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;

import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;

public class EventListActivity extends Activity implements OnClickListener {
	/**
	 * Two different views: this one only shows a toast, while ivAdvanceSearch opens the
	 * search-mode dialog.
	 */
	ImageView iv_AdvanceSearch;
	ImageView ivAdvanceSearch;
	Button bt_Scan;
	ListView lv_ShowEventList;
	EditText et_editTextSearch;
	/**
	 * Replaced wholesale by each query result and then handed to a new adapter; it is never edited
	 * in place.
	 */
	ArrayList<EventListInfo> show_EventMenuInfo;
	ApplicationConstant app;
	Dialog advanceSearchDialog;
	TextView tvAdvanceSearch;
	/**
	 * Its text is the search mode shared by the watcher, the dialog and the scan and cancel
	 * buttons: "", "Location" or "Category".
	 */
	TextView tvSearchCategory;
	BaseUEAPP base;
	Context context;
	Typeface fontstyle;
	ImageButton ibCancelAdvanceSearch;
	TextView tvNoRecordFound, tvAppNameHeader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_list);
		initializeUI();
		// Runs after initializeUI because it attaches listeners to the views bound there.
		onclickUI();
		// Must run before call_data_from_url, which needs base for the query and context for the
		// Intent.
		initializeDB();
		call_data_from_url();
		show_EventMenuInfo = new ArrayList<EventListInfo>();
	}
	private void call_data_from_url() {
		// With exactly one event, skip the list and open that event directly
		show_EventMenuInfo = base.getAllEventListData("","");
		// Zero events, or two or more, go to the searchable list instead.
		if(show_EventMenuInfo.size()==1){
			// Stored in the static AppData field so later screens can read the chosen event id.
			AppData.event_id = show_EventMenuInfo.get(0).getEventId();
			Log.e("TAG", AppData.event_id + "");
			Intent i = new Intent(context, EventSplashActivity.class);
			// putExtra accepts the EventListInfo object only because it is Serializable or
			// Parcelable.
			i.putExtra("EVENT_LIST_OBJ", show_EventMenuInfo.get(0));
			startActivity(i);
			// Disables the transition animation, and finish removes this screen so Back does not
			// return to the list.
			overridePendingTransition(0, 0);
			finish();
		}else{
			display_event_data();
		}
	}
	private void initializeDB() {
		context=this;
		app = (ApplicationConstant) getApplication();
		base= new BaseUEAPP(app);
	}
	private void initializeUI() {
		iv_AdvanceSearch=(ImageView)findViewById(R.id.AdvanceSearch);
		ivAdvanceSearch=(ImageView)findViewById(R.id.ivAdvanceSearch);
		bt_Scan=(Button)findViewById(R.id.Scan);
		lv_ShowEventList=(ListView)findViewById(R.id.ShowEventList);
		et_editTextSearch=(EditText)findViewById(R.id.editTextSearch);
		tvAdvanceSearch=(TextView)findViewById(R.id.tvAdvanceSearch);
		tvSearchCategory=(TextView)findViewById(R.id.tvSearchCategory);
		ibCancelAdvanceSearch=(ImageButton)findViewById(R.id.ibCancelAdvanceSearch);
		tvNoRecordFound=(TextView)findViewById(R.id.tvNoRecordFound);
		tvAppNameHeader=(TextView)findViewById(R.id.tvAppNameHeader);

		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");	
		et_editTextSearch.setTypeface(fontstyle);
		tvAdvanceSearch.setTypeface(fontstyle);
		tvSearchCategory.setTypeface(fontstyle);
		tvAppNameHeader.setTypeface(fontstyle);
		bt_Scan.setTypeface(fontstyle);
	}
	private void onclickUI() {
		iv_AdvanceSearch.setOnClickListener(this);
		bt_Scan.setOnClickListener(this);
		tvAdvanceSearch.setOnClickListener(this);
		ibCancelAdvanceSearch.setOnClickListener(this);
		ivAdvanceSearch.setOnClickListener(this);
	}
	public void display_event_data() {
		// Loads the list again and shows it with no search text, then attaches the watcher. The
		// watcher is added on every call; in this class it is called once, from onCreate.
		show_EventMenuInfo = base.getAllEventListData("","");
		setEventlistAdapter("", "");
		et_editTextSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The search text is trimmed, but the mode text is used as it is.
				String search = et_editTextSearch.getText().toString().trim();                
				String advancesearch=tvSearchCategory.getText().toString();           
				// Both mode branches make the same call. The dialog only ever writes these two
				// values or "".
				if(advancesearch.length()>0){   	                   
					if(advancesearch.equalsIgnoreCase("Location")){                     
						show_EventMenuInfo= base.getAllEventListData(search,advancesearch);                 	                   
					}      	                   
					if(advancesearch.equalsIgnoreCase("Category")){                     
						show_EventMenuInfo = base.getAllEventListData(search,advancesearch);                 	                   
					}              
				}else{                	                 
					show_EventMenuInfo = base.getAllEventListData(search,"");                                            	                   
				}                
				// A new adapter is built on every keystroke and given the search text and mode
				// along with the results.
				setEventlistAdapter(search, advancesearch);
				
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
	private void setEventlistAdapter(String search, String advancesearch) {
		// An empty result shows the no-record text, but the adapter is still replaced, so the old
		// rows disappear.
		if(show_EventMenuInfo.size()!=0 && !show_EventMenuInfo.isEmpty() ){
			tvNoRecordFound.setVisibility(View.GONE);
		}else{
			tvNoRecordFound.setVisibility(View.VISIBLE);
		}
		EventListAdapter ev_adapter = new EventListAdapter(this,show_EventMenuInfo,search, advancesearch);
		lv_ShowEventList.setAdapter(ev_adapter);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.AdvanceSearch:
			Toast.makeText(context, "Coming Soon..", Toast.LENGTH_SHORT).show();
			break;
		case R.id.ivAdvanceSearch:
			ShowAdvanceSearchDialog();
			break;
		case R.id.Scan:
			// Clears the mode first, so the scanned text that lands in the search box runs a query
			// with "" as its mode.
			tvSearchCategory.setText("");
			tvSearchCategory.setVisibility(View.GONE);
			ibCancelAdvanceSearch.setVisibility(View.GONE);
			showscan();
			break;
		case R.id.ibCancelAdvanceSearch:
			// Clears the mode without re-querying. The list changes only at the next edit of the
			// search box.
			tvSearchCategory.setText("");
			tvSearchCategory.setVisibility(View.GONE);
			ibCancelAdvanceSearch.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	private void showscan() {
		 Intent intent = new Intent(context, CaptureActivity.class);
         // SAVE_HISTORY false and QR_CODE_MODE are zxing extras: the scan keeps no history and
         // reads QR codes only.
         intent.setAction("com.google.zxing.client.android.SCAN");
         intent.putExtra("SAVE_HISTORY", false);
         intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
         // Request code 0 is the value onActivityResult checks for.
         startActivityForResult(intent, 0);
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);           
        if (requestCode == 0) { 
            if (resultCode == RESULT_OK) {
                Log.e("Scan cancelled", "");
                // SCAN_RESULT holds the decoded text. setText fires onTextChanged, so the list is
                // filtered at once.
                String contents = intent.getStringExtra("SCAN_RESULT");
                Log.d("Success", "contents: " + contents);
                et_editTextSearch.setText(contents);
            }
        }
        else if (resultCode == RESULT_CANCELED) {
            Log.d("Scan cancelled", "RESULT_CANCELED");
        }
    }
	public void ShowAdvanceSearchDialog() {
		// A new dialog is built on each open. The field holds the latest one so the option
		// listeners can cancel it.
		advanceSearchDialog = new Dialog(context);
		advanceSearchDialog.setCanceledOnTouchOutside(true);
		advanceSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		advanceSearchDialog.setContentView(R.layout.advance_search_layout);
		// The transparent window background lets only the layout's own drawing show.
		advanceSearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView tvSearchByLocation=(TextView)advanceSearchDialog.findViewById(R.id.tvSearchByLocation);
		TextView tvSearchByCategory=(TextView)advanceSearchDialog.findViewById(R.id.tvSearchByCategory);
		TextView tvCancelAdvanceSearch=(TextView)advanceSearchDialog.findViewById(R.id.tvCancelAdvanceSearch);		
		tvSearchByLocation.setTypeface(fontstyle,Typeface.BOLD);
		tvSearchByCategory.setTypeface(fontstyle,Typeface.BOLD);
		tvCancelAdvanceSearch.setTypeface(fontstyle,Typeface.BOLD);	
		// Set after setContentView so the window wraps its content rather than taking the default
		// dialog width.
		advanceSearchDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		advanceSearchDialog.show();
		tvSearchByLocation.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {						
				// Only the mode and the hint change here. The list is queried with the new mode at
				// the next text change.
				tvSearchCategory.setText("Location");
				 advanceSearchDialog.cancel();
				 et_editTextSearch.setHint("Search By Location");
			}
		});
		tvSearchByCategory.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View v) {							
				 tvSearchCategory.setText("Category");
				 advanceSearchDialog.cancel();
				 et_editTextSearch.setHint("Search By Category");
			}
		});
		tvCancelAdvanceSearch.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {				
				 // Clears the mode and restores the plain hint. Like the other options, it does
				 // not re-run the query.
				 tvSearchCategory.setText("");
				 advanceSearchDialog.cancel();
				 et_editTextSearch.setHint("Search");
			}
		});
	}
}
