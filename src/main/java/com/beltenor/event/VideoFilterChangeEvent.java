/*
 * Carries the changed filter data with a string naming the kind of change.
 */
package com.beltenor.event;

import com.beltenor.adapter.model.VideoFilterData;

/**
 * 视频筛选条件变化事件
 */
public class VideoFilterChangeEvent {
    private VideoFilterData data;
    private String eventType;

    /**
     * Both values are stored as given, and either may be null.
     */
    public VideoFilterChangeEvent(VideoFilterData data, String eventType) {
        this.data = data;
        this.eventType = eventType;
    }

    public VideoFilterData getData() {
        return data;
    }

    public String getEventType() {
        return eventType;
    }

    public void setData(VideoFilterData data) {
        this.data = data;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
