package app.ELRERIX.connection;

/**
 * The event server's web API. The server's address is set in one place: the system property
 * "ueapp.server", by default this machine, where the event server stand-in listens.
 */
public class ConnectionURL {

	public static final String SERVER = System.getProperty("ueapp.server",
			"http://127.0.0.1:8765/api/");

	public static final String event_list_screen_url = SERVER + "events";
	/** + event id */
	public static final String event_home_url = SERVER + "eventhome/";
	/** + type + "/" + event id + "?ref_id=" + ref id */
	public static final String menu_list_url = SERVER + "menu/";
	/** + event id */
	public static final String login_url = SERVER + "login/";
	/** + event id */
	public static final String scanqr_url = SERVER + "scanqr/";
}
