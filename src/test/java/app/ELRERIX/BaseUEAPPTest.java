/*
 * Checks the query rules in BaseUEAPP against a database that starts empty in each test: how event
 * search matches and orders, how exhibitors sort, filter and keep bookmarks per event, that
 * contacts are not duplicated, what deleting one event's data leaves, and the downloaded flag.
 * Several reads take their event from AppData.event_id rather than a parameter, so each test sets
 * that field before reading.
 */
package app.ELRERIX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.ELRERIX.SetGet.EventListInfo;
import app.ELRERIX.SetGet.ExhibitorList;
import app.ELRERIX.Utility.AppData;
import app.ELRERIX.database.BaseUEAPP;

/** The stored-data rules the jobs rest on. */
public class BaseUEAPPTest extends AppHarness {

	/**
	 * Fills only the columns the searches use; both dates are the start date, and the other
	 * columns are empty text or fixed numbers.
	 */
	private static void event(BaseUEAPP base, int id, String name, String code, String city,
			String category, String start) {
		base.Insrt_eventlist(id, "", name, "", code, start, start, city, "", category, 1, 1, "", 0);
	}

	private static List<Integer> ids(List<EventListInfo> events) {
		List<Integer> ids = new ArrayList<>();
		for (EventListInfo event : events) {
			ids.add(event.getEventId());
		}
		return ids;
	}

	private static List<String> names(List<ExhibitorList> exhibitors) {
		List<String> names = new ArrayList<>();
		for (ExhibitorList exhibitor : exhibitors) {
			names.add(exhibitor.getExName());
		}
		return names;
	}

	/**
	 * Each event matches exactly one term through a different column, so each assertion shows
	 * which column a mode searches.
	 */
	@Test
	public void eventSearchMatchesNameOrShortcodeCityOrCategoryAndPutsBookmarksFirst() {
		BaseUEAPP base = base();
		event(base, 1, "Robot Week", "RBW", "Pune", "Technology", "2027-03-01");
		event(base, 2, "Tea Fair", "TEA", "Kolkata", "Food", "2027-01-01");
		event(base, 3, "Jazz Night", "JZZ", "Mumbai", "Music", "2027-02-01");

		// An empty term with no mode matches every event.
		assertEquals(3, base.getAllEventListData("", "").size());
		assertEquals(List.of(1), ids(base.getAllEventListData("robot", "")));
		// The term matches only a shortcode here, and "jzz" finds "JZZ", so shortcode matching
		// ignores case.
		assertEquals(List.of(3), ids(base.getAllEventListData("jzz", "")));
		assertEquals(List.of(2), ids(base.getAllEventListData("kolk", "Location")));
		// In Location mode the category is not searched, so "food" finds nothing even though one
		// event's category is Food.
		assertEquals(List.of(), ids(base.getAllEventListData("food", "Location")));
		// The mode name "category" is lowercase here, and the assertion shows it still selects
		// category search.
		assertEquals(List.of(3), ids(base.getAllEventListData("mus", "category")));

		base.Insrt_bookmarkstatus(3, "true");
		// Marked "true", the event sorts ahead of both unmarked events.
		assertEquals(3, base.getAllEventListData("", "").get(0).getEventId());
		// An event never bookmarked reads back "false" from the column default.
		assertEquals("false", base.getAllEventListData("tea", "").get(0).getEventisMarked());
	}

	@Test
	public void exhibitorsSortByNameOrBoothAndBookmarksFilterPerEvent() {
		BaseUEAPP base = base();
		// Names and booths mix upper and lower case so the sorts show whether case is ignored.
		String[][] rows = { { "1", "bright", "b2" }, { "2", "Acme", "C3" }, { "3", "apex", "a1" } };
		for (String[] row : rows) {
			base.Insrt_eventexhibitor(5, "Exhibitors", Integer.parseInt(row[0]), "", row[1], row[2],
					"", "", "", "", "", "", "", "", "");
		}
		// Event 6 has an exhibitor whose booth would sort first and whose id equals Acme's, so a
		// leak across events would show in both the booth order and the bookmark checks.
		base.Insrt_eventexhibitor(6, "Exhibitors", 2, "", "Other Event", "A0", "", "", "", "", "",
				"", "", "", "");
		AppData.event_id = 5;

		// Case-insensitive order: Acme before apex before bright, where a plain code-point order
		// would put bright ahead of apex.
		assertEquals(List.of("Acme", "apex", "bright"), names(base.getExhibitorList("", "atoz")));
		assertEquals(List.of("apex", "bright", "Acme"), names(base.getExhibitorList("", "booth")));
		// A fresh String with the same text gives the same order, so the sort key is compared by
		// content.
		assertEquals(List.of("apex", "bright", "Acme"), names(base.getExhibitorList("", new String("booth"))));
		// The term "PEX" finds "apex", so the name search ignores case and matches inside the
		// name.
		assertEquals(List.of("apex"), names(base.getExhibitorList("PEX", "booth")));
		assertEquals(List.of(), names(base.getExhibitorList("", "bookmark")));

		// Exhibitor 2 is stored with state 2, yet it appears in the bookmark filter and
		// getBookmark reads it back as 1.
		base.setExhibitorBookmark(2, 2);
		base.setExhibitorBookmark(1, 1);
		assertEquals(List.of("Acme", "bright"), names(base.getExhibitorList("", "bookmark")));
		assertEquals(1, base.getBookmark(2));
		// State 0 takes the exhibitor out of the bookmark filter.
		base.setExhibitorBookmark(1, 0);
		assertEquals(List.of("Acme"), names(base.getExhibitorList("", "bookmark")));
		AppData.event_id = 6;
		// The same exhibitor id under event 6 keeps its own unbookmarked state.
		assertEquals(0, base.getBookmark(2));
	}

	@Test
	public void aContactIsSavedOncePerEvent() {
		BaseUEAPP base = base();
		AppData.event_id = 5;
		assertTrue(base.Insert_contact(9, 5, "Ravi", "", "", "", "1", "2", "r@example.org"));
		assertFalse(base.Insert_contact(9, 5, "Ravi", "", "", "", "1", "2", "r@example.org"));
		AppData.event_id = 6;
		assertTrue(base.Insert_contact(9, 6, "Ravi", "", "", "", "1", "2", "r@example.org"));
		// Only event 6's contact is counted, because getContacts reads the event in
		// AppData.event_id.
		assertEquals(1, base.getContacts().size());
	}

	@Test
	public void deletingAnEventsDataKeepsOtherEventsListAndContacts() {
		BaseUEAPP base = base();
		// Gives both events one row in each per-event table and one contact.
		for (int id : new int[] { 5, 6 }) {
			event(base, id, "Event " + id, "E" + id, "", "", "2027-01-01");
			base.Insrt_eventcss(id, "", "", "", "", "", "", "", "", "", "", "", "", "", 0, "", "");
			base.Insrt_eventmenu(id, "", "About", "text", 1, "", 0, 1);
			base.Insrt_eventinfo(id, 1, "About", "");
			base.Insrt_eventexhibitor(id, "", 1, "", "Acme", "", "", "", "", "", "", "", "", "", "");
			base.Insert_eventgallery(id, 1, "", "", "", "", 0);
			AppData.event_id = id;
			base.Insert_contact(1, id, "Ravi", "", "", "", "", "", "");
		}

		base.Delete_Event_Specific_TableData(5);

		AppData.event_id = 5;
		// Each of the five reads would return one row for event 5 if any table still held its
		// data, so a sum of 0 means all of them were cleared.
		assertEquals(0, base.getEventCssDetails().size() + base.getEventHomeList().size()
				+ base.getInfopgDetails(1).size() + base.getExhibitorList("", "atoz").size()
				+ base.getImageList().size());
		// The contact survives the delete.
		assertEquals(1, base.getContacts().size());
		// Both events stay in the event list.
		assertEquals(2, base.getAllEventListData("", "").size());
		AppData.event_id = 6;
		// Event 6 still has exactly one row from each of the five reads.
		assertEquals(5, base.getEventCssDetails().size() + base.getEventHomeList().size()
				+ base.getInfopgDetails(1).size() + base.getExhibitorList("", "atoz").size()
				+ base.getImageList().size());
	}

	@Test
	public void anEventIsDownloadedOnlyOnceMarked() {
		// An event with no master row counts as not downloaded, and marking event 5 leaves event 6
		// at 0.
		BaseUEAPP base = base();
		assertEquals(0, base.isEventDownloaded(5));
		base.Insert_eventmaster(5, 1);
		assertEquals(1, base.isEventDownloaded(5));
		assertEquals(0, base.isEventDownloaded(6));
	}
}
