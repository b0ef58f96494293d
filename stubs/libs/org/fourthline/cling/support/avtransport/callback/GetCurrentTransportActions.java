// Stand-in for Cling's org.fourthline.cling.support.avtransport.callback.GetCurrentTransportActions (Cling is not served; casting devices are a host):
// the GetCurrentTransportActions action; success() parses the comma-separated answer. Written from the app's calls.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportAction;

import java.util.ArrayList;
import java.util.List;

public abstract class GetCurrentTransportActions extends ActionCallback {

    public GetCurrentTransportActions(Service service) {
        super(new ActionInvocation(service, "GetCurrentTransportActions"));
        getActionInvocation().setInput("InstanceID", "0");
    }

    /**
     * Reads the action's output arguments and hands them to received().
     */
    @Override
    public void success(ActionInvocation invocation) {
        List<TransportAction> actions = new ArrayList<>();
        String value = (String) invocation.getOutput("Actions");
        if (value != null) {
            for (String name : value.split(",")) {
                if (!name.trim().isEmpty()) actions.add(TransportAction.valueOf(name.trim()));
            }
        }
        received(invocation, actions.toArray(new TransportAction[0]));
    }

    public abstract void received(ActionInvocation invocation, TransportAction[] actions);
}
