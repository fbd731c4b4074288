/*
 * Checks the event list screen: that it opens the only event's splash at once, the empty message,
 * search in plain, location and category modes, bookmarks ordering and heading rows, and a QR scan
 * filling the search box. Most tests start from the list a fresh online launch downloads; the
 * first two launch the list directly, so only rows inserted by the test exist.
 */
package app.ELRERIX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ELRERIX.SetGet.EventListInfo;
import app.ELRERIX.Utility.AppData;

/** Jobs 2 to 5: the event list, its search, bookmarks and the scan into the search box. */
public class EventListTest extends AppHarness {

	/**
	 * Reads the event name from each row the adapter would build, so it lists what the search
	 * currently shows, in order.
	 */
	private static List<String> names(EventListActivity screen) {
		ListView list = screen.findViewById(R.id.ShowEventList);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((TextView) row(list, i).findViewById(R.id.TextViewOtherEventName))
					.getText().toString());
		}
		return names;
	}

	@Test
	public void exactlyOneEventOpensItsSplashAtOnce() {
		// Inserts the only event before the screen starts, since the single-event jump happens as
		// the list is built.
		base().Insrt_eventlist(7, "", "Only One", "", "ONE", "2027-01-01", "2027-01-02", "Goa", "",
				"Art", 1, 0, "", 0);
		EventListActivity screen = launch(EventListActivity.class, null);

		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(EventSplashActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(7, ((EventListInfo) opened.getSerializableExtra("EVENT_LIST_OBJ")).getEventId());
		assertEquals(7, AppData.event_id);
		// The list closes itself after opening the splash, having set AppData.event_id to the
		// event it opened.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void noEventShowsNoRecordFound() {
		// Nothing was inserted, so the list is empty and shows its no-record message.
		EventListActivity screen = launch(EventListActivity.class, null);

		assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoRecordFound).getVisibility());
	}

	@Test
	public void searchFiltersByNameShortcodeLocationAndCategory() {
		EventListActivity screen = firstLaunch();
		EditText search = screen.findViewById(R.id.editTextSearch);

		// Plain mode matches this term against the event name.
		search.setText("fest");
		assertEquals(List.of("Food Fest"), names(screen));
		// The term matches the TechExpo event's shortcode.
		search.setText("tex27");
		assertEquals(List.of("TechExpo 2027"), names(screen));

		screen.findViewById(R.id.ivAdvanceSearch).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Picking the location option in the advanced dialog makes the next search match cities.
		dialog.findViewById(R.id.tvSearchByLocation).performClick();
		search.setText("delhi");
		assertEquals(List.of("Music Summit"), names(screen));

		screen.findViewById(R.id.ibCancelAdvanceSearch).performClick();
		// After the mode is cancelled, "delhi " with a trailing space matches nothing, so the list
		// falls back to its no-record message.
		search.setText("delhi ");
		assertEquals(List.of(), names(screen));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoRecordFound).getVisibility());

		screen.findViewById(R.id.ivAdvanceSearch).performClick();
		// The category option makes "techno" match the TechExpo event's category.
		ShadowDialog.getLatestDialog().findViewById(R.id.tvSearchByCategory).performClick();
		search.setText("techno");
		assertEquals(List.of("TechExpo 2027"), names(screen));

		screen.findViewById(R.id.AdvanceSearch).performClick();
		// The advance search button only shows a toast.
		assertEquals("Coming Soon..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bookmarkedEventsComeFirstUnderTheirHeader() {
		EventListActivity screen = firstLaunch();
		ListView list = screen.findViewById(R.id.ShowEventList);

		// The checkbox stores "true" for the event, and the list reorders at once.
		rowWith(list, "Music Summit").findViewById(R.id.cbBookmark).performClick();

		assertEquals("true", base().getAllEventListData("", "").get(0).getEventisMarked());
		assertEquals("Music Summit", names(screen).get(0));
		// The first bookmarked row carries the "Bookmarked Events" heading before its name, and
		// the first unbookmarked row carries "Other Events".
		assertEquals(List.of("Bookmarked Events", "Music Summit"), texts(row(list, 0)).subList(0, 2));
		assertEquals("Other Events", texts(row(list, 1)).get(0));

		rowWith(list, "Music Summit").findViewById(R.id.cbBookmark).performClick();
		// A second tap clears the mark; the uppercase term still finds the event, since search
		// ignores case.
		assertEquals("false", base().getAllEventListData("MUSIC", "").get(0).getEventisMarked());
	}

	@Test
	public void scanFillsTheSearchBoxAndFilters() {
		EventListActivity screen = firstLaunch();
		// The scan button asks for a scanner result; scan answers it with the given text.
		screen.findViewById(R.id.Scan).performClick();

		scan(screen, "MUSIC");

		assertEquals("MUSIC", ((EditText) screen.findViewById(R.id.editTextSearch)).getText().toString());
		// The scanned text is placed in the search box, which filters the list just as typing
		// does.
		assertEquals(List.of("Music Summit"), names(screen));
	}
}
