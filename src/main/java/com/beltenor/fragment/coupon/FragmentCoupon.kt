/*
 * Shows one tab's coupon list, which a CouponScrollView loads page by page, with pull-to-refresh,
 * and on tab "1" a box for redeeming a typed code. newInstance puts the tab into the arguments and
 * onCreate reads it back, so the adapter, the redeem box and every page query depend on it. Each
 * network action goes through generateLoginService: the request runs in run(), and the
 * not-logged-in and failure callbacks stop the spinners. The operator loading view also acts as a
 * busy flag. Actions check it before starting and set it at once, and every exit path clears it. A
 * successful redemption or payment reloads the list and posts a CouponEvent.
 */
package com.beltenor.fragment.coupon

import android.annotation.TargetApi
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.beltenor.R
import com.beltenor.activity.series.SeriesListActivity
import com.beltenor.activity.video.VideoBuyActivity
import com.beltenor.adapter.CouponItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.BaseBean
import com.beltenor.bean.BoolBean
import com.beltenor.bean.CouponPageListBean
import com.beltenor.bean.VipExchangeBean
import com.beltenor.event.CouponEvent
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.WeixinPayEvent
import com.beltenor.fragment.StatusManagerBaseFragment
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.app.ValidateUtil
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.setShape
import com.beltenor.view.CouponScrollView
import com.beltenor.view.space.SpaceItemVerticalDecoration

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class FragmentCoupon : StatusManagerBaseFragment() {
    companion object {
        /**
         * Bundle key under which newInstance stores the tab and onCreate reads it back.
         */
        private const val ARG_TYPE = "tab"

        /**
         * The tab goes into the fragment arguments rather than a field, so the framework keeps it
         * when it recreates the fragment.
         */
        fun newInstance(tab: String): FragmentCoupon {
            val coupon = FragmentCoupon()
            coupon.arguments = Bundle().apply {
                putString(ARG_TYPE, tab)
            }
            return coupon
        }
    }


    private lateinit var exchangeCode: LinearLayout
    private lateinit var noData: ConstraintLayout
    private lateinit var editText : EditText
    private lateinit var coupon: TextView

    /**
     * Stays empty until onCreate runs. It selects the redeem box, is handed to CouponItemAdapter
     * and is sent as the "tab" query parameter.
     */
    var tab = ""

    /**
     * Pull-to-refresh calls queryCoupon directly and skips query(), so neither loading view is
     * shown and only the swipe spinner marks progress.
     */
    internal var onRefreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener { queryCoupon() }

    private lateinit var couponAdapter: CouponItemAdapter
    private lateinit var couponScrollView: CouponScrollView
    private lateinit var swipeRefresh: SwipeRefreshLayout


    /**
     * Finds the views, sets the redeem box visibility from tab, builds the list and wires the
     * redeem button and its text watcher.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = View.inflate(container?.context, R.layout.fragment_coupon_type, null)

        this.cylaLia = root.findViewById(R.id.cylaLia)
        noData = root.findViewById(R.id.noData)
        couponScrollView = root.findViewById(R.id.base_coupon_view)
        swipeRefresh = root.findViewById(R.id.swipeRefresh)
        exchangeCode = root.findViewById(R.id.exchangeCode)
        var editRoot = root.findViewById<View>(R.id.editRoot) as LinearLayout
        editText = root.findViewById(R.id.editText)
        coupon = root.findViewById(R.id.coupon)

        // Only tab "1" shows the code box; any other value, including an empty one, hides it.
        if("1"==tab){
            exchangeCode.visibility = View.VISIBLE
        }else {
            exchangeCode.visibility = View.GONE
        }
        editRoot.setShape(Color.parseColor("#f6f6f6"), Color.parseColor("#f6f6f6"), 15f,false)

        // Must run after couponScrollView is assigned, because it adds the decoration, adapter and
        // listeners to that view.
        initCouponScrollView()
        swipeRefresh.setColorSchemeColors(BaseApplication.getColorPrimary())
        swipeRefresh.setOnRefreshListener(this.onRefreshListener)


        // Trims every character at or below a space, which covers spaces and control characters,
        // then validates the code, checks the busy flag and submits.
        coupon.setOnClickListener {view ->

            var couponCode = editText.text.toString().trim { it <= ' ' }

            // Stops when notEmpty rejects the trimmed code; the second argument is the prompt
            // passed along for that case.
            if (!ValidateUtil.notEmpty(couponCode,"请输入兑换码")){
                return@setOnClickListener
            }

            // couponExchange checks this flag again but returns silently, so this check is what
            // gives the user a toast.
            if (isShowOperatorLoadingView()) {
                AppUtils.showToast("正在加载，请稍后")
                return@setOnClickListener
            }
            couponExchange(couponCode)
        }


        // Tints the button primary while the field holds any text and gray when it is empty. The
        // test uses the untrimmed text, so a field of only spaces looks active, yet the click
        // handler still rejects it.
        editText.addTextChangedListener(object : TextWatcher {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val hasText = s.isNotEmpty()
                if (hasText) {
                    coupon.setTextColor(resources.getColor(R.color.colorPrimary))
                } else {
                    coupon.setTextColor(resources.getColor(R.color.colorGray8))
                }
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

        return root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to "" when there are no arguments, which hides the redeem box and sends an
        // empty tab.
        tab = arguments?.getString(ARG_TYPE) ?: ""
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        // A login change reloads the list behind the full loading view, since the old coupons
        // belonged to the previous session.
        query(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinPayEvent(event: WeixinPayEvent) {
        // Only errCode 0 counts as a paid order. Other codes leave the list untouched and post
        // nothing.
        if (event.errCode == 0) {
            query(false)
            EventBus.getDefault().post(CouponEvent())
        }
    }

    /**
     * isShowLoading picks the full-screen loader for a first load or the lighter operator loader
     * for a refresh over existing content.
     */
    override fun query(isShowLoading: Boolean) {
        if (isShowLoading) {
            showLoadingView()
        } else {
            showOperatorLoadingView()
        }
        queryCoupon()
    }


    /**
     * The page request runs only after the login check. The outcome then arrives through the
     * listener set in initCouponScrollView, not here.
     */
    private fun queryCoupon() {
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    hideOperatorLoadingView()
                    swipeRefresh.isRefreshing = false
                }
            }

            override fun onFailure(t: Throwable) {
                hideOperatorLoadingView()
                swipeRefresh.isRefreshing = false
                showErrorView()
            }

            override fun run() {
                // Only the tab is supplied here. makeCall also reads pageIndex and pageSize from
                // the map it receives.
                couponScrollView.query(object : HashMap<String, String>() {
                    init {
                        put("tab", tab)
                    }
                })
            }
        })
    }


    private fun couponExchange(couponCode: String) {
        // The busy flag is set before the asynchronous call starts, so a second tap during the
        // request returns here.
        if (isShowOperatorLoadingView()) {
            return
        }
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun afterLoginCheck(isLogin: Boolean) {

                if (!isLogin) {
                    hideOperatorLoadingView()
                }
            }

            override fun onFailure(t: Throwable) {
                hideOperatorLoadingView()
            }

            override fun run() {
                val service = BelteNorFactory.getInstance().generateService()
                val params = AppUtils.mapToJson(object : HashMap<String, String>() {
                    init {
                        put("coupon_code", couponCode)
                    }
                })

                // Code 200 with data true clears the field, reloads with the operator loader,
                // shows a success toast and posts a CouponEvent. Data false shows the server msg
                // and keeps the typed code. Any other code clears the field and hands the bean to
                // showMsg.
                service.couponExchange(params).enqueue(object : CommonResponseCallback<BoolBean>(BoolBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        val bean = baseBean as BoolBean

                        if (bean.code == 200) {
                            if (bean.data) {
                                editText.setText("")
                                query(false)
                                AppUtils.showToastCenter("兑换成功")
                                EventBus.getDefault().post(CouponEvent())
                            } else {
                                AppUtils.showToastCenter(bean.msg)
                            }

                        } else {
                            editText.setText("")
                            showMsg(bean)
                        }
                    }

                    // Clears the busy flag whatever the outcome. The reload started by
                    // query(false) shows the operator loader again, and onQueryFinish clears it.
                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }
                })
            }
        })
    }

    private fun initCouponScrollView() {

        // Puts 9dp of vertical space between coupon cards.
        couponScrollView.addItemDecoration(SpaceItemVerticalDecoration(AppUtils.dip2px(9F)))
        couponAdapter = CouponItemAdapter(tab)
        // makeCall turns the scroll view's paging map into a couponPageList call, and
        // CouponPageListBean is the class used to parse the response.
        couponScrollView.init(context, couponAdapter, object : BaseScrollRecycleService<CouponPageListBean>(CouponPageListBean::class.java) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                val service = BelteNorFactory.getInstance().generateService()
                // Concatenating with "" yields a String, and the non-null assertion requires the
                // key to be present.
                val pageIndex = params["pageIndex"]!! + ""
                val pageSize = params["pageSize"]!! + ""
                val tab = params["tab"] ?: ""

                return service.couponPageList(pageIndex, pageSize,tab)
            }
        })

        // Each card action first checks the busy flag so it cannot overlap a running request.
        couponAdapter.setOnTypeClickListener(object : CouponItemAdapter.OnTypeClickListener {
            override fun allSeries() {
                if (isShowOperatorLoadingView()) {
                    AppUtils.showToast("正在加载，请稍后")
                    return
                }
                // activity is null once the fragment is detached, and then nothing is launched.
                activity?.apply {
                    SeriesListActivity.actionStart(this)
                }


            }

            override fun exchangeCode(code: String) {
                if (isShowOperatorLoadingView()) {
                    AppUtils.showToast("正在加载，请稍后")
                    return
                }
                exchange(code)
            }

            override fun uniqueSeries(code: String, seriesID: String, id: String) {
                if (isShowOperatorLoadingView()) {
                    AppUtils.showToast("正在加载，请稍后")
                    return
                }
                isUsed(code, seriesID, id)
            }

        })

        // Maps each query outcome to a screen state. Every branch stops the swipe spinner.
        couponScrollView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onFailure(t: Throwable?) {
                swipeRefresh.isRefreshing = false
                showErrorView()
            }

            // Clears the operator loader that query(false) showed.
            override fun onQueryFinish() {
                hideOperatorLoadingView()
                swipeRefresh.isRefreshing = false
            }

            // An empty result hides the list and its refresh layout and shows noData. They stay
            // hidden until a later onQuerySuccess shows them again.
            override fun onQueryNoResult() {
                showContentView()
                noData.visibility = View.VISIBLE
                swipeRefresh.visibility = View.GONE
                swipeRefresh.isRefreshing = false
            }

            override fun onQueryFail() {
                showErrorView()
                swipeRefresh.isRefreshing = false
            }

            override fun onQuerySuccess() {
                showContentView()
                noData.visibility = View.GONE
                swipeRefresh.visibility = View.VISIBLE
                swipeRefresh.isRefreshing = false
            }
        })


    }

    /**
     * Same guarded flow as couponExchange, but it calls vipExchange for a code taken from a card.
     * It never clears the input field. When result is false it shows data.coupon_info instead of
     * msg.
     */
    private fun exchange(coupUse: String) {
        if (isShowOperatorLoadingView()) {
            return
        }
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun afterLoginCheck(isLogin: Boolean) {

                if (!isLogin) {
                    hideOperatorLoadingView()
                }
            }

            override fun onFailure(t: Throwable) {
                hideOperatorLoadingView()
            }

            override fun run() {
                val service = BelteNorFactory.getInstance().generateService()
                val params = AppUtils.mapToJson(object : HashMap<String, String>() {
                    init {
                        put("coupon_code", coupUse)
                    }
                })

                service.vipExchange(params).enqueue(object : CommonResponseCallback<VipExchangeBean>(VipExchangeBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {

                        val exchangeBean = baseBean as VipExchangeBean

                        if (exchangeBean.code == 200) {

                            if (exchangeBean.data.result) {
                                query(false)
                                AppUtils.showToastCenter("兑换成功")
                                EventBus.getDefault().post(CouponEvent())
                            } else {
                                AppUtils.showToastCenter(exchangeBean.data.coupon_info)
                            }

                        } else {
                            showMsg(exchangeBean)
                        }
                    }

                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }
                })
            }
        })
    }

    /**
     * Asks getCouponBuyCheck about the code. Only the response code is checked: 200 opens
     * VideoBuyActivity with seriesId and id, and any other code goes to showMsg.
     */
    private fun isUsed(couponCode: String, seriesId: String, id: String) {
        if (isShowOperatorLoadingView()) {
            return
        }
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    hideOperatorLoadingView()
                }
            }

            override fun onFailure(t: Throwable) {
                hideOperatorLoadingView()
            }

            override fun run() {
                BelteNorFactory.getInstance().generateService().getCouponBuyCheck(couponCode).enqueue(object : CommonResponseCallback<BoolBean>(BoolBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        val bean = baseBean as BoolBean

                        if (bean.code == 200) {
                            activity?.apply {
                                VideoBuyActivity.actionStart(this, seriesId, id)
                            }

                        } else {
                            showMsg(baseBean)
                        }
                    }

                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }
                })
            }
        })
    }


}
