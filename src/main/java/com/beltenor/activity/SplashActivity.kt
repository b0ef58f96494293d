package com.beltenor.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.beltenor.R
import com.beltenor.activity.floatinglayer.AppPrivacyPolicyActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.SiteStateBean
import com.beltenor.event.PrivacyPolicyEvent
import com.beltenor.scheme.SchemeUtils
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUpgradeManager
import com.beltenor.utils.app.NewestActivityManager
import com.beltenor.utils.app.SiteStateCallUtil
import com.beltenor.utils.sp.SPUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 启动页：隐私协议、站点状态、升级提示，然后进入首页。
 * Also the handler of beltenor:// links, which it routes once the main screen is open.
 */
class SplashActivity : AbstractActivity(), SiteStateCallUtil.CallListener, AppUpgradeManager.OnUpgradeListener {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * onQuerySuccess, onUpgradeDismiss and onUpgradeDownloadStart can each call enterMain, and
     * this flag keeps the main screen from opening twice.
     */
    private var entered = false
    /**
     * This is copied from the upgrade info so that onUpgradeDownloadStart knows whether the user
     * must stay.
     */
    private var forceUpgrade = false

    companion object {
        /**
         * The splash shows this long before the site state is asked for, which leaves initApp's
         * background thread the time to choose the host.
         */
        private const val SPLASH_DELAY = 1000L

        fun actionStart(ctx: Context) {
            val intent = Intent(ctx, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ctx.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_spalsh

    override fun initViews() {}

    override fun setStatusBar() {}

    override fun onCreateEnd(savedInstanceState: Bundle?) {
        super.onCreateEnd(savedInstanceState)
        // While the policy is not agreed, refresh returns early, and the flow resumes only when
        // onPrivacyPolicyEvent reports agreement.
        if (!(application as BaseApplication).isAgreePrivacyPolicy) {
            AppPrivacyPolicyActivity.actionStart(this)
        }
    }

    override fun refresh() {
        if (!(application as BaseApplication).isAgreePrivacyPolicy) {
            return
        }
        // 客户端标识
        if (StringUtil.isEmpty(SPUtils.getString("appid"))) {
            // The id is written only when none is stored, so it keeps the same value on later
            // launches.
            SPUtils.put("appid", "sampleapp" + System.currentTimeMillis())
        }
        // The delayed call is dropped by removeCallbacksAndMessages in onDestroy if the screen
        // closes first.
        handler.postDelayed({ SiteStateCallUtil.createCall(this) }, SPLASH_DELAY)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrivacyPolicyEvent(event: PrivacyPolicyEvent) {
        if (event.isAgree) {
            val app = application as BaseApplication
            app.isAgreePrivacyPolicy = true
            // initApp runs only after agreement, and then refresh starts the delayed site-state
            // query.
            app.initApp()
            refresh()
        } else {
            // Refusing the policy closes the splash screen without entering the app.
            finish()
        }
    }

    override fun onQuerySuccess(siteStateBean: SiteStateBean) {
        val newestActivityManager = NewestActivityManager.getInstance()
        newestActivityManager.init()
        newestActivityManager.setNewestActivity(siteStateBean.data.newest_activity)
        val info = siteStateBean.data.upgrade_info
        // When there is no upgrade info, or its upgrade flag is false, the main screen opens at
        // once.
        if (info != null && info.upgrade) {
            forceUpgrade = info.force_upgrade
            val appUpgradeManager = AppUpgradeManager.instance
            appUpgradeManager.setActivityAndData(this, info, info.force_upgrade)
            appUpgradeManager.setOnUpgradeListener(this)
            appUpgradeManager.initUpgrade()
        } else {
            enterMain()
        }
    }

    override fun onFailure() {
        // Retry restores the normal layout and queries again at once, without SPLASH_DELAY.
        setContentView(R.layout.activity_spalsh_fail)
        findViewById<TextView>(R.id.retry).setOnClickListener {
            setContentView(R.layout.activity_spalsh)
            SiteStateCallUtil.createCall(this)
        }
    }

    override fun onUpgradeDismiss() {
        enterMain()
    }

    override fun onUpgradeDownloadStart() {
        // A forced upgrade keeps the user here while the new version downloads.
        if (!forceUpgrade) {
            enterMain()
        }
    }

    /**
     * Opens the main screen, with the extras this screen was given unless it was opened as a link, then the link, if any.
     */
    private fun enterMain() {
        if (entered) {
            return
        }
        entered = true
        // Clearing the listener stops later upgrade callbacks from reaching this closing screen.
        AppUpgradeManager.instance.setOnUpgradeListener(null)
        val main = Intent(this, MainActivity::class.java)
        // A link's extras are not forwarded, while the extras of a normal launch, such as the push
        // fields read by MainActivity, are.
        if (Intent.ACTION_VIEW != intent.action) {
            intent.extras?.let { main.putExtras(it) }
        }
        startActivity(main)
        val uri = intent.data
        if (Intent.ACTION_VIEW == intent.action && uri != null) {
            val params = HashMap<String, String>()
            for (name in uri.queryParameterNames) {
                // A null from getQueryParameter is stored as an empty string, so the map holds no
                // nulls.
                params[name] = uri.getQueryParameter(name) ?: ""
            }
            // The routing call follows the start of MainActivity in this method.
            SchemeUtils.getInstance().routeTo(this, uri.path, params)
        }
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
