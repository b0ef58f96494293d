/*
 * Asks the server whether one source may be downloaded. check runs OfflineNetworkCheck first; on
 * continue it can refuse a source already stored locally, and then send verifies login and calls
 * videoOfflineCheck. A response with code 200 is converted to a DownloadCheckBean and resolved: a
 * non-empty error_msg yields onDownloadDisabled, otherwise onCheckSuccess. The setter wraps the
 * caller's listener so each result callback is followed by onCheckComplete. Rejections and
 * network, login or server failures call onCheckComplete alone, so callers can clean up in that
 * one place.
 */
package com.beltenor.offline.util;

import android.app.Activity;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.beltenor.bean.BaseBean;
import com.beltenor.bean.VideoOffLineCheckBean;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.bean.DownloadCheckBean;
import com.beltenor.offline.constants.DownloadCheckError;
import com.beltenor.utils.app.LoginServiceCall;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;
import com.beltenor.utils.netstate.NetworkUtils;

/**
 * 下载发起前服务端检测
 */
public class DownloadCheckRequest {

    private String source_id;
    private int source_type;

    /**
     * Holds the latest converted server result.
     */
    private DownloadCheckBean downloadCheckBean;

    private DownloadCheckRequestListener downloadCheckRequestListener;

    //视频是否处理已下载状态
    private boolean enableDownloadedCheck;
    private static boolean onlyWifiDownloadNotice;


    public DownloadCheckRequest(String source_id, int source_type) {
        this.source_id = source_id;
        this.source_type = source_type;
    }

    /**
     * Returns false only when the check is enabled, a record with this id exists and a listener is
     * set. With no listener it returns true and the request is sent anyway. source_id is parsed as
     * an int here.
     */
    private boolean downloadedCheck() {
        if (enableDownloadedCheck) {
            int offline_source_id = Integer.parseInt(source_id);
            if (DownloadBean.findOneWithId(offline_source_id) != null) {
                if (downloadCheckRequestListener != null) {
                    downloadCheckRequestListener.onCheckError(DownloadCheckError.OFFLINE_SOURCE_HAS_DOWNLOADED);
                    return false;
                }
            }
        }
        return true;
    }

    private static String getActiveNetworkInfo() {
        NetworkInfo activeNetworkInfo = NetworkUtils.getActiveNetworkInfo();
        // Gives the active network's type name, or an empty string when no network is active.
        return activeNetworkInfo == null ? "" : activeNetworkInfo.getTypeName();
    }

    private void resolveCheckBean(VideoOffLineCheckBean videoOffLineCheckBean) {
        downloadCheckBean = DownloadCheckBean.convertFromVideoOffLineCheckBean(videoOffLineCheckBean);

        downloadCheckBean.resolve();

        // Any non-empty error_msg means the download is restricted, and buy_type is passed along
        // with it; only an empty message counts as success.
        if (!downloadCheckBean.error_msg.equals("")) {//资源下载有条件限制
            if (downloadCheckRequestListener != null) {
                downloadCheckRequestListener.onDownloadDisabled(downloadCheckBean.buy_type, downloadCheckBean.error_msg);
            }
        } else {
            if (downloadCheckRequestListener != null) {
                downloadCheckRequestListener.onCheckSuccess(downloadCheckBean);
            }
        }

    }


    public DownloadCheckRequest setDownloadCheckRequestListener(DownloadCheckRequestListener downloadCheckRequestListener) {
        // Calling the setter again replaces the wrapper instead of adding a second listener.
        // Inside it, onCheckComplete() refers to the wrapper's own method, which forwards to the
        // caller's listener.
        this.downloadCheckRequestListener = new DownloadCheckRequestListener() {
            @Override
            public void onCheckError(DownloadCheckError error) {
                downloadCheckRequestListener.onCheckError(error);
                onCheckComplete();
            }

            @Override
            public void onCheckSuccess(DownloadCheckBean downloadCheckBean) {
                downloadCheckRequestListener.onCheckSuccess(downloadCheckBean);
                onCheckComplete();
            }

            @Override
            public void onDownloadDisabled(String buyType, String errorMsg) {
                downloadCheckRequestListener.onDownloadDisabled(buyType, errorMsg);
                onCheckComplete();
            }

            @Override
            public void onCheckComplete() {
                downloadCheckRequestListener.onCheckComplete();
            }
        };
        return this;
    }

    public DownloadCheckRequest setEnableDownloadedCheck(boolean enableDownloadedCheck) {
        // Enabling only takes effect for source_type 1. For another type, for example 2, the flag
        // keeps its earlier value, while disabling works for every type.
        if (enableDownloadedCheck) {
            if (source_type == 1) {
                this.enableDownloadedCheck = true;
            }
        } else {
            this.enableDownloadedCheck = false;
        }
        return this;
    }


    private void send() {
        BelteNorFactory.Companion.getInstance()
                .generateLoginService(new LoginServiceCall() {
                    @Override
                    public void onFailure(Throwable e) {
                        // A login failure ends the check with onCheckComplete only, with no error
                        // callback.
                        if (downloadCheckRequestListener != null) {
                            downloadCheckRequestListener.onCheckComplete();
                        }

                    }

                    @Override
                    public void afterLoginCheck(boolean isLogin) {
                        // Not being logged in also ends the check with nothing but
                        // onCheckComplete.
                        if (!isLogin) {
                            if (downloadCheckRequestListener != null) {
                                downloadCheckRequestListener.onCheckComplete();
                            }
                        }
                    }

                    @Override
                    public void run() {

                        BelteNorFactory.Companion.getInstance().generateService()
                                .videoOfflineCheck(source_id, "")
                                .enqueue(new CommonResponseCallback<VideoOffLineCheckBean>(VideoOffLineCheckBean.class) {

                                    @Override
                                    public void onDone(@NonNull BaseBean data) {
                                        VideoOffLineCheckBean videoOffLineCheckBean = (VideoOffLineCheckBean) data;

                                        // A server code other than 200 shows the message and
                                        // completes without any result callback.
                                        if (videoOffLineCheckBean.code != 200) {
                                            showMsg(videoOffLineCheckBean);

                                            if (downloadCheckRequestListener != null) {
                                                downloadCheckRequestListener.onCheckComplete();
                                            }
                                        } else {
                                            resolveCheckBean(videoOffLineCheckBean);
                                        }
                                    }

                                    @Override
                                    public void onFail() {
                                        // super.onFail keeps the base callback's failure handling
                                        // before the check is ended.
                                        super.onFail();
                                        if (downloadCheckRequestListener != null) {
                                            downloadCheckRequestListener.onCheckComplete();
                                        }
                                    }
                                });
                    }
                });

    }

    public void check(Activity activity) {
        new OfflineNetworkCheck().check(activity, new OfflineNetworkCheck.OfflineNetworkCheckListener() {
            @Override
            public void onContinue() {
                // When downloadedCheck refuses, onCheckError has already fired and the wrapper has
                // followed it with onCheckComplete, so nothing more is needed.
                if (downloadedCheck()) {
                    send();
                }
            }

            @Override
            public void onReject() {
                if (downloadCheckRequestListener != null) {
                    downloadCheckRequestListener.onCheckComplete();
                }
            }
        });
    }

    /**
     * Returns the wrapper, not the listener originally passed in.
     */
    public DownloadCheckRequestListener getDownloadCheckRequestListener() {
        return downloadCheckRequestListener;
    }

    public boolean isEnableDownloadedCheck() {
        return enableDownloadedCheck;
    }

    public interface DownloadCheckRequestListener {
        void onCheckSuccess(DownloadCheckBean downloadCheckBean);

        void onDownloadDisabled(String buyType, String errorMsg);

        void onCheckError(DownloadCheckError error);

        void onCheckComplete();
    }
}
