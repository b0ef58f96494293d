// Stand-in for the QiNiu upload client (com.qiniu.android): asked during an upload whether to stop it.
// Replaces com.qiniu.android.storage.UpCancellationSignal.
package com.qiniu.android.storage;

public interface UpCancellationSignal {

    boolean isCancelled();
}
