/*
 * Shows a list of strings as tappable rows inflated from popupwindow_item, with one click listener
 * shared by all rows. Each row's itemView carries its bound position as a tag, which is how the
 * shared listener tells rows apart. Margins are reset to the layout's own values on every bind.
 * Then 15 dp is added above the first row and below the last.
 */
package com.beltenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.utils.app.AppUtils;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<String> mDatas;
    private View.OnClickListener onItemClick;

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        int baseTopMargin;
        int baseBottomMargin;

        /**
         * Records the inflated layout's own top and bottom margins. Inflating with the parent
         * gives the view RecyclerView.LayoutParams, so the cast holds.
         */
        public MyViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.titleText);
            RecyclerView.LayoutParams baseParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            baseTopMargin = baseParams.topMargin;
            baseBottomMargin = baseParams.bottomMargin;

        }
    }

    public ListAdapter(Context context, List<String> list, View.OnClickListener listener) {
        this.mContext = context;
        this.mDatas = list;
        inflater = LayoutInflater.from(context);
        this.onItemClick = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.titleText.setText(mDatas.get(position));
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
        //设置点击监听
        holder.itemView.setOnClickListener(onItemClick);
        RecyclerView.LayoutParams baseParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Restores the recorded margins first, so a recycled holder that was once the first or
        // last row loses its extra 15 dp.
        baseParams.setMargins(baseParams.leftMargin, holder.baseTopMargin, baseParams.rightMargin, holder.baseBottomMargin);
        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, AppUtils.dip2px(15.0F), layoutParams.rightMargin, layoutParams.bottomMargin);
        }
        // A separate check rather than an else: a single-item list makes its row both first and
        // last, so it gets both extra margins.
        if (position == mDatas.size() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,AppUtils.dip2px(15.0F));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.popupwindow_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }


}
