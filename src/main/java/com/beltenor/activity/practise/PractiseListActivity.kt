/*
 * Shows the practise log: a horizontal strip of four summary totals and a paged list of log
 * entries, both fetched again when the month filter or the content switch changes. The filter
 * state lives in startDate, rangeType, hasContent and ignored. queryData reads these fields,
 * sending startDate alone to the summary request in query and all four as a map to
 * queryPractiseList. initViews binds the views and wires the header menu, the month picker and the
 * switch. refresh reloads with the full loading view, while filter changes use the lighter
 * operator overlay.
 */
package com.beltenor.activity.practise

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.PractiseDescRecyclerViewItemAdapter
import com.beltenor.adapter.PractiseIgnoreItemAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.PractiseLogInfoBean
import com.beltenor.bean.PractiseLogPageListBean
import com.beltenor.bean.PractiseRecyclerView1Bean
import com.beltenor.player.popupWindow.PractiseListMorePopupMenuWindow
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.dialog.TimerChooseDialog
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.PractiseRecyclerView
import com.beltenor.view.player.TriangleView
import com.beltenor.view.recyclerView.BaseTypeRecyclerView
import com.beltenor.view.space.SpaceItemFirstTopDecoration
import com.jzxiang.pickerview.data.Type
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView

import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.ResponseBody

import retrofit2.Call

/**
 * 练习日记记录Activity
 */
class PractiseListActivity : StatusManagerBaseActivity() {
    companion object {
        /**
         * Starts the screen with no extras, so every filter begins empty.
         */
        fun actionStart(ctx: Context) {
            ctx.startActivity(Intent(ctx, PractiseListActivity::class.java))
        }
    }

    /**
     * Month filter as yyyy-MM-dd from the picker, or empty for all dates; both the summary and the
     * list requests send it.
     */
    private var startDate = ""
    /**
     * Either empty or "month"; it is always changed together with startDate, so a month range is
     * sent only with a start date.
     */
    private var rangeType = ""
    /**
     * Set to "1" while the switch is checked, otherwise empty; only the list request sends it.
     */
    private var hasContent = ""
    /**
     * Fixed "0", sent as the ignored filter on every list query.
     */
    private val ignored = "0"

    lateinit var root: LinearLayout
    private lateinit var header: TopBarWithAddView
    private lateinit var practiseCountRoot: LinearLayout
    private lateinit var practiseTextCount: TextView
    private lateinit var practiseTriangleView: TriangleView
    private lateinit var recyclerViewPractisedDesc: BaseTypeRecyclerView
    /**
     * Assigned in initRecyclerView1Data, which initViews calls last; every successful summary
     * response resets it, so it must exist before such a response arrives.
     */
    lateinit var practiseRecyclerView1ItemAdapter: PractiseDescRecyclerViewItemAdapter
    private lateinit var practiseRecyclerView: PractiseRecyclerView

    /**
     * Maps the summary into four cells in a fixed order: minutes, practise times, days and entries
     * with content, each as value, label and unit. For example, minutes 45 becomes ("45", "时长",
     * "分"). The list order is the order shown on screen.
     */
    fun getRecyclerView1Data(data: PractiseLogInfoBean.Data): MutableList<PractiseRecyclerView1Bean> {
        val list = mutableListOf<PractiseRecyclerView1Bean>()
        list.add(PractiseRecyclerView1Bean(data.minutes.toString(), "时长", "分"))
        list.add(PractiseRecyclerView1Bean(data.practise_times.toString(), "次数", "次"))
        list.add(PractiseRecyclerView1Bean(data.practise_days.toString(), "天数", "天"))
        list.add(PractiseRecyclerView1Bean(data.has_content.toString(), "日志数", "条"))
        return list
    }

    private fun initPractiseRecyclerView() {
        val adapter = PractiseIgnoreItemAdapter(resources.getColor(R.color.colorGray4))
        // Supplies the adapter, a request factory, a result listener, the bean class used to parse
        // pages and a 25dp top spacing decoration. The factory builds practiseLogPageList from the
        // query map: pageIndex and pageSize are asserted with !!, so a missing one throws, and
        // each absent filter key becomes an empty string.
        practiseRecyclerView.initRecyclerView(
            this,
            adapter,
            { map ->
                BelteNorFactory.getInstance().generateService().practiseLogPageList(
                    "" + map["pageIndex"]!!,
                    "" + map["pageSize"]!!,
                    if (map["range_type"] == null) "" else "" + map["range_type"]!!,
                    if (map["start_date"] == null) "" else "" + map["start_date"]!!,
                    if (map["has_content"] == null) "" else "" + map["has_content"]!!,
                    if (map["ignored"] == null) "" else "" + map["ignored"]!!,
                )
            },
            object : PractiseRecyclerView.OnQuerySuccessOrNoResultListener{
                // Both outcomes only hide the operator overlay; the summary callback hides it too,
                // so whichever arrives first clears it.
                override fun onQuerySuccess(total: Int) {
                    hideOperatorLoadingView()
                }

                override fun onQueryNoResult() {
                    hideOperatorLoadingView()
                }
            },
            PractiseLogPageListBean::class.java,
            SpaceItemFirstTopDecoration(AppUtils.dip2px(25f))
        )

        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<PractiseLogPageListBean.Data.Item, PractiseIgnoreItemAdapter.ViewHolder> {
            override fun onItemRender(holder: PractiseIgnoreItemAdapter.ViewHolder, item: PractiseLogPageListBean.Data.Item) {

            }

            // Opens the record detail for the tapped entry by its id.
            override fun onItemClick(holder: PractiseIgnoreItemAdapter.ViewHolder, item: PractiseLogPageListBean.Data.Item) {
                PunchCardRecordDetailActivity.actionStart(this@PractiseListActivity, item.id)
            }

        })
    }

    private fun initRecyclerView1Data() {
        practiseRecyclerView1ItemAdapter = PractiseDescRecyclerViewItemAdapter()
        // Summary cells are laid out horizontally and not reversed.
        recyclerViewPractisedDesc.init(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), practiseRecyclerView1ItemAdapter)
    }

    private fun initTopHeaderView() {
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent; it becomes the header's right view and also the anchor for
        // the popup.
        val rightView = inflater.inflate(R.layout.view_right_more, null)
        val ids = ArrayList<Int>()
        ids.add(R.id.more)

        // Listeners are keyed by the same view id placed in ids, so R.id.more maps to the popup
        // opener below.
        val listeners = SparseArray<TopBarView.OnViewClickListener>()

        listeners.put(R.id.more, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                // The popup drops down under rightView, and its callback opens
                // PractiseIgnoreActivity.
                PractiseListMorePopupMenuWindow(rightView, this@PractiseListActivity, 0) {
                    PractiseIgnoreActivity.actionStart(this@PractiseListActivity)
                }.openDropDown(rightView)
            }

        })

        header.setRightAddViewAndClickListener(
            rightView,
            ids,
            listeners,
            false
        )
    }

    /**
     * Loads the summary totals. isShow chooses the full loading view (refresh) or the operator
     * overlay (filter changes). Only startDate is sent, so the switch does not change the totals.
     */
    private fun query(isShow: Boolean) {
        if (isShow) {
            showLoadingView()
        } else {
            showOperatorLoadingView()
        }

        // The request runs inside run; if afterLoginCheck reports isLogin false, or the login step
        // fails, the error view is shown instead.
        BelteNorFactory.getInstance().generateLoginService(
            object : LoginServiceCall {
                override fun run() {
                    BelteNorFactory.getInstance().generateService().practiseLogIndex(startDate)
                        .enqueue(object : CommonResponseCallback<PractiseLogInfoBean?>(
                            PractiseLogInfoBean::class.java
                        ) {
                            override fun onDone(baseBean: BaseBean) {
                                val bean = baseBean as PractiseLogInfoBean
                                // Code 200 shows the content, reveals root and refills the summary
                                // cells. data is asserted non-null, so a 200 response without data
                                // throws. Any other code only shows the response message.
                                if (bean.code == 200) {
                                    showContentView()

                                    root.visibility = View.VISIBLE

                                    practiseRecyclerView1ItemAdapter.reset(getRecyclerView1Data(bean.data!!))
                                } else {
                                    showMsg(bean)
                                }
                            }

                            // On a network failure the base handling runs first, and then the
                            // error view replaces the screen.
                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                super.onFailure(call, t)

                                showErrorView()
                            }

                            // Clears the operator overlay shown by query(false); it does not hide
                            // the full loading view.
                            override fun onAlways(baseBean: BaseBean?) {
                                hideOperatorLoadingView()
                            }
                        })
                }

                override fun onFailure(t: Throwable) {
                    showErrorView()
                }

                override fun afterLoginCheck(isLogin: Boolean) {
                    if (!isLogin) {
                        showErrorView()
                    }
                }
            })
    }

    /**
     * Starts the summary request and then the list query with the current filters; the summary is
     * enqueued, so its callbacks may arrive after the list's.
     */
    private fun queryData(isShow: Boolean) {
        query(isShow)

        queryPractiseLogList()
    }

    @SuppressLint("SimpleDateFormat")
    private fun showTimePickerDialog() {
        // Year-and-month picker bounded by TimerChooseDialog's helpers; its cancel button is
        // relabelled 全部 and acts as the "all dates" choice.
        val timePickerDialog = TimerChooseDialog.Builder()
            .setType(Type.YEAR_MONTH)
            .setThemeColor(resources.getColor(R.color.colorGray6))
            .setMaxMillseconds(TimerChooseDialog.getSupportEndDayOfMonth())
            .setMinMillseconds(TimerChooseDialog.getSupportBeginDayOfMonth(2017, 1))
            .setCancelStringId("全部")
            .setTitleStringId("日期选择")
            .build()

        timePickerDialog.setOnChooseListener(object : TimerChooseDialog.onChooseListener {
            // Clears the month filter and the label, then reloads; unlike onDateSet, it makes no
            // rotation call.
            override fun onAll() {
                startDate = ""
                rangeType = ""

                practiseTextCount.text = "全部"

                queryData(false)
            }

            override fun onDateSet(millSeconds: Long) {
                /** 注意服务要求的日期格式  */
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                // Same animation call as onDissmiss; it pairs with startRotationAnimation in the
                // count-area click handler.
                practiseTriangleView.startRotationAnimation1()

                val date = Date(millSeconds)
                // Formats the picked millis as yyyy-MM-dd, and rangeType switches to month at the
                // same time.
                startDate = sdf.format(date)
                rangeType = "month"

                // queryData reads the fields just set, so they must be assigned before this call.
                queryData(false)

                // The pattern always yields three parts, so ar[0] and ar[1] exist. The label shows
                // year and month: the parts "yyyy", "MM" and "dd" give "yyyy-MM".
                val ar = startDate.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

                practiseTextCount.text = ar[0] + "-" + ar[1]
            }

            override fun onDissmiss() {
                practiseTriangleView.startRotationAnimation1()
            }
        })

        timePickerDialog.show(supportFragmentManager, "year_month")
    }

    /**
     * Views must be bound before the init helpers run, because those helpers use them.
     */
    override fun initViews() {
        super.initViews()

        root = findViewById(R.id.root)
        header = findViewById(R.id.header)
        practiseCountRoot = findViewById(R.id.practiseCountRoot)
        practiseTextCount = findViewById(R.id.practiseTextCount)
        practiseTriangleView = findViewById(R.id.practiseTriangleView)
        // The switch stays local, and its state is kept only in hasContent.
        val switchButton = findViewById<Switch>(R.id.switchButton)
        recyclerViewPractisedDesc = findViewById(R.id.recyclerViewPractisedDesc)
        practiseRecyclerView = findViewById(R.id.practiseRecyclerView)

        /** 初始化顶部header  */
        initTopHeaderView()

        initPractiseRecyclerView()

        // Tapping the count area starts the triangle rotation and opens the month picker.
        practiseCountRoot.setOnClickListener {
            practiseTriangleView.startRotationAnimation()
            showTimePickerDialog()
        }

        // Checking sends has_content as "1" and unchecking sends it empty; both reload with the
        // operator overlay.
        switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            hasContent = if (isChecked) {
                "1"
            } else {
                ""
            }

            /** 查询数据  */
            queryData(false)
        }

        /** 初始化recyclerViews1Data  */
        initRecyclerView1Data()
    }

    /**
     * Sends the four filters as a map; empty strings stay in the map, so the page request receives
     * them as empty values.
     */
    private fun queryPractiseLogList() {
        practiseRecyclerView.queryPractiseList(object : HashMap<String, String>() {
            init {
                put("range_type", rangeType)
                put("start_date", startDate)
                put("has_content", hasContent)
                put("ignored", ignored)
            }
        })
    }

    override fun isLightMode(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_practise_list
    }

    /**
     * Reloads both requests behind the full loading view rather than the operator overlay.
     */
    override fun refresh() {
        /** 查询数据  */
        queryData(true)
    }
}
