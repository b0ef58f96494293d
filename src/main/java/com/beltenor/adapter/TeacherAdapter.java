/*
 * Shows titled groups of filter options, each group holding its own three-column grid of
 * checkboxes driven by a TeacherItemAdapter. onBindViewHolder gives each group a fresh grid
 * adapter over that group's FilterItemBean list. Checkbox changes flow from the inner adapter to
 * this adapter's OnTeacherItemClickListener. reset clears every checked flag in the shared beans
 * and rebinds, which rebuilds all inner grids.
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
import com.beltenor.bean.FilterItemBean;
import com.beltenor.bean.NameAndDataSourceBean;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.space.SpaceItemVerticalTopBottomDecoration;

import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.ViewHolder> {

    private List<NameAndDataSourceBean> dataSource;
    private OnTeacherItemClickListener listener;
    private Activity activity;

    private RecyclerView.RecycledViewPool recycledViewPool;
    private TeacherItemAdapter adapter;

    public TeacherAdapter(Activity activity, List<NameAndDataSourceBean> dataSource) {
        this.activity = activity;
        this.dataSource = dataSource;
        // Not given to the inner grids; each grid keeps its own pool, as item views belong to the
        // adapter that created them.
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Walks every group's items; each group's getDataSource must be non-null.
     */
    public void reset()  {
        for (NameAndDataSourceBean nameAndDataSourceBean : this.dataSource) {
            List<FilterItemBean> filterItemBeans = nameAndDataSourceBean.getDataSource();
            for (FilterItemBean filterItemBean : filterItemBeans) {
                filterItemBean.isChecked = false;
            }
        }
        // Rebinding recreates each inner adapter, so the grids show the cleared flags.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NameAndDataSourceBean filterBean = dataSource.get(position);
        // 设置筛选的标题
        holder.filterTitle.setText(filterBean.getName());
        // A new layout manager and inner adapter are created on every bind, so a recycled holder
        // always shows the group at its current position.
        GridLayoutManager layoutManager = new GridLayoutManager(activity,3);

        holder.filterItem.setLayoutManager(layoutManager);

        // The field is overwritten on each bind, so getAdapter returns the inner adapter of the
        // most recently bound group.
        adapter = new TeacherItemAdapter(filterBean.getDataSource(), activity);
        holder.filterItem.setAdapter(adapter);
        adapter.setOnItemClickListener(new TeacherItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(FilterItemBean filterBean) {
                // The outer listener is read at click time, so setting it after binding still
                // takes effect.
                if(listener != null) {
                    listener.OnTeacherItemClick(filterBean);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_title_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Each outer holder gets its own pool for its inner grid.
        holder.filterItem.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        // item之间的间隔
        int space = AppUtils.dip2px(5);
        // Added once per holder here rather than in onBindViewHolder, so rebinding does not stack
        // spacing decorations.
        holder.filterItem.addItemDecoration(new SpaceItemVerticalTopBottomDecoration(space));
        return holder; // item项中的控件会通过Viewholder实例来访问，减少了findViewById的次数
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters here, there is no null check, so dataSource must be non-null.
        return dataSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView filterTitle;
        public RecyclerView filterItem;

        public ViewHolder(View view){
            super(view);
            filterTitle = view.findViewById(R.id.filterTitle);
            filterItem = view.findViewById(R.id.filterItem);
        }
    }

    /**
     * 设置监听
     */
    public void setOnTeacherItemClickListener(OnTeacherItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnTeacherItemClickListener {
        public void OnTeacherItemClick(FilterItemBean filterBean);
    }

    /**
     * Returns the same list the adapter binds from, so edits to it affect what is shown after the
     * next notify.
     */
    public List<NameAndDataSourceBean> getData() {
        return this.dataSource;
    }

    public TeacherItemAdapter getAdapter() {
        return adapter;
    }
}
