/*
 * Builds a paged download-list response out of local DownloadBean objects, using the same page
 * shape as the server-side beans. fromDownloadBean fills in the header and paging numbers, then
 * turns each DownloadBean into a flat Item through setItem. Data and Item are static nested
 * classes, so the static methods can create them without an outer instance. The getters expose the
 * nested data.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.bean.DownloadGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载视频分页bean
 */
public class DownLoadBeanPageListBean extends BaseBean implements
        BaseRecycleBean<DownLoadBeanPageListBean.Data.Item, DownLoadBeanPageListBean.Data> {

    /**
     * Null on a fresh instance. Every getter below dereferences it.
     */
    public Data data;

    @Override
    public int getTotal() {
        return data.total;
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
    public List<Data.Item> getItems() {
        return data.items;
    }

    @Override
    public Data getData() {
        return data;
    }


    /**
     * Copies pageIndex, pageSize and total exactly as given, without checking them against the
     * list. For example, a list of 5 beans with pageSize 20 and total 45 gives 5 items while total
     * stays 45. An empty list gives an empty, non-null items list. A null list throws at the loop.
     */
    public static DownLoadBeanPageListBean fromDownloadBean(List<DownloadBean> downloadBeans, int pageIndex, int pageSize, int total){
        DownLoadBeanPageListBean bean = new DownLoadBeanPageListBean();
        // These two lines make a locally built page look like a successful response. login is not
        // set and stays 0.
        bean.code = 200;
        bean.msg = "success";

        DownLoadBeanPageListBean.Data data = new DownLoadBeanPageListBean.Data();
        bean.data = data;

        data.total = total;
        data.pageIndex = pageIndex;
        data.pageSize = pageSize;

        // The list is created before the loop, because the loop adds to bean.data.items, which is
        // the same object as data.
        data.items = new ArrayList<>();
        for (DownloadBean downloadBean:downloadBeans){
            // Items keep the order of downloadBeans.
            bean.data.items.add(setItem(downloadBean));
        }

        return bean;
    }


    /**
     * Copies every getter of the DownloadBean into the matching public field of a new Item. Object
     * fields such as groupBean receive whatever reference the getter returns; nothing is copied
     * here. link and play_source are never set, so they stay null on items built this way.
     */
    public static Data.Item setItem(DownloadBean downloadBean){
        Data.Item item = new DownLoadBeanPageListBean.Data.Item();
        item.isSelect = downloadBean.isSelect();
        item.removed = downloadBean.isRemoved();
        item.speed = downloadBean.getSpeed();
        item.downloadedSize = downloadBean.getDownloadedSize();
        item.state = downloadBean.getState();
        item.downloadTime = downloadBean.getDownloadTime();
        item.progress = downloadBean.getProgress();
        item.download_url = downloadBean.getDownload_url();
        item.savePath = downloadBean.getSavePath();
        item.storagePath = downloadBean.getStoragePath();
        item.size = downloadBean.getSize();
        item.storageType = downloadBean.getStorageType();
        item.group_id = downloadBean.getGroup_id();
        item.isEncrypt = downloadBean.isEncrypt();
        item.startDownloadTime = downloadBean.getStartDownloadTime();
        item.expires = downloadBean.getExpires();
        item.sd = downloadBean.isSd();
        item.hd = downloadBean.isHd();
        item.uhd = downloadBean.isUhd();
        item.download_line_id = downloadBean.getDownload_line_id();
        item.download_line_text = downloadBean.getDownload_line_text();
        item.vid = downloadBean.getVid();
        item.title = downloadBean.getTitle();
        item.video_thumb = downloadBean.getVideo_thumb();
        item.time_zh_text = downloadBean.getTime_zh_text();
        item.category_id_text = downloadBean.getCategory_id_text();
        item.level_text = downloadBean.getLevel_text();
        item.teacher_names = downloadBean.getTeacher_names();
        item.free = downloadBean.isFree();
        item.price = downloadBean.getPrice();
        item.series_id = downloadBean.getSeries_id();
        item.try_play = downloadBean.isTry_play();
        item.train_parts_text = downloadBean.getTrain_parts_text();
        item.sub_title = downloadBean.getSub_title();
        item.sub_videos_total = downloadBean.getSub_videos_total();
        item.tag_ids = downloadBean.getTag_ids();
        item.tag_texts = downloadBean.getTag_texts();
        item.is_video = downloadBean.is_video();
        item.is_series = downloadBean.is_series();
        item.is_sub_video = downloadBean.is_sub_video();
        item.level_num = downloadBean.getLevel_num();
        item.level_unit = downloadBean.getLevel_unit();
        item.time_num = downloadBean.getTime_num();
        item.time_unit = downloadBean.getTime_unit();
        item.series_title = downloadBean.getSeries_title();
        item.category_id = downloadBean.getCategory_id();
        item.teacher_ids = downloadBean.getTeacher_ids();
        item.train_parts_id = downloadBean.getTrain_parts_id();
        item.time_zh = downloadBean.getTime_zh();
        item.level = downloadBean.getLevel();
        // The item and the DownloadBean can end up sharing one group object, depending on what
        // getGroupBean returns.
        item.groupBean = downloadBean.getGroupBean();
        return item;
    }


    /**
     * Must stay static: the static factory methods above create Data and Item with new and no
     * enclosing instance.
     */
    public static class Data {

        public int total;
        public int pageIndex;
        public int pageSize;
        public List<Item> items;

        public static class Item {

            /**
             * Only filled in when an Item comes from somewhere other than setItem.
             */
            public String link;
            public String play_source;

            public boolean isSelect;
            public boolean removed;
            public double speed;
            public long downloadedSize;
            public int state;
            public long downloadTime;
            public long progress;
            public String download_url;
            public String savePath;
            public String storagePath;
            public long size;
            public int storageType;
            public int group_id;
            public boolean isEncrypt;
            public long startDownloadTime;
            public long expires;
            public boolean sd;
            public boolean hd;
            public boolean uhd;
            public String download_line_id;
            public String download_line_text;
            public int vid;
            public String title;
            public String video_thumb;
            public String time_zh_text;
            public String category_id_text;
            public String level_text;
            public String teacher_names;
            public boolean free;
            public String price;
            public int series_id;
            public boolean try_play;
            public String train_parts_text;
            public String sub_title;
            public int sub_videos_total;
            public String tag_ids;
            public String tag_texts;
            public boolean is_video;
            public boolean is_series;
            public boolean is_sub_video;
            public String level_num;
            public String level_unit;
            public String time_num;
            public String time_unit;
            public String series_title;
            public String category_id;
            public String teacher_ids;
            public String train_parts_id;
            public int time_zh;
            public int level;


            /**
             * Group that this download belongs to, taken over from the DownloadBean as-is.
             */
            public DownloadGroupBean groupBean;


        }
    }
}
