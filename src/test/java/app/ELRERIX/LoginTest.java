/*
 * Logs in to TechExpo through its splash screen and checks each outcome. A right password sets
 * AppData and opens the home screen. An empty field is refused before any request is sent, and a
 * wrong password is refused by the server's reply. The screen also offers a forgot-password link,
 * a back button and the MD5 form in which the password is sent.
 */
package app.ELRERIX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.ELRERIX.Utility.AppData;

/** Job 7: logging in to an event. */
public class LoginTest extends AppHarness {

	/**
	 * TechExpo makes login optional, so its splash screen shows the login button that leads here.
	 */
	private static LoginActivity loginScreen() {
		EventSplashActivity splash = openEvent("TechExpo 2027");
		splash.findViewById(R.id.btLogin).performClick();
		return (LoginActivity) follow(splash);
	}

	private static void logIn(LoginActivity login, String user, String password) {
		((EditText) login.findViewById(R.id.etUserId)).setText(user);
		((EditText) login.findViewById(R.id.etPassword)).setText(password);
		login.findViewById(R.id.btEventLogin).performClick();
	}

	@Test
	public void rightPasswordLogsInAndOpensHome() {
		LoginActivity login = loginScreen();
		logIn(login, "asha", "asha123");

		// The login reply arrives asynchronously, and AppData.isLoggedin becomes true only when it
		// reports success.
		waitFor("the login reply", () -> AppData.isLoggedin);
		assertEquals("Welcome Asha Rao", ShadowToast.getTextOfLatestToast());
		assertEquals("1", AppData.userid);
		// The QR URL comes from the server's reply, which builds it as the server base, then
		// "qr/", then the auth key, then ".png".
		assertTrue(AppData.userqr.endsWith("/qr/AUTH-ASHA-7731.png"));
		assertEquals(EventHomeActivity.class, follow(login).getClass());
	}

	@Test
	public void emptyFieldOrWrongPasswordIsRefused() {
		LoginActivity login = loginScreen();
		logIn(login, "asha", "");
		// The empty password is caught locally: the toast exists right after the click, with no
		// wait.
		assertEquals("Both username and password required", ShadowToast.getTextOfLatestToast());

		logIn(login, "asha", "asha124");
		// The wrong password is rejected by the server, so the test waits until a second toast has
		// been shown.
		waitFor("the login reply", () -> ShadowToast.shownToastCount() == 2);
		assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
		assertFalse(AppData.isLoggedin);
	}

	@Test
	public void forgotPasswordOpensItsPageAndBackCloses() {
		LoginActivity login = loginScreen();
		TextView forgot = login.findViewById(R.id.tvForgetPassword);

		assertEquals(View.VISIBLE, forgot.getVisibility());
		assertEquals("Forgot password?", forgot.getText().toString());
		forgot.performClick();
		Intent browser = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://example.org/techexpo/reset", browser.getDataString());

		login.findViewById(R.id.ivBack).performClick();
		assertTrue(login.isFinishing());
	}

	@Test
	public void passwordIsSentAsTheMd5OfAllItsBytesInThirtyTwoHexDigits() {
		// These cases check that the hash is written as 32 lowercase hex digits.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", LoginActivity.convertPassMd5("abc"));
		// This hash begins with zero bytes, which must still be written as "00" pairs so the
		// result keeps 32 digits.
		assertEquals("0000000018e6137ac2caab16074784a6", LoginActivity.convertPassMd5("jk8ssl"));
		// A non-ASCII password checks that every byte of its encoding goes into the hash.
		assertEquals("12841e4ba5e37d2fbfc78458c6714ade", LoginActivity.convertPassMd5("pässwörd"));
	}
}
