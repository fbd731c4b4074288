package app.ELRERIX.Utility;

/**
 * State the screens share: the open event, the user who logged in to it, and the event's style.
 * The colours start at values Color.parseColor accepts; EventHomeActivity overrides them with the
 * event's own.
 */
public class AppData {

	public static int event_id;

	public static String bodybackcolor = "#FFFFFF";
	public static String bodytextcolor = "#000000";
	public static String headerbackcolor = "#1F4E79";
	public static String headertextcolor = "#FFFFFF";
	public static Float headertextsize = 18f;

	public static String userid = "";
	public static boolean isLoggedin = false;
	public static String userqr = "";
}
