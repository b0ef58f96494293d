/*
 * Shows a grid of checkable filter labels over a list of FilterItemBean, each label given the same
 * fixed width. Binding copies a bean's name and isChecked flag onto a CheckBox and tags the
 * CheckBox with its position. A user toggle then writes the new state back into that bean,
 * recolours the label and passes the bean to the optional OnItemClickListener. The adapter changes
 * the beans' isChecked flags in place, so the caller's list holds the selection.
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

public class MoreFilterItemAdapter extends RecycleViewAdapter<FilterItemBean, MoreFilterItemAdapter.ViewHolder> {
    private Activity activity;
    private OnItemClickListener listener;
    private int itemWidth;
    public MoreFilterItemAdapter(List<FilterItemBean> dataSource, Activity activity,int paddingHorizontal,int column) {
        super();
        this.dataSource = dataSource;
        this.activity = activity;
        // Integer division gives each column its width: if getNeedWidth returns 1000 for the given
        // padding and column is 3, each label is 333 px and the leftover pixel is dropped. column
        // must be nonzero, or this throws ArithmeticException.
        this.itemWidth = AppUtils.getNeedWidth(this.activity,paddingHorizontal)/column;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.filter_rank_item;
    }

    @Override
    public ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per holder, not on each bind, so it finds its item through
        // the view's tag rather than through a captured position.
        viewHolder.text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Object p = buttonView.getTag();
                // A holder that is not yet bound, or is being rebound, has no tag, so check changes are ignored.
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
     * The colour follows the bean's isChecked flag, not the button's own state, so the bean must
     * be updated first; both the change listener and the bind path do that.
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
            // The cast assumes the CheckBox's parent in filter_rank_item is a LinearLayout; any
            // other parent type makes this throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)viewHolder.text.getLayoutParams();
            layoutParams.width = this.itemWidth;
            viewHolder.text.setLayoutParams(layoutParams);
        }
        viewHolder.text.setText(filterItemBean.name);
        // Clearing the tag before setChecked makes the change listener return early, so restoring
        // a recycled holder's state neither rewrites a bean nor notifies the listener; the
        // position tag is set only afterwards.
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
