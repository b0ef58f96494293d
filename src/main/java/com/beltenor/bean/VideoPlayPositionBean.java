/*
 * Stores video resume positions as LitePal rows, with times in seconds. clearUselessBeans deletes
 * invalid or stale rows asynchronously, and findLastValidBean returns the newest valid row from
 * the last 48 hours for one video. Both compute their cutoff from getCurrentTime at the moment of
 * the call.
 */
package com.beltenor.bean;

import android.util.Log;

import com.beltenor.utils.app.AppUtils;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class VideoPlayPositionBean extends DataSupport {
    public int id;
    public String video_id;
    public long last_play_position; // 秒
    public long create_at; // 秒
    public int valid;// 1. 有效; 0. 无效

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public long getLast_play_position() {
        return last_play_position;
    }

    public void setLast_play_position(long last_play_position) {
        this.last_play_position = last_play_position;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    /**
     * 清理无效或超过48小时的播放位置记录
     */
    public static void clearUselessBeans() {
        // 2 * 24 * 60 * 60 is 172800 seconds, so at time 1000000 the cutoff is 827200; rows
        // created before it or with valid 0 are removed, and the callback logs the count.
        long timeFor48Hour = getCurrentTime() - 2 * 24 * 60 * 60;
        DataSupport.deleteAllAsync(VideoPlayPositionBean.class, "valid = 0 or create_at < " + timeFor48Hour).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                Log.d("beltenor", "删除" + rowsAffected + "条观看记录");
            }
        });
    }

    /**
     * 查找48小时内该视频最近的有效播放位置记录
     */
    public static VideoPlayPositionBean findLastValidBean(String video_id) {
        long timeFor48Hour = getCurrentTime() - 2 * 24 * 60 * 60; // 48小时
        // Matches create_at > cutoff while deletion uses < cutoff, so a row created exactly at the
        // cutoff is neither returned nor deleted for its age; ordering by id desc picks the
        // highest id, and null comes back when nothing matches.
        VideoPlayPositionBean bean = DataSupport.where("video_id = ? and create_at > " + timeFor48Hour + " and valid = 1", String.valueOf(video_id))
                .order("id desc").findFirst(VideoPlayPositionBean.class);
        if (null != bean) {
            Log.d("beltenor", "找到有效的播放位置记录: " + video_id + ", " + AppUtils.toJson(bean));
        }
        return bean;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }
}
