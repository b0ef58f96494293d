/*
 * Shows category cards, each forced to one third of a width computed from the activity and a
 * spacing value. The constructor computes that width once, and onBindViewHolder applies it to
 * every row. Binding also hides the divider on the first card and shows the question icon only for
 * items with a URL. Each bound item view keeps its position in its view tag for any code that
 * reads it.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.bean.VideoTimeLevelCategoryBean;
import com.beltenor.utils.StringUtil;
import com.beltenor.utils.app.AppUtils;

import java.util.List;

public class TimeLevelCategoryItemAdapter extends RecyclerView.Adapter<TimeLevelCategoryItemAdapter.ViewHolder> {

    private List<VideoTimeLevelCategoryBean> dataSource;
    private int itemWidth;

    /**
     * Keeps the list by reference, so later edits to it appear only after the caller notifies the
     * adapter. The item width is computed once: the AppUtils.getNeedWidth result is split three
     * ways by integer division, so 1000 px gives 333 and the leftover pixel is dropped.
     */
    public TimeLevelCategoryItemAdapter(List<VideoTimeLevelCategoryBean> dataSource, Activity activity, int space) {
        super();
        this.dataSource = dataSource;
        // 计算宽
        itemWidth = (AppUtils.getNeedWidth(activity, space)) / 3;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoTimeLevelCategoryBean item = dataSource.get(position);
        // The cast holds because onCreateViewHolder inflates with the RecyclerView as parent,
        // which gives RecyclerView.LayoutParams. The fixed width then overrides any width from the
        // layout file.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.width = itemWidth;
        holder.itemView.setLayoutParams(params);
        // Only the first card hides its divider, so lines appear between cards and not before the
        // first. Both branches set visibility because holders are reused across positions.
        if (position == 0) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // The question icon appears only when the item's URL is non-empty.
        if (StringUtil.isEmpty(item.getUrl())) {
            holder.question.setVisibility(View.GONE);
        } else {
            holder.question.setVisibility(View.VISIBLE);
        }
        holder.image.setImageResource(item.getImageSource());
        holder.title.setText(item.getTitle());
        holder.desc.setText(item.getDesc());
        holder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the view its layout params without
        // adding it, because RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_level_category_item, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called with it.
        return dataSource != null ? dataSource.size() : 0;
    }

    /**
     * Looks up the five child views once per created holder, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView desc;
        public ImageView question;
        public View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            question = itemView.findViewById(R.id.question);
            line = itemView.findViewById(R.id.line);
        }
    }
}
