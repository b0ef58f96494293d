package com.beltenor.event;

/**
 * 手机号修改的事件; phone is the new mobile number.
 */
public class PhoneEvent {
    private String phone;

    public PhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
