package com.beltenor.bean;

/**
 * WeChat pay parameters handed over by a web page as JSON.
 */
public class PayBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packageValue;
    public String sign;
}
