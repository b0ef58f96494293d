/*
 * Binds tags into rows that show an image, a name, a course count, a new marker and a follow
 * button. Three listeners passed to the constructor share the work. The follow-status listener
 * styles the follow button on every bind. The item listener handles follow taps after a login
 * check, and the tag listener handles taps on the whole row. After reporting a follow tap, the
 * adapter flips the tag's follow_status itself, so later binds and row taps see the new state.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.AllTagBean;
import com.beltenor.utils.app.AuthUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {
    /**
     * 数据源
     */
    private List<AllTagBean.Data.Tag> dataSource;
    private Activity activity;
    private OnItemClickListener listener;
    private OnTagItemClickListener tagListener;
    private OnFollowStatusListener followStatusListener;

    public HorizontalAdapter(Activity mContext, List<AllTagBean.Data.Tag> dataSource, OnItemClickListener listener, OnTagItemClickListener tagListener,OnFollowStatusListener followStatusListener) {
        this.activity = mContext;
        this.dataSource = dataSource;
        this.listener = listener;
        this.tagListener = tagListener;
        this.followStatusListener=followStatusListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AllTagBean.Data.Tag tag = dataSource.get(position);

        // Loads through the application context, so the request is not tied to this activity's
        // lifecycle; the SOURCE disk cache strategy keeps the downloaded original.
        Glide.with(BaseApplication.getContext()).load(tag.image).asBitmap().centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.tag_image);
        // Called on every bind with no null check, so the constructor must be given a non-null
        // follow-status listener.
        followStatusListener.onFollowStatus(holder.tag_follow,tag.follow_status);
        //关注
        holder.tag_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //先判断是否登录
                if (!AuthUtil.Companion.getInstance().checkedLoginState(getActivity(HorizontalAdapter.this))) {
                    return;
                }
                if (getListener(HorizontalAdapter.this) != null) {
                    // The listener receives the status as it was before the tap. The local flag is
                    // flipped only after the listener returns, and only when a listener exists.
                    getListener(HorizontalAdapter.this).onFollowClick(tag.tagName, String.valueOf(tag.id), tag.follow_status, holder.tag_follow);
                    tag.follow_status = !tag.follow_status;
                }
            }
        });

        //点击进入课程列表
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getTagListener(HorizontalAdapter.this) != null) {
                    // Passes the tag's current follow_status, which already reflects any follow
                    // taps made on this row.
                    getTagListener(HorizontalAdapter.this).onTagItemClick(holder.tag_follow,tag.id,tag.follow_status);
                }
            }
        });

        holder.tag_name.setText(tag.tagName);
        // The number is concatenated with a fixed text suffix.
        holder.tag_course_count.setText(tag.course_total+"节课程");

        // Both branches set visibility, so a recycled row never keeps the marker from a tag it
        // showed earlier.
        if(tag.is_new){
            holder.isNew.setVisibility(View.VISIBLE);
        }else{
            holder.isNew.setVisibility(View.GONE);
        }

    }

    @Override
    public HorizontalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载View
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item, parent, false);
        // 初始化一个ViewHolder
        return new HorizontalAdapter.ViewHolder(v);
    }

    /**
     * Static accessors through which the anonymous click listeners in onBindViewHolder read the
     * adapter's fields.
     */
    static Activity getActivity(HorizontalAdapter adapter) {
        return adapter.activity;
    }

    static OnItemClickListener getListener(HorizontalAdapter adapter) {
        return adapter.listener;
    }

    static OnTagItemClickListener getTagListener(HorizontalAdapter adapter) {
        return adapter.tagListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView tag_image;
        public TextView tag_name;
        public TextView tag_follow;
        public TextView tag_course_count;
        public TextView isNew;

        public ViewHolder(View arg0) {
            super(arg0);

            tag_image = arg0.findViewById(R.id.tag_image);
            tag_name = arg0.findViewById(R.id.tag_name);
            tag_follow = arg0.findViewById(R.id.tag_follow);
            tag_course_count = arg0.findViewById(R.id.tag_course_count);
            isNew = arg0.findViewById(R.id.isNew);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return dataSource != null ? dataSource.size() : 0;
    }

    public interface OnItemClickListener {
        void onFollowClick(String tagName, String tagId, boolean status,TextView textView);
    }

    public interface OnTagItemClickListener {
        void onTagItemClick(TextView textView,int id,boolean status);
    }

    public interface OnFollowStatusListener{
        void onFollowStatus(TextView textView,boolean status);
    }
}
