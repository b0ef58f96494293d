package com.beltenor.base.recycleView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters. A subclass gives the row layout (getItemLayout), makes the
 * holder (createViewHolder) and fills it (onBeforeBindViewHolder); rendering and clicks are then
 * reported to the AdapterListener.
 * The list starts null, so getDataSource() is null until data is set.
 */
public abstract class RecycleViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Subclasses read and assign the list under any of these names. They always hold the same
     * list: before the adapter reads it, the name that was last assigned is copied to the others.
     */
    protected List<T> dataSource;
    protected List<T> items;
    protected List<T> dataList;
    protected List<T> mDataList;
    protected List<T> data;
    private List<T> current;

    public AdapterListener<T, VH> adapterListener;

    public abstract int getItemLayout(int viewType);

    public abstract VH createViewHolder(View view, int viewType);

    /**
     * Fills the holder for item. Called before the listener's onItemRender.
     */
    public void onBeforeBindViewHolder(T item, VH holder, int position) {
    }

    /**
     * Called once for each new holder, after the item click has been wired.
     */
    public void onBeforeCreateViewHolder(VH holder) {
    }

    /**
     * The list under whichever name was assigned last, now held by all the names.
     */
    private List<T> currentList() {
        if (dataSource != current) {
            current = dataSource;
        } else if (items != current) {
            current = items;
        } else if (dataList != current) {
            current = dataList;
        } else if (mDataList != current) {
            current = mDataList;
        } else if (data != current) {
            current = data;
        }
        dataSource = items = dataList = mDataList = data = current;
        return current;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
        final VH holder = createViewHolder(view, viewType);
        // A click listener set by the subclass while binding replaces this one.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            List<T> list = currentList();
            if (adapterListener != null && position != RecyclerView.NO_POSITION && list != null && position < list.size()) {
                adapterListener.onItemClick(holder, list.get(position));
            }
        });
        onBeforeCreateViewHolder(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = currentList().get(position);
        onBeforeBindViewHolder(item, holder, position);
        if (adapterListener != null) {
            adapterListener.onItemRender(holder, item);
        }
    }

    @Override
    public int getItemCount() {
        List<T> list = currentList();
        return list == null ? 0 : list.size();
    }

    public List<T> getDataSource() {
        return currentList();
    }

    /**
     * The list is kept, not copied.
     */
    public void setDataSource(List<T> dataSource) {
        this.dataSource = dataSource;
        currentList();
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list (a first page).
     */
    public void reset(List<T> dataSource) {
        setDataSource(dataSource);
    }

    /**
     * Adds a further page after the rows already shown.
     */
    public void appendDataSource(List<T> more) {
        List<T> list = currentList();
        if (list == null) {
            setDataSource(more);
            return;
        }
        if (more == null || more.isEmpty()) {
            return;
        }
        int start = list.size();
        List<T> merged = new ArrayList<>(list);
        merged.addAll(more);
        dataSource = merged;
        currentList();
        notifyItemRangeInserted(start, more.size());
    }

    /**
     * Puts item at position and redraws that row only. A null item only redraws the row.
     */
    public void resetPositionItem(int position, T item) {
        List<T> list = currentList();
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        if (item != null && list.get(position) != item) {
            List<T> copy = new ArrayList<>(list);
            copy.set(position, item);
            dataSource = copy;
            currentList();
        }
        notifyItemChanged(position);
    }

    public void setAdapterListener(AdapterListener<T, VH> adapterListener) {
        this.adapterListener = adapterListener;
    }

    public interface AdapterListener<T, VH> {
        void onItemRender(VH holder, T item);

        void onItemClick(VH holder, T item);
    }

    /**
     * An AdapterListener whose callbacks do nothing, for callers that need only one of them.
     */
    public static abstract class AbstractAdapterListener<T, VH> implements AdapterListener<T, VH> {
        @Override
        public void onItemRender(VH holder, T item) {
        }

        @Override
        public void onItemClick(VH holder, T item) {
        }
    }
}
