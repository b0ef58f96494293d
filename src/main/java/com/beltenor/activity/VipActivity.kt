/*
 * Shows the membership screen: it loads index data from the server, binds it to the header, price
 * grid, rights grid, service images and purchase notes, and starts a purchase by creating an order
 * and handing the result to a pay manager. query stores the response in vipIndexBean and calls
 * showInfo on success; onClick, the rights click and the purchase dialog all read vipIndexBean, so
 * they depend on a successful query having run first. A price tap goes through
 * showBuyExplanationDialog to createOrder, and creatingOrder blocks further taps until the order
 * call finishes. Three event subscribers rerun query(false) unconditionally, and the payment
 * subscriber reruns it only when errCode is 0. The app bar offset sets the header background
 * alpha, using headerAreaHeight from initTopHeaderBackGround as the divisor.
 */
package com.beltenor.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.vip.VipIndexActivity
import com.beltenor.adapter.BuyDescriptionItemAdapter
import com.beltenor.adapter.PriceItemAdapter
import com.beltenor.adapter.VipRightsItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.CreateVipOrderBean
import com.beltenor.bean.VipIndexBean
import com.beltenor.bean.VipIndexDescription
import com.beltenor.bean.VipIndexPrice
import com.beltenor.bean.VipIndexRights
import com.beltenor.event.FreeVipEvent
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.VipExchangeEvent
import com.beltenor.event.WeixinPayEvent
import com.beltenor.pay.PayData
import com.beltenor.pay.PayManager
import com.beltenor.pay.WxPay
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.bottomsheet.buy.BuyBottomSheetBuilder
import com.beltenor.utils.dialog.MumLoading
import com.beltenor.utils.glide.RoundedCornersTransform
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.setGradientShape
import com.beltenor.utils.setShape
import com.beltenor.view.space.GridSpaceItem2Decoration
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration
import com.beltenor.view.space.SpaceItemTopDecoration
import com.beltenor.webview.NativeWebViewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norritor.TopBarView

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

/**
 * The activity is itself the app bar offset listener and the shared click listener, so initViews
 * wires onOffsetChanged and onClick by passing this.
 */
class VipActivity : StatusManagerBaseActivity(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    lateinit var root: CoordinatorLayout
    /**
     * Pixel distance over which the header background fades in. initTopHeaderBackGround sets it to
     * the background height minus the top bar height, and onOffsetChanged divides by it, so it
     * stays 0 until initViews has run.
     */
    private var headerAreaHeight = 0
    private lateinit var header: TopBarView
    private lateinit var appbar: AppBarLayout
    private lateinit var topHeaderBackGround: View

    private lateinit var imageBackGround: ImageView
    private lateinit var avatar: CircleImageView
    private lateinit var nickName: TextView
    private lateinit var buyDetail: TextView
    private lateinit var vipDay: TextView
    private lateinit var vipDate: TextView
    private lateinit var text3: TextView
    private lateinit var free: TextView
    private lateinit var priceRecyclerView: RecyclerView
    private lateinit var priceItemAdapter: PriceItemAdapter

    private lateinit var vipRightsRoot: ConstraintLayout
    private lateinit var vipRightsMore: TextView
    private lateinit var vipRightsRecyclerView: RecyclerView
    private lateinit var vipRightsItemAdapter: VipRightsItemAdapter

    private lateinit var buyDescriptionItemAdapter: BuyDescriptionItemAdapter

    private lateinit var socialServiceRoot: ConstraintLayout
    private lateinit var socialServiceImage: ImageView
    private lateinit var socialServiceDetail: ConstraintLayout

    private lateinit var compareServiceImage: ImageView

    private lateinit var buyDescriptionRoot: ConstraintLayout
    private lateinit var buyDescriptionRecyclerView: RecyclerView

    private lateinit var buyDescriptionDetail: ConstraintLayout

    /**
     * Assigned only in query's onDone. Reading it before the first response arrives, for example
     * through a click, throws UninitializedPropertyAccessException.
     */
    lateinit var vipIndexBean: VipIndexBean
    /**
     * Copied from the bean in showInfo. It is null until then, and while it is null
     * showBuyExplanationDialog skips the notice sheet and orders directly.
     */
    private var buyDescription: VipIndexDescription? = null
    /**
     * True from the start of createOrder until the login check fails or the order call's onAlways
     * runs. Price taps are ignored while it is set, so a second order cannot start during that
     * window.
     */
    var creatingOrder = false


    /**
     * Full reload: query(true) uses the page loading view and shows the error view on failure.
     */
    override fun refresh() {
        query(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    /**
     * The order request is sent only after the login service check. On code 200 the response
     * fields become PayData and go to a PayManager that has a WxPay handler. The payment result is
     * not handled here; it arrives later as a WeixinPayEvent.
     */
    private fun createOrder(id: String) {
        // Set before the loading dialog appears, so a tap that lands during the login check is
        // already blocked.
        creatingOrder = true
        MumLoading.getInstance().showLoading(this, "创建订单", false)
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun afterLoginCheck(isLogin: Boolean) {}
            override fun onFailure(t: Throwable?) {
                creatingOrder = false
                MumLoading.getInstance().hideLoading()
            }
            override fun run() {
                val service = BelteNorFactory.getInstance().generateService()
                // The request body is a JSON object with vip_id and trade_type "APP", built from
                // an anonymous HashMap subclass whose init block fills it.
                val json = AppUtils.mapToJson(object : HashMap<String, String>() {
                    init {
                        put("vip_id", id)
                        put("trade_type", "APP")
                    }
                })
                val call = service.createVipOrder(json)
                call.enqueue(object : CommonResponseCallback<CreateVipOrderBean>(CreateVipOrderBean::class.java) {
                    // Runs on both success and failure of the order call, so the flag and the
                    // dialog are always cleared once the call ends.
                    override fun onAlways(baseBean: BaseBean?) {
                        creatingOrder = false
                        MumLoading.getInstance().hideLoading()
                    }

                    override fun onDone(baseBean: BaseBean) {
                        baseBean as CreateVipOrderBean
                        // Only code 200 starts payment. Any other code shows the server message
                        // through showMsg, and no payment is attempted.
                        if (baseBean.code == 200) {
                            val appId = baseBean.data.appid
                            val mchid = baseBean.data.partnerid
                            val prepayid = baseBean.data.prepayid
                            val noncestr = baseBean.data.noncestr
                            val timestamp = baseBean.data.timestamp
                            val packageValue = baseBean.data.packageValue
                            val sign = baseBean.data.sign
                            // Arguments follow PayData's constructor order: appid, partnerid,
                            // prepayid, noncestr, timestamp, packageValue, sign.
                            val data = PayData(appId, mchid, prepayid,
                                    noncestr, timestamp, packageValue, sign)
                            val manager = PayManager(0)
                            manager.addPayHandler(WxPay(0))
                            manager.pay(data)
                        } else {
                            showMsg(baseBean)
                        }
                    }

                })
            }
        })
    }

    /**
     * Claims the free membership. On code 200 it hides the free button and posts FreeVipEvent,
     * which onFreeVipEvent in this same activity receives and answers with query(false), so the
     * page reloads.
     */
    private fun getVip() {
        showOperatorLoadingView()
        val service = BelteNorFactory.getInstance().generateService()
        // The only argument passed is an empty string.
        val call = service.getVipSuccess("")
        call.enqueue(object : CommonResponseCallback<BaseBean>(BaseBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                if (baseBean.code == 200) {
                    AppUtils.showToastCenter("领取成功！")
                    free.visibility = View.GONE
                    EventBus.getDefault().post(FreeVipEvent())
                }
            }

            override fun onAlways(baseBean: BaseBean?) {
                hideOperatorLoadingView()
            }
        })
    }

    /**
     * Sets up three lists: a three-column price grid, a four-column rights grid and a vertical
     * list of purchase notes. All three adapters start empty, and showInfo fills them through
     * reset.
     */
    private fun initRecyclerView() {
        priceItemAdapter = PriceItemAdapter()
        priceRecyclerView.addItemDecoration(GridSpaceItem2Decoration(AppUtils.dip2px(10f)))
        priceRecyclerView.layoutManager = GridLayoutManager(this, 3)
        priceRecyclerView.adapter = priceItemAdapter
        priceItemAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<VipIndexPrice, PriceItemAdapter.ItemViewHolder> {
            override fun onItemRender(holder: PriceItemAdapter.ItemViewHolder?, item: VipIndexPrice?) {

            }

            override fun onItemClick(holder: PriceItemAdapter.ItemViewHolder, item: VipIndexPrice) {
                // Taps are dropped while an order is being created.
                if (creatingOrder) {
                    return
                }
                showBuyExplanationDialog(item)
            }
        })

        vipRightsItemAdapter = VipRightsItemAdapter()
        vipRightsRecyclerView.addItemDecoration(SpaceItemTopDecoration(AppUtils.dip2px(20f)))
        vipRightsRecyclerView.layoutManager = GridLayoutManager(this, 4)
        vipRightsRecyclerView.adapter = vipRightsItemAdapter
        vipRightsItemAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<VipIndexRights, VipRightsItemAdapter.ItemViewHolder> {
            override fun onItemRender(holder: VipRightsItemAdapter.ItemViewHolder, item: VipIndexRights) {}
            override fun onItemClick(holder: VipRightsItemAdapter.ItemViewHolder, item: VipIndexRights) {
                // Passes the whole bean as JSON together with the tapped item's position, matched
                // by title. With rights titled A, B and C, tapping C gives index 2. If no title
                // matches, indexOfFirst returns -1 and the index falls back to 0. If two rights
                // share a title, the first one's position is used.
                val json = AppUtils.toJson(vipIndexBean)
                val rights = vipIndexBean.data.vip_rights
                var index = rights.indexOfFirst {
                    return@indexOfFirst it.title == item.title
                }
                if (index <= -1) {
                    index = 0
                }
                VipRightsActivity.actionStart(this@VipActivity, json, index)
            }
        })

        buyDescriptionItemAdapter = BuyDescriptionItemAdapter()
        buyDescriptionRecyclerView.addItemDecoration(SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(15f)))
        buyDescriptionRecyclerView.layoutManager = LinearLayoutManager(this)
        buyDescriptionRecyclerView.adapter = buyDescriptionItemAdapter
    }

    /**
     * Sizes the header from a width of AppUtils.getNeedWidth(this, 40), with the image height set
     * to width * 137 / 334 in integer math. For example, a width of 1000 gives 1000*137/334 = 410.
     * The background is then the top bar height + 410 + dip2px(10) tall.
     */
    private fun initTopHeaderBackGround() {
        val width = AppUtils.getNeedWidth(this, 40)
        // This local shadows the field of the same name; the field is only assigned at the end of
        // the method.
        val headerAreaHeight = width * 137 / 334
        val layoutParams = topHeaderBackGround.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = AppUtils.getViewHeight(header) + headerAreaHeight + AppUtils.dip2px(10f)
        val cheight = layoutParams.height
        topHeaderBackGround.layoutParams = layoutParams
        val layoutParams2 = imageBackGround.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.width = width
        layoutParams2.height = headerAreaHeight
        imageBackGround.layoutParams = layoutParams2
        // With top bar height H, cheight - H reduces to the image height plus dip2px(10). That
        // value is the scroll distance used by onOffsetChanged.
        this.headerAreaHeight = cheight - AppUtils.getViewHeight(header)
    }

    /**
     * With showContent true, the request uses the full loading view and switches to the error view
     * on failure or a non-200 code. With showContent false, it uses the operator overlay and keeps
     * the current content on failure. hideOperatorLoadingView runs both in onAlways and when the
     * login check fails.
     */
    private fun query(showContent: Boolean) {
        if (showContent) {
            showLoadingView()
        } else {
            showOperatorLoadingView()
        }
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun afterLoginCheck(isLogin: Boolean) {}
            override fun onFailure(t: Throwable?) {
                hideOperatorLoadingView()
                if (showContent) {
                    showErrorView()
                }
            }
            override fun run() {
                val service = BelteNorFactory.getInstance().generateService()
                val call = service.vipIndex()
                call.enqueue(object : CommonResponseCallback<VipIndexBean>(VipIndexBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        // The content is only revealed on code 200. Other codes show the message,
                        // and a full refresh also shows the error view.
                        vipIndexBean = baseBean as VipIndexBean
                        if (vipIndexBean.code == 200) {
                            showContentView()
                            // root is made visible only once a 200 response has arrived.
                            root.visibility = View.VISIBLE
                            showInfo()
                        } else {
                            showMsg(vipIndexBean)
                            if (showContent) {
                                showErrorView()
                            }
                        }
                    }

                    // A network failure first runs the base callback's handling. Only a full
                    // refresh then replaces the page with the error view.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        super.onFailure(call, t)
                        if (showContent) {
                            showErrorView()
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
     * If there are no purchase notes, the order is created immediately. Otherwise a bottom sheet
     * lists the server notes followed by two fixed rows, and its pay button, labelled with the
     * item price, dismisses the sheet and creates the order.
     */
    private fun showBuyExplanationDialog(item: VipIndexPrice) {
        if (buyDescription == null || buyDescription!!.items.isEmpty()) {
            createOrder(item.id)
            return
        }
        // Declared before the builder chain so the pay button lambda can capture it. It holds the
        // result of show() by the time the user taps the button.
        var dialog: BottomSheetDialog? = null
        val buyDescriptionItemAdapter = BuyDescriptionItemAdapter()
        val infos = mutableListOf<String>()
        infos.addAll(buyDescription!!.items)
        // The two fixed rows always come after the server items, so n notes produce n + 2 rows.
        infos.add("会员期购买常见问题")
        infos.add("<<服务条款>>")
        buyDescriptionItemAdapter.setDataSource(infos)
        dialog = BuyBottomSheetBuilder(this)
                .setTitle("会员期购买须知")
                .setBuy("确认支付 ￥${item.price}") { view ->
                    dialog?.let {
                        it.dismiss()
                    }
                    createOrder(item.id)
                }
                .setRecyclerView(vipIndexBean.data.buy_description.vip_buy_faq, R.id.buyDescriptionRecyclerView,
                        buyDescriptionItemAdapter, LinearLayoutManager(this), SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(15f)))
                .build().show()
    }

    /**
     * Binds vipIndexBean to the views. query calls it only after a code 200 response, so every
     * field it reads comes from a successful load.
     */
    fun showInfo() {
        val user = vipIndexBean.data.user
        val data = vipIndexBean.data
        Glide.with(BaseApplication.getContext())
                .load(user.avatar)
                .asBitmap()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatar)
        nickName.text = user.nickname
        vipDay.text = user.vip_left_days
        // When is_vip_valid is true, the end date is shown with the extension text. When it is
        // false, the date is hidden and the expired text is shown.
        if (user.is_vip_valid) {
            vipDate.visibility = View.VISIBLE
            vipDate.text = user.vip_end_time
            text3.text = "到期，购买后有效期延长"
        } else {
            vipDate.visibility = View.GONE
            text3.text = "会员已到期"
        }
        // The free button is shown only when regist_free_state is false, and its label comes from
        // the server.
        if (!user.regist_free_state) {
            free.visibility = View.VISIBLE
            free.text = user.regist_free_btn_text
        } else {
            free.visibility = View.GONE
        }

        // reset replaces the price list, so a reload after payment or login shows fresh prices and
        // not an appended list.
        priceItemAdapter.reset(data.vip_price_list)

        // An empty rights list hides the whole rights section instead of showing an empty grid.
        if (data.vip_rights.isEmpty()) {
            vipRightsRoot.visibility = View.GONE
        } else {
            vipRightsRoot.visibility = View.VISIBLE
            vipRightsItemAdapter.reset(data.vip_rights)
        }

        val social_service = data.social_service
        if (social_service.enable) {
            socialServiceRoot.visibility = View.VISIBLE
            val content = social_service.content
            val lp = socialServiceImage.layoutParams as ConstraintLayout.LayoutParams
            val needWidth = AppUtils.getNeedWidth(60)
            // Keeps the server image's aspect ratio at a width of getNeedWidth(60). For example, a
            // width of 960 with a 750x300 image gives 960*300/750 = 384. This is integer math, so
            // a content width of 0 throws ArithmeticException.
            lp.height = needWidth * content.height / content.width
            socialServiceImage.layoutParams = lp
            Glide.with(BaseApplication.getContext())
                    .load(content.image)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(socialServiceImage)
        } else {
            socialServiceRoot.visibility = View.GONE
        }

        val compare_service = data.compare_service
        if (compare_service.enable) {
            compareServiceImage.visibility = View.VISIBLE
            val content = compare_service.content
            val lp = compareServiceImage.layoutParams as ConstraintLayout.LayoutParams
            // Same aspect-ratio sizing, at a width of getNeedWidth(40).
            lp.height = AppUtils.getNeedWidth(40) * content.height / content.width
            compareServiceImage.layoutParams = lp
            // Rounds all four corners with a 5dp radius.
            val transform = RoundedCornersTransform(this, AppUtils.dip2px(5f))
            transform.setNeedCorner(true, true, true, true)
            Glide.with(BaseApplication.getContext())
                    .load(content.image)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(transform)
                    .into(compareServiceImage)
        } else {
            compareServiceImage.visibility = View.GONE
        }

        // Stored for showBuyExplanationDialog. Empty items also hide the notes section here.
        buyDescription = data.buy_description
        if (buyDescription!!.items.isEmpty()) {
            buyDescriptionRoot.visibility = View.GONE
        } else {
            buyDescriptionRoot.visibility = View.VISIBLE
            buyDescriptionItemAdapter.reset(buyDescription!!.items)
        }

    }

    /**
     * Finds and styles every view. initTopHeaderBackGround and initRecyclerView run last because
     * they need the header, the image and the lists already found.
     */
    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        header = findViewById(R.id.header)
        appbar = findViewById(R.id.appbar)
        appbar.addOnOffsetChangedListener(this)
        val appbarConstraintLayout = findViewById<ConstraintLayout>(R.id.appbarConstraintLayout)
        topHeaderBackGround = findViewById(R.id.topHeaderBackGround)
        // Diagonal top-left to bottom-right gradient with no corner radius.
        topHeaderBackGround.setGradientShape(Color.parseColor("#c29c77"), Color.parseColor("#c29c77"),
                Color.parseColor("#f2cd9d"), 0.0f, GradientDrawable.Orientation.TL_BR)
        imageBackGround = findViewById(R.id.imageBackGround)
        avatar = findViewById(R.id.avatar)
        nickName = findViewById(R.id.nickName)
        buyDetail = findViewById(R.id.buyDetail)
        buyDetail.setOnClickListener(this)
        buyDetail.setShape(R.color.colorWhite02, R.color.colorWhite02, 15f)
        vipDay = findViewById(R.id.vipDay)
        vipDate = findViewById(R.id.vipDate)
        text3 = findViewById(R.id.text3)
        free = findViewById(R.id.free)
        free.setOnClickListener(this)
        priceRecyclerView = findViewById(R.id.priceRecyclerView)

        vipRightsRoot = findViewById(R.id.vipRightsRoot)
        vipRightsRoot.setShape(R.color.colorGray1, R.color.colorGray3, 5f)
        vipRightsMore = findViewById(R.id.vipRightsMore)
        vipRightsMore.setOnClickListener(this)
        vipRightsRecyclerView = findViewById(R.id.vipRightsRecyclerView)

        socialServiceRoot = findViewById(R.id.socialServiceRoot)
        socialServiceRoot.setShape(R.color.colorGray1, R.color.colorGray3, 5f)
        socialServiceImage = findViewById(R.id.socialServiceImage)
        socialServiceDetail = findViewById(R.id.socialServiceDetail)
        socialServiceDetail.setOnClickListener(this)
        socialServiceDetail.setGradientShape(Color.parseColor("#d8a35d"), Color.parseColor("#d8a35d"),
                Color.parseColor("#e8b878"), 5f, GradientDrawable.Orientation.TL_BR)

        compareServiceImage = findViewById(R.id.compareServiceImage)

        buyDescriptionRoot = findViewById(R.id.buyDescriptionRoot)
        buyDescriptionRoot.setShape(R.color.colorGray1, R.color.colorGray3, 5f)
        buyDescriptionRecyclerView = findViewById(R.id.buyDescriptionRecyclerView)
        buyDescriptionDetail = findViewById(R.id.buyDescriptionDetail)
        buyDescriptionDetail.setOnClickListener(this)
        buyDescriptionDetail.setGradientShape(Color.parseColor("#d8a35d"), Color.parseColor("#d8a35d"),
                Color.parseColor("#e8b878"), 5f, GradientDrawable.Orientation.TL_BR)
        initTopHeaderBackGround()
        initRecyclerView()
    }


    /**
     * vipRightsMore always opens the rights screen at index 0. The two detail buttons open links
     * read from vipIndexBean, so these branches need a completed load.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.free -> {
                getVip()
            }
            R.id.buyDetail -> {
                VipIndexActivity.actionStart(this)
            }
            R.id.vipRightsMore -> {
                val json = AppUtils.toJson(vipIndexBean)
                VipRightsActivity.actionStart(this, json, 0)
            }
            R.id.socialServiceDetail -> {
                NativeWebViewActivity.actionStart(this, vipIndexBean.data.social_service.detail_link)
            }
            R.id.buyDescriptionDetail -> {
                NativeWebViewActivity.actionStart(this, vipIndexBean.data.buy_description.vip_buy_faq)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFreeVipEvent(event: FreeVipEvent) {
        query(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinPayEvent(event: WeixinPayEvent) {
        // errCode 0 counts as a successful payment and reloads the page. Any other code is passed
        // to WeixinPayEvent.showPayMsg.
        if (event.errCode == 0) {
            query(false)
        } else {
            WeixinPayEvent.showPayMsg(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipExchangeEvent(event: VipExchangeEvent) {
        query(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        query(false)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Header background fades in as the app bar collapses over the header area
        var offset = Math.abs(verticalOffset)
        if (offset > headerAreaHeight) {
            offset = headerAreaHeight
        }
        // The offset is clamped so the alpha stays between 0 and 1. For example, with
        // headerAreaHeight 440, an offset of -220 gives 0.5, and any offset beyond -440 gives 1.
        val alpha = offset * 1f / headerAreaHeight
        header.offsetChangedToUpdateBackGround(alpha)
    }

    companion object {
        /**
         * Starts the activity with no extras; all content is loaded by query.
         */
        fun actionStart(ctx: Context) {
            val intent = Intent(ctx, VipActivity::class.java)
            ctx.startActivity(intent)
        }
    }

}
