/*
 * Shows in-progress downloads with a thumbnail, title, downloaded and total size, progress bar and
 * a status line, and keeps the rows in step with download events. updateProgress and the
 * updateStateTo methods find rows by vid, rewrite the bean's state code (0 waiting, 1 downloading,
 * 2 paused, 4 failed), then notify that row. A row that reaches progress 100 is removed. resumeAll
 * and stopAll change states in bulk and hand the changed beans to DownloadCenter.
 */
package com.beltenor.offline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.core.DownloadCenter;
import com.beltenor.offline.viewholder.BaseViewHolder;
import com.beltenor.utils.sdcard.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class DownLoadingItemAdapter extends DownLoadingBaseAdapter {
    /**
     * True while the list scrolls; only updateProgress checks it.
     */
    private boolean scrollState;

    @Override
    void bindItemContent(DownloadBean data, BaseViewHolder holder, int position) {
        DownLoadingViewHolder downLoadingViewHolder = (DownLoadingViewHolder) holder;

        Glide.with(BaseApplication.getContext())
                .load(data.getVideo_thumb())
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(downLoadingViewHolder.thumb);

        downLoadingViewHolder.title.setText(data.getTitle());

        // Both sides go through byteToFitMemorySize to form "downloaded/total" text.
        downLoadingViewHolder.size.setText(ConvertUtils.byteToFitMemorySize(data.getDownloadedSize()) + "/" + ConvertUtils.byteToFitMemorySize(data.getSize()));

        // The long progress value is cast to int for the bar.
        downLoadingViewHolder.progress.setProgress((int) data.getProgress());

        // Speed is shown and the failure view hidden by default, because a recycled holder may
        // still carry the failed layout from another row.
        downLoadingViewHolder.speed.setVisibility(View.VISIBLE);
        downLoadingViewHolder.downLoadFail.setVisibility(View.GONE);

        // states: 0 waiting, 1 downloading, 2 paused, 4 failed
        if (data.getState() == 4) {
            downLoadingViewHolder.downLoadFail.setVisibility(View.VISIBLE);
            downLoadingViewHolder.speed.setVisibility(View.GONE);
        } else if (data.getState() == 2) {
            downLoadingViewHolder.speed.setText("已暂停");
        } else if (data.getState() == 0) {
            downLoadingViewHolder.speed.setText("等待中");
        } else {
            // The raw speed is multiplied by 1024 before formatting, so a speed of 512 is
            // formatted from 524288, followed by "/s".
            String speed = ConvertUtils.byteToFitMemorySize(data.getSpeed() * 1024) + "/s";
            downLoadingViewHolder.speed.setText(speed);
        }

        // Outside edit mode the checkbox is hidden regardless of the bean's select flag.
        if (editState) {
            downLoadingViewHolder.view_checkbox.setVisibility(View.VISIBLE);
            if (data.isSelect()) {
                downLoadingViewHolder.view_checkbox.setImageResource(R.mipmap.ic_checkbox_checked);
            } else {
                downLoadingViewHolder.view_checkbox.setImageResource(R.mipmap.ic_checkbox_unchecked);
            }
        } else {
            downLoadingViewHolder.view_checkbox.setVisibility(View.GONE);
        }


    }


    @Override
    int getItemLayoutResId() {
        return R.layout.item_offline_download;
    }

    @Override
    BaseViewHolder createItemViewHolder(View view) {
        return new DownLoadingViewHolder(view);
    }

    public void setScrollingState(boolean scrolling) {
        this.scrollState = scrolling;
    }

    public class DownLoadingViewHolder extends BaseViewHolder {
        public ImageView view_checkbox;
        public ImageView thumb;
        public TextView title;
        public TextView size;
        public TextView speed;
        public LinearLayout downLoadFail;
        public ProgressBar progress;

        public DownLoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view_checkbox = itemView.findViewById(R.id.view_checkbox);
            this.thumb = itemView.findViewById(R.id.thumb);
            this.title = itemView.findViewById(R.id.title);
            this.size = itemView.findViewById(R.id.size);
            this.speed = itemView.findViewById(R.id.speed);
            this.downLoadFail = itemView.findViewById(R.id.downLoadFail);
            this.progress = itemView.findViewById(R.id.progress);

        }
    }

    public void updateProgress(DownloadBean info) {
        // Updates that arrive while the list scrolls are discarded, not queued, so the row keeps
        // its old values until an update arrives after scrolling stops.
        if (scrollState) {
            return;
        }

        int id = info.getVid();
        long downloadedSize = info.getDownloadedSize();
        long progress = info.getProgress();
        int speed = info.getSpeed();

        if (items == null) {
            return;
        }
        int length = items.size();

        for (int i = 0; i < length; i++) {
            DownloadBean data = items.get(i);
            if (id == data.getVid()) {
                data.setProgress(progress);
                data.setDownloadedSize(downloadedSize);
                data.setSpeed(speed);
                // Any progress event marks the bean as downloading, which overrides waiting or
                // paused.
                data.setState(1);
                // At 100 the row leaves this list. The loop breaks right after, because the list
                // has shifted and length is no longer correct.
                if (progress == 100) {
                    items.remove(data);
                    notifyItemRemoved(i);
                    break;
                } else {
                    notifyItemChanged(i, data);
                }
            }
        }
    }

    public void updateStateToFailWithId(int id) {
        if (items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            DownloadBean data = items.get(i);
            if (id == data.getVid()) {
                // Failure is state 4, which binding shows as the failure view instead of the
                // speed.
                data.setState(4);
                notifyItemChanged(i, data);
            }
        }
    }

    public void updateStateToResumeWithId(int id) {
        if (items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            DownloadBean data = items.get(i);
            if (id == data.getVid()) {
                // Resuming sets waiting (0), not downloading; the next progress event moves it to
                // 1.
                data.setState(0);
                notifyItemChanged(i);
            }
        }
    }

    public void updateStateToStopWithId(int id) {
        if (items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            DownloadBean data = items.get(i);
            if (id == data.getVid()) {
                data.setState(2);
                notifyItemChanged(i);
            }
        }
    }

    public void resumeAll() {
        resumeAll(items);
    }

    public void stopAll() {
        stopAll(items);
    }

    public void resumeAll(List<DownloadBean> list) {
        List<DownloadBean> needResumeList = new ArrayList<>();

        for (DownloadBean data : list) {
            // Only paused beans (2) are resumed. The row index is looked up in items because the
            // given list may be a different list.
            if (data.getState() == 2) {
                data.setState(0);
                needResumeList.add(data);
                notifyItemChanged(items.indexOf(data));
            }
        }
        // DownloadCenter is called only when at least one bean changed.
        if (needResumeList.size() > 0) {

            DownloadCenter.getInstance().resumeAllDownloadTasks(needResumeList);

        }
    }

    public void stopAll(List<DownloadBean> bean) {
        List<DownloadBean> needStopList = new ArrayList<>();

        for (DownloadBean data : bean) {
            // Both waiting and downloading beans are paused.
            if (data.getState() == 1
                    || data.getState() == 0) {
                data.setState(2);
                needStopList.add(data);
                notifyItemChanged(items.indexOf(data));
            }
        }

        if (needStopList.size() > 0) {
            DownloadCenter.getInstance().pauseAllDownloadTasks(needStopList);
        }
    }

    public int getDownloadingCount() {
        int count = 0;
        for (DownloadBean data : items) {
            // Waiting beans are counted along with running ones.
            if (data.getState() == 0 || data.getState() == 1) {
                count++;
            }
        }
        return count;
    }

}
