// Stand-in for FileDownloader (org.wlf.filedownloader, not served by the registry): the answer to
// FileDownloader.detect(), on the main thread. Replaces org.wlf.filedownloader.listener.OnDetectBigUrlFileListener.
package org.wlf.filedownloader.listener;

public interface OnDetectBigUrlFileListener {

    /** The url is new to the downloader: its file name (from the server or the url), default folder and size. */
    void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize);

    /** The downloader already has this url (start(url) continues it). */
    void onDetectUrlFileExist(String url);

    void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason);

    class DetectBigUrlFileFailReason extends Exception {
        public DetectBigUrlFileFailReason(String url, String message, Throwable cause) {
            super(url + ": " + message, cause);
        }
    }
}
