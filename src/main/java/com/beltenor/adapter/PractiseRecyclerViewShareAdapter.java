/*
 * Lists practise log entries in item_practise_recyclerview_share rows tinted with a color given to
 * the constructor. view1 shows only on the first row and view3 only on rows before the last, while
 * view2 always gets an oval marker. Each row's date, title and minute text are filled from its
 * log. The constructor stores the caller's list as the data source without copying it.
 */
package com.beltenor.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.PractiseShareOfDayBean;
import com.beltenor.utils.app.AppUtils;

import java.util.List;

public class PractiseRecyclerViewShareAdapter extends RecycleViewAdapter<PractiseShareOfDayBean.Log, PractiseRecyclerViewShareAdapter.ViewHolder> {

    /**
     * Draws a new 16dp solid oval of the given color as the view's background.
     */
    private void setShape(View view,int viewColor){
        //创建shape
        GradientDrawable shape = new GradientDrawable();
        // 设置形状
        shape.setShape(GradientDrawable.OVAL);
        //设置大小
        shape.setSize(AppUtils.dip2px(16f),AppUtils.dip2px(16f));
        //设置实心
        shape.setColor(viewColor);
        view.setBackground(shape);
    }


    /**
     * Keeps the list reference as given, so later edits to the list show up on the next bind.
     */
    public PractiseRecyclerViewShareAdapter(int viewColor,List<PractiseShareOfDayBean.Log> data){
        this.viewColor = viewColor;
        dataSource = data;
    }
    private int viewColor;


    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view1;
        private View view2;
        private TextView date;
        private TextView time;
        private View view3;
        private TextView title;
        private TextView minute;

        public ViewHolder(View itemView) {
            super(itemView);

            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);
            date = itemView.findViewById(R.id.date);
            time = itemView.findViewById(R.id.time);
            view3 = itemView.findViewById(R.id.view3);
            title = itemView.findViewById(R.id.title);
            minute = itemView.findViewById(R.id.minute);

        }
    }

    @Override
    public ViewHolder createViewHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBeforeBindViewHolder(final PractiseShareOfDayBean.Log data, final ViewHolder holder, final int position) {

        holder.view1.setBackgroundColor(viewColor);

        setShape(holder.view2, viewColor);

        // Only position 0 shows view1. Every other row hides it with GONE, so view1 takes no space
        // after the first row.
        if(position == 0) {

            holder.view1.setVisibility(View.VISIBLE);
            holder.view1.setBackgroundColor(viewColor);

        } else {

            holder.view1.setVisibility(View.GONE);
        }
        // INVISIBLE hides view3 while keeping the last row's height. For a list of 3 logs,
        // positions 0 and 1 show it.
        if(position == getDataSource().size() - 1) {
            holder.view3.setVisibility(View.INVISIBLE);
        } else {
            holder.view3.setVisibility(View.VISIBLE);
            holder.view3.setBackgroundColor(viewColor);
        }

        holder.date.setText(data.create_at);
        holder.title.setText(data.video_title);
        // minutes is concatenated with a fixed unit suffix, so it is shown in its string form.
        holder.minute.setText(data.minutes + "分钟");

    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_practise_recyclerview_share;
    }


}
