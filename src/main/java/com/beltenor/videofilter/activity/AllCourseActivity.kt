/*
 * Shows a video list whose main filter can be switched from a bottom sheet, on top of
 * BaseVideoListActivity, which holds mainId, categoryId and mainIdString. The id passed by
 * actionStart becomes mainId in initData, and "-1" stands for no main filter. Tapping the sort row
 * lists filter entries from VideoFilterDataManager for the current mainId. Picking a different
 * entry rewrites those shared ids, updates the sort label and calls resetSubCategoryData. initData
 * writes sortText, so it must run after initViews.
 */
package com.beltenor.videofilter.activity

import android.app.Activity
import android.content.Intent
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.beltenor.R
import com.beltenor.adapter.bottomsheet.AllCourseSheetItemAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.AllCourseSheetData
import com.beltenor.utils.bottomsheet.single.SingleChoiceBottomSheetBuilder
import com.beltenor.videofilter.VideoFilterDataManager
import com.beltenor.view.player.TriangleView
import com.beltenor.view.space.LineVerticalItemDecoration
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView

class AllCourseActivity : BaseVideoListActivity() {

    companion object {

        private const val INTENT_ID = "id"

        /**
         * Passes id under INTENT_ID; initData reads it back, and a missing extra falls back to
         * "-1".
         */
        fun actionStart(activity: Activity, id: String) {
            val i = Intent(activity, AllCourseActivity::class.java)
            i.putExtra(INTENT_ID, id)
            activity.startActivity(i)
        }
    }

    private lateinit var header: TopBarWithAddView
    private lateinit var root: ConstraintLayout
    private lateinit var sortRoot: ConstraintLayout
    lateinit var sortText: TextView
    private lateinit var triangleView: TriangleView

    /**
     * Registers a listener only for R.id.search. The listener reads mainId at click time, so a
     * search started after switching filters uses the new value.
     */
    private fun initTopHeaderView() {
        val rightView = LayoutInflater.from(this).inflate(R.layout.view_video_list_right, null)
        val rightId = ArrayList<Int>().apply {
            add(R.id.search)
        }
        val rightClick: SparseArray<TopBarView.OnViewClickListener> = SparseArray()
        rightClick.put(R.id.search, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                NewSearchActivity.actionStart(this@AllCourseActivity, "", mainId)
            }
        })
        header.setRightAddViewAndClickListener(rightView, rightId, rightClick)
    }

    /**
     * The sheet's entries are fetched each time it opens, using whichever mainId is current then.
     */
    private fun showSingleDialog() {
        val data = VideoFilterDataManager.instance.getVideoFilterData(mainId, this)
        val adapter = AllCourseSheetItemAdapter(data)
        val sheetBuilder =
            SingleChoiceBottomSheetBuilder(this@AllCourseActivity)
                .setRecyclerView(
                    R.id.recyclerView,
                    adapter,
                    LinearLayoutManager(this),
                    LineVerticalItemDecoration(resources.getColor(R.color.colorGray3), false)
                )

        val dialog = sheetBuilder.build().show()
        adapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<AllCourseSheetData, AllCourseSheetItemAdapter.ItemViewHolder> {
            override fun onItemRender(
                holder: AllCourseSheetItemAdapter.ItemViewHolder,
                item: AllCourseSheetData
            ) {

            }

            override fun onItemClick(
                holder: AllCourseSheetItemAdapter.ItemViewHolder,
                item: AllCourseSheetData
            ) {
                // The sheet closes on any tap, including a tap on the entry already selected.
                dialog?.dismiss()
                //选中的
                if (item.value == mainId) {
                    return
                }
                // Changing the main filter invalidates the old sub-category, so categoryId is
                // cleared before the list is reset. Value "12" gives mainIdString "12", while "-1"
                // gives an empty string.
                mainId = item.value
                categoryId = ""
                mainIdString = if (mainId == "-1") "" else mainId
                sortText.text = VideoFilterDataManager.instance.getVideoFilterTitle(mainId)
                resetSubCategoryData()
            }
        })
    }

    override fun initVideoCount(total: Int) {

    }

    override fun initData() {
        val id = intent.getStringExtra(INTENT_ID)
        mainId = id ?: "-1"
        // With no id, mainIdString keeps whatever value it already had rather than being set to an
        // empty string.
        if (mainId != "-1") {
            mainIdString = mainId
        }
        sortText.text = VideoFilterDataManager.instance.getVideoFilterTitle(mainId)

    }

    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        header = findViewById(R.id.header)
        sortRoot = findViewById(R.id.sortRoot)
        sortRoot.setOnClickListener {
            showSingleDialog()
        }
        sortText = findViewById(R.id.sortText)
        triangleView = findViewById(R.id.triangleView)

        initTopHeaderView()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_all_video_list
    }

}
