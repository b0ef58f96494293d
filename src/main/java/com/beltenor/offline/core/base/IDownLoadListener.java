/*
 * Defines the callbacks a download engine makes for each download, each carrying the matching
 * DownloadBean; PRDownloadImpl passes the download speed as the last progress argument.
 */
package com.beltenor.offline.core.base;

import com.beltenor.offline.bean.DownloadBean;

public interface IDownLoadListener {
    /**
     * 下载中，回调进度
     */
    public void downLoadProgress(DownloadBean downloadBean, int downloadedSize, int size, int percentage);

    /**
     * 下载出错
     */
    public void downLoadError(DownloadBean bean, Throwable cause);

    /**
     * 下载完成
     */
    public void downLoadCompleted(DownloadBean bean, long finalSize);

    /**
     * 下载暂停
     */
    public void downLoadPaused(DownloadBean bean);
}
