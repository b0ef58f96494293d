package com.beltenor.event;

/**
 * 微信授权完成的事件; code is the auth code WeChat returned.
 */
public class WxLoginAuthCompleteEvent {
    private String code;

    public WxLoginAuthCompleteEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
