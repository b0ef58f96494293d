/*
 * Queries the server's site state and copies the answer into app-wide state before notifying the
 * caller. The request carries the platform, the stored appid, the app version, a fixed "1.0.0" and
 * three stored feed timestamps. A 200 response with data updates the upgrade manager,
 * BaseApplication's UI config and VIP flag, and a long list of SPUtils keys, then calls
 * onQuerySuccess. Both failure callbacks report onFailure, while a non-200 response only shows a
 * message.
 */
package com.beltenor.utils.app;

import androidx.annotation.NonNull;

import com.beltenor.base.BaseApplication;
import com.beltenor.bean.BaseBean;
import com.beltenor.bean.SiteStateBean;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;
import com.beltenor.utils.sp.SPUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 网站状态查询
 */
public class SiteStateCallUtil {

    /**
     * The returned Call is already enqueued, so the caller may cancel it but must not execute or
     * enqueue it again, which Retrofit rejects.
     */
    public static Call<ResponseBody> createCall(CallListener callListener) {
        Call<ResponseBody> call =   BelteNorFactory.Companion.getInstance()
                .generateService()
                .siteState("android",
                SPUtils.getString("appid"),
                AppUtils.getAppVersionName(),
                "1.0.0",
                SPUtils.getString("feed_new_update_at"),
                SPUtils.getString("feed_follow_update_at"),
                SPUtils.getString("feed_bubble_check_at"));

        call.enqueue(new CommonResponseCallback<SiteStateBean>(SiteStateBean.class) {

            @Override
            public void onDone(@NonNull BaseBean baseBean) {
                SiteStateBean bean =  (SiteStateBean) baseBean;
                if(bean.code == 200 && bean.data != null) {
                    // The upgrade info is passed on even when it is null, so the upgrade manager
                    // receives whatever the server sent.
                    AppUpgradeManager.Companion.getInstance().setUpgradeInfo(bean.data.upgrade_info);

                    // A missing uiConfig keeps the previous value rather than clearing it.
                    if(bean.data.uiConfig != null) {
                        BaseApplication.uiConfig = bean.data.uiConfig;
                    }
                    BaseApplication.setIs_vip_valid(bean.data.is_vip_valid);


                    SPUtils.put("logo",bean.data.logo);
                    SPUtils.put("about_beltenor",bean.data.about);
                    SPUtils.put("about_category",bean.data.category);
                    SPUtils.put("about_level",bean.data.level);
                    SPUtils.put("about_series",bean.data.series);
                    // protocol and player_marquee_setting are dereferenced without checks, so the
                    // response must include them; a null there throws inside onDone before the
                    // listener is called.
                    SPUtils.put("protocol_user",bean.data.protocol.user);
                    SPUtils.put("protocol_privacy",bean.data.protocol.privacy);
                    SPUtils.put("coupondesc", bean.data.coupon_desc);
                    SPUtils.put("net_test1", bean.data.net_test1);
                    SPUtils.put("net_test2", bean.data.net_test2);
                    SPUtils.put("cdn_domain", bean.data.cdn_domain);
                    SPUtils.put("dns_tool", bean.data.dns_tool);
                    SPUtils.put("feed_new_update", bean.data.feed_new_update);
                    SPUtils.put("feed_follow_update", bean.data.feed_follow_update);
                    SPUtils.put("feed_bubble", bean.data.feed_bubble);

                    SPUtils.put("practise_min_play_time", bean.data.practise_min_play_time);
                    SPUtils.put("practise_stats", bean.data.practise_stats);
                    SPUtils.put("marquee_text", bean.data.player_marquee_setting.marquee_text);
                    SPUtils.put("color", bean.data.player_marquee_setting.color);
                    SPUtils.put("time_interval_min", bean.data.player_marquee_setting.time_interval_min);
                    SPUtils.put("time_interval_max", bean.data.player_marquee_setting.time_interval_max);
                    SPUtils.put("play_faq", bean.data.play_faq);
                    SPUtils.put("faq_index", bean.data.faq_index);
                    SPUtils.put("app_version_list", bean.data.app_version_list);
                    SPUtils.put("app_delete", bean.data.about_data_clear_link);
                    SPUtils.put("app_unregister", bean.data.unregister_link);
                    SPUtils.put("app_network_change_server", bean.data.enableNetworkListen);
                    SPUtils.put("app_allow_url_filter_server", bean.data.enableFilterSearchUrl);
                    // The listener runs after every write, so it can read the fresh values from
                    // SPUtils and BaseApplication.
                    if (callListener != null) {
                        callListener.onQuerySuccess(bean);
                    }
                } else {
                    // A non-200 code or missing data only shows a message; neither onQuerySuccess
                    // nor onFailure reaches the listener in this case.
                    showMsg(bean, "服务异常");
                }
            }

            @Override
            public void onFail() {
                // The base handling runs first, and then the caller is told the request failed.
                super.onFail();
                if (callListener != null) {
                    callListener.onFailure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (callListener != null) {
                    callListener.onFailure();
                }
            }
        });
        return call;

    }

    /**
     * callListener may be null; every call on it is guarded.
     */
    public interface CallListener {
        void onQuerySuccess(SiteStateBean siteStateBean);
        void onFailure();
    }
}
