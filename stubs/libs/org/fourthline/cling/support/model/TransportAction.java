// Stand-in for Cling's org.fourthline.cling.support.model.TransportAction (Cling is not served): the
// transport actions a renderer allows in its current state.
package org.fourthline.cling.support.model;

public enum TransportAction {
    Play, Stop, Pause, Seek, Next, Previous, Record
}
