// Stand-in for Cling's org.fourthline.cling.support.renderingcontrol.callback.GetVolume (Cling is not served; casting devices are a host):
// the RenderingControl GetVolume action on the master channel (0..100). Written from the app's calls.
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class GetVolume extends ActionCallback {

    public GetVolume(Service service) {
        super(new ActionInvocation(service, "GetVolume"));
        getActionInvocation().setInput("InstanceID", "0");
        getActionInvocation().setInput("Channel", "Master");
    }

    /**
     * Reads the action's output arguments and hands them to received().
     */
    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, Integer.parseInt(String.valueOf(invocation.getOutput("CurrentVolume"))));
    }

    public abstract void received(ActionInvocation invocation, int currentVolume);
}
