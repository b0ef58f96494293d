// Stand-in for LitePal 1.x (org.litepal, not served by the registry): returned by ClusterQuery.findAsync().
// Replaces org.litepal.crud.async.FindMultiExecutor.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor extends AsyncExecutor<List<?>, FindMultiCallback> {

    public FindMultiExecutor(Callable<List<?>> work) {
        super(work);
    }

    public void listen(FindMultiCallback callback) {
        setListener(callback);
    }

    @Override
    protected void deliver(FindMultiCallback listener, List<?> result) {
        listener.onFinish(result);
    }
}
