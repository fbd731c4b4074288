package app.ELRERIX;

import android.app.Activity;
import org.junit.Test;

/**
 * The start command (not a test): runs the app in its host, Robolectric, against the event server
 * stand-in. It launches SplashScreenActivity, starts each activity the app asks for, and prints
 * each screen it reaches with the texts it shows, until the app opens no further screen.
 */
public class AppStart extends AppHarness {

	@Test
	public void start() {
		Activity screen = launch(SplashScreenActivity.class, null);
		while (screen != null) {
			System.out.println("== " + screen.getClass().getSimpleName());
			for (String text : texts(screen.getWindow().getDecorView())) {
				System.out.println("   " + text);
			}
			Activity from = screen;
			try {
				screen = start(next(from, 8000));
			} catch (AssertionError noneStarted) {
				screen = null;
			}
		}
	}
}
