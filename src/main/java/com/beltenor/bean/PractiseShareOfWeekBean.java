/*
 * Weekly practice share data: a label, user details, a title and totals, with per-label Item rows
 * of times, days, duration and minutes.
 */
package com.beltenor.bean;

import java.util.List;

public class PractiseShareOfWeekBean extends BaseBean {


    public Data data;

    public class Item {


        public String label;
        public int practise_times;
        public int practise_days;
        public int duration;
        public int minutes;
    }

    public class Data {

        public String label;
        public String avatar;
        public String nickname;
        public String flag;
        public int practise_times;
        public int practise_days;
        public String title;
        public int minutes;
        /**
         * This list is also named data, nested inside the outer bean's data field.
         */
        public List<Item> data;

    }
}
