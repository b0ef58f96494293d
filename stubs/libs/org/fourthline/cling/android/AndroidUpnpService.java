// Stand-in for Cling's org.fourthline.cling.android.AndroidUpnpService (Cling is not served): what the
// bound UPnP service hands to the app.
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface AndroidUpnpService {
    Registry getRegistry();

    ControlPoint getControlPoint();
}
