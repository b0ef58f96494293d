/*
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): the ImageView the layouts name
 * for GIFs; the app sets GifDrawables on it itself.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
