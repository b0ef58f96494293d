/*
 * Paged practice-log list for a record timeline. Data holds paging counts and Items, and the tag
 * marks each Item as a content row or a date or month header. Items carry check-in time text,
 * video details, teacher, duration, diary content, and check-in and like flags. The
 * BaseRecycleBean accessors return these straight from data.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

public class PractiseLogPageListBean extends BaseBean implements BaseRecycleBean<PractiseLogPageListBean.Data.Item, PractiseLogPageListBean.Data> {

    public Data data;

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public List<Data.Item> getItems() {
        return data.items;
    }

    @Override
    public int getPageIndex() {
        return data.pageIndex;
    }

    @Override
    public int getPageSize() {
        return data.pageSize;
    }

    @Override
    public int getTotal() {
        return data.total;
    }

    public class Data {
        public int pageIndex;
        public int pageSize;
        public int total;
        public List<Item> items;

        public class Item {
            public String tag;//type元素类型：为空字符串-内容元素;date-日期;month-月份，调用接口改月份之后所有的Items都是同一个月份的
            /**
             * isTitle and isSelect default to false, and nothing in this class sets them.
             */
            public boolean isTitle;
            public String id;
            public boolean isSelect;
            public String video_id;
            public String checkin_at;//打卡时间，带星期例如 06日 周五
            public String checkin_at_long;//用来计算今天和昨天，例如2016-06-22
            public String checkin_index;//打卡序号
            public String video_category;//打卡视频名称
            public String video_level_num;
            public String video_level_unit;
            /**
             * The practice time and its unit come as two strings, as do video_level_num and
             * video_level_unit, and nothing here joins or parses them.
             */
            public String video_time_num;//练习时长时间
            public String video_time_unit;//练习时长时间单位
            public String video_teacher;//老师名
            public String video_thumb;//缩略图
            public String create_at;//写心得时获取练习时间  format like '2016年12月19日 10:51'
            public String duration_minute;//练习时长 分钟数
            public String content;//练习心得
            public String video_title;//练习的视频的title
            public boolean checkin_status;//是否已打卡
            public boolean like_status;//是否已点赞
        }
    }
}
