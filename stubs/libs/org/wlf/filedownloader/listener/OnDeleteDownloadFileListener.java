// Stand-in for FileDownloader (org.wlf.filedownloader, not served by the registry): the listener type of
// FileDownloader.delete(). Replaces org.wlf.filedownloader.listener.OnDeleteDownloadFileListener; the app
// passes null, so it has no callbacks here.
package org.wlf.filedownloader.listener;

public interface OnDeleteDownloadFileListener {
}
