/*
 * Static helpers called during video playback to save the resume position, report watched time to
 * the server and keep a local practice record.
 */
package com.beltenor.player.activity;

import com.beltenor.bean.BoolBean;
import com.beltenor.bean.PractiseBean;
import com.beltenor.bean.VideoPlayPositionBean;
import com.beltenor.utils.app.AuthUtil;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;
import com.beltenor.utils.sp.SPUtils;

public class PlayActivityUtil {
    //返回对应的本地记录
    public static VideoPlayPositionBean savePlayedPosition(String videoId, int playSceonds, long current, long totolLength, VideoPlayPositionBean bean) {

        // p is the watched fraction. Example: current 50000 of 100000 gives 0.5, saved as a valid
        // resume point if playSceonds exceeds 30, while 95000 gives 0.95 and marks the record
        // invalid. A totolLength of 0 gives NaN or infinity, which fails the range test.
        float p = (float) current / totolLength;
        if (playSceonds > 30 && p >= 0.05f && p <= 0.8f) {//播放时长最少要超过30秒，低于这个值不保存。最后20%也不保存。
            if (bean != null) {
                bean.setCreate_at(VideoPlayPositionBean.getCurrentTime());
                bean.setLast_play_position(current);
                bean.setValid(1);
                bean.save();
            } else {
                bean = new VideoPlayPositionBean();
                bean.setCreate_at(VideoPlayPositionBean.getCurrentTime());
                bean.setLast_play_position(current);
                bean.setVideo_id(videoId);
                bean.setValid(1);
                bean.save();
            }

        } else {//下次播放从0开始播放
            if (bean != null) {
                bean.setCreate_at(VideoPlayPositionBean.getCurrentTime());
                bean.setLast_play_position(current);
                bean.setValid(0);
                bean.save();
            }
        }
        // Returns the updated or new bean, or null when no bean was passed and the position fell
        // outside the range.
        return bean;
    }

    //上报播练记录
    public static void sendPlayTrack(int second, final String video_id, final int source_type, double lat, double lng) {
        // Runs on every tenth second, including 0, and reports a fixed 10 seconds; the empty
        // callback subclass adds no handling of the result.
        if (second % 10 == 0) {
            BelteNorFactory.Companion.getInstance().generateService().getVideoPlayTrack(video_id, 10, source_type, lat, lng).enqueue(new CommonResponseCallback<BoolBean>(BoolBean.class) {

            });
        }
    }

    //播练时长超过配置时间（默认180S）计入我的播练
    public static PractiseBean syncLocalPractiseBean(String videoId, String source, String sourceId, long totalTime, PractiseBean mPractiseBean) {

        // An existing record is updated on every fourth second whatever the duration; the
        // threshold applies only to creating one.
        if (totalTime % 4 == 0) {// 每4秒同步一次本地播练记录
            if (mPractiseBean != null) {
                mPractiseBean.setSource(source);
                mPractiseBean.setSourceId(sourceId);
                mPractiseBean.setDuration(totalTime);
                mPractiseBean.setCreate_at(PractiseBean.getCurrentTime());
                mPractiseBean.save();
            } else {
                // With the default of 180, the first multiple of 4 to pass is 184. A failed save
                // returns null, so a later tick tries to create the record again.
                if (totalTime > SPUtils.getInt("practise_min_play_time", 180)) {//当超过配置的时间才计入我的播练
                    mPractiseBean = new PractiseBean();
                    mPractiseBean.setSource(source);
                    mPractiseBean.setSourceId(sourceId);
                    mPractiseBean.setUid(AuthUtil.Companion.getInstance().getUidFromAccessToken() + "");
                    mPractiseBean.setVideo_id(videoId);
                    mPractiseBean.setDuration(totalTime);
                    mPractiseBean.setCreate_at(PractiseBean.getCurrentTime());
                    boolean ret = mPractiseBean.save();
                    if (!ret)
                        mPractiseBean = null;
                }
            }
        }
        return mPractiseBean;
    }
}
