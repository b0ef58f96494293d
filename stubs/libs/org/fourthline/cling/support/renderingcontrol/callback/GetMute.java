// Stand-in for Cling's org.fourthline.cling.support.renderingcontrol.callback.GetMute (Cling is not served; casting devices are a host):
// the RenderingControl GetMute action on the master channel. Written from the app's calls.
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class GetMute extends ActionCallback {

    public GetMute(Service service) {
        super(new ActionInvocation(service, "GetMute"));
        getActionInvocation().setInput("InstanceID", "0");
        getActionInvocation().setInput("Channel", "Master");
    }

    /**
     * Reads the action's output arguments and hands them to received().
     */
    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, "1".equals(invocation.getOutput("CurrentMute")));
    }

    public abstract void received(ActionInvocation invocation, boolean currentMute);
}
