/*
 * Carries an int type that is fixed at construction.
 */
package com.beltenor.event;

/**
 * wifi断开链接事件
 */
public class WifiDisConnectEvent {
    /**
     * Has no setter, so it never changes after construction.
     */
    private int type;

    public WifiDisConnectEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
