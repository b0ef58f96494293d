/*
 * Binds practise log items into item_practise_ignore rows, tinted with the single color passed to
 * the constructor. Each bind paints an oval into view2, then colors view3 or removes it on the
 * final row. It then fills the date, title, teacher and minute texts and loads the thumbnail with
 * Glide. Nothing changes viewColor after construction, so the tint is fixed for the adapter's
 * life.
 */
package com.beltenor.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.PractiseLogPageListBean;
import com.beltenor.utils.app.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PractiseIgnoreItemAdapter extends RecycleViewAdapter<PractiseLogPageListBean.Data.Item, PractiseIgnoreItemAdapter.ViewHolder> {

    /**
     * An ARGB color, not a resource id, since it goes straight to setColor and setBackgroundColor.
     */
    private int viewColor;


    /**
     * Builds a new 16dp solid oval on each call, so recycled rows never share or mutate one
     * drawable.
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


    public PractiseIgnoreItemAdapter(int viewColor){
        this.viewColor = viewColor;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view2;
        private TextView date;
        private View view3;
        private ImageView thumb;
        private TextView title;
        private TextView name;
        private TextView minute;

        public ViewHolder(View itemView) {
            super(itemView);

            view2 = itemView.findViewById(R.id.view2);
            date = itemView.findViewById(R.id.date);
            view3 = itemView.findViewById(R.id.view3);
            thumb = itemView.findViewById(R.id.thumb);
            title = itemView.findViewById(R.id.title);
            name = itemView.findViewById(R.id.name);
            minute = itemView.findViewById(R.id.minute);

        }
    }

    @Override
    public ViewHolder createViewHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBeforeBindViewHolder(final PractiseLogPageListBean.Data.Item data, final ViewHolder holder, final int position) {

        setShape(holder.view2, viewColor);

        // GONE removes view3 from layout entirely on the last row. The other branch must set
        // VISIBLE again, or a holder reused from the last position would stay hidden.
        if(position == getDataSource().size() - 1) {
            holder.view3.setVisibility(View.GONE);
        } else {
            holder.view3.setVisibility(View.VISIBLE);
            holder.view3.setBackgroundColor(viewColor);
        }

        holder.date.setText(data.create_at);
        // Glide is given the application context, so loads are not paused or cleared with any
        // screen's lifecycle. Calling into() on the same ImageView replaces a pending load from an
        // earlier bind.
        Glide.with(BaseApplication.getContext())
                .load(data.video_thumb)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.thumb);
        holder.title.setText(data.video_title);
        holder.name.setText(data.video_teacher);
        holder.minute.setText(data.duration_minute);

    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_practise_ignore;
    }


}
