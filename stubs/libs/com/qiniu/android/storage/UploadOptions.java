// Stand-in for the QiNiu upload client (com.qiniu.android): options of one upload. Replaces
// com.qiniu.android.storage.UploadOptions. params (custom "x:" variables) go with the upload as query
// parameters; mimeType is the body's Content-Type (application/octet-stream when null); checkCrc is not used
// (the server answers with the bytes' sha1).
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {

    final Map<String, String> params;
    final String mimeType;
    final boolean checkCrc;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
