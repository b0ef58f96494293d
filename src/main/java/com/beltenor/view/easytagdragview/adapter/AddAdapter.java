/*
 * Shows one row per tag category, each with a title and a horizontal nested list of that
 * category's tags driven by an AddItemAdapter. Clicks in a nested list go to whichever of two
 * listeners is set: follow-icon clicks to OnTagItemClickListener and tag clicks to
 * OnTagItemListener. setData and getPositionTip only store the list, so refreshData must be called
 * afterwards to redraw.
 */
package com.beltenor.view.easytagdragview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.AllTagBean;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.easytagdragview.tagRecyclerView.BetterRecyclerView;
import com.beltenor.view.space.SpaceItemHorizontalSpaceDecoration;

import java.util.List;

public class AddAdapter extends RecyclerView.Adapter<AddAdapter.ViewHolder> {

    private List<AllTagBean.Data> dataSource;
    private AddItemAdapter adapter;
    /**
     * One pool is shared by all rows, so item views of the nested lists can be reused across
     * categories.
     */
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    private OnTagItemListener itemListener;
    private OnTagItemClickListener listener;

    public List<AllTagBean.Data> getData() {
        return dataSource;
    }

    @Override
    public int getItemCount() {
        return dataSource != null ? dataSource.size() : 0;
    }

    public void getPositionTip(List<AllTagBean.Data> dataSource) {
        this.dataSource = dataSource;
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_tag_item, parent, false);

        ViewHolder holder = new ViewHolder(view);
        holder.tag_item.setRecycledViewPool(recycledViewPool);
        // These are set up at creation rather than in binding, because a holder is bound many
        // times and each addItemDecoration call would add another decoration.
        holder.tag_item.addItemDecoration(new SpaceItemHorizontalSpaceDecoration(AppUtils.dip2px(15)));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position must be within dataSource. getItemCount reports 0 for a null list, so no
        // binding is requested then.
        AllTagBean.Data data = dataSource.get(position);
        holder.tag_title.setText(data.name);

        // Each bind builds a fresh layout manager and nested adapter for the category's tags; the
        // adapter field ends up holding only the adapter of the most recently bound row.
        holder.tag_item.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new AddItemAdapter(data.tags, new AddItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String tagName, int id, boolean follow,ImageView imageView) {
                // The listener is read when the click happens, so a listener set after binding
                // still receives events.
                if (listener != null) {
                    listener.onTagItemClick(tagName, id, follow,imageView);
                }
            }
        }, new AddItemAdapter.OnTagItemClickListener() {
            @Override
            public void onTagItemClick(String tagName, int id, boolean follow) {
                if (itemListener != null) {
                    itemListener.onTagClick(tagName, id, follow);
                }
            }
        });
        holder.tag_item.setAdapter(adapter);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tag_title;
        public BetterRecyclerView tag_item;

        public ViewHolder(View itemView) {
            super(itemView);

            tag_title = itemView.findViewById(R.id.tag_title);
            tag_item = itemView.findViewById(R.id.tag_item);
        }

    }

    public void setData(List<AllTagBean.Data> dataSource) {
        this.dataSource = dataSource;

    }

    public void setOnTagItemClickListener(OnTagItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnTagItemClickListener {
        void onTagItemClick(String tagName, int id, boolean follow,ImageView imageView);
    }

    public void setOnTagItemListener(OnTagItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnTagItemListener {
        void onTagClick(String tagName, int id, boolean follow);
    }
}
