// Stand-in for Cling's org.fourthline.cling.model.meta.Device (Cling is not served; casting devices are a
// host): a UPnP device with its details, services and embedded devices, equal by UDN. Written from the
// app's calls (the app uses it raw, so it takes no type parameters here).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceId;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDN;

public class Device {
    private final UDN udn;
    private final DeviceType type;
    private final DeviceDetails details;
    private final Service[] services;
    private final Device[] embeddedDevices;

    /**
     * Stores the arguments as given and checks nothing, while Cling's device constructors validate
     * the device graph and throw ValidationException on errors.
     */
    public Device(UDN udn, DeviceType type, DeviceDetails details, Service[] services, Device[] embeddedDevices) {
        this.udn = udn;
        this.type = type;
        this.details = details;
        this.services = services;
        this.embeddedDevices = embeddedDevices;
    }

    public UDN getUdn() {
        return udn;
    }

    /**
     * A device is hydrated once its service descriptions are known.
     */
    public boolean isFullyHydrated() {
        return services != null;
    }

    public String getDisplayString() {
        return details == null ? udn.toString() : details.getManufacturer() + " " + details.getModelName();
    }

    public Service[] getServices() {
        return services;
    }

    public Device[] getEmbeddedDevices() {
        return embeddedDevices;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public DeviceType getType() {
        return type;
    }

    public Service findService(ServiceType serviceType) {
        if (services != null) {
            for (Service service : services) {
                if (service.getServiceType().equals(serviceType)) return service;
            }
        }
        if (embeddedDevices != null) {
            for (Device device : embeddedDevices) {
                Service found = device.findService(serviceType);
                if (found != null) return found;
            }
        }
        return null;
    }

    public Service findService(ServiceId serviceId) {
        if (services != null) {
            for (Service service : services) {
                if (service.getServiceId().equals(serviceId)) return service;
            }
        }
        if (embeddedDevices != null) {
            for (Device device : embeddedDevices) {
                Service found = device.findService(serviceId);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Device && ((Device) o).udn.equals(udn);
    }

    @Override
    public int hashCode() {
        return udn.hashCode();
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + udn;
    }
}
