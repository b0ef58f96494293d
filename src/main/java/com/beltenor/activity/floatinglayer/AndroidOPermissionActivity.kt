/*
 * Asks the user, on Android 8.0 and later, to allow this app to install packages from unknown
 * sources, and reports the outcome through the static sListener. A caller sets sListener and then
 * calls actionStart. refresh either reports success at once or shows a card with cancel and
 * settings choices. Choosing settings opens the system screen for this package, and
 * onActivityResult then reports success or failure and closes. onDestroy clears sListener, so it
 * must be set again before each launch.
 */
package com.beltenor.activity.floatinglayer

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.beltenor.R
import com.beltenor.activity.AbstractActivity
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.transition.FinishActivityTransition
import com.beltenor.base.transition.StartActivityTransition
import com.beltenor.interfacecallback.AndroidOInstallPermissionListener
import com.beltenor.utils.app.AppUtils

/**
 * 权限文件
 * 系统版本的适配
 *
 */
class AndroidOPermissionActivity : StatusManagerBaseActivity(),View.OnClickListener {

    // 权限请求码
    private val installPackagesRequestCode = 1
    private lateinit var cardView: CardView
    private lateinit var cancel: TextView
    private lateinit var setting: TextView

    companion object {
        /**
         * Static callback shared between the launcher and this screen; it keeps its value across
         * launches until onDestroy sets it to null.
         */
        var sListener: AndroidOInstallPermissionListener? = null
        fun actionStart(currentActivity: AbstractActivity) {
            currentActivity.setCurStartActivityTransition(
                StartActivityTransition(
                    R.anim.activity_anim_static, R.anim.activity_anim_static
                )
            )
            val intent = Intent(currentActivity, AndroidOPermissionActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            currentActivity.startActivity(intent)
        }
    }

    /**
     * 跳转到开启“允许安装未知来源”
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        val uri = Uri.parse("package:$packageName")
        // The package: URI limits the settings screen to this app, and request code 1 is matched
        // again in onActivityResult.
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
        startActivityForResult(intent, installPackagesRequestCode)
    }

    /**
     * 设置Activity的布局
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_android_permission
    }

    override fun setOrientation(): Boolean {
        return false
    }

    /**
     * 初始化view
     */
    override fun initViews() {
        super.initViews()

        cardView = findViewById(R.id.cardView)

        cancel = findViewById(R.id.cancel)
        cancel.setOnClickListener(this)

        setting = findViewById(R.id.setting)
        setting.setOnClickListener(this)

        val layoutParams = cardView.layoutParams as ConstraintLayout.LayoutParams
        // The card takes two thirds of AppUtils.getNeedWidth(0), multiplying before the integer
        // division: a value of 1080 gives 720.
        layoutParams.width = AppUtils.getNeedWidth(0) * 2 / 3
        cardView.layoutParams = layoutParams

    }

    /**
     * 此Activity的刷新
     */
    override fun refresh() {
        // Below Android 8.0 the screen finishes without calling either sListener method. On 8.0
        // and later, a permission already granted is reported as success and the card is never
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.canRequestPackageInstalls()) {
                sListener?.permissionSuccess()
                finish()
            } else {
                // Installs from unknown sources are not allowed yet; the card lets the user pick cancel or settings.
                cardView.visibility = View.VISIBLE
            }
        } else {
            finish()
        }
    }

    /**
     *不允许完全退出
     */
    override fun onBackPressed() {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == installPackagesRequestCode) {
            // Only the first grant result is checked; an empty array counts as refused and shows
            // the card again.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sListener?.permissionSuccess()
                finish()
            } else {
                cardView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 清除静态回调
     */
    override fun onDestroy() {
        super.onDestroy()

        // Drops the static reference so a later launch never calls this screen's callback and the
        // listener is not held after this screen is gone.
        sListener = null
    }

    override fun onCreateEnd(savedInstanceState: Bundle?) {
        super.onCreateEnd(savedInstanceState)
        setCurFinishActivityTransition(
            FinishActivityTransition(
                R.anim.activity_anim_static, R.anim.activity_anim_static
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a result other than RESULT_OK, is reported as failure; the
        // screen closes in every case.
        if (requestCode == installPackagesRequestCode && resultCode == Activity.RESULT_OK) {
            sListener?.permissionSuccess()
        } else {
            sListener?.permissionFail()
        }
        finish()
    }

    /**
     * 设置点击事件
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> {
                // Cancel reports failure and closes without opening settings.
                sListener?.permissionFail()
                finish()
            }
            R.id.setting -> {
                // The card is hidden before leaving so it does not stay visible behind the
                // settings screen.
                cardView.visibility = View.GONE
                startInstallPermissionSettingActivity()
            }
            else -> {}
        }
    }

}
