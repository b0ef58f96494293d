// Stand-in for Cling's org.fourthline.cling.support.model.TransportState (Cling is not served): the
// AVTransport states a renderer reports.
package org.fourthline.cling.support.model;

public enum TransportState {
    STOPPED, PLAYING, TRANSITIONING, PAUSED_PLAYBACK, NO_MEDIA_PRESENT
}
