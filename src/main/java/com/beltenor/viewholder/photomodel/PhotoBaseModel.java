/*
 * Base ViewHolder for the photo grid. Each subclass names its item layout, creates a holder of its
 * own type for an inflated view, and binds one OwnerPhotoBean item to a holder.
 */
package com.beltenor.viewholder.photomodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.bean.OwnerPhotoBean;

public abstract class PhotoBaseModel extends RecyclerView.ViewHolder {

    public PhotoBaseModel(View itemView) {
        super(itemView);
    }

    // 绑定数据之前执行的操作，比如设置宽高、点击事件等
    public abstract void onBeforeBindViewHolder(OwnerPhotoBean.Data.Item model,
                                                PhotoBaseModel holder,
                                                int position);

    public abstract PhotoBaseModel createViewHolder(View view);

    public abstract int getLayout();
}
