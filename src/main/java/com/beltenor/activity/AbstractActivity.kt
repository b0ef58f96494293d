/*
 * Serves as a base Activity that runs a fixed startup sequence, controls window setup and
 * transition animations, and wraps runtime permission requests. onCreate runs onCreateStart first:
 * the soft-input mode, the status-bar manager, the layout, initViews/initView and a
 * ScreenShotService start. It then applies orientation and window flags, registers the activity
 * with ActivityCollector, installs default transitions, and calls onCreateEnd and refresh.
 * Transitions are one-shot: startActivity and finish each apply the current value and then reset
 * it to the default. Each permission request shows an explanation dialog, asks AndPermission, and
 * calls an overridable do* hook once access is granted.
 */
package com.beltenor.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import com.beltenor.R
import com.beltenor.base.ViewRefreshInterface
import com.beltenor.base.transition.FinishActivityTransition
import com.beltenor.base.transition.StartActivityTransition
import com.beltenor.base.util.ActivityCollector
import com.beltenor.event.AuthFailEvent
import com.beltenor.permission.PermissionNotificationSingleton
import com.beltenor.requestpermission.DefaultRationale
import com.beltenor.requestpermission.PermissionSetting
import com.beltenor.utils.app.AndroidBug5497Workaround
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.loading.LoadingViewManager
import com.beltenor.service.ScreenShotService
import com.norritor.TopBarStatusBarManager
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import com.yanzhenjie.permission.checker.StandardChecker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 自己编写的Activity的父类，这里会创建一些代码模板
 */
abstract class AbstractActivity: AppCompatActivity(), ViewRefreshInterface {
    /**
     * Activity跳转时候的效果，在startActivity()和finish()时生效
     */
    private var curStartActivityTransition: StartActivityTransition? = null
    /**
     * Null means the next finish() passes no override, so the system animation stays; finish()
     * then puts the default back.
     */
    private var curFinishActivityTransition: FinishActivityTransition? = null

    /**
     * 默认Activity跳转效果的资源id
     */
    private val defStartActivityTransition = StartActivityTransition(R.anim.activity_slide_in, R.anim.activity_slide_out)

    /**
     * 默认Activity跳转效果的资源id
     */
    private val defFinishActivityTransition = FinishActivityTransition(R.anim.activity_slide_in2, R.anim.activity_slide_out2)

    /**
     * 状态栏和标题栏管理类
     */
    lateinit var topBarStatusBarManager: TopBarStatusBarManager

    /* true:固定为竖屏 */
    open fun setOrientation(): Boolean {
        // Read once in onCreate, after onCreateStart has already set the layout; true locks the
        // activity to portrait.
        return true
    }

    /* true:全屏，此时不设置状态栏 */
    open fun setFullScreen(): Boolean {
        // Read twice: in setContentView, where true skips setStatusBar, and in onCreate, where
        // true adds FLAG_FULLSCREEN. A subclass should return a constant so both reads agree.
        return false
    }

    /* true:使用EventBus通讯 */
    open fun enableEventBus(): Boolean {
        // onCreate uses it to decide register and onDestroy uses it to decide unregister, so it
        // must return the same value at both times.
        return true
    }

    /* true:弹出键盘时调整布局大小 */
    open fun setSoftInputMode(): Boolean {
        // Checked in onCreateStart before setContentView, so ADJUST_RESIZE is set before the
        // layout is attached.
        return false
    }

    /**
     * 请求权限时使用的说明及设置界面
     */
    private var mRationale: DefaultRationale? = null
    /**
     * mRationale and mSetting are assigned as the last steps of onCreate, and every deny handler
     * dereferences mSetting with !!. Permission requests therefore have to come after onCreate has
     * finished, not from initViews, initView or onCreateEnd.
     */
    private var mSetting: PermissionSetting? = null
    private fun hasPermission(permission: List<String>): Boolean {
        // Used only to decide whether to show the explanation dialog; the AndPermission request
        // below runs either way.
        return StandardChecker().hasPermission(this, permission)
    }

    /* Activity的布局id */
    protected abstract fun getLayoutId(): Int

    /**
     * @param curStartActivityTransition transition
     */
    open fun setCurStartActivityTransition(curStartActivityTransition: StartActivityTransition?) {
        // The value lasts for a single call: startActivity reads it and then resets it to the
        // slide default.
        this.curStartActivityTransition = curStartActivityTransition
    }

    /**
     * @param curFinishActivityTransition transition
     */
    open fun setCurFinishActivityTransition(curFinishActivityTransition: FinishActivityTransition?) {
        this.curFinishActivityTransition = curFinishActivityTransition
    }

    /**
     * 默认Activity跳转效果
     */
    private fun setDefaultActivityTransition() {
        // Both fields start as null, so a startActivity or finish made during onCreateStart uses
        // no override; from this point on the slide defaults apply.
        resetStartActivityTransition()
        resetFinishActivityTransition()
    }

    /**
     * 构建隐式跳转意图（只构建，不发送）
     */
    private fun setIntentFilter() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW //android.intent.action.VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT) //android.intent.category.DEFAULT
        intent.addCategory(Intent.CATEGORY_BROWSABLE) //android.intent.category.BROWSABLE
        intent.data = Uri.parse("exampleapp://app.example")
    }

    /**
     * 引导用户前往系统设置开启通知
     */
    fun enableNotification() {
        // 引导用户前往系统设置开启应用通知
        try {
            // Opens the per-app notification settings screen, filling both the standard extras and
            // the "app_package"/"app_uid" keys.
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)
            // compat for lower verison
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
            startActivity(intent)
        } catch (e: Exception) {
            // If the first launch throws, this falls back to the app details screen; that second
            // startActivity is outside the try, so its failure propagates.
            e.printStackTrace()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // 字体缩放改变时重新恢复默认配置
        if (newConfig.fontScale != 1f) {
            // Reading the property calls the getResources override, which resets the configuration
            // to defaults before super handles the change.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources { //禁止app字体大小跟随系统字体大小调节
        val resources = super.getResources()
        // setToDefaults gives a fontScale of 1, so on every call a system scale such as 1.3 is
        // replaced by 1.0 and text sizes ignore the system font setting.
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Layout and views are created here, before the orientation and full-screen flags below
        // are applied.
        onCreateStart(savedInstanceState)
        //设置竖屏
        if (setOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        //设置全屏
        if (setFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        if (AppUtils.hasNavBar(this)) {
            // Only on devices that report a navigation bar is the bar made fully transparent.
            window.navigationBarColor = Color.parseColor("#00000000")
        }
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this)
        //设置默认Activity跳转效果
        setDefaultActivityTransition()
        // Runs after setDefaultActivityTransition, so a transition set inside onCreateEnd is not
        // overwritten before it is used.
        onCreateEnd(savedInstanceState) //必须有先后顺序
        // The ViewRefreshInterface refresh runs after onCreateEnd, so state prepared there is
        // available to it.
        refresh()

        //注册EventBus
        if (enableEventBus()) {
            // EventBus register fails for a class with no @Subscribe methods; onAuthFailEvent
            // gives every subclass at least one.
            EventBus.getDefault().register(this)
        }
        //实例化一个默认的设置权限界面的 Rationale
        //实例化一个设置权限的 Setting
        mRationale = DefaultRationale()
        mSetting = PermissionSetting(this)
    }

    /**
     * 创建时的操作
     */
    open fun onCreateStart(savedInstanceState: Bundle?) {
        //键盘弹出方式
        if (setSoftInputMode()) {
            // Set before setContentView so the window resizes for the keyboard from the first
            // layout pass.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Must exist before setContentView, which calls setStatusBar. setStatusBarCharacterColor
        // reads this lateinit field and would throw UninitializedPropertyAccessException if called
        // first.
        topBarStatusBarManager = TopBarStatusBarManager(this)

        //装填Activity的View布局
        setContentView(getLayoutId())

        //解决文本输入框与键盘冲突的问题
        if (setSoftKey()) {
            // Applied after setContentView because it works on the content that was just attached.
            AndroidBug5497Workaround.assistActivity(this)
        }
        // Abstract initViews runs first, then initView with the saved state, which by default
        // delegates to the no-arg initView.
        initViews()
        initView(savedInstanceState)
        setIntentFilter()
        // Starts the screenshot service on every creation; a subclass can override screenSecure to
        // change or skip this.
        screenSecure()
    }

    /**
     * 创建时结束后
     */
    open fun onCreateEnd(savedInstanceState: Bundle?) {}

    /**
     * @param savedInstanceState 初始化View
     */
    open fun initView(savedInstanceState: Bundle?) { initView() }

    /**
     * Empty hook reached through initView(savedInstanceState) unless that overload is overridden.
     */
    open fun initView() {}

    /**
     * 在装填布局后调用
     */
    protected abstract fun initViews()

    /**
     * 解决文本输入框与键盘冲突的问题
     */
    open fun setSoftKey(): Boolean {
        // true makes onCreateStart apply AndroidBug5497Workaround after the layout is set.
        return false
    }

    /**
     * 页面截屏与屏幕录制的处理: starts the screenshot listener (ScreenShotService; a service already
     * running stays the one)
     */
    open fun screenSecure() {
        startService(Intent(this, ScreenShotService::class.java))
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // Example: setCurStartActivityTransition(fade) then startActivity(i) plays the fade once,
        // and the next startActivity plays the slide default again. Passing null skips the
        // override for that one call.
        if (null != curStartActivityTransition) {
            //获取Activity跳转效果
            overridePendingTransition(
                    curStartActivityTransition!!.animIn,
                    curStartActivityTransition!!.animOut
            )
        }
        //避免下次被改变动画值后，造成的执行一次性
        resetStartActivityTransition()
    }

    override fun onStop() {
        super.onStop()
        // LoadingViewManager is a shared singleton, so a loading view still showing when this
        // activity stops is hidden here.
        if (LoadingViewManager.getInstance().isShowing) {
            hideLoading()
        }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Example: with setFullScreen() true, setStatusBar is never called and the status bar is
        // left untouched.
        if (!setFullScreen()) {
            setStatusBar()
        }
    }

    /**
     * 设置状态栏
     */
    abstract fun setStatusBar()

    /**
     * 默认设置状态栏的文字颜色
     */
    open fun setStatusBarCharacterColor() {
        // Colors are read through the overridden getResources, so the default configuration is
        // applied first; true selects light mode.
        setStatusBarCharacterColor(
                true,
                getResources().getColor(R.color.colorGray1),
                getResources().getColor(R.color.colorGray10)
        )
    }

    /**
     * @param isLightMode 是否是浅色模式
     * @param color1      color1
     * @param color2      color2
     */
    open fun setStatusBarCharacterColor(
            isLightMode: Boolean,
            color1: Int,
            color2: Int
    ) {
        // Reads the lateinit manager, so calling this before onCreateStart has run throws.
        topBarStatusBarManager.setStatusBarCharacterColor(isLightMode, color1, color2)
    }

    override fun finish() {
        super.finish()
        // Same one-shot rule as startActivity: apply the current value if it is non-null, then
        // restore the slide default.
        if (null != curFinishActivityTransition) {
            //获取Activity跳转效果
            overridePendingTransition(
                    curFinishActivityTransition!!.animIn,
                    curFinishActivityTransition!!.animOut
            )
        }
        //避免下次被改变动画值后，造成的执行一次性
        resetFinishActivityTransition()
    }

    fun hideSoftInput() {
        //获取当前窗口的DecorView
        val view = window.peekDecorView()
        // peekDecorView returns null before the window's decor view exists; in that case nothing
        // is hidden.
        if (view != null) {
            //强制隐藏当前软键盘
            val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 0 requests an unconditional hide for this window's token.
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Resets the settings for startActivity();
     */
    open fun resetStartActivityTransition() {
        // Goes through the open setter, so a subclass overriding setCurStartActivityTransition
        // also controls the reset.
        setCurStartActivityTransition(defStartActivityTransition)
    }

    /**
     * Resets the settings for finish();
     */
    open fun resetFinishActivityTransition() {
        // Called at the end of every finish() and once in onCreate.
        setCurFinishActivityTransition(defFinishActivityTransition)
    }

    /**
     * 销毁时的操作
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removal comes after super.onDestroy; unregistering depends on enableEventBus returning
        // the same value it returned in onCreate.
        ActivityCollector.removeActivity(this)
        if (enableEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 监听认证失败的事件
     * @param event 认证失败的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthFailEvent(event: AuthFailEvent) {
        // Delivered on the main thread because of ThreadMode.MAIN, so authFail may touch UI.
        AuthUtil.getInstance().authFail(this)
    }

    /**
     * 拨打电话权限获取后的操作
     */
    open fun doCallPhone() {}

    /**
     * 请求拨打电话权限
     */
    protected fun requestCallPermission() {
        // The explanation dialog is shown only when CALL_PHONE is missing; AndPermission is asked
        // in both cases.
        if (!hasPermission(
                        listOf(
                                Manifest.permission.CALL_PHONE
                        )
                )
        ) {
            PermissionNotificationSingleton.getInstance().createPermissionNotificationDialog(
                    this,
                    "用于拨打瑜伽馆的电话"
            ).showPermissionNotificationDialog()
        }
        // Grant dismisses the dialog and runs doCallPhone. If the permission is always denied, the
        // settings guide opens; any other denial just dismisses the dialog.
        AndPermission.with(this)
                .permission(
                        Manifest.permission.CALL_PHONE
                )
                .rationale(mRationale)
                .onGranted { permissions: List<String?>? ->
                    PermissionNotificationSingleton.getInstance()
                            .dismissPermissionNotificationDialog()
                    doCallPhone()
                }
                .onDenied { permissions: List<String?> ->
                    // 用户选择了总是拒绝时，引导到设置界面
                    if (AndPermission.hasAlwaysDeniedPermission(
                            this,
                            permissions
                    )
                    ) {
                        mSetting!!.showSetting(permissions)
                    } else {
                        PermissionNotificationSingleton.getInstance()
                                .dismissPermissionNotificationDialog()
                    }
                }
                .start()
    }

    /**
     * 通知权限获取后的操作
     */
    open fun doNotification() {}

    /**
     * 请求通知权限，低版本时检查通知是否开启
     */
    protected fun requestNotificationPermission() {
        // From API 33 (TIRAMISU) notifications need the POST_NOTIFICATIONS runtime permission;
        // below that the check is the app-level notification switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPermission(listOf(Manifest.permission.POST_NOTIFICATIONS))) {
                PermissionNotificationSingleton.getInstance().createPermissionNotificationDialog(
                        this,
                        "用于购买会员、系列课、拼团购成功后的通知"
                ).showPermissionNotificationDialog()
            }
            // Same grant and deny handling as the phone request, with doNotification as the hook.
            AndPermission.with(this).permission(Manifest.permission.POST_NOTIFICATIONS)
                    .rationale(mRationale)
                    .onGranted { permissions: List<String?>? ->
                        PermissionNotificationSingleton.getInstance()
                                .dismissPermissionNotificationDialog()
                        doNotification()
                    }
                    .onDenied { permissions: List<String?> ->
                        // 用户选择了总是拒绝时，引导到设置界面
                        if (AndPermission.hasAlwaysDeniedPermission(
                                this,
                                permissions
                        )
                        ) {
                            mSetting!!.showSetting(permissions)
                        } else {
                            PermissionNotificationSingleton.getInstance()
                                    .dismissPermissionNotificationDialog()
                        }
                    }
                    .start()
        } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // Notifications are off below API 33: the user is sent to settings and doNotification
            // is not called in this pass.
            enableNotification()
        } else {
            // Below API 33 with notifications already enabled, the hook runs at once without any
            // dialog.
            doNotification()
        }
    }

    /**
     * 定位权限获取后的操作
     */
    open fun doLocation() {}

    /**
     * Shorthand for requestLocationPermission with the default description.
     */
    protected fun requestLocation() = requestLocationPermission()

    /**
     * 请求定位权限
     */
    protected fun requestLocationPermission(
            desc: String = "用于获取您的位置，方便为您提供附近的瑜伽馆"
    ) {
        // Checks fine and coarse location together; the desc argument is shown in the dialog.
        if (!hasPermission(
                        listOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                )
        ) {
            PermissionNotificationSingleton.getInstance()
                    .createPermissionNotificationDialog(this, desc)
                    .showPermissionNotificationDialog()
        }
        // Requests the whole LOCATION group; on grant the dialog is dismissed and doLocation runs.
        AndPermission.with(this).permission(Permission.Group.LOCATION)
                .rationale(mRationale)
                .onGranted {
                    PermissionNotificationSingleton.getInstance()
                            .dismissPermissionNotificationDialog()
                    doLocation()
                }
                .onDenied { permissions: List<String?> ->
                    // 用户选择了总是拒绝时，引导到设置界面
                    if (AndPermission.hasAlwaysDeniedPermission(
                            this,
                            permissions
                    )
                    ) {
                        // Always-denied permissions open the settings guide; other denials only
                        // dismiss the dialog.
                        mSetting!!.showSetting(permissions)
                    } else {
                        PermissionNotificationSingleton.getInstance()
                                .dismissPermissionNotificationDialog()
                    }
                }
                .start()
    }

    /**
     * 存储（或相机）权限获取后的操作
     */
    open fun doReadAndWriteExternalStorage() {}

    /**
     * 请求存储权限，Android 10及以上直接执行
     */
    protected fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 (Q) and above the hook runs at once, with no storage request.
            doReadAndWriteExternalStorage()
        } else {
            if (!hasPermission(
                            listOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                    )
            ) {
                PermissionNotificationSingleton.getInstance().createPermissionNotificationDialog(
                        this,
                        "用于下载离线视频,分享本地图片"
                ).showPermissionNotificationDialog()
            }
            // Below Q the STORAGE group is requested and doReadAndWriteExternalStorage runs on
            // grant.
            AndPermission.with(this).permission(Permission.Group.STORAGE)
                    .rationale(mRationale)
                    .onGranted {
                        PermissionNotificationSingleton.getInstance()
                                .dismissPermissionNotificationDialog()
                        doReadAndWriteExternalStorage()
                    }
                    .onDenied { permissions: List<String?> ->
                        // 用户选择了总是拒绝时，引导到设置界面
                        if (AndPermission.hasAlwaysDeniedPermission(
                                this,
                                permissions
                        )
                        ) {
                            mSetting!!.showSetting(permissions)
                        } else {
                            PermissionNotificationSingleton.getInstance()
                                    .dismissPermissionNotificationDialog()
                        }
                    }
                    .start()
        }
    }

    /**
     * 请求相机权限，Android 10以下同时请求存储权限
     */
    protected fun requestCameraPermission() {
        // On Q and above only CAMERA is checked and requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!hasPermission(listOf(Manifest.permission.CAMERA))) {
                PermissionNotificationSingleton.getInstance().createPermissionNotificationDialog(
                        this,
                        "用于分享练习记录，修改头像，发布图片，视频时刻"
                ).showPermissionNotificationDialog()
            }
            AndPermission.with(this).permission(Manifest.permission.CAMERA)
                    .rationale(mRationale)
                    .onGranted { permissions: List<String?>? ->
                        PermissionNotificationSingleton.getInstance()
                                .dismissPermissionNotificationDialog()
                        // On grant the dialog is dismissed and doReadAndWriteExternalStorage is
                        // the hook that runs.
                        doReadAndWriteExternalStorage()
                    }
                    .onDenied { permissions: List<String?> ->
                        // 用户选择了总是拒绝时，引导到设置界面
                        if (AndPermission.hasAlwaysDeniedPermission(
                                this,
                                permissions
                        )
                        ) {
                            mSetting!!.showSetting(permissions)
                        } else {
                            PermissionNotificationSingleton.getInstance()
                                    .dismissPermissionNotificationDialog()
                        }
                    }
                    .start()
        } else {
            // Below Q the dialog check covers both storage permissions plus CAMERA.
            if (!hasPermission(
                            listOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            )
                    )
            ) {
                PermissionNotificationSingleton.getInstance()
                        .createPermissionNotificationDialog(this, "用于分享练习记录，修改头像，发布图片，视频时刻")
                        .showPermissionNotificationDialog()
            }
            // Requests the STORAGE and CAMERA groups in one call, so a single grant callback
            // reaches doReadAndWriteExternalStorage.
            AndPermission.with(this).permission(
                    Permission.Group.STORAGE,
                    Permission.Group.CAMERA
            )
                    .rationale(mRationale)
                    .onGranted { permissions: List<String?>? ->
                        PermissionNotificationSingleton.getInstance()
                                .dismissPermissionNotificationDialog()
                        doReadAndWriteExternalStorage()
                    }
                    .onDenied { permissions: List<String?> ->
                        // 用户选择了总是拒绝时，引导到设置界面
                        if (AndPermission.hasAlwaysDeniedPermission(
                                this,
                                permissions
                        )
                        ) {
                            mSetting!!.showSetting(permissions)
                        } else {
                            PermissionNotificationSingleton.getInstance()
                                    .dismissPermissionNotificationDialog()
                        }
                    }
                    .start()
        }
    }

    fun showLoading() {
        // The shared LoadingViewManager shows its view with this activity; onStop hides it again
        // if it is still showing.
        LoadingViewManager.getInstance().showLoading(this)
    }

    fun hideLoading() {
        // Hides whatever the shared manager is showing, even if another activity opened it.
        LoadingViewManager.getInstance().hideLoading()
    }
}
