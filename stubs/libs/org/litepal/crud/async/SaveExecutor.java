// Stand-in for LitePal 1.x (org.litepal, not served by the registry): returned by DataSupport.saveAsync().
// Replaces org.litepal.crud.async.SaveExecutor.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

public class SaveExecutor extends AsyncExecutor<Boolean, SaveCallback> {

    public SaveExecutor(Callable<Boolean> work) {
        super(work);
    }

    public void listen(SaveCallback callback) {
        setListener(callback);
    }

    @Override
    protected void deliver(SaveCallback listener, Boolean result) {
        listener.onFinish(result);
    }
}
