/*
 * Feeds a sticky-header list of exhibitors. Each row shows an icon, name, booth and a bookmark
 * star, and its text color comes from AppData.bodytextcolor. The star state is read from BaseUEAPP
 * on every bind and written back when tapped. Section headers show the first letter of the
 * uppercased exhibitor name, except when the sorter is "booth". With the "bookmark" sorter,
 * unchecking a star also removes that exhibitor from the list. Tapping a row opens
 * ExhibitorDetailsActivity with the exhibitor object.
 */
package app.ELRERIX.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ELRERIX.ExhibitorDetailsActivity;
import app.ELRERIX.R;
import app.ELRERIX.SetGet.ExhibitorList;
import app.ELRERIX.Utility.AppData;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;
import app.ELRERIX.imageloadOnline.ImageLoader;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ExhibitorListAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {
	private List<ExhibitorList> exhibitorlist;
	private Context context;

	private LayoutInflater inflater;
	ImageLoader imgLoader;
	int imgloader;

	// typeface
	Typeface fontstyle;
	ApplicationConstant app;
	BaseUEAPP base;
	/**
	 * Sort and search modes passed in by the caller; only "bookmark" and "booth" change behavior
	 * in this adapter.
	 */
	private String search, sorter;

	public ExhibitorListAdapter(Context _context,
			List<ExhibitorList> _exhibitorlist, String _search,
			String _sorter) {

		context = _context;
		exhibitorlist = _exhibitorlist;
		search = _search;
		sorter = _sorter;
		inflater = LayoutInflater.from(context);

		// Image loader initialization
		imgLoader = new ImageLoader(context);
		
		// typeface
		fontstyle = Typeface.createFromAsset(context.getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");

		// The context must be an Activity whose application is an ApplicationConstant, or this
		// cast throws.
		app = (ApplicationConstant) ((Activity) context).getApplication();

		base = new BaseUEAPP(app);

	}

	@Override
	public int getCount() {
		return exhibitorlist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	static class ViewHolder {
		CheckBox cbExhibitorStarBookmark;
		ImageButton ibExhibitorIcon;
		TextView tvExhbtrname;
		TextView tvExhbtrlocation;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.row_exhibitorlist, parent,
					false);

			holder.cbExhibitorStarBookmark = (CheckBox) convertView
					.findViewById(R.id.cbExhibitorStarBookmark);
			holder.ibExhibitorIcon = (ImageButton) convertView
					.findViewById(R.id.ibExhibitorIcon);
			holder.tvExhbtrname = (TextView) convertView
					.findViewById(R.id.tvExhbtrname);
			holder.tvExhbtrlocation = (TextView) convertView
					.findViewById(R.id.tvExhbtrlocation);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		/*Imageloader method for Getting Image */
		imgLoader.DisplayImage(exhibitorlist
				.get(position).getExIcon(), imgloader,
				holder.ibExhibitorIcon);

		// Text Style
		holder.tvExhbtrname
				.setTypeface(fontstyle);

		holder.tvExhbtrlocation
				.setTypeface(fontstyle);

		// Parsed on every bind, so AppData.bodytextcolor must hold a format Color.parseColor
		// accepts.
		holder.tvExhbtrname.setTextColor(Color
                .parseColor(AppData.bodytextcolor));

		holder.tvExhbtrlocation.setTextColor(Color
                .parseColor(AppData.bodytextcolor));

		holder.tvExhbtrname.setText(exhibitorlist
				.get(position).getExName());

		holder.tvExhbtrlocation.setText(exhibitorlist
				.get(position).getExBooth());

		// The bookmark state is fetched from the database for each bind rather than cached; 0
		// means not bookmarked and any other value means bookmarked.
		int check = base.getBookmark(exhibitorlist
				.get(position).getExid());


		if (check == 0) {
			holder.cbExhibitorStarBookmark.setChecked(false);
		} else {
			holder.cbExhibitorStarBookmark.setChecked(true);
		}
		holder.cbExhibitorStarBookmark
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The star has already toggled when this runs, so isChecked is the state
						// to store: 1 for checked, 0 for unchecked.
						if (holder.cbExhibitorStarBookmark
								.isChecked()) {
							base.setExhibitorBookmark(
									exhibitorlist
											.get(position)
											.getExid(), 1);
						} else {
							base.setExhibitorBookmark(
									exhibitorlist
											.get(position)
											.getExid(), 0);
							// Removes the row from the same list object the caller passed in. For
							// example, unchecking row 2 removes it and shifts every later row up
							// by one before the redraw.
							if ("bookmark".equals(sorter)) {
								exhibitorlist.remove(position);
							}
						}

						notifyDataSetChanged();
					}
				});

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(context,
						ExhibitorDetailsActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("EXHIBITOROBJ", exhibitorlist.get(position));
				context.startActivity(i);
			}
		});
		return convertView;
	}

	class HeaderViewHolder {
		TextView tvExhibitorfirstletter;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.row_exhibitor_section_header,
					parent, false);
			holder.tvExhibitorfirstletter = (TextView) convertView
					.findViewById(R.id.tvExhibitorfirstletter);

			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		holder.tvExhibitorfirstletter.setTypeface(fontstyle);
		holder.tvExhibitorfirstletter.setTextColor(Color.parseColor(
                AppData.bodytextcolor));

		// Takes the first character after uppercasing, so "acme" gives "A"; an empty name makes
		// substring throw StringIndexOutOfBoundsException.
		String headerText = exhibitorlist.get(position).getExName()
				.toUpperCase().substring(0, 1);

		// With the "booth" sorter the letter view is hidden rather than given text.
		if (!"booth".equals(sorter)) {
			holder.tvExhibitorfirstletter.setText(headerText);
		} else {
			holder.tvExhibitorfirstletter.setVisibility(View.GONE);
		}

		return convertView;
	}

	/*
	 * Header ids must be stable: the same position always returns the same id.
	 */

	@Override
	public long getHeaderId(int position) {
		// the first character of the exhibitor name is the header id,
		// because headers are grouped by it

		return exhibitorlist.get(position).getExName().toUpperCase()
				.subSequence(0, 1).charAt(0);

	}
}
