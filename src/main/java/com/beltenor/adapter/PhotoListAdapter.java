package com.beltenor.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.Item;
import com.beltenor.utils.app.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

/**
 * Lists full-size photos, each sized to fit a width derived from the activity, and loads them as
 * bitmaps with Glide. The optional OnImageSuccessListener is called each time a bitmap arrives.
 * Each holder keeps its last Glide target, so rebinding a recycled row first cancels the load that
 * row started before.
 */
public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.ViewHolder> {

    private List<Item.Image> dataSource;
    private int itemWidth;
    private OnImageSuccessListener listener;

    public PhotoListAdapter(List<Item.Image> dataSource,Activity activity) {
        this.dataSource = dataSource;
        this.itemWidth = AppUtils.getNeedWidth(activity,20);
    }

    @Override
    public int getItemCount() {
        return dataSource!=null?dataSource.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoListAdapter.ViewHolder viewHolder, int i) {
        Item.Image image = dataSource.get(i);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)viewHolder.image.getLayoutParams();
        // A landscape image narrower than itemWidth keeps its own size; any other image is scaled
        // to itemWidth with its aspect ratio kept. With itemWidth 1000: 400x300 stays 400x300,
        // 500x800 becomes 1000x1600, and 2000x1000 becomes 1000x500. image.width must be nonzero
        // in the scaled branch.
        if (image.width<this.itemWidth && image.height<image.width){
            layoutParams.width = image.width;
            layoutParams.height = image.height;
        }else{
            layoutParams.width = this.itemWidth;
            layoutParams.height = this.itemWidth*image.height/image.width;
        }
        viewHolder.image.setLayoutParams(layoutParams);
        // Clearing the old target stops a late result from an earlier bind from landing on this
        // reused row.
        if (viewHolder.target!=null){
            Glide.clear(viewHolder.target);
        }
        // Blanks the previous bitmap so the row does not show another photo while the new one
        // loads.
        viewHolder.image.setImageDrawable(null);
        viewHolder.target = Glide.with(BaseApplication.getContext())
                .load(image.origin_src)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        viewHolder.image.setImageBitmap(bitmap);
                        if (listener!=null){
                            listener.onImageSuccess();
                        }
                    }
                });
    }

    @NonNull
    @Override
    public PhotoListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_list, viewGroup, false);
        PhotoListAdapter.ViewHolder viewHolder = new PhotoListAdapter.ViewHolder(view);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        SimpleTarget<Bitmap> target;
        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }

    public void setOnImageSuccessListener(OnImageSuccessListener listener){
        this.listener = listener;
    }

    public interface OnImageSuccessListener{
        void onImageSuccess();
    }
}
