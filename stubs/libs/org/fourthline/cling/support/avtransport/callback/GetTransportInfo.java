// Stand-in for Cling's org.fourthline.cling.support.avtransport.callback.GetTransportInfo (Cling is not served; casting devices are a host):
// the GetTransportInfo action; success() parses the answer into a TransportInfo. Written from the app's calls.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;
import org.fourthline.cling.support.model.TransportStatus;

public abstract class GetTransportInfo extends ActionCallback {

    public GetTransportInfo(Service service) {
        super(new ActionInvocation(service, "GetTransportInfo"));
        getActionInvocation().setInput("InstanceID", "0");
    }

    /**
     * Reads the action's output arguments and hands them to received().
     */
    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, new TransportInfo(
                TransportState.valueOf((String) invocation.getOutput("CurrentTransportState")),
                TransportStatus.valueOf((String) invocation.getOutput("CurrentTransportStatus")),
                (String) invocation.getOutput("CurrentSpeed")));
    }

    public abstract void received(ActionInvocation invocation, TransportInfo transportInfo);
}
