/*
 * Holds the filter index: quick filters plus a Filter grouping category, tag, train_parts, level,
 * time and teacher options.
 */
package com.beltenor.bean;

import java.util.ArrayList;
import java.util.List;

public class VideoFilterIndexBean extends BaseBean {

    public class Data {
        public List<FilterItemBean> quick_filters;
        public Filter filters;

        public class Filter {
            public List<FilterItemBean> category;
            /**
             * Only tag uses NameAndDataSourceBean, held in an ArrayList.
             */
            public ArrayList<NameAndDataSourceBean> tag;
            public List<FilterItemBean> train_parts;
            public List<FilterItemBean> level;
            public List<FilterItemBean> time_zh;
            public List<FilterItemBean> teachers;
        }
    }

    public Data data;
}
