// Stand-in for Cling's org.fourthline.cling.model.types.UDAServiceType (Cling is not served): a service
// type in the schemas-upnp-org namespace, version 1 ("AVTransport", "RenderingControl").
package org.fourthline.cling.model.types;

public class UDAServiceType extends ServiceType {
    public UDAServiceType(String type) {
        super("schemas-upnp-org", type, 1);
    }
}
