/*
 * Shared holder, reached through getInstance, for at most one KProgressHUD loading overlay at a
 * time. Every showLoading overload funnels into createHudAndShow, defaulting to empty labels and
 * cancelable true. That method dismisses any overlay already held before building a new one, and
 * hideLoading dismisses and drops it.
 */
package com.beltenor.utils.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.beltenor.R;
import com.beltenor.view.loadingview.KProgressHUD;

import java.lang.ref.WeakReference;

public final class MumLoading {
    private KProgressHUD hud;
    private WeakReference<Activity> activity;

    /**
     * The previous overlay is hidden even when the new activity is rejected, so passing a null,
     * finishing or destroyed activity leaves nothing showing.
     */
    private void createHudAndShow(Activity activity, String label, String detailsLabel, boolean cancelable) {
        hideLoading();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        this.activity = new WeakReference<>(activity);
        // Configured with a dim amount of 0, the light gray color resource as background, a corner
        // radius of 4.0 and animation speed 1.
        this.hud = new KProgressHUD(this.activity.get()).setDimAmount(0.0F).setCancellable(cancelable).setBackgroundColor(activity.getResources().getColor(R.color.colorGrayLight)).setCornerRadius(4.0F).setAnimationSpeed(1);
        // Empty or null labels are skipped rather than set.
        if (!TextUtils.isEmpty(label)) {
            this.hud.setLabel(label);
        }

        if (!TextUtils.isEmpty(detailsLabel)) {
            this.hud.setDetailsLabel(detailsLabel);
        }

        this.hud.show();
    }

    public void hideLoading() {
        if (this.hud != null) {
            if (this.hud.isShowing()) {
                this.hud.dismiss();
            }

            this.hud = null;
        }

    }

    public void showLoading(Activity activity) {
        this.createHudAndShow(activity, "", "", true);
    }

    public void showLoading(Activity activity, String label) {
        this.createHudAndShow(activity, label, "", true);
    }

    public void showLoading(Activity activity, String label, String detailsLabel) {
        this.createHudAndShow(activity, label, detailsLabel, true);
    }

    public void showLoading(Activity activity, String label, boolean cancelable) {
        this.createHudAndShow(activity, label, "", cancelable);
    }

    public void showLoading(Activity activity, String label, String detailsLabel, boolean cancelable) {
        this.createHudAndShow(activity, label, detailsLabel, cancelable);
    }

    public static MumLoading getInstance() {
        return SingletonHolder.getSingleton();
    }

    /**
     * False when nothing has been shown yet or after hideLoading.
     */
    public boolean isShowing() {
        return this.hud == null ? false : this.hud.isShowing();
    }

    private static class SingletonHolder {
        private static final MumLoading INSTANCE = new MumLoading();

        static MumLoading getSingleton() {
            return MumLoading.SingletonHolder.INSTANCE;
        }
    }
}
