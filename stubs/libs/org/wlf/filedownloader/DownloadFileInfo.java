// Stand-in for FileDownloader (org.wlf.filedownloader, not served by the registry): what the downloader knows
// of one file, as handed to the status listeners (a copy taken when the event happened). Replaces
// org.wlf.filedownloader.DownloadFileInfo; only the getters the app calls.
package org.wlf.filedownloader;

public class DownloadFileInfo {

    final String url;
    final String fileName;
    final String saveDir;
    final long fileSize;
    final long downloadedSize;

    DownloadFileInfo(String url, String fileName, String saveDir, long fileSize, long downloadedSize) {
        this.url = url;
        this.fileName = fileName;
        this.saveDir = saveDir;
        this.fileSize = fileSize;
        this.downloadedSize = downloadedSize;
    }

    /** Bytes; -1 while not known. */
    public long getFileSizeLong() {
        return fileSize;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String toString() {
        return url + " -> " + saveDir + "/" + fileName + " " + downloadedSize + "/" + fileSize;
    }
}
