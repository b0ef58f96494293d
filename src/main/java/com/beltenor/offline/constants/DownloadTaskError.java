/*
 * Lists errors that can happen after a download task exists, each with a user-facing message.
 */
package com.beltenor.offline.constants;

/**
 * 下载任务创建后遇到的错误
 */
public enum DownloadTaskError {
    STORAGE_SPACE_IS_NOT_ENOUGH("存储空间不足，请清理空间后再继续");

    private String reason;

    DownloadTaskError(String message) {
        this.reason = message;
    }

    public String getReason() {
        return reason;
    }
}
