/*
 * Reads and writes the app's local SQLite tables for events: a master table of download flags, the
 * event list, per-event styling, home and sub menus, info pages, exhibitors, gallery images,
 * delegates and contacts. Every call goes through the handle returned by app.myDbHelper.MyDB(), so
 * the ApplicationConstant given to the constructor must have that helper ready before any method
 * runs. Insert methods copy their arguments into ContentValues and report success as a boolean.
 * Read methods build SELECT text, walk the Cursor row by row into EventListInfo, EventCSS,
 * EventHome, ExhibitorList and EventGallery objects or string maps, then close it. Most per-event
 * reads and updates filter on the static AppData.event_id rather than on an argument, so that
 * field must already hold the wanted event before they are called.
 */
package app.ELRERIX.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import app.ELRERIX.SetGet.EventCSS;
import app.ELRERIX.SetGet.EventGallery;
import app.ELRERIX.SetGet.EventHome;
import app.ELRERIX.SetGet.EventListInfo;
import app.ELRERIX.SetGet.ExhibitorList;
import app.ELRERIX.Utility.AppData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance can serve every table; apart from the two instance fields it keeps no state, so
 * each call goes straight to the database and sees whatever earlier inserts and updates left
 * there.
 */
public class BaseUEAPP {

	/**
	 * Source of myDbHelper for every query and write; it is set once by the constructor and never
	 * checked for null, so a null value fails on the first database call.
	 */
	ApplicationConstant app;
	/**
	 * Prefix for Log tags; each logging method appends its own name, so the tag for the gallery
	 * read becomes "BaseUEAPP=getImageList".
	 */
	private static final String LOGTAG = "BaseUEAPP=";
	// DB Table names

	private static final String TABLE_EVENT_MASTER = "master_table";
	/**
	 * These table names, and the column names written as plain strings below, must match the
	 * schema of the database returned by MyDB(). In the insert methods a mismatch is caught and
	 * turns into a false result; in the readers it escapes as an exception from rawQuery.
	 */
	private static final String TABLE_EVENT_LIST= "eventlist";
	private static final String TABLE_EVENT_MENU_CSS = "eventhome";
	private static final String TABLE_EVENT_MENU = "eventhomemenu";
	private static final String TABLE_EVENT_INFOPG = "eventinfopage";
	private static final String TABLE_EVENT_EXHIBITOR = "eventexhibitor";
	private static final String TABLE_EVENT_GALLERY= "eventgallery";
	private static final String TABLE_EVENT_DELEGATE = "eventspeakerdelegate";
    /**
     * Unlike the other per-event tables, eventcontact is not cleared by
     * Delete_Event_Specific_TableData, and Insert_contact runs its own existence check before it
     * inserts.
     */
    private static final String TABLE_EVENT_CONTACT = "eventcontact";
	// Constructor
	public BaseUEAPP(ApplicationConstant app) {
		this.app = app;
	}

    /**
     * When true, Insrt_bookmarkstatus and setExhibitorBookmark log their UPDATE text; the read
     * methods log their queries whether this flag is set or not.
     */
    boolean showTag=true;
	//Insert methods
	public boolean Insert_eventmaster(int eventid,int isDownloaded) {
		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("isDownloaded", isDownloaded);
		long success = -1;

		// Inserting Row
		try {
			success = app.myDbHelper.MyDB().insert(
					BaseUEAPP.TABLE_EVENT_MASTER, null, cv);
		} catch (SQLiteException sqe) {
			// SQLite errors are printed and any other exception is dropped silently, so the caller
			// learns of a failure only through the false return value; the same pattern repeats in
			// every insert method below.
			sqe.printStackTrace();
		} catch (Exception e) {
		}
		return (success > -1);
	}
	/**
	 * Stores one event's listing together with its splash settings, writing the three int flags
	 * exactly as given. No existing row is looked up first, so calling it twice for the same event
	 * adds a second row unless the schema rejects it. event_isMarked is not written here; it keeps
	 * its column default until Insrt_bookmarkstatus sets it.
	 */
	public boolean Insrt_eventlist(int eventid,String eventicon,String eventname,String eventdesc,String eventshortcode,
								   String eventstartdate,String eventenddate,String eventcity,
								   String eventvenue,String eventcat,int splashskip,int splashlogin,String splashimg,int splashlogrq) {

		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("icon", eventicon);
		cv.put("event_name", eventname);
		cv.put("description", eventdesc);
		cv.put("shortcode", eventshortcode);
		cv.put("start_date", eventstartdate);
		cv.put("end_date", eventenddate);
		cv.put("city", eventcity);
		cv.put("venue", eventvenue);
		cv.put("category", eventcat);
		cv.put("splash_skip", splashskip);
		cv.put("splash_login", splashlogin);
		cv.put("splash_img", splashimg);
		cv.put("splash_login_required", splashlogrq);



		long success = -1;

		// Inserting Row
		try {
			success = app.myDbHelper.MyDB().insert(
					BaseUEAPP.TABLE_EVENT_LIST, null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
		}
		return (success > -1);
	}

	/**
	 * Stores the styling row that getEventCssDetails reads back. Colours, banners and the heading
	 * font are kept as strings, while font_body is an int on both the insert side and the read
	 * side, so the two must be changed together.
	 */
	public boolean Insrt_eventcss(int eventid,String eventname,String img_banner1,String img_banner2,String imgbanurl,String colorbg,String colorbg1,String colorbg1h,
								  String colorbg2,String colorbg2h,String textcolor,String textcolor1,String textcolor2,String fontheading,int fontbody,
								  String forgettext,String forgeturl) {

		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("event_name", eventname);
		cv.put("img_banner_1", img_banner1);
		cv.put("img_banner_2", img_banner2);
		cv.put("img_banner_url", imgbanurl);
		cv.put("color_bg", colorbg);
		cv.put("color_bg_1", colorbg1);
		cv.put("color_bg_1_h", colorbg1h);
		cv.put("color_bg_2", colorbg2);
		cv.put("color_bg_2_h", colorbg2h);
		cv.put("text_color", textcolor);
		cv.put("text_color_1", textcolor1);
		cv.put("text_color_2", textcolor2);
		cv.put("font_heading", fontheading);
		cv.put("font_body", fontbody);
		cv.put("forgot_text", forgettext);
		cv.put("forgot_url", forgeturl);


		long success = -1;

		// Inserting Row
		try {
			success = app.myDbHelper.MyDB().insert(
					BaseUEAPP.TABLE_EVENT_MENU_CSS, null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
		}
		return (success > -1);
	}

	/**
	 * issubmenu decides which reader sees the row: rows stored with 0 come back from
	 * getEventHomeList, and rows stored with 1 come back from getSubMenuList. For example,
	 * children inserted with issubmenu 1 and parentrefid 5 are exactly what getSubMenuList(5)
	 * returns. A row stored with any other issubmenu value, such as 2, is returned by neither
	 * reader.
	 */
	public boolean Insrt_eventmenu(int eventid,String imgicon,String text,String type,int refid,String link,int issubmenu,int parentrefid) {

		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("img_icon", imgicon);
		cv.put("text", text);
		cv.put("type", type);
		cv.put("ref_id", refid);
		cv.put("link", link);
		cv.put("isSubMenu", issubmenu);
		cv.put("parentRef_id", parentrefid);

		long success = -1;

		// Inserting Row
		try {
			success = app.myDbHelper.MyDB().insert(
					BaseUEAPP.TABLE_EVENT_MENU, null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
		}
		return (success > -1);
	}

	/**
	 * refid is the key that getInfopgDetails filters on together with AppData.event_id. Several
	 * rows may share one refid, and the reader returns all of them as separate maps.
	 */
	public boolean Insrt_eventinfo(int eventid,int refid,String pagetitle,String pgcontent) {

		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("ref_id", refid);
		cv.put("page_title", pagetitle);
		cv.put("page_content", pgcontent);

		long success = -1;

		// Inserting Row
		try {
			success = app.myDbHelper.MyDB().insert(
					BaseUEAPP.TABLE_EVENT_INFOPG, null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
		}
		return (success > -1);
	}

	/**
	 * bookmark_state is not set here, so a new exhibitor keeps the column default until
	 * setExhibitorBookmark writes 0 or 1. Until then the "bookmark" sort in getExhibitorList,
	 * which keeps only rows whose value is 1, leaves the exhibitor out.
	 */
	public boolean Insrt_eventexhibitor(int eventid,String pgtitle,int exid,String excat,String exname,String exbooth,
										String experson,String exicon,String eximamge,String exphone1,String exphone2,
										String exmail,String exlink,String exadd,String exdesc) {

		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("title", pgtitle);
		cv.put("exhibitor_id", exid);
		cv.put("exhibitor_category", excat);
		cv.put("exhibitor_name", exname);
		cv.put("exhibitor_booth", exbooth);
		cv.put("exhibitor_person", experson);
		cv.put("exhibitor_icon_url", exicon);
		cv.put("exhibitor_image_url", eximamge);
		cv.put("exhibitor_phone1", exphone1);
		cv.put("exhibitor_phone2", exphone2);
		cv.put("exhibitor_mail", exmail);
		cv.put("exhibitor_link", exlink);
		cv.put("exhibitor_address", exadd);
		cv.put("exhibitor_desc", exdesc);

		long success = -1;

		// Inserting Row
		try {
			success = app.myDbHelper.MyDB().insert(
					BaseUEAPP.TABLE_EVENT_EXHIBITOR, null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
		}
		return (success > -1);
	}


	/**
	 * isSubmenu splits the gallery the same way the menu is split: rows stored with 0 are listed
	 * by getImageList and rows stored with 1 by getSubMenuImageList; a row with any other value is
	 * listed by neither.
	 */
	public boolean Insert_eventgallery(int eventid,int imgid,String imgtitle,String imgcontent,String imgsrc,String gallerytitle,int isSubmenu) {
		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("img_id", imgid);
		cv.put("img_title", imgtitle);
		cv.put("img_content", imgcontent);
		cv.put("img_src", imgsrc);
		cv.put("gallery_title", gallerytitle);
		cv.put("isSubMenu", isSubmenu);
		long success = -1;

		// Inserting Row
		try {
			success = app.myDbHelper.MyDB().insert(
					BaseUEAPP.TABLE_EVENT_GALLERY, null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
		}
		return (success > -1);
	}

    /**
     * delid is written to the column named id, and event_id is written beside it, so
     * Delete_Event_Specific_TableData can remove an event's delegates in one statement. No
     * duplicate check is made before the insert.
     */
    public boolean Insert_eventdelegate(int eventid,int delid,String delpwd,String delauth,
                                        String delusername,String delname,String deldesig,
                                        String delicon,String delimage,String delbio,String delph1,
                                        String delph2, String delmob,String delemail,String pgtitle) {
        ContentValues cv = new ContentValues();
        cv.put("id", delid);
        cv.put("event_id", eventid);
        cv.put("password", delpwd);
        cv.put("auth", delauth);
        cv.put("username", delusername);
        cv.put("name", delname);
        cv.put("designation", deldesig);
        cv.put("url_icon", delicon);
        cv.put("url_image", delimage);
        cv.put("bio", delbio);
        cv.put("contact_phone1", delph1);
        cv.put("contact_phone2", delph2);
        cv.put("contact_mobile", delmob);
        cv.put("contact_email", delemail);
        cv.put("title", pgtitle);
        long success = -1;

        // Inserting Row
        try {
            success = app.myDbHelper.MyDB().insert(
                    BaseUEAPP.TABLE_EVENT_DELEGATE, null, cv);
        } catch (SQLiteException sqe) {
            sqe.printStackTrace();
        } catch (Exception e) {
        }
        return (success > -1);
    }

    /**
     * Inserts a contact only when no row with contact_id personid already exists for
     * AppData.event_id. When a match is found, success stays at -1 and the method returns false,
     * the same result as a failed insert, so callers cannot tell a duplicate from an error.
     */
    public boolean Insert_contact(int personid,int eventid,String name,String title,
									   String bio,
									  String image,
									  String phone1, String phone2,String email) {


        long success = -1;
		StringBuffer selectQuery = new StringBuffer();

		// The lookup filters on AppData.event_id while the new row stores the eventid argument.
		// The check therefore covers the row being inserted only when the two values are equal.
		selectQuery.append("SELECT * FROM " + TABLE_EVENT_CONTACT
				+ " WHERE event_id="
				+ AppData.event_id
				+ " AND contact_id="
				+ personid);
		// This rawQuery sits outside the try block, so an error here escapes to the caller instead
		// of becoming a false return. Only the row count is needed, which is why the cursor is
		// closed right after getCount.
		Cursor cursor = app.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null);
		int found = cursor.getCount();
		cursor.close();
		if (found > 0) {
			success = -1;
		} else {
			ContentValues cv = new ContentValues();
			cv.put("contact_id", personid);
			cv.put("event_id", eventid);
			cv.put("name", name);
			cv.put("title", title);
            cv.put("bio", bio);
			cv.put("url_icon", image);
			cv.put("contact_phone1", phone1);
			cv.put("contact_phone2", phone2);
			cv.put("contact_email", email);

			try {
				success = app.myDbHelper.MyDB().insert(
						BaseUEAPP.TABLE_EVENT_CONTACT, null, cv);
			} catch (SQLiteException sqe) {
				sqe.printStackTrace();
			} catch (Exception e) {
			}
		}

		return (success > -1);
	}

	
	// Delete methods
	public void Delete_Event_Specific_TableData(int eventid) {
		try {
			app.myDbHelper.MyDB().delete(
					BaseUEAPP.TABLE_EVENT_MENU,
					"event_id=" + eventid, null);
			app.myDbHelper.MyDB().delete(BaseUEAPP.TABLE_EVENT_MENU_CSS,
					"event_id=" + eventid, null);
			app.myDbHelper.MyDB().delete(
					BaseUEAPP.TABLE_EVENT_INFOPG,
					"event_id=" + eventid, null);
			app.myDbHelper.MyDB().delete(BaseUEAPP.TABLE_EVENT_EXHIBITOR,
					"event_id=" + eventid, null);
			app.myDbHelper.MyDB().delete(
					BaseUEAPP.TABLE_EVENT_GALLERY,
					"event_id=" + eventid, null);
			app.myDbHelper.MyDB().delete(
					BaseUEAPP.TABLE_EVENT_DELEGATE,
					"event_id=" + eventid, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	
	//Get Methods

	//Data from Eventlist table
	public boolean getEventListCount(){
		boolean EventlistTableEmty = false;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM ("
				+ "SELECT * FROM " + TABLE_EVENT_LIST
				+ " ORDER BY start_date ASC)");

		Cursor cursor = app.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null);
		if(cursor.getCount() > 0){
			EventlistTableEmty = false;
		}else{
			EventlistTableEmty = true;
		}
		cursor.close();
		return EventlistTableEmty;
	}

	/**
	 * Returns isDownloaded from the first master_table row that matches eventid, or 0 when there
	 * is none. Because Insert_eventmaster does not check for duplicates, several rows may exist
	 * for one event, and only the first row the query returns is used.
	 */
	public int isEventDownloaded(int eventid) {
		int hasDownloaded = 0;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM " + TABLE_EVENT_MASTER
				+ " WHERE event_id =" + eventid);

		Cursor cursor = app.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null);
		Log.i(LOGTAG + "isEventDownloaded", selectQuery.toString());

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				hasDownloaded = cursor.getInt(cursor
						.getColumnIndex("isDownloaded"));
			}
		}
		cursor.close();
		return hasDownloaded;
	}

    /**
     * Both arguments must be non-null, since equals is called on them. When both are empty, every
     * event is listed. A locationsearch of "Location" or "Category", in any case, filters city or
     * category by search. An empty locationsearch with a non-empty search filters event_name or
     * shortcode. Each query sorts by start_date in the inner select and then by event_isMarked
     * descending in the outer one.
     */
    public ArrayList<EventListInfo> getAllEventListData(String search,String locationsearch) {
        ArrayList<EventListInfo> EventTableList = new ArrayList<EventListInfo>();
        StringBuffer selectQuery = new StringBuffer();
        String[] selectionArgs = null;
        if (search.equals("") && locationsearch.equals("")) {
            selectQuery.append("SELECT * FROM (" + "SELECT * FROM "
                    + TABLE_EVENT_LIST + " ORDER BY start_date ASC)"+ " ORDER BY event_isMarked DESC");
        } else {

            // locationsearch chooses the field and search supplies the text. With search "del" and
            // locationsearch "location", both placeholders are bound to "%del%" and match any city
            // containing del, because SQLite's LIKE ignores ASCII case by default. An empty search
            // becomes "%%", which matches every non-null value.
            if (locationsearch.length()>0) {
                if (locationsearch.equalsIgnoreCase("Location")){
                    selectQuery.append("SELECT * FROM (" + "SELECT * FROM "
                            + TABLE_EVENT_LIST + " ORDER BY start_date ASC) WHERE " + "(`city` LIKE "
                            + "? OR " + "`city` LIKE " + "?) ORDER BY event_isMarked DESC"
                    );
                    selectionArgs = new String[]{"%" + search + "%", "%" + search + "%"};
                }if (locationsearch.equalsIgnoreCase("Category")){
                    selectQuery.append("SELECT * FROM (" + "SELECT * FROM "
                            + TABLE_EVENT_LIST + " ORDER BY start_date ASC) WHERE " + "(`category` LIKE "
                            + "? OR " + "`category` LIKE " + "?) ORDER BY event_isMarked DESC"
                            );
                    selectionArgs = new String[]{"%" + search + "%", "%" + search + "%"};
                }
            } else if (search.length()>0 && locationsearch.equals("")) {
                // The same pattern is bound on both sides of each OR, and the four placeholders in
                // the text must stay matched by the four entries in selectionArgs, in order.
                selectQuery.append("SELECT * FROM (" + "SELECT * FROM "
                        + TABLE_EVENT_LIST + " ORDER BY start_date ASC) WHERE " + "(`event_name` LIKE "
                        + "? OR " + "`event_name` LIKE " + "?)"+"OR(`shortcode` LIKE "
                        + "? OR " + "`shortcode` LIKE " + "?) ORDER BY event_isMarked DESC");
                selectionArgs = new String[]{"%" + search + "%", "%" + search + "%",
                        "%" + search + "%", "%" + search + "%"};
            }
        }

        // selectionArgs is still null for the unfiltered query, which has no placeholders to bind.
        Cursor cursor = app.myDbHelper.MyDB().rawQuery(selectQuery.toString(),
                selectionArgs);
        Log.i(LOGTAG + "getAllEventListData", selectQuery.toString());

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    EventListInfo ev_list_info = new EventListInfo();
                    ev_list_info.setEventId(cursor.getInt(cursor.getColumnIndex("event_id")));
                    ev_list_info.setEventIcon(cursor.getString(cursor.getColumnIndex("icon")));
                    ev_list_info.setEventName(cursor.getString(cursor.getColumnIndex("event_name")));
                    ev_list_info.setEventDesc(cursor.getString(cursor.getColumnIndex("description")));
                    ev_list_info.setEventShortCode(cursor.getString(cursor.getColumnIndex("shortcode")));
                    ev_list_info.setEventStartDate(cursor.getString(cursor.getColumnIndex("start_date")));
                    ev_list_info.setEventEndDate(cursor.getString(cursor.getColumnIndex("end_date")));
                    ev_list_info.setEventCityName(cursor.getString(cursor.getColumnIndex("city")));
                    ev_list_info.setEventVenueName(cursor.getString(cursor.getColumnIndex("venue")));
                    ev_list_info.setEventCategory(cursor.getString(cursor.getColumnIndex("category")));
                    ev_list_info.setEventSplashSkip(cursor.getInt(cursor.getColumnIndex("splash_skip")));
                    ev_list_info.setEventLogin(cursor.getInt(cursor.getColumnIndex("splash_login")));
                    ev_list_info.setEventSplashImgPath(cursor.getString(cursor.getColumnIndex("splash_img")));
                    ev_list_info.setEventLogRequired(cursor.getInt(cursor.getColumnIndex("splash_login_required")));
                    // event_isMarked is read as a string, the same type that Insrt_bookmarkstatus
                    // binds, so the two must agree if the stored type is ever changed.
                    ev_list_info.setEventisMarked(cursor.getString(cursor.getColumnIndex("event_isMarked")));
                    EventTableList.add(ev_list_info);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return EventTableList;
    }

	/**
	 * Sets event_isMarked on every eventlist row with this event_id. status is bound as a
	 * parameter while event_id is concatenated into the text. getAllEventListData sorts on this
	 * value in descending order, so rows marked "1" are listed before rows marked "0".
	 */
	public void Insrt_bookmarkstatus( int event_id,String status) {

		StringBuffer selectQuery = new StringBuffer();

		selectQuery.append("UPDATE " + TABLE_EVENT_LIST
				+ " SET event_isMarked=" + "? WHERE event_id="
				+ event_id );

        if (showTag)
            Log.i(LOGTAG + "Insrt_bookmarkstatus", selectQuery.toString());
		app.myDbHelper.MyDB().execSQL(selectQuery.toString(), new Object[]{status});
	}

	//Data from event css
	public List<EventCSS> getEventCssDetails() {

		List<EventCSS> csslist = new ArrayList<EventCSS>();

		StringBuffer selectQuery = new StringBuffer();

		selectQuery.append("SELECT * FROM " + TABLE_EVENT_MENU_CSS
				+ " WHERE event_id="
				+ AppData.event_id);
		Cursor cursor = app.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null);
		Log.i(LOGTAG + "getEventCssDetails", selectQuery.toString());

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					EventCSS ev_css_info = new EventCSS();
					ev_css_info.setEventid(cursor.getInt(cursor.getColumnIndex("event_id")));
					ev_css_info.setEventname(cursor.getString(cursor.getColumnIndex("event_name")));
					ev_css_info.setTopBanner(cursor.getString(cursor.getColumnIndex("img_banner_1")));
					ev_css_info.setBottomBanner(cursor.getString(cursor.getColumnIndex("img_banner_2")));
					ev_css_info.setBannnerUrl(cursor.getString(cursor.getColumnIndex("img_banner_url")));
					ev_css_info.setEventBackColor(cursor.getString(cursor.getColumnIndex("color_bg")));
					ev_css_info.setcolor_bg_1(cursor.getString(cursor.getColumnIndex("color_bg_1")));
					ev_css_info.setcolor_bg_1_h(cursor.getString(cursor.getColumnIndex("color_bg_1_h")));
					ev_css_info.setcolor_bg_2(cursor.getString(cursor.getColumnIndex("color_bg_2")));
					ev_css_info.setcolor_bg_2_h(cursor.getString(cursor.getColumnIndex("color_bg_2_h")));
					ev_css_info.settext_color(cursor.getString(cursor.getColumnIndex("text_color")));
					ev_css_info.settext_color_1(cursor.getString(cursor.getColumnIndex("text_color_1")));
					ev_css_info.settext_color_2(cursor.getString(cursor.getColumnIndex("text_color_2")));
					ev_css_info.setfont_heading(cursor.getString(cursor.getColumnIndex("font_heading")));
					ev_css_info.setfont_body(cursor.getInt(cursor.getColumnIndex("font_body")));
					ev_css_info.setforget_text(cursor.getString(cursor.getColumnIndex("forgot_text")));
					ev_css_info.setforget_url(cursor.getString(cursor.getColumnIndex("forgot_url")));
					csslist.add(ev_css_info);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return csslist;
	}
	/**
	 * Returns only top-level menu items, those stored with isSubMenu 0, for AppData.event_id. The
	 * query has no ORDER BY, so callers should not rely on any particular order of the items.
	 */
	public List<EventHome> getEventHomeList() {
		List<EventHome> homelist = new ArrayList<EventHome>();

		StringBuffer selectQuery = new StringBuffer();

		selectQuery.append("SELECT * FROM " + TABLE_EVENT_MENU
				+ " WHERE event_id=" + AppData.event_id + " AND isSubMenu=0");
		Cursor cursor = app.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null);
		Log.i(LOGTAG + "getEventHomeList", selectQuery.toString());

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					EventHome ev_home_info = new EventHome();
					ev_home_info.setEventid(cursor.getInt(cursor.getColumnIndex("event_id")));
					ev_home_info.setimg_icon(cursor.getString(cursor.getColumnIndex("img_icon")));
					ev_home_info.settext(cursor.getString(cursor.getColumnIndex("text")));
					ev_home_info.settype(cursor.getString(cursor.getColumnIndex("type")));
					ev_home_info.setrefid(cursor.getInt(cursor.getColumnIndex("ref_id")));
					ev_home_info.setlink(cursor.getString(cursor.getColumnIndex("link")));
					ev_home_info.setissubmenu(cursor.getInt(cursor.getColumnIndex("isSubMenu")));
					ev_home_info.setParentRefid(cursor.getInt(cursor.getColumnIndex("parentRef_id")));
					homelist.add(ev_home_info);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return homelist;
	}
	/**
	 * Each matching row becomes a map with exactly two keys, PAGETITLE and PAGECONTENT. A refid
	 * with no pages yields an empty list rather than null, so callers can loop over the result
	 * without a check.
	 */
	public List<HashMap<String, String>> getInfopgDetails(int refid) {
		List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();

		StringBuffer selectQuery = new StringBuffer();

		selectQuery.append("SELECT * FROM " + TABLE_EVENT_INFOPG
				+ " WHERE event_id="
				+ AppData.event_id + " AND ref_id=" + refid);
		Cursor cursor = app.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null);
		Log.i(LOGTAG + "getInfopgDetails", selectQuery.toString());

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();					
					map.put("PAGETITLE", cursor.getString(cursor.getColumnIndex("page_title")));
					map.put("PAGECONTENT", cursor.getString(cursor.getColumnIndex("page_content")));
					infolist.add(map);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return infolist;
	}

	/**
	 * With an empty search, sorter picks the query: "atoz" sorts by name, "booth" sorts by booth,
	 * and "bookmark" keeps only bookmark_state 1 rows sorted by name. UPPER makes these sorts
	 * ignore case, so "apple" is listed before "Banana". A non-empty search ignores sorter
	 * entirely and returns exhibitors whose name contains the text, with no ORDER BY.
	 */
	public List<ExhibitorList> getExhibitorList(String search,String sorter) {
		List<ExhibitorList> exhibitorlist = new ArrayList<ExhibitorList>();

		StringBuffer selectQuery = new StringBuffer();
		String[] selectionArgs = null;
		if(search.equals("")) {
			if ("atoz".equals(sorter)) {
				selectQuery.append("SELECT  * FROM " + TABLE_EVENT_EXHIBITOR + " WHERE event_id=" + AppData.event_id+" ORDER BY UPPER(exhibitor_name)");
			}
			else if("booth".equals(sorter))
			{
				selectQuery.append("SELECT  * FROM " + TABLE_EVENT_EXHIBITOR + " WHERE event_id=" + AppData.event_id + " ORDER BY UPPER(exhibitor_booth)");
			}
			else if("bookmark".equals(sorter))
			{
				selectQuery.append("SELECT  * FROM " + TABLE_EVENT_EXHIBITOR + " WHERE event_id=" + AppData.event_id + " AND bookmark_state=1 ORDER BY UPPER(exhibitor_name)");
			}
		}
		else {
			selectQuery.append("SELECT  * FROM " + TABLE_EVENT_EXHIBITOR
					+ " WHERE  event_id=" + AppData.event_id + " AND (`exhibitor_name` LIKE " + "? OR "
					+ "`exhibitor_name` LIKE "
					+ "?)");
			selectionArgs = new String[]{"%" + search + "%", "%" + search + "%"};
		}
		Cursor cursor = app.myDbHelper.MyDB().rawQuery(selectQuery.toString(), selectionArgs);
		Log.i(LOGTAG + "getExhibitorList", selectQuery.toString());

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					ExhibitorList exlist = new ExhibitorList();
					exlist.setEventId(cursor.getInt(cursor.getColumnIndex("event_id")));
					exlist.setPgTitle(cursor.getString(cursor.getColumnIndex("title")));
					exlist.setExId(cursor.getInt(cursor.getColumnIndex("exhibitor_id")));
					exlist.setExCat(cursor.getString(cursor.getColumnIndex("exhibitor_category")));
					exlist.setExName(cursor.getString(cursor.getColumnIndex("exhibitor_name")));
					exlist.setExBooth(cursor.getString(cursor.getColumnIndex("exhibitor_booth")));
					exlist.setExPerson(cursor.getString(cursor.getColumnIndex("exhibitor_person")));
					exlist.setExIcon(cursor.getString(cursor.getColumnIndex("exhibitor_icon_url")));
					exlist.setExImage(cursor.getString(cursor.getColumnIndex("exhibitor_image_url")));
					exlist.setExPhone1(cursor.getString(cursor.getColumnIndex("exhibitor_phone1")));
					exlist.setExPhone2(cursor.getString(cursor.getColumnIndex("exhibitor_phone2")));
					exlist.setExMail(cursor.getString(cursor.getColumnIndex("exhibitor_mail")));
					exlist.setExLink(cursor.getString(cursor.getColumnIndex("exhibitor_link")));
					exlist.setExAdd(cursor.getString(cursor.getColumnIndex("exhibitor_address")));
					exlist.setExDesc(cursor.getString(cursor.getColumnIndex("exhibitor_desc")));
					// bookmark_state is read as an int, matching the 0 or 1 that
					// setExhibitorBookmark writes. A row never bookmarked yields whatever its
					// column default gives.
					exlist.setisBookmarked(cursor.getInt(cursor.getColumnIndex("bookmark_state")));

					exhibitorlist.add(exlist);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return exhibitorlist;
	}

	/**
	 * Returns bookmark_state for one exhibitor in AppData.event_id, or 0 when no row matches or
	 * the query throws. If several rows match, the loop overwrites the value on each pass, so the
	 * last row returned decides the result.
	 */
	public int getBookmark(int exhbtrid)
	{  int isBookmarked=0;
		StringBuffer selectQuery = new StringBuffer();

		selectQuery.append("SELECT  * FROM " + TABLE_EVENT_EXHIBITOR
				+ " WHERE event_id=" + AppData.event_id+ " AND exhibitor_id="+exhbtrid);
		Log.i(LOGTAG + "getBookmark", selectQuery.toString());
		Cursor cursor=null;
		try{
			 cursor = app.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null);
		}catch (Exception e){
			Log.i("Exception", e.toString());
		}
		// Move to first row
		if (cursor != null && cursor.moveToFirst()) {
			do {
				isBookmarked=cursor.getInt(cursor.getColumnIndex("bookmark_state"));
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return isBookmarked;
	}

	/**
	 * A status of 0 stores 0 and any other value stores 1, so passing 2 or -1 also marks the
	 * exhibitor as bookmarked. Both ids are concatenated into the UPDATE; if no row matches,
	 * nothing changes and nothing is reported to the caller.
	 */
	public void setExhibitorBookmark(int exhbtr,int status) {

		StringBuffer selectQuery = new StringBuffer();
		if (status==0) {

			selectQuery.append("UPDATE " + TABLE_EVENT_EXHIBITOR + " SET bookmark_state=0" + " WHERE event_id="
					+ AppData.event_id
					+ " AND exhibitor_id=" + exhbtr

			);
		}
		else {

			selectQuery.append("UPDATE " + TABLE_EVENT_EXHIBITOR + " SET bookmark_state=1" + " WHERE event_id="
					+ AppData.event_id
					+ " AND exhibitor_id=" + exhbtr

			);
		}
        if (showTag)
		Log.i(LOGTAG + "setExhibitorBookmarkVisited", selectQuery.toString());
		app.myDbHelper.MyDB().execSQL(selectQuery.toString());
	}

	/**
	 * Returns menu rows stored with isSubMenu 1 whose parentRef_id equals parentrefid, for
	 * AppData.event_id. The row-to-EventHome mapping repeats the one in getEventHomeList, so a
	 * column change must be made in both loops.
	 */
	public List<EventHome> getSubMenuList(int parentrefid) {
		List<EventHome> homelist = new ArrayList<EventHome>();

		StringBuffer selectQuery = new StringBuffer();

		selectQuery.append("SELECT * FROM " + TABLE_EVENT_MENU
				+ " WHERE event_id=" + AppData.event_id + " AND isSubMenu=1 AND parentRef_id=" + parentrefid );
		Cursor cursor = app.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null);
		Log.i(LOGTAG + "getSubMenuList", selectQuery.toString());

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					EventHome ev_home_info = new EventHome();
					ev_home_info.setEventid(cursor.getInt(cursor.getColumnIndex("event_id")));
					ev_home_info.setimg_icon(cursor.getString(cursor.getColumnIndex("img_icon")));
					ev_home_info.settext(cursor.getString(cursor.getColumnIndex("text")));
					ev_home_info.settype(cursor.getString(cursor.getColumnIndex("type")));
					ev_home_info.setrefid(cursor.getInt(cursor.getColumnIndex("ref_id")));
					ev_home_info.setlink(cursor.getString(cursor.getColumnIndex("link")));
					ev_home_info.setissubmenu(cursor.getInt(cursor.getColumnIndex("isSubMenu")));
					ev_home_info.setParentRefid(cursor.getInt(cursor.getColumnIndex("parentRef_id")));
					homelist.add(ev_home_info);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return homelist;
	}
	/**
	 * Lists gallery rows stored with isSubMenu 1 for AppData.event_id. Its mapping is identical to
	 * getImageList; only the isSubMenu filter differs, so the two must be edited together.
	 */
	public List<EventGallery> getSubMenuImageList() {
		List<EventGallery> imagelist = new ArrayList<EventGallery>();
		StringBuffer selectQuery = new StringBuffer();
		selectQuery
				.append("SELECT * FROM "+TABLE_EVENT_GALLERY+ " WHERE event_id="+ AppData.event_id +" AND isSubMenu=1");
		Cursor cursor = app.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null);
		Log.i(LOGTAG+"getSubMenuImageList", selectQuery.toString());

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {

					EventGallery ev_gallery_info = new EventGallery();
					ev_gallery_info.setEventid(cursor.getInt(cursor
							.getColumnIndex("event_id")));
					ev_gallery_info.setImgid(cursor.getInt(cursor
							.getColumnIndex("img_id")));
					ev_gallery_info.setImgTitle(cursor
							.getString(cursor.getColumnIndex("img_title")));
					ev_gallery_info.setImgContent(cursor
							.getString(cursor.getColumnIndex("img_content")));
					ev_gallery_info.setImgSrc(cursor.getString(cursor.getColumnIndex("img_src")));
					ev_gallery_info.setGalleryTitle(cursor
							.getString(cursor.getColumnIndex("gallery_title")));
					ev_gallery_info.setisSubMenu(cursor.getInt(cursor.getColumnIndex("isSubMenu")));

					imagelist.add(ev_gallery_info);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return imagelist;
	}
	/**
	 * Lists gallery rows stored with isSubMenu 0 for AppData.event_id, returning an empty list
	 * when the event has no images.
	 */
	public List<EventGallery> getImageList() {
		List<EventGallery> imagelist = new ArrayList<EventGallery>();
		StringBuffer selectQuery = new StringBuffer();
		selectQuery
				.append("SELECT * FROM "+TABLE_EVENT_GALLERY+ " WHERE event_id="+ AppData.event_id +" AND isSubMenu=0");
		Cursor cursor = app.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null);
		Log.i(LOGTAG+"getImageList", selectQuery.toString());

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {

					EventGallery ev_gallery_info = new EventGallery();
					ev_gallery_info.setEventid(cursor.getInt(cursor
							.getColumnIndex("event_id")));
					ev_gallery_info.setImgid(cursor.getInt(cursor
							.getColumnIndex("img_id")));
					ev_gallery_info.setImgTitle(cursor
							.getString(cursor.getColumnIndex("img_title")));
					ev_gallery_info.setImgContent(cursor
							.getString(cursor.getColumnIndex("img_content")));
					ev_gallery_info.setImgSrc(cursor.getString(cursor.getColumnIndex("img_src")));
					ev_gallery_info.setGalleryTitle(cursor
							.getString(cursor.getColumnIndex("gallery_title")));
					ev_gallery_info.setisSubMenu(cursor.getInt(cursor.getColumnIndex("isSubMenu")));

					imagelist.add(ev_gallery_info);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return imagelist;
	}
    /**
     * Returns every contact for AppData.event_id as a map. Every value is read with getString,
     * including contact_id and event_id, and the keys are fixed uppercase names such as ID, NAME
     * and EMAIL. If the query throws, the exception is logged and the empty list is returned.
     */
    public List<HashMap<String, String>> getContacts() {
        List<HashMap<String, String>> info = new ArrayList<HashMap<String, String>>();

        StringBuffer selectQuery = new StringBuffer();

        selectQuery.append("SELECT  * FROM "
                + TABLE_EVENT_CONTACT + " WHERE event_id="
                + AppData.event_id );

        Log.i(LOGTAG + "getContacts", selectQuery.toString());
        Cursor cursor = null;
        try {
            cursor = app.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null);
        } catch (Exception e) {
            Log.i("Exception", e.toString());
        }
        // Move to first row
        if (cursor != null && cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("ID", cursor.getString(cursor.getColumnIndex("contact_id")));
                map.put("EVENTID", cursor.getString(cursor.getColumnIndex("event_id")));
                map.put("NAME", cursor.getString(cursor.getColumnIndex("name")));
                map.put("TITLE", cursor.getString(cursor.getColumnIndex("title")));
                map.put("BIO",cursor.getString(cursor.getColumnIndex("bio")));
                map.put("IMAGE", cursor.getString(cursor.getColumnIndex("url_icon")));
                map.put("PHONE1", cursor.getString(cursor.getColumnIndex("contact_phone1")));
                map.put("PHONE2", cursor.getString(cursor.getColumnIndex("contact_phone2")));
                map.put("EMAIL", cursor.getString(cursor.getColumnIndex("contact_email")));
                info.add(map);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return info;
    }

}
