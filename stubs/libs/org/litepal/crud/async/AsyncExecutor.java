// Stand-in for LitePal 1.x (org.litepal, not served by the registry): the common part of the async executors.
// Replaces LitePal's async machinery: the work runs at once on one background thread shared by all async
// calls (so they run in the order they were made), and its result goes to the listener on the main thread,
// also when the listener is set after the work has finished.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncExecutor<R, L> {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "litepal-async");
        t.setDaemon(true);
        return t;
    });

    private boolean done;
    private R result;
    private L listener;

    protected AsyncExecutor(Callable<R> work) {
        WORKER.execute(() -> {
            R r;
            try {
                r = work.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            L l;
            synchronized (this) {
                result = r;
                done = true;
                l = listener;
            }
            if (l != null) {
                post(l, r);
            }
        });
    }

    protected void setListener(L l) {
        R r;
        synchronized (this) {
            listener = l;
            if (!done) {
                return;
            }
            r = result;
        }
        post(l, r);
    }

    private void post(L l, R r) {
        new Handler(Looper.getMainLooper()).post(() -> deliver(l, r));
    }

    /** Calls the listener; runs on the main thread. */
    protected abstract void deliver(L listener, R result);
}
