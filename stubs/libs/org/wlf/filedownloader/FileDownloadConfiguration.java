// Stand-in for FileDownloader (org.wlf.filedownloader, not served by the registry): the downloader's settings.
// Replaces org.wlf.filedownloader.FileDownloadConfiguration; only the settings the app makes.
package org.wlf.filedownloader;

import android.content.Context;

public class FileDownloadConfiguration {

    final Context context;
    final int downloadTaskSize;
    final int retryDownloadTimes;
    final boolean debugMode;
    final int connectTimeout;

    private FileDownloadConfiguration(Builder b) {
        context = b.context.getApplicationContext();
        downloadTaskSize = b.downloadTaskSize;
        retryDownloadTimes = b.retryDownloadTimes;
        debugMode = b.debugMode;
        connectTimeout = b.connectTimeout;
    }

    public static class Builder {
        private final Context context;
        private int downloadTaskSize = 2;
        private int retryDownloadTimes = 0;
        private boolean debugMode;
        private int connectTimeout = 15000;

        public Builder(Context context) {
            this.context = context;
        }

        /** How many files download at the same time; the others wait. */
        public Builder configDownloadTaskSize(int size) {
            downloadTaskSize = Math.max(1, size);
            return this;
        }

        /** How many times a failed download is tried again before it fails. */
        public Builder configRetryDownloadTimes(int times) {
            retryDownloadTimes = Math.max(0, times);
            return this;
        }

        public Builder configDebugMode(boolean debug) {
            debugMode = debug;
            return this;
        }

        /** Milliseconds. */
        public Builder configConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
