/*
 * Receives push callbacks and turns them into app navigation or in-app events. A registration ID
 * is stored locally and linked to the account when the user is logged in. Custom messages are
 * dispatched on their title to a message check, an EventBus post or the medal overlay, while
 * opened notifications are routed on the push_type in their extras JSON. For notifications, the
 * code first checks whether a visible activity exists: if one does, it opens the target screen
 * directly; otherwise it starts MainActivity carrying the target as an extra. Every start adds
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a context that is
 * not an Activity.
 */
package com.beltenor.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.beltenor.activity.AbstractActivity;
import com.beltenor.activity.MainActivity;
import com.beltenor.activity.floatinglayer.MedalActivity;
import com.beltenor.activity.teacher.TeacherActivity;
import com.beltenor.activity.topic.TopicDetailActivity;
import com.beltenor.activity.video.ExoVideoDetailActivity;
import com.beltenor.base.util.ActivityCollector;
import com.beltenor.bean.JPushBean;
import com.beltenor.bean.MessageIndexData;
import com.beltenor.event.MessageCenterEvent;
import com.beltenor.scheme.SchemeUtils;
import com.beltenor.utils.StringUtil;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.AuthUtil;
import com.beltenor.utils.app.MessageUtil;
import com.beltenor.utils.sp.SPUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class JPushService extends JPushMessageService {


    /**
     * Saves the ID under "registerId" on every registration but forwards it to the login helper
     * only while logged in, so the stored copy is the only record this method keeps for a
     * logged-out user.
     */
    @Override
    public void onRegister(Context context, String registerID) {
        SPUtils.put("registerId", registerID);
        AuthUtil authUtil = AuthUtil.Companion.getInstance();
        if(authUtil.getLoginState()){
            authUtil.setPushRegisterId(registerID);
        }
    }

    /**
     * Routes on the message title; an empty title is dropped before the switch, which also keeps
     * the switch from seeing null.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        String key = customMessage.title;
        String data = customMessage.message;
        if (StringUtil.isEmpty(key)) {
            return;
        }
        switch (key) {
            case "new_msg":
                MessageUtil.checkMessage();
                break;
            case "user_message"://消息中心信息
                if (StringUtil.isEmpty(data)) {
                    return;
                }
                // The JSON body is parsed into MessageIndexData and broadcast as a
                // MessageCenterEvent; an empty body is ignored.
                MessageIndexData messageIndexData = AppUtils.fromJson(data, MessageIndexData.class);
                EventBus.getDefault().post(new MessageCenterEvent(messageIndexData));
                break;
            case "medal_push_v2"://学员收到点赞，评论，奖牌
                // The medal screen needs a live activity to start from, so the message is
                // discarded when none is on top.
                Activity topActivity = ActivityCollector.getTopActivity();
                if (topActivity == null) {
                    return;
                }
                if (StringUtil.isEmpty(data)) {
                    return;
                }
                // Wraps the raw body as the value of a "data" field, for example [1,2] becomes
                // {"data": [1,2]}, before handing it to MedalActivity.
                data = "{\"data\": " + data + "}";
                // The top activity is cast to AbstractActivity, so it must extend that class or
                // the cast throws.
                MedalActivity.Companion.actionStart((AbstractActivity) topActivity, data);
                break;
            // Unknown titles are ignored.
            default:
                break;
        }
    }

    /**
     * Parses the notification extras into JPushBean and branches on push_type. Empty extras open
     * nothing, and any exception from parsing or starting is caught and printed.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        try {
            // 0: app is running with a visible activity, 1: app needs to be started
            int startMode = 1;
            // The app counts as running only when it is alive and ActivityCollector has a top
            // activity; otherwise startMode stays 1 and every target goes through MainActivity.
            if (AppUtils.isAppAlive(context) && ActivityCollector.getTopActivity() != null) {
                startMode = 0;
            }
            String extras = message.notificationExtras; //获取自定义的key-value
            if (!TextUtils.isEmpty(extras)) {
                JPushBean jPushBean = new Gson().fromJson(extras, JPushBean.class);
                String push_type = jPushBean.push_type;
                if("1001".equals(push_type)){// 网页
                    // On a cold start the whole extras string goes to MainActivity under "extras";
                    // with a visible activity, SchemeUtils builds the web view intent directly.
                    if (startMode != 0) {
                        Intent intent = new Intent(context, MainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("extras", extras);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Intent intent = SchemeUtils.createWebViewIntent(context, jPushBean);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }else if("1003".equals(push_type)){//app内部链接
                    // The link is resolved in both modes, and if it yields no intent nothing is
                    // started. On a cold start the intent serves only as that check, while
                    // MainActivity receives the raw link under "pushlink".
                    Intent actionIntent =SchemeUtils.getInstance().createInnerLinkIntent(jPushBean.push_link);
                    if (startMode != 0) {
                        if(actionIntent != null){
                            Intent intent = new Intent(context, MainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("pushlink", jPushBean.push_link);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else {
                        if(actionIntent != null){
                            actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(actionIntent);
                        }
                    }
                }else if("1002".equals(push_type)){
                    // Only video, series, teacher and topic resources open anything; other
                    // resource types fall through silently. Extra keys differ by mode: for
                    // example, a video goes to MainActivity as "series_id" but to
                    // ExoVideoDetailActivity as "id".
                    if ("video".equals(jPushBean.resource_type) || "series".equals(jPushBean.resource_type)) {
                        //视频 or 套装
                        if (startMode != 0) {
                            Intent intent = new Intent(context, MainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("series_id", jPushBean.resource_id);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ExoVideoDetailActivity.class);
                            intent.putExtra("id", jPushBean.resource_id);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else if ("teacher".equals(jPushBean.resource_type)) {
                        //老师详情页
                        if (startMode != 0) {
                            Intent intent = new Intent(context, MainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("uid", jPushBean.resource_id);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, TeacherActivity.class);
                            intent.putExtra("uid", jPushBean.resource_id);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                    } else if ("topic".equals(jPushBean.resource_type)) {
                        //专题详情页
                        if (startMode != 0) {
                            // A topic is passed as "topicId" on a cold start and as "id" to the
                            // detail screen.
                            Intent intent = new Intent(context, MainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("topicId", jPushBean.resource_id);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, TopicDetailActivity.class);
                            intent.putExtra("id", jPushBean.resource_id);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }else if ("1004".equals(push_type)){

                    // With a visible activity, every activity tracked by ActivityCollector is
                    // finished first; in both modes MainActivity then starts with the "tab" extra.
                    if (startMode == 0){
                        ActivityCollector.finishAll();
                    }
                    Intent intent=new Intent(context,MainActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("tab",jPushBean.tab);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }else{
                    // Any other or missing push_type just opens MainActivity without extras.
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Failures are only logged, so a malformed payload opens nothing instead of crashing
            // the service.
            e.printStackTrace();
        }


    }


}
