// Stand-in for Cling's org.fourthline.cling.model.types.UDN (Cling is not served; casting devices are a
// host): a device's unique name built from a UUID. Written from the app's calls.
package org.fourthline.cling.model.types;

import java.util.UUID;

public class UDN {
    private final String identifierString;

    public UDN(UUID uuid) {
        this.identifierString = uuid.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UDN && ((UDN) o).identifierString.equals(identifierString);
    }

    @Override
    public int hashCode() {
        return identifierString.hashCode();
    }

    @Override
    public String toString() {
        return "uuid:" + identifierString;
    }
}
