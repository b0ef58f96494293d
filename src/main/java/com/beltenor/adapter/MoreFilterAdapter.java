/*
 * Builds a filter panel in which each outer row shows a group title, an optional help icon and a
 * nested grid of options backed by a MoreFilterItemAdapter. onBindViewHolder creates a new grid
 * layout manager and item adapter for each row: five columns for the first group and four for the
 * rest. It also relays option taps to OnMoreFilterItemClickListener. reset clears isChecked on
 * every option in every group of the list passed in, changing those beans in place. It then
 * rebinds all rows, which rebuilds each nested adapter from the cleared beans.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.bean.FilterItemBean;
import com.beltenor.bean.NameAndDataSourceBean;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.space.SpaceItemVerticalTopBottomDecoration;
import com.beltenor.webview.NativeWebViewActivity;

import java.util.List;

public class MoreFilterAdapter extends RecyclerView.Adapter<MoreFilterAdapter.ViewHolder> {//自定义Adapter继承RecyclerView.Adapter
    /**
     * Activity
     */
    private Activity activity;
    /**
     * 数据源
     */
    private List<NameAndDataSourceBean> dataSource;
    /**
     * Holds the nested adapter created by the latest bind; each bind replaces it.
     */
    private MoreFilterItemAdapter adapter;
    /**
     * Not given to the nested grids; each grid keeps its own pool, as option views belong to
     * the adapter that created them.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * 单项点击
     */
    private OnMoreFilterItemClickListener listener;

    public MoreFilterAdapter(Activity mContext, List<NameAndDataSourceBean> dataSource) {
        this.activity = mContext;
        this.dataSource = dataSource;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * 重置
     */
    public void reset() {
        // Walks the constructor's list directly, so that list and each group's option list must be
        // non-null.
        for (NameAndDataSourceBean item : dataSource) {
            List<FilterItemBean> dataSource2 = item.getDataSource();
            for (FilterItemBean item2 : dataSource2) {
                item2.isChecked = false;
            }
        }
        // Rebinding every row creates new nested adapters, so the grids show the cleared state.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final NameAndDataSourceBean model = dataSource.get(position);
        holder.filterTitle.setText(model.getName());

        if (model.isShowQuestionIcon) {
            holder.question.setVisibility(View.VISIBLE);
        } else {
            holder.question.setVisibility(View.GONE);
        }

        GridLayoutManager layoutManager = null;
        // The first group uses a five-column grid and the others a four-column one. The matching
        // column count, together with 60 or 54, goes to MoreFilterItemAdapter.
        if (position == 0) {
            layoutManager = new GridLayoutManager(activity, 5);
            adapter = new MoreFilterItemAdapter(model.getDataSource(), activity, 60, 5);
        } else {
            layoutManager = new GridLayoutManager(activity, 4);
            adapter = new MoreFilterItemAdapter(model.getDataSource(), activity, 54, 4);
        }
        holder.filterItem.setLayoutManager(layoutManager);
        holder.filterItem.setAdapter(adapter);
        holder.question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a web page at this group's URL, using the activity given to the
                // constructor.
                NativeWebViewActivity.Companion.actionStart(getActivity(MoreFilterAdapter.this), model.getUrl());
            }
        });

        /**
         * 单项点击
         */
        adapter.setOnItemClickListener(new MoreFilterItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(FilterItemBean bean) {
                // The outer listener is read when an option is tapped, so one set after binding
                // still receives the tap.
                if (getListener(MoreFilterAdapter.this) != null) {
                    getListener(MoreFilterAdapter.this).OnMoreFilterItemClick(bean);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载View
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_more_item, parent, false);
        // 初始化一个mViewHolder
        ViewHolder mViewHolder = new ViewHolder(v);
        // The pool and the decoration are attached once per created holder rather than per bind,
        // so recycled rows never stack extra 5 dp decorations; each grid gets its own new pool.
        mViewHolder.filterItem.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        mViewHolder.filterItem.addItemDecoration(new SpaceItemVerticalTopBottomDecoration(AppUtils.dip2px(5.0F)));
        return mViewHolder;
    }

    static Activity getActivity(MoreFilterAdapter adapter) {
        return adapter.activity;
    }

    static OnMoreFilterItemClickListener getListener(MoreFilterAdapter adapter) {
        return adapter.listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView filterTitle;
        public ImageView question;
        public RecyclerView filterItem;

        public ViewHolder(View arg0) {
            super(arg0);

            filterTitle = (TextView) arg0.findViewById(R.id.filterTitle);
            question = (ImageView) arg0.findViewById(R.id.question);
            filterItem = (RecyclerView) arg0.findViewById(R.id.filterItem);
        }
    }

    @Override
    public int getItemCount() {
        // No null check here, so dataSource must be non-null.
        return dataSource.size();
    }

    /**
     * 单项点击
     */
    public interface OnMoreFilterItemClickListener {
        void OnMoreFilterItemClick(FilterItemBean itemBean);
    }

    /**
     * 设置单项点击
     */
    public void setOnMoreFilterItemClickListener(OnMoreFilterItemClickListener listener) {
        this.listener = listener;
    }
}
