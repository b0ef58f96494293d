/*
 * Shows a paged list of yoga gym brands near the user, sorted by the "distance" action, under a
 * blurred header image whose title bar fades as the app bar collapses. refresh() first uses the
 * location cached in BaseApplication; if that is empty, queryLocation() tries a live fix and then
 * the saved "address" preference, and closes the screen if neither gives one. initLoad() splits
 * the "lat,lng" string into query parameters for brandList, whose service builds the network call.
 * The listener's callbacks then set the header background, reveal root, show the error view or
 * finish the activity. refresh() and onOffsetChanged() rely on the lateinit views and the
 * headerAreaHeight that initViews() sets up.
 */
package com.beltenor.activity.yogagym

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.YogaBrandItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BrandPageListBean
import com.beltenor.bean.BrandPageListData
import com.beltenor.bean.BrandPageListItem
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LocationUtil
import com.beltenor.utils.glide.BlurTransformation
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.sp.SPUtils
import com.beltenor.view.YogaGymScrollView
import com.beltenor.view.space.SpaceItemTopBottomLeftRightSpaceDecoration
import com.beltenor.webview.UploadFileWebViewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView

import okhttp3.ResponseBody

import retrofit2.Call

class BrandListActivity : StatusManagerBaseActivity(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Sent as the "action" parameter on every query built by initLoad().
     */
    private var sortType: String = "distance"

    /**
     * Holds "latitude,longitude" with latitude first, as queryLocation() builds it; initLoad()
     * reads index 0 as latitude and index 1 as longitude.
     */
    private var address: String? = null
    private lateinit var header: TopBarWithAddView
    private lateinit var appbar: AppBarLayout
    private lateinit var backgroundThumb: ImageView
    private lateinit var desc: TextView
    private lateinit var brandList: YogaGymScrollView
    /**
     * Scroll distance over which the header fades; it stays 0 until initVideoThumbWidthAndHeight()
     * runs, and onOffsetChanged() divides by it.
     */
    private var headerAreaHeight: Int = 0
    private lateinit var root: ConstraintLayout
    private var titleText: String = ""
    private lateinit var rightView: TextView

    companion object {
        fun actionStart(ctx: Context) {
            val intent = Intent(ctx, BrandListActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    private fun initBrandScrollView() {
        brandList.addItemDecoration(SpaceItemTopBottomLeftRightSpaceDecoration(AppUtils.dip2px(10f)))
        val itemAnimator: RecyclerView.ItemAnimator? = brandList.itemAnimator
        (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        val adapter: RecycleViewAdapter<BrandPageListItem, YogaBrandItemAdapter.YogaBrandViewHolder> = YogaBrandItemAdapter()
        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<BrandPageListItem, YogaBrandItemAdapter.YogaBrandViewHolder> {
            override fun onItemRender(holder: YogaBrandItemAdapter.YogaBrandViewHolder, item: BrandPageListItem) {
                val brandLogo = item.brand_logo
                Glide.with(BaseApplication.getContext()).load(brandLogo).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.brandLogo)
            }

            override fun onItemClick(holder: YogaBrandItemAdapter.YogaBrandViewHolder, item: BrandPageListItem) {
                val id = item.id
                BrandDetailActivity.actionStart(this@BrandListActivity, id)
            }
        })

        brandList.init(this, adapter, object : BaseScrollRecycleService<BrandPageListBean>(BrandPageListBean::class.java) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                // pageIndex and pageSize must be present, or the !! throws; missing action,
                // lontitude or latitude are sent as empty strings. The "lontitude" key matches the
                // spelling that initLoad() puts.
                return BelteNorFactory.getInstance().generateService().yagaGymPageList(
                        "" + params["pageIndex"]!!,
                        "" + params["pageSize"]!!,
                        if (params["action"] == null) "" else "" + params["action"]!!,
                        if (params["lontitude"] == null) "" else "" + params["lontitude"]!!,
                        if (params["latitude"] == null) "" else "" + params["latitude"]!!
                )
            }
        })
        brandList.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQuerySuccess() {
                showContentView()
                val serviceBean = brandList.serviceBean
                // Only the first page sets the blurred background from the first item's brand_bg
                // and makes root visible; an empty first page closes the screen.
                if (brandList.pageIndex == 1) {
                    // blurred background from the first brand's image
                    Glide.with(BaseApplication.getContext())
                            .load((serviceBean.data as BrandPageListData).items[0].brand_bg)
                            .asBitmap()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .transform(BlurTransformation(BaseApplication.getContext(), 15, 2))
                            .into(backgroundThumb)

                    root.visibility = View.VISIBLE
                    if ((serviceBean.data as BrandPageListData).items.isEmpty()) {
                        finish()
                    }
                }
            }

            // A query with no brands at all closes the activity.
            override fun onQueryNoResult() {
                finish()
            }

            override fun onQueryFail() {
                showErrorView()
            }
        })
    }

    private fun initTopHeaderView() {
        rightView = header.addRightView.findViewById(R.id.textView)
        // Assigning flags replaces every existing paint flag with underline alone.
        rightView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        header.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            override fun onAloneRightViewClick() {
                // The right header view opens an in-app web page with an upload option and its own
                // title.
                UploadFileWebViewActivity.actionStart(this@BrandListActivity, "https://wj.qq.com/s/2126245/3157", true, "申请入驻")
            }

            override fun onAloneLeftViewClick() {

            }
        })
    }

    private fun initVideoThumbWidthAndHeight() {
        val videoThumbNailParams = backgroundThumb.layoutParams as ConstraintLayout.LayoutParams

        videoThumbNailParams.width = AppUtils.getNeedWidth(0)
        // Keeps the image at a 375:176 width-to-height ratio; for example, a width of 1080 gives
        // 1080*176/375 = 506 after integer division.
        videoThumbNailParams.height = videoThumbNailParams.width * 176 / 375
        val videoThumbNailHeight: Int = videoThumbNailParams.height
        backgroundThumb.layoutParams = videoThumbNailParams
        // Twice the part of the image below the header; for example, an image of 506 and a header
        // of 150 give 712.
        headerAreaHeight = (videoThumbNailHeight - AppUtils.getViewHeight(header)) * 2
    }

    private fun queryLocation() {
        // A live fix is saved to preferences so that a later launch without one can reuse it.
        val location = LocationUtil.getInstance(this).showLocation()
        if (location != null) {
            //有数据
            address = location.latitude.toString() + "," + location.longitude
            SPUtils.put("address", address)
        } else {
            //无数据
            address = SPUtils.getString("address", "")
            // With neither a live nor a saved location there is nothing to query, so loading is
            // hidden and the screen closes.
            if (StringUtil.isEmpty(address)) {
                hideLoading()
                finish()
                return
            }
        }
        // Shares the address app-wide, so the next refresh() skips the location lookup.
        BaseApplication.setLocation(address)
        initLoad()
    }

    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        header = findViewById(R.id.header)
        appbar = findViewById(R.id.appbar)
        appbar.addOnOffsetChangedListener(this)
        val appbarConstraintLayout: ConstraintLayout = findViewById(R.id.appbarConstraintLayout)
        backgroundThumb = findViewById(R.id.backgroundThumb)
        desc = findViewById(R.id.desc)
        brandList = findViewById(R.id.brandList)

        initTopHeaderView()

        initBrandScrollView()

        titleText = "你身边的瑜伽馆"
        desc.text = "全是瑜为你找到的不错的\n瑜伽练习场地"

        initVideoThumbWidthAndHeight()
        // The collapsed app bar keeps half the top bar's height visible.
        appbarConstraintLayout.minimumHeight = AppUtils.getViewHeight(header.topBarView) * 1 / 2
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_brand_list
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the location updates listener held by LocationUtil when the screen is destroyed.
        LocationUtil.getInstance(this).removeLocationUpdatesListener()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val abs = Math.abs(verticalOffset)
        // Clamps the offset to headerAreaHeight to give a fraction from 0 to 1; for example, an
        // offset of -356 with a height of 712 gives 0.5, and the header colour moves that far from
        // colorGray1 toward colorGray10.
        val percentage = (if (abs > headerAreaHeight) headerAreaHeight else abs) * 1.0f / headerAreaHeight
        val startColor = resources.getColor(R.color.colorGray1)
        val endColor = resources.getColor(R.color.colorGray10)
        header.offsetChangedToUpdateHeaderBackGroundAndText(percentage, startColor, endColor, titleText, rightView)
    }

    override fun refresh() {
        // Prefers the location already cached in the application and only looks one up when it is
        // empty.
        address = BaseApplication.getLocation()
        showLoadingView()
        if (TextUtils.isEmpty(address)) {
            queryLocation()
        } else {
            initLoad()
        }
    }

    private fun initLoad() {
        brandList.query(object : HashMap<String, String>() {
            init {
                put("action", sortType)
                // Splits on the comma and drops trailing empty pieces; "31.2,121.4" gives
                // lontitude "121.4" and latitude "31.2".
                put("lontitude", address!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1])
                put("latitude", address!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
            }
        })
    }
}
