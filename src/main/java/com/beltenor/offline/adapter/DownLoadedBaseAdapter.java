/*
 * Base for lists of finished download items, with an edit mode for selecting several items.
 * Subclasses supply the layout, the holder and bindItemContent. Binding runs the base step, then
 * the subclass content, then attaches a long-click hook. Selection lives on each item's isSelect
 * flag: setEditState, selectAll, unSelectAll and changeCheckBoxState write it, and
 * getCheckedCount, getCheckedItemIds and removeItems read it.
 */
package com.beltenor.offline.adapter;

import android.view.View;

import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.DownLoadBeanPageListBean;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.viewholder.BaseViewHolder;
import com.beltenor.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class DownLoadedBaseAdapter extends RecycleViewAdapter<DownLoadBeanPageListBean.Data.Item, BaseViewHolder> {
    /**
     * Read by subclasses during binding to decide whether checkboxes show.
     */
    public boolean editState;
    private OnItemViewLongClickListener mItemViewLongListener;

    @Override
    public void setDataSource(List<DownLoadBeanPageListBean.Data.Item> dataSource) {
        items = dataSource;
        notifyDataSetChanged();
    }

    abstract int getItemLayoutResId();

    @Override
    public int getItemLayout(int viewType) {
        return getItemLayoutResId();
    }

    abstract BaseViewHolder createItemViewHolder(View view);

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        return createItemViewHolder(view);
    }

    @Override
    public void onBeforeBindViewHolder(DownLoadBeanPageListBean.Data.Item data, BaseViewHolder holder, int position) {
        super.onBeforeBindViewHolder(data, holder, position);
        bindItemContent(data, holder, position);
        // The listener is set again on every bind because holders are recycled. Returning true
        // consumes the long press even when no listener is registered.
        holder.itemView.setOnLongClickListener(view -> {
            if(mItemViewLongListener != null){
                mItemViewLongListener.onItemViewLongClick();
            }
            return true;
        });
    }

    abstract void bindItemContent(DownLoadBeanPageListBean.Data.Item data, BaseViewHolder holder, int position);

    public void setOnItemViewLongClickListener(OnItemViewLongClickListener l) {
        mItemViewLongListener = l;
    }

    public void setEditState(boolean edit) {
        editState = edit;
        // Entering or leaving edit mode clears every selection, so a new edit session starts with
        // zero checked items.
        for (DownLoadBeanPageListBean.Data.Item downloadBean : items) {
            downloadBean.isSelect = false;
        }
        this.notifyDataSetChanged();
    }

    public boolean isEditState() {
        return editState;
    }

    public interface OnItemViewLongClickListener {
        void onItemViewLongClick();
    }

    public void removeItemWithDownLoadBean(DownloadBean downloadBean) {
        // Returns early when the bean is not in the list, so nothing is removed or notified.
        int index = items.indexOf(downloadBean);
        if (index < 0) {
            return;
        }
        items.remove(downloadBean);
        this.notifyItemRemoved(index);
    }

    public void changeCheckBoxState(DownLoadBeanPageListBean.Data.Item item) {
        for (DownLoadBeanPageListBean.Data.Item downloadBean : items) {
            // Matches by reference, so only that exact object toggles, not an equal copy.
            if (downloadBean == item) {
                downloadBean.isSelect = !downloadBean.isSelect;
            }
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (DownLoadBeanPageListBean.Data.Item item : items) {
            item.isSelect = true;
        }
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        for (DownLoadBeanPageListBean.Data.Item item : items) {
            item.isSelect = false;
        }
        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        int count = 0;
        for (DownLoadBeanPageListBean.Data.Item item : items) {
            if (item.isSelect) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取数组
     *
     * @return
     */
    public String[] getCheckedItemIds() {
        List<String> vidList = new ArrayList<>();
        for (DownLoadBeanPageListBean.Data.Item downloadBean : items) {
            if (downloadBean.isSelect) {
                vidList.add(downloadBean.vid + "");
            }
        }
        return vidList.toArray(new String[]{});
    }

    public void removeItems() {
        // Wrapping both ends in commas lets each vid match only as a whole token. With checked
        // vids 12 and 7, vid 1 looks for ",1," and is not found, while vid 12 finds ",12,".
        String vids = "," + AppUtils.arrayToString(getCheckedItemIds(), ",") + ",";
        // Matches are gathered first and removed after the loop, because removing inside the
        // for-each would change the list while it is being iterated.
        ArrayList<DownLoadBeanPageListBean.Data.Item> needRemoveList = new ArrayList<>();
        for (DownLoadBeanPageListBean.Data.Item item : items) {
            if (vids.indexOf("," + item.vid + ",") > -1) {
                needRemoveList.add(item);
            }
        }
        for (DownLoadBeanPageListBean.Data.Item item : needRemoveList) {
            items.remove(item);
        }
        notifyDataSetChanged();
        needRemoveList.clear();
    }
}
