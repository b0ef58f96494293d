/*
 * Response after saving a practice diary: check-in index, record id, duration and video title, all
 * strings.
 */
package com.beltenor.bean;

public class PracticeLogSaveDiaryBean extends BaseBean {


    public Data data;

    public class Data {

        public String checkin_index;
        public String id;
        public String duration;//该条练习记录时长

        public String video_title;
    }
}
