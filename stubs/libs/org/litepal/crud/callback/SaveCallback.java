// Stand-in for LitePal 1.x (org.litepal, not served by the registry): the callback of DataSupport.saveAsync(),
// called on the main thread. Replaces org.litepal.crud.callback.SaveCallback.
package org.litepal.crud.callback;

public interface SaveCallback {

    void onFinish(boolean success);
}
