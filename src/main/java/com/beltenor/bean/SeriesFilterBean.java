/*
 * Groups four FilterItemBean lists under data, one each for level, teachers, series type and
 * category.
 */
package com.beltenor.bean;

import java.util.List;

public class SeriesFilterBean extends BaseBean {

    public Data data;

    public class Data {
        public List<FilterItemBean> level;
        public List<FilterItemBean> teachers;
        public List<FilterItemBean> series_type;
        public List<FilterItemBean> category;
    }

}
