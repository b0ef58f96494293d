// Stand-in for LitePal 1.x (org.litepal, not served by the registry): the callback of
// DataSupport.deleteAllAsync(), called on the main thread with the number of rows deleted. Replaces
// org.litepal.crud.callback.UpdateOrDeleteCallback.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {

    void onFinish(int rowsAffected);
}
