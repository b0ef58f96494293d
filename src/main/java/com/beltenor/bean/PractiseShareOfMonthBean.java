/*
 * Monthly practice share data: year, month, user, flag and title text, with total times, days and
 * minutes, plus a list of per-date Item rows.
 */
package com.beltenor.bean;

import java.util.List;

public class PractiseShareOfMonthBean extends BaseBean {


    public Data data;

    public class Item {


        public String date;
        public int practise_times;
        public int practise_days;
        /**
         * Each Item carries both duration and minutes as ints, and nothing here relates the two.
         */
        public int duration;
        public int minutes;
        public int label;
    }

    public class Data {

        public String year;
        public String month;
        public String avatar;
        public String nickname;
        public String flag;
        public int practise_times;
        public int practise_days;
        public String title;
        public int minutes;
        public List<Item> data;

    }
}
