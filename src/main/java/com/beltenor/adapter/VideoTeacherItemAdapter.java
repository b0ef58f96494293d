/*
 * Lists teachers with avatar, name, introduction and an optional subscribe button. Binding loads
 * the avatar with Glide and shows the button only when follow_action is true. Its style and text
 * come from follow_status, and the unsubscribed style uses a primary-colour shape instead of a
 * drawable when the adapter was built for the video detail screen. Click handlers are attached
 * once per holder and find their teacher through the position in the view tags. They then pass it
 * to the listener's row or follow method. Callers redraw everything with updateDataSource or one
 * row with resetPositionItem.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.VideoDetailQueryBean;
import com.beltenor.utils.UtilKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

// 视频详情老师适配器
public class VideoTeacherItemAdapter extends RecyclerView.Adapter<VideoTeacherItemAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(VideoDetailQueryBean.Data.Teacher item);
        void onFollowClick(VideoDetailQueryBean.Data.Teacher item);
    }

    private OnItemClickListener itemClickListener;

    private List<VideoDetailQueryBean.Data.Teacher> dataSource;

    private Activity activity;

    private static final int TYPE_PARLOR = 2;
    private static final int TYPE_CORE = 1;
    /**
     * Picks the unsubscribed button style; set only by the constructor.
     */
    private boolean isFromVideoDetail = false;

    public VideoTeacherItemAdapter(Activity activity, List<VideoDetailQueryBean.Data.Teacher> data, OnItemClickListener listener, boolean isFromVideoDetail) {
        super();
        this.activity = activity;
        dataSource = data;
        itemClickListener = listener;
        this.isFromVideoDetail = isFromVideoDetail;
    }

    /**
     * Replaces the list reference and redraws all rows; a null list shows nothing, because
     * getItemCount returns 0.
     */
    public void updateDataSource(List<VideoDetailQueryBean.Data.Teacher> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final VideoDetailQueryBean.Data.Teacher item = dataSource.get(position);
        // Uses the application context, so the load follows the application's lifecycle rather
        // than this activity's. DiskCacheStrategy.SOURCE keeps the downloaded original on disk,
        // and centerCrop fills the circular view.
        Glide.with(BaseApplication.getContext())
                .load(item.avatar)
                .asBitmap().centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.avatar);
        holder.teacherName.setText(item.realname);
        holder.teacherDesc.setText(item.introduce);
        // Both branches set visibility because a reused holder may come from a teacher with the
        // opposite follow_action.
        if (!item.follow_action) {
            holder.follow.setVisibility(View.GONE);
        } else {
            holder.follow.setVisibility(View.VISIBLE);
            boolean followStatus = item.follow_status;
            Resources resources = activity.getResources();
            // Subscribed shows a grey background with 已订阅 ("subscribed"). Unsubscribed shows 订阅
            // ("subscribe") on either the runtime primary colour or a fixed drawable.
            if (followStatus) {
                holder.follow.setBackground(resources.getDrawable(R.drawable.eeeeee_9dp_shape));
                holder.follow.setText("已订阅");
                holder.follow.setTextColor(resources.getColor(R.color.colorGrayB));
            } else {
                if (isFromVideoDetail) {
                    // 视频详情
                    int colorPrimary = BaseApplication.getColorPrimary();
                    // Passes the runtime primary colour for both colour arguments, so this style
                    // follows the app theme rather than a fixed drawable.
                    UtilKt.setShape(holder.follow, colorPrimary, colorPrimary, 15.0F, false);
                } else {
                    holder.follow.setBackground(resources.getDrawable(R.drawable.ff995e_9dp_shape));
                }
                holder.follow.setText("订阅");
                holder.follow.setTextColor(resources.getColor(R.color.colorGray1));
            }
        }
        // Both views carry the position because each has its own click handler that reads its own
        // tag.
        holder.itemView.setTag(position);
        holder.follow.setTag(position);
    }

    // 视图管理
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_teacher_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Created once per holder rather than per bind. It reads the tag at click time, so a
        // recycled holder reports its current item.
        holder.itemView.setOnClickListener(v -> {
                    Object tag = v.getTag();
                    if (tag == null) {
                        return;
                    }
                    int position = (int) tag;
                    VideoDetailQueryBean.Data.Teacher data = dataSource.get(position);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(data);
                    }
                }
        );
        // Same lookup as the row click, but it calls onFollowClick, so the button's click does not
        // also count as a row click.
        holder.follow.setOnClickListener(v -> {
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            int position = (int) tag;
            VideoDetailQueryBean.Data.Teacher data = dataSource.get(position);
            if (itemClickListener != null) {
                itemClickListener.onFollowClick(data);
            }
        });
        return holder;
    }

    public List<VideoDetailQueryBean.Data.Teacher> getDataSource() {
        return dataSource;
    }

    @Override
    public int getItemCount() {
        return dataSource != null ? dataSource.size() : 0;
    }

    /**
     * The item is sent only as a payload. This adapter does not override the payload bind, so the
     * row is rebound in full from dataSource, and the caller must update the list entry first.
     */
    public void resetPositionItem(int position, VideoDetailQueryBean.Data.Teacher item) {
        notifyItemChanged(position, item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView teacherName;
        public TextView follow;
        public TextView teacherDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            teacherName = itemView.findViewById(R.id.teacherName);
            follow = itemView.findViewById(R.id.follow);
            teacherDesc = itemView.findViewById(R.id.teacherDesc);

        }
    }
}
