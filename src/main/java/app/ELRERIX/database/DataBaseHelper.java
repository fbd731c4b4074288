/*
 * Describes the SQLite file for SQLiteOpenHelper, which builds the tables the first time the
 * database is opened, through MyDB. None of the tables declares a primary key or unique
 * constraint, so the schema itself lets duplicate rows in; any one-row-per-key rule has to be kept
 * by the code that inserts.
 */
package app.ELRERIX.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database: the nine tables BaseUEAPP names, with the columns it writes and reads.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "ueapp.db";
	/**
	 * onCreate runs only on a database that does not exist yet and onUpgrade is empty, so an
	 * install that already has the file keeps its old tables when SCHEMA changes, even if this
	 * number is raised.
	 */
	private static final int DB_VERSION = 1;

	/**
	 * Run in order by onCreate. The DEFAULT clauses mean a row inserted without event_isMarked
	 * reads back as the text 'false', and one without bookmark_state reads back as 0, which is the
	 * unbookmarked state the tests expect.
	 */
	private static final String[] SCHEMA = {
			"CREATE TABLE master_table (event_id INTEGER, isDownloaded INTEGER)",
			"CREATE TABLE eventlist (event_id INTEGER, icon TEXT, event_name TEXT, description TEXT,"
					+ " shortcode TEXT, start_date TEXT, end_date TEXT, city TEXT, venue TEXT,"
					+ " category TEXT, splash_skip INTEGER, splash_login INTEGER, splash_img TEXT,"
					+ " splash_login_required INTEGER, event_isMarked TEXT DEFAULT 'false')",
			"CREATE TABLE eventhome (event_id INTEGER, event_name TEXT, img_banner_1 TEXT,"
					+ " img_banner_2 TEXT, img_banner_url TEXT, color_bg TEXT, color_bg_1 TEXT,"
					+ " color_bg_1_h TEXT, color_bg_2 TEXT, color_bg_2_h TEXT, text_color TEXT,"
					+ " text_color_1 TEXT, text_color_2 TEXT, font_heading TEXT, font_body INTEGER,"
					+ " forgot_text TEXT, forgot_url TEXT)",
			"CREATE TABLE eventhomemenu (event_id INTEGER, img_icon TEXT, text TEXT, type TEXT,"
					+ " ref_id INTEGER, link TEXT, isSubMenu INTEGER, parentRef_id INTEGER)",
			"CREATE TABLE eventinfopage (event_id INTEGER, ref_id INTEGER, page_title TEXT,"
					+ " page_content TEXT)",
			"CREATE TABLE eventexhibitor (event_id INTEGER, title TEXT, exhibitor_id INTEGER,"
					+ " exhibitor_category TEXT, exhibitor_name TEXT, exhibitor_booth TEXT,"
					+ " exhibitor_person TEXT, exhibitor_icon_url TEXT, exhibitor_image_url TEXT,"
					+ " exhibitor_phone1 TEXT, exhibitor_phone2 TEXT, exhibitor_mail TEXT,"
					+ " exhibitor_link TEXT, exhibitor_address TEXT, exhibitor_desc TEXT,"
					+ " bookmark_state INTEGER DEFAULT 0)",
			"CREATE TABLE eventgallery (event_id INTEGER, img_id INTEGER, img_title TEXT,"
					+ " img_content TEXT, img_src TEXT, gallery_title TEXT, isSubMenu INTEGER)",
			"CREATE TABLE eventspeakerdelegate (id INTEGER, event_id INTEGER, password TEXT,"
					+ " auth TEXT, username TEXT, name TEXT, designation TEXT, url_icon TEXT,"
					+ " url_image TEXT, bio TEXT, contact_phone1 TEXT, contact_phone2 TEXT,"
					+ " contact_mobile TEXT, contact_email TEXT, title TEXT)",
			"CREATE TABLE eventcontact (contact_id INTEGER, event_id INTEGER, name TEXT, title TEXT,"
					+ " bio TEXT, url_icon TEXT, contact_phone1 TEXT, contact_phone2 TEXT,"
					+ " contact_email TEXT)" };

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs onCreate inside a transaction, so a statement that fails rolls
		// back the tables made before it and the open fails.
		for (String statement : SCHEMA) {
			db.execSQL(statement);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The open database; the helper keeps it open once it has been opened. */
	public SQLiteDatabase MyDB() {
		// The first call creates the file and runs onCreate; later calls return the same open
		// database.
		return getWritableDatabase();
	}
}
