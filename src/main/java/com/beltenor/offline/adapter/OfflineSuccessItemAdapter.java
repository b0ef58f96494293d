/*
 * Draws one downloaded item per row: its thumbnail through Glide, its title, a size line and a
 * checkbox icon that shows only in edit mode. The base adapter asks createItemHolder for the
 * holder and getLayoutRes for the layout, and bindItemData fills that holder for each row.
 */
package com.beltenor.offline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.GroupPageListBean.Data.Item;
import com.beltenor.offline.viewholder.BaseViewHolder;
import com.beltenor.utils.sdcard.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class OfflineSuccessItemAdapter extends OfflineSuccessBaseAdapter {

    @Override
    void bindItemData(Item data, BaseViewHolder itemHolder, final int position) {
        // The cast holds because createItemHolder below only ever returns this holder type.
        final OfflineSuccessViewHolder holder = (OfflineSuccessViewHolder) itemHolder;

        Glide.with(BaseApplication.getContext())
                .load(data.thumb)
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.thumb);
        holder.title.setText(data.title);
        // With source_type 1 only the total size is shown; for any other type, say 3 downloaded
        // courses, the text begins with "3个课程已下载" before the size.
        String sizeStr = (data.source_type == 1) ? "共" + ConvertUtils.byteToFitMemorySize(data
                .downloadedSize) : data.downloadedCount +
                "个课程已下载" + " " + "共" + ConvertUtils.byteToFitMemorySize(data.downloadedSize);
        holder.size.setText(sizeStr);

        // 下面是编辑状态的处理
        if (editState) {
            holder.view_checkbox.setVisibility(View.VISIBLE);
            // The icon follows the item's isSelect flag, which the base adapter's select methods
            // toggle.
            if (data.isSelect) holder.view_checkbox.setImageResource(R.mipmap.ic_checkbox_checked);
            else holder.view_checkbox.setImageResource(R.mipmap.ic_checkbox_unchecked);
        } else {
            // GONE rather than INVISIBLE, so the hidden checkbox takes no space outside edit mode.
            holder.view_checkbox.setVisibility(View.GONE);
        }
    }

    @Override
    BaseViewHolder createItemHolder(View itemView) {
        return new OfflineSuccessViewHolder(itemView);
    }

    @Override
        /*package*/ int getLayoutRes() {
        return R.layout.item_offline_success;
    }


    /**
     * Looks up each child view once when the row is created, so binding only sets values.
     */
    public class OfflineSuccessViewHolder extends BaseViewHolder {
        public ImageView view_checkbox;
        public ImageView thumb;
        public TextView title;
        public TextView size;


        public OfflineSuccessViewHolder(@NonNull View itemView) {
            super(itemView);
            view_checkbox = itemView.findViewById(R.id.view_checkbox);
            thumb = itemView.findViewById(R.id.thumb);
            title = itemView.findViewById(R.id.title);
            size = itemView.findViewById(R.id.size);
        }
    }
}
