// Stand-in for Cling's org.fourthline.cling.model.meta.LocalDevice (Cling is not served): a device hosted
// by this control point; it only appears as a registry listener parameter type.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDN;

public class LocalDevice extends Device {
    public LocalDevice(UDN udn, DeviceType type, DeviceDetails details, Service[] services, Device[] embeddedDevices) {
        super(udn, type, details, services, embeddedDevices);
    }
}
