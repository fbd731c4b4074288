/*
 * Asks the connectivity service for the active network and reports true only when one exists and
 * is connected; a missing service or no active network both give false.
 */
package app.ELRERIX.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the device has a connected network now. */
public class CheckNetwork {

	private final Context context;

	public CheckNetwork(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		}
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
