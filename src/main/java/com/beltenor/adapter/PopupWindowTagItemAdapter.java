/*
 * Backs each three-column tag grid inside the filter popup, showing a FilterItemBean's name and
 * checked state on a fixed-width CheckBox. A user toggle writes the new state back into the bean,
 * recolours the label and forwards the bean to the optional OnItemClickListener. Because the beans
 * are changed in place, the owning list holds the current selection.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.FilterItemBean;
import com.beltenor.utils.app.AppUtils;

import java.util.List;

public class PopupWindowTagItemAdapter extends RecycleViewAdapter<FilterItemBean, PopupWindowTagItemAdapter.ViewHolder> {
    private Activity activity;
    private OnItemClickListener listener;
    private int itemWidth;
    public PopupWindowTagItemAdapter(List<FilterItemBean> dataSource, Activity activity) {
        super();
        this.dataSource = dataSource;
        this.activity = activity;
        // The width from getNeedWidth, called with 105, is split into three equal integer parts to
        // match the three spans of the grid that PopupWindowTagAdapter sets up. If getNeedWidth
        // returned 900, each tag would be 300 px wide.
        this.itemWidth = AppUtils.getNeedWidth(this.activity,105)/3;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.filter_rank_item;
    }

    @Override
    public ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is set once, when the holder is created; the position it needs comes from
        // the tag written in onBeforeBindViewHolder.
        viewHolder.text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Object p = buttonView.getTag();
                if (p==null){
                    return;
                }
                int position = (int)p;
                FilterItemBean filterItemBean = dataSource.get(position);
                filterItemBean.isChecked = isChecked;
                toggleCheckBoxState(buttonView,filterItemBean);
                if (listener!=null){
                    listener.OnItemClick(filterItemBean);
                }
            }
        });
        return viewHolder;
    }

    /**
     * The text colour comes from the bean's flag, so the bean must already hold the new state when
     * this runs.
     */
    public void toggleCheckBoxState(CompoundButton buttonView, FilterItemBean filterItemBean) {
        Resources resources = activity.getResources();
        if (filterItemBean.isChecked){
            buttonView.setTextColor(resources.getColor(R.color.colorFf));
        }else{
            buttonView.setTextColor(resources.getColor(R.color.colorText));
        }
    }

    @Override
    public void onBeforeBindViewHolder(FilterItemBean filterItemBean, ViewHolder viewHolder, int position) {
        {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)viewHolder.text.getLayoutParams();
            layoutParams.width = this.itemWidth;
            viewHolder.text.setLayoutParams(layoutParams);
        }
        viewHolder.text.setText(filterItemBean.name);
        // setChecked fires the change listener whenever the state differs. With the tag cleared,
        // the listener returns at once, so restoring the bound state is not reported as a user
        // toggle. The position is tagged only after the colour is set.
        viewHolder.text.setTag(null);
        viewHolder.text.setChecked(filterItemBean.isChecked);
        toggleCheckBoxState(viewHolder.text,filterItemBean);
        viewHolder.text.setTag(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(FilterItemBean filterItemBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox text;
        public ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
        }
    }
}
