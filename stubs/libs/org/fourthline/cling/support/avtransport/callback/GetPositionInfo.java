// Stand-in for Cling's org.fourthline.cling.support.avtransport.callback.GetPositionInfo (Cling is not served; casting devices are a host):
// the GetPositionInfo action; success() parses the answer into a PositionInfo. Written from the app's calls.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.PositionInfo;

public abstract class GetPositionInfo extends ActionCallback {

    public GetPositionInfo(Service service) {
        super(new ActionInvocation(service, "GetPositionInfo"));
        getActionInvocation().setInput("InstanceID", "0");
    }

    /**
     * Reads the action's output arguments and hands them to received().
     */
    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, new PositionInfo(
                Long.parseLong(String.valueOf(invocation.getOutput("Track"))),
                (String) invocation.getOutput("TrackDuration"),
                (String) invocation.getOutput("TrackMetaData"),
                (String) invocation.getOutput("TrackURI"),
                (String) invocation.getOutput("RelTime")));
    }

    public abstract void received(ActionInvocation invocation, PositionInfo positionInfo);
}
