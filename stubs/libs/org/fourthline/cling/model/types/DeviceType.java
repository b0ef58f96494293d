// Stand-in for Cling's org.fourthline.cling.model.types.DeviceType (Cling is not served): a UPnP device
// type such as urn:schemas-upnp-org:device:MediaRenderer:1. Written from the app's calls.
package org.fourthline.cling.model.types;

public class DeviceType {
    private final String namespace;
    private final String type;
    private final int version;

    public DeviceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":device:" + type + ":" + version;
    }
}
