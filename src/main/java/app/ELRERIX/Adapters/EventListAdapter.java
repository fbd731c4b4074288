/*
 * Shows a list of events, each row with a name, city, description, icon and bookmark checkbox. The
 * constructor sorts row positions into two index lists by each event's isMarked string. getView
 * then shows a section header above the first bookmarked row and above the first other row.
 * Ticking a checkbox writes the new status through BaseUEAPP and reloads the whole list with the
 * stored search strings. It then rebuilds both index lists and redraws. Tapping a row stores the
 * event id in AppData.event_id and opens EventSplashActivity with that event.
 */
package app.ELRERIX.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ELRERIX.EventSplashActivity;
import app.ELRERIX.R;
import app.ELRERIX.SetGet.EventListInfo;
import app.ELRERIX.Utility.AppData;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;
import app.ELRERIX.imageloadOnline.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EventListAdapter extends BaseAdapter {
	/**
	 * Replaced by a fresh database query whenever a bookmark is toggled, so after that it is no
	 * longer the list the caller passed in.
	 */
	ArrayList<EventListInfo> storeList;
	ArrayList<EventListInfo> storeList_reset;
	private Activity activity;
	/**
	 * Each adapter keeps its own inflater, so none holds on to an activity that has gone.
	 */
	private LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	/**
	 * Stays at its default 0 here and is passed through to DisplayImage with every icon.
	 */
	int loader;
	private Filter planetFilter;
	Typeface fontstyle;
	String s;

	/**
	 * Kept so the same query can be run again after a bookmark change.
	 */
	String show_sub_cat_id, searchString = "";
	String show_sub_cat_name;

	ApplicationConstant app;
	BaseUEAPP base;

	/**
	 * Positions in storeList order. Only the exact strings "true" and "false" (any case) are
	 * sorted; any other value lands in neither list.
	 */
	List<Integer> bookmarked, nonbookmarked;
	String advanceSearch = "";

	public EventListAdapter(Activity _activity,
			ArrayList<EventListInfo> _storeList, String _searchString, String _advanceSearch) {

		this.activity = _activity;
		this.storeList = _storeList;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());

		searchString = _searchString;
		advanceSearch = _advanceSearch;

		fontstyle = Typeface.createFromAsset(activity.getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");

		app = (ApplicationConstant) activity.getApplication();

		base = new BaseUEAPP(app);
		bookmarked = new ArrayList<Integer>();
		nonbookmarked = new ArrayList<Integer>();

		for (int i = 0; i < storeList.size(); i++) {

			if (storeList.get(i).getEventisMarked()
					.equalsIgnoreCase("true")) {

				bookmarked.add(i);
			}

			if (storeList.get(i).getEventisMarked()
					.equalsIgnoreCase("false")) {

				nonbookmarked.add(i);
			}

		}

	}

	@Override
	public int getCount() {
		return storeList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, not the EventListInfo at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void resetData() {
		// Stores the same list reference, not a copy; when the bookmark handler later assigns a
		// new list to storeList, this field does not follow.
		storeList_reset = storeList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;

		if (convertView == null) {

			// Inflated with a null root, so the layout's root layout parameters are not applied.
			convertView = inflater.inflate(
					R.layout.row_show_home_list_details_info, null);

			viewHolder = new ViewHolder();

			// Other Events View

			viewHolder.llNormalLayout = (LinearLayout) convertView
					.findViewById(R.id.llNormalLayout);

			viewHolder.show_OtherEventLayout = (LinearLayout) convertView
					.findViewById(R.id.OtherEventLayout);
			viewHolder.tv_TextViewOther = (TextView) convertView
					.findViewById(R.id.TextViewOtherEvent);
			viewHolder.tv_TextViewOtherEventName = (TextView) convertView
					.findViewById(R.id.TextViewOtherEventName);
			viewHolder.tv_TextViewOtherEventDate = (TextView) convertView
					.findViewById(R.id.TextViewOtherEventDate);
			viewHolder.tv_TextViewOtherEventCity = (TextView) convertView
					.findViewById(R.id.TextViewOtherEventCity);

			viewHolder.iv_imageViewOtherEventIcon = (ImageView) convertView
					.findViewById(R.id.imageViewOtherEventIcon);

			viewHolder.cbBookmark = (CheckBox) convertView
					.findViewById(R.id.cbBookmark);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_TextViewOther.setTypeface(fontstyle);
		viewHolder.tv_TextViewOtherEventName.setTypeface(fontstyle,
				Typeface.BOLD);
		viewHolder.tv_TextViewOtherEventDate.setTypeface(fontstyle);
		viewHolder.tv_TextViewOtherEventCity.setTypeface(fontstyle);

		viewHolder.show_OtherEventLayout.setTag(position);

		viewHolder.tv_TextViewOtherEventName.setText(storeList.get(position)
				.getEventName());

		final String store_city_name = storeList.get(position)
				.getEventCityName();
		viewHolder.tv_TextViewOtherEventCity.setText(store_city_name);

		String image_url = storeList.get(position).getEventIcon();

		imageLoader.DisplayImage(image_url, loader,
				viewHolder.iv_imageViewOtherEventIcon);

		final String store_event_desc = storeList.get(position).getEventDesc();

			viewHolder.tv_TextViewOtherEventDate.setText(store_event_desc);

		// Hidden by default because a recycled view may still show a header from another position.
		viewHolder.show_OtherEventLayout.setVisibility(View.GONE);

		// for adjusting other event layout
		if (bookmarked.size() > 0) {
			if (bookmarked.size() > 0 && position == bookmarked.get(0)) {
				viewHolder.show_OtherEventLayout.setVisibility(View.VISIBLE);
				viewHolder.tv_TextViewOther.setText("Bookmarked Events");
			}
			if (nonbookmarked.size() > 0
					&& position == nonbookmarked.get(0)) {
				viewHolder.show_OtherEventLayout.setVisibility(View.VISIBLE);
				viewHolder.tv_TextViewOther.setText("Other Events");
			}
		}

		// The checkbox is set only for exact "true" or "false"; any other value keeps whatever
		// state the recycled view had.
		if (storeList.get(position).getEventisMarked()
				.equalsIgnoreCase("true")) {
			viewHolder.cbBookmark.setChecked(true);
		}
		if (storeList.get(position).getEventisMarked()
				.equalsIgnoreCase("false")) {
			viewHolder.cbBookmark.setChecked(false);
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The selected event id goes into shared static AppData before the splash screen
				// starts.
				AppData.event_id = storeList.get(position).getEventId();
				
				Intent intent = new Intent(
						activity.getApplicationContext(),
						EventSplashActivity.class);
				
				// This putExtra overload requires EventListInfo to be Serializable or Parcelable.
				intent.putExtra("EVENT_LIST_OBJ",
						storeList.get(position));
				activity.startActivity(intent);

			}
		});

		viewHolder.cbBookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A CheckBox toggles before its click listener runs, so isChecked already gives
				// the new state.
				if (viewHolder.cbBookmark.isChecked()) {

					base.Insrt_bookmarkstatus(storeList
							.get(position).getEventId(), "true");

				} else {
					base.Insrt_bookmarkstatus(storeList
							.get(position).getEventId(), "false");
				}

				// The reloaded list may differ in order and length, so both index lists are
				// rebuilt from scratch before the redraw.
				storeList = base.getAllEventListData(
						searchString, advanceSearch);

				// rebuild the header positions for the reloaded list
				bookmarked.clear();
				nonbookmarked.clear();

				for (int i = 0; i < storeList.size(); i++) {

					if (storeList.get(i).getEventisMarked()
							.equalsIgnoreCase("true")) {

						bookmarked.add(i);
					}

					if (storeList.get(i).getEventisMarked()
							.equalsIgnoreCase("false")) {

						nonbookmarked.add(i);
					}

				}

				notifyDataSetChanged();

			}
		});

		return convertView;
	}

	class ViewHolder {

		TextView tv_TextViewOther, tv_TextViewOtherEventName,
				tv_TextViewOtherEventDate, tv_TextViewOtherEventCity;

		LinearLayout llBookmarked, llNormalLayout, show_OtherEventLayout;

		ImageView iv_imageViewOtherEventIcon;

		CheckBox cbBookmark;

		TextView tvBookmarkName, tvDate, tvCity;

	}
}
