/*
 * Shows a settings screen of toggles for message push, personalized push, SD-card download
 * storage, playback on network change and search-bar URL filtering. refresh builds the rows from
 * SPUtils values and Constants flags, and the adapter listener wires each switchable row to its
 * side effects when it renders. The message-push row is handled separately: onResume reads the
 * system notification permission into two fields, click handlers and confirmation dialogs call
 * startPush or stopPush, and updateSwitch writes the result back into row 0. updateSwitch and
 * doNotification expect the list to be loaded already, with the message-push row first.
 */
package com.beltenor.activity.userCenter.user

import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jpush.android.api.JPushInterface

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.SwitchRecyclerViewAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SwitchItemBean
import com.beltenor.constants.Constants
import com.beltenor.offline.util.DownloadStorageManager
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.bottomsheet.prompt.PromptBottomSheetBuilder
import com.beltenor.utils.sp.SPUtils
import com.beltenor.view.space.SpaceItemVerticalHorizontalDecoration
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog

class SwitchCenterActivity : StatusManagerBaseActivity() {

    private lateinit var switchRecyclerView: RecyclerView
    private lateinit var switchRecyclerViewAdapter: SwitchRecyclerViewAdapter

    /**
     * Whether the system lets this app show notifications; refreshed on every onResume.
     */
    private var notificationsEnable = false
    /**
     * Shown state of the message-push switch: on only when the stored user preference and the
     * system permission are both on.
     */
    private var isChecked = false

    override fun getLayoutId(): Int {
        return R.layout.activity_switch
    }

    override fun initViews() {
        super.initViews()
        switchRecyclerView = findViewById(R.id.switchRecyclerView)
        switchRecyclerViewAdapter = SwitchRecyclerViewAdapter()
        switchRecyclerView.addItemDecoration(SpaceItemVerticalHorizontalDecoration(AppUtils.dip2px(30f), AppUtils.dip2px(15f)))
        switchRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        switchRecyclerView.adapter = switchRecyclerViewAdapter
        switchRecyclerViewAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<SwitchItemBean, SwitchRecyclerViewAdapter.ItemViewHolder> {

            override fun onItemRender(holder: SwitchRecyclerViewAdapter.ItemViewHolder, item: SwitchItemBean) {
                // Rows with isSwitch false, such as the SD-card row when no card is found, get no
                // listeners.
                if (item.isSwitch) {
                    // Inside this click handler, isChecked means the activity field, so it holds
                    // the state from before the tap and not the switch's new visual state.
                    holder.switchButton.setOnClickListener {
                        if (item.type == TYPE_NOTIFICATION) {
                            if (isChecked) {
                                // Sets the switch back to on while the dialog is open; stopPush
                                // then turns it off through updateSwitch, and dismissing the
                                // dialog leaves it on.
                                holder.switchButton.isChecked = true
                                var switchCenterDialog: BaseBottomSheetDialog? = null
                                val announcementList: MutableList<String> = ArrayList<String>()
                                announcementList.add("关闭后，将无法接收消息推送")
                                switchCenterDialog = PromptBottomSheetBuilder(this@SwitchCenterActivity).setTitle("消息推送").setBottom("取消", "确认", 0, 0, 0, {
                                    switchCenterDialog?.dismiss()
                                    stopPush()
                                }, {
                                    switchCenterDialog?.dismiss()
                                }).setRecyclerView(announcementList).build()
                                switchCenterDialog?.show()
                            } else {
                                // Keeps the switch off until startPush confirms it; startPush only
                                // turns it on if the system permission is already granted.
                                holder.switchButton.isChecked = false
                                if (notificationsEnable) {
                                    startPush()
                                } else {
                                    // One dialog action calls startPush and then
                                    // enableNotification, and the other calls stopPush. If
                                    // permission is still missing, startPush leaves the switch
                                    // off, and onResume works out the state again when the user
                                    // comes back.
                                    var switchCenterDialog: BaseBottomSheetDialog? = null
                                    val announcementList: MutableList<String> = ArrayList<String>()
                                    announcementList.add("在系统设置中开启本应用“通知”开关就可以接收消息推送啦")
                                    switchCenterDialog = PromptBottomSheetBuilder(this@SwitchCenterActivity).setCanceledOnTouchOutside(false).setTitle("消息推送").setBottom("取消", "前往开启", 0, 0, 0, {
                                        switchCenterDialog?.dismiss()
                                        startPush()
                                        enableNotification()
                                    }, {
                                        switchCenterDialog?.dismiss()
                                        stopPush()
                                    }).setRecyclerView(announcementList).build()
                                    switchCenterDialog?.show()
                                }
                            }
                        }
                    }
                    // The lambda's isChecked hides the field. The message-push row has no branch
                    // here, so only its click handler drives it.
                    holder.switchButton.setOnCheckedChangeListener { _, isChecked ->
                        when (item.type) {
                            TYPE_FILTER_URL -> {
                                Constants.ALLOW_URL_FILTER_VIDEO_LIVE = isChecked
                                SPUtils.put("allow_url_filter", isChecked)
                            }
                            TYPE_SDCARD -> {
                                if (isChecked) {
                                    // 0 means the SD card is chosen and 1 means it is not;
                                    // initSwitchData reads the same key.
                                    SPUtils.put("storage_type", 0)
                                } else {
                                    SPUtils.put("storage_type", 1)
                                }
                                // Clears the cached storage info so the next lookup follows the
                                // new storage_type.
                                DownloadStorageManager.getInstance().setDownloadStorageInfo(null)
                            }
                            TYPE_NETWORK_CHANGE -> {
                                SPUtils.put("app_network_change_user", isChecked)
                            }
                            TYPE_PERSONALIZED_PUSH -> {
                                Constants.PERSONALIZED_PUSH_ENABLED = isChecked
                                SPUtils.put("personalized_push_enabled", isChecked)
                                if (isChecked) {
                                    // Starts JPush initialization on a new background thread
                                    // instead of the UI thread.
                                    Thread {
                                        (application as BaseApplication).initJPush()
                                    }.start()
                                } else {
                                    JPushInterface.stopPush(applicationContext)
                                }
                            }
                        }
                    }
                }
            }

            override fun onItemClick(holder: SwitchRecyclerViewAdapter.ItemViewHolder, item: SwitchItemBean) {
                // Taps on the SD-card row show this toast only when no card was found, since that
                // row then has no switch.
                if (item.type == TYPE_SDCARD && !item.isSwitch) {
                    AppUtils.showToast("没有外置存储卡(SD卡)")
                }
            }
        })
    }

    override fun refresh() {
        switchRecyclerViewAdapter.setDataSource(initSwitchData())
    }

    private fun initSwitchData(): List<SwitchItemBean> {
        val switchList: MutableList<SwitchItemBean> = ArrayList<SwitchItemBean>()
        //消息推送开关
        switchList.add(SwitchItemBean(TYPE_NOTIFICATION, "消息推送(购买会员、系列课、拼团购成功后的通知)", "接收消息推送", false, true))
        //个性化推送开关
        switchList.add(SwitchItemBean(TYPE_PERSONALIZED_PUSH, "", "个性化推送(根据您的使用情况推荐课程和活动)", SPUtils.getBoolean("personalized_push_enabled", true), true))
        // Null when no external SD card is found; it then sets both the checked and switchable
        // flags of the SD row.
        val downloadStorageInfo = DownloadStorageManager.getInstance().downloadStorageInfoOfSdCard
        // Defaults to 100 when never saved, so the switch starts off until the user picks SD
        // storage (value 0).
        val sdcardType = SPUtils.getInt("storage_type", 100)
        // Example: with a card present and storage_type 1, the row is switchable but unchecked;
        // without a card it is neither.
        val item = SwitchItemBean(TYPE_SDCARD, "", "使用外置存储卡(SD卡)下载视频", downloadStorageInfo != null && sdcardType == 0, downloadStorageInfo != null)
        switchList.add(item)
        //网络状态切换 开关
        if (SPUtils.getBoolean("app_network_change_server", false)) {
            switchList.add(SwitchItemBean(TYPE_NETWORK_CHANGE, "网络状态改变(WIFI->5G/4G/3G)播放视频", "允许", SPUtils.getBoolean("app_network_change_user", true), true))
        }
        //搜索栏过滤url
        if (SPUtils.getBoolean("app_allow_url_filter_server", false)) {
            switchList.add(SwitchItemBean(TYPE_FILTER_URL, "搜索栏过滤视频直播url", "允许", Constants.ALLOW_URL_FILTER_VIDEO_LIVE, true))
        }
        return switchList
    }

    override fun onResume() {
        super.onResume()
        notificationsEnable = NotificationManagerCompat.from(this).areNotificationsEnabled()
        // Example: preference on but system notifications off gives false, so the switch shows
        // off.
        isChecked = Constants.ALLOW_NOTIFICATION_MSG && notificationsEnable
        // Runs after each return to the screen, for example from system settings, so the switch
        // matches the current permission.
        updateSwitch()
    }

    /**
     * 开启通知
     */
    private fun startPush() {
        SPUtils.put("allow_msg_notification", true) //用户是否接收消息推送
        Constants.ALLOW_NOTIFICATION_MSG = true
        // Sets isChecked from the system permission, not just true, so the switch stays off until
        // notifications are allowed.
        isChecked = notificationsEnable
        // Resumes JPush only if it was stopped; otherwise push is left running as it is.
        if (JPushInterface.isPushStopped(applicationContext)) {
            JPushInterface.resumePush(applicationContext)
        }
        updateSwitch()
    }

    /**
     * 停止通知
     */
    private fun stopPush() {
        SPUtils.put("allow_msg_notification", false) //用户是否接收消息推送
        Constants.ALLOW_NOTIFICATION_MSG = false
        isChecked = false
        JPushInterface.stopPush(applicationContext)
        updateSwitch()
    }

    private fun updateSwitch() {
        // Index 0 is the message-push row because initSwitchData adds it first; the list must be
        // loaded before this is called.
        val switchItemBean = switchRecyclerViewAdapter.dataSource[0]
        switchItemBean.checked = isChecked
        // Passing the item as payload updates only that row instead of rebinding the whole list.
        switchRecyclerViewAdapter.notifyItemChanged(0, switchItemBean)
    }

    /**
     * Turns the message-push switch on without changing the saved preference, isChecked or JPush
     * state.
     */
    override fun doNotification() {
        val switchItemBean = switchRecyclerViewAdapter.dataSource[0]
        switchItemBean.checked = true
        switchRecyclerViewAdapter.notifyItemChanged(0, switchItemBean)
    }

    companion object {
        //消息推送 类型
        const val TYPE_NOTIFICATION = 1
        //sdcard 类型
        const val TYPE_SDCARD = 2
        //网络状态改变 类型
        const val TYPE_NETWORK_CHANGE = 3
        //搜索栏url过滤
        const val TYPE_FILTER_URL = 4
        //个性化推送
        const val TYPE_PERSONALIZED_PUSH = 5

        /**
         * Starts this screen from any Context the caller supplies.
         */
        fun actionStart(ctx: Context) {
            ctx.startActivity(Intent(ctx, SwitchCenterActivity::class.java))
        }
    }
}
