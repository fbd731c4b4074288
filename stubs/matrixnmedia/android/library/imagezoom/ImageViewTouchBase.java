/*
 * STAND-IN for the maker's copy of the zoomable image view's base class. It hands on to the
 * served library it copies (it.sephiroth.android.library.imagezoom), which gives DisplayType and
 * the zoom.
 */
package matrixnmedia.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

public abstract class ImageViewTouchBase
		extends it.sephiroth.android.library.imagezoom.ImageViewTouchBase {

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
