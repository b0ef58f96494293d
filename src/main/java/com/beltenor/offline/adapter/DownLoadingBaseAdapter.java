/*
 * Base for the list of downloads still in progress, with the same edit-mode selection as the
 * finished list but stored through DownloadBean's select accessors. Subclasses supply the layout,
 * the holder and the per-row content in bindItemContent, which runs after the base bind step.
 * Selection is written by setEditState, selectAll, unSelectAll and changeCheckBoxState, and read
 * by getCheckedCount, getCheckedItemIds and removeItems.
 */
package com.beltenor.offline.adapter;

import android.view.View;

import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.viewholder.BaseViewHolder;
import com.beltenor.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class DownLoadingBaseAdapter extends RecycleViewAdapter<DownloadBean, BaseViewHolder> {
    public boolean editState;

    @Override
    public void setDataSource(List<DownloadBean> dataSource) {
        // The passed list is held by reference, so removals and state changes made here also
        // change the caller's list.
        items = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        return createItemViewHolder(view);
    }

    abstract BaseViewHolder createItemViewHolder(View view);

    @Override
    public void onBeforeBindViewHolder(DownloadBean data, BaseViewHolder holder, int position) {
        super.onBeforeBindViewHolder(data, holder, position);
        bindItemContent(data, holder, position);
    }

    abstract void bindItemContent(DownloadBean data, BaseViewHolder holder, int position);

    @Override
    public int getItemLayout(int viewType) {
        return getItemLayoutResId();
    }

    abstract int getItemLayoutResId();

    public void setEditState(boolean edit) {
        editState = edit;
        // Any switch of edit mode clears all selections first.
        for (DownloadBean downloadBean : items) {
            downloadBean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public boolean isEditState() {
        return editState;
    }

    public void removeItemWithDownLoadBean(DownloadBean downloadBean) {
        // The index is taken before removal because notifyItemRemoved needs the position the row
        // had.
        int index = items.indexOf(downloadBean);
        items.remove(downloadBean);
        this.notifyItemRemoved(index);
    }

    public void changeCheckBoxState(DownloadBean downloadBean) {
        for (DownloadBean bean : items) {
            // Compares by reference, so only that exact bean toggles.
            if (bean == downloadBean) {
                bean.setSelect(!bean.isSelect());
            }
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (DownloadBean item : items) {
            item.setSelect(true);
        }
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        for (DownloadBean item : items) {
            item.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        int count = 0;
        for (DownloadBean item : items) {
            if (item.isSelect()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取选中的视频ID
     *
     * @return
     */
    public String[] getCheckedItemIds() {
        List<String> vidList = new ArrayList<>();
        for (DownloadBean downloadBean : items) {
            if (downloadBean.isSelect()) {
                vidList.add(downloadBean.getVid() + "");
            }
        }
        return vidList.toArray(new String[]{});
    }

    public void removeItems() {
        // Commas on both ends make each vid match only as a whole token, so vid 1 does not match
        // inside ",12,".
        String vids = "," + AppUtils.arrayToString(getCheckedItemIds(), ",") + ",";
        // Beans are collected first and removed after the loop so the list is not changed while
        // the for-each walks it.
        ArrayList<DownloadBean> needRemoveList = new ArrayList<>();
        for (DownloadBean downloadBean : items) {
            if (vids.indexOf("," + downloadBean.getVid() + ",") > -1) {
                needRemoveList.add(downloadBean);
            }
        }
        for (DownloadBean downloadBean : needRemoveList) {
            items.remove(downloadBean);
        }
        notifyDataSetChanged();
        needRemoveList.clear();
    }

}
