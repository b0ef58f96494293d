// Stand-in for LitePal 1.x (org.litepal, not served by the registry): returned by
// DataSupport.deleteAllAsync(). Replaces org.litepal.crud.async.UpdateOrDeleteExecutor.
package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer, UpdateOrDeleteCallback> {

    public UpdateOrDeleteExecutor(Callable<Integer> work) {
        super(work);
    }

    public void listen(UpdateOrDeleteCallback callback) {
        setListener(callback);
    }

    @Override
    protected void deliver(UpdateOrDeleteCallback listener, Integer result) {
        listener.onFinish(result);
    }
}
