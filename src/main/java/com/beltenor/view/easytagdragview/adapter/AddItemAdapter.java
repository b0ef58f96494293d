/*
 * Binds a horizontal list of tags, each with a cover image sized from the screen width, a name,
 * and a follow icon loaded with Glide. Tapping the icon reports the tag's current follow state and
 * the icon view to OnItemClickListener, then flips the stored state. Tapping the item reports to
 * OnTagItemClickListener without changing anything.
 */
package com.beltenor.view.easytagdragview.adapter;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.AllTagBean;
import com.beltenor.utils.app.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class AddItemAdapter extends RecyclerView.Adapter<AddItemAdapter.ViewHolder> {

    private List<AllTagBean.Data.Tag> dataSource;
    private int imageWidth;
    private OnItemClickListener listener;
    private OnTagItemClickListener tagListener;

    public AddItemAdapter(List<AllTagBean.Data.Tag> dataSource, OnItemClickListener listener, OnTagItemClickListener tagListener) {
        this.dataSource = dataSource;
        this.listener = listener;
        this.tagListener = tagListener;

        DisplayMetrics dm = BaseApplication.getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // This is computed once per adapter from the application's display width, and every image
        // in the list uses it.
        imageWidth = screenWidth/3;
    }

    @Override
    public int getItemCount() {
        return dataSource != null ? dataSource.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_add_item, parent, false);

        ViewHolder holder = new ViewHolder(view);
        // The elevation is set once when the holder is created, and rebinding keeps it.
        holder.tag_follow.setElevation(AppUtils.dip2px(4));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final AllTagBean.Data.Tag item = dataSource.get(position);

        // The cast requires the image's parent in view_add_item to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tag_image.getLayoutParams();
        layoutParams.width = imageWidth;
        // The image gets a 16:9 box with integer math: on a 1080 px wide screen the width is 360
        // and the height is 360*9/16 = 202, with 202.5 truncated.
        layoutParams.height = imageWidth * 9 / 16;

        holder.tag_image.setLayoutParams(layoutParams);

        Glide.with(BaseApplication.getContext())
                .load(item.image)
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.tag_image);

        // Both states load through Glide, so a recycled holder always gets the icon for its
        // current tag.
        if (item.follow_status) {
            setFollowImage(R.mipmap.ic_follow, holder.tag_follow);
        } else {
            setFollowImage(R.mipmap.ic_disfollow, holder.tag_follow);
        }

        holder.tag_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    // The listener receives the state from before the click. The flip happens
                    // afterwards and only when a listener is set. The icon is not reloaded here,
                    // so the new state shows on the next bind unless the listener updates the
                    // ImageView it is given.
                    listener.onItemClick(item.tagName, item.id, item.follow_status,holder.tag_follow);
                    item.follow_status = !item.follow_status;
                }
            }
        });

        holder.tag_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagListener != null) {
                    // Reports the state as stored now, which reflects any earlier taps on the
                    // follow icon.
                    tagListener.onTagItemClick(item.tagName, item.id, item.follow_status);
                }
            }
        });
        holder.tag_name.setText(item.tagName);
    }

    private void setFollowImage(int id,ImageView view) {
        // Loads a drawable resource id through Glide with the same options as the cover image.
        Glide.with(BaseApplication.getContext())
                .load(id)
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView tag_image, tag_follow;
        public TextView tag_name;
        public LinearLayout tag_item;

        public ViewHolder(View itemView) {
            super(itemView);

            tag_image = itemView.findViewById(R.id.tag_image);
            tag_name = itemView.findViewById(R.id.tag_name);
            tag_follow = itemView.findViewById(R.id.tag_follow);
            tag_item = itemView.findViewById(R.id.tag_item);

        }

    }

    public interface OnItemClickListener {
        void onItemClick(String name, int id, boolean follow,ImageView imageView);
    }

    public interface OnTagItemClickListener {
        void onTagItemClick(String name, int id, boolean follow);
    }

}
