// Stand-in for Cling's org.fourthline.cling.support.igd.callback.GetStatusInfo (Cling is not served;
// casting devices are a host): the WANIPConnection GetStatusInfo action; success() parses the answer into
// a Connection.StatusInfo. The stand-in renderer has no WANIPConnection service. Written from the app's calls.
package org.fourthline.cling.support.igd.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.Connection;

public abstract class GetStatusInfo extends ActionCallback {

    public GetStatusInfo(Service service) {
        super(new ActionInvocation(service, "GetStatusInfo"));
    }

    @Override
    public void success(ActionInvocation invocation) {
        success(new Connection.StatusInfo(
                (String) invocation.getOutput("NewConnectionStatus"),
                Long.parseLong(String.valueOf(invocation.getOutput("NewUptime"))),
                (String) invocation.getOutput("NewLastConnectionError")));
    }

    protected abstract void success(Connection.StatusInfo statusInfo);
}
