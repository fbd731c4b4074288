/*
 * STAND-IN for the maker's copy of the zoomable image view (ImageViewTouch). It hands on to the
 * served library it copies (it.sephiroth.android.library.imagezoom), which does the zoom.
 */
package matrixnmedia.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
