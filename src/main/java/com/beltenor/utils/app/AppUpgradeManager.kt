/*
 * Drives the in-app upgrade prompt from one shared instance. The caller first stores an activity,
 * the upgrade info and a forced flag with the setters, then calls initUpgrade. From Android 10 on,
 * initUpgrade opens AppUpdateActivity directly; below that, it opens it only once storage
 * permission is granted, passing the info as JSON. appDownload either starts a download of the
 * info's link or, when the link is empty, opens the store page for this app's own package. The
 * activity is held weakly, and an activity must be set before initUpgrade or appDownload, because
 * the reference is lateinit.
 */
package com.beltenor.utils.app

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.beltenor.activity.AbstractActivity
import com.beltenor.activity.floatinglayer.AppUpdateActivity
import com.beltenor.bean.SiteStateBean
import com.beltenor.requestpermission.DefaultRationale
import com.beltenor.requestpermission.PermissionSetting
import com.beltenor.utils.StringUtil
import com.beltenor.utils.startDownLoad
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import java.lang.ref.WeakReference

@SuppressLint("StaticFieldLeak")
class AppUpgradeManager private constructor() {
    /***
     * 更新信息
     */
    private var upgradeInfo: SiteStateBean.Data.Info? = null
    /**
     * Callers set this through setOnUpgradeListener; this class only ever calls
     * onUpgradeDownloadStart.
     */
    var upgradeListener: OnUpgradeListener? = null
        private set
    private var forceUpgradeFlag: Boolean = false
    private lateinit var mSetting: PermissionSetting
    private lateinit var mRationale: DefaultRationale
    private lateinit var weakReference: WeakReference<Activity>
    private fun initDownload() {
        // The info's force_upgrade can only turn a true caller flag off, so a forced dialog needs
        // both to be true; a false caller flag stays false.
        if (forceUpgradeFlag) {
            forceUpgradeFlag = upgradeInfo?.force_upgrade!!
        }
        // A collected or finishing activity makes the call end silently, and no dialog is shown.
        val activity: Activity = this.weakReference.get()?:return
        if (activity.isFinishing){
            return
        }
        // The activity must be an AbstractActivity, or this cast throws.
        AppUpdateActivity.actionStart(
            activity as AbstractActivity,
            AppUtils.toJson(upgradeInfo as SiteStateBean.Data.Info?),
            forceUpgradeFlag
        )
    }

    /**
     * Opens the market details page, limited to marketPkg's store when one is given, then finishes
     * the activity; any exception, such as no app handling the intent, is printed and swallowed.
     */
    private fun launchAppDetail(activity: Activity, appPkg: String, marketPkg: String?) {
        try {
            if (appPkg.isEmpty()) {
                return
            }
            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!marketPkg.isNullOrEmpty()) {
                intent.`package` = marketPkg
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestReadAndWriteExternalStorage() {
        val activity: Activity = this.weakReference.get()?:return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.initDownload()
            return
        }
        // On a denial, settings are offered only for permanently denied permissions; otherwise
        // nothing happens and no dialog opens.
        AndPermission.with(activity).permission(Permission.Group.STORAGE)
            .rationale(this.mRationale).onGranted {
                this.initDownload()
            }.onDenied { permissions ->
                if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                    mSetting.showSetting(permissions)
                }
            }.start()
    }

    fun appDownload() {
        // A null info or link becomes "", which routes to the store page instead of a download.
        var downloadLink = upgradeInfo?.download_link ?: ""
        val activity: Activity = this.weakReference.get()?:return
        if (StringUtil.isEmpty(downloadLink)) {
            //默认应用市场下载
            val appPkg: String = activity.packageName
            this.launchAppDetail(activity, appPkg, null)
            return
        }
        activity.startDownLoad(downloadLink)
        // The listener is notified only on the direct-download path, not when the store page
        // opens.
        upgradeListener?.onUpgradeDownloadStart()
    }

    fun initUpgrade() {
        val activity: Activity = this.weakReference.get()?:return
        // These must be built here, before the permission request reads them, since both are
        // lateinit.
        this.mRationale = DefaultRationale()
        this.mSetting = PermissionSetting(activity)
        requestReadAndWriteExternalStorage()
    }

    fun setActivity(activity: Activity) {
        this.weakReference = WeakReference(activity)
    }

    fun setActivityAndData(activity: Activity, upgradeInfo: SiteStateBean.Data.Info, forceUpgradeFlag: Boolean) {
        this.weakReference = WeakReference<Activity>(activity)
        this.upgradeInfo = upgradeInfo
        this.forceUpgradeFlag = forceUpgradeFlag
    }

    fun setUpgradeInfo(upgradeInfo: SiteStateBean.Data.Info) {
        this.upgradeInfo = upgradeInfo
    }

    fun setForceUpgradeFlag(forceUpgradeFlag: Boolean) {
        this.forceUpgradeFlag = forceUpgradeFlag
    }

    fun setOnUpgradeListener(upgradeListener: OnUpgradeListener?) {
        this.upgradeListener = upgradeListener
    }

    fun getUpgrade(): Boolean {
        // No info means false; otherwise the info's upgrade flag decides.
        return if (upgradeInfo == null) false else upgradeInfo?.upgrade!!
    }

    private object SingletonHolder {
        /**
         * A single instance is built when the holder is first accessed, and every caller shares
         * it.
         */
        val holder = AppUpgradeManager()
    }

    companion object {
        val instance = SingletonHolder.holder
        /**
         * Lets Java callers get the instance through instanceOf().
         */
        @JvmName("instanceOf") fun getInstance() = instance
    }

    interface OnUpgradeListener {
        fun onUpgradeDismiss()
        fun onUpgradeDownloadStart()
    }
}
