/*
 * Shows the event's contact list: BaseUEAPP.getContacts supplies one map per contact, and the
 * inner adapter turns each map into a row with name, title, email, phones and an image fetched
 * through ImageLoader. Colours and header text size come from the static AppData fields. The page
 * title is read from the launching intent's "PAGETITLE" extra. onCreate's order is required: the
 * loader and font must exist before setDataToUI attaches the adapter, since getView reads both.
 */
package app.ELRERIX;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ELRERIX.Utility.AppData;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;
import app.ELRERIX.imageloadOnline.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class EventContactActivity extends Activity implements View.OnClickListener{

	//---------user to UI----------
		LinearLayout llHeader,llContactListParent;
		ImageView ivBack;
		TextView tvHeader;
		ListView llContactList;
		Typeface fontstyle;
		/**
		 * Never assigned in the code shown, so it keeps its default 0 and that 0 is passed to
		 * DisplayImage for every row.
		 */
		int imgloader;
		//-----------end-----------------
		
		//----------to make objects------
		Context context;
		ApplicationConstant app;
		BaseUEAPP base;
		ImageLoader imgLoader;
		//----------end--------------------
		List<HashMap<String, String>> contactlist;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		
		initializeDB();
		initializeUI();
		onclickUI();
		setDataToUI();
	}
	
	private void initializeDB() {
		context=this;
		app= (ApplicationConstant) getApplication();
		base=new BaseUEAPP(app);
		imgLoader=new ImageLoader(context);
	}

	private void initializeUI() {
		llHeader=(LinearLayout) findViewById(R.id.llHeader);
		ivBack=(ImageView) findViewById(R.id.ivBack);
		tvHeader=(TextView) findViewById(R.id.tvHeader);
		llContactList=(ListView) findViewById(R.id.llContactList);
		llContactListParent=(LinearLayout) findViewById(R.id.llContactListParent);
			
		//----font style---------
		fontstyle= Typeface.createFromAsset(getAssets(), "fonts/HelveticaLTStd_Roman.otf");
		tvHeader.setTypeface(fontstyle);
		
		//--------end----------------
		
		llContactListParent.setBackgroundColor(Color.parseColor(AppData.bodybackcolor));
		llHeader.setBackgroundColor(Color.parseColor(AppData.headerbackcolor));
		tvHeader.setTextColor(Color.parseColor(AppData.headertextcolor));
	}

	private void onclickUI() {
		ivBack.setOnClickListener(this);
	}

	private void setDataToUI() {
		// getExtras() returns null when the intent carries no extras, which makes this line throw;
		// callers must supply "PAGETITLE".
		tvHeader.setText(EventContactActivity.this.getIntent().getExtras().getString("PAGETITLE"));
		// The size is in scaled pixels, so an AppData value of 18 renders as 18sp and follows the
		// user's font-size setting.
		tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP,AppData.headertextsize);
		// The list must be assigned before setAdapter, because getCount reads contactlist as soon
		// as the ListView lays out.
		contactlist=base.getContacts();
		llContactList.setAdapter(new AddDataToUI());
	}
	
	private class AddDataToUI extends BaseAdapter { 
		
		/**
		 * Shared across getView calls; each call overwrites it before returning it, so it never
		 * carries state from one row to the next.
		 */
		View row = null;
		@Override
		public int getCount() {
			return contactlist.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A view is inflated only when the ListView offers no recycled one; the holder stored
			// in the tag lets reused rows skip the findViewById lookups.
			if(convertView == null){
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.row_contacts, null);
				viewHolder = new ViewHolder();
				
				viewHolder.tvContactName = (TextView)row.findViewById(R.id.tvContactName);
				viewHolder.tvContactEmail = (TextView)row.findViewById(R.id.tvContactEmail);
				viewHolder.tvContactPhone = (TextView)row.findViewById(R.id.tvContactPhone);
				viewHolder.tvTitle = (TextView)row.findViewById(R.id.tvTitle);
				viewHolder.tvContactBio = (TextView)row.findViewById(R.id.tvContactBio);
				viewHolder.ivImage = (ImageView) row.findViewById(R.id.ivImage);
				viewHolder.tvContactPhoneHeader = (TextView) row.findViewById(R.id.tvContactPhoneHeader);
				viewHolder.tvContactEmailHeader = (TextView) row.findViewById(R.id.tvContactEmailHeader);
				
				row.setTag(viewHolder);
				
			}else{
				row = convertView;
				viewHolder=(ViewHolder)row.getTag();
			}

			
			// Font and colours are reapplied on every bind, so they hold for both new and recycled
			// rows.
			viewHolder.tvContactName.setTypeface(fontstyle);
			viewHolder.tvContactEmail.setTypeface(fontstyle);
			viewHolder.tvContactPhone.setTypeface(fontstyle);		
			viewHolder.tvTitle.setTypeface(fontstyle);
			viewHolder.tvContactBio.setTypeface(fontstyle);
			viewHolder.tvContactPhoneHeader.setTypeface(fontstyle);
			viewHolder.tvContactEmailHeader.setTypeface(fontstyle);

		
			viewHolder.tvContactName.setTextColor(Color.parseColor(AppData.bodytextcolor));
			viewHolder.tvContactEmail.setTextColor(Color.parseColor(AppData.bodytextcolor));
			viewHolder.tvContactPhone.setTextColor(Color.parseColor(AppData.bodytextcolor));		
			viewHolder.tvTitle.setTextColor(Color.parseColor(AppData.bodytextcolor));
			viewHolder.tvContactBio.setTextColor(Color.parseColor(AppData.bodytextcolor));
			viewHolder.tvContactPhoneHeader.setTextColor(Color.parseColor(AppData.bodytextcolor));
			viewHolder.tvContactEmailHeader.setTextColor(Color.parseColor(AppData.bodytextcolor));

			
			// Each field is read from the row's map by key, for example "IMAGE", "NAME", "TITLE",
			// "EMAIL", "PHONE1" and "PHONE2".
			String img_url=contactlist.get(position).get("IMAGE");
			imgLoader.DisplayImage(img_url, imgloader, viewHolder.ivImage);
			viewHolder.tvContactName.setText(contactlist.get(position).get("NAME"));
			// The title is hidden only when its text equals "null" in any letter case, so "NULL"
			// also hides it.
			if(!contactlist.get(position).get("TITLE").equalsIgnoreCase("null")){
				// recycled rows may have had the title hidden
				viewHolder.tvTitle.setVisibility(View.VISIBLE);
				viewHolder.tvTitle.setText(contactlist.get(position).get("TITLE"));
			}
			else{viewHolder.tvTitle.setVisibility(View.GONE);}
			viewHolder.tvContactEmail.setText(contactlist.get(position).get("EMAIL"));
			// Two phones "111" and "222" show as "111/222"; a missing value is concatenated as the
			// text "null".
			viewHolder.tvContactPhone.setText(contactlist.get(position).get("PHONE1")+"/"+contactlist.get(position).get("PHONE2"));
			return row;
		}

		/**
		 * Caches each row's child views so scrolling binds data without searching the view tree
		 * again.
		 */
		class ViewHolder {
			protected TextView tvContactName,tvContactEmail,tvContactPhone,tvTitle,tvContactBio,tvContactPhoneHeader,tvContactEmailHeader;
			protected ImageView ivImage;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.ivBack:
			// Closing this activity returns to whichever screen launched it.
			finish();
		break;
		
		default:
			break;
		}
	}
}
