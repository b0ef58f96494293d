/*
 * Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes:PhotoView 2.x, not served here).
 * Called by PhotoView on a single tap that lands on the shown photo.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /**
     * @param view the PhotoView that was tapped
     * @param x    where the tap fell across the photo, 0 (left edge) to 1 (right edge)
     * @param y    where the tap fell down the photo, 0 (top edge) to 1 (bottom edge)
     */
    void onPhotoTap(ImageView view, float x, float y);
}
