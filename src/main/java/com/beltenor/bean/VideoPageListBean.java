/*
 * Serves a paged list of video items through the BaseRecycleBean interface, with each getter
 * delegating to the Data payload. fromDownloadBean builds the same shape from stored DownloadBean
 * records: it fills the paging numbers, then converts each record with setItem, so downloaded
 * records travel in the same bean as server pages. Data, Item and Item's nested types are static,
 * so they can be created here without an enclosing instance; Data's Teacher and Collection stay
 * inner classes.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;
import com.beltenor.offline.bean.DownloadBean;

import java.util.ArrayList;
import java.util.List;

public class VideoPageListBean extends BaseBean implements BaseRecycleBean<VideoPageListBean.Data.Item, VideoPageListBean.Data> {
    public static class Data {
        public int pageIndex;
        public int pageSize;
        public int total;

        // 标题卡片
        public String card_type;
        /**
         * Header card data: card_type is text, and card_teacher or card_collection holds the
         * content; nothing here enforces which one is set.
         */
        public Teacher card_teacher;
        public Collection card_collection;

        /**
         * db_total is separate from total, and getTotal reports only total.
         */
        public int db_total;
        public List<Item> items;

        public class Teacher {
            public String uid;
            public String realname;
            public String introduce;
            public String avatar;
            public String video_total;
        }

        public class Collection {
            public String id;
            public String title;
            public String sub_title;
            public String cover;
            public String link;
            public String video_total;
        }

        public static class Item {
            public String id;
            public String id_copy;
            public String title;
            public String sub_title;
            public String category_id_text; //类别
            public String train_parts_text;
            public String time_num; //时长分钟数字
            public String time_unit; //时长分钟单位
            public String time_zh_text; //时长分钟文字
            public String duration_time;
            public String duration;
            public String price;
            public String level_num;//级别
            public String level_unit; //单位
            public String level_text;
            public String teacher_names; //老师

            public String link;
            public String sort_order; //排序参数
            public String share_link;
            public String video_thumb;//封面图
            public String series_id; //关联对应的系列id
            public String sub_videos_total; //关联视频合计
            public String series_title;
            public String series_type_name; //系列课名
            public String short_media_url;
            /**
             * savePath, storageType and play_source are filled by setItem from a DownloadBean.
             */
            public String savePath;

            public boolean free;
            public boolean is_vip_valid;
            public boolean try_play;
            public boolean is_series;
            public boolean is_sub_video;
            public boolean is_video;
            public boolean is_new;
            public String type;

            public String followType;
            public String follow_name;
            public String follow_avatar;

            public int storageType;
            public String play_source;

            /**
             * Selection state, copied from DownloadBean.isSelect in setItem.
             */
            public boolean isSelect; //状态是否选中
            public String timeago;
            // ======== 喜欢相关 ============
            public String practise_times;
            public String practise_minutes;
            public String practise_at_date;
            public String collect_at_str;  // 收藏时间

            public boolean show_present; //是否赠送
            public GroupBuy group_buy_params;
            public boolean group_buy_enabled;  // 团购是否启用
            /**
             * setItem always assigns a fresh Linkinfo, so converted download items report bought
             * as false.
             */
            public Linkinfo linked_info;

            public static class GroupBuy {
                public String price_text;
                public String group_buy_label;
                public String group_buy_text;
                public String origin_price_text;
                public String price;
            }

            public static class Linkinfo {
                public boolean bought;//是否已经购买过
            }
        }
    }

    public Data data;

    @Override
    public VideoPageListBean.Data getData() {
        return data;
    }

    @Override
    public List<VideoPageListBean.Data.Item> getItems() {
        // Every getter reads through data, so data must be non-null before any is called.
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

    /**
     * Requires a non-null list; an empty list yields zero items. total, pageIndex and pageSize are
     * stored as given without checking them against the list, so 3 records with total 10 still
     * report 10.
     */
    public static VideoPageListBean fromDownloadBean(List<DownloadBean> downloadBeans, int pageIndex, int pageSize, int total) {
        VideoPageListBean videoPageListBean = new VideoPageListBean();
        videoPageListBean.code = 200;
        videoPageListBean.msg = "success";

        VideoPageListBean.Data data = new VideoPageListBean.Data();
        videoPageListBean.data = data;
        data.total = total;
        data.pageIndex = pageIndex;
        data.pageSize = pageSize;

        data.items = new ArrayList<>();
        for (DownloadBean bean : downloadBeans) {
            // getData returns the Data assigned just above, so items are appended in input order.
            videoPageListBean.getData().items.add(setItem(bean));
        }
        return videoPageListBean;
    }

    /**
     * Maps one DownloadBean to an Item; fields not copied, such as id_copy, share_link, type and
     * group_buy_params, stay null, and group_buy_enabled stays false.
     */
    public static VideoPageListBean.Data.Item setItem(DownloadBean bean) {
        VideoPageListBean.Data.Item item = new VideoPageListBean.Data.Item();
        // Appending an empty string turns the getter's value into text, so 42 becomes "42";
        // series_id and sub_videos_total are converted the same way.
        item.id = bean.getVid() + "";
        item.title = bean.getTitle();
        item.video_thumb = bean.getVideo_thumb();
        item.time_zh_text = bean.getTime_zh_text();
        item.category_id_text = bean.getCategory_id_text();
        item.level_text = bean.getLevel_text();
        item.teacher_names = bean.getTeacher_names();
        item.free = bean.isFree();
        item.price = bean.getPrice();
        item.series_id = bean.getSeries_id() + "";
        item.series_title = bean.getSeries_title();
        item.try_play = bean.isTry_play();
        item.train_parts_text = bean.getTrain_parts_text();
        item.sub_title = bean.getSub_title();
        item.sub_videos_total = bean.getSub_videos_total() + "";
        item.is_video = bean.is_video();
        item.is_series = bean.is_series();
        item.is_sub_video = bean.is_sub_video();

        item.level_num = bean.getLevel_num();
        item.level_unit = bean.getLevel_unit();
        item.time_num = bean.getTime_num();
        item.time_unit = bean.getTime_unit();
        item.isSelect = bean.isSelect();
        item.link = bean.getLink();
        item.linked_info = new VideoPageListBean.Data.Item.Linkinfo();
        item.savePath = bean.getSavePath();
        item.play_source = bean.getPlay_source();
        item.storageType = bean.getStorageType();

        return item;
    }

    /**
     * Explicit no-argument constructor used by fromDownloadBean; it only calls BaseBean's.
     */
    public VideoPageListBean() {
        super();
    }
}
