// Stand-in for the QiNiu upload client (com.qiniu.android): the end of an upload, on the main thread, with
// the server's answer (null when there is none). Replaces com.qiniu.android.storage.UpCompletionHandler.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    void complete(String key, ResponseInfo info, JSONObject response);
}
