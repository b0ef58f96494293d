/*
 * Holds the hot-word list under data; each entry carries display text, a strong marker and a link.
 */
package com.beltenor.bean;

import java.util.List;

public class SearchIndexBean extends BaseBean {

    public Data data;

    public class Data {

        public class HotWord {
            public String words;// "屁股痛"
            /**
             * A String, not a boolean, even though the sample is false.
             */
            public String strong;// false
            public String direct_link_url;//  null
        }
        public List<HotWord> hot_words;

    }
}
