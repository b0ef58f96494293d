/*
 * Shows a list of tag names and reports the id of a tapped tag. onCreateViewHolder inflates
 * tag_item_text and attaches a click listener once per holder. onBindViewHolder writes the row's
 * position into the item view's tag, and the click handler reads that tag back to find the tapped
 * entry. The entry's id is then passed to the OnItemClickListener.
 */
package com.beltenor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.bean.VideoDetailQueryBean;
import com.beltenor.utils.UtilKt;

import java.util.List;

public class TagsItemAdapter extends RecyclerView.Adapter<TagsItemAdapter.ViewHolder>{
    private List<VideoDetailQueryBean.Data.Tags> dataSource;
    private OnItemClickListener itemClickListener;
    private boolean isFromVideoDetail;

    public TagsItemAdapter(List<VideoDetailQueryBean.Data.Tags> data, OnItemClickListener itemClickListener, boolean isFromVideoDetail) {
        this.dataSource = data;
        this.itemClickListener = itemClickListener;
        this.isFromVideoDetail = isFromVideoDetail;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoDetailQueryBean.Data.Tags tags = dataSource.get(position);
        holder.tag.setText(tags.tagName);
        // The click listener is installed once per holder, so it learns the current row from this
        // tag rather than from a captured position.
        holder.itemView.setTag(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 将布局文件填充成根view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item_text, parent,false);
        final ViewHolder holder = new ViewHolder(view);

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取点击的位置
                Object tag = v.getTag();
                // A view with no tag yet has not been bound, so the click is dropped.
                if (tag == null) {
                    return;
                }
                // The tag holds a boxed Integer set in onBindViewHolder, so the cast unboxes it.
                int position = (int)tag;
                VideoDetailQueryBean.Data.Tags tags = dataSource.get(position);
                if (itemClickListener != null) {
                    // Only the tag's id is reported, not the whole tag object.
                    itemClickListener.onItemClick(tags.id);
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (dataSource != null) {
            return dataSource.size();
        }
        return 0;
    }

    // 定义内部类并继承RecyclerView.ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tag;
        public LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            tag = view.findViewById(R.id.tag);
            linearLayout = view.findViewById(R.id.linearLayout);

            // Colour and rounded background are applied once per holder and are the same for every
            // tag, so binding does not restyle them.
            tag.setTextColor(view.getResources().getColor(R.color.brandPrimaryDark));
            UtilKt.setShape(linearLayout, R.color.brandPrimaryLight, R.color.brandPrimaryLight, 15.0F);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(String id);
    }

}
