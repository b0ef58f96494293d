// Stand-in for Cling's org.fourthline.cling.support.model.ProtocolInfo (Cling is not served): the four
// fields of a DIDL resource's protocolInfo (protocol:network:contentFormat:additionalInfo).
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

public class ProtocolInfo {
    private final String protocol;
    private final String network;
    private final String contentFormat;
    private final String additionalInfo;

    public ProtocolInfo(MimeType contentFormatMimeType) {
        this("http-get", "*", contentFormatMimeType.toString(), "*");
    }

    public ProtocolInfo(String protocol, String network, String contentFormat, String additionalInfo) {
        this.protocol = protocol;
        this.network = network;
        this.contentFormat = contentFormat;
        this.additionalInfo = additionalInfo;
    }

    /**
     * A String here; Cling returns a Protocol enum.
     */
    public String getProtocol() {
        return protocol;
    }

    public String getNetwork() {
        return network;
    }

    /**
     * Gives the raw string; Cling parses it into a MimeType.
     */
    public String getContentFormatMimeType() {
        return contentFormat;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }
}
