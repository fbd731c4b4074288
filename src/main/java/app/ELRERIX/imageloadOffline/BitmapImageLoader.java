package app.ELRERIX.imageloadOffline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows images that were saved to the device, such as the banners and menu icons under
 * <external cache>/UEApp/. The name says which kind of image the loader is for.
 */
public class BitmapImageLoader {

	Context context;
	String name;

	public BitmapImageLoader(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	/** Shows the image file at path; a missing or unreadable file leaves the view as it is. */
	public void loadBitmap(String path, ImageView imageView) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
