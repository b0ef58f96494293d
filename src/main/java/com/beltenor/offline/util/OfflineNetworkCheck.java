/*
 * Gates a download on connectivity. With no active network it shows a toast and rejects, on Wi-Fi
 * it continues at once, and on any other network type it asks the user to accept possible data
 * charges. In that dialog, cancel maps to reject and confirm to continue. Each path calls the
 * listener at most once, and a null listener is tolerated.
 */
package com.beltenor.offline.util;

import android.app.Activity;
import android.net.NetworkInfo;

import com.beltenor.utils.JumpUtil;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.netstate.NetworkUtils;

/**
 * @Description: 下载前网络校验
 */
public class OfflineNetworkCheck {

    /**
     * An empty string stands for "no active network".
     */
    private String getActiveNetworkInfo() {
        String networkInfo = "";
        NetworkInfo activeNetworkInfo = NetworkUtils.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            networkInfo = "";
        } else {
            networkInfo = activeNetworkInfo.getTypeName();
        }
        return networkInfo;
    }

    public void check(Activity activity, OfflineNetworkCheckListener callback) {
        final String netWorkInfo = getActiveNetworkInfo();

        if ("".equals(netWorkInfo)) {
            // 无网络连接
            AppUtils.showToastCenter("请检查您的网络连接是否可用");
            if (callback != null) {
                callback.onReject();
            }
            return;
        }

        // 有网络连接
        if ("WIFI".equals(netWorkInfo)) {
            if (callback != null) {
                callback.onContinue();
            }
        } else {

            JumpUtil.Companion.showDialog(activity, "当前正在使用非WIFI网络，可能会产生流量费用，是否继续下载", "流量提醒", "取消", "继续", new JumpUtil.ClickListener() {
                @Override
                public void cancel() {
                    if (callback != null) {
                        callback.onReject();
                    }
                }

                @Override
                public void go() {
                    if (callback != null) {
                        callback.onContinue();
                    }
                }
            });
        }
    }

    public interface OfflineNetworkCheckListener {

        void onReject();

        void onContinue();
    }

}
