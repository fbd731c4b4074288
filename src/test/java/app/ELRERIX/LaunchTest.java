/*
 * Checks the launcher splash screen in three cases: a first run online, a first run offline, and a
 * later run where events are already stored. Only the later run moves on, and it does so on a
 * three-second timer.
 */
package app.ELRERIX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Job 1: the launcher's first run, online and offline, and any later run. */
public class LaunchTest extends AppHarness {

	@Test
	public void firstRunOnlineStoresEventsSavesSplashImagesAndListsThem() {
		EventListActivity list = firstLaunch();

		// Passing empty filters returns every stored event, which is the three that the server
		// lists.
		assertEquals(3, base().getAllEventListData("", "").size());
		assertTrue(texts(list.findViewById(R.id.ShowEventList))
				.containsAll(List.of("TechExpo 2027", "Food Fest", "Music Summit")));
	}

	@Test
	public void firstRunOfflineToastsAndStays() {
		goOffline();
		SplashScreenActivity splash = launch(SplashScreenActivity.class, null);

		assertEquals("Check Internet!", ShadowToast.getTextOfLatestToast());
		// Even after five seconds of looper time the offline first run starts no other screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void laterRunOpensTheEventListAfterThreeSeconds() {
		// A stored event is what makes this a later run.
		base().Insrt_eventlist(7, "", "Stored", "", "ST", "2027-01-01", "2027-01-02", "Goa", "",
				"Art", 1, 0, "", 0);
		SplashScreenActivity splash = launch(SplashScreenActivity.class, null);

		// At 2900 ms nothing has started yet, and 100 ms more reaches the three-second mark at
		// which the list opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(EventListActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
