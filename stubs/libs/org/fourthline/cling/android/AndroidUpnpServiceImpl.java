// Stand-in for Cling's org.fourthline.cling.android.AndroidUpnpServiceImpl (Cling is not served; casting
// devices are a host): the Android service the app binds. No SSDP traffic goes out: a search finds the one
// renderer on this machine (StandInMediaRenderer) and adds it to the registry; actions run on a worker
// thread against that renderer. Needs a <service> entry in the manifest.
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AndroidUpnpServiceImpl extends Service {

    private final Registry registry = new Registry();

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cling-control-point");
        t.setDaemon(true);
        return t;
    });

    private final ControlPoint controlPoint = new ControlPoint() {
        @Override
        public void search() {
            executor.submit(() -> registry.addDevice(StandInMediaRenderer.get().getDevice()));
        }

        @Override
        public Future execute(ActionCallback callback) {
            return executor.submit(callback);
        }
    };

    private final IBinder binder = new LocalBinder();

    private class LocalBinder extends Binder implements AndroidUpnpService {
        @Override
        public Registry getRegistry() {
            return registry;
        }

        @Override
        public ControlPoint getControlPoint() {
            return controlPoint;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }
}
