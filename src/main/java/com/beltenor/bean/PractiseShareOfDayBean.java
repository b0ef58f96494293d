/*
 * Daily practice share data: month and day, user avatar, nickname and flag, total times and
 * minutes. It also holds a list of Log entries, each with time, video title and minutes.
 */
package com.beltenor.bean;

import java.util.List;

public class PractiseShareOfDayBean extends BaseBean {


    public Data data;

    public class Log {
        public String create_at;
        public String video_title;
        public int minutes;
    }

    public class Data {


        public String month;
        public String day;
        public String avatar;
        public String nickname;
        public String flag;
        public int practise_times;
        public int minutes;
        public List<Log> logs;

    }
}
