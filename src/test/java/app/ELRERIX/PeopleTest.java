/*
 * Checks the logged-in user's QR screen: the shown image must decode to the user's auth key, and
 * tapping it toggles the scan area. Scans of other people's codes are fed through the scanner and
 * must save each person once as a contact, with a toast for every outcome. The contact list shows
 * the saved people with their details.
 */
package app.ELRERIX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ELRERIX.Utility.AppData;

/** Jobs 15 and 16: the user's QR code, scanning people into contacts, and the contact list. */
public class PeopleTest extends AppHarness {

	/** Logs Asha in through the login screen, then opens the home grid's My QR. */
	private static QRActivity myQr() {
		EventHomeActivity home = techExpoHome();
		LoginActivity login = (LoginActivity) tap(home, R.id.ShowGrid, "Login");
		((EditText) login.findViewById(R.id.etUserId)).setText("asha");
		((EditText) login.findViewById(R.id.etPassword)).setText("asha123");
		login.findViewById(R.id.btEventLogin).performClick();
		// Once Asha is logged in, the screen that login leads to is expected to offer My QR in its
		// grid.
		return (QRActivity) tap(follow(login), R.id.ShowGrid, "My QR");
	}

	private static String scanned(QRActivity qr, String text) {
		// Counting toasts before the scan lets the wait notice a new toast, even one whose text
		// matches the last.
		int toasts = ShadowToast.shownToastCount();
		qr.findViewById(R.id.btScanQr).performClick();
		scan(qr, text);
		waitFor("the reply", () -> ShadowToast.shownToastCount() > toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void myQrShowsTheUsersAuthKeyAndTogglesTheScanArea() throws Exception {
		QRActivity qr = myQr();
		ImageView code = qr.findViewById(R.id.ivMyQr);
		waitFor("the QR image", () -> code.getDrawable() != null);

		// The shown bitmap's pixels are read and decoded with ZXing, so the test checks what the
		// image encodes and not just that an image exists.
		Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		assertEquals("AUTH-ASHA-7731", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());

		// Each tap on the code toggles the scan area: the first hides it, the second shows it
		// again.
		code.performClick();
		assertEquals(View.GONE, qr.findViewById(R.id.llScanLayout).getVisibility());
		code.performClick();
		assertEquals(View.VISIBLE, qr.findViewById(R.id.llScanLayout).getVisibility());
	}

	@Test
	public void scannedPeopleAreSavedOnceAsContacts() {
		QRActivity qr = myQr();

		// The second scan of the same key finds the person already saved and adds nothing.
		assertEquals("\"Meera Iyer\" has been saved to \"My Contact\"", scanned(qr, "AUTH-MEERA-2208"));
		assertEquals("\"Meera Iyer\" has been already saved in \"My Contact\"",
				scanned(qr, "AUTH-MEERA-2208"));
		// An unknown key makes the server answer with status false, which the app reports as an
		// invalid QR.
		assertEquals("Invalid QR", scanned(qr, "AUTH-NOBODY"));
		// An empty scan text is turned down with its own message.
		assertEquals("You have scanned wrong QR Code", scanned(qr, ""));
		goOffline();
		assertEquals("Internet required to get contat details", scanned(qr, "AUTH-VIKRAM-4410"));
		// Of all five scans, only the first saved a contact.
		assertEquals(1, base().getContacts().size());
	}

	@Test
	public void contactsListTheSavedPeople() {
		EventHomeActivity home = techExpoHome();
		// The contact is written straight into the database under the current event, so no scan is
		// needed.
		base().Insert_contact(3, AppData.event_id, "Meera Iyer", "Designer", "Draws the posters.",
				"", "98200 44444", "98200 55555", "meera@example.org");

		EventContactActivity contacts = (EventContactActivity) tap(home, R.id.ShowGrid, "My Contacts");

		assertEquals(List.of("My Contacts"), texts(contacts.findViewById(R.id.llHeader)));
		// The row shows both phone numbers joined by "/".
		List<String> row = texts(AppHarness.row((ListView) contacts.findViewById(R.id.llContactList), 0));
		assertTrue(row.containsAll(List.of("Meera Iyer", "Designer", "meera@example.org",
				"98200 44444/98200 55555")));
	}
}
