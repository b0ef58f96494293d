/*
 * Shows a user's medal page: a banner, a title, a count of medals earned, a horizontal strip of
 * medal groups and a vertical list of the chosen group's medals. `initViews` binds the views,
 * sizes the banner, builds both lists and reads the uid from the intent. `refresh` and the
 * login-change event both call `getAllMedal`, which on code 200 passes the data to `showInfo`.
 * `showInfo` fills the page and stores `allMedalData`, which the group click handler reads later.
 * Scrolling fades the top bar over a distance worked out from the banner height.
 */
package com.beltenor.activity.medal

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.MedalChildrenRecyclerViewAdapter
import com.beltenor.adapter.MedalGroupNameRecyclerViewAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.AllMedalBean
import com.beltenor.bean.AllMedalChildren
import com.beltenor.bean.AllMedalData
import com.beltenor.bean.AllMedalGroup
import com.beltenor.bean.BaseBean
import com.beltenor.bean.MedalGroupChildrenItem
import com.beltenor.bean.MedalGroupTitleItem
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.space.SSpaceItemTopAndEndBottomDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView

import kotlin.math.abs

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

/**
 * Implements the scroll listener itself so that the top bar can follow the scroll position of
 * `nestedScrollView`.
 */
class MedalListActivity : StatusManagerBaseActivity(), NestedScrollView.OnScrollChangeListener {
    /**
     * Stays empty until `initRecyclerView` reads the intent extra. It is used for every fetch, for
     * the record-list screen and for the children adapter.
     */
    private var uId = ""
    override fun refresh() {
        getAllMedal(uId)
    }

    /**
     * Empty until `showInfo` runs; it is passed to the top bar on every scroll event.
     */
    private var titleText = ""
    private lateinit var header: TopBarWithAddView
    private lateinit var recordListText: TextView
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var banner: ImageView

    /**
     * Scroll distance over which the top bar goes from ratio 0 to ratio 1; set in
     * `initVideoThumbWidthAndHeight`.
     */
    private var headerAreaHeight: Int = 0
    private lateinit var medalNameText: TextView
    private lateinit var achieveTimesText: TextView
    private lateinit var groupRecyclerView: androidx.recyclerview.widget.RecyclerView
    private lateinit var childrenRecyclerView: androidx.recyclerview.widget.RecyclerView
    private lateinit var groupRecyclerViewAdapter: MedalGroupNameRecyclerViewAdapter
    private lateinit var childrenRecyclerViewAdapter: MedalChildrenRecyclerViewAdapter
    /**
     * Set only in `showInfo`; the group click handler indexes its `groups` to rebuild the medal
     * list.
     */
    private lateinit var allMedalData: AllMedalData

    companion object {
        private const val INTENT_UID = "uid"
        /**
         * Opens this screen for the given user id, which is passed as the "uid" extra.
         */
        fun actionStart(ctx: Context, uid: String) {
            ctx.startActivity(Intent(ctx, MedalListActivity::class.java).apply {
                putExtra(INTENT_UID, uid)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_medal_list
    }

    override fun initViews() {
        super.initViews()
        header = findViewById(R.id.header)
        nestedScrollView = findViewById(R.id.nestedScrollView)
        // Register before the first scroll so that the top bar tracks `scrollY` from the start.
        nestedScrollView.setOnScrollChangeListener(this)
        banner = findViewById(R.id.banner)
        medalNameText = findViewById(R.id.medalNameText)
        achieveTimesText = findViewById(R.id.achieveTimesText)
        groupRecyclerView = findViewById(R.id.groupRecyclerView)
        childrenRecyclerView = findViewById(R.id.childrenRecyclerView)
        setShape(groupRecyclerView, R.color.colorGray2, R.color.colorGray2, 5f, 5f, 0f, 0f, true)
        initTopHeaderView()
        initVideoThumbWidthAndHeight()
        // Also reads `uId` and creates both adapters, so it has to run before `getAllMedal` or
        // `showInfo` uses them.
        initRecyclerView()
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Clamps the scroll to `headerAreaHeight` and turns it into a ratio. With
        // `headerAreaHeight` 457, a `scrollY` of 228 gives 0.5 (about 0.499), and a `scrollY` of
        // 900 clamps to 457, giving 1.0.
        val absValue = abs(scrollY)
        val alpha = if (absValue > headerAreaHeight) headerAreaHeight else absValue
        val ratio = 1.0f * alpha / headerAreaHeight
        header.offsetChangedToUpdateBackGroundAndTextColor(ratio, titleText)
    }


    /**
     * Sizes the banner to `getNeedWidth(0)` wide at a 16:9 ratio, using integer math. A width of
     * 1080 gives 9720 / 16 = 607. With a top bar 150 high, the fade distance becomes 457.
     */
    private fun initVideoThumbWidthAndHeight() {
        val params = banner.layoutParams as ConstraintLayout.LayoutParams
        params.width = AppUtils.getNeedWidth(0)
        val height = AppUtils.getNeedWidth(0) * 9 / 16
        params.height = height
        banner.layoutParams = params
        headerAreaHeight = height - AppUtils.getViewHeight(header)
    }

    private fun initTopHeaderView() {
        // This text sits in the top bar's added right view. `showInfo` shows or hides it depending
        // on whether any medals were earned.
        recordListText = header.addRightView.findViewById(R.id.textView)
        header.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            // A left click does nothing here.
            override fun onAloneLeftViewClick() {
            }

            override fun onAloneRightViewClick() {
                // Opens the full record list for the same user, passing an empty first argument.
                AllRecordListActivity.actionStart(this@MedalListActivity, "", uId)
            }
        })
    }

    /**
     * Puts up the loading view, then fetches asynchronously. A response is handled only when the
     * callback delivers an `AllMedalBean`. Code 200 switches to the content view and fills the
     * page; any other code only shows the message. A network failure runs the base handling first,
     * then switches to the error view.
     */
    private fun getAllMedal(uId: String) {
        showLoadingView()
        BelteNorFactory.getInstance().generateService().getAllMedal(uId).enqueue(object :
            CommonResponseCallback<AllMedalBean>(AllMedalBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                if (baseBean is AllMedalBean) {
                    if (baseBean.code == 200) {
                        showContentView()
                        showInfo(baseBean)
                    } else {
                        showMsg(baseBean)
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                super.onFailure(call, t)
                showErrorView()
            }
        })
    }

    private fun showInfo(allMedalBean: AllMedalBean) {
        allMedalData = allMedalBean.data
        // The record-list entry appears only when at least one medal has been earned.
        if (allMedalData.achieve_times > 0) {
            recordListText.visibility = View.VISIBLE
        } else {
            recordListText.visibility = View.GONE
        }
        // For another user, the nickname is cut to its first 8 characters plus "..." when it is
        // longer. A 10-character name keeps 8 characters, while an 8-character name stays whole.
        // The fixed suffix is then added.
        titleText = if (allMedalData.is_self) {
            "我的奖章"
        } else {
            (if (allMedalData.nickname.length > 8) allMedalData.nickname.substring(
                0,
                8
            ) + "..." else allMedalData.nickname) + "的奖章"
        }
        medalNameText.text = titleText
        // Loads through the application context rather than the activity, with the
        // DiskCacheStrategy.SOURCE disk cache.
        Glide.with(BaseApplication.getContext()).load(allMedalData.banner).skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(banner)
        achieveTimesText.text = "已获得" + allMedalData.achieve_times + "枚"
        groupRecyclerViewAdapter.reset(getMedalGroupNameData(allMedalData.groups))
        // The first group's medals are shown at the start, which matches the first group title
        // that `getMedalGroupNameData` marks as checked.
        val children = allMedalData.groups[0].children
        childrenRecyclerViewAdapter.reset(getMedalChildrenData(children, allMedalData.is_self))
    }

    private fun initRecyclerView() {
        (groupRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        groupRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            this,
            androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
            false
        )
        groupRecyclerViewAdapter = MedalGroupNameRecyclerViewAdapter(this)
        groupRecyclerView.adapter = groupRecyclerViewAdapter
        groupRecyclerViewAdapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<MedalGroupTitleItem, MedalGroupNameRecyclerViewAdapter.ItemViewHolder> {
            override fun onItemClick(holder: MedalGroupNameRecyclerViewAdapter.ItemViewHolder, item: MedalGroupTitleItem) {
                // Moves the check mark first. It then uses the clicked item's position in
                // `dataSource` as the index into `allMedalData.groups`. This depends on both lists
                // keeping the same order, which holds because `getMedalGroupNameData` builds the
                // titles from `groups` in order.
                groupRecyclerViewAdapter.resetCheckState(item)
                childrenRecyclerViewAdapter.reset(
                    getMedalChildrenData(
                        allMedalData.groups[groupRecyclerViewAdapter.dataSource.indexOf(
                            item
                        )].children, allMedalData.is_self
                    )
                )
            }

            override fun onItemRender(holder: MedalGroupNameRecyclerViewAdapter.ItemViewHolder, item: MedalGroupTitleItem) {
            }
        })
        (childrenRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        childrenRecyclerView.addItemDecoration(
            SSpaceItemTopAndEndBottomDecoration(
                AppUtils.dip2px(5f),
                AppUtils.dip2px(5f)
            )
        )
        childrenRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            this,
            androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
            false
        )
        // Falls back to an empty id when the intent or the extra is missing.
        uId = intent?.getStringExtra(INTENT_UID) ?: ""
        childrenRecyclerViewAdapter = MedalChildrenRecyclerViewAdapter(this, uId)
        childrenRecyclerView.adapter = childrenRecyclerViewAdapter
    }


    /**
     * Wraps each medal with two flags. The first is true only when viewing your own page and that
     * medal was earned at least once. The second marks the last entry; `indexOf` finds the first
     * equal element, so with 3 distinct children only the third gets true.
     */
    private fun getMedalChildrenData(
        childrenList: List<AllMedalChildren>,
        isSelf: Boolean
    ): List<MedalGroupChildrenItem> {
        return mutableListOf<MedalGroupChildrenItem>().apply {
            childrenList.forEach {
                add(
                    MedalGroupChildrenItem(
                        it,
                        isSelf && it.achieve_count > 0,
                        childrenList.indexOf(it) == childrenList.size - 1
                    )
                )
            }
        }
    }

    /**
     * Builds one title per group, in order, with only index 0 starting as checked. Every title
     * gets the same two colour resources.
     */
    private fun getMedalGroupNameData(groups: List<AllMedalGroup>): List<MedalGroupTitleItem> {
        return mutableListOf<MedalGroupTitleItem>().apply {
            groups.forEach {
                add(
                    MedalGroupTitleItem(
                        it.id,
                        it.name,
                        groups.indexOf(it) == 0,
                        R.color.colorGray9,
                        R.color.colorGray8
                    )
                )
            }
        }
    }

    /**
     * The event is delivered on the main thread. A login change fetches the same user's medals
     * again, because being your own page can change with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        getAllMedal(uId)
    }
}
