// Stand-in for FileDownloader (org.wlf.filedownloader, not served by the registry): the status events of
// downloads, delivered on the main thread to every registered listener. Replaces
// org.wlf.filedownloader.listener.OnFileDownloadStatusListener.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnFileDownloadStatusListener {

    /** Queued: other downloads use all the download slots. */
    void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo);

    /** Connecting. */
    void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo);

    /** Connected; the file size is known. */
    void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo);

    /** Progress; downloadSpeed in KB/s, remainingTime in seconds (-1 when unknown). */
    void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime);

    void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo);

    /** downloadFileInfo is null when the url is not known to the downloader. */
    void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason);

    /** A failed attempt is tried again (retryTimes: the attempt's number). */
    void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes);

    class FileDownloadStatusFailReason extends Exception {
        public FileDownloadStatusFailReason(String url, String message, Throwable cause) {
            super(url + ": " + message, cause);
        }
    }
}
