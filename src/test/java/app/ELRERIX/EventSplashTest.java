/*
 * Opens events from the event list and checks what the splash screen does in each case. On success
 * it stores the event's home data and images, and on failure it shows a toast and marks nothing
 * downloaded. The login section's three branches are checked separately: login optional, login
 * required and login disabled. One test stops AsyncTask execution and runs the queued tasks one at
 * a time, which shows that the event counts as downloaded only after its last image task ends.
 */
package app.ELRERIX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ELRERIX.Utility.AppData;
import app.ELRERIX.Utility.Downloadimages;

/** Job 6: opening an event, its download and the login section's branches. */
public class EventSplashTest extends AppHarness {

	/**
	 * Returns the visibility of the view with this id, which these tests compare with View.GONE,
	 * VISIBLE or INVISIBLE.
	 */
	private static int visibility(EventSplashActivity splash, int id) {
		return splash.findViewById(id).getVisibility();
	}

	@Test
	public void openingAnEventStoresItsHomeDataAndImagesThenShowsLogin() {
		EventSplashActivity splash = openEvent("TechExpo 2027");

		// Every figure below is what the server's data gives TechExpo. For example, submenu entry
		// 3 has the two entries, Venue and Photos, that EventPagesTest lists.
		assertEquals(101, AppData.event_id);
		assertNotNull(((ImageView) splash.findViewById(R.id.ivEventSplashImage)).getDrawable());
		assertEquals(1, base().isEventDownloaded(101));
		assertEquals(9, base().getEventHomeList().size());
		assertEquals(2, base().getSubMenuList(3).size());
		assertEquals("About TechExpo", base().getInfopgDetails(1).get(0).get("PAGETITLE"));
		assertEquals("Venue", base().getInfopgDetails(31).get(0).get("PAGETITLE"));
		assertEquals(5, base().getExhibitorList("", "atoz").size());
		assertEquals(2, base().getImageList().size());
		assertEquals(1, base().getSubMenuImageList().size());
		assertEquals("#2E75B6", base().getEventCssDetails().get(0).getcolor_bg_2());
		File cache = splash.getExternalCacheDir();
		// Downloaded images are written under the external cache dir, and a non-zero length shows
		// that the bytes really arrived.
		assertTrue(new File(cache, "UEApp/EVENTBANNER/banner_top_tech.png").length() > 0);
		assertTrue(new File(cache, "UEApp/EVENTMENU/menu_qr.png").length() > 0);
		// The download counter must be back at 0 once every image has been reported.
		assertEquals(0, Downloadimages.imageDownloaded);
		assertEquals(View.GONE, visibility(splash, R.id.llDownloadSection));
	}

	@Test
	public void offlineEventToastsAndDownloadsNothing() {
		EventListActivity list = firstLaunch();
		// Offline is set after the list loads, so only the event's own download meets the missing
		// connection.
		goOffline();
		EventSplashActivity splash = (EventSplashActivity) tap(list, R.id.ShowEventList, "Food Fest");

		assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, visibility(splash, R.id.llLoginSection));
		assertEquals(0, base().isEventDownloaded(102));
	}

	@Test
	public void anEventTheServerNoLongerServesToastsAndStaysNotDownloaded() {
		firstLaunch();
		// Event 104 exists only in the local table. The server finds no such event, so
		// eventhome/104 gets a 404 and the app must treat the download as failed.
		base().Insrt_eventlist(104, "", "Old Fair", "", "OLD", "2026-01-01", "2026-01-02", "", "", "",
				3, 1, "", 0);
		EventSplashActivity splash = (EventSplashActivity) tap(launch(EventListActivity.class, null),
				R.id.ShowEventList, "Old Fair");

		// The server's reply comes back asynchronously, so the test waits for the toast instead of
		// reading it at once.
		waitFor("the message", () -> "Could not download the event. Please try again"
				.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, visibility(splash, R.id.llLoginSection));
		assertEquals(0, base().isEventDownloaded(104));
	}

	@Test
	public void completesOnlyOnceEveryQueuedImageReportedBack() throws Exception {
		EventListActivity list = firstLaunch();
		List<Runnable> queued = new ArrayList<>();
		// Each AsyncTask is put in this list instead of running, which lets the test decide when
		// every background step happens.
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		EventSplashActivity splash = (EventSplashActivity) tap(list, R.id.ShowEventList, "TechExpo 2027");
		// The first task is the event download itself; once it has run, eleven more tasks are
		// waiting.
		runInBackground(queued.remove(0));
		assertEquals(11, queued.size());

		// Runs every task but the last. Up to this point the login section stays hidden and the
		// event is not yet marked downloaded.
		while (queued.size() > 1) {
			runInBackground(queued.remove(0));
		}
		assertEquals(View.GONE, visibility(splash, R.id.llLoginSection));
		assertEquals(0, base().isEventDownloaded(101));

		runInBackground(queued.remove(0));
		assertEquals(View.VISIBLE, visibility(splash, R.id.llLoginSection));
		assertEquals(1, base().isEventDownloaded(101));
	}

	/**
	 * Each queued task runs on a real thread, as it would in the background. The test joins that
	 * thread and then idles the main looper so that the results posted back to the UI are handled
	 * before the asserts.
	 */
	private static void runInBackground(Runnable task) throws InterruptedException {
		Thread thread = new Thread(task);
		thread.start();
		thread.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void downloadedEventShowsLoginAtOnceAndItsButtonsOpenLoginOrHome() {
		EventSplashActivity first = openEvent("TechExpo 2027");
		// Relaunching with a copy of the first intent opens the same event, which is now stored as
		// downloaded, so no new download starts.
		Intent again = new Intent(first.getIntent());

		EventSplashActivity splash = launch(EventSplashActivity.class, again);
		assertEquals(View.VISIBLE, visibility(splash, R.id.llLoginSection));

		splash.findViewById(R.id.btLogin).performClick();
		assertEquals(LoginActivity.class, follow(splash).getClass());
		splash.findViewById(R.id.tvSkipNow).performClick();
		assertEquals(EventHomeActivity.class, follow(splash).getClass());
	}

	@Test
	public void loginNotRequiredOpensHomeWhenTheTimerEnds() {
		EventSplashActivity splash = openEvent("TechExpo 2027");

		// TechExpo makes login optional, so the skip path is also taken by a timer that opens the
		// home screen.
		assertEquals(EventHomeActivity.class.getName(),
				next(splash, 6000).getComponent().getClassName());
	}

	@Test
	public void loginRequiredHidesSkipAndStartsNoTimer() throws Exception {
		// Music Summit requires login, so the skip link is hidden and no timer is expected to
		// start another screen.
		EventSplashActivity splash = openEvent("Music Summit");

		assertEquals(View.INVISIBLE, visibility(splash, R.id.tvSkipNow));
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void loginDisabledHidesTheButtonAndTheTimerOpensHome() {
		// Food Fest disables login, so the button is hidden and only the timer leads on to the
		// home screen.
		EventSplashActivity splash = openEvent("Food Fest");

		assertEquals(View.INVISIBLE, visibility(splash, R.id.btLogin));
		assertEquals(EventHomeActivity.class.getName(),
				next(splash, 5000).getComponent().getClassName());
	}
}
