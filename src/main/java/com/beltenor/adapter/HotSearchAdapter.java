/*
 * Shows hot search words as fixed-width chips, in a list built on RecycleViewAdapter. The chip
 * width is computed once in the constructor. Each bind applies that width, picks a highlighted or
 * plain style from the word's strong flag and forwards taps to a listener. That listener can be
 * set at any time through setOnHotWordClickListener.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.SearchIndexBean;
import com.beltenor.utils.app.AppUtils;

import java.util.List;

public class HotSearchAdapter extends RecycleViewAdapter<SearchIndexBean.Data.HotWord, HotSearchAdapter.ViewHolder> {
    private Activity activity;
    /**
     * 点击的单项
     */
    private OnHotWordClickListener listener;
    private int itemWidth;

    /**
     * If AppUtils.getNeedWidth returns 1035 px for the argument 45, each chip is 345 px wide; the
     * integer division drops any remainder.
     */
    public HotSearchAdapter(List<SearchIndexBean.Data.HotWord> dataSource, Activity mContext) {
        this.dataSource = dataSource;
        this.activity = mContext;
        //(宽度-左右两边间距-item之间间距)/3
        itemWidth = AppUtils.getNeedWidth(mContext, 45) / 3;
    }

    @Override
    public HotSearchAdapter.ViewHolder createViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBeforeBindViewHolder(final SearchIndexBean.Data.HotWord model, HotSearchAdapter.ViewHolder holder, int position) {
        // The cast requires hotWord's parent in hot_word_item to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.hotWord.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.hotWord.setLayoutParams(layoutParams);

        // Only the exact string "1" selects the highlighted style; null or any other value falls
        // to the plain style. Both branches set the text colour and the background, so recycled
        // chips are always restyled.
        if ("1".equals(model.strong)) {
            holder.hotWord.setTextColor(activity.getResources().getColor(R.color.colorFf));
            holder.hotWord.setBackground(activity.getResources().getDrawable(R.drawable.hot_word1_shape));
        } else {
            holder.hotWord.setTextColor(activity.getResources().getColor(R.color.colorText));
            holder.hotWord.setBackground(activity.getResources().getDrawable(R.drawable.hot_word2_shape));
        }
        holder.hotWord.setText(model.words);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, so one set after binding still
                // receives it.
                if (getListener(HotSearchAdapter.this) != null) {
                    getListener(HotSearchAdapter.this).OnHotWordClick(model);
                }
            }
        });
    }

    static OnHotWordClickListener getListener(HotSearchAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.hot_word_item;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView hotWord;

        public ViewHolder(View itemView) {
            super(itemView);
            hotWord = itemView.findViewById(R.id.hotWord);
        }
    }

    public interface OnHotWordClickListener {
        void OnHotWordClick(SearchIndexBean.Data.HotWord hotWord);
    }

    public void setOnHotWordClickListener(OnHotWordClickListener listener) {
        this.listener = listener;
    }
}
