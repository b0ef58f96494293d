/*
 * Shows the user's video collection groups as a vertical list and lets the rows be reordered by
 * dragging while the host activity is in edit mode. initView builds the views and adapter, then
 * query loads the groups through the shared VideoCollectGroupDataSource instance and fills the
 * adapter. After the first successful load the fragment also listens for later data changes, and
 * onDestroy stops listening. The host activity is cast to CollectActivity, for its editState flag,
 * and to StatusManagerBaseActivity, so it must be both.
 */
package com.beltenor.fragment.collect

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.VideoCollectGroupAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SortVideoCollectGroupBean
import com.beltenor.bean.VideoCollectGroupBean
import com.beltenor.bean.VideoCollectGroupItem
import com.beltenor.bean.VideoCollectItemBean
import com.beltenor.collect.VideoCollectGroupDataSource
import com.beltenor.collect.activity.CollectActivity
import com.beltenor.collect.activity.MyCollectListActivity
import com.beltenor.fragment.StatusManagerBaseFragment
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.setShape
import com.beltenor.view.layoutmanager.DragItemCallback
import com.beltenor.view.layoutmanager.DragItemHelper
import com.beltenor.view.space.SpaceItemTopBottomLeftRightSpaceDecoration
import com.cylalia.CylaLia

class CourseCollectFragment : StatusManagerBaseFragment(), View.OnClickListener {
    private lateinit var root: LinearLayout
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: VideoCollectGroupAdapter

    private var collectGroupDataSource: VideoCollectGroupDataSource? = null

    /**
     * Replaces the whole list on every change the data source reports. It is registered only after
     * a successful query, so the adapter is already built by then.
     */
    private val videoCollectListener = object : VideoCollectGroupDataSource.OnDataChangedNotifyListener{
        override fun dataChangedNotify(videoCollectGroupBean: VideoCollectGroupBean) {
            adapter.reset(covertToVideoCollectItemBean(videoCollectGroupBean.data))
        }
    }

    /**
     * Wraps each group item with a false flag and keeps the input order; an empty list gives an
     * empty result.
     */
    private fun covertToVideoCollectItemBean(data: List<VideoCollectGroupItem>): List<VideoCollectItemBean> {
        val list = ArrayList<VideoCollectItemBean>()
        for (item in data){
            list.add(VideoCollectItemBean(item, false))
        }
        return list
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initRecyclerView() {
        adapter = VideoCollectGroupAdapter()

        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        recyclerView.addItemDecoration(
            SpaceItemTopBottomLeftRightSpaceDecoration(
                AppUtils.dip2px(10f),
                2f
            )
        )
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        // The drag callback reads the activity's edit flag on each call and passes confirmed moves
        // to the adapter, which reorders its own data.
        val itemTouchHelper = ItemTouchHelper(DragItemCallback(object : DragItemHelper {
            override fun isEdit(): Boolean {
                return (activity as CollectActivity).editState
            }

            override fun itemMove(fromPosition: Int, toPosition: Int) {
                adapter.itemMove(fromPosition, toPosition)
            }
        }))
        itemTouchHelper.attachToRecyclerView(recyclerView)

        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<VideoCollectItemBean, VideoCollectGroupAdapter.ItemViewHolder> {
            override fun onItemClick(holder: VideoCollectGroupAdapter.ItemViewHolder, item: VideoCollectItemBean) {
                // Taps open the group list only outside edit mode; the item is passed as JSON.
                if (!(activity as CollectActivity).editState){
                    MyCollectListActivity.actionStart(activity as CollectActivity, AppUtils.toJson(item))
                }
            }

            override fun onItemRender(holder: VideoCollectGroupAdapter.ItemViewHolder, item: VideoCollectItemBean) {
                if ((activity as CollectActivity).editState){
                    // In edit mode the first row's sort handle is INVISIBLE, so it keeps its space
                    // but cannot be touched, while every other row shows it. For example, index 0
                    // gets an invisible handle and index 2 a visible one.
                    if (adapter.dataSource.indexOf(item) == 0){
                        holder.arrowsView.visibility = View.GONE
                        holder.iconSort.visibility = View.INVISIBLE
                    } else{
                        holder.arrowsView.visibility = View.GONE
                        holder.iconSort.visibility = View.VISIBLE
                    }
                    // Dragging starts as soon as the handle is pressed rather than after a long
                    // press. Returning false leaves the event unconsumed for other handlers.
                    holder.iconSort.setOnTouchListener { _, event ->
                        val action = event.action
                        if (action == MotionEvent.ACTION_DOWN) {
                            itemTouchHelper.startDrag(holder)
                        }
                        false
                    }
                } else{
                    // Outside edit mode the row shows its arrow instead of the sort handle.
                    holder.arrowsView.visibility = View.VISIBLE
                    holder.iconSort.visibility = View.GONE
                }
            }
        })
    }

    /**
     * The host can call this before initView has run, so the check avoids touching an
     * uninitialized adapter. Rebinding every row applies the current edit state through
     * onItemRender.
     */
    fun dataSetChanged(){
        if (this::adapter.isInitialized){
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * This is null until the adapter exists; after that it is whatever string the adapter builds
     * from its current order.
     */
    val idList: String? get() {
        if (this::adapter.isInitialized) {
            return adapter.getIdList()
        }
        return null
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, and the fragment attaches the returned view.
        val view = View.inflate(container?.context, R.layout.fragment_collect_course, null)
        val cylaLia = view.findViewById<CylaLia>(R.id.cylaLia)
        this.cylaLia = cylaLia

        root = view.findViewById(R.id.root)
        constraintLayout = view.findViewById(R.id.constraintLayout)
        constraintLayout.setOnClickListener(this)
        recyclerView = view.findViewById(R.id.recyclerView)

        constraintLayout.setShape(R.color.colorGray3, R.color.colorGray3, 30f)

        initRecyclerView()
        return view
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.constraintLayout -> {
                activity?.let {
                    MyCollectListActivity.actionStart(it)
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener keeps the shared data source from calling into this fragment's
        // views after it is destroyed.
        collectGroupDataSource?.removeDataChangedNotifyListener(videoCollectListener)
    }

    override fun query(isShowLoading: Boolean) {
        collectGroupDataSource = VideoCollectGroupDataSource.instance

        collectGroupDataSource?.setBaseActivity(activity as StatusManagerBaseActivity)

        collectGroupDataSource?.getDataSource(object : VideoCollectGroupDataSource.OnQuerySuccessListener{
            override fun onQuerySuccess(videoCollectGroupBean: VideoCollectGroupBean) {
                // The list container becomes visible only once data has arrived.
                root.visibility = View.VISIBLE

                adapter.reset(covertToVideoCollectItemBean(videoCollectGroupBean.data))

                // Listening starts only after a successful load, so any change notification
                // arrives after the adapter has its first data.
                collectGroupDataSource?.registerDataChangedNotifyListener(videoCollectListener)
            }
        })
    }

    /**
     * This does nothing until query has run, because the data source is still null before then.
     */
    fun sortCollectGroup(sortVideoCollectGroupBean: SortVideoCollectGroupBean){
        collectGroupDataSource?.sortCollectGroup(sortVideoCollectGroupBean)
    }
}
