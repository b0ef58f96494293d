/*
 * Defines the operations of a download engine: init with a listener first, then create tasks,
 * pause, resume, delete files and check whether any download is running.
 */
package com.beltenor.offline.core.base;

import android.content.Context;

import com.beltenor.offline.bean.DownloadBean;

public interface IDownLoad {
    public void createDownloadTask(BaseDownLoadTaskBean downLoadTaskBean);

    public void deleteDownloadFile(DownloadBean downloadBean);

    public void init(Context context, IDownLoadListener downLoadListener);

    boolean isDownloading();

    void pauseAllDownloadTasks();

    void pauseSingleDownloadTask(DownloadBean downloadBean);

    void resumeSingleDownloadTask(DownloadBean downloadBean);
}
