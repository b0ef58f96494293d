/*
 * Keeps a corner radius and a fill colour, and builds a new GradientDrawable from both on every
 * change, so the background always shows the latest pair. By default the radius is 10 dp and the
 * fill is black at alpha 204 of 255, about 80% opaque.
 */
package com.beltenor.view.loadingview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Rounded, filled box behind the HUD's spinner and labels (kprogresshud_hud).
 */
public class BackgroundLayout extends LinearLayout {

    private float mCornerRadius;
    private int mBackgroundColor;

    public BackgroundLayout(Context context) {
        this(context, null);
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is stored in pixels; for example, density 3 gives 30 px.
        mCornerRadius = 10 * context.getResources().getDisplayMetrics().density;
        mBackgroundColor = Color.argb(204, 0, 0, 0);
        updateBackground();
    }

    private void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(mBackgroundColor);
        drawable.setCornerRadius(mCornerRadius);
        setBackground(drawable);
    }

    /** Radius in dp. */
    public void setCornerRadius(float radius) {
        // Takes dp and converts it the same way as the constructor, so 8 at density 2.5 becomes 20
        // px.
        mCornerRadius = radius * getResources().getDisplayMetrics().density;
        updateBackground();
    }

    public void setBaseColor(int color) {
        mBackgroundColor = color;
        updateBackground();
    }
}
