// Stand-in for Cling's org.fourthline.cling.support.model.Res (Cling is not served): one resource (URL)
// of a DIDL item, with its protocolInfo and optional size, resolution and duration.
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

public class Res {
    private final ProtocolInfo protocolInfo;
    private final Long size;
    private final String value;
    private String resolution;
    private String duration;

    public Res(MimeType mimeType, Long size, String value) {
        this.protocolInfo = new ProtocolInfo(mimeType);
        this.size = size;
        this.value = value;
    }

    public ProtocolInfo getProtocolInfo() {
        return protocolInfo;
    }

    public String getResolution() {
        return resolution;
    }

    public String getDuration() {
        return duration;
    }

    public String getValue() {
        return value;
    }
}
