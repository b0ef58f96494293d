/*
 * Holds the start-bind result: an sms cid, an sms log with success and error fields, and button
 * text.
 */
package com.beltenor.bean;

public class UserStartBindBean extends BaseBean {
    public Data data;

    public class Data {
        public String sms_cid;// tOXc7rt8aJb73MQg38CCcA
        public Smslog sms_log;
        public String btn_info;// 获取验证码
    }

    /**
     * Declared on the outer class rather than inside Data, yet Data.sms_log uses it; a hand-built
     * one needs an enclosing UserStartBindBean instance.
     */
    public class Smslog {
        public String error_msg;// NEW_DEVICE_ID
        public boolean success;// true
    }
}
