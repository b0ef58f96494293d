/*
 * Carries a single bound flag.
 */
package com.beltenor.event;

/**
 * 检测到微信绑定的事件
 */
public class WxBindEvent {
    /**
     * Unlike the fixed fields elsewhere, this one can be changed after construction through
     * setBindStatus.
     */
    private boolean bindStatus;

    public WxBindEvent(boolean bindStatus) {
        this.bindStatus = bindStatus;
    }

    public boolean isBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(boolean bindStatus) {
        this.bindStatus = bindStatus;
    }
}
