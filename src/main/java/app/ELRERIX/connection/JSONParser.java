package app.ELRERIX.connection;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the web API's replies as text. A request that fails gives "", which the callers' JSON
 * parsing reports as a JSONException.
 */
public class JSONParser {

	public String getJsonFromUrl(String url) {
		return request(url, null);
	}

	/** Posts the user name and the MD5 of the password. */
	public static String postLoginStatus(String url, String username, String password) {
		return request(url, "username=" + encode(username) + "&password=" + encode(password));
	}

	/** Posts the auth key read from a scanned QR code. */
	public String postAuthKEyJsonFromUrl(String url, String authkey) {
		return request(url, "auth=" + encode(authkey));
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	private static String request(String url, String form) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (form != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			}
		} catch (Exception e) {
			Log.e("JSONParser", url + ": " + e);
			return "";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
