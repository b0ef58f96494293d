/*
 * Response to creating a course order: data holds a paid flag and, as a nested object of strings,
 * the WeChat pay parameters.
 */
package com.beltenor.bean;

/**
 * 创建课程订单的返回
 */
public class CreateVideoOrderBean extends BaseBean {

    public Data data;

    public static class Data {
        public boolean paid;//无需支付已完成
        public WxPayConfig wx_pay_config;//微信支付参数

        public static class WxPayConfig {
            public String appid;
            public String partnerid;
            public String prepayid;
            public String noncestr;
            public String timestamp;
            public String packageValue;
            public String sign;
        }
    }
}
