/*
 * Supplies the shared logic for lists of downloaded items, built on RecycleViewAdapter: subclasses
 * provide the row layout, the holder and how a row is drawn. Selection lives in each Item's
 * isSelect flag, which the select, count and remove methods read and write over mDataList before
 * redrawing the whole list. Edit mode is held in editState, and each change clears every
 * selection. Deleting checked rows matches on source_id.
 */
package com.beltenor.offline.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.GroupPageListBean.Data.Item;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.core.DownloadCenter;
import com.beltenor.offline.viewholder.BaseViewHolder;
import com.beltenor.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class OfflineSuccessBaseAdapter extends RecycleViewAdapter<Item,
        BaseViewHolder> {
    /**
     * Read by subclasses while binding to decide whether selection checkboxes are shown.
     */
    public boolean editState;

    private OnItemViewLongClickListener mItemViewLongListener;

    public interface OnItemViewLongClickListener {
        void onItemViewLongClick();
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {
        return createItemHolder(itemView);
    }

    @Override
    public void onBeforeBindViewHolder(final Item data, BaseViewHolder viewHolder, final int
            position) {
        super.onBeforeBindViewHolder(data, viewHolder, position);
        bindItemData(data, viewHolder, position);

        // Returning true consumes the long press even when no listener is set.
        viewHolder.itemView.setOnLongClickListener(view -> {
            if (mItemViewLongListener != null) mItemViewLongListener.onItemViewLongClick();
            return true;
        });
    }

    /**
     * 编辑模式中选择或取消item
     */
    public void changeCheckBoxState(Item item) {
        // Compares by identity, so only the exact instance from the list toggles, not an equal
        // copy.
        for (Item i : mDataList) {
            if (i == item) i.isSelect = !i.isSelect;
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (Item i : mDataList) {
            i.isSelect = true;
        }
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        for (Item i : mDataList) {
            i.isSelect = false;
        }
        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        int count = 0;
        for (Item i : mDataList) {
            if (i.isSelect) count++;
        }
        return count;
    }

    public List<Integer> getCheckedItemIds() {
        List<Integer> list = new ArrayList<>();
        for (Item i : mDataList) {
            if (i.isSelect) list.add(i.id);
        }
        return list;
    }

    /**
     * Uses source_id, not id as getCheckedItemIds does; removeItems matches on these values.
     */
    public String[] getCheckedItemIdsToUpdate() {
        List<String> list = new ArrayList<>();
        for (Item i : mDataList) {
            if (i.isSelect) list.add(i.source_id + "");
        }

        return list.toArray(new String[]{});
    }

    public void setEditState(boolean editState) {
        // Selections are cleared on both entering and leaving edit mode, so each session starts
        // with nothing checked.
        this.editState = editState;
        // 取消勾选状态
        for (Item i : mDataList) {
            i.isSelect = false;
        }
        notifyDataSetChanged();
    }

    public boolean isEditState() {
        return editState;
    }

    abstract void bindItemData(Item data, BaseViewHolder viewHolder, int position);

    abstract
    @LayoutRes
    int getLayoutRes();

    @Override
    public
    @LayoutRes
    int getItemLayout(int position) {
        return getLayoutRes();
    }

    abstract BaseViewHolder createItemHolder(View itemView);

    @Override
    public void setDataSource(List<Item> arrayList) {
        // Keeps the caller's list itself, so selection flags set here change the caller's items
        // too.
        this.mDataList = arrayList;
        notifyDataSetChanged();
    }

    public void setOnItemViewLongClickListener(OnItemViewLongClickListener
                                                       itemViewLongListener) {
        mItemViewLongListener = itemViewLongListener;
    }

    public void removeItems() {
        // The joined ids are wrapped in commas so only whole entries match: with checked ids 3 and
        // 12, an item with source_id 1 does not match ",1," inside ",3,12,".
        String ids = "," + AppUtils.arrayToString(getCheckedItemIdsToUpdate(), ",") + ",";

        ArrayList<Item> deletePositionList = new ArrayList<>();
        for (Item bean : mDataList) {
            if (ids.indexOf("," + bean.source_id + ",") > -1) {
                deletePositionList.add(bean);
            }
        }

        // Removal runs after the scan because removing from a standard list inside its own
        // for-each loop throws.
        for (Item item : deletePositionList) {
            mDataList.remove(item);
        }
        notifyDataSetChanged();

        deletePositionList.clear();
    }

    /**
     * 从一个单独目录删除item
     */
    public void removeItemWithDownLoadBean(DownloadBean bean) {
        mDataList.remove(bean);
        notifyDataSetChanged();
        // The list is redrawn first, then the download center drops the task for this bean.
        DownloadCenter.getInstance().removeSingleDownloadTask(bean);
    }
}
