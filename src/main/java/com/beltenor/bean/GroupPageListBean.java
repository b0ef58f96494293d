/*
 * Builds a paged download-group list out of local DownloadGroupBean objects. fromDownloadGroupBean
 * sets code 200, msg "success" and the paging numbers as given, then converts each group through
 * setItem, keeping the list order. Data and Item are static nested classes, so the static methods
 * can create them directly.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;
import com.beltenor.offline.bean.DownloadGroupBean;

import java.util.ArrayList;
import java.util.List;

public class GroupPageListBean extends BaseBean implements
        BaseRecycleBean<GroupPageListBean.Data.Item, GroupPageListBean.Data> {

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
     * total is stored as given, not derived from the list. For example, 3 groups with total 10
     * keep total 10. An empty list gives an empty, non-null items list, and a null list throws at
     * the loop.
     */
    public static GroupPageListBean fromDownloadGroupBean(List<DownloadGroupBean> downloadGroupBeans, int pageIndex, int pageSize, int total){
        GroupPageListBean bean = new GroupPageListBean();
        bean.code = 200;
        bean.msg = "success";

        GroupPageListBean.Data data = new GroupPageListBean.Data();
        bean.data = data;

        data.total = total;
        data.pageIndex = pageIndex;
        data.pageSize = pageSize;

        // The list must exist before the loop, because the loop adds through bean.data, which is
        // the same object as data.
        data.items = new ArrayList<>();
        for (DownloadGroupBean downloadGroupBean:downloadGroupBeans){
            bean.data.items.add(setItem(downloadGroupBean));
        }

        return bean;
    }


    /**
     * Copies isSelect, the two counts, the downloaded size, both timestamps, the id, source type
     * and id, title and thumb from the group into a new Item. No field is computed.
     */
    public static Data.Item setItem(DownloadGroupBean downloadGroupBean){
        Data.Item item = new GroupPageListBean.Data.Item();

        item.isSelect = downloadGroupBean.isSelect();

        item.totalCount = downloadGroupBean.getTotalCount();
        item.downloadedCount = downloadGroupBean.getDownloadedCount();
        item.downloadedSize = downloadGroupBean.getDownloadedSize();
        item.lastFinishDownloadTime = downloadGroupBean.getLastFinishDownloadTime();
        item.lastStartDownloadTime = downloadGroupBean.getLastStartDownloadTime();
        item.id = downloadGroupBean.getId();
        item.source_type = downloadGroupBean.getSource_type();
        item.source_id = downloadGroupBean.getSource_id();
        item.title = downloadGroupBean.getTitle();
        item.thumb = downloadGroupBean.getThumb();

        return item;
    }


    /**
     * Static so that the static factory methods can create it without an outer instance.
     */
    public static class Data {


        public int total;
        public int pageIndex;
        public int pageSize;
        public List<Item> items;

        public static class Item {

            public boolean isSelect;

            public int totalCount;//分组下的任务总数
            public int downloadedCount;//下载完成数
            public long downloadedSize;//完成的任务大小总和
            public long lastFinishDownloadTime;//最后一个任务下载完成时间
            public long lastStartDownloadTime;//最后一个任务下载开始时间
            public int id;
            public int source_type;
            public int source_id;
            public String title;
            public String thumb;
        }
    }
}
