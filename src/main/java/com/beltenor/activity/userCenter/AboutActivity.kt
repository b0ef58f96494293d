package com.beltenor.activity.userCenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.utils.app.AppUpgradeManager
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.sp.SPUtils
import com.beltenor.webview.NativeWebViewActivity
import java.util.Calendar

class AboutActivity : StatusManagerBaseActivity(), View.OnClickListener {

    private lateinit var info: TextView
    private lateinit var versionCode: TextView
    private lateinit var versionRecordRoot: LinearLayout
    private lateinit var checkNewVersionRoot: LinearLayout
    private lateinit var scoreRoot: LinearLayout
    private lateinit var backdoorRoot: LinearLayout
    private lateinit var termsOfService: TextView
    private lateinit var privacyPolicy: TextView

    /**
     * Counts taps on info. It is an instance field, so a recreated activity starts again from 0.
     */
    private var clickCount: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun refresh() {
        versionCode.text = AppUtils.getVersionName(this)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        info.text = "Example Company\n © $year All Rights Reserved"
        // Hiding this row leaves the ten-tap route on info as the way into BackDoorActivity from
        // this screen.
        backdoorRoot.visibility = View.GONE
    }

    override fun initViews() {
        super.initViews()

        versionCode = findViewById(R.id.versionCode)
        versionRecordRoot = findViewById(R.id.versionRecordRoot)
        checkNewVersionRoot = findViewById(R.id.checkNewVersionRoot)
        scoreRoot = findViewById(R.id.scoreRoot)
        backdoorRoot = findViewById(R.id.backdoorRoot)

        info = findViewById(R.id.info)
        termsOfService = findViewById(R.id.termsOfService)
        privacyPolicy = findViewById(R.id.privacyPolicy)

        info.setOnClickListener(this)
        versionRecordRoot.setOnClickListener(this)
        checkNewVersionRoot.setOnClickListener(this)
        scoreRoot.setOnClickListener(this)
        backdoorRoot.setOnClickListener(this)
        termsOfService.setOnClickListener(this)
        privacyPolicy.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.info -> {
                clickCount++
                if (clickCount >= 10) {
                    clickCount = 0
                    BackDoorActivity.actionStart(this)
                }
            }
            R.id.versionRecordRoot -> {
                // The URL comes from SPUtils at tap time and is passed with a page title and a
                // true flag.
                val url = SPUtils.getString("app_version_list")
                NativeWebViewActivity.actionStart(this, url, true, "版本记录")
            }
            R.id.checkNewVersionRoot -> {
                checkedVersion()
            }
            R.id.scoreRoot -> {
                launchAppDetail(this, packageName)
            }
            R.id.backdoorRoot -> {
                BackDoorActivity.actionStart(this)
            }
            R.id.termsOfService -> {
                val url = SPUtils.getString("protocol_user")
                NativeWebViewActivity.actionStart(this, url, true, "服务条款")
            }
            R.id.privacyPolicy -> {
                val url = SPUtils.getString("protocol_privacy")
                NativeWebViewActivity.actionStart(this, url, true, "隐私政策")
            }
        }
    }

    /**
     * 检测版本更新
     */
    private fun checkedVersion() {
        val instance: AppUpgradeManager = AppUpgradeManager.getInstance()
        // When getUpgrade returns true, the manager is given this activity, a non-forced flag and
        // no listener before appDownload starts. Otherwise only a toast is shown.
        if (instance.getUpgrade()) {
            instance.setActivity(this)
            instance.setForceUpgradeFlag(false)
            instance.setOnUpgradeListener(null)
            AppUtils.showToast("正在后台下载新版本", 500)
            instance.appDownload()
        } else {
            AppUtils.showToast("已经是最新版本~", 2000)
        }
    }

    private fun launchAppDetail(activity: Activity, appPkg: String) {
        try {
            // An empty package name returns without launching. Failures such as no app handling
            // market: URIs are caught and printed.
            if (appPkg == "") return
            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Starts this screen from any Context with an explicit intent that carries no extras.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
