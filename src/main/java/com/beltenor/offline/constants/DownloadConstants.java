/*
 * Shared integer codes: source types, where 0 means all sources and skips the type filter, and
 * download states stored on DownloadBean rows.
 */
package com.beltenor.offline.constants;

public class DownloadConstants {
    public static final int SOURCE_TYPE_ALL = 0;
    public static final int SOURCE_TYPE_VIDEO = 1;
    public static final int SOURCE_TYPE_SERIES = 2;

    public static final int DOWNLOAD_STATE_WAITING = 0;
    public static final int DOWNLOAD_STATE_DOWNLOADING = 1;
    public static final int DOWNLOAD_STATE_STOP = 2;
    public static final int DOWNLOAD_STATE_SUCCESS = 3;
    public static final int DOWNLOAD_STATE_FAIL = 4;
}
