// Stand-in for Cling's org.fourthline.cling.support.model.TransportStatus (Cling is not served): whether
// the renderer's transport works.
package org.fourthline.cling.support.model;

public enum TransportStatus {
    OK, ERROR_OCCURRED, CUSTOM
}
