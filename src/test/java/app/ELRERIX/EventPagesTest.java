/*
 * Drives the TechExpo home grid to an information page, the More submenu and the galleries, and
 * checks each screen's header, list texts and images. Each step uses tap, whose result is the
 * activity that the tapped entry started. Images load asynchronously, so every check on a drawable
 * waits first. Two tests force the failure branches, one with data that is not an image and one
 * offline, and expect a toast and an empty picture.
 */
package app.ELRERIX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ELRERIX.connection.ConnectionURL;

import matrixnmedia.android.library.imagezoom.ImageViewTouch;

/** Jobs 10, 11 and 14: information pages, the submenu and the galleries. */
public class EventPagesTest extends AppHarness {

	/**
	 * Every screen in this file shows its title in tvHeader, so this one helper serves all of
	 * them.
	 */
	private static String header(Activity screen) {
		return ((TextView) screen.findViewById(R.id.tvHeader)).getText().toString();
	}

	@Test
	public void informationPageShowsItsTitleAndHtml() {
		InformationActivity page = (InformationActivity) tap(techExpoHome(), R.id.ShowGrid, "About");

		assertEquals("About TechExpo", header(page));
		// The page body reaches the WebView as data with a base URL, so the shadow's last such
		// call holds the HTML that the test searches.
		assertTrue(shadowOf((WebView) page.findViewById(R.id.wvInformation))
				.getLastLoadDataWithBaseURL().data.contains("Robots, cloud and devices from 40 makers."));
	}

	@Test
	public void submenuListsItsEntriesAndOpensTheirPageAndGallery() {
		MenuListActivity menu = (MenuListActivity) tap(techExpoHome(), R.id.ShowGrid, "More");
		// The submenu holds exactly these two entries in this order. Venue opens a text page and
		// Photos opens a gallery list of its own.
		assertEquals(List.of("Venue", "Photos"), texts(menu.findViewById(R.id.lvMenulist)));

		assertEquals("Venue", header(tap(menu, R.id.lvMenulist, "Venue")));
		GalleryListActivity photos = (GalleryListActivity) tap(menu, R.id.lvMenulist, "Photos");
		assertEquals("Photos", header(photos));
		assertEquals(List.of("Hackathon"), texts(photos.findViewById(R.id.lvGalList)));
	}

	@Test
	public void galleryListsPicturesAndShowsOneZoomable() {
		GalleryListActivity gallery = (GalleryListActivity) tap(techExpoHome(), R.id.ShowGrid, "Gallery");
		ListView list = gallery.findViewById(R.id.lvGalList);
		assertEquals("Gallery", header(gallery));
		assertEquals(List.of("Opening Keynote", "Expo Floor"), texts(list));
		ImageView thumbnail = rowWith(list, "Expo Floor").findViewById(R.id.ivGalIcon);
		// The thumbnail appears only after its background download, so asserting on it at once
		// would see no drawable.
		waitFor("the thumbnail", () -> thumbnail.getDrawable() != null);

		GalleryDetailsActivity picture = (GalleryDetailsActivity) tap(gallery, R.id.lvGalList, "Opening Keynote");
		assertEquals("Opening Keynote", header(picture));
		ImageViewTouch large = picture.findViewById(R.id.ivGalImgLarge);
		waitFor("the picture", () -> large.getDrawable() != null);
		// The full picture is expected to be scaled so that its height equals the screen height in
		// pixels.
		assertEquals(picture.getResources().getDisplayMetrics().heightPixels,
				large.getDrawable().getIntrinsicHeight());
	}

	@Test
	public void aPictureThatIsNoImageToastsAndClosesTheDialog() {
		// With invalid data disallowed, bytes that do not form an image decode to null instead of
		// a placeholder bitmap, and that is what sends the app into its failure branch.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		EventHomeActivity home = techExpoHome();
		// The new gallery entry for event 101 points its picture at a ConnectionURL address rather
		// than at an image file, so the download returns bytes that do not decode.
		base().Insert_eventgallery(101, 9, "Poster", "", ConnectionURL.event_list_screen_url, "Gallery", 0);
		GalleryDetailsActivity picture = (GalleryDetailsActivity) tap(tap(home, R.id.ShowGrid, "Gallery"),
				R.id.lvGalList, "Poster");

		// The progress dialog closes only after the failed decode, so the toast is read after this
		// wait.
		waitFor("the dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("The picture could not be loaded", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ((ImageView) picture.findViewById(R.id.ivGalImgLarge)).getDrawable());
	}

	@Test
	public void galleryPictureOfflineToasts() {
		GalleryListActivity gallery = (GalleryListActivity) tap(techExpoHome(), R.id.ShowGrid, "Gallery");
		// Going offline after the list is built means only the picture download meets the missing
		// connection.
		goOffline();
		GalleryDetailsActivity picture = (GalleryDetailsActivity) tap(gallery, R.id.lvGalList, "Expo Floor");

		assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ((ImageView) picture.findViewById(R.id.ivGalImgLarge)).getDrawable());
	}
}
