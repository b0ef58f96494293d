/*
 * Builds the series-course home screen from one network response. initView inflates the layout,
 * binds the views, sizes the entry images and the promotion banner from the screen width, and sets
 * up three RecyclerViews (new series, top ranks, promotions) with their adapters and click
 * handlers. query fetches the series index, and on code 200 showInfo fills each section from the
 * stored seriesIndexBean and hides any section that has no data. The promotion section is a bottom
 * sheet whose peek height and maximum height come from promotionBgHeight and the screen height. A
 * group-buy countdown runs alongside it, started in showInfo and onResume and stopped in onStop.
 * showInfo relies on the lateinit views and adapters that initView assigns.
 */
package com.beltenor.fragment.series

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.series.SeriesBoughtActivity
import com.beltenor.activity.series.SeriesListActivity
import com.beltenor.activity.series.SeriesRankActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.NewSeriesItemAdapter
import com.beltenor.adapter.SeriesPromotionItemAdapter
import com.beltenor.adapter.SeriesTopItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.SeriesIndexBean
import com.beltenor.bean.SeriesItemBean
import com.beltenor.bean.SeriesRank
import com.beltenor.bean.SiteStateBean
import com.beltenor.fragment.StatusManagerBaseFragment
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.GroupBuyCountDownUtil
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.setShape
import com.beltenor.view.space.SSpaceItemTopAndEndBottomDecoration
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration
import com.beltenor.webview.NativeWebViewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import okhttp3.ResponseBody
import pl.droidsonroids.gif.GifImageView
import retrofit2.Call

/**
 * 系列课列表
 */
class FragmentHomeSeries: StatusManagerBaseFragment(),View.OnClickListener{

    /**
     * Made visible only in showInfo, after a response with code 200.
     */
    private lateinit var root : CoordinatorLayout
    private lateinit var nestedScrollView : NestedScrollView
    private lateinit var allSeriesImage : ImageView
    private lateinit var allSeriesText : TextView
    private lateinit var allSeriesCountText : TextView
    private lateinit var boughtImage : ImageView
    private lateinit var boughtText : TextView
    private lateinit var onlineTeachingImage : ImageView
    private lateinit var onlineTeachingText : TextView
    private lateinit var onlineTeachingE : TextView
    private lateinit var masterWorkshopImage : ImageView
    private lateinit var masterWorkshopText : TextView
    private lateinit var masterWorkshopE : TextView
    private lateinit var newSeriesRoot : ConstraintLayout
    private lateinit var line : View
    private lateinit var moreSeries : TextView
    private lateinit var newSeriesList : RecyclerView
    private lateinit var seriesTopList : RecyclerView
    private lateinit var promotionListRoot : ConstraintLayout
    private lateinit var promotionBgIcon : GifImageView
    private lateinit var promotionCount : TextView
    private lateinit var promotionList : RecyclerView
    /**
     * Behavior of promotionListRoot. showInfo sets its peek height and expands it, and a click on
     * promotionBgIcon toggles it.
     */
    private lateinit var mBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * The pending index request. Each query replaces it, and onDestroy cancels whatever is held.
     */
    private var call: Call<ResponseBody>? = null
    /**
     * Latest index response, or null until one arrives. showInfo, initClickData, onResume, onStop
     * and onClick all read it.
     */
    private var seriesIndexBean: SeriesIndexBean? = null
    /**
     * Banner height in pixels, set in initViewHeight. Later used for the scroll view's bottom
     * margin, the sheet's peek height and the promotion list's end spacing.
     */
    private var promotionBgHeight = 0
    private lateinit var newSeriesItemAdapter: NewSeriesItemAdapter
    /**
     * Rebuilt from scratch on every showInfo call.
     */
    private lateinit var seriesTopDataSource: MutableList<SeriesRank>
    private lateinit var topItemAdapter: SeriesTopItemAdapter
    private lateinit var promotionItemAdapter: SeriesPromotionItemAdapter

    /**
     * Created once per fragment. showInfo hands it the activity and the promotion adapter before
     * starting it.
     */
    private val countDownUtil = GroupBuyCountDownUtil()

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // inflater must be non-null, since !! throws otherwise.
        val view= inflater!!.inflate(R.layout.fragment_series, container, false)
        cylaLia = view.findViewById(R.id.cylaLia)
        root = view.findViewById(R.id.root)
        nestedScrollView = view.findViewById(R.id.nestedScrollView)
        allSeriesImage = view.findViewById(R.id.allSeriesImage)
        allSeriesImage.setOnClickListener(this)
        allSeriesText = view.findViewById(R.id.allSeriesText)
        allSeriesCountText = view.findViewById(R.id.allSeriesCountText)
        boughtImage = view.findViewById(R.id.boughtImage)
        boughtImage.setOnClickListener(this)
        boughtText = view.findViewById(R.id.boughtText)
        onlineTeachingImage = view.findViewById(R.id.onlineTeachingImage)
        onlineTeachingImage.setOnClickListener(this)
        onlineTeachingText = view.findViewById(R.id.onlineTeachingText)
        onlineTeachingE = view.findViewById(R.id.onlineTeachingE)
        masterWorkshopImage = view.findViewById(R.id.masterWorkshopImage)
        masterWorkshopImage.setOnClickListener(this)
        masterWorkshopText = view.findViewById(R.id.masterWorkshopText)
        masterWorkshopE = view.findViewById(R.id.masterWorkshopE)
        newSeriesRoot = view.findViewById(R.id.newSeriesRoot)
        setShape(newSeriesRoot,R.color.colorGray1,R.color.colorGray3,10f)
        line = view.findViewById(R.id.line)
        // "#66ffffff" is ARGB, so the divider is white at partial opacity.
        setShape(line,Color.parseColor("#66ffffff"),Color.parseColor("#66ffffff"),10f,false)
        moreSeries = view.findViewById(R.id.moreSeries)
        moreSeries.setOnClickListener(this)
        newSeriesList = view.findViewById(R.id.newSeriesList)
        seriesTopList = view.findViewById(R.id.seriesTopList)
        promotionListRoot = view.findViewById(R.id.promotionListRoot)
        setShape(promotionListRoot,Color.parseColor("#fdf6ec"),
            Color.parseColor("#fdf6ec"),15f,15f,0f,0f,false)
        // BottomSheetBehavior.from throws IllegalArgumentException unless promotionListRoot's
        // layout params carry a BottomSheetBehavior, which needs a CoordinatorLayout parent.
        mBehavior = BottomSheetBehavior.from(promotionListRoot)
        promotionBgIcon = view.findViewById(R.id.promotionBgIcon)
        promotionBgIcon.setOnClickListener(this)
        promotionCount = view.findViewById(R.id.promotionCount)
        promotionList = view.findViewById(R.id.promotionList)
        // Sizing and list setup run once per view creation. Data arrives later through query.
        initViewHeight()
        initNewSeriesList()
        initTopList()
        initPromotionList()
        return view
    }

    /**
     * Sets image heights from widths returned by AppUtils.getNeedWidth, using integer arithmetic
     * that truncates at each step. This keeps the images at fixed aspect ratios on any screen.
     */
    private fun initViewHeight(){
        val margin = 0
        val allWidth = AppUtils.getNeedWidth(margin)
        val needWidth = AppUtils.getNeedWidth(34)
        var params = allSeriesImage.layoutParams as ConstraintLayout.LayoutParams
        // Example: if needWidth is 1000, then 1000*100/130 = 769, 769*84 = 64596, and 64596/262 =
        // 246 px. The same height goes to both images in the top row.
        var faithHeight = needWidth * 100 / 130 * 84  / 262
        params.height = faithHeight
        allSeriesImage.layoutParams = params

        params = boughtImage.layoutParams as ConstraintLayout.LayoutParams
        params.height = faithHeight
        boughtImage.layoutParams = params

        // Example: if needWidth is 1000, then 1000*50/100 = 500, and 500*164/173 = 473 px, shared
        // by the two lower images.
        faithHeight = needWidth * 50 / 100 * 164  / 173
        params = onlineTeachingImage.layoutParams as ConstraintLayout.LayoutParams
        params.height = faithHeight
        onlineTeachingImage.layoutParams = params

        params = masterWorkshopImage.layoutParams as ConstraintLayout.LayoutParams
        params.height = faithHeight
        masterWorkshopImage.layoutParams = params

        params = promotionBgIcon.layoutParams as ConstraintLayout.LayoutParams
        // Example: allWidth 1080 gives 1080*180/1125 = 172 px. allWidth 1125 gives exactly 180.
        promotionBgHeight = allWidth * 180 / 1125
        params.height = promotionBgHeight
        promotionBgIcon.layoutParams = params
    }

    /**
     * Adds 25 dp spacing around the new-series items. Clicking an item opens the video detail
     * screen for that item's id.
     */
    private fun initNewSeriesList(){
        newSeriesList.addItemDecoration(SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(25f)))
        // The cast assumes the RecyclerView still has its default DefaultItemAnimator. Turning off
        // change animations stops item rebinds from cross-fading.
        val animator = newSeriesList.itemAnimator as DefaultItemAnimator
        animator.supportsChangeAnimations = false
        newSeriesItemAdapter = NewSeriesItemAdapter()
        newSeriesList.layoutManager = LinearLayoutManager(activity)
        newSeriesList.adapter=newSeriesItemAdapter
        newSeriesItemAdapter.setAdapterListener(object :RecycleViewAdapter.AdapterListener<SeriesItemBean, NewSeriesItemAdapter.ItemViewHolder> {
            override fun onItemRender(holder: NewSeriesItemAdapter.ItemViewHolder, item: SeriesItemBean) {
            }

            override fun onItemClick(holder: NewSeriesItemAdapter.ItemViewHolder, item: SeriesItemBean) {
                activity?.let {
                    ExoVideoDetailActivity.actionStart(it,item.id)
                }
            }
        })
    }

    private fun initTopList(){
        seriesTopList.addItemDecoration(SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(10f)))
        val animator = seriesTopList.itemAnimator as DefaultItemAnimator
        animator.supportsChangeAnimations = false
        // The adapter and its listener are created only while the fragment has an activity.
        // showInfo later calls topItemAdapter, so it depends on this block having run.
        activity?.let {
            topItemAdapter = SeriesTopItemAdapter(it)
            seriesTopList.layoutManager = LinearLayoutManager(activity)
            seriesTopList.adapter=topItemAdapter
            topItemAdapter.setAdapterListener(object: RecycleViewAdapter.AdapterListener<SeriesRank, SeriesTopItemAdapter.ViewHolder>{
                override fun onItemRender(holder: SeriesTopItemAdapter.ViewHolder, item: SeriesRank) {
                }

                override fun onItemClick(holder: SeriesTopItemAdapter.ViewHolder, item: SeriesRank) {
                    activity?.let {
                        // type is either "hot" or "popular", as set in showInfo.
                        SeriesRankActivity.actionStart(it,item.type)
                    }
                }
            })
        }
    }

    /**
     * Item spacing for this list is not added here. showInfo adds it once the list's height is
     * known.
     */
    private fun initPromotionList(){
        val animator = promotionList.itemAnimator as DefaultItemAnimator
        animator.supportsChangeAnimations = false
        promotionItemAdapter = SeriesPromotionItemAdapter()
        promotionList.layoutManager = LinearLayoutManager(activity)
        promotionList.adapter=promotionItemAdapter
        promotionItemAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<SeriesItemBean, SeriesPromotionItemAdapter.ItemViewHolder>{
            override fun onItemRender(holder: SeriesPromotionItemAdapter.ItemViewHolder, item: SeriesItemBean) {
            }

            override fun onItemClick(holder: SeriesPromotionItemAdapter.ItemViewHolder, item: SeriesItemBean) {
                activity?.let {
                    ExoVideoDetailActivity.actionStart(it,item.id)
                }
            }
        })
    }

    /**
     * Always shows the loading view, then enqueues the request. onDone shows content only when the
     * parsed bean is non-null with code 200, and passes anything else to showMsg. onFailure runs
     * the base handling first and then shows the error view.
     */
    override fun query(isShowLoading: Boolean) {
        showLoadingView()
        call =  BelteNorFactory.getInstance().generateService().seriesIndex()
        call?.enqueue(object :CommonResponseCallback<SeriesIndexBean>(SeriesIndexBean::class.java){
            override fun onDone(baseBean: BaseBean) {
                // A null body is allowed by the nullable cast. It leaves seriesIndexBean null and
                // takes the showMsg branch.
                seriesIndexBean = baseBean as SeriesIndexBean?
                if (seriesIndexBean != null && seriesIndexBean!!.code==200){
                    showContentView()
                    showInfo()
                }else{
                    showMsg(seriesIndexBean)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                super.onFailure(call, t)
                showErrorView()
            }
        })
    }

    /**
     * Applies the UI config first, then fills the new, top and promotion sections in that order
     * from the stored response.
     */
    private fun showInfo(){
        root.visibility = View.VISIBLE
        val data = seriesIndexBean?.data
        val uiConfig = BaseApplication.uiConfig
        initClickData(uiConfig)
        // The new-series block is shown only for a non-null, non-empty list. Otherwise its whole
        // container is hidden.
        if (data?.new_list!=null && data.new_list.size > 0){
            newSeriesItemAdapter.setDataSource(data.new_list)
        }else{
            newSeriesRoot.visibility = View.GONE
        }
        // The top list is hidden only when both the hot list and the popular list are null.
        // Otherwise, each list that is present is read below.
        if (data?.most_hot_list == null && data?.most_popular_list == null){
            seriesTopList.visibility = View.GONE
        }else{
            // These default to empty strings when there is no series config, so each rank then
            // carries "" for its background and text color.
            var bgTop01 = ""
            var bgTop02 = ""
            var top01TextColor = ""
            var top02TextColor = ""
            if (uiConfig!=null && uiConfig.series!=null){
                bgTop01 = uiConfig.series.bg_top_01
                bgTop02 = uiConfig.series.bg_top_02
                top01TextColor = uiConfig.series.top_color1
                top02TextColor = uiConfig.series.top_color2
            }
            // The data source is rebuilt on every call and holds one rank for each list present, in
            // the order "hot" then "popular". The type string is what a click passes to
            // SeriesRankActivity.
            seriesTopDataSource = mutableListOf()
            // data!! cannot fail here. If data were null, both checks above would compare null to
            // null and the if branch would have run instead.
            data!!.most_hot_list?.let { hotList ->
                val hot = SeriesRank(hotList.sub_title,hotList.title,
                    hotList.items,"hot",R.mipmap.icon_series_top_hot,bgTop01,top01TextColor)
                seriesTopDataSource.add(hot)
            }
            data.most_popular_list?.let { popularList ->
                val popular = SeriesRank(popularList.sub_title,popularList.title,
                    popularList.items,"popular",R.mipmap.icon_series_top_popular,bgTop02,top02TextColor)
                seriesTopDataSource.add(popular)
            }
            topItemAdapter.setDataSource(seriesTopDataSource)
        }
        // The promotion sheet appears only for a non-null, non-empty list.
        if (data?.promotion_list!=null && data.promotion_list.size > 0){
            promotionListRoot.visibility= View.VISIBLE
            val params = nestedScrollView.layoutParams as ViewGroup.MarginLayoutParams
            // The margin equals the peek height set below, so the scroll content ends above the
            // collapsed sheet. Example: banner 172 and dip2px(5f) of 15 give 157.
            params.bottomMargin=promotionBgHeight-AppUtils.dip2px(5f)
            nestedScrollView.layoutParams=params
            val count = data.promotion_list.size
            // The label shows the number of promotion entries.
            promotionCount.text ="有${count}节课程团购中"
            promotionItemAdapter.setDataSource(data.promotion_list)
            // The height is read after setDataSource, so it reflects the new items.
            val promotionListHeight = AppUtils.getViewHeight(promotionList)
            val screenHeight = AppUtils.getScreenHeight()
            val listAllHeight = promotionListHeight + promotionBgHeight
            val maxHeight = screenHeight*6/10
            // If list plus banner reaches 60% of the screen, the end spacing is enlarged by the
            // banner height so the last item can scroll clear of it. Example: screen 2000 gives a
            // max of 1200, and 1100+172 = 1272 ≥ 1200, so the end spacing is 172 plus 10 dp.
            if(listAllHeight>=maxHeight){
                promotionList.addItemDecoration(
                    SSpaceItemTopAndEndBottomDecoration(
                        AppUtils.dip2px(10f),
                        promotionBgHeight+AppUtils.dip2px(10f)
                    )
                )
            }else{
                promotionList.addItemDecoration(
                    SSpaceItemTopAndEndBottomDecoration(
                        AppUtils.dip2px(10f),
                        AppUtils.dip2px(10f)
                    )
                )
            }
            val backHeight = AppUtils.getViewHeight(promotionListRoot)
            AppUtils.getViewHeight(promotionList)
            // Collapsed, the sheet shows the banner height minus 5 dp.
            mBehavior.peekHeight=promotionBgHeight-AppUtils.dip2px(5f)
            val maxHeights = maxHeight
            var height = backHeight
            // Caps the sheet at 60% of the screen. Example: a measured 1400 with a max of 1200
            // gives 1200.
            if (backHeight>maxHeights){
                height=maxHeights
            }
            val params2 = promotionListRoot.layoutParams
            params2.height=height
            promotionListRoot.layoutParams=params2
            // Expands the sheet 500 ms after the layout change, once the new height is applied.
            promotionListRoot.postDelayed({
                mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            },500)

            // Starts the countdown over the promotion adapter. onResume restarts it and onStop
            // destroys it.
            countDownUtil.setInitData(activity,promotionItemAdapter)
            countDownUtil.init()
        }else{
            promotionListRoot.visibility= View.GONE
        }
    }

    /**
     * Each entry image loads its remote URL when the config gives a non-empty one, and otherwise
     * uses the bundled mipmap. Title texts take series_color1 and subtitle texts take
     * series_color2. These fall back to #000000 and #666666 when the value is empty or unparsable.
     */
    private fun initClickData(uiConfig: SiteStateBean.Data.UIConfig?){
        if (uiConfig!=null&&uiConfig.series!=null){
            val series = uiConfig.series
            if (TextUtils.isEmpty(series.bg_series_03)){
                allSeriesImage.setImageResource(R.mipmap.icon_all_series)
            }else{
                loadImg(series.bg_series_03,allSeriesImage)
            }
            if (TextUtils.isEmpty(series.bg_series_04)){
                boughtImage.setImageResource(R.mipmap.icon_series_bought)
            }else{
                loadImg(series.bg_series_04,boughtImage)
            }
            if (TextUtils.isEmpty(series.bg_series_02)){
                onlineTeachingImage.setImageResource(R.mipmap.icon_online_teaching)
            }else{
                loadImg(series.bg_series_02,onlineTeachingImage)
            }
            if (TextUtils.isEmpty(series.bg_series_01)){
                masterWorkshopImage.setImageResource(R.mipmap.icon_master_workshop)
            }else{
                loadImg(series.bg_series_01,masterWorkshopImage)
            }

            if (TextUtils.isEmpty(series.series_color1)){
                onlineTeachingText.setTextColor(Color.parseColor("#000000"))
            }else{
                // Color.parseColor throws IllegalArgumentException for an unknown color string.
                // The catch applies the same fallback as the empty case.
                try {
                    onlineTeachingText.setTextColor(Color.parseColor(series.series_color1))
                }catch (e:Exception){
                    onlineTeachingText.setTextColor(Color.parseColor("#000000"))
                }
            }
            if (TextUtils.isEmpty(series.series_color2)){
                onlineTeachingE.setTextColor(Color.parseColor("#666666"))
            }else{
                try {
                    onlineTeachingE.setTextColor(Color.parseColor(series.series_color2))
                }catch (e:Exception){
                    onlineTeachingE.setTextColor(Color.parseColor("#666666"))
                }
            }

            if (TextUtils.isEmpty(series.series_color1)){
                masterWorkshopText.setTextColor(Color.parseColor("#000000"))
            }else{
                try {
                    masterWorkshopText.setTextColor(Color.parseColor(series.series_color1))
                }catch (e:Exception){
                    masterWorkshopText.setTextColor(Color.parseColor("#000000"))
                }
            }
            if (TextUtils.isEmpty(series.series_color2)){
                masterWorkshopE.setTextColor(Color.parseColor("#666666"))
            }else{
                try {
                    masterWorkshopE.setTextColor(Color.parseColor(series.series_color2))
                }catch (e:Exception){
                    masterWorkshopE.setTextColor(Color.parseColor("#666666"))
                }
            }

            if (TextUtils.isEmpty(series.series_color1)){
                allSeriesText.setTextColor(Color.parseColor("#000000"))
            }else{
                try {
                    allSeriesText.setTextColor(Color.parseColor(series.series_color1))
                }catch (e:Exception){
                    allSeriesText.setTextColor(Color.parseColor("#000000"))
                }
            }
            if (TextUtils.isEmpty(series.series_color2)){
                allSeriesCountText.setTextColor(Color.parseColor("#666666"))
            }else{
                try {
                    allSeriesCountText.setTextColor(Color.parseColor(series.series_color2))
                }catch (e:Exception){
                    allSeriesCountText.setTextColor(Color.parseColor("#666666"))
                }
            }

            // boughtText has no subtitle color. With a series config it falls back to black, while
            // the no-config branch below makes it white.
            if (TextUtils.isEmpty(series.series_color1)){
                boughtText.setTextColor(Color.parseColor("#000000"))
            }else{
                try {
                    boughtText.setTextColor(Color.parseColor(series.series_color1))
                }catch (e:Exception){
                    boughtText.setTextColor(Color.parseColor("#000000"))
                }
            }
        }else{
            //使用默认资源做数据初始化
            allSeriesImage.setImageResource(R.mipmap.icon_all_series)
            boughtImage.setImageResource(R.mipmap.icon_series_bought)
            onlineTeachingImage.setImageResource(R.mipmap.icon_online_teaching)
            masterWorkshopImage.setImageResource(R.mipmap.icon_master_workshop)
            onlineTeachingText.setTextColor(Color.parseColor("#000000"))
            onlineTeachingE.setTextColor(Color.parseColor("#666666"))
            masterWorkshopText.setTextColor(Color.parseColor("#000000"))
            masterWorkshopE.setTextColor(Color.parseColor("#666666"))
            allSeriesText.setTextColor(Color.parseColor("#000000"))
            allSeriesCountText.setTextColor(Color.parseColor("#666666"))
            boughtText.setTextColor(Color.parseColor("#ffffff"))
        }
        // Runs on both branches. It shows 0 when the response, its data or count is null.
        allSeriesCountText.text = "${seriesIndexBean?.data?.count?:0}套优质系列课，等你来练~"
    }

    /**
     * Loads through the application context, so the request is not bound to this fragment's
     * lifecycle. The image's current drawable, the default or an earlier load, stays as the
     * placeholder until the remote image arrives.
     */
    private fun loadImg(image_bg: String, imgIcon: ImageView) {
        Glide.with(BaseApplication.getContext())
            .load(image_bg)
            .placeholder(imgIcon.drawable)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(imgIcon)
    }

    /**
     * Cancels the outstanding index request, if any.
     */
    override fun onDestroy() {
        super.onDestroy()
        call?.cancel()
    }

    /**
     * Restarts the countdown only when a response holds a non-empty promotion list. Before the
     * first response, seriesIndexBean is null and nothing happens.
     */
    override fun onResume() {
        super.onResume()
        if (seriesIndexBean?.data!=null&&seriesIndexBean?.data?.promotion_list!=null) {
            if (seriesIndexBean?.data!!.promotion_list.size>0){
                countDownUtil.init()
            }
        }
    }

    /**
     * Stops the countdown whenever the promotion list is non-null, including when it is empty.
     */
    override fun onStop() {
        super.onStop()
        if (seriesIndexBean?.data!=null&&seriesIndexBean?.data?.promotion_list!=null) {
            countDownUtil.destroy()
        }
    }

    /**
     * All-series image and "more" both open the series list. The bought entry opens only after the
     * login check passes. The two teaching entries open web pages whose URLs come from the
     * response, or "" if absent.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.allSeriesImage,R.id.moreSeries -> {
                activity?.let { SeriesListActivity.actionStart(it) }
            }
            R.id.boughtImage ->{
                val authUtil = AuthUtil.getInstance()
                activity?.let {
                    if (!authUtil.checkedLoginState(it)){
                        return@let
                    }
                    SeriesBoughtActivity.actionStart(it)
                }
            }
            R.id.onlineTeachingImage -> {
                activity?.let {
                    val training = seriesIndexBean?.data?.training?:""
                    NativeWebViewActivity.actionStart(it,training,true)
                }
            }
            R.id.masterWorkshopImage -> {
                activity?.let {
                    val workshop = seriesIndexBean?.data?.workshop?:""
                    NativeWebViewActivity.actionStart(it,workshop,true)
                }
            }
            R.id.promotionBgIcon ->{
                // Any state other than expanded, including collapsed, dragging or settling, leads
                // to expanding.
                if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else{
                    mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
