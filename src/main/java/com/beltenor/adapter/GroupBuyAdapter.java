/*
 * Lists open group-buy offers. Each row shows the starter's avatar and nickname, the offer's left
 * count followed by 人, and a countdown text. Tapping the join button passes the offer's link to
 * the OnItemClickListener given in the constructor. The list can be replaced through
 * setDataSource, and a null list shows no rows.
 */
package com.beltenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.VideoDetailQueryBean;
import com.beltenor.utils.app.GroupBuyCountDownUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupBuyAdapter extends RecyclerView.Adapter<GroupBuyAdapter.ViewHolder> {

    private Context context;
    private List<VideoDetailQueryBean.Data.AvailableGroupbuy> dataSource;
    private OnItemClickListener itemClickListener;

    public GroupBuyAdapter(Context context, List<VideoDetailQueryBean.Data.AvailableGroupbuy> dataSource, OnItemClickListener itemClickListener) {
        this.context = context;
        this.dataSource = dataSource;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.series_group_buy_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        VideoDetailQueryBean.Data.AvailableGroupbuy availableGroupbuy = dataSource.get(position);

        // Loads through the application context, so the request is not tied to an activity's
        // lifecycle. DiskCacheStrategy.SOURCE caches the downloaded original, and the placeholder
        // shows until the image arrives or when it fails.
        Glide.with(BaseApplication.getContext())
                .load(availableGroupbuy.avatar)
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(false)
                .placeholder(R.mipmap.default_new_avatar)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.avatar);

        holder.name.setText(availableGroupbuy.nickname);

        holder.group_buy_count.setText(availableGroupbuy.left+"人");

        holder.toOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the offer up again by the position captured at bind time, so it reads from
                // whatever list dataSource holds when the click happens.
                VideoDetailQueryBean.Data.AvailableGroupbuy data = dataSource.get(position);
                // With a null listener the tap is ignored.
                if(itemClickListener!=null)
                    itemClickListener.onItemClick(data.link);
            }
        });

        // time is multiplied by 1000 before formatting, so 90 becomes 90000. The L suffix makes
        // this long arithmetic, which cannot overflow int.
        holder.count_down.setText(GroupBuyCountDownUtil.converLongTimeToStr(availableGroupbuy.time*1000L));

    }

    @Override
    public int getItemCount() {
        return dataSource == null?0:dataSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public TextView name;
        public TextView toOpen;
        public TextView group_buy_count;
        public TextView count_down;

        public ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            name = view.findViewById(R.id.name);
            toOpen = view.findViewById(R.id.toOpen);
            group_buy_count = view.findViewById(R.id.group_buy_count);
            count_down = view.findViewById(R.id.count_down);
        }
    }

    public List<VideoDetailQueryBean.Data.AvailableGroupbuy> getDataSource() {
        return dataSource;
    }

    /**
     * Only replaces the reference; the rows are not refreshed until the adapter is notified.
     */
    public void setDataSource(List<VideoDetailQueryBean.Data.AvailableGroupbuy> dataSource) {
        this.dataSource = dataSource;
    }

    public interface OnItemClickListener{
        void onItemClick(String link);
    }
}
