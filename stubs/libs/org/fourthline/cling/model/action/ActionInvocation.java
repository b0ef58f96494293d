// Stand-in for Cling's org.fourthline.cling.model.action.ActionInvocation (Cling is not served): one call
// of a named action on a service, with its input and output arguments and, if it failed, the UPnP error.
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Service;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionInvocation {
    private final Service service;
    private final String actionName;
    private final Map<String, Object> input = new LinkedHashMap<>();
    private final Map<String, Object> output = new LinkedHashMap<>();
    private int failureCode;
    private String failureMessage;

    public ActionInvocation(Service service, String actionName) {
        this.service = service;
        this.actionName = actionName;
    }

    public Service getService() {
        return service;
    }

    public String getActionName() {
        return actionName;
    }

    public void setInput(String name, Object value) {
        input.put(name, value);
    }

    public Object getInput(String name) {
        return input.get(name);
    }

    public void setOutput(String name, Object value) {
        output.put(name, value);
    }

    public Object getOutput(String name) {
        return output.get(name);
    }

    /**
     * Marks the invocation failed with a UPnP error code (e.g. 701 transition not available).
     */
    public void setFailure(int code, String message) {
        failureCode = code;
        failureMessage = message;
    }

    public boolean isFailed() {
        return failureMessage != null;
    }

    public int getFailureCode() {
        return failureCode;
    }

    public String getFailureMessage() {
        return failureMessage;
    }
}
