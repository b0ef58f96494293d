/*
 * Builds the whole HUD once in the constructor: a BackgroundLayout box holding a 40 dp ProgressBar
 * and two hidden labels. The box is the content of a title-less dialog that cannot be cancelled by
 * default. The setters change those views or fields at once. The dim amount reaches the window
 * only inside show(), so it must be set before show() to take effect.
 */
package com.beltenor.view.loadingview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading HUD: a spinner with an optional label and details label in a rounded box, shown as a
 * dialog over the activity. Built by chained setters, then show(); dismiss() closes it.
 */
public class KProgressHUD {

    private final Activity mActivity;
    private final Dialog mDialog;
    private final BackgroundLayout mBackground;
    private final TextView mLabel;
    private final TextView mDetailsLabel;
    /**
     * 0, the default, means no dimming.
     */
    private float mDimAmount = 0;
    private int mAnimateSpeed = 1;

    public KProgressHUD(Activity activity) {
        mActivity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        mBackground = new BackgroundLayout(activity);
        mBackground.setOrientation(LinearLayout.VERTICAL);
        mBackground.setGravity(Gravity.CENTER);
        // 16 dp of padding on every side, for example 48 px at density 3.
        int padding = (int) (16 * density);
        mBackground.setPadding(padding, padding, padding, padding);

        FrameLayout container = new FrameLayout(activity);
        // The FrameLayout holds the ProgressBar centred at a fixed 40 dp square.
        container.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                (int) (40 * density), (int) (40 * density), Gravity.CENTER));
        mBackground.addView(container, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLabel = newLabel(activity, 14, density);
        mDetailsLabel = newLabel(activity, 12, density);
        mBackground.addView(mLabel);
        mBackground.addView(mDetailsLabel);

        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mBackground);
        mDialog.setCancelable(false);
    }

    /**
     * Labels start GONE and take no space until setLabel or setDetailsLabel gives them text. The 8
     * dp top padding separates each label from the view above it.
     */
    private static TextView newLabel(Activity activity, int sizeSp, float density) {
        TextView label = new TextView(activity);
        label.setTextColor(Color.WHITE);
        // setTextSize with a plain number uses sp, so 14 follows the user's font scale.
        label.setTextSize(sizeSp);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, (int) (8 * density), 0, 0);
        label.setVisibility(TextView.GONE);
        return label;
    }

    /** How much the screen behind darkens, 0 (not at all) to 1. */
    public KProgressHUD setDimAmount(float dimAmount) {
        // Values outside 0 to 1 are ignored and the previous amount stays. NaN also fails both
        // tests.
        if (dimAmount >= 0 && dimAmount <= 1) {
            mDimAmount = dimAmount;
        }
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        // Forwarded to the dialog at once, so it also applies while the HUD is showing.
        mDialog.setCancelable(isCancellable);
        return this;
    }

    public KProgressHUD setBackgroundColor(int color) {
        mBackground.setBaseColor(color);
        return this;
    }

    /** Corner radius of the box in dp. */
    public KProgressHUD setCornerRadius(float radius) {
        mBackground.setCornerRadius(radius);
        return this;
    }

    /** Spinner speed factor; 1 is the normal speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        mAnimateSpeed = scale;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel.setText(label);
        // Null hides the label. An empty string keeps the label visible with no text.
        mLabel.setVisibility(label == null ? TextView.GONE : TextView.VISIBLE);
        return this;
    }

    public KProgressHUD setDetailsLabel(String detailsLabel) {
        mDetailsLabel.setText(detailsLabel);
        mDetailsLabel.setVisibility(detailsLabel == null ? TextView.GONE : TextView.VISIBLE);
        return this;
    }

    public KProgressHUD show() {
        // A second show() while the HUD is visible does nothing, and no window is shown for a
        // finishing activity.
        if (!isShowing() && !mActivity.isFinishing()) {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                // The amount takes effect through FLAG_DIM_BEHIND below. At the default of 0 the
                // flag is set but nothing darkens.
                params.dimAmount = mDimAmount;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            mDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        // Dismissing a HUD that is not showing does nothing, so dismiss() can be called more than
        // once.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
