/*
 * Shows a horizontal, snapping carousel of medals for one medal id and uid, with the details of
 * the medal at `index` below it. `initView` binds the views and builds the carousel. `refresh`
 * reads the two intent extras and calls `queryMedalDetail`, which fills the adapter and picks the
 * starting medal. The first load, an item click and a scroll that comes to rest each set `index`
 * and then call `showInfo`, which reads `dataList[index]` into the views and stores it in `item`.
 * The share button and the record-list button read that shared state, so they act on the medal
 * currently shown.
 */
package com.beltenor.activity.medal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.MedalImageRecyclerViewAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.MedalDetailBean
import com.beltenor.bean.MedalDetailData
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.utils.LayoutManager.CenterLayoutManager
import com.beltenor.utils.setGradientShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.space.FirstAndEndItemCenterDecoration
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView

import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class MedalDetailActivity :
    StatusManagerBaseActivity() {

    /**
     * Position, in the adapter's data, of the medal shown below the carousel. `showInfo` indexes
     * the list with it, so it must stay inside the list's bounds.
     */
    private var index: Int = 0

    /**
     * Read from the intent in `refresh`, or empty if the extra is absent. It is sent to
     * `medalQuery` and passed on to the record list.
     */
    private var medalId: String = ""

    private var uid: String = ""

    /**
     * Set only by `showInfo`. The record-list click serializes it, so it holds a value only once a
     * medal has been shown.
     */
    private lateinit var item: MedalDetailData
    private lateinit var header: TopBarWithAddView
    private lateinit var recordListText: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var name: TextView
    private lateinit var achieveMethodText: TextView
    private lateinit var achieveTimesRoot: ConstraintLayout
    private lateinit var achieveTimesText: TextView
    private lateinit var successRoot: ConstraintLayout
    private lateinit var achieveDateText: TextView
    private lateinit var share: TextView
    private lateinit var ingRoot: ConstraintLayout
    private lateinit var progressAchieveText: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: TextView
    private lateinit var indexAndTotalText: TextView

    /**
     * Builds the carousel: one snapped item at a time, kept centred by padding at both ends, with
     * items scaled by their distance from the centre.
     */
    private fun initRecyclerView() {
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        // Each fling settles on a single item.
        val pageSnapHelper: SnapHelper = PagerSnapHelper()
        pageSnapHelper.attachToRecyclerView(recyclerView)

        // A quarter of `AppUtils.getNeedWidth(0)`, the same width `onScrolled` measures right
        // edges against. The first and last items are padded by this amount, and the adapter is
        // given twice this value.
        val margin: Int = AppUtils.getNeedWidth(0) / 4

        recyclerView.addItemDecoration(
            FirstAndEndItemCenterDecoration(
                margin,
                0
            )
        )

        val layoutManager =
            CenterLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager

        medalImageRecyclerViewAdapter =
            MedalImageRecyclerViewAdapter(margin * 2)
        recyclerView.adapter = medalImageRecyclerViewAdapter
        medalImageRecyclerViewAdapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<MedalDetailData, MedalImageRecyclerViewAdapter.ItemViewHolder> {

            override fun onItemRender(
                holder: MedalImageRecyclerViewAdapter.ItemViewHolder,
                item: MedalDetailData
            ) {
            }

            override fun onItemClick(
                holder: MedalImageRecyclerViewAdapter.ItemViewHolder,
                item: MedalDetailData
            ) {
                // `indexOf` relies on equality, so with duplicate entries it returns the first
                // match.
                val i = medalImageRecyclerViewAdapter.dataSource.indexOf(item)
                // Clicking the medal already shown does nothing; any other medal is scrolled to
                // the centre and displayed.
                if (index != i) {
                    index = i
                    recyclerView.smoothScrollToPosition(index)
                    showInfo(medalImageRecyclerViewAdapter.dataSource)
                }
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Once the snap has settled, the last fully visible item is taken as the current
                // one. A result of -1, meaning no item is fully visible, leaves `index` unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (lastCompletelyVisibleItemPosition != -1) {
                        index = lastCompletelyVisibleItemPosition
                        showInfo(medalImageRecyclerViewAdapter.dataSource)
                    }
                }
            }

            // Rescales every attached child on each scroll step, not only once the scroll stops.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val childCount = recyclerView.childCount
                for (i in 0 until childCount) {
                    val v = recyclerView.getChildAt(i)
                    val left = v.left
                    val right: Int = AppUtils.getNeedWidth(0) - v.right

                    // Items closer to the horizontal center are scaled up
                    var scale: Float
                    var ratio: Float
                    // A child cut off at either edge gets the ratio 0 and so the smallest scale.
                    // Otherwise the ratio is the smaller side gap divided by the larger. For
                    // example, left 100 and right 300 give 0.333 and a scale of 0.6 + 0.4 × 0.333
                    // ≈ 0.73, while equal gaps give 1.0.
                    ratio = if (left < 0 || right < 0) {
                        0F
                    } else {
                        1.0f * min(left, right) / max(left, right)
                    }

                    val finalRatio = ratio.absoluteValue
                    scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * finalRatio
                    v.scaleX = scale
                    v.scaleY = scale
                }

                // `RecyclerView` also reports `onScrolled` with `dx` 0 after a layout pass, for
                // example after new data arrives. That case pulls the carousel back to `index`.
                if (dx == 0) {
                    recyclerView.smoothScrollToPosition(index)
                }
            }
        })

    }

    /**
     * The header's added right view is the record-list entry. Its click passes `medalId`, `uid`
     * and the shown medal as JSON.
     */
    private fun initTopHeaderView() {
        recordListText = header.addRightView.findViewById<View>(R.id.textView) as TextView
        header.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            override fun onAloneLeftViewClick() {

            }

            override fun onAloneRightViewClick() {
                MedalRecordListActivity.actionStart(
                    this@MedalDetailActivity,
                    medalId,
                    uid,
                    AppUtils.toJson(item)
                )
            }
        })
    }

    private lateinit var medalImageRecyclerViewAdapter: MedalImageRecyclerViewAdapter

    /**
     * Shows the loading state, then the content or error state depending on the response.
     */
    private fun queryMedalDetail() {
        showLoadingView()
        BelteNorFactory.getInstance().generateService()
            .medalQuery(medalId, uid)
            .enqueue(object : CommonResponseCallback<MedalDetailBean>(MedalDetailBean::class.java) {

                override fun onDone(baseBean: BaseBean) {
                    if (baseBean is MedalDetailBean) {
                        // Only a body of type `MedalDetailBean` with code 200 updates the list;
                        // any other code is passed to `showMsg`.
                        if (baseBean.code == 200) {
                            showContentView()
                            val medalDetailDataList: List<MedalDetailData> = baseBean.data
                            // Opens on the last achieved medal. If none is achieved, it falls back
                            // to the first. An empty list shows no medal info.
                            index = medalDetailDataList
                                .indexOfLast { it.achieve_status }
                            if (index == -1) {
                                index = 0
                            }
                            // The adapter is filled before `showInfo` runs, because the share
                            // click and the scroll handlers read `dataSource`.
                            medalImageRecyclerViewAdapter.reset(medalDetailDataList)
                            if (medalDetailDataList.isNotEmpty()) {
                                showInfo(medalDetailDataList)
                            }
                        } else {
                            showMsg(baseBean)
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // The base callback's failure handling runs first, then the error state is
                    // shown.
                    super.onFailure(call, t)
                    showErrorView()
                }
            })
    }

    @SuppressLint("SetTextI18n")
    fun showInfo(dataList: List<MedalDetailData>) {
        // Throws if `index` is outside `dataList`. Callers only reach this with a non-empty list,
        // and with an index taken from that list or clamped to 0.
        item = dataList[index]
        // The record-list button appears only when the medal allows logs.
        if (item.show_logs) {
            recordListText.visibility = View.VISIBLE
        } else {
            recordListText.visibility = View.GONE
        }
        if (item.show_achieve_times) {
            achieveTimesRoot.visibility = View.VISIBLE
            achieveTimesText.text = item.achieve_times
        } else {
            achieveTimesRoot.visibility = View.GONE
        }
        name.text = item.name
        achieveMethodText.text = item.achieve_method

        // Achieved medals show the date and, for the user's own medals, the share button. The
        // others show progress instead.
        if (item.achieve_status) {
            name.setTextColor(resources.getColor(R.color.colorPrimary))
            successRoot.visibility = View.VISIBLE
            ingRoot.visibility = View.GONE
            achieveDateText.text = item.achieve_date_str
            if (item.is_user_self) {
                share.visibility = View.VISIBLE
            } else {
                share.visibility = View.GONE
            }
        } else {
            name.setTextColor(resources.getColor(R.color.colorGray9))
            ingRoot.visibility = View.VISIBLE
            successRoot.visibility = View.GONE
            progressAchieveText.text = item.progress_achieve_text

            // `progress` is read as a percentage: 45 shows "45%" and fills 45 of 100 steps.
            progressText.text = "${item.progress}%"
            progressBar.max = 100

            progressBar.progress = item.progress
        }
        // Shows a counter such as "3/5" for `index` 2 of 5. `INVISIBLE` keeps the counter's space
        // in the layout when there is only one medal.
        if (dataList.size > 1) {
            indexAndTotalText.visibility = View.VISIBLE
            indexAndTotalText.text = "${index + 1}/${dataList.size}"
        } else {
            indexAndTotalText.visibility = View.INVISIBLE
        }
    }

    override fun initView() {
        super.initView()

        header = findViewById(R.id.header)
        val contentRoot = findViewById<ConstraintLayout>(R.id.contentRoot)
        recyclerView = findViewById(R.id.recyclerView)
        name = findViewById(R.id.name)
        achieveMethodText = findViewById(R.id.achieveMethodText)
        achieveTimesRoot = findViewById(R.id.achieveTimesRoot)
        achieveTimesText = findViewById(R.id.achieveTimesText)
        successRoot = findViewById(R.id.successRoot)
        achieveDateText = findViewById(R.id.achieveDateText)
        share = findViewById(R.id.share)
        ingRoot = findViewById(R.id.ingRoot)
        progressAchieveText = findViewById(R.id.progressAchieveText)
        progressBar = findViewById(R.id.progressBar)
        progressText = findViewById(R.id.progressText)
        indexAndTotalText = findViewById(R.id.indexAndTotalText)

        setGradientShape(
            share,
            Color.parseColor("#f77333"),
            Color.parseColor("#f77333"),
            Color.parseColor("#ff8d56"),
            30F,
            GradientDrawable.Orientation.LEFT_RIGHT
        )

        // Shares the adapter entry at `index`, which is the same medal `showInfo` last rendered.
        share.setOnClickListener { MedalShareActivity.actionStart(this, medalImageRecyclerViewAdapter.dataSource[index].id) }

        val layoutParams = contentRoot.layoutParams as ConstraintLayout.LayoutParams
        // Integer arithmetic: multiplying before dividing keeps precision. For example, a 2000 px
        // screen gives 1400 px.
        layoutParams.height = AppUtils.getScreenHeight() * 70/100
        contentRoot.layoutParams = layoutParams

        initTopHeaderView()
        initRecyclerView()
    }

    // ----------------------- Annotations Field -----------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        // Reloads the list so it matches the new login state, reusing the current `medalId` and
        // `uid`.
        queryMedalDetail()
    }

    // ----------------------- Override Field -----------------------

    override fun getLayoutId(): Int {
        return R.layout.activity_medal_detail
    }

    /**
     * The extras are read again on every refresh before querying.
     */
    override fun refresh() {
        medalId = intent?.getStringExtra(INTENT_MEDAL_ID)?: ""
        uid = intent?.getStringExtra(INTENT_UID)?: ""

        queryMedalDetail()
    }

    // ----------------------- Static Field -----------------------

    companion object {

        /**
         * Scale range used by the carousel: a centred item is drawn at full size, and an item
         * touching an edge at 60%.
         */
        private const val MAX_SCALE: Float  = 1.0f
        private const val MIN_SCALE: Float  = 0.6f

        private const val INTENT_MEDAL_ID = "medalId"
        private const val INTENT_UID = "uid"

        /**
         * The only entry point: it puts the medal id and uid that `refresh` reads into the intent.
         */
        fun actionStart(ctx: Context, id: String, uid: String) {
            val intent = Intent(ctx, MedalDetailActivity::class.java)
            intent.putExtra(INTENT_MEDAL_ID, id)
            intent.putExtra(INTENT_UID, uid)
            ctx.startActivity(intent)
        }

    }

}
