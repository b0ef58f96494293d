/*
 * Renders a ScrollView's full content, including the part scrolled out of view, into an ARGB_8888
 * bitmap.
 */
package com.beltenor.utils.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ScrollView;

/**
 * 类描述：截图
 */
public class ScreenShotUtil {
    /**
     * 截取scrollview的屏幕
     **/
    public static Bitmap getScrollViewScreenBitmap(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        // The height is the sum of the child heights, so for a single child that is 2400 px tall
        // inside a 1200 px view, the bitmap is 2400 px tall.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // A view that has not been laid out gives a width or height of 0, and createBitmap then
        // throws IllegalArgumentException.
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = scrollView.getBackground();
        // Only a solid colour background is painted first; other background kinds leave
        // transparent pixels beneath the content.
        if (drawable instanceof ColorDrawable) {
            ColorDrawable color = (ColorDrawable) drawable;
            canvas.drawColor(color.getColor());
        }
        scrollView.draw(canvas);
        return bitmap;
    }
}
