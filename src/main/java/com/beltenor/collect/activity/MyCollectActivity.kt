/*
 * Shows the user's video collection groups as a vertical list and lets the user reorder them.
 * refresh pulls the groups from the shared VideoCollectGroupDataSource and turns each
 * VideoCollectGroupItem into an unchecked VideoCollectItemBean row. It then registers
 * videoCollectListener, so later data changes reset the adapter in the same way. Choosing the
 * single option in the more menu turns editStatus on; both the drag callback and row rendering
 * read that flag. save then sends the adapter's id order to the server and turns edit mode off
 * again whatever the outcome. Tapping a row outside edit mode, or tapping the constraintLayout,
 * opens MyCollectListActivity.
 */
package com.beltenor.collect.activity

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.NormalChoiceItemAdapter
import com.beltenor.adapter.VideoCollectGroupAdapter
import com.beltenor.adapter.VideoCollectGroupAdapter.ItemViewHolder
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.NormalItemChoiceBean
import com.beltenor.bean.SortVideoCollectGroupBean
import com.beltenor.bean.VideoCollectGroupBean
import com.beltenor.bean.VideoCollectGroupItem
import com.beltenor.bean.VideoCollectItemBean
import com.beltenor.collect.VideoCollectGroupDataSource
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.dialog.NormalItemChoiceDialog
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.BelteNorService
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.setShape
import com.beltenor.view.layoutmanager.DragItemCallback
import com.beltenor.view.layoutmanager.DragItemHelper
import com.beltenor.view.space.SpaceItemTopBottomLeftRightSpaceDecoration
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView

class MyCollectActivity : StatusManagerBaseActivity(), View.OnClickListener {

    companion object {

        /**
         * Starts the group screen with no extras, so everything it shows comes from
         * VideoCollectGroupDataSource in refresh.
         */
        fun actionStart(ctx: Context) {
            ctx.startActivity(Intent(ctx, MyCollectActivity::class.java))
        }
    }

    /**
     * Holds the rows. The order of its dataSource is what the drag callback rearranges through
     * itemMove and what save sends.
     */
    lateinit var adapter: VideoCollectGroupAdapter

    private lateinit var root: LinearLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var header: TopBarWithAddView
    private lateinit var constraintLayout: ConstraintLayout
    /**
     * more and save are the two header buttons inflated in initTopHeaderView. Only one of them is
     * visible at a time: save while editing, more otherwise.
     */
    lateinit var more: ImageView
    lateinit var save: TextView
    /**
     * Set from the shared instance in refresh; onDestroy uses it to unregister
     * videoCollectListener.
     */
    lateinit var collectGroupDataSource: VideoCollectGroupDataSource

    /**
     * True while groups are being reordered. DragItemCallback reads it through isEdit,
     * onItemRender uses it to show sort handles instead of arrows, and onItemClick ignores taps
     * while it is set.
     */
    var editStatus = false

    /**
     * Row order as it was when edit mode began, shown again if the server rejects the new order.
     */
    private var orderBeforeEdit: MutableList<VideoCollectItemBean>? = null

    /**
     * Registered only after the first successful query in refresh and removed in onDestroy, so
     * while this screen lives the list follows later changes made to the shared data source.
     */
    private val videoCollectListener: VideoCollectGroupDataSource.OnDataChangedNotifyListener =
        object :
            VideoCollectGroupDataSource.OnDataChangedNotifyListener {
            override fun dataChangedNotify(videoCollectGroupBean: VideoCollectGroupBean) {
                adapter.reset(covertToVideoCollectItemBean(videoCollectGroupBean.data))
            }
        }

    /**
     * Wraps each group in a row bean with the flag false and keeps the input order; an empty list
     * gives an empty result.
     */
    private fun covertToVideoCollectItemBean(data: MutableList<VideoCollectGroupItem>): MutableList<VideoCollectItemBean> {
        val result = mutableListOf<VideoCollectItemBean>()
        for (d in data) {
            val item = VideoCollectItemBean(d, false)
            result.add(item)
        }
        return result
    }

    private fun initRecyclerView() {
        adapter = VideoCollectGroupAdapter()
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        recyclerView.addItemDecoration(
            SpaceItemTopBottomLeftRightSpaceDecoration(AppUtils.dip2px(10f), 2f)
        )
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        // A drag starts from the sort handle rather than from a long press. The handle's touch
        // listener calls startDrag, and the callback allows the drag only while isEdit returns
        // true. Each move goes straight to the adapter, so at save time the list order is the
        // dragged order.
        val itemTouchHelper = ItemTouchHelper(
            DragItemCallback(object : DragItemHelper {
                override fun isEdit(): Boolean {
                    return editStatus
                }

                override fun itemMove(fromPosition: Int, toPosition: Int) {
                    adapter.itemMove(fromPosition, toPosition)
                }
            })
        )
        itemTouchHelper.attachToRecyclerView(recyclerView)
        adapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<VideoCollectItemBean, ItemViewHolder> {
            override fun onItemClick(holder: ItemViewHolder, item: VideoCollectItemBean) {
                if (!editStatus) {
                    // The whole row bean is passed as JSON. MyCollectListActivity parses it back
                    // in refresh to get the group id, name, count and type.
                    val jsonStr = AppUtils.toJson(item)
                    MyCollectListActivity.actionStart(this@MyCollectActivity, jsonStr)
                }
            }

            override fun onItemRender(holder: ItemViewHolder, item: VideoCollectItemBean) {
                if (editStatus) {
                    // the first group stays in place, so it shows no sort handle
                    if (adapter.dataSource.indexOf(item) == 0) {
                        holder.arrowsView.visibility = View.GONE
                        holder.iconSort.visibility = View.INVISIBLE
                    } else {
                        holder.arrowsView.visibility = View.GONE
                        holder.iconSort.visibility = View.VISIBLE
                    }
                    // Returns false so the touch is not consumed; ACTION_DOWN alone is enough to
                    // hand the row to ItemTouchHelper.
                    holder.iconSort.setOnTouchListener { _, event ->
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                itemTouchHelper.startDrag(holder)
                            }
                        }
                        return@setOnTouchListener false
                    }
                } else {
                    // Outside edit mode every row, the first included, shows the arrow and hides
                    // the handle.
                    holder.arrowsView.visibility = View.VISIBLE
                    holder.iconSort.visibility = View.GONE
                }
            }
        })
    }

    private fun initTopHeaderView() {
        val layoutInflater = LayoutInflater.from(this)
        val rightAddView = layoutInflater.inflate(R.layout.view_right_more_sort, null)
        more = rightAddView.findViewById(R.id.more)
        save = rightAddView.findViewById(R.id.save)
        val viewIdList = mutableListOf<Int>()
        viewIdList.add(R.id.more)
        viewIdList.add(R.id.save)
        val listeners = SparseArray<TopBarView.OnViewClickListener>()
        listeners.put(R.id.more, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                more()
            }
        })
        listeners.put(R.id.save, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                save()
            }
        })
        // The ids in viewIdList pick which children of rightAddView get the listener stored under
        // the same id in the SparseArray.
        header.setRightAddViewAndClickListener(rightAddView, viewIdList, listeners, false)
    }

    /**
     * Opens a bottom sheet with one sort option. Picking it swaps more for save and sets
     * editStatus. It also copies the current row order into orderBeforeEdit before any drag can
     * change it, then redraws every row so onItemRender shows the handles.
     */
    private fun more() {
        val listData = ArrayList<NormalItemChoiceBean>()
        val sort = NormalItemChoiceBean(0, "分组排序", "sort")
        listData.add(sort)
        val normalChoiceItemAdapter: RecycleViewAdapter<NormalItemChoiceBean, NormalChoiceItemAdapter.ItemViewHolder> =
            NormalChoiceItemAdapter(listData)
        val createRecycledViewSelectBottomDialogResult =
            NormalItemChoiceDialog<NormalItemChoiceBean>().showRecyclerViewSelectBottomDialog(
                this, AppUtils.getNeedWidth(40), normalChoiceItemAdapter
            )
        normalChoiceItemAdapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<NormalItemChoiceBean, NormalChoiceItemAdapter.ItemViewHolder> {
            override fun onItemRender(
                holder: NormalChoiceItemAdapter.ItemViewHolder, item: NormalItemChoiceBean
            ) {
            }

            override fun onItemClick(
                holder: NormalChoiceItemAdapter.ItemViewHolder, item: NormalItemChoiceBean
            ) {
                more.visibility = View.GONE
                save.visibility = View.VISIBLE
                editStatus = true
                // toMutableList makes a separate list, so later itemMove calls leave this snapshot
                // unchanged.
                orderBeforeEdit = adapter.dataSource?.toMutableList()
                createRecycledViewSelectBottomDialogResult?.dismiss()
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun save() {
        // Nothing is sent when the adapter has no ids, and edit mode stays on in that case.
        if (StringUtil.isEmpty(adapter.getIdList())) {
            return
        }
        // Turning off clicks stops a second tap from sending the order again while this request
        // runs. onAlways and the not-logged-in branch both turn clicks back on.
        save.isClickable = false
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                val service: BelteNorService = BelteNorFactory.getInstance().generateService()
                service.sortVideoCollectGroup(adapter.getIdList())
                    .enqueue(object :
                        CommonResponseCallback<SortVideoCollectGroupBean>(SortVideoCollectGroupBean::class.java) {
                        // A 200 code hands the response to the data source. Any other code puts
                        // the rows back in the order captured when edit mode began and shows the
                        // server message.
                        override fun onDone(baseBean: BaseBean) {
                            baseBean as SortVideoCollectGroupBean
                            if (baseBean.code == 200) {
                                collectGroupDataSource.sortCollectGroup(baseBean)
                            } else {
                                orderBeforeEdit?.let { adapter.reset(it) }
                                showMsg(baseBean)
                            }
                        }

                        // Runs after onDone whatever code came back; it ends edit mode and redraws
                        // the rows so the handles disappear.
                        override fun onAlways(t: BaseBean?) {
                            hideOperatorLoadingView()
                            more.visibility = View.VISIBLE
                            save.visibility = View.GONE
                            editStatus = false
                            save.isClickable = true
                            adapter.notifyDataSetChanged()
                        }
                    })
            }

            override fun onFailure(t: Throwable?) {
            }

            // When the login check fails, run never executes, so this branch does the same reset
            // as onAlways.
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    hideOperatorLoadingView()
                    more.visibility = View.VISIBLE
                    save.visibility = View.GONE
                    editStatus = false
                    save.isClickable = true
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        header = findViewById(R.id.header)
        constraintLayout = findViewById(R.id.constraintLayout)
        constraintLayout.setOnClickListener(this)
        recyclerView = findViewById(R.id.recyclerView)
        setShape(constraintLayout, R.color.colorGray3, R.color.colorGray3, 30f)
        initTopHeaderView()
        initRecyclerView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.constraintLayout -> {
                MyCollectListActivity.actionStart(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        collectGroupDataSource.removeDataChangedNotifyListener(videoCollectListener)
    }

    /**
     * Called by the base activity. The groups are queried first, and only after they arrive is the
     * root shown and the change listener registered.
     */
    override fun refresh() {
        collectGroupDataSource = VideoCollectGroupDataSource.getInstance()
        collectGroupDataSource.setBaseActivity(this);
        collectGroupDataSource.getDataSource(object :
            VideoCollectGroupDataSource.OnQuerySuccessListener {
            override fun onQuerySuccess(videoCollectGroupBean: VideoCollectGroupBean) {
                root.visibility = View.VISIBLE
                adapter.reset(covertToVideoCollectItemBean(videoCollectGroupBean.data))
                collectGroupDataSource.registerDataChangedNotifyListener(videoCollectListener)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_collect
    }
}
