/*
 * Keeps one process-wide link to the Cling Android UPnP service and a list of media renderers
 * found on the network. bind starts the service binding, and once onServiceConnected runs, the
 * registry listener passes each discovered or lost remote device through a renderer filter.
 * Devices that pass go into the list and to the optional UpnpServiceListener on the main thread.
 * search needs a connected service and sends repeated SSDP searches from a background scheduler.
 * unbind or a service disconnect removes the listener, drops the service and empties the list.
 */
package com.beltenor.player.upnp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.beltenor.base.BaseApplication;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

public class UpnpServiceManager {
    private boolean isConnected = false;
    private boolean isBound = false;
    /**
     * Registry callbacks post here, so the devices list and the UpnpServiceListener are updated on
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UpnpServiceConnectedListener upnpServiceConnectedListener;
    private UpnpServiceListener upnpServiceListener;
    private AndroidUpnpService upnpService;
    /**
     * Holds only devices that pass isMediaRenderer; getDevices hands out this same list, not a
     * copy.
     */
    private ArrayList<DeviceDisplay> devices = new ArrayList<>();
    private BrowseRegistryListener registryListener = new BrowseRegistryListener();
    /**
     * Repeat task of the latest search call; a new search cancels it before scheduling its own.
     */
    private ScheduledFuture<?> pendingSearch;
    /**
     * Total searches per search call, counting the immediate one.
     */
    private static final int SSDP_SEARCH_ROUNDS = 3;
    /**
     * Uses a single daemon thread, so pending searches do not keep the JVM from exiting.
     */
    private final ScheduledExecutorService searchExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "SSDP-Search");
        t.setDaemon(true);
        return t;
    });
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName className) {
            UpnpServiceManager.this.resetUpnpService();
        }

        // Registers the registry listener before notifying, then clears the connected listener so
        // it fires once per bind.
        public void onServiceConnected(ComponentName className, IBinder service) {
            UpnpServiceManager.this.isConnected = true;
            UpnpServiceManager.this.upnpService = (AndroidUpnpService) service;
            UpnpServiceManager.this.upnpService.getRegistry().addListener(UpnpServiceManager.this.registryListener);
            if (UpnpServiceManager.this.upnpServiceConnectedListener != null) {
                UpnpServiceManager.this.upnpServiceConnectedListener.serviceConnected();
                UpnpServiceManager.this.upnpServiceConnectedListener = null;
            }
        }
    };

    /**
     * Wraps a Device for display lists; equality and hash follow the wrapped device, so a new
     * wrapper for the same device matches the existing entry.
     */
    public class DeviceDisplay {
        Device device;

        public DeviceDisplay(Device device) {
            this.device = device;
        }

        public Device getDevice() {
            return device;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DeviceDisplay that = (DeviceDisplay) o;
            return device.equals(that.device);
        }

        @Override
        public int hashCode() {
            return device.hashCode();
        }

        /**
         * Uses the friendly name when details carry one, else the display string, and appends " *"
         * while the device is not fully hydrated.
         */
        public String toString() {
            String name =
                    getDevice().getDetails() != null && getDevice().getDetails().getFriendlyName() != null
                            ? getDevice().getDetails().getFriendlyName()
                            : getDevice().getDisplayString();
            return device.isFullyHydrated() ? name : name + " *";
        }

        /**
         * Lists each service type only after hydration; before that it returns a fixed placeholder
         * text.
         */
        public String getDetailsMessage() {
            StringBuilder sb = new StringBuilder();
            if (getDevice().isFullyHydrated()) {
                sb.append(getDevice().getDisplayString()).append("\n\n");
                for (Service service : getDevice().getServices()) {
                    sb.append(service.getServiceType()).append("\n");
                }
            } else {
                sb.append("deviceDetailsNotYetAvailable");
            }
            return sb.toString();
        }
    }

    /**
     * Discovery start and add are both treated as an add, and failure and removal both as a
     * remove; local devices are ignored.
     */
    public class BrowseRegistryListener extends DefaultRegistryListener {
        @Override
        public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {
            deviceAdded(device);
        }

        @Override
        public void remoteDeviceDiscoveryFailed(Registry registry, final RemoteDevice device, final Exception ex) {
            deviceRemoved(device);
        }

        @Override
        public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
            deviceAdded(device);
        }

        @Override
        public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
            deviceRemoved(device);
        }

        @Override
        public void localDeviceAdded(Registry registry, LocalDevice device) {
        }

        @Override
        public void localDeviceRemoved(Registry registry, LocalDevice device) {
        }

        /**
         * Filters before posting; on the main thread an equal entry is replaced at its own
         * position, so list order stays stable while the newer Device object is kept, and
         * otherwise the device is appended.
         */
        private void deviceAdded(final Device device) {
            if (!isMediaRenderer(device)) return;
            DeviceDisplay d = new DeviceDisplay(device);
            mainHandler.post(() -> {
                int position = UpnpServiceManager.this.devices.indexOf(d);
                if (position >= 0) {
                    UpnpServiceManager.this.devices.remove(d);
                    UpnpServiceManager.this.devices.add(position, d);
                } else {
                    UpnpServiceManager.this.devices.add(d);
                }
                if (UpnpServiceManager.this.upnpServiceListener != null) {
                    UpnpServiceManager.this.upnpServiceListener.deviceAdded(device);
                }
            });
        }

        private void deviceRemoved(final Device device) {
            if (!isMediaRenderer(device)) return;
            DeviceDisplay d = new DeviceDisplay(device);
            mainHandler.post(() -> {
                UpnpServiceManager.this.devices.remove(d);
                if (UpnpServiceManager.this.upnpServiceListener != null) {
                    UpnpServiceManager.this.upnpServiceListener.deviceRemoved(device);
                }
            });
        }

        /**
         * A declared MediaRenderer type is enough; otherwise the device must be fully hydrated so
         * its services are known, and then an AVTransport service in it or in any embedded device
         * qualifies.
         */
        private boolean isMediaRenderer(Device device) {
            DeviceType type = device.getType();
            if (type != null && "MediaRenderer".equals(type.getType())) return true;
            if (!device.isFullyHydrated()) return false;
            return hasAvTransport(device);
        }

        /**
         * Searches depth-first, checking services before embedded devices and stopping at the
         * first service whose id is AVTransport.
         */
        private boolean hasAvTransport(Device device) {
            if (device == null) return false;
            Service[] services = device.getServices();
            if (services != null) {
                for (Service service : services) {
                    if (service.getServiceId() != null && "AVTransport".equals(service.getServiceId().getId())) {
                        return true;
                    }
                }
            }
            Device[] children = device.getEmbeddedDevices();
            if (children != null) {
                for (Device child : children) {
                    if (hasAvTransport(child)) return true;
                }
            }
            return false;
        }
    }

    /**
     * The JVM initializes the holder class on the first getInstance call, which gives a lazily
     * created single instance.
     */
    private static class SingletonHolder {
        private static final UpnpServiceManager INSTANCE = new UpnpServiceManager();

        static UpnpServiceManager get() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static UpnpServiceManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Does nothing once connected; the connection arrives asynchronously, so the listener runs
     * later from onServiceConnected.
     */
    public void bind(Activity activity, UpnpServiceConnectedListener listener) {
        if (isConnected) return;
        upnpServiceConnectedListener = listener;
        // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not running; the
        // binding is made on the application context, while the activity only builds the Intent.
        BaseApplication.getContext().bindService(new Intent(activity, AndroidUpnpServiceImpl.class), serviceConnection, 1);
        // Set before the connection arrives, so unbind still acts even if onServiceConnected has
        // not run yet.
        isBound = true;
    }

    /**
     * Ignored unless bound; otherwise unregisters the listener, unbinds and empties the device
     * list.
     */
    public void unbind() {
        if (!isBound) return;
        resetUpnpService();
    }

    /**
     * Ignored until the service is connected. With clear true, both the list and the registry's
     * remote devices are dropped first, so every device is rediscovered from scratch.
     */
    public void search(boolean clear) {
        if (upnpService == null) return;
        if (clear) {
            devices.clear();
            upnpService.getRegistry().removeAllRemoteDevices();
        }
        ControlPoint controlPoint = upnpService.getControlPoint();
        controlPoint.search();
        if (pendingSearch != null) pendingSearch.cancel(false);
        // Starts at 1 for the immediate search: the runs at 3 s and 6 s raise it to 2 and then 3,
        // and the second of them cancels the task, giving three searches over about six seconds.
        AtomicInteger count = new AtomicInteger(1);
        // Holds this round's own future so the task cancels itself, not a later search
        ScheduledFuture<?>[] futures = new ScheduledFuture<?>[1];
        pendingSearch = futures[0] = searchExecutor.scheduleWithFixedDelay(() -> {
            try {
                controlPoint.search();
            } finally {
                // Counted in finally so that a failing search still uses up a round and the task
                // still stops.
                if (count.incrementAndGet() >= SSDP_SEARCH_ROUNDS) {
                    futures[0].cancel(false);
                }
            }
        }, 3, 3, TimeUnit.SECONDS);
    }

    private UpnpServiceManager() {
    }

    /**
     * Called by both unbind and onServiceDisconnected; clears both flags so a later bind can
     * proceed, and removes the listener before the service reference is dropped.
     */
    private void resetUpnpService() {
        isConnected = false;
        isBound = false;
        if (upnpService != null) {
            upnpService.getRegistry().removeListener(registryListener);
            upnpService = null;
        }
        BaseApplication.getContext().unbindService(serviceConnection);
        devices.clear();
    }

    public ArrayList<DeviceDisplay> getDevices() {
        return devices;
    }

    public AndroidUpnpService getUpnpService() {
        return upnpService;
    }

    public UpnpServiceConnectedListener getUpnpServiceConnectedListener() {
        return upnpServiceConnectedListener;
    }

    public UpnpServiceListener getUpnpServiceListener() {
        return upnpServiceListener;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setUpnpServiceListener(UpnpServiceListener upnpServiceListener) {
        this.upnpServiceListener = upnpServiceListener;
    }

    /**
     * Called on the main thread for each renderer that is added or removed.
     */
    public interface UpnpServiceListener {
        void deviceAdded(Device device);

        void deviceRemoved(Device device);
    }

    /**
     * Called once, after the bind it was passed to connects.
     */
    public interface UpnpServiceConnectedListener {
        void serviceConnected();
    }
}
