// Stand-in for Cling's org.fourthline.cling.model.types.UDAServiceId (Cling is not served): a service id
// in the upnp-org namespace ("WANIPConnection", "AVTransport").
package org.fourthline.cling.model.types;

public class UDAServiceId extends ServiceId {
    public UDAServiceId(String id) {
        super("upnp-org", id);
    }
}
