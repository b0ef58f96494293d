/*
 * Shows one photo item as a square thumbnail in a three-column grid and reports taps to an
 * optional listener. The Activity from setAc is used to size the cell, and the listener from
 * setOnPhotoClickListener is read at the moment of a tap.
 */
package com.beltenor.viewholder.photomodel;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.OwnerPhotoBean;
import com.beltenor.utils.app.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PhotoModel extends PhotoBaseModel {

    public ImageView photo;
    private Activity ac;
    private OnPhotoClickListener listener;

    public PhotoModel(View itemView) {
        super(itemView);
        photo = itemView.findViewById(R.id.photo);
    }

    @Override
    public void onBeforeBindViewHolder(OwnerPhotoBean.Data.Item model, PhotoBaseModel holder, int position) {
        // The holder must be a PhotoModel or this cast throws. Views come from the holder, while
        // ac and listener come from the instance this method is called on.
        PhotoModel pm = (PhotoModel) holder;

        int gap = 4 * 3;
        int spanCount = 3;
        // Splits the value AppUtils.getNeedWidth returns for a gap of 12 into three columns, e.g.
        // 1068 gives 356. Integer division drops any remainder.
        int width = AppUtils.getNeedWidth(ac, gap) / spanCount;

        // The photo's parent must be a RelativeLayout for this cast, and the equal width and
        // height make each cell square.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) pm.photo.getLayoutParams();
        rl.width = width;
        rl.height = width;

        pm.photo.setLayoutParams(rl);
        // thumb_src is center-cropped to fill the square, with memory caching left on and the
        // source data cached on disk.
        Glide.with(BaseApplication.getContext())
                .load(model.thumb_src)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(pm.photo);
        pm.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so one set after binding still gets taps,
                // and a null listener makes the tap do nothing.
                if (listener != null) {
                    listener.onPhotoClick(model);
                }
            }
        });

    }

    @Override
    public PhotoBaseModel createViewHolder(View view) {
        return new PhotoModel(view);
    }

    @Override
    public int getLayout() {
        return R.layout.photo_item;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(OwnerPhotoBean.Data.Item item);
    }

    public void setAc(Activity activity) {
        this.ac = activity;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }
}
