/*
 * Shows the purchase summary for one series course and creates its order, paying through WeChat
 * when the server asks for payment. The video id and an optional coupon id arrive in the launch
 * intent. query() sends both to the detail endpoint, then fills the price rows and caches the
 * coupon code, the selected coupon id and the purchase notices. A coupon picked in
 * SeriesCouponListActivity comes back as a CouponIdEvent, which runs the query again. The save
 * button shows the notices sheet first when there are any, and save() then sends the cached
 * coupon_code with the video id to create the order.
 */
package com.beltenor.activity.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.BuyDescriptionItemAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.CreateVideoOrderBean
import com.beltenor.bean.VideoBuyDetailQueryBean
import com.beltenor.event.CouponIdEvent
import com.beltenor.event.WeixinPayEvent
import com.beltenor.pay.PayData
import com.beltenor.pay.PayManager
import com.beltenor.pay.WxPay
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.bottomsheet.buy.BuyBottomSheetBuilder
import com.beltenor.utils.dialog.MumLoading
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.BelteNorService
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.sp.SPUtils
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration
import com.beltenor.webview.NativeWebViewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

/**
 * Fields without the private modifier are still written only inside this class; their values come
 * from the launch intent or from the last successful detail query.
 */
class VideoBuyActivity : StatusManagerBaseActivity() {
    private lateinit var headerView: TopBarWithAddView
    lateinit var view_order_title: TextView
    lateinit var view_total_amount: TextView
    lateinit var view_vip_discount: LinearLayout
    lateinit var view_vip_discount_title: TextView
    lateinit var view_vip_discount_amount: TextView
    lateinit var coupon_series_title: TextView
    lateinit var coupon_discount_amount: TextView
    lateinit var coupon_info: TextView
    private lateinit var view_coupon_discount_title: TextView
    private lateinit var view_coupon_discount_amount: TextView
    lateinit var view_payable_amount: TextView
    lateinit var button_save: TextView
    lateinit var play_duration: TextView
    lateinit var play_duration_root: LinearLayout

    /**
     * Course id taken from the intent. Both the detail query and the order request send it, and
     * the coupon picker receives it.
     */
    var videoId: String = ""
    /**
     * Coupon id sent to the detail query. It starts from the intent extra, and each CouponIdEvent
     * replaces it.
     */
    private var couponId: String = ""
    /**
     * Coupon code from the last successful query. save() sends this, not couponId, so an order
     * always uses the coupon the server last confirmed.
     */
    var coupon_code: String = ""
    private lateinit var coupon_series: LinearLayout //系列课程优惠券，点击进去选择优惠券
    private lateinit var view_coupon_discount: LinearLayout

    /**
     * Notice lines from the last query. They stay null until a query succeeds, and while null or
     * empty the confirmation sheet is skipped.
     */
    var payNotice: List<String>? = null

    /**
     * Coupon id the server reports as applied. It is passed to the picker so the current choice
     * can be marked.
     */
    var selectedId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_video_buy
    }

    override fun initViews() {
        super.initViews()
        intent?.let {
            // A missing extra falls back to an empty string, so the non-null String fields never
            // hold null.
            videoId = it.getStringExtra(INTENT_VIDEO_ID) ?: ""
            couponId = it.getStringExtra(ITEM_COUPON_ID) ?: ""
        }
        view_order_title = findViewById(R.id.view_order_title)
        // Bolds the title through its Paint, so no bold font resource is needed.
        view_order_title.paint.isFakeBoldText = true
        headerView = findViewById(R.id.headerView)
        view_total_amount = findViewById(R.id.view_total_amount)
        view_vip_discount = findViewById(R.id.view_vip_discount)
        view_vip_discount_title = findViewById(R.id.view_vip_discount_title)
        view_vip_discount_amount = findViewById(R.id.view_vip_discount_amount)
        coupon_series = findViewById(R.id.coupon_series)
        coupon_series_title = findViewById(R.id.coupon_series_title)
        coupon_discount_amount = findViewById(R.id.coupon_discount_amount)
        coupon_info = findViewById(R.id.coupon_info)

        view_coupon_discount = findViewById(R.id.view_coupon_discount)
        view_coupon_discount_title = findViewById(R.id.view_coupon_discount_title)
        view_coupon_discount_amount = findViewById(R.id.view_coupon_discount_amount)
        view_payable_amount = findViewById(R.id.view_payable_amount)
        button_save = findViewById(R.id.button_save)
        play_duration_root = findViewById(R.id.play_duration_root)
        play_duration = findViewById(R.id.play_duration)
        button_save.setOnClickListener {
            // Blocks ordering while a coupon-triggered re-query is running, because coupon_code
            // and the button text could still be stale.
            if (!isShowOperatorLoadingView) {
                //优先展示信息弹窗
                showBuyExplanationDialog()
            } else {
                AppUtils.showToast("正在刷新数据，请稍后")
            }
        }
        coupon_series.setOnClickListener {
            // The picker reports its choice back through a CouponIdEvent, handled in
            // onCouponIdEvent.
            SeriesCouponListActivity.actionStart(this@VideoBuyActivity, videoId, selectedId)
        }
        initTopHeaderView()
    }

    /**
     * The full-screen loading path: query(true) shows the page loader and, on network failure, the
     * error view.
     */
    override fun refresh() {
        query(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCouponIdEvent(couponIdEvent: CouponIdEvent) {
        // Replaces the coupon and re-queries with the lighter operator loader, so the content
        // already on screen stays visible.
        couponId = couponIdEvent.id
        query(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinPayEvent(weixinPayEvent: WeixinPayEvent) {
        // Shows the payment result message, then closes the purchase page. save() posts this same
        // event when the server reports the order already paid.
        WeixinPayEvent.showPayMsg(weixinPayEvent)
        finish()
    }

    private fun initTopHeaderView() {
        headerView.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            // The left header action is left empty here.
            override fun onAloneLeftViewClick() {
            }

            override fun onAloneRightViewClick() {
                // Opens the page whose address is stored under the "about_series" key. The notices
                // sheet passes the same stored value to its list.
                NativeWebViewActivity.actionStart(this@VideoBuyActivity, SPUtils.getString("about_series"))
            }
        })
    }

    /**
     * isShowLoading chooses between two modes. When true it uses the full-page loader and shows
     * the error view on failure. When false it uses the operator overlay and leaves the old
     * content on failure.
     */
    private fun query(isShowLoading: Boolean) {
        if (isShowLoading) {
            showLoadingView()
        } else {
            showOperatorLoadingView()
        }
        // The detail request is issued only inside run(). When the login check fails,
        // afterLoginCheck(false) removes the overlay instead.
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                val query = BelteNorFactory.getInstance().generateService().videoBuyDetail2Query(videoId, couponId)
                query.enqueue(object : CommonResponseCallback<VideoBuyDetailQueryBean>(VideoBuyDetailQueryBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        val videoBuyDetail2QueryBean = baseBean as VideoBuyDetailQueryBean
                        // Only code 200 updates the views. Any other code shows the server message
                        // and leaves the cached fields unchanged.
                        if (videoBuyDetail2QueryBean.code == 200) {
                            showContentView()
                            // The server sets the button label, which the notices sheet also
                            // reuses for its buy button.
                            button_save.text = videoBuyDetail2QueryBean.data.coupon_info.btn_text
                            view_order_title.text = videoBuyDetail2QueryBean.data.title
                            // Amounts are shown as sent. For example, a total_amount of 99 becomes
                            // "¥99".
                            view_total_amount.text = "¥" + videoBuyDetail2QueryBean.data.amount_info.total_amount

                            // The VIP row appears only when the reduction is positive. For
                            // example, vip_discount 8 and vip_reduce_amount 10 show "会员8折" and
                            // "-¥10".
                            if (videoBuyDetail2QueryBean.data.amount_info.vip_reduce_amount > 0) {
                                view_vip_discount.visibility = View.VISIBLE
                                view_vip_discount_title.text = "会员" + videoBuyDetail2QueryBean.data.amount_info.vip_discount + "折"
                                view_vip_discount_amount.text = "-" + "¥" + videoBuyDetail2QueryBean.data.amount_info.vip_reduce_amount
                            } else {
                                view_vip_discount.visibility = View.GONE
                            }
                            payNotice = videoBuyDetail2QueryBean.data.pay_notice
                            // When status is true, the coupon title and its discount are shown in
                            // gray. Otherwise a fixed placeholder appears in a lighter gray.
                            if (videoBuyDetail2QueryBean.data.coupon_info.status) {
                                coupon_series_title.text = videoBuyDetail2QueryBean.data.coupon_info.title
                                coupon_discount_amount.text = "-" + "¥" + videoBuyDetail2QueryBean.data.coupon_info.discount
                                coupon_discount_amount.setTextColor(resources.getColor(R.color.colorGray))
                            } else {
                                coupon_series_title.text = "系列课优惠券"
                                coupon_discount_amount.text = "暂无可用"
                                coupon_discount_amount.setTextColor(resources.getColor(R.color.colorGrayLight))
                            }
                            // The coupon error line is shown only when the server sends non-empty
                            // error text.
                            if (StringUtil.isEmpty(videoBuyDetail2QueryBean.data.coupon_info.error)) {
                                coupon_info.visibility = View.GONE
                            } else {
                                coupon_info.visibility = View.VISIBLE
                                coupon_info.text = videoBuyDetail2QueryBean.data.coupon_info.error
                            }

                            // Both values are cached for later. selectedId goes to the coupon
                            // picker, and coupon_code goes to the order request in save().
                            selectedId = videoBuyDetail2QueryBean.data.coupon_info.id
                            coupon_code = videoBuyDetail2QueryBean.data.coupon_info.coupon_code
                            view_payable_amount.text = "¥" + videoBuyDetail2QueryBean.data.amount_info.payable_amount
                            // The play-duration row is hidden whenever the text is empty.
                            if (!TextUtils.isEmpty(videoBuyDetail2QueryBean.data.play_duration_text)) {
                                play_duration_root.visibility = View.VISIBLE
                                play_duration.text = videoBuyDetail2QueryBean.data.play_duration_text
                            } else {
                                play_duration_root.visibility = View.GONE
                            }
                        } else {
                            showMsg(videoBuyDetail2QueryBean)
                        }
                    }

                    // A network failure in operator mode keeps the previous content, so the user
                    // can still retry.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        super.onFailure(call, t)
                        if (isShowLoading) {
                            showErrorView()
                        }
                    }

                    // Runs after success or failure and hides only the operator overlay. In
                    // full-page mode, success clears the loader through showContentView.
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

            // A failure before the request is sent is handled the same way as a network failure.
            override fun onFailure(t: Throwable) {
                hideOperatorLoadingView()
                if (isShowLoading) {
                    showErrorView()
                }
            }
        })
    }

    private fun save() {
        // The blocking dialog cannot be cancelled. Every outcome (onAlways, failed login, failure)
        // hides it again.
        MumLoading.getInstance().showLoading(this, "订单创建中...", false)
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                var belteNorService: BelteNorService = BelteNorFactory.getInstance().generateService();
                // The body is built from a map through AppUtils.mapToJson: coupon_code from the
                // last query, the course id, and a fixed trade_type.
                val createVideoOrder = belteNorService.createVideoOrder(AppUtils.mapToJson(object : HashMap<String, String>() {
                    init {
                        put("coupon_code", coupon_code)
                        put("id", videoId)
                        put("trade_type", "APP") //系列课的 订单接口参数值为：APP
                    }
                }))
                createVideoOrder.enqueue(object : CommonResponseCallback<CreateVideoOrderBean>(CreateVideoOrderBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        val createVideoOrderBean = baseBean as CreateVideoOrderBean
                        if (createVideoOrderBean.code == 200) {
                            // When the server reports the order as already paid, no payment step
                            // runs. The page posts WeixinPayEvent and closes.
                            if (createVideoOrderBean.data.paid) {
                                AppUtils.showToast("支付完成")
                                EventBus.getDefault().post(WeixinPayEvent())
                                finish()
                            } else {
                                //微信支付
                                val appId: String = createVideoOrderBean.data.wx_pay_config.appid
                                // Each WeChat field is copied from wx_pay_config in the order the
                                // PayData constructor takes them.
                                val partnerId: String = createVideoOrderBean.data.wx_pay_config.partnerid
                                val prepayId: String = createVideoOrderBean.data.wx_pay_config.prepayid
                                val nonceStr: String = createVideoOrderBean.data.wx_pay_config.noncestr
                                val timeStamp: String = createVideoOrderBean.data.wx_pay_config.timestamp
                                val packageValue: String = createVideoOrderBean.data.wx_pay_config.packageValue
                                val sign: String = createVideoOrderBean.data.wx_pay_config.sign
                                val payData = PayData(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign)
                                // A new manager is built for each order, with WxPay registered as
                                // its only handler before pay() is called.
                                val payManager = PayManager(0)
                                payManager.addPayHandler(WxPay(0))
                                payManager.pay(payData)
                            }
                        } else {
                            // A non-200 order response shows the server message and keeps the page
                            // open so the user can try again.
                            showMsg(createVideoOrderBean)
                        }
                    }

                    override fun onAlways(baseBean: BaseBean?) {
                        MumLoading.getInstance().hideLoading()
                    }
                })
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    MumLoading.getInstance().hideLoading()
                }
            }

            override fun onFailure(t: Throwable) {
                MumLoading.getInstance().hideLoading()
            }
        })
    }

    private fun showBuyExplanationDialog() {
        // When there are no notices, clicking the button orders straight away without a
        // confirmation sheet.
        if (payNotice != null && !payNotice!!.isEmpty()) {
            // Declared before the builder chain so the buy-click lambda can dismiss the sheet
            // after it is assigned.
            var bottomSheetDialog: BottomSheetDialog? = null
            val buyDescriptionItemAdapter = BuyDescriptionItemAdapter()
            val result = ArrayList<String>()
            // The sheet lists the server notices, followed by two fixed entries that always come
            // last.
            result.addAll(payNotice!!)
            result.add("系列课说明")
            result.add("<<服务条款>>")
            buyDescriptionItemAdapter.setDataSource(result)
            bottomSheetDialog = BuyBottomSheetBuilder(this@VideoBuyActivity)
                    .setTitle("系列课购买须知")
                    .setBuy(button_save.text.toString(), Color.parseColor("#f77333"), Color.parseColor("#f77333"), Color.parseColor("#f77333")) { view ->
                        bottomSheetDialog?.dismiss()
                        // The sheet is dismissed before the order request starts, so save() runs
                        // at most once for each click.
                        save()
                    }
                    .setRecyclerView(SPUtils.getString("about_series"), R.id.buyDescriptionRecyclerView, buyDescriptionItemAdapter, LinearLayoutManager(this@VideoBuyActivity), SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(15F)), Color.parseColor("#f77333"))
                    .build()
                    .show()
        } else {
            save()
        }
    }

    companion object {
        /**
         * The extra keys are private, so other screens must launch this page through actionStart.
         */
        private const val INTENT_VIDEO_ID = "videoId"
        private const val ITEM_COUPON_ID = "coupon_id"

        fun actionStart(ctx: Context, videoId: String) {
            // The single-argument overload sends an empty coupon id, so the first query runs
            // without a preset coupon.
            actionStart(ctx, videoId, "")
        }

        fun actionStart(ctx: Context, videoId: String, coupon_id: String) {
            val intent = Intent(ctx, VideoBuyActivity::class.java)
            intent.putExtra(INTENT_VIDEO_ID, videoId)
            // The coupon id is stored even when empty, and initViews reads it back as couponId.
            intent.putExtra(ITEM_COUPON_ID, coupon_id)
            ctx.startActivity(intent)
        }
    }
}
