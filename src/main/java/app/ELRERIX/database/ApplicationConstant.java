package app.ELRERIX.database;

import android.app.Application;
import android.content.Context;

/**
 * The application object every screen casts getApplication() to. It holds the one database
 * helper that BaseUEAPP reads and writes through, opened as the process starts, so any screen
 * may be the first one shown.
 */
public class ApplicationConstant extends Application {

	public DataBaseHelper myDbHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		ReadyApplicationDatabase(this);
	}

	/** Creates the helper when there is none yet and opens the database, creating its tables. */
	public void ReadyApplicationDatabase(Context context) {
		if (myDbHelper == null) {
			myDbHelper = new DataBaseHelper(context.getApplicationContext());
		}
		myDbHelper.MyDB();
	}
}
