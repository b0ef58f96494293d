/*
 * Carries the VIP end time as text and the days left as a float, which can hold a fractional day.
 */
package com.beltenor.event;

public class VipExchangeEvent {
    private String vip_end_time;
    private float vip_left_days;

    /**
     * The parameters end_time and left_days fill vip_end_time and vip_left_days.
     */
    public VipExchangeEvent(String end_time, float left_days) {
        this.vip_end_time = end_time;
        this.vip_left_days = left_days;
    }

    public String getVip_end_time() {
        return vip_end_time;
    }

    public float getVip_left_days() {
        return vip_left_days;
    }

    public void setVip_end_time(String vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public void setVip_left_days(float vip_left_days) {
        this.vip_left_days = vip_left_days;
    }
}
