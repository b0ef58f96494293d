/*
 * Check-in response carrying a count and the log_id of the practice log.
 */
package com.beltenor.bean;

public class PractiseCheckinBean extends BaseBean {

    public Data data;

    public class Data {

        public int count;
        public int log_id;/*用于填写心得后跳转，拿着这个log_id进行请求数据*/
    }
}
