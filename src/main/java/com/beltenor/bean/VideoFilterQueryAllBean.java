/*
 * Holds every filter option: the category, level, train_parts and time lists share the Category
 * shape, while teachers use their own type.
 */
package com.beltenor.bean;

import java.util.List;

public class VideoFilterQueryAllBean extends BaseBean {

    public class Data {
        public List<Category> category;
        public List<Category> level;
        public List<Category> train_parts;
        public List<Category> time_zh;
        public List<Teachers> teachers;

        public class Teachers {
            /**
             * uid_copy and position are strings here, whereas VideoDetailQueryBean's Teacher keeps
             * them as ints.
             */
            public String uid;
            public String uid_copy;
            public String realname;
            public String position;
            public String avatar;
        }

        public class Category {
            public String id;
            public String id_copy;
            public String title;
            public String series_total;
            public String video_total;
        }
    }

    public Data data;
}
