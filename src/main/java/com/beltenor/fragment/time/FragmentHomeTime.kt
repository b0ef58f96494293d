/*
 * Hosts the time tab: a collapsing header with search, publish and more buttons above a TabLayout
 * bound to a ViewPager of three feed pages. refresh seeds one flag per page in positionBoolean,
 * builds the pages and then checks the publish permission. The pager adapter's finishUpdate
 * records the visible page in currentPosition and fragmentTime and triggers its load. Tab
 * selection uses that fragment together with the page's flag to set the main tab label. The
 * publish icon and unlock banner follow the permission check, login events and a persisted
 * "timeUnlock" flag.
 */
package com.beltenor.fragment.time

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.fragment.base.BaseFragment
import androidx.viewpager.widget.ViewPager
import com.beltenor.R
import com.beltenor.activity.TimeReleaseActivity
import com.beltenor.activity.messagecenter.CommentReplyMessageActivity
import com.beltenor.activity.messagecenter.LikeMessageActivity
import com.beltenor.activity.messagecenter.MessageCenterActivity
import com.beltenor.activity.time.TimeSearchActivity
import com.beltenor.adapter.FragmentTitleAdapter
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.TimeUnlockEvent
import com.beltenor.fragmen.HotNewFragment
import com.beltenor.fragment.StatusManagerBaseFragment
import com.beltenor.utils.ReleaseTimePermissionManager
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.bottomsheet.prompt.PromptBottomSheetBuilder
import com.beltenor.utils.setOvalShape
import com.beltenor.utils.sp.SPUtils
import com.beltenor.view.TimeReleaseView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Type strings and page indexes for the three pages; initFragments uses the same literals, pairing
 * hot with 0, new with 1 and follow with 2.
 */
const val TYPE_HOT = "hot"
const val TYPE_NEW = "new"
const val TYPE_FOLLOW = "follow"
const val HOT = 0
const val NEW = 1
const val FOLLOW = 2

class FragmentHomeTime: StatusManagerBaseFragment() {
    private lateinit var searchRoot : LinearLayout
    private lateinit var icon : ImageView
    private lateinit var publishRoot : LinearLayout
    private lateinit var moreRoot : LinearLayout
    private lateinit var timeReleaseView: TimeReleaseView
    private var appbar : AppBarLayout? = null
    private lateinit var constraintLayout : ConstraintLayout
    private lateinit var tabLayout: TabLayout
    internal lateinit var viewPager: ViewPager
    /**
     * Assigned only in finishUpdate, so tab callbacks that read it need the pager to have finished
     * at least one update.
     */
    lateinit var fragmentTime: FragmentTimeBase
    internal var currentPosition = 0
    /**
     * One flag per page, indexed by pager position; refresh fills it, updateTabIconAndTextStatus
     * reads the current page's entry and resetPositionBoolean writes it.
     */
    var positionBoolean : MutableList<Boolean> = arrayListOf()

    /**
     * When the check passes, the icon shows as unlocked and the banner appears unless it was
     * dismissed before. When it fails, only the locked icon is set and the banner is left as it
     * is.
     */
    private fun checkReleaseTimePermission() {
        val check = ReleaseTimePermissionManager.getInstance().check()
        if (check) {
            if (!SPUtils.getBoolean("timeUnlock", false)) {
                timeReleaseView.visibility = View.VISIBLE
            }
            icon.setImageResource(R.mipmap.icon_release)
        } else {
            icon.setImageResource(R.mipmap.icon_release_lock)
        }
    }

    /**
     * SparseArray keys 0 to 2 line up with the three titles in the same order, so a page and its
     * tab title share an index.
     */
    private fun initFragments(type: String) {
        val list = ArrayList<String>()
        val sparseArray = SparseArray<BaseFragment>()
        val fragmentHot = HotNewFragment.newInstance("hot")
        val fragmentNew = HotNewFragment.newInstance("new")
        val fragmentFollow = FollowFragment()
        sparseArray.put(0, fragmentHot)
        sparseArray.put(1, fragmentNew)
        sparseArray.put(2, fragmentFollow)
        list.add("热门")
        list.add("最新")
        list.add("关注")
        viewPager.adapter = object : FragmentTitleAdapter(childFragmentManager, sparseArray, list) {

            override fun finishUpdate(container: ViewGroup) {
                super.finishUpdate(container)
                //在页面滑动结束时候，当前的fragment为最新的页面
                currentPosition = viewPager.currentItem
                fragmentTime = sparseArray.get(currentPosition) as FragmentTimeBase
                // Loads only when the fragment is added, so a page that is not attached yet is
                // skipped until a later update.
                if (fragmentTime.isAdded) {
                    fragmentTime.load()
                }
            }
            // 不销毁已创建的页面
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            }
        }
        tabLayout.setupWithViewPager(viewPager)
        // An unknown type leaves currentPosition unchanged, so the pager keeps whatever page it
        // holds; refresh always passes "hot".
        when (type) {
            "hot" -> {
                currentPosition = 0
            }
            "new" -> {
               currentPosition = 1

            }
            "follow" -> {
                currentPosition = 2
            }
        }
        viewPager.currentItem = currentPosition
        // Added after the starting page is chosen, so it reacts only to later tab changes.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
                // A true flag for the current page calls the update variant and false calls the
                // select variant; both reach MainActivity with a different last argument.
                if (updateTabIconAndTextStatus) {
                        fragmentTime.tabIconAndTextUpdate()
                } else {
                    fragmentTime.tabIconAndTextSelect()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Throws IndexOutOfBoundsException if read before refresh has added the three flags.
     */
    val updateTabIconAndTextStatus :Boolean get(){
        return positionBoolean[viewPager.currentItem]
    }

    private fun initListener() {
        //搜索
        searchRoot.setOnClickListener {
            activity?.let { TimeSearchActivity.actionStart(it) }
        }
        //更多
        moreRoot.setOnClickListener {
            setMoreDataAndShowDialog()
        }
        //发布
        publishRoot.setOnClickListener {
            // A logged-out user stops here, because checkedLoginState returns false for the given
            // activity.
            val checkedLoginState = AuthUtil.getInstance().checkedLoginState(requireActivity())
            if (!checkedLoginState)
                return@setOnClickListener
            val instance = ReleaseTimePermissionManager.getInstance()
            if (instance.check()) {
                activity?.let { TimeReleaseActivity.actionStart(it, 0) }
            } else {
                val message = instance.getMessage()
                val strArrayList = arrayListOf(message)
                // Declared before the builder chain so the button callback can dismiss the dialog
                // that the chain assigns.
                var bottomSheetDialog: BottomSheetDialog? = null
                bottomSheetDialog = PromptBottomSheetBuilder()
                    .setTitle("温馨提示")
                    .setBottom(null, "知道了", 0, 0, 0,
                        { bottomSheetDialog?.dismiss() })
                    .setRecyclerView(strArrayList)
                    .build()
                    .show()
            }
        }
        // Dismissing the banner persists "timeUnlock", which later permission checks and unlock
        // events read to keep it hidden.
        timeReleaseView.setViewOnClickListener {
            timeReleaseView.visibility = View.GONE
            SPUtils.put("timeUnlock", true)
        }
    }

    private fun setMoreDataAndShowDialog() {
        activity?.let {
            val bottomSheetDialog = BottomSheetDialog(it, R.style.BottomSheetStyle)
            val view = LayoutInflater.from(it).inflate(R.layout.dialog_time_more, null)
            // Every sheet item goes through this lambda: the target screen opens only when the
            // user is logged in, and the sheet is dismissed either way.
            val setClick: (String) -> Unit = {type ->
                val checkedLoginState = AuthUtil.getInstance().checkedLoginState(it)
                if (checkedLoginState) {
                    when (type) {
                        "comment" -> CommentReplyMessageActivity.actionStart(it, "toOther")
                        "like" -> LikeMessageActivity.actionStart(it, "toOther")
                        "messageCenter" -> MessageCenterActivity.actionStart(it)
                    }
                }
                bottomSheetDialog.dismiss()
            }
            view.findViewById<View>(R.id.itemComment).setOnClickListener {
                setClick.invoke("comment")
            }
            view.findViewById<View>(R.id.itemLike).setOnClickListener {
                setClick.invoke("like")
            }
            view.findViewById<View>(R.id.itemMessage).setOnClickListener {
                setClick.invoke("messageCenter")
            }
            view.findViewById<View>(R.id.cancel).setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
        }
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // inflater!! throws if the caller passes null.
        val view = inflater!!.inflate(R.layout.fragment_time, container, false)
        // cylaLia is inherited from the base fragment and has to be assigned here along with the
        // other views.
        this.cylaLia = view.findViewById(R.id.cylaLia)
        searchRoot = view.findViewById(R.id.searchRoot)
        publishRoot = view.findViewById(R.id.publishRoot)
        icon = view.findViewById(R.id.icon)
        moreRoot = view.findViewById(R.id.moreRoot)
        timeReleaseView = view.findViewById(R.id.timeReleaseView)
        appbar = view.findViewById(R.id.appbar)
        val collapsingLayout = view.findViewById<CollapsingToolbarLayout>(R.id.collapsing_layout)
        constraintLayout = view.findViewById(R.id.constraintLayout)
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)
        // Gives the three header buttons the same gray background with a 38f rounding.
        setOvalShape(searchRoot, R.color.colorGray1, 38f)
        setOvalShape(publishRoot, R.color.colorGray1, 38f)
        setOvalShape(moreRoot, R.color.colorGray1, 38f)
        setShape(constraintLayout, 15f)
        // The collapsed height is the status bar height plus 67dp converted to pixels, so the bar
        // stays clear of the status bar when collapsed.
        collapsingLayout.minimumHeight = AppUtils.getStatusBarHeight(activity) + AppUtils.dip2px(
            67f
        )
        // Runs after every lateinit view is assigned, since the click listeners use them.
        initListener()
        return view
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        // Logging out hides the banner and locks the icon without running the permission check.
        if (!AuthUtil.getInstance().getLoginState()) {
            timeReleaseView.visibility = View.GONE
            icon.setImageResource(R.mipmap.icon_release_lock)
        } else {
            checkReleaseTimePermission()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeUnlockEvent(event: TimeUnlockEvent) {
        // Unlocks the icon without running the permission check, and shows the banner only if it
        // has not been dismissed before.
        icon.setImageResource(R.mipmap.icon_release)
        if (!SPUtils.getBoolean("timeUnlock", false))
            timeReleaseView.visibility = View.VISIBLE
    }

    /**
     * Left empty: this container loads nothing itself, because refresh builds the pages and each
     * page loads from finishUpdate.
     */
    override fun query(isShowLoading: Boolean) {

    }

    override fun refresh() {
        // Adds three false flags, one per page, before initFragments, because tab selection reads
        // them.
        positionBoolean.add(0,false)
        positionBoolean.add(1,false)
        positionBoolean.add(2,false)

        initFragments("hot")
        checkReleaseTimePermission()
        super.refresh()
    }

    fun resetPositionBoolean(status: Boolean){
        // Writes the flag for the page currently shown, so refresh must have filled
        // positionBoolean first.
        positionBoolean[viewPager.currentItem] = status
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    private fun setShape(view: View, corner: Float) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(resources.getColor(R.color.colorGray1))
        val dp = AppUtils.dip2px(corner).toFloat()
        // Corner radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top two corners round; for example, 15f becomes dip2px(15f) pixels.
        gradientDrawable.cornerRadii =
            floatArrayOf(dp, dp, dp, dp, 0f, 0f, 0f, 0f)
        view.background = gradientDrawable
    }
}
