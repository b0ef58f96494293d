/*
 * Displays series videos as cards with thumbnail, title, teacher, duration, difficulty and
 * category. Clicks are left entirely to the caller: the same View.OnClickListener is attached to
 * every row during bind, and the row position is stored as the itemView tag so the caller can find
 * the item itself. The adapter is typed on plain RecyclerView.ViewHolder, and onBindViewHolder
 * casts to the inner ViewHolder, which holds because onCreateViewHolder only creates that type.
 */
package com.beltenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.SeriesSubVideoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class SeriesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View.OnClickListener onItemClick;

    private LayoutInflater mInflater;

    private List<SeriesSubVideoBean.Data> mDatas;
    private Context mContext;

    public SeriesListAdapter(Context context, List<SeriesSubVideoBean.Data> list, View.OnClickListener onItemClick1) {
        mContext = context;
        mDatas = list;
        onItemClick = onItemClick1;

        // Created once from the constructor's context and reused for every inflated row.
        this.mInflater = LayoutInflater.from(context);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mH = (ViewHolder) holder;
        SeriesSubVideoBean.Data video = mDatas.get(position);
        // A null entry is skipped, so the holder's views, tag and click listener stay as they were
        // last bound.
        if (video != null) {
            // Loaded through the application context and centre-cropped; DiskCacheStrategy.SOURCE
            // keeps the downloaded source data on disk.
            Glide.with(BaseApplication.getContext()).load(video.video_thumb).asBitmap().centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mH.img);
            mH.title.setText(video.title);
            mH.teacher.setText(video.teacher_names);
            // Type "2" that is also a series shows time_num alone in the primary colour with an
            // empty unit; any other item shows the number with time_unit in the title colour. Both
            // branches set colour and unit text so a recycled row cannot keep the other branch's
            // look.
            if ("2".equals(video.type) && video.is_series) {
                mH.time.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                mH.time.setText(video.time_num);
                mH.timee.setText("");
            } else {
                mH.time.setTextColor(mContext.getResources().getColor(R.color.video_title));
                mH.time.setText(video.time_num);
                mH.timee.setText(video.time_unit);
            }
            mH.dificult.setText(video.level_num);
            mH.dificultt.setText(video.level_unit);
            mH.type.setText(video.category_id_text);
            // The tag is the only link from the shared caller-supplied listener back to a position
            // in mDatas.
            mH.itemView.setTag(position);
            mH.itemView.setOnClickListener(onItemClick);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItem = mInflater.inflate(R.layout.video_item, parent, false);
        ViewHolder mH = new ViewHolder(mItem);
        return mH;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView teacher;
        public TextView time;
        public TextView timee;
        public TextView dificult;
        public TextView dificultt;
        public TextView type;
        public TextView isnew;
        public TextView show;

        public ViewHolder(View convertView) {
            super(convertView);
            img = convertView.findViewById(R.id.video_item_img);
            title = convertView.findViewById(R.id.video_item_title);
            teacher = convertView.findViewById(R.id.video_item_teacher);
            time = convertView.findViewById(R.id.video_item_time);
            dificult = convertView.findViewById(R.id.video_item_dificult);
            timee = convertView.findViewById(R.id.video_item_timee);
            dificultt = convertView.findViewById(R.id.video_item_dificultt);
            type = convertView.findViewById(R.id.video_item_type);
            isnew = convertView.findViewById(R.id.video_item_new);
            show = convertView.findViewById(R.id.video_item_show);

        }
    }
}
