// Stand-in for Cling's org.fourthline.cling.controlpoint.ActionCallback (Cling is not served; casting
// devices are a host): run by the control point on a worker thread, it has the service carry out the
// invocation, then calls success or failure.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    @Override
    public void run() {
        try {
            actionInvocation.getService().execute(actionInvocation);
        } catch (RuntimeException e) {
            actionInvocation.setFailure(501, "Action failed: " + e);
        }
        if (actionInvocation.isFailed()) {
            failure(actionInvocation, new UpnpResponse(500, "Internal Server Error"),
                    "Error: " + actionInvocation.getFailureMessage() + " (UPnP error " + actionInvocation.getFailureCode() + ")");
        } else {
            success(actionInvocation);
        }
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
