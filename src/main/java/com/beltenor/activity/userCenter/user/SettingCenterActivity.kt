/*
 * Shows a user settings screen built from a serialized user record passed in the launching intent.
 * The refresh step parses that record, keeps its web addresses for the course pages, and fills in
 * the cache size and version text. initViews must have bound the views before then. Row clicks
 * open sub-screens or web pages from the parsed record, clear the cache on a worker thread, or log
 * out through a network call. A main-thread event handler keeps the cached record's line text
 * current for later screens.
 */
package com.beltenor.activity.userCenter.user

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.userCenter.AboutActivity
import com.beltenor.activity.userCenter.AccountSafeActivity
import com.beltenor.activity.userCenter.EditAccountActivity
import com.beltenor.bean.BaseBean
import com.beltenor.bean.BoolBean
import com.beltenor.bean.UserBean
import com.beltenor.event.PlayLineEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.cache.CleanCacheUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.webview.NativeWebViewActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingCenterActivity : StatusManagerBaseActivity(), View.OnClickListener {

    /**
     * Set by refresh from the intent JSON. The click handlers and onPlayLineEvent read it with
     * non-null assertions, relying on refresh having finished the activity when the bean, its data
     * or its user is null.
     */
    private var userBean : UserBean? =null

    override fun getLayoutId(): Int {
        return R.layout.activity_me_setting
    }

    companion object {
        const val INTENT_JSON = "json"

        /**
         * The JSON is stored under INTENT_JSON, and refresh reads it back from there.
         */
        fun actionStart(ctx: Context, json: String) {
            val intent = Intent(ctx, SettingCenterActivity::class.java)
            intent.putExtra(INTENT_JSON, json)
            ctx.startActivity(intent)
        }
    }

    private lateinit var accountSafe: LinearLayout
    private lateinit var editAccount: LinearLayout
    private lateinit var cache_text: TextView
    private lateinit var clear_cache: LinearLayout
    private var cacheSize = ""
    private lateinit var exit: LinearLayout
    private lateinit var versionName: TextView
    private lateinit var about: LinearLayout
    private lateinit var switchRoot: LinearLayout
    private lateinit var paramRoot: LinearLayout


    /**
     * Binds each clickable row and registers this activity as its listener. cache_text and
     * versionName are only bound for display and get no listener.
     */
    override fun initViews() {
        super.initViews()

        accountSafe = findViewById(R.id.accountSafe)
        accountSafe.setOnClickListener(this)
        editAccount = findViewById(R.id.editAccount)
        editAccount.setOnClickListener(this)
        cache_text = findViewById(R.id.cache_text)
        clear_cache = findViewById(R.id.clear_cache)
        clear_cache.setOnClickListener(this)
        switchRoot = findViewById(R.id.switchRoot)
        switchRoot.setOnClickListener(this)
        paramRoot = findViewById(R.id.paramRoot)
        paramRoot.setOnClickListener(this)
        type = findViewById(R.id.type)
        type.setOnClickListener(this)
        level = findViewById(R.id.level)
        level.setOnClickListener(this)
        about = findViewById(R.id.about)
        about.setOnClickListener(this)
        exit = findViewById(R.id.exit)
        exit.setOnClickListener(this)
        versionName = findViewById(R.id.versionName)
    }

    private var levelUrl = ""
    private var aboutUrl = ""

    /**
     * Dispatches on the clicked view's id. The account-safety screen receives only the serialized
     * data part of the record, while the parameter screen receives the whole record.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.accountSafe -> {
                val json = AppUtils.toJson(userBean!!.data)
                AccountSafeActivity.actionStart(this, json)
            }
            R.id.editAccount -> {
                EditAccountActivity.actionStart(this, userBean!!.data!!.avatar, userBean!!.data!!.user!!.nickname)
            }
            R.id.switchRoot -> {
                SwitchCenterActivity.actionStart(this)
            }
            R.id.paramRoot -> {
                val json = AppUtils.toJson(userBean)
                ParamCenterActivity.actionStart(this, json)
            }
            R.id.clear_cache -> {
                cleanCache()
            }
            R.id.exit -> {
                exit()
            }
            R.id.about -> {
                AboutActivity.actionStart(this)
            }
            // categoryUrl and levelUrl are filled by refresh and stay empty strings until it has
            // run.
            R.id.type -> {//课程类型
                NativeWebViewActivity.actionStart(this, categoryUrl, true, "课程类型")
            }
            R.id.level -> {//课程难度
                NativeWebViewActivity.actionStart(this, levelUrl, true, "课程难度")
            }
        }
    }

    private lateinit var level: LinearLayout
    private lateinit var type: LinearLayout

    private var categoryUrl = ""
    /**
     * Shows an in-progress label, then clears the cache off the main thread. The view is touched
     * again only through runOnUiThread. Afterwards the label is left empty rather than showing a
     * recomputed size.
     */
    private fun cleanCache() {
        cache_text.text = "清除中..."
        Thread(Runnable {
            CleanCacheUtils.clearAllCache(this)
            runOnUiThread {
                cache_text.text = ""
            }
        }).start()
    }

    /**
     * The loading view is shown before the logout request is sent. Only a response with code 200
     * clears the stored tokens and closes the screen; any other code has its message shown.
     * onAlways hides the loading view on both paths.
     */
    private fun exit() {
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateService().logout("").enqueue(object : CommonResponseCallback<BoolBean>(BoolBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                baseBean as BoolBean
                if (baseBean.code == 200) {
                    AuthUtil.getInstance().clearTokens()
                    finish()
                } else {
                    showMsg(baseBean)
                }
            }

            override fun onAlways(baseBean: BaseBean?) {
                hideOperatorLoadingView()
            }
        })
    }

    /**
     * Any exception while measuring the cache gives an empty label instead of a size. cacheSize is
     * written on the worker thread and read inside the UI runnable that follows.
     */
    private fun getCacheInfo() {
        cache_text.text = ""
        Thread {
            val temp :String = try {
                CleanCacheUtils.getTotalCacheSize(this)
            } catch (e: Exception) {
                ""
            }
            cacheSize = temp
            runOnUiThread {
                cache_text.text = cacheSize
            }
        }.start()
    }

    /**
     * A missing extra becomes an empty string before parsing. The screen finishes when the parsed
     * bean, its data or its user is null. The three URLs are copied before the user check, so a
     * record with data but no user still sets them before finishing.
     */
    override fun refresh() {
        val intent = intent
        if(intent!=null){
            val json = intent.getStringExtra(INTENT_JSON)?:""
            userBean = AppUtils.fromJson(json,UserBean::class.java)
            if(userBean==null){
                finish()
                return
            }
            if(userBean!!.data==null){
                finish()
                return
            }
            categoryUrl =userBean!!.data!!.category
            levelUrl =userBean!!.data!!.level
            aboutUrl =userBean!!.data!!.about
            if(userBean?.data?.user==null){
                finish()
                return
            }
        }
        getCacheInfo()
        getVersionNameInfo()
    }

    /**
     * Runs on the main thread and writes the new line into the cached record. The JSON later
     * handed to the parameter screen therefore carries the latest line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayLineEvent(event: PlayLineEvent) {
        userBean!!.data!!.user!!.line_text = event.line
    }

    /**
     * The label is the fixed prefix followed by the app's version name.
     */
    private fun getVersionNameInfo() {
        versionName.text = "版本V " + AppUtils.getVersionName(this)
    }
}
