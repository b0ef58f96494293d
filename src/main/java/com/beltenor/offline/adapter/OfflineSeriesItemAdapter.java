/*
 * Binds finished downloads for the offline series list, adding its own item layout and holder to
 * DownLoadedBaseAdapter's selection logic. Each row loads its thumbnail with Glide, shows the
 * title and the total size, and in edit mode shows a checkbox that reflects the item's isSelect
 * flag.
 */
package com.beltenor.offline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.DownLoadBeanPageListBean;
import com.beltenor.offline.viewholder.BaseViewHolder;
import com.beltenor.utils.sdcard.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class OfflineSeriesItemAdapter extends DownLoadedBaseAdapter {
    @Override
    void bindItemContent(DownLoadBeanPageListBean.Data.Item data, BaseViewHolder holder, int position) {
        OfflineSuccessViewHolder viewHolder = (OfflineSuccessViewHolder) holder;

        // The bitmap is center-cropped, the source is kept in the disk cache, and memory caching
        // stays on.
        Glide.with(BaseApplication.getContext())
                .load(data.video_thumb)
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(viewHolder.thumb);

        viewHolder.title.setText(data.title);
        // The size text is the 共 character followed by the formatted size.
        viewHolder.size.setText("共" + ConvertUtils.byteToFitMemorySize(data.size));


        // editState comes from the base class; outside edit mode the checkbox is hidden whatever
        // isSelect holds.
        if (editState) {
            viewHolder.view_checkbox.setVisibility(View.VISIBLE);
            if (data.isSelect) {
                viewHolder.view_checkbox.setImageResource(R.mipmap.ic_checkbox_checked);
            } else {
                viewHolder.view_checkbox.setImageResource(R.mipmap.ic_checkbox_unchecked);
            }
        }else{
            viewHolder.view_checkbox.setVisibility(View.GONE);
        }

    }

    @Override
    int getItemLayoutResId() {
        return R.layout.item_offline_success;
    }

    @Override
    BaseViewHolder createItemViewHolder(View view) {
        return new OfflineSuccessViewHolder(view);
    }

    /**
     * Views are looked up once per inflated row, so binding only sets content.
     */
    public class OfflineSuccessViewHolder extends BaseViewHolder {
        public ImageView view_checkbox;
        public ImageView thumb;
        public TextView title;
        public TextView size;

        public OfflineSuccessViewHolder(@NonNull View itemView) {
            super(itemView);
            view_checkbox = itemView.findViewById(R.id.view_checkbox);
            this.thumb = itemView.findViewById(R.id.thumb);
            this.title = itemView.findViewById(R.id.title);
            this.size = itemView.findViewById(R.id.size);
        }
    }
}
