package com.beltenor.player.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter for the popup menus: each row is getItemLayout() inflated, wrapped by
 * createViewHolder and bound by onBeforeBindViewHolder. A click on a row reports its position to the
 * adapter listener. Subclasses keep their rows in dataList (or, in older ones, mData).
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> dataList;
    protected List<T> mData;
    private AdapterListener adapterListener;

    public interface AdapterListener {
        void onItemClick(int position);
    }

    public abstract VH createViewHolder(View itemView);

    public abstract void onBeforeBindViewHolder(T data, VH holder, int position);

    public abstract int getItemLayout();

    public List<T> getDataSource() {
        return rows();
    }

    public void setDataSource(List<T> dataSource) {
        dataList = dataSource;
        notifyDataSetChanged();
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    private List<T> rows() {
        return dataList != null ? dataList : mData;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
        return createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBeforeBindViewHolder(rows().get(position), holder, position);
        holder.itemView.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            if (adapterListener != null && clicked != RecyclerView.NO_POSITION) {
                adapterListener.onItemClick(clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        List<T> rows = rows();
        return rows == null ? 0 : rows.size();
    }
}
