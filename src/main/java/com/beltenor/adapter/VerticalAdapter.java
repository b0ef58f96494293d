/*
 * Builds a two-level tag list. Each outer row shows a group name and holds a nested two-column
 * grid, filled by a new HorizontalAdapter for that group's tags. All nested lists share one
 * RecycledViewPool, so inner item views can move between rows. Clicks and follow-state changes
 * from the inner adapters are passed to whichever of three host listeners was registered through
 * the setters; if none is set, the event is dropped. Data is supplied with setData or
 * getPositionTip and appears only after refreshData redraws everything.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.AllTagBean;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.space.SpaceItemVerticalTopBottomDecoration;

import java.util.List;

public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.ViewHolder> {

    private OnTagItemClickListener listener;

    private OnTagItemListener itemListener;

    private OnFollowStatusListener followStatusListener;

    private List<AllTagBean.Data> dataSource;

    /**
     * Shared by every nested list so inner views recycled in one row can be reused in another
     * instead of being inflated again.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    private Activity activity;

    /**
     * Holds only the inner adapter made by the most recent bind, so getAdapter returns whichever
     * row was bound last, not a particular row.
     */
    private HorizontalAdapter adapter;


    class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView tag_item;

        public TextView tag_title;

        public ViewHolder(View view) {
            super(view);
            tag_title = view.findViewById(R.id.tag_title);
            tag_item = view.findViewById(R.id.tag_item);
        }

    }

    public VerticalAdapter(Activity activity) {
        this.activity = activity;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public void onBindViewHolder(VerticalAdapter.ViewHolder holder, int position) {
        // Reads dataSource without a null check; when it is null, getItemCount returns 0, so this
        // is not reached.
        AllTagBean.Data data = dataSource.get(position);
        holder.tag_title.setText(data.name);
        // A new grid manager and a new inner adapter are made on every bind, so a reused row keeps
        // nothing from the group it showed before.
        GridLayoutManager manager = new GridLayoutManager(BaseApplication.getContext(), 2);
        holder.tag_item.setLayoutManager(manager);
        // The callbacks read the listener fields at event time, so a listener set after binding
        // still gets events.
        adapter = new HorizontalAdapter(activity, data.tags, new HorizontalAdapter.OnItemClickListener() {
            @Override
            public void onFollowClick(String id, String followStatus, boolean status, TextView textView) {
                if (getListener() != null) {
                    getListener().onFollowClick(id, followStatus, status, textView);
                }
            }
        }, new HorizontalAdapter.OnTagItemClickListener() {
            @Override
            public void onTagItemClick(TextView textView, int categoryPosition, boolean isSelected) {
                if (getItemListener() != null) {
                    getItemListener().onTagClick(textView, categoryPosition, isSelected);
                }
            }
        }, new HorizontalAdapter.OnFollowStatusListener() {
            @Override
            public void onFollowStatus(TextView followText, boolean isFollow) {
                if (getFollowStatusListener() != null) {
                    getFollowStatusListener().onFollowStatus(followText, isFollow);
                }
            }
        });
        holder.tag_item.setAdapter(adapter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_tag_item, parent, false);
        VerticalAdapter.ViewHolder holder = new VerticalAdapter.ViewHolder(itemView);
        // The shared pool and the 15 dp spacing decoration are attached once per holder rather
        // than per bind. Added decorations stack, so adding one on each bind would pile up spacing
        // on reused rows.
        holder.tag_item.setRecycledViewPool(recycledViewPool);
        holder.tag_item.addItemDecoration(new SpaceItemVerticalTopBottomDecoration(AppUtils.dip2px(15.0F)));
        return holder;
    }

    public HorizontalAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getItemCount() {
        return dataSource != null ? dataSource.size() : 0;
    }

    /**
     * Redraws every row, which rebuilds every inner adapter; call it after setData or
     * getPositionTip.
     */
    public void refreshData() {
        notifyDataSetChanged();
    }

    public List<AllTagBean.Data> getData() {
        return dataSource;
    }


    public void setData(List<AllTagBean.Data> list) {
        dataSource = list;
    }

    /**
     * Replaces the list exactly as setData does, and also does not notify the view.
     */
    public void getPositionTip(List<AllTagBean.Data> data) {
        dataSource = data;
    }

    // 分类(tag内容)
    public interface OnTagItemListener {
        void onTagClick(TextView tview, int position, boolean isSelect);
    }

    public void setOnTagItemListener(OnTagItemListener onItemClickListener) {
        this.itemListener = onItemClickListener;
    }

    private OnTagItemListener getItemListener() {
        return itemListener;
    }


    // tag关注
    public interface OnTagItemClickListener {
        /**
         * The second argument receives the inner callback's followStatus value unchanged.
         */
        void onFollowClick(String categoryId, String categoryName, boolean isFollow, TextView follow);
    }

    public void setOnTagItemClickListener(OnTagItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    private OnTagItemClickListener getListener() {
        return listener;
    }


    // 关注状态
    public interface OnFollowStatusListener {
        /**
         * Passed through unchanged from the inner adapter's onFollowStatus.
         */
        void onFollowStatus(TextView followText, boolean isFollow);
    }


    public void setOnFollowStatusListener(OnFollowStatusListener onFollowStatusListener) {
        this.followStatusListener = onFollowStatusListener;
    }

    private OnFollowStatusListener getFollowStatusListener() {
        return followStatusListener;
    }


}
