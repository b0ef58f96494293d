/*
 * Holds a list of named groups, each carrying its tags. A tag has an int id, an image, a follow
 * flag and a new flag, but its user, course, photo and feed counts are kept as strings.
 */
package com.beltenor.bean;

import java.util.List;

public class AllTagBean extends BaseBean {



    public List<Data> data;

    public class Data{
        public String name;
        public List<Tag> tags;

        public class Tag{
            public int id;
            public String tagName;
            public String user_total;
            public String course_total;
            public String photo_total;
            public String image;
            public boolean follow_status;
            public String feed_count;

            public boolean is_new;
        }
    }
}
