/*
 * Base for the player's popups: it inflates the subclass layout and applies the shared touch
 * settings and animation. It then gives two ways of showing the popup. openAtLocation sizes it to
 * full height and a computed width, lets the subclass bind views through init(View), and shows it.
 * The popupWidth and popupHeight fields cache computed sizes, which setters can override.
 */
package com.beltenor.player.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class CommonPopupWindow extends PopupWindow {
    /**
     * Set by the private init; subclasses use it for layout managers, and it must be an Activity
     * for the screen-size helpers to work.
     */
    public Context context;
    protected int popupWidth = 0;
    private int popupHeight = 0;

    /**
     * Each constructor ends in the same private init, so every popup gets the same settings
     * whichever form is used.
     */
    public CommonPopupWindow(Context context, int anim) {
        super(context);
        init(context, anim);
    }

    public CommonPopupWindow(View contentView, Context context, int anim, int width, int height) {
        super(contentView, width, height);
        init(context, anim);
    }

    public CommonPopupWindow(View contentView, Context context, int anim) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init(context, anim);
    }

    private int getPopupHeight(Context context) {
        // Computed once from the screen height and cached. A value set through setPopupHeight is
        // kept only if it is above zero.
        return popupHeight > 0 ? popupHeight : (popupHeight = getScreenHeight(context));
    }

    private int getScreenHeight(Context context) {
        // The cast requires an Activity context and throws ClassCastException otherwise.
        WindowManager w = ((Activity) context).getWindowManager();
        Display d = w.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        return metrics.heightPixels;
    }

    private void init(Context context, int anim) {
        this.context = context;
        setBackgroundDrawable(new ColorDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        // This replaces any content view passed to the constructor with a freshly inflated layout.
        // getLayoutResourceId runs here, before subclass fields are assigned, so it must not
        // depend on them.
        setContentView(LayoutInflater.from(this.context).
                inflate(getLayoutResourceId(), null));
        // Passing 0 keeps the window's default animation.
        if (anim != 0) {
            setAnimationStyle(anim);
        }
    }

    protected int getPopupWidth(Context context) {
        // Defaults to a third of the screen width and caches it; for example, 1080 px wide gives
        // 360.
        return popupWidth <= 0 ? popupWidth = getScreenWidth(context) / 3 : popupWidth;
    }

    public int getScreenWidth(Context context) {
        WindowManager w = ((Activity) context).getWindowManager();
        Display d = w.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        return metrics.widthPixels;
    }

    public void openAtLocation(View anchorView) {
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(getPopupWidth(context));
        // The subclass binds its views on every open, so bindings must tolerate being repeated.
        init(getContentView());
        showAtLocationPopupWindow(anchorView);
    }

    private void showAtLocationPopupWindow(View anchorView) {
        // The popup is placed with bottom gravity in the window that holds anchorView.
        showAtLocation(anchorView, Gravity.BOTTOM, getPopupHeight(context), 0);
    }

    public abstract int getLayoutResourceId();

    public abstract void init(View contentView);

    public void setPopupHeight(int height) {
        this.popupHeight = height;
    }

    public void setPopupWidth(int width) {
        this.popupWidth = width;
    }

}
