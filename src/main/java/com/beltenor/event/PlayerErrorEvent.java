/*
 * Immutable holder of one player error message, set in the constructor and only read afterwards.
 */
package com.beltenor.event;

/**
 * 播放器出错的事件; message describes the error.
 */
public class PlayerErrorEvent {
    private String message;

    public PlayerErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
