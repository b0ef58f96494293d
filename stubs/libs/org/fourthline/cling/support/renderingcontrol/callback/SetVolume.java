// Stand-in for Cling's org.fourthline.cling.support.renderingcontrol.callback.SetVolume (Cling is not served; casting devices are a host):
// the RenderingControl SetVolume action on the master channel (0..100). Written from the app's calls.
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetVolume extends ActionCallback {

    public SetVolume(Service service, long newVolume) {
        super(new ActionInvocation(service, "SetVolume"));
        getActionInvocation().setInput("InstanceID", "0");
        getActionInvocation().setInput("Channel", "Master");
        getActionInvocation().setInput("DesiredVolume", String.valueOf(newVolume));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
