/*
 * Routes deep links: a fixed table maps path keys to class names, and routeTo creates the matching
 * action by reflection, passes it the parameters and calls it with a Context. When the key is
 * unknown or any step fails, it opens the splash screen instead. Links are recognized by their
 * scheme prefix and are launched only when an installed activity can handle them. A separate
 * static factory builds the intent that opens a web page from a push message.
 */
package com.beltenor.scheme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.beltenor.activity.SplashActivity;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.JPushBean;
import com.beltenor.scheme.action.BaseAction;
import com.beltenor.utils.StringUtil;
import com.beltenor.webview.NativeWebViewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps deep-link paths to BaseAction classes by name and starts them. It also checks and builds
 * links for the "beltenor" scheme.
 */
public class SchemeUtils {
    private static final String SCHEME = "beltenor";
    /**
     * Filled by the private constructor when the singleton is created; routeTo is an instance
     * method reached through getInstance, so the table is populated before any lookup.
     */
    private static Map<String, String> routes = new HashMap<>();

    private SchemeUtils() {
        setRoutes();
    }

    public static SchemeUtils getInstance() {
        return SingletonHolder.getSchemeInstance();
    }

    //单例封装类
    private static class SingletonHolder {
        /**
         * The holder class is loaded on the first getInstance call, and class initialization in
         * the JVM creates the instance lazily and only once.
         */
        private static final SchemeUtils INSTANCE = new SchemeUtils();

        static SchemeUtils getSchemeInstance() {
            return INSTANCE;
        }
    }

    private void setRoutes() {
        //teacher老师
        routes.put("/teacher/detail", "com.beltenor.scheme.action.TeacherDetailAction");

        //课程（series）或者单一视频（video）
        routes.put("/video/detail", "com.beltenor.scheme.action.VideoDetailAction");
        routes.put("/series/detail", "com.beltenor.scheme.action.VideoDetailAction");
        routes.put("/series/video", "com.beltenor.scheme.action.VideoDetailAction");

        //邀请码
        routes.put("/users/invite-code", "com.beltenor.scheme.action.InviteCodeAction");
        //会员
        routes.put("/vip/index", "com.beltenor.scheme.action.VipIndexAction");
        //优惠券 /coupon/index
        routes.put("/coupon/index", "com.beltenor.scheme.action.CouponIndexAction");
        //瑜伽馆
        routes.put("/yogagym/detail", "com.beltenor.scheme.action.YogaGymAction");
        //标签
        routes.put("/tag/detail", "com.beltenor.scheme.action.TagDetailAction");
        //话题
        routes.put("/topic/detail", "com.beltenor.scheme.action.TopicDetailAction");
        //webview
        routes.put("/webview", "com.beltenor.scheme.action.WebViewAction");
        //搜索
        routes.put("/search", "com.beltenor.scheme.action.SearchAction");
        //投票
        routes.put("/i/vote", "com.beltenor.scheme.action.VoteAction");
        //评论
        routes.put("/i/comment", "com.beltenor.scheme.action.CommentAction");
        //最新主页里面，点击以此，跳转到最近视频
        routes.put("/video-list/lately", "com.beltenor.scheme.action.PractiseAction");
        //专辑收藏
        routes.put("/video-list/collect/all", "com.beltenor.scheme.action.AllCollectAction");
        //离线中心
        routes.put("/video-list/offline", "com.beltenor.scheme.action.OfflineAction");

    }

    public boolean isInnerLink(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(SCHEME) == 0;
    }

    public Intent createInnerLinkIntent(String url) {
        PackageManager pm = BaseApplication.getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // An empty list means no installed activity handles the link, and null is returned instead
        // of an intent that could not be started.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        if (!resInfo.isEmpty()) {
            return intent;
        }
        return null;
    }

    public void jumpToInnerLink(Context context, String url) {
        PackageManager pm = BaseApplication.getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        if (!resInfo.isEmpty()) {
            // Unlike createInnerLinkIntent, this does nothing when no activity matches.
            context.startActivity(intent);
        }
    }

    //通过路由key，获取对应的动作Action
    public void routeTo(Context context, String routeKey, Map<String, String> mapParam) {
        if (routes == null) {
            setRoutes();
        }
        // An unmapped key yields null and leads to the splash screen below.
        String className = routes.get(routeKey);

        try {
            if (className != null) {
                //按类名反射创建对应的Action
                BaseAction action = (BaseAction) Class.forName(className).newInstance();
                //初始化参数赋值
                action.setParameters(mapParam);
                // Parameters are set before call so the action has them when it runs.
                action.call(context);
            } else {
                SplashActivity.Companion.actionStart(context);
            }
        } catch (Exception ex) {
            SplashActivity.Companion.actionStart(context);
        }

    }

    public static Intent createWebViewIntent(Context context, JPushBean jPushBean) {
        Intent intent = new Intent(context,NativeWebViewActivity.class);
        // The extras copy the link and share fields from the push bean, and show_share is set to
        // true in every case.
        intent.putExtra("web_url", jPushBean.push_link);
        intent.putExtra("share_url", jPushBean.share_link);
        intent.putExtra("share_title", jPushBean.share_title);
        intent.putExtra("share_desc", jPushBean.share_desc);
        intent.putExtra("share_img", jPushBean.share_img);
        intent.putExtra("show_share", true);
        // title and show_text are added only for a non-empty title, so otherwise the receiving
        // activity gets no title extra.
        if (!StringUtil.isEmpty(jPushBean.title)) {
            intent.putExtra("title", jPushBean.title);
            intent.putExtra("show_text", true);
        }
        return intent;
    }
}
