/*
 * Builds a two-level filter panel in which each NameAndDataSourceBean becomes a titled row. Each
 * row holds a three-column grid driven by a PopupWindowTagItemAdapter over that group's
 * FilterItemBean list. Tag toggles pass from the inner adapter through this adapter's
 * OnTagItemClickListener to the caller. The checked flags live in the shared bean lists, which
 * reset() clears before rebinding.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.bean.FilterItemBean;
import com.beltenor.bean.NameAndDataSourceBean;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.space.SpaceItemVerticalTopBottomDecoration;

import java.util.Iterator;
import java.util.List;

public class PopupWindowTagAdapter extends RecyclerView.Adapter<PopupWindowTagAdapter.ViewHolder> {
    private Activity activity;
    private List<NameAndDataSourceBean> dataSource;
    private PopupWindowTagItemAdapter adapter;
    private OnTagItemClickListener listener;
    /**
     * Not given to the inner grids; each grid keeps its own pool, as tag views belong to
     * the adapter that created them.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    public PopupWindowTagAdapter(Activity activity,List<NameAndDataSourceBean> dataSource) {
        this.activity = activity;
        this.dataSource = dataSource;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Unchecks every item in every group, then notifyDataSetChanged rebinds all rows, which builds
     * fresh inner adapters that read the cleared flags. Both the outer list and each group's list
     * must be non-null.
     */
    public void reset(){
        Iterator<NameAndDataSourceBean> iterator = dataSource.iterator();
        while (iterator.hasNext()){
            NameAndDataSourceBean nameAndDataSourceBean = iterator.next();
            Iterator<FilterItemBean> iterator1 = nameAndDataSourceBean.getDataSource().iterator();
            while (iterator1.hasNext()){
                FilterItemBean filterItemBean = iterator1.next();
                filterItemBean.isChecked = false;
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // dataSource must be non-null here; a null list throws NullPointerException.
        return dataSource.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PopupWindowTagAdapter.ViewHolder viewHolder, int i) {
        NameAndDataSourceBean nameAndDataSourceBean = dataSource.get(i);
        viewHolder.filterTitle.setText(nameAndDataSourceBean.name);
        // A new layout manager and a new inner adapter are made on every bind, so a recycled row
        // never keeps the previous group's items. The adapter field ends up holding only the most
        // recently bound one.
        GridLayoutManager gm = new GridLayoutManager(this.activity,3);
        viewHolder.filterItem.setLayoutManager(gm);
        adapter = new PopupWindowTagItemAdapter(nameAndDataSourceBean.getDataSource(),activity);
        viewHolder.filterItem.setAdapter(adapter);
        adapter.setOnItemClickListener(new PopupWindowTagItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(FilterItemBean filterItemBean) {
                if (listener!=null){
                    listener.OnTagItemClick(filterItemBean);
                }
            }
        });
    }

    @NonNull
    @Override
    public PopupWindowTagAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_item1, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.filterItem.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        // The decoration is added once per holder here rather than in onBindViewHolder.
        // addItemDecoration adds to a list, so adding it on each bind would stack another 5 dp of
        // spacing every time.
        viewHolder.filterItem.addItemDecoration(new SpaceItemVerticalTopBottomDecoration(AppUtils.dip2px(5.0f)));
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView filterTitle;
        public RecyclerView filterItem;
        public ViewHolder(View view) {
            super(view);
            filterTitle = view.findViewById(R.id.filterTitle);
            filterItem = view.findViewById(R.id.filterItem);
        }
    }

    public void setOnTagItemClickListener(OnTagItemClickListener listener){
        this.listener = listener;
    }

    public interface OnTagItemClickListener{
        void OnTagItemClick(FilterItemBean filterItemBean);
    }
}
