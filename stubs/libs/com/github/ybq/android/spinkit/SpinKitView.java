/*
 * Stand-in for SpinKit's SpinKitView (com.github.ybq:Android-SpinKit, not served here): an
 * indeterminate ProgressBar that shows an animated Sprite (by default the FADING_CIRCLE style). It is
 * the root of layout spinkit_view (SpinkitViewBinding). ProgressBar starts and stops the Sprite as the
 * view is shown and hidden. From XML it reads the colour attribute
 * SpinKit_Color when the app declares it; the default colour is white.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpinKitView extends ProgressBar {

    private int color = 0xFFFFFFFF;
    private Sprite sprite;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int colorAttr = context.getResources().getIdentifier("SpinKit_Color", "attr", context.getPackageName());
        if (attrs != null && colorAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{colorAttr});
            color = a.getColor(0, color);
            a.recycle();
        }
        setIndeterminate(true);
        setIndeterminateDrawable(SpriteFactory.create(Style.FADING_CIRCLE));
    }

    public void setIndeterminateDrawable(Sprite d) {
        super.setIndeterminateDrawable(d);
        sprite = d;
        if (sprite != null && sprite.getColor() != color) {
            sprite.setColor(color);
        }
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        if (d instanceof Sprite) {
            setIndeterminateDrawable((Sprite) d);
        } else {
            super.setIndeterminateDrawable(d);
            sprite = null;
        }
    }

    /** Colours the spinner. */
    public void setColor(int color) {
        this.color = color;
        if (sprite != null) {
            sprite.setColor(color);
        }
    }
}
