/*
 * Shows checkbox filters whose checked state lives in the VideoFilterItem objects. Binding copies
 * an item's state, title and text colour onto the box. A user toggle writes the new state back to
 * the item, recolours the box and reports it to the listener given to the constructor. The view
 * tag carries the position between these two paths. It is cleared during binding, so the change
 * handler ignores setChecked calls made by the adapter itself.
 */
package com.beltenor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.adapter.model.VideoFilterItem;

import java.util.List;

public class VideoFilterAdapter extends RecyclerView.Adapter<VideoFilterAdapter.ViewHolder> {

    public interface OnCheckedChangeListener {
        void onCheckedChange(boolean isChecked, VideoFilterItem data);
    }

    private OnCheckedChangeListener checkedChangeListener;

    private List<VideoFilterItem> dataSource;

    public VideoFilterAdapter(List<VideoFilterItem> data, OnCheckedChangeListener listener) {
        super();
        dataSource = data;
        checkedChangeListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoFilterAdapter.ViewHolder holder, int position) {
        VideoFilterItem item = dataSource.get(position);
        // Clearing the tag first makes the change handler return early while setChecked runs.
        // Rebinding a reused box therefore neither writes this state into the previous item nor
        // fires the listener.
        holder.filterItem.setTag(null);
        holder.filterItem.setChecked(item.isChecked());
        holder.filterItem.setText(item.getTitle());
        toggleCheckBoxState(holder.filterItem, item);

        // Set only after binding is done, so later user toggles reach this position's item.
        holder.filterItem.setTag(position);
    }

    /**
     * 根据当前选择状态切换 字体颜色
     */
    public void toggleCheckBoxState(CompoundButton filterItem, VideoFilterItem filterItem1) {
        if (filterItem1.isChecked()) {
            filterItem.setTextColor(filterItem1.getCheckedTextColor());
        } else {
            filterItem.setTextColor(filterItem1.getTextColor());
        }
    }

    @NonNull
    @Override
    public VideoFilterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_filter_item, parent, false);
        VideoFilterAdapter.ViewHolder viewHolder = new VideoFilterAdapter.ViewHolder(view);
        viewHolder.filterItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A null tag means the change came from onBindViewHolder, not the user.
                Object tag = buttonView.getTag();
                if (tag == null) {
                    return;
                }
                // The position saved at bind time; items are looked up in the current list by that
                // index.
                int position = (int) tag;
                VideoFilterItem item = dataSource.get(position);
                item.setChecked(isChecked);
                toggleCheckBoxState(buttonView, item);
                // The listener is optional; a null listener still leaves the item and colour
                // updated.
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChange(isChecked, item);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return dataSource != null ? dataSource.size() : 0;
    }

    /**
     * Rebinds every box from its item, for example after the caller has cleared the checked flags.
     */
    public void reset() {
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox filterItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            filterItem = itemView.findViewById(R.id.filter_item);
        }
    }
}
