/*
 * Application class that reads stored settings at startup and, only after the user has accepted
 * the privacy policy, starts networking, downloads, crash reporting, push, sharing and other
 * services on a background thread. onCreate has to set up Utils and the preferences store first,
 * because getContext() and every SPUtils read depend on them. Static fields hold process-wide
 * state such as location, the VIP flag and the site UI config, and getColorPrimary derives the
 * theme color from that config.
 */
package com.beltenor.base;

import android.content.Context;
import android.graphics.Color;
import android.os.StrictMode;
import android.text.TextUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushCollectControl;

import com.beltenor.R;
import com.beltenor.bean.SiteStateBean;
import com.beltenor.constants.Constants;
import com.beltenor.crash.UniException;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.core.DownloadCenter;
import com.beltenor.receiver.BelteNorNetWorkStateReceiver;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.ToastManager;
import com.beltenor.utils.app.WeixinUtil;
import com.beltenor.utils.loading.CustomStrategy;
import com.beltenor.utils.loading.LoadingViewManager;
import com.beltenor.utils.sp.SPUtils;
import com.beltenor.utils.sp.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.HashSet;

import org.litepal.LitePalApplication;

public class BaseApplication extends LitePalApplication {

    /**
     * Loaded from preferences in onCreate; while it is false, initApp is skipped and the services
     * stay uninitialized until something calls initApp.
     */
    public boolean isAgreePrivacyPolicy;
    // The application context as a field, for Kotlin callers that read BaseApplication.context.
    public static Context context;

    /**
     * 初始化信息
     */
    public void initApp() {
        // Everything below runs off the main thread, so Constants and the SDKs are set shortly
        // after onCreate returns, not before it returns.
        new Thread(() -> {
            // Environment 1, which is also the default when nothing is stored, picks the first URL
            // below; any other value picks the second. URL_TYPE keeps the raw value.
            int urlType =  SPUtils.getInt("environment", 1);
            Constants.URL_TYPE = urlType;
            if (urlType == 1) {
                Constants.BASE_URL = "https://api.studio.example/";
            } else {
                Constants.BASE_URL = "https://test-api.studio.example/";
            }
            // The backend setting: a JVM property pointing the app at a server on this machine
            if (System.getProperty("beltenor.api") != null) {
                Constants.BASE_URL = System.getProperty("beltenor.api");
            }

            Context context = BaseApplication.getContext();
            // 应用重启时初始化数据库的正在下载数据为停止下载
            DownloadBean.updateStateDownloadingToStop();

            DownloadCenter.getInstance().init(context, "com.beltenor.offline.core.PRDownloadImpl"); // config db manager
            BelteNorNetWorkStateReceiver.register(context); // 网络监听
            UniException.getInstance().init(context);// crash指挥官
            ToastManager.getInstance().init(false); // 初始化toast管理器，参数--用于区分debug与release

            // An empty builder installs a VM policy with no checks enabled and replaces any policy
            // set earlier in the process.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            LoadingViewManager.getInstance().initLoadStrategy(new CustomStrategy()); // 设置默认背景
            // 清除缓存
            deleteCacheFolder();
            // 微信分享初始化
            initWeiXin();
            //极光推送初始化
            initJPush();
            //bugly上传崩溃日志
            CrashReport.initCrashReport(context);
            // 剧集过滤开关加载
            initSwitchSetting();

        }).start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //获得utils包的上下文。使用前在MyApplication.onCreate()中初始化。
        Utils.init(getApplicationContext());
        // Stored statically so code without a Context can read it. Utils.init must run before it,
        // because getContext() returns the copy held by Utils.
        context = getApplicationContext();
        //初始化并创建/data/data/包名/xxx.sp的文件
        new SPUtils("beltenor", getApplicationContext());
        isAgreePrivacyPolicy = SPUtils.getBoolean("privacyPolicy", false);
        // 同意隐私政策后才初始化
        if (isAgreePrivacyPolicy) {
            initApp();
        }
        // ActivityLifecycleCallbacks的使用
        registerActivityLifecycleCallbacks(ActivityLifecycleListener.newInstance());
    }

    /**
     * 推送可选设置【地理位置上报controll，智能推送，统计，唤醒】
     */
    public void initJPush() {
        // 用户之前选择的推送状态
        Constants.ALLOW_NOTIFICATION_MSG = SPUtils.getBoolean("allow_msg_notification", true);

        // When personalized push is off, the method returns before the SDK is initialized, so no
        // tags are sent and stopPush is never called. ALLOW_NOTIFICATION_MSG is still loaded in
        // that case.
        Constants.PERSONALIZED_PUSH_ENABLED = SPUtils.getBoolean("personalized_push_enabled", true);
        if(!Constants.PERSONALIZED_PUSH_ENABLED) {
            return;
        }
        //初始化sdk
        JPushInterface.init(getContext());
        //关闭推送智能提醒
        JPushInterface.setSmartPushEnable(getContext(), false);
        //关闭地理位置功能
        JPushInterface.setLbsEnable(getContext(), false);
        //关闭sdk唤醒功能
        JCollectionAuth.enableAutoWakeup(getContext(), false);
        //关闭sdk主动退出功能
        JCollectionAuth.enableAppTerminate(getContext(), false);
        //关闭设备信息采集
        JPushCollectControl.Builder jPushCollectControlBuilder = new JPushCollectControl.Builder();
        // Each collector turned off here takes effect in the single setCollectControl call after
        // the builder is complete.
        jPushCollectControlBuilder.imei(false);
        jPushCollectControlBuilder.mac(false);
        jPushCollectControlBuilder.imsi(false);
        jPushCollectControlBuilder.ssid(false);
        jPushCollectControlBuilder.bssid(false);
        jPushCollectControlBuilder.wifi(false);
        jPushCollectControlBuilder.cell(false);
        JPushInterface.setCollectControl(getContext(), jPushCollectControlBuilder.build());

        // tag分组
        HashSet tags = new HashSet();
        // app version
        tags.add("android_version_" + AppUtils.getAppVersionName());
        // 优惠券推送tag
        tags.add("android_coupon_push");
        // 会员续费及签到推送tag
        tags.add("android_vip_bought_push");
        // 拼团开团推送
        tags.add("android_series_group_buy");
        // 精选版块已经更新了回复的推送通知
        tags.add("android_feedback_notice");
        // 我的版块展开推荐列表的推送
        tags.add("android_main_tab");
        // The six tags above, one of which carries the current version name, are sent in one call
        // with sequence 0.
        JPushInterface.addTags(getContext(), 0, tags);

        // 关闭sdk push功能，sdk stopPush之前的推送不能收到，其他服务器推送将不能收到，同时本地点击通知栏通知不会展示activity。
        // 会释放sdk资源
        if(!Constants.ALLOW_NOTIFICATION_MSG) {
            // Runs after init and tagging, so the tags are already submitted when delivery is
            // turned off for a user who declined notifications.
            JPushInterface.stopPush(getApplicationContext());
        }
    }

    /**
     * 清楚缓存隐私
     */
    private void deleteCacheFolder() {
        // 释放缓存
        try {
            File cacheFile = getExternalCacheDir();
            // Nothing happens when there is no external cache directory. Only plain files at its
            // top level are deleted; subfolders stay, and any exception silently ends the sweep.
            if (null != cacheFile && cacheFile.exists() && cacheFile.isDirectory()) {
                File[] files = cacheFile.listFiles();
                if (null != files) {
                    for(File f: files) {
                        if(f.exists() && f.isFile() ) {
                            f.delete();
                        }
                    }
                }
            }
        } catch (Exception e){
        }
    }

    public static Context getContext() {
        // Returns the context given to Utils.init in onCreate, not the static context field,
        // although both hold the application context.
        return Utils.getContext();
    }

    // 创建微信分享obj
    private void initWeiXin() {
        WeixinUtil.wx_api = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER", true);
        WeixinUtil.wx_api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /*
    * 视频接口过滤开关初始化
    * */
    private void initSwitchSetting() {
        // Defaults to false when the user never changed it.
        Constants.ALLOW_URL_FILTER_VIDEO_LIVE = SPUtils.getBoolean("allow_url_filter", false);
    }

    // 定位相关信息获取
    public static String location;

    /**
     * Process-wide VIP flag that stays false until setIs_vip_valid is called; it is not persisted
     * here.
     */
    public static boolean is_vip_valid = false;

    /**
     * 站点信息保存
     */
    public static SiteStateBean.Data.UIConfig uiConfig;

    public static String getLocation() {
        return location;
    }

    public static int getColorPrimary() {
        int colorPrimary;
        // A stored brand color is used when it parses, so "#FF6600" gives that orange. An
        // unparseable value such as "#12" makes parseColor throw and falls back to
        // R.color.colorPrimary, as a null config or an empty string does.
        if (uiConfig != null && !TextUtils.isEmpty(uiConfig.brandColor)) {
            try {
                colorPrimary = Color.parseColor(uiConfig.brandColor);
            } catch (Exception e) {
                colorPrimary = getContext().getResources().getColor(R.color.colorPrimary);
            }
        } else {
            colorPrimary = getContext().getResources().getColor(R.color.colorPrimary);
        }
        return colorPrimary;
    }

    public static void setLocation(String location) {
        BaseApplication.location = location;
    }

    public static boolean is_vip_valid() {
        return is_vip_valid;
    }

    public static void setIs_vip_valid(boolean is_vip_valid) {
        BaseApplication.is_vip_valid = is_vip_valid;
    }
}
