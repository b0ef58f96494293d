/*
 * Lists search-history entries by title and hands the tapped SearchHistoryItem to a listener given
 * at construction. refresh replaces the whole list and rebinds every row. Each bind stores the
 * position on the title view, and the click listener attached to that same view reads it back to
 * fetch the item.
 */
package com.beltenor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.adapter.model.SearchHistoryItem;

import java.util.List;

public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.ViewHolder> {

    private List<SearchHistoryItem> dataSource;
    private OnSearchItemClickListener searchItemClickListener;

    public SearchItemAdapter(List<SearchHistoryItem> dataSource, OnSearchItemClickListener searchItemClickListener) {
        this.dataSource = dataSource;
        this.searchItemClickListener = searchItemClickListener;
    }

    /**
     * Keeps the passed list reference itself; notifyDataSetChanged rebinds all rows, which also
     * renews the position tags the click handler relies on. Passing null shows an empty list
     * because getItemCount guards against it.
     */
    public void refresh(List<SearchHistoryItem> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView searchItem;

        public ViewHolder(View itemView) {
            super(itemView);
            searchItem = itemView.findViewById(R.id.search_item);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchHistoryItem d = dataSource.get(position);
        holder.searchItem.setText(d.getTitle());
        // Stored on searchItem because that is the view whose click listener reads it back through
        // v.
        holder.searchItem.setTag(position);
    }

    @Override
    public SearchItemAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        final SearchItemAdapter.ViewHolder holder = new SearchItemAdapter.ViewHolder(view);
        holder.searchItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }

                int position = (int) tag;
                SearchHistoryItem item = dataSource.get(position);
                if (searchItemClickListener != null) {
                    searchItemClickListener.onSearchItemClick(item);
                }
            }
        });

        return holder;
    }

    @Override
    public int getItemCount() {
        // Null list means zero rows.
        return dataSource != null ? dataSource.size() : 0;
    }

    public interface OnSearchItemClickListener {
        public void onSearchItemClick(SearchHistoryItem item);
    }
}
