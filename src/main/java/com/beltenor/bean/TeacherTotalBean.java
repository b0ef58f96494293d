/*
 * Holds two totals, core and other, as strings under data.
 */
package com.beltenor.bean;

public class TeacherTotalBean extends BaseBean {

    public Data data;

    public class Data {

        public String core_total;// 0",
        public String other_total;// 0"

    }
}
