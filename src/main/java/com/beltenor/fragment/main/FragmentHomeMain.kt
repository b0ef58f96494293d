/*
 * Loads the home page index from the network and shows it as an optional banner carousel over a
 * curved coloured background, followed by a vertical list of cards, all inside a pull-to-refresh
 * scroll view. initView finds and sizes the views, then query fetches the index; on success it
 * shows or hides the banner, swaps the list spacing decoration, builds the banner once through
 * initBannerData, and refills the adapter from itemTypeData. Swiping banner pages blends the arc
 * colour between page theme colours, and scrolling fades the header background in. Data reloads on
 * pull-to-refresh, on a login state event, and on a resume at least two hours after the last
 * onStop.
 */
package com.beltenor.fragment.main

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.beltenor.R
import com.beltenor.activity.LatestPractiseActivity
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.topic.TopicDetailActivity
import com.beltenor.adapter.NormalItemViewTypeAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.BoolBean
import com.beltenor.bean.HomeMainItem
import com.beltenor.bean.HomeMainNewFollowItem
import com.beltenor.bean.ItemTypeData
import com.beltenor.bean.SiteIndexBanner
import com.beltenor.bean.SiteIndexBean
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.fragment.StatusManagerBaseFragment
import com.beltenor.scheme.SchemeUtils
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.glide.RoundedCornersTransform
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.Arcview
import com.beltenor.view.BannerPeanutIndicator
import com.beltenor.view.space.SSpaceItemFirstTopAndBottomDecoration
import com.beltenor.view.space.SSpaceItemTopAndEndBottomDecoration
import com.beltenor.viewholder.model.NormalItemBaseModel
import com.beltenor.viewholder.model.homemain.CollectionModel
import com.beltenor.viewholder.model.homemain.ColumnModel
import com.beltenor.viewholder.model.homemain.NavModel
import com.beltenor.viewholder.model.homemain.NewAndFollowModel
import com.beltenor.viewholder.model.homemain.PractiseModel
import com.beltenor.viewholder.model.homemain.TopicModel
import com.beltenor.webview.CommonWebViewActivity
import com.beltenor.webview.NativeWebViewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cylalia.CylaLia
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener

import java.util.ArrayList

import kotlin.math.abs

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class FragmentHomeMain : StatusManagerBaseFragment(), View.OnClickListener,
    NestedScrollView.OnScrollChangeListener {

    /**
     * The header's background alpha is driven by onScrollChange, so its drawable is mutated before
     * each alpha change.
     */
    private lateinit var header: ConstraintLayout
    /**
     * Scroll distance, in pixels, over which the header fades from transparent to opaque; it is
     * set in initVideoThumbWidthAndHeight and also adds to the first-item spacing in decoration2.
     */
    private var headerAreaHeight = 0
    private lateinit var root: ConstraintLayout
    private lateinit var bannerRoot: ConstraintLayout
    private lateinit var bannerView: Banner<String, BannerImageAdapter<String>>
    private lateinit var bannerIndicatorView: BannerPeanutIndicator
    /**
     * Pixel offset from the previous onPageScrolled call, compared with the new one to tell the
     * swipe direction.
     */
    private var lastPositionOffsetPixels = 0
    private lateinit var argbEvaluator: ArgbEvaluator
    /**
     * Assigned only in initBannerData, so the click and page-scroll handlers see the banners from
     * the load that first built the carousel.
     */
    private lateinit var bannerItems: List<SiteIndexBanner>
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var arcView: Arcview
    private lateinit var recyclerView: RecyclerView
    private lateinit var homeMainItemViewTypeAdapter: NormalItemViewTypeAdapter<HomeMainItem>
    /**
     * Integer maths runs left to right and truncates at each step: if getNeedWidth(28) gives 1052,
     * then 1052*90/355 = 266, *2 = 532, /3 = 177 pixels.
     */
    private val arcCurveDepth: Int by lazy { AppUtils.getNeedWidth(28) * 90 / 355 * 2 / 3 }
    private lateinit var siteIndexBean: SiteIndexBean
    private lateinit var swipeRefresh: SwipeRefreshLayout

    /**
     * Lets onResume skip the first resume, which follows the initial load.
     */
    private var isFirstResume: Boolean = true
    /**
     * True once a successful load has been handled; initBannerData returns at once while it is
     * set, so the carousel is built only when banners first appear.
     */
    private var isInitBannerData: Boolean = false

    /**
     * Holds only the latest index request, so onDestroy can cancel it.
     */
    private var call: Call<ResponseBody>? = null

    /**
     * Time of the last onStop in milliseconds; 0 until the fragment has stopped once.
     */
    private var startTime: Long = 0

    /**
     * Spacing used when banners are shown; it is created once so query can remove and re-add the
     * same instance.
     */
    private lateinit var decoration1: RecyclerView.ItemDecoration

    /**
     * Spacing used when banners are hidden; its first value includes headerAreaHeight, so the list
     * starts lower when there is no banner.
     */
    private lateinit var decoration2: RecyclerView.ItemDecoration

    /**
     * Builds the six view models handed to the list adapter, each taking the host activity, which
     * must be a StatusManagerBaseActivity or the cast throws.
     */
    private fun getNormalItemBaseModelList(): ArrayList<NormalItemBaseModel<ItemTypeData<HomeMainItem>>> {
        val normalItemTypeModelList =
            ArrayList<NormalItemBaseModel<ItemTypeData<HomeMainItem>>>()

        normalItemTypeModelList.add(NavModel(activity as StatusManagerBaseActivity))
        normalItemTypeModelList.add(ColumnModel(activity as StatusManagerBaseActivity))
        normalItemTypeModelList.add(NewAndFollowModel(activity as StatusManagerBaseActivity))
        normalItemTypeModelList.add(PractiseModel(activity as StatusManagerBaseActivity))
        normalItemTypeModelList.add(CollectionModel(activity as StatusManagerBaseActivity))
        normalItemTypeModelList.add(TopicModel(activity as StatusManagerBaseActivity))

        return normalItemTypeModelList
    }

    /**
     * Pull-to-refresh reloads without the loading view, so the current content stays visible while
     * the spinner runs.
     */
    private val onRefreshListener: SwipeRefreshLayout.OnRefreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            query(false)
        }

    /**
     * query calls this only when the response has at least one banner, so bannerItems[0] exists
     * below.
     */
    private fun initBannerData() {
        if (isInitBannerData) {
            return
        }
        val content = siteIndexBean
        bannerItems = content.data.banners
        initBannerListener()
        // The adapter must be set first, by initBannerListener, before the banner starts and the
        // indicator is told the page count.
        bannerView.start()
        bannerIndicatorView.init(bannerView, bannerItems.size)

        // A null or empty theme colour falls back to the grey #b6b6b6, and so does a string that
        // Color.parseColor rejects by throwing.
        var themeColor = bannerItems[0].theme_color ?: "#b6b6b6"
        themeColor = if (TextUtils.isEmpty(themeColor)) {
            "#b6b6b6"
        } else {
            themeColor
        }
        var backgroundColor = try {
            Color.parseColor(themeColor)
        } catch (e: Exception) {
            Color.parseColor("#b6b6b6")
        }
        arcView.setBackGroundColor(backgroundColor)
    }

    /**
     * Sets the autoplay interval, the image adapter with its click handling, and the page listener
     * that recolours the arc.
     */
    private fun initBannerListener() {
        bannerView.setLoopTime(5 * 1000L)

        // A banner with no image_new gets an empty URL, so the URL list keeps the same indexes as
        // bannerItems.
        val strList = ArrayList<String>()
        for (banner in bannerItems) {
            val url = banner.image_new ?: ""
            strList.add(url)
        }

        val imageAdapter = object : BannerImageAdapter<String>(strList) {

            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                val imageView = holder.itemView as ImageView
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                // Every image is stretched to fill the view and given 5 dp rounded corners on all
                // four sides.
                val roundedCornersTransform =
                    RoundedCornersTransform(activity, AppUtils.dip2px(5f))
                roundedCornersTransform.setNeedCorner(true, true, true, true)
                // Loads through the application context rather than the fragment, and caches the
                // source image on disk.
                Glide
                    .with(BaseApplication.getContext())
                    .load(data)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(roundedCornersTransform)
                    .into(imageView)
            }
        }
        // The click position indexes bannerItems, which is valid because the URL list was built
        // from it one to one.
        imageAdapter
            .setOnBannerListener(OnBannerListener<String> { data, position ->
                val link = bannerItems[position].link
                // Inner links go through SchemeUtils; any other link opens a web page only when
                // the banner has message_share, otherwise the click does nothing.
                if (SchemeUtils.getInstance().isInnerLink(link)) {
                    SchemeUtils.getInstance().jumpToInnerLink(activity, link)
                } else {
                    val bannerShare = bannerItems[position].message_share ?: return@OnBannerListener
                    activity?.let {
                        val url = bannerItems[position].link ?: ""
                        val shareLink = bannerShare.share_link ?: ""
                        val shareTitle = bannerShare.share_title ?: ""
                        val shareDesc = bannerShare.share_desc ?: ""
                        val shareImage = bannerShare.share_img ?: ""

                        // Missing share fields become empty strings, and the banner id is passed
                        // as the topic id in text form.
                        CommonWebViewActivity.actionStart(
                            it,
                            url = url,
                            shareLink = shareLink,
                            shareTitle = shareTitle,
                            shareDec = shareDesc,
                            sharePic = shareImage,
                            isShowNotice = true,
                            topicId = "${bannerItems[position].id}"
                        )
                    }
                }
            })
        bannerView.setAdapter(imageAdapter)
        // The page listener is registered on bannerIndicatorView, which was given bannerView in
        // initBannerData.
        bannerIndicatorView.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                //如果是在第一张page 则 leftIndex = length -1;如果在最后一张page，则 rightIndex = 0;否则正常赋值
                val leftIndex: Int
                val rightIndex: Int
                // With 4 banners, position 0 gives left 3 and right 1, position 3 gives left 2 and
                // right 0, and position 2 gives left 1 and right 3; with a single banner both
                // neighbours are index 0.
                when (position) {
                    0 -> {
                        leftIndex = bannerItems.size - 1
                        rightIndex = if (bannerItems.size == 1) {
                            position
                        } else {
                            position + 1
                        }
                    }
                    bannerItems.size - 1 -> {
                        leftIndex = position - 1
                        rightIndex = 0
                    }
                    else -> {
                        leftIndex = position - 1
                        rightIndex = position + 1
                    }
                }
                // Each neighbour colour goes through the same fallback as the first banner: null,
                // empty or unparseable becomes grey #b6b6b6.
                var leftThemeColor = bannerItems[leftIndex].theme_color ?: "#b6b6b6"
                var middleThemeColor = bannerItems[position].theme_color ?: "#b6b6b6"
                var rightThemeColor = bannerItems[rightIndex].theme_color ?: "#b6b6b6"

                leftThemeColor = if (TextUtils.isEmpty(leftThemeColor)) {
                    "#b6b6b6"
                } else {
                    leftThemeColor
                }
                middleThemeColor = if (TextUtils.isEmpty(middleThemeColor)) {
                    "#b6b6b6"
                } else {
                    middleThemeColor
                }
                rightThemeColor = if (TextUtils.isEmpty(rightThemeColor)) {
                    "#b6b6b6"
                } else {
                    rightThemeColor
                }

                val defaultColor = Color.parseColor("#b6b6b6")
                val leftColor = try {
                    Color.parseColor(leftThemeColor)
                } catch (e: Exception) {
                    defaultColor
                }
                val middleColor = try {
                    Color.parseColor(middleThemeColor)
                } catch (e: Exception) {
                    defaultColor
                }
                val rightColor = try {
                    Color.parseColor(rightThemeColor)
                } catch (e: Exception) {
                    defaultColor
                }

                // In either swipe direction the visible pages are position and the page after it,
                // so the arc colour blends from position's colour toward the next page's colour by
                // positionOffset, and the background follows the swipe.
                val evaluate: Int = if (positionOffsetPixels - lastPositionOffsetPixels >= 0) {
                    argbEvaluator.evaluate(positionOffset, middleColor, rightColor) as Int
                } else {
                    argbEvaluator.evaluate(positionOffset, middleColor, rightColor) as Int
                }
                // For example, positionOffset 0.25 paints the arc a quarter of the way from the
                // current page's colour to the next page's colour.
                arcView.setBackGroundColor(evaluate)
                lastPositionOffsetPixels = positionOffsetPixels
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {

            }
        })
    }

    /**
     * 初始化顶部iv的宽高
     */
    private fun initVideoThumbWidthAndHeight() {
        // Banner width comes from AppUtils.getNeedWidth(28), and its height keeps a 355:90 ratio,
        // so a width of 1052 gives a height of 266.
        val needWidth = AppUtils.getNeedWidth(28)
        val needHeight = needWidth * 90 / 355

        // Looks up the platform status bar height; if the resource is not found the header padding
        // starts from 0.
        val identifier = activity!!.resources.getIdentifier("status_bar_height", "dimen", "android")
        //获取资源文件中的值
        val statusBarHeight = if (identifier > 0) {
            activity!!.resources.getDimensionPixelSize(identifier)
        } else {
            0
        }

        val headerPaddingTop = statusBarHeight + AppUtils.dip2px(12f)

        //display屏幕总高度=背景图片高+弧深+header的高
        val areaHeight = needHeight + arcCurveDepth + headerPaddingTop
        val areaWidth = AppUtils.getNeedWidth(0)
        val areaLayoutParams = arcView.layoutParams as ConstraintLayout.LayoutParams
        areaLayoutParams.width = areaWidth
        areaLayoutParams.height = areaHeight
        arcView.layoutParams = areaLayoutParams

        // The banner sits above the bottom of its parent by arcCurveDepth, leaving the curved part
        // of the arc below it.
        val bannerRootLayoutParams = bannerRoot.layoutParams as ConstraintLayout.LayoutParams
        bannerRootLayoutParams.width = needWidth
        bannerRootLayoutParams.height = needHeight
        bannerRootLayoutParams.bottomMargin = arcCurveDepth
        bannerRoot.layoutParams = bannerRootLayoutParams

        val bannerViewLayoutParams = bannerView.layoutParams as ConstraintLayout.LayoutParams
        bannerViewLayoutParams.width = needWidth
        bannerViewLayoutParams.height = needHeight
        bannerView.layoutParams = bannerViewLayoutParams

        // With header padding 108, banner height 266 and a measured header height of 150, the
        // header fades over 224 pixels of scroll.
        headerAreaHeight = headerPaddingTop + needHeight - AppUtils.getViewHeight(header)
    }

    private fun initRecyclerView() {
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // Both decorations are built here, so this must run after initVideoThumbWidthAndHeight has
        // set headerAreaHeight; initView keeps that order.
        decoration1 = SSpaceItemTopAndEndBottomDecoration(
            AppUtils.dip2px(15f),
            AppUtils.dip2px(15f)
        )
        decoration2 = SSpaceItemFirstTopAndBottomDecoration(
            AppUtils.dip2px(30f) + headerAreaHeight,
            AppUtils.dip2px(15f)
        )
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL

        recyclerView.layoutManager = linearLayoutManager
        // The adapter starts empty and is filled by reset when query succeeds.
        homeMainItemViewTypeAdapter =
            NormalItemViewTypeAdapter(mutableListOf(), activity as StatusManagerBaseActivity, getNormalItemBaseModelList())
        recyclerView.adapter = homeMainItemViewTypeAdapter

        homeMainItemViewTypeAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<ItemTypeData<HomeMainItem>, RecyclerView.ViewHolder> {
            override fun onItemRender(holder: RecyclerView.ViewHolder, item: ItemTypeData<HomeMainItem>) {

            }

            // Only types 4, 5 and 6 react to clicks; type 4 opens the practise list and the topic
            // types open a topic.
            override fun onItemClick(holder: RecyclerView.ViewHolder, item: ItemTypeData<HomeMainItem>) {
                if (item.type == 4) {
                    activity?.let { LatestPractiseActivity.actionStart(it) }
                } else if (item.type == 6 || item.type == 5) {
                    // Topic cards are built only with a non-null topic, so the non-null assertion
                    // holds for lists made by itemTypeData.
                    val id = item.data.topic!!.id
                    // A native target opens the topic screen; a web target also reports the click
                    // through topicClick before opening the web page, and any other target does
                    // nothing.
                    if (item.data.topic.target == "native") {
                        activity?.let { TopicDetailActivity.actionStart(it, id) }
                    } else if (item.data.topic.target == "web") {
                        topicClick(id)
                        activity?.let { NativeWebViewActivity.actionStart(it, item.data.topic.url, true) }
                    }
                }
            }
        })
    }

    /**
     * Finds the views, wires listeners, sizes the banner area and list spacing, and leaves the
     * header transparent until the user scrolls.
     */
    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater!!.inflate(R.layout.fragment_main, container, false)
        val cylaLia = view.findViewById<CylaLia>(R.id.cylaLia)
        this.cylaLia = cylaLia
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        swipeRefresh.setColorSchemeColors(BaseApplication.getColorPrimary())
        swipeRefresh.setOnRefreshListener(onRefreshListener)
        root = view.findViewById(R.id.root)
        header = view.findViewById(R.id.header)
        bannerRoot = view.findViewById(R.id.bannerRoot)
        bannerView = view.findViewById(R.id.bannerView)
        // Ties bannerView to this fragment's lifecycle.
        bannerView.addBannerLifecycleObserver(this)
        bannerIndicatorView = view.findViewById(R.id.bannerIndicatorView)
        nestedScrollView = view.findViewById(R.id.nestedScrollView)
        nestedScrollView.setOnScrollChangeListener(this)
        arcView = view.findViewById(R.id.arcView)
        recyclerView = view.findViewById(R.id.recyclerView)
        // Sizing must come before initRecyclerView, because decoration2 reads headerAreaHeight.
        initVideoThumbWidthAndHeight()
        initRecyclerView()
        // Starts the header background fully transparent; mutate keeps the alpha change from
        // reaching other users of the same drawable.
        header.background.mutate().alpha = Math.ceil(0.0 * 255).toInt()
        argbEvaluator = ArgbEvaluator()
        arcView.setArcHeight(arcCurveDepth)

        return view
    }

    override fun onClick(v: View?) {}

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        call?.cancel()
    }

    /**
     * Runs on the main thread and reloads the index after login or logout, without the loading
     * view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        query(false)
    }

    override fun onResume() {
        super.onResume()
        // The first resume and any resume before an onStop only clear the flag, because the
        // initial load is already under way.
        if (isFirstResume || startTime <= 0) {
            isFirstResume = false
            return
        }
        val time = System.currentTimeMillis() - startTime
        // Refetches with the loading view when at least 7,200,000 ms, which is two hours, have
        // passed since the last onStop.
        if (time >= 2 * 3600 * 1000) {
            query(true)
        }
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Clamps the scroll distance to headerAreaHeight, so the alpha never goes past 255.
        val changeHeight = if (abs(scrollY) > headerAreaHeight) {
            headerAreaHeight
        } else {
            abs(scrollY)
        }

        // Without a banner the header stays fully opaque; otherwise scroll 112 with
        // headerAreaHeight 224 gives 0.5, alpha 127.5 and, after ceil, 128.
        val multiple: Float = (if (bannerRoot.visibility == View.GONE) {
            headerAreaHeight
        } else {
            changeHeight
        }) * 1.0f / headerAreaHeight

        val alpha = multiple * 255
        header.background.mutate().alpha = Math.ceil(alpha.toDouble()).toInt()
    }

    /**
     * Turns the index data into list items in a fixed order: nav items as type 1 and columns as
     * type 2, each only when non-empty, then one item per module card in server order.
     */
    private fun itemTypeData(siteIndexBean: SiteIndexBean): MutableList<ItemTypeData<HomeMainItem>> {
        val listData = mutableListOf<ItemTypeData<HomeMainItem>>()

        val siteIndexData = siteIndexBean.data
        // Every item carries an empty HomeMainNewFollowItem(null, null, null, 0, false) in its
        // third slot unless it is a type 3 card, which fills that slot.
        if (siteIndexData.nav_items != null && siteIndexData.nav_items.isNotEmpty()) {
            listData.add(
                ItemTypeData(
                    1,
                    HomeMainItem(
                        siteIndexData.nav_items,
                        null,
                        HomeMainNewFollowItem(null, null, null, 0, false),
                        null,
                        null
                    )
                )
            )
        }

        if (siteIndexData.columns != null && siteIndexData.columns.isNotEmpty()) {
            listData.add(
                ItemTypeData(
                    2,
                    HomeMainItem(
                        null,
                        siteIndexData.columns,
                        HomeMainNewFollowItem(null, null, null, 0, false),
                        null,
                        null
                    )
                )
            )
        }

        val moduleCards = siteIndexData.module_cards
        for (moduleCard in moduleCards) {
            var itemTypeData: ItemTypeData<HomeMainItem>? = null
            // "new" needs non-empty new_videos and becomes type 3, "history" needs non-empty
            // practise_videos and becomes type 4, and "topic" needs a topic; any other card type
            // or missing data adds nothing.
            when {
                moduleCard.card_type == "new" -> {
                    if (siteIndexData.new_videos != null && siteIndexData.new_videos.isNotEmpty()) {
                        itemTypeData = ItemTypeData(
                            3,
                            HomeMainItem(
                                null,
                                null,
                                HomeMainNewFollowItem(
                                        siteIndexData.new_videos,
                                        siteIndexData.follow_videos,
                                        siteIndexData.new_videos_banner,
                                        0,
                                        false
                                ),
                                null,
                                null
                            )
                        )
                    }
                }
                moduleCard.card_type == "history" -> {
                    if (siteIndexData.practise_videos != null && siteIndexData.practise_videos.isNotEmpty()) {
                        itemTypeData = ItemTypeData(
                            4, HomeMainItem(
                                null,
                                null,
                                HomeMainNewFollowItem(null, null, null, 0, false),
                                siteIndexData.practise_videos,
                                null
                            )
                        )
                    }
                }
                moduleCard.card_type == "topic" -> {
                    if (moduleCard.topic != null) {
                        // A topic with videos becomes type 6 and one without videos becomes type
                        // 5; the click handler treats both the same way.
                        itemTypeData = if (moduleCard.topic.videos != null && moduleCard.topic.videos.isNotEmpty()) {
                            ItemTypeData(
                                    6,
                                    HomeMainItem(
                                            null,
                                            null,
                                            HomeMainNewFollowItem(null, null, null, 0, false),
                                            null,
                                            moduleCard.topic
                                    )
                            )
                        } else {
                            ItemTypeData(
                                    5,
                                    HomeMainItem(
                                            null,
                                            null,
                                            HomeMainNewFollowItem(null, null, null, 0, false),
                                            null,
                                            moduleCard.topic
                                    )
                            )
                        }
                    }
                }
            }

            if (itemTypeData != null) {
                listData.add(itemTypeData)
            }
        }

        return listData
    }

    /**
     * Fetches the index, and the loading view is shown only when asked; the request is kept in
     * call so onDestroy can cancel it.
     */
    override fun query(isShowLoading: Boolean) {
        if (isShowLoading) {
            showLoadingView()
        }
        call = BelteNorFactory.instance.generateService().siteIndexV3()
        if (call != null) {
            call!!.enqueue(object : CommonResponseCallback<SiteIndexBean>(SiteIndexBean::class.java) {

                override fun onDone(baseBean: BaseBean) {
                    // A response whose code is not 200 only shows its message and leaves the
                    // current content as it is.
                    siteIndexBean = baseBean as SiteIndexBean
                    if (siteIndexBean.code == 200) {
                        showContentView()
                        root.visibility = View.VISIBLE
                        // Both decorations are removed before one is added back, so repeated loads
                        // do not stack spacing.
                        recyclerView.removeItemDecoration(decoration1)
                        recyclerView.removeItemDecoration(decoration2)

                        if (siteIndexBean.data.banners.isEmpty()) {
                            bannerRoot.visibility = View.GONE
                            arcView.visibility = View.GONE
                            // On the first successful load without banners, the scroll view is
                            // flung with headerAreaHeight as its velocity.
                            if (!isInitBannerData) {
                                nestedScrollView.fling(headerAreaHeight)
                            }
                            recyclerView.addItemDecoration(decoration2)
                        } else {
                            // If banners come back after being hidden, the flag is cleared so
                            // initBannerData builds the carousel again; while the banner stays
                            // visible, later loads keep the banner pages from the first build.
                            if (bannerRoot.visibility == View.GONE) {
                                isInitBannerData = false
                            }
                            bannerRoot.visibility = View.VISIBLE
                            arcView.visibility = View.VISIBLE
                            recyclerView.addItemDecoration(decoration1)
                            initBannerData()
                        }
                        // Set after either branch, so a load without banners still counts as
                        // handled for the fling check above.
                        isInitBannerData = true
                        homeMainItemViewTypeAdapter.reset(itemTypeData(siteIndexBean))
                    } else {
                        showMsg(siteIndexBean)
                    }
                }

                // The base callback handles the failure first, then the error view replaces the
                // content.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    super.onFailure(call, t)
                    showErrorView()
                }

                // Stops the pull-to-refresh spinner here instead of in onDone or onFailure.
                override fun onAlways(baseBean: BaseBean?) {
                    swipeRefresh.isRefreshing = false
                }
            })
        }
    }

    /**
     * Records when the fragment left the screen, for the two-hour check in onResume.
     */
    override fun onStop() {
        super.onStop()
        startTime = System.currentTimeMillis()
    }

    /**
     * Reports a topic click; the callback adds no handling of its own and the request is not
     * stored, so onDestroy does not cancel it.
     */
    private fun topicClick(id: String) {
        BelteNorFactory.instance.generateService().topicClick(id).enqueue(object : CommonResponseCallback<BoolBean>(BoolBean::class.java) {
        })
    }
}
