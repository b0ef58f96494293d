/*
 * Inflates a view_add_item row for each tag, sets its name and loads its image with Glide. setData
 * only stores the list, and refreshData triggers the redraw.
 */
package com.beltenor.view.easytagdragview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.AllTagBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class AddTipAdapter extends BaseAdapter {

    private List<AllTagBean.Data.Tag> tags;

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getView need a non-null list. getCount reports 0 for null, so they are not
        // asked for then.
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row, so nothing from convertView carries over.
        View view = View.inflate(parent.getContext(), R.layout.view_add_item, null);
        AllTagBean.Data.Tag item = tags.get(position);

        // Here the name goes into tagview_title, while AddItemAdapter uses tag_name from the same
        // layout.
        TextView tagName = view.findViewById(R.id.tagview_title);
        tagName.setText(item.tagName);
        ImageView tagImage = view.findViewById(R.id.tag_image);

        Glide.with(BaseApplication.getContext())
                .load(item.image)
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(tagImage);
        return view;
    }

    public List<AllTagBean.Data.Tag> getData() {
        return tags;
    }

    public void setData(List<AllTagBean.Data.Tag> tags) {
        this.tags = tags;
    }

    public void refreshData() {
        notifyDataSetChanged();
    }
}
