/*
 * Response after creating a practice log. Data carries group, video, duration, cover and check-in
 * index text, a nested Teacher with follow state and totals, and a User with avatar and nickname.
 */
package com.beltenor.bean;

public class PracticeLogCreateBean extends BaseBean {

    public Data data;

    /**
     * Teacher and User are inner classes of the outer bean, not of Data, so Data's teacher and
     * user fields hold outer-level types.
     */
    public class Teacher {
        public String avatar;//老师图像
        public String realname;//老师名
        public boolean follow_status;//是否已经关注
        public boolean follow_action;//关注或取消关注按钮，如果当前已经关注，则是“取消关注”，反之则是“关注”
        public String follower_total;//关注总数
        public String course_total;//课程总数
        public String collect_user_total;//收藏教师总人数
        public String uid;
        public String introduce;//教师介绍
    }

    public class User {
        public String avatar;//我的图像
        public String nickname;//我的昵称
    }

    public class Data {
        public String title;//小组名
        public String sub_title;//小组描述
        /**
         * This is a string, so the 0 and 30 comparisons in its note need a numeric parse first.
         */
        public String checkin_index;//打卡序号，等于0或大于30 显示获得了多少个金币   0<打卡序号<30 ,显示第几天打卡
        public String id;
        public String video_title;//视频名
        public String duration;//练习时长
        public String cover;
        public String group_title;
        public Teacher teacher;
        public User user;

        public String practise_at;
        public boolean ignored;
    }
}
