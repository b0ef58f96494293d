/*
 * Shared holder, reached through getInstance, for one loading CustomDialog at a time. Each
 * showLoading first dismisses and drops any dialog still held. It then builds a new one in the
 * fading-circle style, using a SpinKitDialog when no BaseDialog is given.
 */
package com.beltenor.utils.dialog;

import android.app.Activity;

import com.beltenor.utils.dialog.loading.BaseDialog;
import com.beltenor.utils.dialog.loading.SpinKitDialog;
import com.beltenor.view.loadingview.CustomDialog;
import com.github.ybq.android.spinkit.Style;

/**
 * 网络加载dialog
 */
public final class CustomDialogLoading {

    private CustomDialog customDialog;

    public void hideLoading(){
        if(this.customDialog != null) {
            if (this.customDialog.isShowing()) {
                this.customDialog.dismiss();
            }
            this.customDialog = null;
        }
    }

    /**
     * Same as the three-argument form with cancelable set to true.
     */
    public void showLoading(BaseDialog baseDialog, Activity activity){
        showLoading(baseDialog, activity,true);
    }

    public void showLoading(BaseDialog baseDialog, Activity activity, boolean cancelable){
        hideLoading();
        if (baseDialog == null) {
            baseDialog = new SpinKitDialog(activity);
        }
        this.customDialog = new CustomDialog(activity).setBaseDialog(baseDialog).setCancellable(cancelable).setStyle(Style.FADING_CIRCLE).show();
    }

    public static CustomDialogLoading getInstance() {
        return SingletonHolder.getSingleton();
    }

    public boolean isShowing() {
        return this.customDialog == null ? false : this.customDialog.isShowing();
    }

    /**
     * The instance is created when this holder class is first loaded, on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static final CustomDialogLoading INSTANCE = new CustomDialogLoading();

        static CustomDialogLoading getSingleton() {
            return SingletonHolder.INSTANCE;
        }
    }
}
