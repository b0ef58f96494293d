/*
 * Shared base screen for brand detail pages. Subclasses supply the layout through layoutResId, and
 * initViews binds the views, sizes the 16:9 background image, sets up the sub-venue list and adds
 * share icons to the top bar. Once yogaBranQueryBean holds data, showTopInfo fills the header
 * texts, loads the background image and hands the venue rows to the list adapter. A venue's phone
 * button stores the number in phone and shows a confirmation sheet before asking for call
 * permission; doCallPhone dials that stored number. A share click records the brand id JSON in
 * data and the dialog's transaction, and onShareEvent reports the share only when a ShareEvent
 * carries that same transaction.
 */
package com.beltenor.activity.yogagym

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.BrandListRecyclerViewAdapter
import com.beltenor.adapter.BrandListRecyclerViewAdapter.ItemViewHolder
import com.beltenor.adapter.BrandListRecyclerViewAdapter.OnCallPhoneListener
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BrandListBean
import com.beltenor.bean.YogaBranQueryBean
import com.beltenor.event.ShareEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.ShareReportUtil
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.beltenor.utils.bottomsheet.prompt.PromptBottomSheetBuilder
import com.beltenor.utils.bottomsheet.share.WxShareDialog
import com.beltenor.view.space.SpaceItemTopBottomLeftRightSpaceDecoration
import com.beltenor.view.textview.AlignTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norritor.TopBarView
import com.norritor.TopBarView.OnViewClickListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 品牌详情公共界面
 */
abstract class BrandDetailBaseActivity : StatusManagerBaseActivity() {
    /**
     * Must be assigned before showTopInfo runs or a share icon is tapped, since both read
     * yogaBranQueryBean.data and a lateinit read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var yogaBranQueryBean: YogaBranQueryBean

    //头部区域高度
    var headerAreaHeight = 0

    //标题
    var titleText = ""

    //头部top bar
    lateinit var header: TopBarView

    //头部top bar right area - gray
    lateinit var gray: ImageView

    //头部top bar right area - white
    lateinit var white: ImageView

    //背景图
    private lateinit var backgroundThumb: ImageView

    //品牌名称
    private lateinit var brandName: TextView

    //品牌文案简介

    private lateinit var desc: AlignTextView

    //子品牌数量描述
    private lateinit var subBrandCount: TextView

    //子品牌列表
    private lateinit var brandList: RecyclerView

    //子品牌列表适配器
    private lateinit var brandListRecyclerViewAdapter: BrandListRecyclerViewAdapter

    //点击拨打场馆电话的号码
    private var phone = ""
    private fun initRecyclerView() {
        //列表适配器
        brandListRecyclerViewAdapter = BrandListRecyclerViewAdapter()

        //子项间隔
        val spaceItemTopBottomLeftRightSpaceDecoration =
            SpaceItemTopBottomLeftRightSpaceDecoration(
                AppUtils.dip2px(10f),
                2f
            )
        // The decoration gets a 10dp gap converted to pixels, plus a 2f value, and applies it to
        // every row of the vertical list.
        brandList.addItemDecoration(spaceItemTopBottomLeftRightSpaceDecoration)
        brandList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        brandList.adapter = brandListRecyclerViewAdapter


        brandListRecyclerViewAdapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<BrandListBean, ItemViewHolder> {
            // Nothing is bound here, so the adapter's own rendering is all that is shown.
            override fun onItemRender(holder: ItemViewHolder, item: BrandListBean) {}

            // ACTION_VIEW on the parsed addressUrl lets the system choose an app for the link; if
            // no activity can handle the Uri, startActivity throws ActivityNotFoundException.
            override fun onItemClick(holder: ItemViewHolder, item: BrandListBean) {
                val addressUrl = item.addressUrl
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val content_url = Uri.parse(addressUrl)
                intent.data = content_url
                startActivity(intent)
            }
        })
        //点击子项电话按钮
        brandListRecyclerViewAdapter.setOnCallPhoneListener(object :
            OnCallPhoneListener {
            override fun callPhone(item: BrandListBean) {
                // The number goes into the field rather than being passed on, because doCallPhone
                // runs later, after the permission step, and reads it from phone.
                phone = item.tel
                var dialog: BottomSheetDialog? = null
                val content = ArrayList<String>()
                content.add("确定拨打电话：$phone 吗？")
                // The click lambda reads dialog only when the confirm button is pressed, by which
                // time dialog holds the value returned by show(), so the sheet can dismiss itself
                // before the permission request.
                dialog =
                    PromptBottomSheetBuilder(this@BrandDetailBaseActivity)
                        .setTitle("提示")
                        .setBottom(goText = "确定", listener = View.OnClickListener {
                            dialog?.dismiss()
                            requestCallPermission()
                        })
                        .setRecyclerView(content)
                        .build()
                        .show()
            }
        })
    }

    //页面传给分享平台的唯一参数
    var data: String = "{}"
    /**
     * Transaction string returned by the share dialog for the most recent share choice; it stays
     * null until a share option is picked.
     */
    var transaction: String? = null

    //分享框的dialog
    var dialog: BaseBottomSheetDialog? = null
    /**
     * The gray and white icons get identical listeners, so either icon opens the same share dialog
     * with the same brand data.
     */
    private fun initTopHeaderView() {
        val ids = ArrayList<Int>()
        ids.add(R.id.gray)
        ids.add(R.id.white)

        val listeners = SparseArray<OnViewClickListener>()
        listeners.put(R.id.gray, object : OnViewClickListener {
            override fun onViewClick() {
                // data is rebuilt on every click, so the later share report always carries the
                // brand id currently loaded, under the key id.
                data = AppUtils.mapToJson(object : HashMap<String, String>() {
                    init {
                        put("id", yogaBranQueryBean.data.id)
                    }
                })

                val instance = WxShareDialog.getInstance()
                // The last text argument is the share title, a Chinese full stop, and share_link
                // after it passes through appendOsNameToUrl.
                dialog = instance
                    .showWxShareDialog(
                        this@BrandDetailBaseActivity,
                        yogaBranQueryBean.data.share_info.share_title,
                        yogaBranQueryBean.data.share_info.share_desc,
                        yogaBranQueryBean.data.share_info.share_link,
                        yogaBranQueryBean.data.share_info.share_img,
                        yogaBranQueryBean.data.share_info.share_title + "。" + instance
                            .appendOsNameToUrl(yogaBranQueryBean.data.share_info.share_link),
                        object : WxShareDialog.OnShareClickListener {
                            override fun onShareClick(trans: String?) {
                                transaction = trans
                            }
                        })
            }
        })
        listeners.put(R.id.white, object : OnViewClickListener {
            override fun onViewClick() {
                data = AppUtils.mapToJson(object : HashMap<String, String>() {
                    init {
                        put("id", yogaBranQueryBean.data.id)
                    }
                })

                val instance = WxShareDialog.getInstance()
                dialog = instance
                    .showWxShareDialog(
                        this@BrandDetailBaseActivity,
                        yogaBranQueryBean.data.share_info.share_title,
                        yogaBranQueryBean.data.share_info.share_desc,
                        yogaBranQueryBean.data.share_info.share_link,
                        yogaBranQueryBean.data.share_info.share_img,
                        yogaBranQueryBean.data.share_info.share_title + "。" + instance
                            .appendOsNameToUrl(yogaBranQueryBean.data.share_info.share_link),
                        object : WxShareDialog.OnShareClickListener {
                            override fun onShareClick(trans: String?) {
                                transaction = trans
                            }
                        })
            }
        })

        // Inflated with no parent because the top bar attaches it itself through
        // setRightAddViewAndClickListener, together with the click ids and listeners.
        @SuppressLint("InflateParams")
        val rightView = LayoutInflater.from(this).inflate(R.layout.view_share, null)
        val rightAddView = rightView as ConstraintLayout
        // Both icons are kept in public fields so code outside this method can reach them after
        // the view is added to the header.
        gray = rightAddView.findViewById(R.id.gray)
        white = rightAddView.findViewById(R.id.white)
        header.setRightAddViewAndClickListener(rightAddView, ids, listeners)
    }

    /**
     * 初始化视频相关的大小和屏幕宽度高度
     */
    private fun initVideoThumbWidthAndHeight() {
        // Example: if getNeedWidth(0) returns 1080, the height is 1080 * 9 / 16 = 607 after
        // integer division, and a 150 px header leaves headerAreaHeight = 457.
        val layoutParams = backgroundThumb.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = AppUtils.getNeedWidth(0)
        layoutParams.height = layoutParams.width * 9 / 16
        backgroundThumb.layoutParams = layoutParams

        //计算头部区域高度
        headerAreaHeight =
            layoutParams.height - AppUtils.getViewHeight(header)
    }

    //拨打电话
    override fun doCallPhone() {
        // ACTION_CALL places the call without opening the dialer, and Android allows this only
        // when the CALL_PHONE permission is granted. If phone is still empty, the Uri is just
        // "tel:".
        val intent = Intent()
        intent.action = Intent.ACTION_CALL
        val data = Uri.parse("tel:$phone")
        intent.data = data
        startActivity(intent)
    }

    //子类布局文件id
    abstract fun layoutResId(): Int
    /**
     * The base class asks for the layout here, and the choice is delegated to the subclass.
     */
    override fun getLayoutId(): Int {
        return layoutResId()
    }

    /**
     * Order matters: header and backgroundThumb must be bound before the sizing step measures
     * them, brandList before the list setup, and header again before the share icons are attached.
     */
    override fun initViews() {
        super.initViews()
        header = findViewById(R.id.header)
        backgroundThumb = findViewById(R.id.backgroundThumb)
        brandName = findViewById(R.id.brandName)
        desc = findViewById(R.id.desc)
        subBrandCount = findViewById(R.id.subBrandCount)
        brandList = findViewById(R.id.brandList)
        initVideoThumbWidthAndHeight()
        initRecyclerView()
        initTopHeaderView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(shareEvent: ShareEvent) {
        // Kotlin's == treats two nulls as equal, so an event without a transaction matches while
        // no share has been chosen.
        if (shareEvent.transaction == transaction) {
            // module is a public var that starts as "brand", so the reported category can be
            // changed before a share event arrives.
            ShareReportUtil.shareReport(module, data)
        }
    }

    var module = "brand"
    fun showTopInfo() {
        // This local data shadows the share JSON field of the same name within this method only.
        val data = yogaBranQueryBean.data

        //品牌背景图
        Glide.with(
            BaseApplication.getContext()
        )
            .load(data.brand_bg)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(backgroundThumb)

        //显示品牌名称
        brandName.text = data.brand_name

        //显示介绍
        desc.text = data.desc

        //所用的场馆数量

        subBrandCount.text = "(共" + data.sub_brand_count + "处场馆)"

        //保存标题文案
        this.titleText = data.brand_name

        //显示品牌子场馆
        val brandListBeans = ArrayList<BrandListBean>()
        // Each entry in all_sub_brands becomes one row, with distance_num and distance_unit
        // combined by + into a single distance value.
        for (allSubBrand in data.all_sub_brands) {
            val bean = BrandListBean(
                allSubBrand.brand_id,
                allSubBrand.name,
                allSubBrand.city,
                allSubBrand.distance_num + allSubBrand.distance_unit,
                allSubBrand.tel,
                allSubBrand.address,
                allSubBrand.address_url
            )
            brandListBeans.add(bean)
        }
        // The whole rebuilt list goes to the adapter in one call, so running showTopInfo again
        // hands over a fresh list instead of adding to the old one.
        brandListRecyclerViewAdapter.reset(brandListBeans)
    }
}
