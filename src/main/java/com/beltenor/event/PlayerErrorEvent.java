package com.beltenor.event;

/**
 * 播放器出错事件，message 为播放器给出的出错原因
 */
public class PlayerErrorEvent {
    private final String message;

    public PlayerErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
