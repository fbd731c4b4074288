/*
 * Renders event home menu entries as grid tiles and opens the screen for each tile's type string
 * when it is tapped. Colors and body font size come from the EventCSS passed in, and each icon is
 * read from a local cache folder by file name. The login and QR tiles both read the static
 * AppData.isLoggedin flag. Because of that flag, the tile label, logout and QR access all follow
 * shared state that other screens can change. A login tap calls notifyDataSetChanged so the grid
 * redraws its labels.
 */
package app.ELRERIX.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ELRERIX.EventContactActivity;
import app.ELRERIX.ExhibitorListActivity;
import app.ELRERIX.GalleryListActivity;
import app.ELRERIX.InformationActivity;
import app.ELRERIX.LoginActivity;
import app.ELRERIX.MenuListActivity;
import app.ELRERIX.QRActivity;
import app.ELRERIX.R;
import app.ELRERIX.SessionListActivity;
import app.ELRERIX.SetGet.EventCSS;
import app.ELRERIX.SetGet.EventHome;
import app.ELRERIX.Utility.AppData;
import app.ELRERIX.Utility.PreferenceManager;
import app.ELRERIX.connection.CheckNetwork;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;
import app.ELRERIX.imageloadOffline.BitmapImageLoader;

import java.util.List;

public class EventGridAdapter extends BaseAdapter {

	Context context;
	Activity act;
	List<EventHome> menulist;

	/**
	 * Both fields are overwritten on every getView call, so they only ever hold the last row bound
	 * and carry nothing between rows.
	 */
	StateListDrawable states = null;
	View row = null;
	// typeface
	Typeface fontstyle;
	CheckNetwork cd;
	// For loading the images from sdcard

	BitmapImageLoader loadImage;

	PreferenceManager prefMan;
	BaseUEAPP base;
	ApplicationConstant app;

	// for css
	String item_backcolor, item_textcolor;
	/**
	 * Zero means keep the layout's own text size; any other value is applied in getView with 5 sp
	 * added.
	 */
	int item_textsize;
	String item_hcolor;

    public EventGridAdapter(Context _context,
			List<EventHome> _menulist, EventCSS eventcss) {

		context = _context;
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException here.
		act = (Activity) context;
		menulist = _menulist;

		// These style strings are read once at construction; the color strings are parsed on every
		// bind, so each must be a format Color.parseColor accepts or getView throws
		// IllegalArgumentException.
		item_backcolor = eventcss.getcolor_bg_2();
		item_hcolor = eventcss.getcolor_bg_2_h();
		item_textsize = eventcss.getfont_body();
		item_textcolor = eventcss.gettext_color_2();

		cd = new CheckNetwork(context);

		// preference manager
		prefMan = new PreferenceManager(context);

		// typeface
		fontstyle = Typeface.createFromAsset(context.getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");

		// For loading the images from sdcard
        loadImage = new BitmapImageLoader(context, "EVENTMENU");
	}

	@Override
	public int getCount() {
		return menulist.size();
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
		TextView txtTitle;
		ImageView imageItem;
		LinearLayout ll_ViewRowLayout;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Inflation and the findViewById lookups happen only for a new view; a recycled view
		// reuses the ViewHolder stored in its tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			row = inflater.inflate(R.layout.row_grid, parent, false);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) row
					.findViewById(R.id.item_text);
			holder.imageItem = (ImageView) row
					.findViewById(R.id.item_image);
			holder.ll_ViewRowLayout = (LinearLayout) row
					.findViewById(R.id.ViewRowLayout);
			row.setTag(holder);

		} else {
			row = convertView;
			holder = (ViewHolder) row.getTag();
		}

		// A fresh drawable is built for each bind so no two row views share one instance.
		states = new StateListDrawable();

		int BackgroundColor = Color.parseColor(item_backcolor);
        int BackgroundColor_after_pressed = Color.parseColor(item_hcolor);
        states.addState(new int[] { android.R.attr.state_pressed },
                new ColorDrawable(BackgroundColor_after_pressed));
        states.addState(new int[] { android.R.attr.state_selected },
                new ColorDrawable(BackgroundColor_after_pressed));
        // StateListDrawable picks the first state set that matches, so this empty catch-all set
        // must be added last; added earlier it would hide the pressed and selected colors.
        states.addState(new int[] {},
                new ColorDrawable(BackgroundColor));
		holder.ll_ViewRowLayout.setBackgroundDrawable(states);

		holder.txtTitle.setTypeface(fontstyle);
		
		// For example, a font_body of 12 gives 17 sp; with 0 the layout size stays.
		if (item_textsize!=0)
			holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, item_textsize+5);

		// An empty color string leaves the layout's text color in place.
		if (!item_textcolor.isEmpty())
			holder.txtTitle.setTextColor(Color.parseColor(item_textcolor));
		
		holder.txtTitle.setText(menulist.get(position)
				.gettext());
		
        // Both branches set the text because a recycled view may still show "Log out" from an
        // earlier bind.
        if(menulist.get(position).gettype().equalsIgnoreCase("login")){   		
      	  if(AppData.isLoggedin)
      		  holder.txtTitle.setText("Log out");
      	  else
                holder.txtTitle.setText(menulist.get(position)
                        .gettext());
        }

		// Icon is read from the local cache by its file name
    	String iconUrl = menulist.get(position).getimg_icon();
		// Keeps everything after the last slash, so "a/b/icon.png" gives "icon.png"; with no
		// slash, lastIndexOf returns -1 and the whole string is kept.
		String filename = iconUrl.substring(iconUrl.lastIndexOf('/') + 1,iconUrl.length());
				
    	// The icon must already be stored under UEApp/EVENTMENU in the external cache directory
    	// with that same file name.
    	String imageInSD = context.getExternalCacheDir().toString()
				+ "/UEApp/EVENTMENU/"+filename;
    	
    	loadImage.loadBitmap(imageInSD, holder.imageItem);

		// Copied into finals so the click listener can capture them; the listener is replaced on
		// every bind, so a recycled view always acts for its current position.
		final String text = menulist.get(position).gettext();
		final String type = menulist.get(position).gettype();

		holder.ll_ViewRowLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Information Button
				if (type.equalsIgnoreCase("text")) {

					Intent i = new Intent(context, InformationActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("REFID", menulist.get(position).getrefid());

					context.startActivity(i);
				}
				// Exhibitor Button
				if (type.equalsIgnoreCase("exhibitors")) {

					Intent i = new Intent(context, ExhibitorListActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);

				}
				// Session Button
				if (type.equalsIgnoreCase("sessions")) {

					Intent i = new Intent(context, SessionListActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}

				if (type.equalsIgnoreCase("menu")) {

					Intent i = new Intent(context, MenuListActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("REFID", menulist.get(position).getrefid());

					context.startActivity(i);
				}

				if (type.equalsIgnoreCase("link")) {
					// Hands the entry's link to whatever app handles the URI; if none can,
					// startActivity throws ActivityNotFoundException.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(menulist.get(position).getlink()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}

				if (type.equalsIgnoreCase("login")) {

                   // When logged in, a tap logs out by clearing the flag and the stored user QR;
                   // otherwise it opens LoginActivity.
                   if(AppData.isLoggedin) {
                       AppData.isLoggedin = false;
                       AppData.userqr = "";
                   }
                    else {
                   		Intent i = new Intent(context, LoginActivity.class);
                    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    	context.startActivity(i);
				   }
					   // Redraws the grid so the login tile's label follows the current value of
					   // the flag.
					   notifyDataSetChanged();
				}

				if (type.equalsIgnoreCase("qr")) {

                    // The QR screen opens only while logged in; otherwise a toast asks the user to
                    // log in.
                    if(AppData.isLoggedin)
                    {
                        Intent i = new Intent(context, QRActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("PAGETITLE", text);
                        context.startActivity(i);
                    }
                    else {
                        Toast.makeText(context, "log in to use this feature",
                                Toast.LENGTH_LONG).show();
                    }
				}

				if (type.equalsIgnoreCase("contact")) {

					Intent i = new Intent(context, EventContactActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("PAGETITLE", text);
					context.startActivity(i);

				}

				if (type.equalsIgnoreCase("images")) {

					Intent i = new Intent(context, GalleryListActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("ISSUBMENU", 0);
					context.startActivity(i);
				}

			}
		});

		return row;
	}
}
