/*
 * Shows the coupons available for one series, lets the user redeem a code, and reports the chosen
 * coupon id back over EventBus before closing. actionStart puts the series id and the preselected
 * coupon id into the intent, and refresh reads them back, marks the selection on the adapter and
 * starts a query. query hands the series id to couponScrollView, whose service turns the paging
 * params into a getCouponVideoAvailable call. The list listener then switches between the list,
 * the empty panel and the error view, and stops the pull-to-refresh spinner. A redeemed code
 * reloads the list with only the operator overlay showing.
 */
package com.beltenor.activity.video

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.CouponAvailableItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.BoolBean
import com.beltenor.bean.CouponPageListBean
import com.beltenor.event.CouponIdEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.app.ValidateUtil
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.setShape
import com.beltenor.utils.sp.SPUtils
import com.beltenor.view.CouponScrollView
import com.beltenor.view.space.SpaceItemVerticalDecoration
import com.beltenor.webview.NativeWebViewActivity
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

class SeriesCouponListActivity : StatusManagerBaseActivity() {

    private lateinit var coupon: TextView
    private lateinit var noUse: TextView

    private lateinit var couponAdapter: CouponAvailableItemAdapter
    private lateinit var editText: EditText
    private lateinit var couponScrollView: CouponScrollView
    private lateinit var headerView: TopBarWithAddView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var noData: RelativeLayout

    /**
     * Stays empty until refresh reads the intent, and is sent as the "id" list param and as
     * "series_id" when redeeming.
     */
    private var seriesId = ""
    /**
     * Passed to the adapter so it can mark the coupon the caller already chose.
     */
    private var selectedId = ""

    override fun getLayoutId(): Int = R.layout.activity_series_coupon_list

    override fun initViews() {
        super.initViews()
        headerView = findViewById(R.id.headerView)
        couponScrollView = findViewById(R.id.couponScrollView)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        noData = findViewById(R.id.noData)
        val editRoot = findViewById<LinearLayout>(R.id.editRoot)
        editText = findViewById(R.id.editText)
        coupon = findViewById(R.id.coupon)
        noUse = findViewById(R.id.noUse)
        setShape(editRoot, Color.parseColor("#f6f6f6"), Color.parseColor("#f6f6f6"), 15F, false)
        setShape(noUse, R.color.colorGray1, R.color.colorGray8, 30F)
        // "-1" tells the listener that no coupon is used
        noUse.setOnClickListener {
            EventBus.getDefault().post(CouponIdEvent("-1"))
            finish()
        }
        swipeRefresh.setColorSchemeColors(BaseApplication.getColorPrimary())
        swipeRefresh.setOnRefreshListener(onRefreshListener)
        coupon.setOnClickListener {
            // The predicate trims every leading and trailing char with a code at or below space,
            // so tabs and control chars go as well as blanks.
            val couponCode = editText.text.toString().trim { it <= ' ' }
            // The exchange runs only when ValidateUtil.notEmpty returns true for the trimmed code.
            if (ValidateUtil.notEmpty(couponCode, "请输入兑换码")) {
                couponExchange(couponCode)
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only recolours the redeem label to hint that text is present. The click handler
                // still does its own empty check.
                if (s.isNotEmpty()) {
                    coupon.setTextColor(resources.getColor(R.color.colorPrimary))
                } else {
                    coupon.setTextColor(resources.getColor(R.color.colorGray8))
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        initTopHeaderView()
        initCouponScrollView()
    }

    private fun couponExchange(couponCode: String) {
        // The overlay shown here is hidden in afterLoginCheck when the user is not logged in, or
        // in onAlways once the request ends.
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                val service = BelteNorFactory.getInstance().generateService()
                // The body is a JSON object built from the map, so an empty seriesId is sent as an
                // empty "series_id".
                service.couponSeriesExchange(AppUtils.mapToJson(object : HashMap<String?, String?>() {
                    init {
                        put("coupon_code", couponCode)
                        put("series_id", seriesId)
                    }
                })).enqueue(object : CommonResponseCallback<BoolBean?>(BoolBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        // Three outcomes. Code 200 with data true clears the input, reloads the
                        // list and toasts. Code 200 with data false keeps the text and toasts the
                        // server msg. Any other code clears the input and defers to showMsg.
                        if ((baseBean as BoolBean).code == 200) {
                            if (baseBean.data) {
                                editText.setText("")
                                // false picks the lighter operator overlay, so the list stays
                                // visible while it reloads.
                                queryCoupon(false)
                                AppUtils.showToastCenter("兑换成功")
                            } else
                                AppUtils.showToastCenter(baseBean.msg)
                        } else {
                            editText.setText("")
                            showMsg(baseBean)
                        }
                    }

                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }
                })
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    hideOperatorLoadingView()
                }
            }

            override fun onFailure(t: Throwable) {}
        })
    }

    /**
     * Pull-to-refresh re-queries without any loading view. The spinner is stopped by every list
     * listener callback.
     */
    internal var onRefreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener { query() }

    private fun initCouponScrollView() {
        // The 9dp gap is converted to pixels for the current screen density.
        couponScrollView.addItemDecoration(SpaceItemVerticalDecoration(AppUtils.dip2px(9f)))
        couponAdapter = CouponAvailableItemAdapter()
        couponAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<CouponPageListBean.Data.Item, CouponAvailableItemAdapter.ViewHolder> {
            override fun onItemRender(holder: CouponAvailableItemAdapter.ViewHolder, item: CouponPageListBean.Data.Item) {}
            override fun onItemClick(holder: CouponAvailableItemAdapter.ViewHolder, item: CouponPageListBean.Data.Item) {
                // Tapping an item returns its id to subscribers and closes the screen, just as the
                // "no coupon" button does with "-1".
                EventBus.getDefault().post(CouponIdEvent(item.id))
                finish()
            }
        })
        // makeCall reads pageIndex and pageSize with !!, so it throws if either key is missing
        // from the params map. A missing id becomes "". Prefixing with "" turns each value into a
        // String.
        couponScrollView.init(this, couponAdapter, object : BaseScrollRecycleService<CouponPageListBean>(CouponPageListBean::class.java) {
            override fun makeCall(params: HashMap<String?, String?>): Call<ResponseBody> {
                val service = BelteNorFactory.getInstance().generateService()
                return service.getCouponVideoAvailable(
                        "" + params["pageIndex"]!!,
                        "" + params["pageSize"]!!,
                        if (params["id"] == null) "" else "" + params["id"]!!
                )
            }
        })
        couponScrollView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQueryFinish() {
                hideOperatorLoadingView()
                swipeRefresh.isRefreshing = false
            }

            override fun onQuerySuccess() {
                showContentView()
                // A successful page hides the empty panel and shows the list again, undoing
                // onQueryNoResult.
                noData.visibility = View.INVISIBLE
                swipeRefresh.visibility = View.VISIBLE
                swipeRefresh.isRefreshing = false
            }

            override fun onQueryFail() {
                showErrorView()
                hideOperatorLoadingView()
                swipeRefresh.isRefreshing = false
            }

            override fun onQueryNoResult() {
                showContentView()
                // With swipeRefresh INVISIBLE it takes no touches, so the empty state can't be
                // pulled to refresh until a later query succeeds.
                noData.visibility = View.VISIBLE
                swipeRefresh.visibility = View.INVISIBLE
                swipeRefresh.isRefreshing = false
            }

            override fun onFailure(t: Throwable?) {
                // Both failure paths show the error view and also clear the overlay and spinner,
                // whichever of them started the query.
                showErrorView()
                hideOperatorLoadingView()
                swipeRefresh.isRefreshing = false
            }
        })
    }

    /**
     * true shows the full loading view, which refresh uses for the first load. false shows only
     * the operator overlay, which is used after a redeem.
     */
    private fun queryCoupon(isShowLoading: Boolean) {
        if (isShowLoading) showLoadingView() else showOperatorLoadingView()
        query()
    }

    override fun refresh() {
        // The extras are read again on every call, so seriesId and selectedId always match the
        // current intent. A missing extra becomes "".
        seriesId = intent.getStringExtra(INTENT_ID) ?: ""
        selectedId = intent.getStringExtra(INTENT_SELECTED_ID) ?: ""
        queryCoupon(true)
        // Set after the query has been issued, and the query's results reach the list later
        // through the scroll view callbacks.
        couponAdapter.selectedId = selectedId
    }

    private fun query() {
        // Only the series id is put here. The "id" key must match what makeCall reads.
        couponScrollView.query(object : HashMap<String?, String?>() {
            init {
                put("id", seriesId)
            }
        })
    }

    private fun initTopHeaderView() {
        headerView.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            override fun onAloneLeftViewClick() {}
            override fun onAloneRightViewClick() {
                // The right header button opens a native web view with whatever string is stored
                // under "coupondesc". The left button does nothing.
                val string = SPUtils.getString("coupondesc")
                NativeWebViewActivity.actionStart(this@SeriesCouponListActivity, string)
            }
        })
    }

    companion object {
        private const val INTENT_ID = "id"
        /**
         * Both actionStart and refresh use this constant, so the key stays consistent even though
         * its spelling differs from the field name.
         */
        private const val INTENT_SELECTED_ID = "selectedIdd"

        /**
         * Callers pass the series id and the currently selected coupon id, and listen for
         * CouponIdEvent to receive the result.
         */
        fun actionStart(context: Context, id: String, selectedId: String) {
            val intent = Intent(context, SeriesCouponListActivity::class.java)
            intent.putExtra(INTENT_ID, id)
            intent.putExtra(INTENT_SELECTED_ID, selectedId)
            context.startActivity(intent)
        }
    }
}
