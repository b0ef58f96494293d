/*
 * Holds the outcome of a captcha request under data: a success flag, an error code string and a
 * captcha id.
 */
package com.beltenor.bean;

public class SmsCaptchaGetBean extends BaseBean {
    public Data data;

    public class Data {
        public String error_msg;// NEW_DEVICE_ID
        public String captcha_id;// 3c5db82ccf5e84cfd0476681bdc97fb8
        public boolean success;// true
    }
}
