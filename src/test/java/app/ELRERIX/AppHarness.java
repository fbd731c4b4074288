package app.ELRERIX;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ELRERIX.Utility.AppData;
import app.ELRERIX.Utility.Downloadimages;
import app.ELRERIX.database.ApplicationConstant;
import app.ELRERIX.database.BaseUEAPP;

import eventserver.EventServer;

/**
 * Plays the host's part for the tests and the start command: the event server stand-in, starting
 * the activities the app asks for, and letting background work and the main looper run. Each run
 * starts as a fresh install: no stored data, nobody logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

	@Before
	public void freshInstall() throws Exception {
		EventServer.start();
		AppData.event_id = 0;
		AppData.bodybackcolor = "#FFFFFF";
		AppData.bodytextcolor = "#000000";
		AppData.headerbackcolor = "#1F4E79";
		AppData.headertextcolor = "#FFFFFF";
		AppData.headertextsize = 18f;
		AppData.userid = "";
		AppData.isLoggedin = false;
		AppData.userqr = "";
		Downloadimages.imageDownloaded = 0;
	}

	/**
	 * First launch online: the splash screen fetches the events and opens the event list; this
	 * waits for the splash images too.
	 */
	public static EventListActivity firstLaunch() {
		EventListActivity list = (EventListActivity) follow(launch(SplashScreenActivity.class, null));
		for (String name : new String[] { "splash_tech.png", "splash_food.png", "splash_music.png" }) {
			File saved = new File(list.getExternalCacheDir(), "UEApp/SPLASH/" + name);
			long size = new File("stubs/eventserver/images/" + name).length();
			waitFor(name, () -> saved.length() == size);
		}
		return list;
	}

	public static BaseUEAPP base() {
		return new BaseUEAPP((ApplicationConstant) RuntimeEnvironment.getApplication());
	}

	/** The first view of that type in the tree under root. */
	public static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Answers a scan request the way the scanner stand-in does when text is typed into it and
	 * its button pressed.
	 */
	public static void scan(Activity screen, String text) {
		ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		Activity scanner = start(request.intent);
		find(scanner.getWindow().getDecorView(), EditText.class).setText(text);
		find(scanner.getWindow().getDecorView(), Button.class).performClick();
		shadowOf(screen).receiveResult(request.intent, shadowOf(scanner).getResultCode(),
				shadowOf(scanner).getResultIntent());
	}

	/** Taps the event's row and waits for its data to be downloaded and the login section. */
	public static EventSplashActivity openEvent(String name) {
		EventSplashActivity splash = (EventSplashActivity) tap(firstLaunch(), R.id.ShowEventList, name);
		waitFor("the login section", () -> splash.findViewById(R.id.llLoginSection)
				.getVisibility() == View.VISIBLE);
		return splash;
	}

	/** The home screen of TechExpo 2027, reached through the skip link. */
	public static EventHomeActivity techExpoHome() {
		EventSplashActivity splash = openEvent("TechExpo 2027");
		splash.findViewById(R.id.tvSkipNow).performClick();
		return (EventHomeActivity) follow(splash);
	}

	/** Taps the row of the list that shows text, then starts the activity that the tap asks for. */
	public static Activity tap(Activity screen, int list, String text) {
		rowWith((AdapterView<?>) screen.findViewById(list), text).performClick();
		return follow(screen);
	}

	public static View rowWith(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			if (texts(row).contains(text)) {
				return row;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().visible().get();
	}

	/** Runs the main looper until condition holds; fails after 20 seconds. */
	public static void waitFor(String what, BooleanSupplier condition) {
		waitFor(what, condition, 20000);
	}

	public static void waitFor(String what, BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static Intent pending;

	/** Waits for the app to start an activity, then starts it as Android would. */
	public static Activity follow(Activity from) {
		return start(next(from, 20000));
	}

	/** The next activity the app asks to start, waiting up to millis for it. */
	public static Intent next(Activity from, long millis) {
		waitFor("an activity to start",
				() -> (pending = shadowOf(from).getNextStartedActivity()) != null, millis);
		return pending;
	}

	/** Starts the activity an intent names, or returns null when the intent names none here. */
	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) {
		if (intent.getComponent() == null) {
			return null;
		}
		try {
			return launch((Class<? extends Activity>) Class.forName(intent.getComponent()
					.getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The device loses its network. */
	public static void goOffline() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	/** The row view an adapter view's adapter makes for position, as the list would show it. */
	public static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The texts a screen shows, list rows included, in the order they stand. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				collect(row((AdapterView<?>) view, i), texts);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
