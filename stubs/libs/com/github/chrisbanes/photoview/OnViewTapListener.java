/*
 * Stand-in for PhotoView's OnViewTapListener (com.github.chrisbanes:PhotoView 2.x, not served here).
 * Called by PhotoView on every single tap, in view coordinates, before the photo/outside listeners.
 */
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
