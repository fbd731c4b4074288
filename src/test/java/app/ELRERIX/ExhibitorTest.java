/*
 * Checks the exhibitor list with its A to Z, booth and bookmarked tabs, its search box and the
 * letter headers, then the details screen. The helpers build rows straight from the list's adapter
 * and read the name from each row. A row's own click opens the details. On the details screen,
 * call and mail go through a confirm dialog while the web link opens at once. Bookmarks are
 * checked both on screen and in the database.
 */
package app.ELRERIX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.ELRERIX.Adapters.ExhibitorListAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Jobs 12 and 13: the exhibitor list with its tabs and search, and an exhibitor's details. */
public class ExhibitorTest extends AppHarness {

	/**
	 * Opens the exhibitor list from the TechExpo home grid. The list starts on its A to Z tab.
	 */
	private static ExhibitorListActivity exhibitors() {
		return (ExhibitorListActivity) tap(techExpoHome(), R.id.ShowGrid, "Exhibitors");
	}

	/**
	 * The sticky-header list view gives back its ExhibitorListAdapter, which lets rows and headers
	 * be built directly.
	 */
	private static ExhibitorListAdapter adapter(ExhibitorListActivity screen) {
		return (ExhibitorListAdapter) ((StickyListHeadersListView) screen
				.findViewById(R.id.lvExhibitorList)).getAdapter();
	}

	/**
	 * Passing null as the convert view makes the adapter inflate a fresh row, so each call yields
	 * a separate view whose listeners are live.
	 */
	private static View row(ExhibitorListActivity screen, int position) {
		return adapter(screen).getView(position, null, screen.findViewById(R.id.lvExhibitorList));
	}

	/**
	 * Reads the exhibitor name from every row the adapter holds, in adapter order.
	 */
	private static List<String> names(ExhibitorListActivity screen) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < adapter(screen).getCount(); i++) {
			names.add(((TextView) row(screen, i).findViewById(R.id.tvExhbtrname)).getText().toString());
		}
		return names;
	}

	/**
	 * Turns the texts in a header view into a string such as "[A]", or "[]" when the header shows
	 * no text.
	 */
	private static String header(ExhibitorListActivity screen, int position) {
		return texts(adapter(screen).getHeaderView(position, null,
				screen.findViewById(R.id.lvExhibitorList))).toString();
	}

	@Test
	public void listSortsByNameOrBoothWithLetterHeadersAndSearches() {
		ExhibitorListActivity screen = exhibitors();
		assertEquals("Exhibitors", ((TextView) screen.findViewById(R.id.tvHeader)).getText().toString());
		assertEquals(List.of("Acme Robotics", "Apex Cloud", "Bright Labs", "Cobalt Systems",
				"Delta Devices"), names(screen));
		// Position 1 (Apex Cloud) still falls under A, and position 2 (Bright Labs) starts the B
		// header.
		assertEquals("[A]", header(screen, 1));
		assertEquals("[B]", header(screen, 2));

		// Booth order differs from name order, so this list shows that the tab re-sorts the list.
		screen.findViewById(R.id.tvBooth).performClick();
		assertEquals(List.of("Apex Cloud", "Cobalt Systems", "Delta Devices", "Acme Robotics",
				"Bright Labs"), names(screen));
		// Booth order shows no letter headers, so the header view carries no text.
		assertEquals("[]", header(screen, 0));

		View search = screen.findViewById(R.id.llExhibitorSearch);
		assertEquals(View.GONE, search.getVisibility());
		screen.findViewById(R.id.ivSearch).performClick();
		assertEquals(View.VISIBLE, search.getVisibility());
		((EditText) screen.findViewById(R.id.etExhibitorSearch)).setText("labs");
		// The filter runs as the text changes and matches without regard to case: "labs" finds
		// "Bright Labs".
		assertEquals(List.of("Bright Labs"), names(screen));
		((EditText) screen.findViewById(R.id.etExhibitorSearch)).setText("zzz");
		// A search with no match shows this message instead of rows.
		assertEquals("No Exhibitor found",
				((TextView) screen.findViewById(R.id.tvNoExhibitorFound)).getText().toString());
		// Closing the search also clears the filter, so all five exhibitors return.
		screen.findViewById(R.id.ivSearch).performClick();
		assertEquals(View.GONE, search.getVisibility());
		assertEquals(5, names(screen).size());
	}

	@Test
	public void starredExhibitorsMakeTheBookmarkedTab() {
		ExhibitorListActivity screen = exhibitors();
		// On a fresh install the bookmarked tab is empty and explains why.
		screen.findViewById(R.id.tvBookmarked).performClick();
		assertEquals(List.of(), names(screen));
		assertEquals("You have not bookmarked any exhibitor",
				((TextView) screen.findViewById(R.id.tvNoExhibitorFound)).getText().toString());

		screen.findViewById(R.id.tvAtoZ).performClick();
		// Row 3 in A to Z order is Cobalt Systems, whose bookmark is stored under exhibitor id 4.
		row(screen, 3).findViewById(R.id.cbExhibitorStarBookmark).performClick();
		assertEquals(1, base().getBookmark(4));
		screen.findViewById(R.id.tvBookmarked).performClick();
		assertEquals(List.of("Cobalt Systems"), names(screen));

		// Unstarring in the bookmarked tab removes the row at once and clears the stored bookmark.
		row(screen, 0).findViewById(R.id.cbExhibitorStarBookmark).performClick();
		assertEquals(List.of(), names(screen));
		assertEquals(0, base().getBookmark(4));
	}

	private static ExhibitorDetailsActivity details(ExhibitorListActivity screen, int position) {
		row(screen, position).performClick();
		return (ExhibitorDetailsActivity) follow(screen);
	}

	private static String text(ExhibitorDetailsActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the field, accepts its confirm dialog and idles the main looper, then returns the
	 * intent that was started.
	 */
	private static Intent confirm(ExhibitorDetailsActivity screen, int id) {
		screen.findViewById(id).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void detailsShowTheExhibitorAndCallMailOpenWebAndBookmark() {
		ExhibitorDetailsActivity acme = details(exhibitors(), 0);
		assertEquals("Acme Robotics", text(acme, R.id.tvHeader));
		assertEquals("B-12", text(acme, R.id.tvExhibitorlocation));
		// Two phone numbers are joined by a newline, and the call uses the first.
		assertEquals("020-5550101\n020-5550102", text(acme, R.id.tvExhibitorphone));
		assertEquals("12 Park Road, Pune", text(acme, R.id.tvExhibitoraddress));
		assertEquals("Warehouse robots.", text(acme, R.id.tvExhibitordesc));

		Intent call = confirm(acme, R.id.tvExhibitorphone);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:020-5550101", call.getDataString());
		// The mail action goes through the fax field. It starts a chooser that wraps an email
		// intent addressed to the exhibitor.
		Intent mail = confirm(acme, R.id.tvExhibitorfax);
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("hello@acme.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		acme.findViewById(R.id.tvExhibitorweb).performClick();
		assertEquals("https://acme.example", shadowOf(acme).getNextStartedActivity().getDataString());

		acme.findViewById(R.id.cbBookmark).performClick();
		assertEquals(1, base().getBookmark(1));
	}

	@Test
	public void exhibitorWithoutPhoneOrMailOffersNeither() {
		ExhibitorDetailsActivity bright = details(exhibitors(), 2);
		assertEquals("", text(bright, R.id.tvExhibitorphone));
		assertEquals("", text(bright, R.id.tvExhibitorfax));

		bright.findViewById(R.id.tvExhibitorphone).performClick();
		bright.findViewById(R.id.tvExhibitorfax).performClick();
		// Empty fields open no confirm dialog, so no alert dialog exists at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aSinglePhoneShowsAlone() {
		ExhibitorListActivity screen = exhibitors();
		// Apex Cloud and Cobalt Systems each have one number, and it shows with no newline.
		assertEquals("022-5550200", text(details(screen, 1), R.id.tvExhibitorphone));
		assertEquals("080-5550400", text(details(screen, 3), R.id.tvExhibitorphone));
	}

	@Test
	public void aLinkWithoutSchemeOpensAsHttp() {
		ExhibitorDetailsActivity delta = details(exhibitors(), 4);
		delta.findViewById(R.id.tvExhibitorweb).performClick();
		assertEquals("http://delta.example", shadowOf(delta).getNextStartedActivity().getDataString());
	}
}
