// Stand-in for Cling's org.fourthline.cling.support.model.TransportInfo (Cling is not served): the answer
// to GetTransportInfo.
package org.fourthline.cling.support.model;

public class TransportInfo {
    private final TransportState currentTransportState;
    private final TransportStatus currentTransportStatus;
    /**
     * Stored but, unlike Cling's TransportInfo, never readable: this stub has no
     * getCurrentSpeed().
     */
    private final String currentSpeed;

    public TransportInfo(TransportState currentTransportState, TransportStatus currentTransportStatus, String currentSpeed) {
        this.currentTransportState = currentTransportState;
        this.currentTransportStatus = currentTransportStatus;
        this.currentSpeed = currentSpeed;
    }

    public TransportState getCurrentTransportState() {
        return currentTransportState;
    }

    public TransportStatus getCurrentTransportStatus() {
        return currentTransportStatus;
    }
}
