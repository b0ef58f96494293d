package com.beltenor.utils.loading;

import android.app.Activity;

import com.beltenor.utils.dialog.CustomDialogLoading;

/**
 * Single shared loading view for activities and fragments. It shows at most one loading dialog
 * at a time (through CustomDialogLoading), with the content the strategy set in BaseApplication
 * supplies.
 */
public final class LoadingViewManager {

    private CustomStrategy strategy = new CustomStrategy();

    private LoadingViewManager() {
    }

    public static LoadingViewManager getInstance() {
        return Holder.INSTANCE;
    }

    public void initLoadStrategy(CustomStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * Replaces any loading dialog already showing. Nothing is shown for a finishing activity.
     */
    public void showLoading(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CustomDialogLoading.getInstance().showLoading(strategy.createDialog(activity), activity);
    }

    public void hideLoading() {
        CustomDialogLoading.getInstance().hideLoading();
    }

    public boolean isShowing() {
        return CustomDialogLoading.getInstance().isShowing();
    }

    private static class Holder {
        private static final LoadingViewManager INSTANCE = new LoadingViewManager();
    }
}
