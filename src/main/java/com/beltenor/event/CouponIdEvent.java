package com.beltenor.event;

/**
 * 选择优惠券的事件; id is the chosen coupon's id, "-1" when none is chosen.
 */
public class CouponIdEvent {
    private String id;

    public CouponIdEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
