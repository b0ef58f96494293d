// Stand-in for Cling's org.fourthline.cling.support.model.MediaInfo (Cling is not served): the answer to
// GetMediaInfo.
package org.fourthline.cling.support.model;

public class MediaInfo {
    private final String currentURI;
    private final String currentURIMetaData;
    private final long numberOfTracks;
    private final String mediaDuration;

    public MediaInfo(String currentURI, String currentURIMetaData, long numberOfTracks, String mediaDuration) {
        this.currentURI = currentURI;
        this.currentURIMetaData = currentURIMetaData;
        this.numberOfTracks = numberOfTracks;
        this.mediaDuration = mediaDuration;
    }
}
