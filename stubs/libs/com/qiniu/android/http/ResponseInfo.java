// Stand-in for the QiNiu upload client (com.qiniu.android): how an upload ended. Replaces
// com.qiniu.android.http.ResponseInfo; only isOK(), which the app reads. statusCode is the HTTP status, or
// -1 (network error), -2 (cancelled), -3 (bad input: unreadable file, no beltenor.api).
package com.qiniu.android.http;

public final class ResponseInfo {

    private final int statusCode;
    private final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + (error == null ? "" : ", error=" + error) + "}";
    }
}
