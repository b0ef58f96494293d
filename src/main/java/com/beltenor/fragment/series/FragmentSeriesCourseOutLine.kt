/*
 * Shows the sub-video outline of a series inside a SeriesDetailActivity. refresh reads the
 * optional item id argument and takes the detail bean and SubVideoStore from the host activity.
 * query sends the series id to a SubVideoView, whose service loads the sub-videos and reports back
 * through a listener that switches between content, empty and error views. Tapping an item, or a
 * successful load while an item id is set, fetches that video's detail and opens a bottom dialog.
 * query and the dialog read fields that refresh assigns, so refresh must run first.
 */
package com.beltenor.fragment.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.beltenor.R
import com.beltenor.activity.video.SeriesDetailActivity
import com.beltenor.activity.video.bottomdialog.SubVideoDetailBottomDialog
import com.beltenor.activity.video.bottomdialog.SubVideoStore
import com.beltenor.adapter.SubVideoItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SeriesSubVideoBean
import com.beltenor.bean.SubVideoDetailQueryBean
import com.beltenor.bean.VideoDetailQueryBean
import com.beltenor.fragment.StatusManagerBaseFragment
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.SubVideoView
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration

import okhttp3.ResponseBody

import retrofit2.Call

class FragmentSeriesCourseOutLine : StatusManagerBaseFragment() {

    private lateinit var seriesSubVideoCountAndTime: TextView
    private lateinit var seriesSubVideoList: SubVideoView
    /**
     * Set in refresh from the arguments; it is an empty string when no item id was passed.
     */
    private lateinit var itemId: String
    lateinit var bean: VideoDetailQueryBean.Data
    lateinit var videoStore: SubVideoStore
    companion object {
        private const val ITEM_ID = "item_id"
        /**
         * The id goes into the arguments Bundle, so it outlives fragment recreation and refresh
         * reads it back from there.
         */
        fun newInstance (itemId: String): FragmentSeriesCourseOutLine {
            return FragmentSeriesCourseOutLine().apply {
                arguments = Bundle().apply {
                    putString (ITEM_ID, itemId)
                }
            }
        }
    }

    private fun initVideoScrollView () {
        // The adapter starts empty and the list fills it from query results. The same instance
        // goes to showSubVideoDialog, so the dialog sees the rows loaded at that moment.
        val adapter = SubVideoItemAdapter(ArrayList<SeriesSubVideoBean.Data>())
        adapter.setAdapterListener(object : RecycleViewAdapter.AbstractAdapterListener<SeriesSubVideoBean.Data, SubVideoItemAdapter.ViewHolder>() {
            override fun onItemRender(holder: SubVideoItemAdapter.ViewHolder, item: SeriesSubVideoBean.Data) {

            }

            override fun onItemClick(holder: SubVideoItemAdapter.ViewHolder, item: SeriesSubVideoBean.Data) {
                showSubVideoDialog(item.id, adapter)
            }

        })
        seriesSubVideoList.init(activity, adapter, object : BaseScrollRecycleService<SeriesSubVideoBean>(SeriesSubVideoBean::class.java) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                // The id comes from the params built in query; a missing key becomes an empty
                // string, and the other two arguments are fixed.
                return BelteNorFactory.getInstance().generateService().seriesSubVideos(params["id"]?:"", "1", "100")
            }
        })
        seriesSubVideoList.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQuerySuccess() {
                showContentView()
                // Open the requested sub video directly when an item id was passed in
                if (!StringUtil.isEmpty(itemId)) {
                    // Runs after every successful query while itemId is non-empty, so each refresh
                    // that reloads the list opens the dialog again.
                    showSubVideoDialog(itemId, adapter)
                }
            }

            override fun onQueryFinish() {
                hideOperatorLoadingView()
            }

            override fun onQueryFail() {
                showErrorView()
            }

            override fun onQueryNoResult() {
                showEmptyView()
            }
        })
        seriesSubVideoList.disable()
    }

    private fun showSubVideoDialog (id: String, subVideoItemAdapter: SubVideoItemAdapter) {
        val data = subVideoItemAdapter.dataSource
        // Ids are collected in adapter order before the detail request starts, so the dialog gets
        // the list as it was at the time of the call.
        val allIds = ArrayList<String>()
        for (it in data) {
            allIds.add(it.id)
        }
        // The cast throws if the fragment is hosted by any other activity.
        val activity = activity as SeriesDetailActivity
        videoStore.pullVideoDetail(id, object : SubVideoStore.OnDataSourceRequestSuccessListener {
            override fun onDataSourceRequestSuccess(data: SubVideoDetailQueryBean) {
                // Uses the first teacher of the series bean, so the bean must carry at least one
                // teacher.
                SubVideoDetailBottomDialog(activity, allIds, id, data, bean.teachers[0], videoStore).show()
            }
        })
    }
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = View.inflate(activity, R.layout.fragment_series_course_outline, null)
        this.cylaLia = contentView.findViewById(R.id.cylaLia)
        seriesSubVideoCountAndTime = contentView.findViewById(R.id.seriesSubVideoCountAndTime)
        seriesSubVideoList = contentView.findViewById(R.id.seriesSubVideoList)
        // 8 dp is converted to pixels before it is handed to the spacing decoration.
        seriesSubVideoList.addItemDecoration(SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(8f)))
        initVideoScrollView()
        return contentView
    }

    override fun query(isShowLoading: Boolean) {
        showLoadingView()
        val params = HashMap<String, String>()
        // bean is assigned in refresh; calling query earlier fails on the uninitialized lateinit
        // field.
        params["id"] = bean.id
        seriesSubVideoList.query(params)
    }

    override fun refresh() {
        itemId = arguments?.getString(ITEM_ID)?:""
        val activity = activity as SeriesDetailActivity
        bean = activity.videoDetailQueryBean.data
        val videoCount = bean.video_count
        // The count and the minutes are joined into the fixed label as they are, so 12 and 90 show
        // up inline as 12 and 90.
        seriesSubVideoCountAndTime.text = ("本系列课含" + videoCount + "节子课程,总时长" + bean.total_minutes)
        videoStore = activity.videoStoreFromBaseDetailActivity
        // All fields are assigned before the base refresh, so anything it triggers, such as a
        // query, can use bean and videoStore.
        super.refresh()
    }
}
