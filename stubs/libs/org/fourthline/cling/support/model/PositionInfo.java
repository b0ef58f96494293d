// Stand-in for Cling's org.fourthline.cling.support.model.PositionInfo (Cling is not served): the answer
// to GetPositionInfo; times are UPnP "H:MM:SS" strings.
package org.fourthline.cling.support.model;

public class PositionInfo {
    private final long track;
    private final String trackDuration;
    private final String trackMetaData;
    private final String trackURI;
    private final String relTime;

    public PositionInfo(long track, String trackDuration, String trackMetaData, String trackURI, String relTime) {
        this.track = track;
        this.trackDuration = trackDuration;
        this.trackMetaData = trackMetaData;
        this.trackURI = trackURI;
        this.relTime = relTime;
    }

    public long getTrackElapsedSeconds() {
        return toSeconds(relTime);
    }

    /**
     * "1:02:03" (or "1:02:03.500") gives 3723; anything else gives 0.
     */
    static long toSeconds(String time) {
        if (time == null) return 0;
        String[] parts = time.split(":");
        // Returns 0 for a string without three parts, while Cling's ModelUtil.fromTimeString
        // throws IllegalArgumentException there.
        if (parts.length != 3) return 0;
        try {
            return Long.parseLong(parts[0].trim()) * 3600 + Long.parseLong(parts[1]) * 60
                    + (long) Double.parseDouble(parts[2]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
