/*
 * Keeps group-buy countdowns ticking with a Timer that fires every interval seconds and hands each
 * tick to the UI thread. Each tick decrements seconds-based times in GroupBuyAdapter items and
 * RecycleViewAdapter items, and a millisecond expiry forwarded to SeriesDetailActivity. Expired
 * items are dropped, and emptying a list posts a GroupBuyEvent. destroy records when ticking
 * stopped, and the next init adds the whole seconds missed to the first tick. setInitData must
 * come before init, because the task dereferences activity.
 */
package com.beltenor.utils.app;

import android.app.Activity;

import com.beltenor.activity.video.SeriesDetailActivity;
import com.beltenor.adapter.GroupBuyAdapter;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.SeriesItemBean;
import com.beltenor.bean.VideoDetailQueryBean;
import com.beltenor.event.GroupBuyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class GroupBuyCountDownUtil {
    private Activity activity;
    private GroupBuyAdapter adapter;
    private List<VideoDetailQueryBean.Data.AvailableGroupbuy> dataSource;
    private RecycleViewAdapter baseAdapter;
    private List<SeriesItemBean> promotionDataSource;

    /**
     * Used both as the timer period (times 1000 ms) and as the amount subtracted on each tick.
     */
    private int interval = 1; //倒计时的时间间隔(秒)

    private long groupBuyExpires;

    private Timer timer;
    private TimerTask task;

    private long startTime;
    /**
     * Catch-up seconds applied on the next tick only; the update methods take it as a parameter
     * that shadows this field.
     */
    private int timeDifference;// second

    /**
     * 毫秒数转时长字符串
     */
    public static String converLongTimeToStr(long time) {
        long days = time / (1000 * 60 * 60 * 24);
        long hours = (time - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
        long minutes = (time - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
        long seconds = (time - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / 1000;

        String dayStr = days == 0 ? "" : days + "天";
        String hourStr = hours < 10 ? "0" + hours : "" + hours;
        String minuteStr = minutes < 10 ? "0" + minutes : "" + minutes;
        String secondStr = seconds < 10 ? "0" + seconds : "" + seconds;
        return dayStr + hourStr + ":" + minuteStr + ":" + secondStr;
    }

    private void removeGroupBuyDescInfo() {
        if (activity instanceof SeriesDetailActivity) {
            ((SeriesDetailActivity) activity).removeGroupBuyDescInfo();
        }
    }

    /**
     * Removes the item from a copy of the adapter's list. If the copy is then empty, the adapter
     * is left as it is and a GroupBuyEvent is posted instead.
     */
    private void removeGroupBuyItem(VideoDetailQueryBean.Data.AvailableGroupbuy groupBuyItem) {
        List<VideoDetailQueryBean.Data.AvailableGroupbuy> newDataSource = new ArrayList<>();
        newDataSource.addAll(adapter.getDataSource());
        newDataSource.remove(groupBuyItem);

        if (newDataSource.size() > 0) {
            adapter.setDataSource(newDataSource);
            adapter.notifyDataSetChanged();
        } else {
            EventBus.getDefault().post(new GroupBuyEvent());
        }
    }


    private void removeSeriesPromotionItem(SeriesItemBean demoItem) {
        List<SeriesItemBean> newDataSource = new ArrayList<>();
        newDataSource.addAll(baseAdapter.getDataSource());
        newDataSource.remove(demoItem);

        if (newDataSource.size() > 0) {
            baseAdapter.setDataSource(newDataSource);
            baseAdapter.notifyDataSetChanged();
        } else {
            EventBus.getDefault().post(new GroupBuyEvent());
        }
    }

    private void updateAdapterCountDownView(int timeDifference) {
        if (adapter == null) {
            return;
        }
        dataSource = adapter.getDataSource();
        int len = dataSource.size();
        if (len == 0) {
            return;
        }

        // Subtracts the interval plus any catch-up, for example 7 seconds missed makes this tick
        // subtract 8.
        timeDifference += interval;
        for (int i = 0; i < len; i++) {
            VideoDetailQueryBean.Data.AvailableGroupbuy groupBuy = dataSource.get(i);
            long time = groupBuy.time;
            // Item times are in the same seconds unit as the subtracted amount, so any remainder
            // at or below it means the countdown has ended.
            if (time <= timeDifference) { // 倒计时结束
                removeGroupBuyItem(groupBuy);
            } else {
                time = time - timeDifference;
                groupBuy.time = time;
                adapter.notifyItemChanged(i);
            }
        }
    }

    private void updatePromotionCountDownView(int timeDifference) {
        if (baseAdapter == null) {
            return;
        }
        promotionDataSource = baseAdapter.getDataSource();
        int len = baseAdapter.getItemCount();
        if (len == 0) {
            return;
        }

        timeDifference += interval;
        for (int i = 0; i < len; i++) {
            SeriesItemBean demoItem = promotionDataSource.get(i);
            long expires = demoItem.group_buy_expires;
            if (expires <= timeDifference) { // 倒计时结束
                removeSeriesPromotionItem(demoItem);
            } else {
                expires = expires - timeDifference;
                demoItem.group_buy_expires = expires;
                baseAdapter.notifyItemChanged(i);
            }
        }
    }

    private void updateGroupBuyCountDownView(int timeDifference) {
        // A value of 0 means no single expiry is being tracked.
        if (groupBuyExpires == 0) {
            return;
        }

        timeDifference += interval;
        long previousExpires = groupBuyExpires;
        // The single expiry is in milliseconds, so the seconds are scaled by 1000.
        groupBuyExpires = groupBuyExpires - timeDifference * 1000;
        // Fires only on the tick that crosses from above 1 down to 1 or below, so the description
        // is removed once.
        if (groupBuyExpires <= 1 && previousExpires > 1) {
            removeGroupBuyDescInfo();
        }
        if (activity instanceof SeriesDetailActivity) {
            ((SeriesDetailActivity) activity).updateGroupBuyExpires(groupBuyExpires);
        }
    }

    public void destroy() {
        // Stores the stop time even when no timer is running, so the next init still computes
        // catch-up from it.
        startTime = System.currentTimeMillis();
        if (timer != null) {
            timer.cancel();
            timer = null;
            if (task != null) {
                task.cancel();
                task = null;
            }
        }
    }

    public void init() {
        long endTime = System.currentTimeMillis();
        // A startTime of 0 means destroy was never called, so there is nothing to catch up.
        if (startTime == 0) {
            timeDifference = 0;
        } else {
            // Whole seconds are kept, so 7400 ms away becomes 7.
            timeDifference = (int) ((endTime - startTime) / 1000);
        }
        if (timer == null) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so adapter and activity
                    // updates are posted to the main thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateAdapterCountDownView(timeDifference);
                            updatePromotionCountDownView(timeDifference);
                            updateGroupBuyCountDownView(timeDifference);
                            // After the first tick applies the catch-up, later ticks subtract only
                            // the interval.
                            timeDifference = 0;
                        }
                    });
                }
            };

            // Delay 0 runs the first tick at once, then one tick every interval seconds. The null
            // check keeps a second init from starting a parallel timer.
            timer.schedule(task, 0, interval * 1000);
        }
    }


    public void setInitData(Activity activity, GroupBuyAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void setInitData(Activity activity, RecycleViewAdapter adapter) {
        this.activity = activity;
        this.baseAdapter = adapter;
    }

    public void setInitData(SeriesDetailActivity activity, long expires) {
        this.activity = activity;
        this.groupBuyExpires = expires;
    }
}
