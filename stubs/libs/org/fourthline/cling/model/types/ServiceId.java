// Stand-in for Cling's org.fourthline.cling.model.types.ServiceId (Cling is not served): a service id
// such as urn:upnp-org:serviceId:AVTransport. Written from the app's calls.
package org.fourthline.cling.model.types;

public class ServiceId {
    private final String namespace;
    private final String id;

    public ServiceId(String namespace, String id) {
        this.namespace = namespace;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceId)) return false;
        ServiceId that = (ServiceId) o;
        return namespace.equals(that.namespace) && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return (namespace + ":" + id).hashCode();
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":serviceId:" + id;
    }
}
