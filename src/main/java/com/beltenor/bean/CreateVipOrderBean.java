/*
 * Response to creating a membership order; unlike the course order, data itself holds the pay
 * parameters as strings and has no paid flag.
 */
package com.beltenor.bean;

/**
 * 创建会员订单的返回, data holds the WeChat pay parameters
 */
public class CreateVipOrderBean extends BaseBean {

    public Data data;

    public static class Data {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String packageValue;
        public String sign;
    }
}
