/*
 * Stand-in for PhotoView's OnOutsidePhotoTapListener (com.github.chrisbanes:PhotoView 2.x, not served here).
 * Called by PhotoView on a single tap that lands on the view but beside the shown photo.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
