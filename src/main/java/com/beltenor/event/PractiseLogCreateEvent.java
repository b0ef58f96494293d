/*
 * Holds six string values for a created practice log, with no parsing or checks.
 */
package com.beltenor.event;

public class PractiseLogCreateEvent {
    private String video_id;
    private String uid;
    private String duration;
    private String local_id;
    private String source;
    private String sourceId;

    /**
     * All six parameters are String, so a swapped argument still compiles. The order is video ID,
     * uid, duration, local ID, source, source ID. Duration is kept as text, so any number in it
     * must be parsed by the reader.
     */
    public PractiseLogCreateEvent(String video_id, String uid, String duration, String local_id, String source, String sourceId) {
        this.video_id = video_id;
        this.uid = uid;
        this.duration = duration;
        this.local_id = local_id;
        this.source = source;
        this.sourceId = sourceId;
    }

    public String getDuration() {
        return duration;
    }

    public String getLocal_id() {
        return local_id;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getUid() {
        return uid;
    }

    public String getVideo_id() {
        return video_id;
    }

    /**
     * Each setter replaces one value after construction, so the event can change while it is
     * passed around.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
