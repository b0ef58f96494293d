// Stand-in for Cling's org.fourthline.cling.controlpoint.ControlPoint (Cling is not served): searches
// for devices and runs action callbacks asynchronously.
package org.fourthline.cling.controlpoint;

import java.util.concurrent.Future;

public interface ControlPoint {
    void search();

    Future execute(ActionCallback callback);
}
