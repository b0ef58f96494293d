/*
 * Lists the checks that stop a download task from being created, each with a user-facing message
 * returned by getReason.
 */
package com.beltenor.offline.constants;

/**
 * 创建下载任务时检查队列的错误信息
 */
public enum DownloadCheckError {
    ONLY_WIFI_CAN_DOWNLOAD("APP已设置仅WIFI才能离线，当前操作无法继续"),
    OFFLINE_SOURCE_HAS_DOWNLOADED("课程已经离线至手机，不能重复离线");

    private String reason;

    DownloadCheckError(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
