/*
 * Lists the images of one gallery, taken from local storage through BaseUEAPP. The ISSUBMENU
 * intent extra decides which of two image queries fills the list. The adapter binds each row's
 * title and thumbnail from that shared list by position. Tapping a row opens
 * GalleryDetailsActivity with the chosen entry serialized into the intent. initializeDB must run
 * before setDataToUI, because it creates the database wrapper and the image loader that the list
 * and adapter use.
 */
package app.ELRERIX;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import app.ELRERIX.SetGet.EventGallery;
import app.ELRERIX.Utility.AppData;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;
import app.ELRERIX.imageloadOnline.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryListActivity extends Activity implements View.OnClickListener {

	Context context;
	ApplicationConstant app;
	BaseUEAPP base;

	LinearLayout llHeader, llGalleryListParent;
	ImageView ivBack;
	TextView tvHeader;
	Typeface fontstyle;
	ListView lvGalList;

	/**
	 * Filled once in setDataToUI; the adapter reads it by position for counts, text, images and
	 * click targets.
	 */
	List<EventGallery> galimagelist;

	ImageLoader imgLoader;
	int defaultImageRes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallerylist);
		initializeDB();
		initializeUI();
		onclickUI();
		setDataToUI();

	}

	private void initializeDB() {
		context = this;
		app = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app);

		imgLoader = new ImageLoader(context);
	}

	private void initializeUI() {

		llHeader = (LinearLayout) findViewById(R.id.llHeader);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvHeader = (TextView) findViewById(R.id.tvHeader);

		lvGalList = (ListView) findViewById(R.id.lvGalList);
		llGalleryListParent = (LinearLayout) findViewById(R.id.llGalleryListParent);

		// Apply font
		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");
		tvHeader.setTypeface(fontstyle);

		// Apply event color css
		llGalleryListParent.setBackgroundColor(Color
				.parseColor(AppData.bodybackcolor));
		llHeader.setBackgroundColor(Color
				.parseColor(AppData.headerbackcolor));
		tvHeader.setTextColor(Color.parseColor(AppData.headertextcolor));

	}

	private void onclickUI() {

		ivBack.setOnClickListener(this);
	}

	private void setDataToUI() {

		galimagelist = new ArrayList<EventGallery>();

		// Value 0 loads the main gallery and 1 the submenu gallery; any other value leaves the
		// empty list, so the screen shows no rows.
		if (getIntent().getExtras().getInt("ISSUBMENU") == 0) {

			galimagelist = base.getImageList();

		} else if (getIntent().getExtras().getInt("ISSUBMENU") == 1) {

			galimagelist = base.getSubMenuImageList();
		}

		// The header takes the gallery title from the first entry, so an empty list leaves the
		// header text unset.
		if (galimagelist.size() > 0) {
			tvHeader.setText(galimagelist.get(0).getgalleryTitle());
			tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppData.headertextsize);
		}

		lvGalList.setAdapter(new setGalleryListAdapter());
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

	private class setGalleryListAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return galimagelist.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// The holder is stored as the row's tag, so recycled rows skip the inflate and
			// findViewById calls.
			ViewHolder viewholder; 

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.row_galleryimagelist,
						null);

				viewholder = new ViewHolder();
				viewholder.tvGalText = (TextView) convertView
						.findViewById(R.id.tvGalText);
				viewholder.ivGalIcon = (ImageView) convertView
						.findViewById(R.id.ivGalIcon);
				convertView.setTag(viewholder);

			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}

			// Font and color are set on every bind because a recycled row may come back in any
			// state.
			viewholder.tvGalText.setTypeface(fontstyle);

			
			viewholder.tvGalText.setTextColor(Color
					.parseColor(AppData.bodytextcolor));

			viewholder.tvGalText.setText(galimagelist.get(position)
					.getimgTitle());

			imgLoader.DisplayImage(galimagelist.get(position).getImgSrc(),
					defaultImageRes, viewholder.ivGalIcon);

			// The listener is replaced on each bind so that the captured position matches the item
			// the row now shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context, GalleryDetailsActivity.class);
					// CLEAR_TOP closes any activities above an existing GalleryDetailsActivity in
					// the task, so repeated taps do not stack detail screens.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// EventGallery goes in as a Serializable extra; GalleryDetailsActivity reads
					// it back under the same key.
					i.putExtra("GALLERYOBJ", galimagelist.get(position));
					startActivity(i);
				}
			});

			return convertView;
		}

		class ViewHolder {
			TextView tvGalText;
			ImageView ivGalIcon;
		}
	}
}
