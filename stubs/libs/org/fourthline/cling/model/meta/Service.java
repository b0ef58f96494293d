// Stand-in for Cling's org.fourthline.cling.model.meta.Service (Cling is not served; casting devices are
// a host): one service of a device. Its actions are carried out by the handler it was built with (here the
// stand-in renderer of org.fourthline.cling.android.StandInMediaRenderer), in place of a SOAP call over
// the network. The app uses it raw, so it takes no type parameters here.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.types.ServiceId;
import org.fourthline.cling.model.types.ServiceType;

public class Service {

    /**
     * Carries out one action: reads the invocation's inputs and sets its outputs or its failure.
     */
    public interface ActionHandler {
        void execute(ActionInvocation invocation);
    }

    private final ServiceType serviceType;
    private final ServiceId serviceId;
    private final ActionHandler handler;

    public Service(ServiceType serviceType, ServiceId serviceId, ActionHandler handler) {
        this.serviceType = serviceType;
        this.serviceId = serviceId;
        this.handler = handler;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public ServiceId getServiceId() {
        return serviceId;
    }

    public void execute(ActionInvocation invocation) {
        handler.execute(invocation);
    }
}
