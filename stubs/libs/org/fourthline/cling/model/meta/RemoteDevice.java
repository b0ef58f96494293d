// Stand-in for Cling's org.fourthline.cling.model.meta.RemoteDevice (Cling is not served): a device found
// by a search, as the registry listener receives it.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDN;

public class RemoteDevice extends Device {
    public RemoteDevice(UDN udn, DeviceType type, DeviceDetails details, Service[] services, Device[] embeddedDevices) {
        super(udn, type, details, services, embeddedDevices);
    }
}
