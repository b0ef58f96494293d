/*
 * Shows a grid of owner media where each item becomes a photo cell or a video cell according to
 * its media_type. Holders are PhotoModel or VideoModel objects that receive the activity, and
 * binding is delegated to them. Photo taps are passed on to an outer OnPhotoClickListener, if one
 * is set.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.view.View;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.OwnerPhotoBean;
import com.beltenor.viewholder.photomodel.PhotoBaseModel;
import com.beltenor.viewholder.photomodel.PhotoModel;
import com.beltenor.viewholder.photomodel.VideoModel;

import java.util.List;

public class GymPhotoAdapter extends RecycleViewAdapter<OwnerPhotoBean.Data.Item, PhotoBaseModel> {

    /**
     * Only the most recently created holder of each kind is kept; binding calls through that
     * instance while passing in the holder actually being bound.
     */
    private PhotoModel photoModel;
    private VideoModel videoModel;
    private static final int ITEM_TYPE_PHOTO = 0;
    private static final int ITEM_TYPE_VIDEO = 2;
    private Activity activity;
    private OnPhotoClickListener listener;

    public GymPhotoAdapter(List<OwnerPhotoBean.Data.Item> lists, Activity activity) {
        this.dataList = lists;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        OwnerPhotoBean.Data.Item itemBean = dataList.get(position);
        // media_type 0 gives a photo cell, 2 gives a video cell, and any other value falls back to
        // a photo cell.
        if (itemBean.media_type == 0) {
            return ITEM_TYPE_PHOTO;
        } else if (itemBean.media_type == 2) {
            return ITEM_TYPE_VIDEO;
        }
        return ITEM_TYPE_PHOTO;
    }

    @Override
    public int getItemLayout(int pos) {
        int layout = 0;
        // The argument is matched against the view type constants, and any other value leaves the
        // layout at 0.
        switch (pos) {
            case ITEM_TYPE_PHOTO:
                layout = R.layout.photo_item;
                break;
            case ITEM_TYPE_VIDEO:
                layout = R.layout.photo_video_item;
                break;
        }
        return layout;
    }

    @Override
    public void onBeforeBindViewHolder(OwnerPhotoBean.Data.Item itemBean, PhotoBaseModel photoBaseModel, int position) {
        if (photoBaseModel instanceof PhotoModel) {
            photoModel.onBeforeBindViewHolder(itemBean, photoBaseModel, position);
            // The stored photoModel gets a new forwarding listener on every photo bind. The outer
            // listener is read at tap time, so one set after binding still receives taps.
            photoModel.setOnPhotoClickListener(new PhotoModel.OnPhotoClickListener() {
                @Override
                public void onPhotoClick(OwnerPhotoBean.Data.Item itemBean) {
                    if(listener!=null)
                        listener.onPhotoClick(itemBean);
                }
            });
        } else if (photoBaseModel instanceof VideoModel) {
            videoModel.onBeforeBindViewHolder(itemBean, photoBaseModel, position);
        }
    }

    @Override
    public PhotoBaseModel createViewHolder(View view, int viewType) {
        if (viewType == ITEM_TYPE_PHOTO) {
            // Each new holder replaces the previous one in its field and is given the activity
            // before it is returned.
            photoModel = new PhotoModel(view);
            photoModel.setAc(activity);
            return photoModel;
        } else if (viewType == ITEM_TYPE_VIDEO) {
            videoModel = new VideoModel(view);
            videoModel.setAc(activity);
            return videoModel;
        }
        return null;
    }

    public interface OnPhotoClickListener{
        void onPhotoClick(OwnerPhotoBean.Data.Item imgBeans);
    }

    /**
     * 图片点击监听设置
     */
    public void setOnPhotoClickListener(OnPhotoClickListener listener){
        this.listener = listener;
    }
}
