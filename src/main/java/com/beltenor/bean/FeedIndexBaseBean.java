/*
 * Holds the feed header counts. Brand, teacher and tag each have a count string, a clicked flag
 * and a has-new flag.
 */
package com.beltenor.bean;

/**
 * 动态顶颈性Bean
 */
public class FeedIndexBaseBean extends BaseBean {



    public Data data;

    public class Data{

        public String brand_count;
        public boolean brand_clicked;

        public String teacher_count;
        public boolean teacher_clicked;
        public String tag_count;
        public boolean tag_clicked;
        public boolean brand_has_new;
        public boolean teacher_has_new;
        public boolean tag_has_new;
    }




}
