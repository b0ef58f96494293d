// Stand-in for the QiNiu upload client (com.qiniu.android): upload progress, on the main thread, percent from
// 0.0 to 1.0. Replaces com.qiniu.android.storage.UpProgressHandler.
package com.qiniu.android.storage;

public interface UpProgressHandler {

    void progress(String key, double percent);
}
