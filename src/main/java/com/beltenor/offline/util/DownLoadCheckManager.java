/*
 * Runs the checks needed before offering an offline download for one source. Builder-style setters
 * configure the activity, source id and type, views and buy behaviour. initDownLoadCheck then asks
 * for storage permission below Android 10 and starts a DownloadCheckRequest, showing a loading
 * view and disabling the offline view meanwhile. On success it waits for DownloadStorageManager to
 * be ready, keeps the check result and storage info, creates an OfflineCourseManager and calls the
 * success listener. openOffLineDialog and openResetOffLineDialog use that manager and the stored
 * data, so they need a finished successful check first.
 */
package com.beltenor.offline.util;

import android.os.Build;
import android.view.View;

import com.beltenor.activity.StatusManagerBaseActivity;
import com.beltenor.activity.VipActivity;
import com.beltenor.activity.video.VideoBuyActivity;
import com.beltenor.offline.DownloadStorageInfo;
import com.beltenor.offline.activity.OfflineListActivity;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.bean.DownloadCheckBean;
import com.beltenor.offline.constants.DownloadCheckError;
import com.beltenor.requestpermission.DefaultRationale;
import com.beltenor.requestpermission.PermissionSetting;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.ToastManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

/**
 * 这里只负责预包装检测
 */
public class DownLoadCheckManager {

    private PermissionSetting mSetting;
    private DefaultRationale mRationale;

    /**
     * Without an activity, initDownLoadCheck returns at once and no check runs.
     */
    private StatusManagerBaseActivity activity;

    private DownloadCheckBean mDownloadCheckBean;
    private DownloadStorageInfo mDownloadStorageInfo;

    /**
     * When false, a disabled result is silent: it shows no toast and opens no purchase screen.
     */
    private boolean buyActionOpenOrClose;
    private String sourceId;
    private int sourceType;

    /**
     * Must be set before a check succeeds, because the success path posts through this view.
     */
    private View viewPostDelayed;

    private OfflineCourseManager offlineCourseDialogManager;
    private OnCheckSuccessListener checkSuccessListener;

    private View offlineView;

    private void initCheck() {
        if (null != offlineView) {
            // Blocks repeated taps until onCheckComplete makes the view clickable again.
            offlineView.setClickable(false);
        }
        //这里做操作 检测 状态1
        activity.showOperatorLoadingView();
        ToastManager.getInstance().setAutoCancelToast(false);

        DownloadStorageManager downloadStorageManager = DownloadStorageManager.getInstance();
        new DownloadCheckRequest(sourceId, sourceType)
                .setDownloadCheckRequestListener(new DownloadCheckRequest.DownloadCheckRequestListener() {

                    @Override
                    public void onCheckComplete() {
                        // DownloadCheckRequest follows each success, disabled and error result
                        // with this call. It also calls it alone on rejection and on network,
                        // login or server failures, so the view is re-enabled and the loading view
                        // hidden on each of those paths.
                        if (null != offlineView) {
                            offlineView.setClickable(true);
                        }
                        activity.hideOperatorLoadingView();
                    }

                    @Override
                    public void onCheckSuccess(DownloadCheckBean downloadCheckBean) {
                        mDownloadCheckBean = downloadCheckBean;

                        // The request's wrapper calls onCheckComplete right after onCheckSuccess
                        // returns. Posting with a 0 delay moves this block behind that call, so
                        // the hide in onCheckComplete happens first and this loading view stays
                        // shown while storage is prepared.
                        viewPostDelayed.postDelayed(() -> {
                            activity.showOperatorLoadingView();

                            downloadStorageManager.ready(downloadStorageInfo -> {
                                activity.hideOperatorLoadingView();
                                //保存存储信息
                                mDownloadStorageInfo = downloadStorageInfo;
                                // A new manager is built after each successful check, replacing
                                // any earlier one.
                                offlineCourseDialogManager = new OfflineCourseManager(activity);

                                if (null != checkSuccessListener) {
                                    checkSuccessListener.onCheckSuccess();
                                }

                            });
                        }, 0);

                    }

                    @Override
                    public void onDownloadDisabled(String buyType, String errorMsg) {

                        if (buyActionOpenOrClose) {
                            AppUtils.showToast(errorMsg);
                            // A buyType of "vip" opens the VIP screen and "video" opens the
                            // purchase screen for sourceId; any other value leaves only the toast.
                            if (buyType.equals("vip")) {
                                VipActivity.Companion.actionStart(activity);
                            } else if (buyType.equals("video")) {
                                VideoBuyActivity.Companion.actionStart(activity, sourceId);
                            }

                        }
                    }

                    @Override
                    public void onCheckError(DownloadCheckError error) {
                        AppUtils.showToast(error.getReason());
                    }
                })
                .check(activity);

        downloadStorageManager.setActivity(activity);
    }

    private void requestReadAndWriteExternalStorage() {

        // From Android 10 on, the permission request is skipped and the check starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            initCheck();
        } else {
            AndPermission.with(activity)
                    .permission(Permission.Group.STORAGE)
                    .rationale(mRationale)
                    .onGranted(permissions -> initCheck())
                    .onDenied(permissions -> {
                        // Only a permanently denied permission leads to the settings prompt; any
                        // other denial ends without running the check.
                        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                            mSetting.showSetting(permissions);
                        }
                    })
                    .start();
        }
    }


    public void initDownLoadCheck() {
        if (activity == null) {
            return;
        }
        mRationale = new DefaultRationale();
        mSetting = new PermissionSetting(activity);
        requestReadAndWriteExternalStorage();
    }

    public void openResetOffLineDialog(DownloadBean downloadBean, OfflineListActivity.OnStartOfflineTaskListener onStartOfflineTaskListener) {
        // The listener is attached after the dialog opens, and its callback is moved onto the UI
        // thread before it reaches the caller.
        offlineCourseDialogManager.openResetOffLineDialog(mDownloadCheckBean, mDownloadStorageInfo, downloadBean);
        offlineCourseDialogManager.setOnStartOfflineTaskListener(() -> activity.runOnUiThread(() -> onStartOfflineTaskListener.onStartOfflineTask()));
    }

    public DownLoadCheckManager setSourceIdAndSourceType(String sourceId, int sourceType) {
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        return this;
    }

    public void openOffLineDialog(int startPosition, String coverUrl, String title) {
        // sourceId must be numeric here, since Integer.parseInt throws on anything else.
        offlineCourseDialogManager.openOffLineDialog(Integer.parseInt(sourceId), sourceType, startPosition, coverUrl, title, mDownloadCheckBean, mDownloadStorageInfo);
    }

    public DownLoadCheckManager setActivity(StatusManagerBaseActivity activity) {
        this.activity = activity;
        return this;
    }

    public DownLoadCheckManager setBuyActionOpenOrClose(boolean buyActionOpenOrClose) {
        this.buyActionOpenOrClose = buyActionOpenOrClose;
        return this;
    }

    public void setCheckSuccessListener(OnCheckSuccessListener checkSuccessListener) {
        this.checkSuccessListener = checkSuccessListener;
    }

    public DownLoadCheckManager setOfflineView(View offlineView) {
        this.offlineView = offlineView;
        return this;
    }

    public DownLoadCheckManager setViewPostDelayed(View viewPostDelayed) {
        this.viewPostDelayed = viewPostDelayed;
        return this;
    }

    public interface OnCheckSuccessListener {
        void onCheckSuccess();
    }
}
