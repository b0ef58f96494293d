/*
 * Wraps a title-less Dialog whose content is taken from the BaseDialog at each show(), so the
 * setters called before show() decide what appears. The setters return the same instance for
 * chaining. show() and dismiss() act only when the dialog's current state allows it.
 */
package com.beltenor.view.loadingview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.beltenor.utils.dialog.loading.BaseDialog;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;

/**
 * Loading dialog that shows a BaseDialog's view in the middle of the screen on a clear
 * background. When that view is a SpinKitView, setStyle picks its animation.
 */
public class CustomDialog {

    private final Activity mActivity;
    private final Dialog mDialog;
    private BaseDialog mBaseDialog;
    private Style mStyle;

    public CustomDialog(Activity activity) {
        mActivity = activity;
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CustomDialog setBaseDialog(BaseDialog baseDialog) {
        mBaseDialog = baseDialog;
        return this;
    }

    public CustomDialog setCancellable(boolean cancellable) {
        mDialog.setCancelable(cancellable);
        return this;
    }

    public CustomDialog setStyle(Style style) {
        mStyle = style;
        return this;
    }

    public CustomDialog show() {
        // Does nothing if the dialog is already showing, if the activity is finishing, or if no
        // BaseDialog has been set.
        if (isShowing() || mActivity.isFinishing() || mBaseDialog == null) {
            return this;
        }
        View content = mBaseDialog.getView();
        // The same view may still sit in an earlier parent, and a view can have only one parent,
        // so it is detached before setContentView.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // The style replaces the drawable only when the content is a SpinKitView; for any other
        // content view it has no effect.
        if (mStyle != null && content instanceof SpinKitView) {
            ((SpinKitView) content).setIndeterminateDrawable(SpriteFactory.create(mStyle));
        }
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A clear window background leaves only the content view visible, with no dialog
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.show();
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
