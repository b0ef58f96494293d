/*
 * Sends practice logs to the server in two ways. syncAllLocalPractisesToServer uploads every
 * locally stored record in one request on a background thread and deletes those rows once the
 * server answers 200. practiseLogCreate sends one log through generateLoginService. On success it
 * removes that log's local row, opens the punch-card record screen with the response, and posts a
 * PractiseUpdateEvent.
 */
package com.beltenor.utils.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.beltenor.activity.practise.PunchCardRecordActivity;
import com.beltenor.base.BaseApplication;
import com.beltenor.base.util.ActivityCollector;
import com.beltenor.bean.BaseBean;
import com.beltenor.bean.PracticeLogCreateBean;
import com.beltenor.bean.PractiseBean;
import com.beltenor.bean.PractiseCheckinBean;
import com.beltenor.event.PractiseUpdateEvent;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class PractiseBeanUtil {
    public static void syncAllLocalPractisesToServer() {
        // The local database query runs on this new thread; the network call itself is queued
        // asynchronously.
        new Thread(() -> {
            List<PractiseBean> practiseBeans = PractiseBean.findAllLocalPractiseBeans();
            for(PractiseBean practiseBean : practiseBeans ) {
                // Copies each row's database id into local_id before serialising, so every record
                // in the JSON carries its local id.
                practiseBean.setLocal_id(practiseBean.getId());
            }
            BelteNorFactory.Companion.getInstance()
                    .generateService()
                    .practiseLogUnCheckin(AppUtils.toJson(practiseBeans))
                    .enqueue(new CommonResponseCallback<PractiseCheckinBean>(PractiseCheckinBean.class) {
                        @Override
                        public void onDone(@NonNull BaseBean baseBean) {
                            PractiseCheckinBean checkinBean = (PractiseCheckinBean) baseBean;
                            // With any other code, the rows stay in the database and are sent
                            // again on the next sync.
                            if(checkinBean.code == 200) {
                                for(PractiseBean practiseBean : practiseBeans) {
                                    // Deletes exactly the beans that were sent; rows written after
                                    // the query are left alone.
                                    practiseBean.delete();
                                }
                            }
                        }
                    });
        }).start();
    }

    public static void practiseLogCreate(String video_id, String uid, String psource, String psourceid, int idInDatabase, String duration) {
        // The request is built inside run; afterLoginCheck and onFailure have empty bodies, so
        // nothing happens on those paths.
        BelteNorFactory.Companion.getInstance().generateLoginService(new LoginServiceCall() {
            @Override
            public void run() {
                BelteNorFactory belteNorFactory = BelteNorFactory.Companion.getInstance();
                // Double-brace initialisation builds an anonymous HashMap subclass holding the
                // five request fields.
                String json = AppUtils.mapToJson(new HashMap<String, String>() {{
                    put("video_id", video_id);
                    put("uid", uid);
                    put("psource", psource);
                    put("psourceid", psourceid);
                    put("duration", duration);
                }});
                belteNorFactory.generateService()
                        .practiseLogCreateV2(json)
                        .enqueue(new CommonResponseCallback<PracticeLogCreateBean>(PracticeLogCreateBean.class) {
                            @Override
                            public void onDone(@NonNull BaseBean baseBean) {
                                // Guards the cast in case the callback hands back a different bean
                                // type.
                                if(!(baseBean instanceof PracticeLogCreateBean)) {
                                    return;
                                }

                                PracticeLogCreateBean practiseBean = (PracticeLogCreateBean)baseBean;
                                if(practiseBean.code == 200) {
                                    AppUtils.hideToast();

                                    // Removes the local row by primary key only on success;
                                    // otherwise the row stays for syncAllLocalPractisesToServer.
                                    DataSupport.delete(PractiseBean.class, idInDatabase);

                                    String json = AppUtils.toJson(practiseBean);
                                    // Falls back to the application context when no activity is on
                                    // top, so the record screen can still be started.
                                    Context activity = ActivityCollector.getTopActivity();
                                    if(activity == null) {
                                        activity = BaseApplication.getContext();
                                    }

                                    PunchCardRecordActivity.Companion.actionStart(activity, json);
                                    EventBus.getDefault().post(new PractiseUpdateEvent());
                                }
                            }

                            @Override
                            public void onAlways(BaseBean baseBean) {
                            }
                        });
            }

            @Override
            public void afterLoginCheck(boolean b) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });

    }
}
