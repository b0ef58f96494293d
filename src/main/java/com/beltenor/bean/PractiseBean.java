/*
 * Local LitePal record of one practice session, with user, video, source, duration and a creation
 * time in epoch seconds. The static finders compare create_at with getCurrentTime minus 180
 * seconds. findAllLocalPractiseBeans returns rows older than that window or without a time, and
 * findLastContinueBean returns the newest row for one video inside it.
 */
package com.beltenor.bean;

import android.util.Log;

import com.beltenor.utils.app.AppUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 简述：本地存档练习记录类
 */

public class PractiseBean extends DataSupport {

    public int id;

    public String uid;

    public String video_id;

    public String source;

    public String sourceId;

    public long duration;

    /**
     * Kept in seconds to match getCurrentTime; a value of 0 counts as unset in
     * findAllLocalPractiseBeans.
     */
    public long create_at;

    public int local_id;

    public static List<PractiseBean> findAllLocalPractiseBeans() {

        // Example: at current time 1000, the clause keeps rows with create_at null, 0 or below
        // 820, so a row created at 900 is left out.
        return DataSupport.where("(create_at is null or create_at = 0 or create_at < " + (getCurrentTime() - 180) + ")").find(PractiseBean.class);
    }


    /***
     * 获取该视频180秒内最后一条练习记录
     * @param video_id
     * @return
     */
    public static PractiseBean findLastContinueBean(String video_id) {

        // video_id is bound as a parameter while the cutoff is joined into the text. Ordering by
        // id desc with findFirst picks the most recently inserted match, or null if none is within
        // 180 seconds.
        PractiseBean bean = DataSupport.where("video_id = ? and create_at > " + (getCurrentTime() - 180), video_id)
                .order("id desc").findFirst(PractiseBean.class);

        if (bean != null) {
            Log.d("beltenor","找到连续练习记录: " + video_id + ", " + AppUtils.toJson(bean));
        }
        return bean;
    }


    /**
     * Integer division of milliseconds by 1000 gives epoch seconds, the unit that create_at and
     * the 180 offset use.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }


    public long getCreate_at() {
        return create_at;
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getLocal_id() {
        return local_id;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getUid() {
        return uid;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }



}
