/*
 * Shows one gallery picture full-screen in a zoomable view, using the serialized gallery entry
 * passed in the launching intent. onCreate runs its setup steps in a fixed order: views must be
 * looked up and themed before setDataToUI fills the header and starts the download. The download
 * runs on the LoadImage background task. It reads the image size first, picks a power-of-two
 * subsample from the screen size, then decodes and rescales to screen height. The progress dialog
 * and the screen dimensions are fields shared between the activity and that task.
 */
package app.ELRERIX;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ELRERIX.SetGet.EventGallery;
import app.ELRERIX.Utility.AppData;
import app.ELRERIX.connection.CheckNetwork;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import matrixnmedia.android.library.imagezoom.ImageViewTouch;
import matrixnmedia.android.library.imagezoom.ImageViewTouchBase;

public class GalleryDetailsActivity extends Activity implements View.OnClickListener {

	Context context;
	/**
	 * Created in LoadImage.onPreExecute and dismissed in onPostExecute, so it exists only while a
	 * download is running.
	 */
	ProgressDialog pDialog;
	LinearLayout llHeader, llGalleryDetailsParent;
	ImageView ivBack;
	TextView tvHeader;
	Typeface fontstyle;
	ImageViewTouch ivGalImgLarge;

	EventGallery galleryobj;
	/**
	 * Filled in setDataToUI before the task starts; doInBackground reads them as the target size
	 * for subsampling and scaling.
	 */
	int screenWidth, screenHeight;
	DisplayMetrics dm = new DisplayMetrics();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallerydetails);
		initializeDB();
		initializeUI();
		onclickUI();
		setDataToUI();

	}

	private void initializeDB() {
		context = this;
	}

	private void initializeUI() {
		llHeader = (LinearLayout) findViewById(R.id.llHeader);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvHeader = (TextView) findViewById(R.id.tvHeader);

		ivGalImgLarge = (ImageViewTouch) findViewById(R.id.ivGalImgLarge);
		llGalleryDetailsParent = (LinearLayout) findViewById(R.id.llGalleryDetailsParent);

		ivGalImgLarge.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);

		// Apply font
		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");
		tvHeader.setTypeface(fontstyle);

		// Apply event color css

		llGalleryDetailsParent.setBackgroundColor(Color
				.parseColor(AppData.bodybackcolor));
		llHeader.setBackgroundColor(Color
				.parseColor(AppData.headerbackcolor));
		tvHeader.setTextColor(Color.parseColor(AppData.headertextcolor));
	}

	private void onclickUI() {

		ivBack.setOnClickListener(this);

	}

	private void setDataToUI() {
		// The extra is written under the same key by GalleryListActivity's row click; setDataToUI
		// dereferences it without a null check.
		galleryobj = (EventGallery) getIntent().getSerializableExtra(
				"GALLERYOBJ");

		tvHeader.setText(galleryobj.getimgTitle());

		tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppData.headertextsize);

		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		CheckNetwork cd = new CheckNetwork(context);
		// With no connection no task is started and the zoom view is left without an image.
		if (cd.isConnectingToInternet()) {
			new LoadImage().execute(galleryobj.getImgSrc());
		} else {
			Toast.makeText(context, "Check your internet connection",
					Toast.LENGTH_LONG).show();
		}

	}

	private class LoadImage extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Loading...");
			pDialog.setTitle("");
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();

		}

		@Override
		protected Bitmap doInBackground(String... args) {
			Bitmap bitmap = null;
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// This first pass fills only options.outWidth and outHeight and allocates no
				// pixels, so an oversized picture can be measured cheaply.
				options.inJustDecodeBounds = true;
				try (InputStream in = new URL(args[0]).openConnection().getInputStream()) {
					BitmapFactory.decodeStream(in, null, options);
				}

				// For example, an 8000x6000 picture on a 1080x1920 screen gives 2, so the decode
				// is 4000x3000.
				options.inSampleSize = calculateInSampleSize(
						options, screenWidth, screenHeight);
				options.inJustDecodeBounds = false;
				// RGB_565 stores two bytes per pixel and no alpha, half the memory of the default
				// ARGB_8888; dithering softens its banding.
				options.inPreferredConfig = Bitmap.Config.RGB_565; 
				options.inDither = true; 

				Bitmap decodeStream;
				// The first stream has already been read, so the URL is opened a second time for
				// the real decode.
				try (InputStream in = new URL(args[0]).openConnection().getInputStream()) {
					decodeStream = BitmapFactory.decodeStream(in, null, options);
				}

				if (decodeStream != null) {
					// Height is forced to the screen height and width keeps the aspect ratio: a
					// 2000x3000 decode on a 1920-high screen becomes 1280x1920.
					bitmap = Bitmap.createScaledBitmap(decodeStream, 
							(decodeStream.getWidth()*screenHeight)/decodeStream.getHeight(), screenHeight, true);
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			// A null result still goes to setLargeImage, which clears whatever the view showed.
			if (result == null) {
				Toast.makeText(context, "The picture could not be loaded",
						Toast.LENGTH_LONG).show();
			}
			setLargeImage(result);

		}
	}

	public void setLargeImage(Bitmap result) {

		ivGalImgLarge.setImageBitmap(result);
	}

	/**
	 * Doubles the factor while half of each dimension, divided by the factor, is still above the
	 * request on both axes, so the decoded image never ends up smaller than requested. For
	 * example, with a 3000-high by 4000-wide picture and a 1920x1080 request, 1500 is not above
	 * 1920, so the result stays 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {

		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;

		default:
			break;
		}

	}

}
