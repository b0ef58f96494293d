// Stand-in for Cling's org.fourthline.cling.registry.Registry (Cling is not served; casting devices are
// a host): the devices found so far and the listeners told about them.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.UDN;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<UDN, RemoteDevice> remoteDevices = new LinkedHashMap<>();

    public void addListener(RegistryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    /**
     * Records a device that answered a search; listeners hear of it only the first time.
     */
    public void addDevice(RemoteDevice device) {
        synchronized (remoteDevices) {
            if (remoteDevices.containsKey(device.getUdn())) return;
            remoteDevices.put(device.getUdn(), device);
        }
        for (RegistryListener listener : listeners) {
            listener.remoteDeviceAdded(this, device);
        }
    }

    public void removeAllRemoteDevices() {
        List<RemoteDevice> removed;
        synchronized (remoteDevices) {
            removed = new ArrayList<>(remoteDevices.values());
            remoteDevices.clear();
        }
        for (RemoteDevice device : removed) {
            for (RegistryListener listener : listeners) {
                listener.remoteDeviceRemoved(this, device);
            }
        }
    }
}
