/*
 * Event home screen: it reads the event's style records from BaseUEAPP, loads the header and
 * footer banners from files in the external cache, copies non-empty colours and the heading size
 * into the static AppData fields that later screens read, and fills a grid through
 * EventGridAdapter. The first style record is used throughout, so the list from getEventCssDetails
 * must not be empty. Tapping the back layout or pressing back clears AppData's login fields and
 * returns to EventListActivity.
 */
package app.ELRERIX;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ELRERIX.Adapters.EventGridAdapter;
import app.ELRERIX.SetGet.EventCSS;
import app.ELRERIX.SetGet.EventHome;
import app.ELRERIX.Utility.AppData;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;
import app.ELRERIX.imageloadOffline.BitmapImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EventHomeActivity extends Activity implements View.OnClickListener{

	LinearLayout llBackLayout,llEventHomeParent;	
	GridView ShowGrid;
	ImageView ivRefresh,HeaderBannerImage,FooterBannerImage;
	int loader;
	Context context;
	ApplicationConstant app;
	BaseUEAPP base;
	List<EventCSS> csslist;
	List<EventHome> homelist;
	FrameLayout HeaderBannerLayout,FooterBannerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_home);
		
		initializeDB();
		initializeUI();
		onclickUI();
		// The new list is replaced at once by the database result; only that result is used.
		csslist=new ArrayList<EventCSS>();
		csslist=base.getEventCssDetails();
		// setBanner and setCSS must run before setDatatoGrid, and setCSS must run before other
		// screens read AppData colours.
		setBanner();
		setCSS();
		setDatatoGrid();
	}

	private void initializeDB() {
		context=this;
		app= (ApplicationConstant) getApplication();
		base=new BaseUEAPP(app);
	}

	private void initializeUI() {
		llEventHomeParent=(LinearLayout) findViewById(R.id.llEventHomeParent);
		llBackLayout=(LinearLayout) findViewById(R.id.BackLayout);
		HeaderBannerImage=(ImageView) findViewById(R.id.HeaderBannerImage);
		HeaderBannerLayout=(FrameLayout) findViewById(R.id.HeaderBannerLayout);
		FooterBannerLayout=(FrameLayout) findViewById(R.id.FooterBannerLayout);
		ivRefresh=(ImageView) findViewById(R.id.ivRefresh);
		FooterBannerImage=(ImageView) findViewById(R.id.FooterBannerImage);
		ShowGrid=(GridView) findViewById(R.id.ShowGrid);
	}
	private void onclickUI() {
		llBackLayout.setOnClickListener(this);
		ivRefresh.setOnClickListener(this);
	}
	
	private void setBanner() {
		
		String topbannerUrl=csslist.get(0).getTopBanner();
		// The file name is everything after the last '/', so "a/b/top.png" gives "top.png"; with
		// no '/', lastIndexOf returns -1 and the whole string is kept.
		String filename=topbannerUrl.substring(topbannerUrl.lastIndexOf('/')+1,topbannerUrl.length());
		// getExternalCacheDir() returns null when external storage is unavailable, which makes
		// this line throw.
		String imageInSD = context.getExternalCacheDir().toString()+ "/UEApp/"+ "EVENTBANNER"+"/"+filename;
		BitmapImageLoader loadImage = new BitmapImageLoader(context,"TOPBANNER");
		loadImage.loadBitmap(imageInSD,HeaderBannerImage);
		
		String bottombannerUrl=csslist.get(0).getBottomBanner();
		String filename1=bottombannerUrl.substring(bottombannerUrl.lastIndexOf('/')+1,bottombannerUrl.length());
		String imageInSD1 = context.getExternalCacheDir().toString()+ "/UEApp/"+ "EVENTBANNER"+"/"+filename1;
		// The footer loader is created with the same "TOPBANNER" tag as the header loader.
		BitmapImageLoader loadImage1 = new BitmapImageLoader(context,"TOPBANNER");
		loadImage1.loadBitmap(imageInSD1,FooterBannerImage);
		

	}
	
	private void setCSS() {
		
		String pg_color=csslist.get(0).getEventBackColor();
		// An empty value leaves the existing AppData colour unchanged, so each field falls back
		// independently.
		if(!pg_color.isEmpty()){
			AppData.bodybackcolor=pg_color;
		}
		String body_textcolor=csslist.get(0).gettext_color();
		if(!body_textcolor.isEmpty()){
			AppData.bodytextcolor=body_textcolor;
		}
		String header_backcolor=csslist.get(0).getcolor_bg_1();
		if(!header_backcolor.isEmpty()){
			AppData.headerbackcolor=header_backcolor;
		}
		String header_textcolor=csslist.get(0).gettext_color_1();
		if(!header_textcolor.isEmpty()){
			AppData.headertextcolor=header_textcolor;
		}
		String font_heading=csslist.get(0).getfont_heading();
		if(!font_heading.isEmpty()){
			// A value such as "20" becomes 20.0f; text that is not a number throws
			// NumberFormatException.
			Float fontheading= Float.parseFloat(font_heading);
			AppData.headertextsize=fontheading;
		}
		// Only the home background is applied here; the other AppData values take effect in
		// screens that read them.
		llEventHomeParent.setBackgroundColor(Color.parseColor(AppData.bodybackcolor));
	}

	private void setDatatoGrid() {
		homelist=new ArrayList<EventHome>();
		homelist=base.getEventHomeList();
		// The adapter receives the same first style record used for banners and colours.
		EventGridAdapter adapter=new EventGridAdapter(context,homelist,csslist.get(0));
		ShowGrid.setAdapter(adapter);
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.BackLayout:
			// Clearing these fields ends the login session before leaving the event.
			AppData.userid = "";
			AppData.isLoggedin=false;
			AppData.userqr="";
			Intent i = new Intent(context, EventListActivity.class);
			// If EventListActivity is already on the back stack, CLEAR_TOP finishes every activity
			// above it instead of stacking a new copy on top.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			
			break;
		
		default:
			break;
		}
		
	}
	
	//-----------------------------------Back Button Handling------------------------------------------//
		@Override
		public void onBackPressed() {
			// The superclass call finishes this activity; the login fields are then cleared and
			// the list screen is started, as for the back layout.
			super.onBackPressed();
	    		
				AppData.userid = "";
				AppData.isLoggedin=false;
				AppData.userqr="";
				Intent i = new Intent(context, EventListActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
		}
		//---------------------------------------------end-----------------------------------------------//
	

}
