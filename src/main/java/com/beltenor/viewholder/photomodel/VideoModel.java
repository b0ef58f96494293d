/*
 * Shows one video item as a square poster with its duration text in a three-column grid. Tapping
 * anywhere on the item opens the item's src in NativeWebViewActivity. The Activity from setAc both
 * sizes the cell and launches the page, and it is null until setAc is called.
 */
package com.beltenor.viewholder.photomodel;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.OwnerPhotoBean;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.webview.NativeWebViewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class VideoModel extends PhotoBaseModel {

    public ImageView photo;
    public TextView duration;
    private Activity ac;

    public VideoModel(View itemView) {
        super(itemView);
        photo = itemView.findViewById(R.id.photo);
        duration = itemView.findViewById(R.id.duration);
    }

    @Override
    public void onBeforeBindViewHolder(OwnerPhotoBean.Data.Item model, PhotoBaseModel holder, int position) {
        // The holder must be a VideoModel for this cast. Views come from the holder, while ac
        // comes from this instance.
        VideoModel rm = (VideoModel) holder;

        int spanCount = 3;
        int gap = 4 * spanCount;
        // Uses the same sizing as the photo cells: a gap of 4 × 3 = 12 across three columns, so a
        // returned 1068 gives 356 per side.
        int width = AppUtils.getNeedWidth(ac, gap) / spanCount;

        // The poster's parent must be a ConstraintLayout for this cast.
        ConstraintLayout.LayoutParams rl = (ConstraintLayout.LayoutParams)rm.photo.getLayoutParams();
        rl.width = width;
        rl.height = width;

        rm.photo.setLayoutParams(rl);
        // The thumbnail loads poster rather than src, center-cropped, with the source data cached
        // on disk.
        Glide.with(BaseApplication.getContext())
                .load(model.poster)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(rm.photo);
        rm.duration.setText(model.duration);
        // Here the whole item is clickable, not just the image as in PhotoModel. ac and model.src
        // are read when the tap happens.
        rm.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeWebViewActivity.Companion.actionStart(ac, model.src);
            }
        });
    }

    @Override
    public PhotoBaseModel createViewHolder(View view) {
        return new VideoModel(view);
    }

    @Override
    public int getLayout() {
        return R.layout.photo_video_item;
    }

    public void setAc(Activity activity) {
        this.ac = activity;
    }
}
