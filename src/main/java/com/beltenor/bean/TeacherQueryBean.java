/*
 * Holds one teacher's profile under data: identity, counts, description as text and HTML, three
 * label and number pairs, and share info.
 */
package com.beltenor.bean;

public class TeacherQueryBean extends BaseBean {

    public Data data;

    public class Data {

        public String uid;
        public String position;// 0
        public boolean follow_status;// false
        public String realname;
        public String avatar;
        public String cover_photo;
        public String video_total;// 87",
        public String course_total;// 77",
        /**
         * A string keeps the leading zero of the sample 09, which parsing to a number would drop.
         */
        public String photo_total;// 09",
        public String introduce;
        public String follower_total;// 266",
        public String teacher_desc;// i23es;ljglj",
        public String teacher_desc_html;
        public String position_text;// 导师",
        public String series_total;// 5"

        /**
         * Three fixed label and number pairs instead of a list; the numbers are strings such as 5.
         */
        public String label1;// 系列课",
        public String num1;// 5",
        public String label2;// 私教课",
        public String num2;// 2",
        public String label3;// 工作坊",
        public String num3;// 0"

        public boolean is_new;// false,
        public ShareInfo share_info;

        public class ShareInfo {
            public String share_link;
            public String share_title;
            public String share_desc;
            public String share_img;
        }
    }
}
