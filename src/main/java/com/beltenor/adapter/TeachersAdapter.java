/*
 * Shows the teachers of a video with avatar, name, course count and introduction, and reports taps
 * on a teacher. onCreateViewHolder inflates the row, captures its original top margin and attaches
 * one click listener per holder. onBindViewHolder fills the row, adjusts the top margin by
 * position and stores the position in the item view's tag. The click handler reads that tag to
 * look up the teacher and passes it to the OnItemClickListener.
 */
package com.beltenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.VideoDetailQueryBean;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.textview.AlignTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeachersAdapter extends RecyclerView.Adapter<TeachersAdapter.ViewHolder> {
    private List<VideoDetailQueryBean.Data.Teacher> dataSource;
    private Context context;
    private OnItemClickListener itemClickListener;

    public TeachersAdapter(Context context, List<VideoDetailQueryBean.Data.Teacher> data, OnItemClickListener itemClickListener) {
        this.context = context;
        this.dataSource = data;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoDetailQueryBean.Data.Teacher teacher = dataSource.get(position);
        // Glide is given the application context, so the request is tied to the application's
        // lifecycle rather than this list's screen; the original image data is cached on disk.
        Glide.with(BaseApplication.getContext()).load(teacher.avatar).asBitmap().centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.avatar);
        holder.realName.setText(teacher.realname);
        holder.course_total.setText(teacher.course_total + "节课程");
        holder.teacher_desc.setText(teacher.introduce);
        // Rows after the first get a 10dp top margin, while the first row gets the layout's own
        // margin back. Both branches are needed because a recycled holder that showed a later row
        // may now show row 0.
        if (position > 0) {
            RecyclerView.LayoutParams itemView = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
            itemView.setMargins(itemView.leftMargin, AppUtils.dip2px(10), itemView.rightMargin, itemView.bottomMargin);
            holder.itemView.setLayoutParams(itemView);
        } else {
            RecyclerView.LayoutParams itemView = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
            itemView.setMargins(itemView.leftMargin, holder.baseTopMargin, itemView.rightMargin, itemView.bottomMargin);
            holder.itemView.setLayoutParams(itemView);
        }
        // Stores the bound position for the click handler, which is shared across rebinds of this
        // holder.
        holder.itemView.setTag(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 将布局文件填充成根view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_videodetail_teacher_item, parent,false);
        final ViewHolder holder = new ViewHolder(view);

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取点击的位置
                Object tag = v.getTag();
                // Clicks on a view that has not been bound are ignored.
                if (tag == null) {
                    return;
                }
                int position = (int)tag;
                VideoDetailQueryBean.Data.Teacher  teacher = dataSource.get(position);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(teacher);
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        if (dataSource != null) {
            return dataSource.size();
        }
        return 0;
    }

    // 定义内部类并继承RecyclerView.ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView realName;
        public TextView course_total;
        public AlignTextView teacher_desc;
        public int baseTopMargin;

        public ViewHolder(View view) {
            super(view);
            // Captured before any bind changes the margins, so it keeps the inflated layout's
            // value; inflating with the parent gives RecyclerView.LayoutParams, which makes the
            // cast hold.
            baseTopMargin = ((RecyclerView.LayoutParams)view.getLayoutParams()).topMargin;
            avatar = view.findViewById(R.id.avatar);
            realName = view.findViewById(R.id.realName);
            course_total = view.findViewById(R.id.course_total);
            teacher_desc = view.findViewById(R.id.teacher_desc);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(VideoDetailQueryBean.Data.Teacher teacher);
    }

}
