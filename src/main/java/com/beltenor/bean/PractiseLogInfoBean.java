/*
 * Practice statistics response with int times, days, minutes and a has_content value.
 */
package com.beltenor.bean;

public class PractiseLogInfoBean extends BaseBean {


    public Data data;

    public class Data {


        public int practise_times;
        public int practise_days;
        public int minutes;
        public int has_content;
    }
}
