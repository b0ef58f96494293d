// Stand-in for Cling's org.fourthline.cling.support.avtransport.callback.GetMediaInfo (Cling is not served; casting devices are a host):
// the GetMediaInfo action; success() parses the answer into a MediaInfo. Written from the app's calls.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.MediaInfo;

public abstract class GetMediaInfo extends ActionCallback {

    public GetMediaInfo(Service service) {
        super(new ActionInvocation(service, "GetMediaInfo"));
        getActionInvocation().setInput("InstanceID", "0");
    }

    /**
     * Reads the action's output arguments and hands them to received().
     */
    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, new MediaInfo(
                (String) invocation.getOutput("CurrentURI"),
                (String) invocation.getOutput("CurrentURIMetaData"),
                Long.parseLong(String.valueOf(invocation.getOutput("NrTracks"))),
                (String) invocation.getOutput("MediaDuration")));
    }

    public abstract void received(ActionInvocation invocation, MediaInfo mediaInfo);
}
