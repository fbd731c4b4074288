/*
 * Drives the event home screen reached by skipping the login, with the server's data for the
 * TechExpo event: the banners and colours it shows, the nine-item menu grid, and the screen each
 * grid item opens. Taps are checked through the intent the screen asks Android to start rather
 * than by opening the next activity, so one home screen serves many taps in a row.
 */
package app.ELRERIX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.ELRERIX.Utility.AppData;

/** Jobs 8 and 9: the event home screen and its grid items. */
public class EventHomeTest extends AppHarness {

	/**
	 * Returns null when a tap starts no activity, as for the QR item while logged out or for the
	 * log-out item.
	 */
	private static Intent tapItem(EventHomeActivity home, String text) {
		rowWith((GridView) home.findViewById(R.id.ShowGrid), text).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	/**
	 * The component's class name relative to the app package, so it starts with a dot.
	 */
	private static String screen(Intent intent) {
		return intent.getComponent().getShortClassName();
	}

	@Test
	public void homeShowsBannersStyleAndMenuGrid() {
		EventHomeActivity home = techExpoHome();

		assertNotNull(((ImageView) home.findViewById(R.id.HeaderBannerImage)).getDrawable());
		assertNotNull(((ImageView) home.findViewById(R.id.FooterBannerImage)).getDrawable());
		// The page background comes from the event's stored style, not from the AppData default.
		assertEquals(Color.parseColor("#F2F6FA"),
				((ColorDrawable) home.findViewById(R.id.llEventHomeParent).getBackground()).getColor());
		// The home screen has copied the event's header colour and text size into AppData, so the
		// size is 20 rather than the default 18.
		assertEquals("#1F4E79", AppData.headerbackcolor);
		assertEquals(20f, AppData.headertextsize, 0);
		GridView grid = home.findViewById(R.id.ShowGrid);
		assertEquals(9, grid.getAdapter().getCount());
		TextView about = row(grid, 0).findViewById(R.id.item_text);
		assertEquals("About", about.getText().toString());
		assertEquals(Color.WHITE, about.getCurrentTextColor());
		// Each grid cell is filled with the event's item background colour; getCurrent reads the
		// state the cell is in now.
		assertEquals(Color.parseColor("#2E75B6"),
				((ColorDrawable) row(grid, 0).getBackground().getCurrent()).getColor());
		assertNotNull(((ImageView) row(grid, 0).findViewById(R.id.item_image)).getDrawable());
	}

	@Test
	public void backLogsOutAndReturnsToTheEventList() {
		EventHomeActivity home = techExpoHome();
		// Sets the flag directly instead of going through the login screen.
		AppData.isLoggedin = true;

		home.findViewById(R.id.BackLayout).performClick();

		assertFalse(AppData.isLoggedin);
		assertEquals(".EventListActivity", screen(shadowOf(home).getNextStartedActivity()));
	}

	@Test
	public void gridItemsOpenTheirScreens() {
		EventHomeActivity home = techExpoHome();

		Intent about = tapItem(home, "About");
		assertEquals(".InformationActivity", screen(about));
		// The About item passes its menu ref_id as the REFID extra, which the information screen
		// reads.
		assertEquals(1, about.getIntExtra("REFID", 0));
		assertEquals(".ExhibitorListActivity", screen(tapItem(home, "Exhibitors")));
		Intent more = tapItem(home, "More");
		assertEquals(".MenuListActivity", screen(more));
		// The More item opens a submenu list under its own ref_id, 3.
		assertEquals(3, more.getIntExtra("REFID", 0));
		assertEquals(".GalleryListActivity", screen(tapItem(home, "Gallery")));
		assertEquals(".SessionListActivity", screen(tapItem(home, "Sessions")));
		// The website item opens its link as the intent's data and names no app class.
		assertEquals("https://example.org/techexpo", tapItem(home, "Website").getDataString());
		assertEquals(".EventContactActivity", screen(tapItem(home, "My Contacts")));
		assertEquals(".LoginActivity", screen(tapItem(home, "Login")));
	}

	@Test
	public void qrNeedsALoginAndLoginItemLogsOutWhileLoggedIn() {
		EventHomeActivity home = techExpoHome();
		assertNull(tapItem(home, "My QR"));
		// While logged out the QR item starts nothing and shows a toast instead.
		assertEquals("log in to use this feature", ShadowToast.getTextOfLatestToast());

		AppData.isLoggedin = true;
		Intent qr = tapItem(home, "My QR");
		assertEquals(".QRActivity", screen(qr));
		assertEquals("My QR", qr.getStringExtra("PAGETITLE"));

		GridView grid = home.findViewById(R.id.ShowGrid);
		// While logged in the grid shows Log out in place of Login; tapping it starts nothing and
		// clears the flag.
		assertNull(tapItem(home, "Log out"));
		assertFalse(AppData.isLoggedin);
		// rowWith throws when no row shows the text, so this checks the grid went back to showing
		// Login.
		rowWith(grid, "Login");
	}
}
