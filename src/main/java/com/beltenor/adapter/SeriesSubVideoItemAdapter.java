/*
 * Shows each sub-video of a series as a full detail page: thumbnail, title, teacher avatar and
 * name, a time · level · category line, description and a nested list of practice parts and tools.
 * The teacher comes from the constructor and is shared by every page; everything else comes from
 * each SubVideoDetailQueryBean. Entries may be null and are then left unbound.
 * updateDataSourceWithPosition swaps the list but notifies only one position, so other rows keep
 * their current binding until rebound. Holder creation does the one-time layout setup, while each
 * bind builds a fresh adapter for the nested list.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.PartAuxiliaryBean;
import com.beltenor.bean.SubVideoDetailQueryBean;
import com.beltenor.bean.VideoDetailQueryBean;
import com.beltenor.utils.StringUtil;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.glide.RoundedCornersTransform;
import com.beltenor.view.MyRecyclerView;
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration;
import com.beltenor.view.textview.AlignTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SeriesSubVideoItemAdapter extends RecyclerView.Adapter<SeriesSubVideoItemAdapter.ViewHolder> {

    /**
     * One teacher for every page; it must be non-null, since onBindViewHolder reads its avatar and
     * realname for each item.
     */
    private VideoDetailQueryBean.Data.Teacher teacher;

    private List<SubVideoDetailQueryBean> dataSource;

    private Activity activity;

    public SeriesSubVideoItemAdapter(Activity activity, List<SubVideoDetailQueryBean> dataSource, VideoDetailQueryBean.Data.Teacher teacher) {
        this.dataSource = dataSource;
        this.activity = activity;
        this.teacher = teacher;

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        //video
        public ImageView videoThumb;
        public NestedScrollView nestedScrollView;
        //title
        public TextView subTitle;
        //teacher
        public CircleImageView avatar;
        public TextView teacherName;
        //tags
        public TextView timeLevelCategory;
        //desc
        public AlignTextView desc;

        //partAuxiliaryList
        public MyRecyclerView partAuxiliaryList;

        public ViewHolder(View itemView) {
            super(itemView);
            videoThumb = itemView.findViewById(R.id.videoThumb);
            nestedScrollView = itemView.findViewById(R.id.nestedScrollView);
            subTitle = itemView.findViewById(R.id.subTitle);
            avatar = itemView.findViewById(R.id.avatar);
            teacherName = itemView.findViewById(R.id.teacherName);
            timeLevelCategory = itemView.findViewById(R.id.timeLevelCategory);
            desc = itemView.findViewById(R.id.desc);
            partAuxiliaryList = itemView.findViewById(R.id.partAuxiliaryList);
        }
    }


    /**
     * Builds at most three rows in fixed order: practice parts, required tools, optional tools.
     * Each is added only when its text is non-empty by StringUtil.isEmpty, so the result may be
     * empty; icons and labels are constant, and the text comes from the bean.
     */
    private List<PartAuxiliaryBean> getPartAuxiliary(SubVideoDetailQueryBean bean) {
        List<PartAuxiliaryBean> lists = new ArrayList<>();
        String text;

        text = bean.data.train_parts_text;
        if(StringUtil.isEmpty(text)) {
            // 至少要有一个是包含的
            // 如果有一个我们就显示
        } else {
            lists.add(new PartAuxiliaryBean(R.mipmap.icon_body, "练习部位", text));
        }

        text = bean.data.necessary_tools;
        if(StringUtil.isEmpty(text)) {
        } else {
            lists.add(new PartAuxiliaryBean(R.mipmap.icon_necessary_prop, "必要辅具", text));
        }

        text = bean.data.optional_tools;
        if(StringUtil.isEmpty(text)) {
        } else {
            lists.add(new PartAuxiliaryBean(R.mipmap.icon_optional_prop, "可选辅具", text));
        }

        return lists;
    }


    // 获取一个合适的
    private void initVideoThumbHeightAndDialogHeight(ViewHolder holder) {
        // The cast requires videoThumb's parent in series_sub_video_item to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.videoThumb.getLayoutParams();

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        layoutParams.width = wm.getDefaultDisplay().getWidth();
        // Height is 9/16 of the display width in integer math; for example, a 1080 px wide display
        // gives 9720 / 16 = 607 px.
        layoutParams.height = wm.getDefaultDisplay().getWidth() * 9 / 16;

        holder.videoThumb.setLayoutParams(layoutParams);
    }

    // 更新练习辅助组件
    private void updatePartAuxiliary(ViewHolder holder, SubVideoDetailQueryBean bean) {
        List<PartAuxiliaryBean> lists = getPartAuxiliary(bean);
        // With no rows the nested adapter is removed, so a recycled holder cannot keep showing the
        // previous page's parts.
        if(lists.size() == 0) { holder.partAuxiliaryList.setAdapter(null); return; }

        // Taps on the nested rows reach this listener, which does nothing with them.
        PartAuxiliaryItemAdapter adapter = new PartAuxiliaryItemAdapter(lists, new PartAuxiliaryItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PartAuxiliaryBean partAuxiliaryBean) {

            }
        });

        holder.partAuxiliaryList.setAdapter(adapter);
    }

    /**
     * Replaces the list reference without copying and rebinds only the given position; rows at
     * other positions are not refreshed by this call.
     */
    public void updateDataSourceWithPosition(List<SubVideoDetailQueryBean> _dataSource, int position) {
        dataSource = _dataSource;
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubVideoDetailQueryBean bean = dataSource.get(position);
        // A null entry is left unbound, and its holder is kept out of the recycled pool.
        if(bean == null) {
            holder.setIsRecyclable(false);
            return;
        }

        // bean.data is dereferenced with no check, so any non-null bean must carry data.
        SubVideoDetailQueryBean.Data data = bean.data;

        // avatar
        Glide.with(BaseApplication.getContext()).load(teacher.avatar).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.avatar);
        // teacherName
        holder.teacherName.setText(teacher.realname);


        // videoThumb
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(activity, AppUtils.dip2px(10));
        // The 10dp radius applies only to the corners enabled by the four flags, here the first
        // two.
        roundedCornersTransform.setNeedCorner(true, true, false, false);

        // The holder's current drawable serves as the placeholder and dontAnimate turns off the
        // fade, so while the new thumbnail loads, the old image stays visible without flashing.
        Glide.with(BaseApplication.getContext())
                .load(data.video_thumb)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(roundedCornersTransform)
                .dontAnimate()
                .placeholder(holder.videoThumb.getDrawable())
                .into(holder.videoThumb);

        //title
        holder.subTitle.setText(data.title);

        //tags
        holder.timeLevelCategory.setText(data.time_zh_text + " · " + data.level_text + " · " + data.category_id_text);

        //desc
        holder.desc.setText(data.desc);

        // partAuxiliary
        updatePartAuxiliary(holder, bean);
    }

    @Override
    public SeriesSubVideoItemAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_sub_video_item, parent, false);
        final SeriesSubVideoItemAdapter.ViewHolder holder = new SeriesSubVideoItemAdapter.ViewHolder(view);

        // Setup that should run once per holder lives here rather than in bind. That covers sizing
        // the thumbnail and the nested list's spacing decoration, which would pile up if added on
        // every bind. It also covers turning off change animations, where the cast assumes the
        // default SimpleItemAnimator subclass, and setting the linear layout manager.
        initVideoThumbHeightAndDialogHeight(holder);

        // 增加间距
        holder.partAuxiliaryList.addItemDecoration(new SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(20)));
        ((SimpleItemAnimator)holder.partAuxiliaryList.getItemAnimator()).setSupportsChangeAnimations(false);
        // 增加嵌套线性
        holder.partAuxiliaryList.setLayoutManager(new LinearLayoutManager(activity));

        return holder;
    }

    /**
     * Returns the live list, not a copy; changes made through it are not shown until the adapter
     * is notified.
     */
    public List<SubVideoDetailQueryBean> getDataSource() {
        return this.dataSource;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero pages.
        return dataSource != null ? dataSource.size() : 0;
    }

}
