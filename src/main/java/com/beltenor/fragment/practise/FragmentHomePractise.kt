/*
 * Shows a logged-in user's practice summary and turns one practice-log response into the data for
 * several lists on the screen. initView finds the views, builds the four adapters with their click
 * handlers and wires pull-to-refresh, so it must run before query, whose response handler calls
 * reset on each of those lateinit adapters. query checks the login state, then sends
 * practiseLogIndexV2 through generateLoginService and hands the response to the builder methods
 * (getRecyclerView1Data, getDataSource and the rest). The response is kept in
 * practiseLogIndexV2Bean so the share button can serialize it. A LoginStateChangeEvent re-runs
 * query with the loading view.
 */
package com.beltenor.fragment.practise

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.beltenor.R
import com.beltenor.activity.LatestPractiseActivity
import com.beltenor.activity.medal.MedalListActivity
import com.beltenor.activity.practise.PractiseListActivity
import com.beltenor.activity.practise.PractiseRecordShareActivity
import com.beltenor.activity.practise.PractiseStatisticsActivity
import com.beltenor.activity.series.SeriesBoughtActivity
import com.beltenor.adapter.PractiseCollectRecyclerViewAdapter
import com.beltenor.adapter.PractiseRecyclerView1ItemAdapter
import com.beltenor.adapter.PractiseRecyclerView2ItemAdapter
import com.beltenor.adapter.PractiseStatisticsItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.ColumnBean
import com.beltenor.bean.HistogramData
import com.beltenor.bean.MeSettingItemBean
import com.beltenor.bean.PractiseLogIndex
import com.beltenor.bean.PractiseLogIndexV2Bean
import com.beltenor.bean.PractiseRecyclerView1Bean
import com.beltenor.bean.PractiseRecyclerView2Bean
import com.beltenor.bean.PractiseStatisticsBean
import com.beltenor.collect.activity.CollectActivity
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.fragment.StatusManagerBaseFragment
import com.beltenor.offline.activity.OfflineSuccessListActivity
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.recyclerView.BaseTypeRecyclerView
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class FragmentHomePractise : StatusManagerBaseFragment() {
    /**
     * Item types for the two entries in recyclerView2; the click handler in initRecyclerView2Data
     * matches on these values.
     */
    private val TYPE_MEDAL = 1             // 奖章
    private val TYPE_PRACTISE = 2           // 练习记录
    /**
     * Item types for the four quick entries, kept apart from the recyclerView2 types so each click
     * handler's when branches map one value to one target screen.
     */
    private val TYPE_PRAISE = 10            // 最近练习
    private val TYPE_COLLECTION = 11        // 我的收藏
    private val TYPE_OFFLINE = 12           // 我的下载
    private val TYPE_BUY = 13               // 已购课程

    lateinit var nestedScrollView: NestedScrollView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var practiseRecyclerView1ItemAdapter: PractiseRecyclerView1ItemAdapter
    lateinit var practiseRecyclerView2ItemAdapter: PractiseRecyclerView2ItemAdapter
    lateinit var practiseQuickItemAdapter: PractiseCollectRecyclerViewAdapter
    lateinit var practiseStatisticsItemAdapter: PractiseStatisticsItemAdapter
    lateinit var hour: TextView
    lateinit var hourRoot: LinearLayout
    lateinit var minute: TextView
    lateinit var recyclerView1: BaseTypeRecyclerView
    lateinit var recyclerView2: BaseTypeRecyclerView
    lateinit var recyclerViewQuick: BaseTypeRecyclerView
    lateinit var recyclerViewStatistics: RecyclerView
    lateinit var linearLayout : LinearLayout

    /**
     * Set on every response in query's onDone, before the status code is checked; until then the
     * share click in initView returns early.
     */
    private lateinit var practiseLogIndexV2Bean: PractiseLogIndexV2Bean

    /**
     * Pull-to-refresh passes false so the full loading view is not shown over content while the
     * swipe indicator is already spinning.
     */
    internal var onRefreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener { query(false) }

    /**
     * 日、周、月统计图表的数据
     */
    internal fun getDataSource(data: PractiseLogIndex): List<PractiseStatisticsBean> {
        // Builds three chart beans in a fixed order (day, week, month); each turns a range list
        // into histogram columns whose height and top text are the range's minutes, e.g. a range
        // of 30 minutes gives a column of height 30 labelled "30".
        val list = ArrayList<PractiseStatisticsBean>()
        // 日统计
        val dayRanges = data.daily_ranges
        val dayList = ArrayList<HistogramData>()
        for (dailtRange in dayRanges) {
            dayList.add(getHistogramData(R.color.statAccentDay, dailtRange.minutes, dailtRange.minutes.toString(), dailtRange.label,
                    R.color.statAccentDay, 11, R.color.textSecondary, 10))
        }
        // The last entry of each range list supplies the headline minutes and practice count, so
        // each range list must be non-empty or the index lookup throws.
        list.add(PractiseStatisticsBean(R.mipmap.icon_day, "日统计", "今日练习"
                , dayRanges[dayRanges.size - 1].minutes, dayRanges[dayRanges.size - 1].practise_times, dayList, "day", R.color.statAccentDay).also { bean ->
            bean.max = AppUtils.dip2px(75f)
        })
        // 周统计
        val weeklyRanges = data.weekly_ranges
        val weekList = ArrayList<HistogramData>()
        for (weekRange in weeklyRanges) {
            weekList.add(getHistogramData(R.color.statAccentWeek, weekRange.minutes, weekRange.minutes.toString(), weekRange.label,
                    R.color.statAccentWeek, 11, R.color.textSecondary, 10))
        }
        // The type string (TYPE_WEEK here, "day" above, TYPE_MONTH below) travels with the bean
        // and is what the statistics click passes to PractiseStatisticsActivity.
        list.add(PractiseStatisticsBean(R.mipmap.icon_week, "周统计", "本周练习"
                , weeklyRanges[weeklyRanges.size - 1].minutes, weeklyRanges[weeklyRanges.size - 1].practise_times, weekList, TYPE_WEEK, R.color.statAccentWeek).also { bean ->
            bean.max = AppUtils.dip2px(225f)
        })
        // 月统计
        val monthlyRanges = data.monthly_ranges
        val monthList = ArrayList<HistogramData>()
        for (monthRange in monthlyRanges) {
            monthList.add(getHistogramData(R.color.brandPrimary, monthRange.minutes, monthRange.minutes.toString(), monthRange.label,
                    R.color.brandPrimary, 11, R.color.textSecondary, 10))
        }
        list.add(PractiseStatisticsBean(R.mipmap.icon_moth, "月统计", "本月练习"
                , monthlyRanges[monthlyRanges.size - 1].minutes, monthlyRanges[monthlyRanges.size - 1].practise_times, monthList, TYPE_MONTH, R.color.brandPrimary).also { bean ->
            bean.max = AppUtils.dip2px(750f)
        })

        return list
    }

    private fun getHistogramData(color: Int, height: Int, desc: String, label: String, descTextColor: Int, descTextSize: Int, labelTextColor: Int, labelTextSize: Int): HistogramData {
        // The single colour is repeated for all six colour slots of the column, so each bar is one
        // solid colour.
        return HistogramData(desc, label, descTextColor, descTextSize, labelTextColor, labelTextSize, ColumnBean(color, color, color, color, color, color, height))
    }

    /**
     * 获取最近练习、我的收藏、我的下载、已购课程的数据
     */
    internal fun getQuickEntries(): List<MeSettingItemBean> {
        // The remote icon for each entry comes from the app's UI config; when the config or a
        // field is null an empty string is passed instead, together with a bundled mipmap image.
        val my = BaseApplication.uiConfig?.my

        val list = ArrayList<MeSettingItemBean>()
        list.add(MeSettingItemBean(TYPE_PRAISE, "最近练习", my?.ic_lately ?: "", R.mipmap.my_time, 0))
        list.add(MeSettingItemBean(TYPE_COLLECTION, "我的收藏", my?.ic_star ?: "", R.mipmap.my_star, 0))
        list.add(MeSettingItemBean(TYPE_OFFLINE, "我的下载", my?.ic_offline ?: "", R.mipmap.my_down, 0))
        list.add(MeSettingItemBean(TYPE_BUY, "已购课程", my?.ic_bought ?: "", R.mipmap.my_buy, 0))

        return list
    }

    /**
     * 简要介绍recyclerView1的数据
     */
    internal fun getRecyclerView1Data(data: PractiseLogIndex): List<PractiseRecyclerView1Bean> {
        val list = ArrayList<PractiseRecyclerView1Bean>()
        // The three summary cells are count, days and percentage; only the last gets a "%" suffix,
        // so a more_than_percent of 85 shows "85%" with an empty unit.
        list.add(PractiseRecyclerView1Bean(data.practise_times.toString() + "", "次", "练习次数"))
        list.add(PractiseRecyclerView1Bean(data.practise_days.toString() + "", "天", "累计练习"))
        list.add(PractiseRecyclerView1Bean(data.more_than_percent.toString() + "%", "", "超越用户"))

        return list
    }

    /**
     * 简要介绍recyclerView2的数据
     */
    internal fun getRecyclerView2Data(): List<PractiseRecyclerView2Bean> {
        // Static entries that do not depend on the response; they are still reset on every
        // successful query.
        val list = ArrayList<PractiseRecyclerView2Bean>()
        list.add(PractiseRecyclerView2Bean(R.mipmap.icon_medal, "奖章", TYPE_MEDAL))
        list.add(PractiseRecyclerView2Bean(R.mipmap.icon_record, "练习记录", TYPE_PRACTISE))

        return list
    }

    /**
     * 快捷入口
     */
    private fun initQuickRecyclerView() {
        // Horizontal strip whose click handler maps each quick-entry type to its screen;
        // activity?.also skips navigation when the fragment is no longer attached.
        practiseQuickItemAdapter = PractiseCollectRecyclerViewAdapter(24)
        recyclerViewQuick.init(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false), practiseQuickItemAdapter)

        practiseQuickItemAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<MeSettingItemBean, PractiseCollectRecyclerViewAdapter.ItemViewHolder> {
            override fun onItemRender(holder: PractiseCollectRecyclerViewAdapter.ItemViewHolder, item: MeSettingItemBean) {

            }

            override fun onItemClick(holder: PractiseCollectRecyclerViewAdapter.ItemViewHolder, item: MeSettingItemBean) {
                when (item.type) {
                    TYPE_PRAISE -> {
                        activity?.also {
                            LatestPractiseActivity.actionStart(it)
                        }
                    }
                    TYPE_COLLECTION -> {
                        activity?.also {
                            CollectActivity.actionStart(it)
                        }
                    }
                    TYPE_OFFLINE -> {
                        activity?.also {
                            OfflineSuccessListActivity.actionStart(it)
                        }
                    }
                    TYPE_BUY -> {
                        activity?.also {
                            SeriesBoughtActivity.actionStart(it)
                        }
                    }
                }
            }

        })
    }

    /**
     * 初始化recyclerView1
     */
    private fun initRecyclerView1Data() {
        // Only sets up the layout and adapter; its rows arrive from getRecyclerView1Data after a
        // successful query.
        practiseRecyclerView1ItemAdapter = PractiseRecyclerView1ItemAdapter()
        recyclerView1.init(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false), practiseRecyclerView1ItemAdapter)
    }

    /**
     * 初始化recyclerView2
     */
    private fun initRecyclerView2Data() {
        // The rounded background needs activity resources, so this must run while the fragment is
        // attached.
        setRecyclerViewShape(recyclerView2)
        practiseRecyclerView2ItemAdapter = PractiseRecyclerView2ItemAdapter()
        recyclerView2.init(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false), practiseRecyclerView2ItemAdapter)

        practiseRecyclerView2ItemAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<PractiseRecyclerView2Bean, PractiseRecyclerView2ItemAdapter.ViewHolder> {
            override fun onItemRender(holder: PractiseRecyclerView2ItemAdapter.ViewHolder, item: PractiseRecyclerView2Bean) {
            }

            override fun onItemClick(holder: PractiseRecyclerView2ItemAdapter.ViewHolder, item: PractiseRecyclerView2Bean) {
                // Types other than TYPE_MEDAL and TYPE_PRACTISE fall through without any
                // navigation.
                if (item.type == TYPE_MEDAL) {
                    activity?.also {
                        MedalListActivity.actionStart(it, "")
                    }
                } else if (item.type == TYPE_PRACTISE) {
                    activity?.also {
                        PractiseListActivity.actionStart(it)
                    }
                }
            }
        })
    }

    /**
     * 初始化统计图表列表
     */
    private fun initRecyclerViewData() {
        // 添加间距
        recyclerViewStatistics.addItemDecoration(SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(10f)))

        // A plain RecyclerView with a vertical LinearLayoutManager, unlike the horizontal
        // BaseTypeRecyclerView lists above.
        practiseStatisticsItemAdapter = PractiseStatisticsItemAdapter()

        val recyclerViewManager = LinearLayoutManager(activity)
        recyclerViewStatistics.layoutManager = recyclerViewManager
        recyclerViewStatistics.adapter = practiseStatisticsItemAdapter

        practiseStatisticsItemAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<PractiseStatisticsBean, PractiseStatisticsItemAdapter.ViewHolder> {
            override fun onItemRender(holder: PractiseStatisticsItemAdapter.ViewHolder, item: PractiseStatisticsBean) {

            }

            override fun onItemClick(holder: PractiseStatisticsItemAdapter.ViewHolder, item: PractiseStatisticsBean) {
                activity?.also {
                    // Opens the detail screen for the tapped chart, keyed by the bean's day, week
                    // or month type string.
                    PractiseStatisticsActivity.actionStart(it, item.getType())
                }
            }

        })
    }

    /**
     * Draws a gray fill with a 1 dp gray border; all eight radii (an x and y pair for each corner)
     * are 50 dp, so a view shorter than 100 dp gets fully rounded ends.
     */
    private fun setRecyclerViewShape(view: View) {
        val drawable = GradientDrawable()
        // activity!! throws if the fragment is detached.
        val resources = activity!!.resources
        drawable.setColor(resources.getColor(R.color.colorGray1))
        drawable.setStroke(AppUtils.dip2px(1f), resources.getColor(R.color.colorGray4))
        val corner = AppUtils.dip2px(50f).toFloat()
        drawable.cornerRadii = floatArrayOf(corner, corner, corner, corner, corner, corner, corner, corner)

        view.background = drawable
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.fragment_home_practise, container, false)

        cylaLia = view.findViewById(R.id.cylaLia)

        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        // The refresh spinner, hour and minute text all take the app's primary colour from
        // BaseApplication.
        swipeRefresh.setColorSchemeColors(BaseApplication.getColorPrimary())
        swipeRefresh.setOnRefreshListener(onRefreshListener)
        nestedScrollView = view.findViewById(R.id.nestedScrollView)
        linearLayout = view.findViewById(R.id.linearLayout)
        hourRoot = view.findViewById(R.id.hourRoot)
        hour = view.findViewById(R.id.hour)
        hour.setTextColor(BaseApplication.getColorPrimary())
        minute = view.findViewById(R.id.minute)
        minute.setTextColor(BaseApplication.getColorPrimary())
        recyclerView1 = view.findViewById(R.id.recyclerView1)
        recyclerView2 = view.findViewById(R.id.recyclerView2)
        recyclerViewQuick = view.findViewById(R.id.recyclerViewQuick)
        recyclerViewStatistics = view.findViewById(R.id.recyclerViewStatistics)

        // These init calls create the adapters that query's onDone resets, so they must come
        // before any query response arrives.
        initRecyclerView1Data()
        initRecyclerView2Data()
        initQuickRecyclerView()
        initRecyclerViewData()


        // The share area gets the primary colour as its background shape.
        linearLayout.setShape(BaseApplication.getColorPrimary(), BaseApplication.getColorPrimary(), 15f, false)

        linearLayout.setOnClickListener {
            // 练习数据加载完成前没有可分享的内容
            if (!::practiseLogIndexV2Bean.isInitialized) return@setOnClickListener
            activity?.also {
                // The last response is sent to the share screen as a JSON string.
                PractiseRecordShareActivity.actionStart(it, AppUtils.toJson(practiseLogIndexV2Bean))
            }
        }

        return view
    }

    /**
     * 监听登录状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        // Any login or logout re-runs query with the loading view: a logged-out state switches to
        // the no-login layout, a logged-in one reloads the data.
        query(true)
    }


    override fun query(isShow: Boolean) {
        // When logged out, no request is sent and the method returns before any loading view or
        // refresh reset.
        if (!AuthUtil.instance.getLoginState()) {
            setNoLoginLayout()
            return
        }

        if (isShow) {
            showLoadingView()
        }

        // The actual request runs inside run, which generateLoginService calls; its onFailure
        // covers failures before the request is sent, so it clears the refresh spinner itself and
        // shows the error view.
        BelteNorFactory.instance.generateLoginService(object : LoginServiceCall {
            override fun run() {
                BelteNorFactory.instance.generateService()
                        .practiseLogIndexV2()
                        .enqueue(object : CommonResponseCallback<PractiseLogIndexV2Bean>(PractiseLogIndexV2Bean::class.java) {
                            override fun onDone(baseBean: BaseBean) {
                                practiseLogIndexV2Bean = baseBean as PractiseLogIndexV2Bean
                                val data = practiseLogIndexV2Bean.data
                                // Only code 200 fills the screen; any other code leaves the views
                                // as they were and shows the response's message.
                                if (practiseLogIndexV2Bean.code == 200) {
                                    showContentView()
                                    nestedScrollView.visibility = View.VISIBLE

                                    // The hour block is hidden when there are zero hours, so a
                                    // response of 0 hours and 45 minutes shows only "45" in the
                                    // minute view.
                                    if (data.practise_hours > 0) {
                                        hourRoot.visibility = View.VISIBLE
                                        hour.text = data.practise_hours.toString()
                                    } else {
                                        hourRoot.visibility = View.GONE
                                    }

                                    minute.text = data.practise_minutes.toString()
                                    // Each adapter is reset with a fresh list, replacing its
                                    // previous rows rather than appending.
                                    practiseRecyclerView1ItemAdapter.reset(getRecyclerView1Data(data))
                                    practiseRecyclerView2ItemAdapter.reset(getRecyclerView2Data())
                                    practiseQuickItemAdapter.reset(getQuickEntries())
                                    practiseStatisticsItemAdapter.reset(getDataSource(data))
                                } else {
                                    showMsg(practiseLogIndexV2Bean)
                                }
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                // Calls the parent failure handling first, then shows the error
                                // view.
                                super.onFailure(call, t)
                                showErrorView()
                            }

                            override fun onAlways(baseBean: BaseBean?) {
                                // Runs after both success and failure of the request, so the
                                // pull-to-refresh spinner is always cleared once a response or
                                // error arrives.
                                swipeRefresh.isRefreshing = false
                            }
                        })
            }

            override fun afterLoginCheck(isLogin: Boolean) {
            }

            override fun onFailure(t: Throwable?) {
                swipeRefresh.isRefreshing = false
                showErrorView()
            }
        })
    }

    override fun enableEventBus(): Boolean {
        // Opts this fragment into EventBus handling, which the @Subscribe login handler above
        // relies on.
        return true
    }

    companion object {
        /**
         * Chart type strings carried by PractiseStatisticsBean and passed to
         * PractiseStatisticsActivity when a chart is tapped.
         */
        const val TYPE_DAY = "day"
        const val TYPE_WEEK = "week"
        const val TYPE_MONTH = "month"
    }
}
