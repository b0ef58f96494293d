/*
 * Hosts the five bottom tabs of the main screen, each a fragment that is created on first
 * selection, kept in the fragments array and then only hidden or shown. BottomNavBarView reports
 * taps through the NavListener callbacks, and onNavSelected does the fragment switch in one
 * transaction. A launch intent or a later onNewIntent is read by handlePushExtras, which opens at
 * most one target named by its extras. EventBus subscribers show the new-message banner and hand
 * practise logs to PractiseBeanUtil.
 */
package com.beltenor.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.beltenor.R
import com.beltenor.activity.messagecenter.MessageCenterActivity
import com.beltenor.activity.teacher.TeacherActivity
import com.beltenor.activity.topic.TopicDetailActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.bean.JPushBean
import com.beltenor.bean.PractiseBean
import com.beltenor.constants.Constants
import com.beltenor.event.NewMessageEvent
import com.beltenor.event.PractiseLogCreateEvent
import com.beltenor.fragment.FragmentMain
import com.beltenor.fragment.FragmentMe
import com.beltenor.fragment.FragmentPractise
import com.beltenor.fragment.FragmentSeries
import com.beltenor.fragment.FragmentTime
import com.beltenor.scheme.SchemeUtils
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.NewestActivityManager
import com.beltenor.utils.app.PractiseBeanUtil
import com.beltenor.view.BottomNavBarView
import com.beltenor.view.MessageView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页：底部五个标签（首页、系列、练习、时刻、我的），每个标签一个 fragment，切换时显示或隐藏。
 */
class MainActivity : StatusManagerBaseActivity(), BottomNavBarView.NavListener {

    private lateinit var bottomNav: BottomNavBarView
    private lateinit var messageView: MessageView
    /**
     * Slot i holds the fragment of tab i, which is added under the tag i.toString(); a slot stays
     * null until that tab is first selected or its fragment is found by tag.
     */
    private val fragments = arrayOfNulls<Fragment>(5)

    companion object {
        /**
         * Push "tab" values, in the order of the bottom tabs.
         */
        private val TABS = arrayOf("index", "series", "practise", "moments", "my")

        fun actionStart(ctx: Context) {
            ctx.startActivity(Intent(ctx, MainActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initViews() {
        super.initViews()
        bottomNav = findViewById(R.id.bottom_nav)
        messageView = findViewById(R.id.messageView)
        // The banner hides itself when tapped, and onNewMessageEvent shows it again on the next
        // message event.
        messageView.setViewOnClickListener(View.OnClickListener {
            messageView.visibility = View.GONE
            MessageCenterActivity.actionStart(this)
        })
        bottomNav.setNavListener(this)
        bottomNav.toggleNav(0)
        // 上传本地未同步的练习记录（已登录且本地有记录时）
        if (AuthUtil.instance.getLoginState() && PractiseBean.findAllLocalPractiseBeans().isNotEmpty()) {
            PractiseBeanUtil.syncAllLocalPractisesToServer()
        }
    }

    override fun refresh() {
        showContentView()
    }

    override fun onResume() {
        super.onResume()
        NewestActivityManager.getInstance().showNewestActivity()
    }

    override fun onCreateEnd(savedInstanceState: android.os.Bundle?) {
        super.onCreateEnd(savedInstanceState)
        handlePushExtras(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handlePushExtras(intent)
    }

    /**
     * Opens what a tapped notification points at, as JPushService does when the app is alive.
     */
    private fun handlePushExtras(intent: Intent) {
        val extras = intent.getStringExtra(Constants.EXTRAS)
        val pushLink = intent.getStringExtra(Constants.PUSHLINK)
        val seriesId = intent.getStringExtra(Constants.SERIES_ID)
        val uid = intent.getStringExtra(Constants.UID)
        val topicId = intent.getStringExtra(Constants.TOPIC_ID)
        val tab = intent.getStringExtra(Constants.TAB)
        // Only the first non-empty extra in this order is acted on; an intent carrying both a
        // series id and a tab opens the video detail and leaves the tab unchanged.
        when {
            !StringUtil.isEmpty(extras) ->
                startActivity(SchemeUtils.createWebViewIntent(this, AppUtils.fromJson(extras!!, JPushBean::class.java)))
            !StringUtil.isEmpty(pushLink) -> SchemeUtils.getInstance().jumpToInnerLink(this, pushLink)
            !StringUtil.isEmpty(seriesId) ->
                startActivity(Intent(this, ExoVideoDetailActivity::class.java).putExtra("id", seriesId))
            !StringUtil.isEmpty(uid) -> startActivity(Intent(this, TeacherActivity::class.java).putExtra("uid", uid))
            !StringUtil.isEmpty(topicId) ->
                startActivity(Intent(this, TopicDetailActivity::class.java).putExtra("id", topicId))
            !StringUtil.isEmpty(tab) -> {
                val index = TABS.indexOf(tab)
                if (index >= 0) {
                    bottomNav.toggleNav(index)
                }
            }
        }
    }

    /**
     * Index 4, and any other value not matched above, gives FragmentMe.
     */
    private fun createFragment(index: Int): Fragment = when (index) {
        0 -> FragmentMain()
        1 -> FragmentSeries()
        2 -> FragmentPractise()
        3 -> FragmentTime()
        else -> FragmentMe()
    }

    override fun onNavSelected(newIndex: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        for (i in fragments.indices) {
            // If the slot is empty but the fragment manager already holds a fragment under tag i,
            // as after the activity is recreated, that fragment is put back in the slot. It is
            // then hidden or shown instead of being added a second time.
            val fragment = fragments[i] ?: supportFragmentManager.findFragmentByTag(i.toString())?.also { fragments[i] = it }
            if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        val fragment = fragments[newIndex]
        if (fragment == null) {
            val created = createFragment(newIndex)
            fragments[newIndex] = created
            // The tag is the one the lookup above uses to find this fragment again.
            transaction.add(R.id.bottom_nav_content, created, newIndex.toString())
        } else {
            transaction.show(fragment)
        }
        // The switch is committed even after the state was saved, so a tap that late still changes
        // tabs, though the change may be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun onClickSameTab(currentIndex: Int) {
        // 时刻标签再点一次回到顶部
        if (currentIndex == 3) {
            (fragments[3] as FragmentTime).getFragmentHomeTime().fragmentTime.quickMoveToTop()
        }
    }

    override fun onNavReSelected(lastIndex: Int) {}

    override fun onNavUnSelected(lastIndex: Int) {}

    fun updateTabIconAndText(index: Int, text: String, isInit: Boolean) {
        bottomNav.updateBottomNavBarIconAndText(index, text, isInit)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewMessageEvent(event: NewMessageEvent) {
        // The count goes into the banner text, so a count of 3 shows "你有3条新消息".
        messageView.initData("你有" + event.count + "条新消息")
        messageView.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPractiseLogCreateEvent(event: PractiseLogCreateEvent) {
        // local_id is narrowed with toInt() before it is passed on.
        PractiseBeanUtil.practiseLogCreate(event.video_id, event.uid, event.source, event.sourceId,
            event.local_id.toInt(), event.duration)
    }
}
