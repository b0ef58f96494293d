/*
 * Holds an egg reward: a log id, coupon title, unit, value and type, plus a message.
 */
package com.beltenor.bean;

/**
 * 彩蛋数据
 */
public class EasterEggBean {


    public String log_id;
    public String coupon_title;
    public String coupon_unit;
    public String coupon_value;
    public String coupon_type;
    public String msg;
}
