/*
 * Uploads local files or byte arrays to Qiniu storage through one UploadManager fixed to zone0,
 * and reports progress and the returned file address to an OnUploadListener. Every put sends the
 * token stored by setImageToken, so that call has to come first. Each upload gets fresh
 * UploadOptions: its progress handler forwards to the listener, and its cancellation signal reads
 * the shared isCancelled flag and mCancellKey. When a response is OK, its data.src string goes to
 * uploadSuccess. A failed response, or JSON without that field, produces no completion callback.
 */
package com.beltenor.utils.upload;

import com.beltenor.utils.StringUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 七牛云文件上传工具类
 */
public class QiNiuFileUploadManager {
    /**
     * Null until setImageToken is called; it is passed unchanged as the token on every put.
     */
    private String imageToken = null;
    private UploadManager uploadManager;
    private String mCancellKey;//取消操作
    /**
     * Shared by every running upload, so cancell() stops them all, and the next upload start
     * clears it for all of them again.
     */
    private boolean isCancelled;//取消操作
    public QiNiuFileUploadManager() {
        Configuration config = new Configuration.Builder().zone(FixedZone.zone0).build();
        uploadManager = new UploadManager(config);
    }

    /**
     * 解析上传结果中的文件地址
     *
     * @param obj
     */
    private void parseJSONObject(JSONObject obj, OnUploadListener listener) {
        // Expects a body shaped like {"data":{"src":...}}; a missing object or key throws
        // JSONException, which is only printed, so uploadSuccess is not called.
        try {
            JSONObject data = obj.getJSONObject("data");
            String src = data.getString("src");
            listener.uploadSuccess(src);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private UploadOptions uploadOptions(OnUploadListener listener) {
        isCancelled = false;
        return new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {
                listener.uploadProgress(v);
            }
        }, upCancellation());
    }

    /**
     * Cancels the uploads in progress; the flag is cleared again when the next upload starts.
     */
    public void cancell() {
        isCancelled = true;
    }

    public void uploadByte(final UploadByteBean bean) {
        // The key is null, so the storage side names the file; non-OK responses are ignored and
        // the listener hears nothing.
        uploadManager.put(bean.getBytes(), null, imageToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    parseJSONObject(res, bean.getListener());
                }
            }
        }, uploadOptions(bean.getListener()));
    }

    public void uploadPath(final UploadPathBean bean) {
        uploadManager.put(bean.getPath(), null, imageToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    parseJSONObject(res, bean.getListener());
                }
            }
        }, uploadOptions(bean.getListener()));
    }

    /**
     * Starts every upload at once without waiting; each start resets isCancelled, so a cancel made
     * while this loop runs is undone by the next start.
     */
    public void uploadWithPath(List<UploadPathBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            uploadPath(beans.get(i));
        }
    }

    /**
     * Any key that StringUtil.isEmpty does not treat as empty makes every upload's signal report
     * cancelled, whatever the key; only a later call with an empty value lets uploads run again.
     */
    public void cancell(String k) {
        mCancellKey = k;
    }


    /***
     * 取消操作
     * @return
     */
    private UpCancellationSignal upCancellation() {
        return new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                if (isCancelled) {
                    return true;
                } else {
                    return !StringUtil.isEmpty(mCancellKey);
                }
            }
        };
    }

    /**
     * 上传回调更新
     */
    public interface OnUploadListener {

        void uploadSuccess(String src);

        void uploadProgress(double progress);

    }

    public void setImageToken(String imageToken) {
        this.imageToken = imageToken;
    }

}
