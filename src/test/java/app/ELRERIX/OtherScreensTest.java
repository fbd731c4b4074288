/*
 * Opens the session and delegate screens and checks that each shows its header in a font other
 * than the default one.
 */
package app.ELRERIX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;

/** Job 17: the session and delegate screens open with their header and fonts. */
public class OtherScreensTest extends AppHarness {

	/**
	 * Launches the screen with no intent extras, so only the header and its typeface are checked.
	 */
	private static void opensWithHeader(Class<? extends Activity> type, String header) {
		TextView title = launch(type, null).findViewById(R.id.tvHeader);
		assertEquals(header, title.getText().toString());
		assertNotEquals(Typeface.DEFAULT, title.getTypeface());
	}

	@Test
	public void sessionAndDelegateScreensOpen() {
		// Only the session list is reached through the home grid; the other screens are launched
		// directly below.
		assertEquals(SessionListActivity.class, tap(techExpoHome(), R.id.ShowGrid, "Sessions").getClass());
		opensWithHeader(SessionListActivity.class, "Sessions");
		opensWithHeader(SessionDetailsActivity.class, "Session");
		opensWithHeader(DelegateListActivity.class, "Delegates");
		opensWithHeader(DelegateDetailsActivity.class, "Delegate");
	}
}
