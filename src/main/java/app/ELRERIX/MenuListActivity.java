/*
 * Shows a list of sub-menu entries read from the local database for the parent id passed in the
 * "REFID" extra, and opens a follow-on screen when a row is tapped. onCreate runs four steps in
 * order: it builds the database and image loader helpers, binds the views and applies the theme
 * colours held in AppData, wires the back button, then loads the rows and attaches the adapter.
 * The adapter reads the shared submenulist field for its count, text, icon and tap action, so the
 * list must be loaded before the adapter is set.
 */
package app.ELRERIX;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ELRERIX.SetGet.EventHome;
import app.ELRERIX.Utility.AppData;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;
import app.ELRERIX.imageloadOnline.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MenuListActivity extends Activity implements View.OnClickListener{

	LinearLayout llHeader;
	ImageView ivBack;
	TextView tvHeader;
	ListView lvMenulist;
	LinearLayout llMenuListParent;
	int imgloader;
	
	// Variable Initialize
	List<EventHome> submenulist;

	ApplicationConstant app;
	BaseUEAPP base;
	ImageLoader imgLoader;
	Context context;
	Typeface fontstyle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initializeUI, because every findViewById call there
		// searches this content view.
		setContentView(R.layout.activity_menulist);

		// setDataToUI needs base from initializeDB and lvMenulist from initializeUI, so it has to
		// run last.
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
		llHeader = (LinearLayout)findViewById(R.id.llHeader);
		ivBack = (ImageView)findViewById(R.id.ivBack);
		tvHeader = (TextView)findViewById(R.id.tvHeader);
		lvMenulist = (ListView)findViewById(R.id.lvMenulist);
		llMenuListParent = (LinearLayout)findViewById(R.id.llMenuListParent);

		fontstyle = Typeface.createFromAsset(getAssets(),"fonts/HelveticaLTStd_Roman.otf");
		tvHeader.setTypeface(fontstyle);
		// Each AppData colour string must be in a form Color.parseColor accepts, such as
		// "#RRGGBB", or it throws IllegalArgumentException and the screen does not open.
		llMenuListParent.setBackgroundColor(Color.parseColor(AppData.bodybackcolor));

		llHeader.setBackgroundColor(Color.parseColor(AppData.headerbackcolor));
		tvHeader.setTextColor(Color.parseColor(AppData.headertextcolor));

	}

	// ---------------------onClick of Controls-------------------- //
	private void onclickUI() {
		ivBack.setOnClickListener(this);		
	}

	private void setDataToUI() {
		submenulist = new ArrayList<EventHome>();
		// The empty list made above is replaced by the database result; the launching intent must
		// carry extras, and a missing "REFID" key makes getInt return 0.
		submenulist = base.getSubMenuList(getIntent().getExtras().getInt("REFID"));
		lvMenulist.setAdapter(new setMenuListAdapter());
	}
	
	
	private class setMenuListAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return submenulist.size();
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
		public View getView(final int position, View vi, ViewGroup parent) {
			// A new row is inflated and its two child views are looked up only when no recycled
			// row is offered; a recycled row carries its ViewHolder in its tag, which avoids
			// repeated findViewById calls.
			ViewHolder holder;
			if (vi == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi = inflater.inflate(R.layout.row_menulist, null);

				holder = new ViewHolder();
				holder.tvMenuText = (TextView) vi.findViewById(R.id.tvMenuText);
				holder.ivMenuIcon = (ImageView)vi.findViewById(R.id.ivMenuIcon);
				vi.setTag(holder);
			} else
				holder = (ViewHolder) vi.getTag();

			// Font, colour, text and icon are set on every call, not only after inflating, because
			// a recycled row still shows the data of the position it last held.
			holder.tvMenuText.setTypeface(fontstyle);
			holder.tvMenuText.setTextColor(Color.parseColor(AppData.bodytextcolor));
			
			holder.tvMenuText.setText(submenulist.get(position).gettext());
			imgLoader.DisplayImage(submenulist.get(position).getimg_icon(),imgloader, holder.ivMenuIcon);
			
			// A new listener is attached on each bind so that it captures this row's position; the
			// type is compared case-insensitively, and a type that is neither "text" nor "images"
			// makes the tap do nothing.
			vi.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(submenulist.get(position).gettype().equalsIgnoreCase("text")){
						Intent i = new Intent(context, InformationActivity.class);
						// FLAG_ACTIVITY_CLEAR_TOP reuses an existing InformationActivity on the
						// back stack, clearing the activities above it, instead of stacking a
						// second copy.
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("REFID", submenulist.get(position).getrefid());
						startActivity(i);
					}
					if(submenulist.get(position).gettype().equalsIgnoreCase("images")){
						Intent i = new Intent(context, GalleryListActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// Unlike the "text" case, no row id is passed here, only the sub-menu
						// marker.
						i.putExtra("ISSUBMENU", 1);
						startActivity(i);
					}
				}
			});
			
			return vi;
		}

		class ViewHolder {
			TextView tvMenuText;
			ImageView ivMenuIcon;
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ivBack:
			// Finishing returns to whichever screen opened this one.
			finish();
			break;

		}
	}
}
