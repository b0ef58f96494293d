/*
 * PopupWindow built from a Builder that also dims the host activity's window while the popup is
 * visible. Each show override first shows the popup, then sets the window alpha to the builder's
 * value. The dismiss callback installed in the constructor sets the alpha back to 1 before calling
 * the caller's listener. The host activity is found by unwrapping the builder's context.
 */
package com.beltenor.utils.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built with a Builder. While it shows, the host activity's window is dimmed to the
 * background alpha set on the builder; dismissing restores it and then calls the dismiss
 * listener.
 */
public class BasePopupWindow extends PopupWindow {

    /**
     * Null when the builder's context does not wrap an Activity; dimming is then skipped entirely.
     */
    private final Activity activity;
    private final float backgroundAlpha;
    private final OnDismissListener dismissListener;

    private BasePopupWindow(Builder builder) {
        super(builder.view, builder.width, builder.height, builder.focusable);
        this.activity = findActivity(builder.context);
        this.backgroundAlpha = builder.backgroundAlpha;
        this.dismissListener = builder.dismissListener;
        setOutsideTouchable(builder.outsideTouchable);
        // A background is needed for outside touches and the back key to close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Calling setOnDismissListener on this popup later would replace this callback, and the
        // window alpha would no longer be restored. Listeners are meant to be passed through the
        // builder.
        super.setOnDismissListener(() -> {
            setWindowAlpha(1f);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // The alpha is applied only after the popup is actually shown.
        setWindowAlpha(backgroundAlpha);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setWindowAlpha(backgroundAlpha);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(backgroundAlpha);
    }

    /**
     * Changes the alpha of the whole activity window through its layout params; 1 restores full
     * opacity.
     */
    private void setWindowAlpha(float alpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * Walks the chain of base contexts. A theme wrapper around an Activity yields that Activity,
     * while an Application context yields null once the chain reaches a non-wrapper context.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Width and height default to WRAP_CONTENT; focusable and outside touch default to false.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable;
        private boolean outsideTouchable;
        /**
         * The default of 1 means no dimming unless setPopupBackgroundAlpha is called.
         */
        private float backgroundAlpha = 1f;
        private OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPopupWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setPopupHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * Alpha of the host window while the popup shows: 1 leaves it as it is, 0.5 dims it to
         * half.
         */
        public Builder setPopupBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public Builder setDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new popup from the builder's current values.
         */
        public BasePopupWindow createPopupWindow() {
            return new BasePopupWindow(this);
        }
    }
}
