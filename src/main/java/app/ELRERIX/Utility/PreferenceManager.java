/*
 * Opens the app's private preferences file named "UEApp"; nothing here reads or writes it.
 */
package app.ELRERIX.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored preferences. */
public class PreferenceManager {

	SharedPreferences preferences;

	public PreferenceManager(Context context) {
		preferences = context.getSharedPreferences("UEApp", Context.MODE_PRIVATE);
	}
}
