/*
 * Abstract filter bar that turns the tab clicks, item checks, save and reset actions, and popup
 * dismissals from BaseFilterView into subclass hooks, and keeps the selected ids for each filter
 * field. initData must run before anything else, because it stores the activity and data source
 * that the listeners read and only then registers those listeners. A tile click prepares that
 * tab's state, can expand the app bar, and can wait for the next global layout before it opens the
 * popup. Item checks add or remove ids in lists chosen by field key, and saving runs a subclass
 * hook before querying.
 */
package com.beltenor.filter

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.FilterTabBean
import com.beltenor.bean.NameAndDataSourceBean
import com.beltenor.utils.app.AppUtils

abstract class TagBaseFilterView(context: Context, attrs: AttributeSet) : BaseFilterView(context, attrs) {

    /**
     * Callback that runs before a popup opens. When one is set, the popup is shown only after the
     * next global layout, so it is placed against the expanded bar.
     */
    interface AppBarExpandedListener {
        fun onAppBarExpanded()
    }

    /**
     * Assigned in initData. The tile listeners read it, so using it before initData throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    private var appBarExpandedListener: AppBarExpandedListener? = null

    /**
     * Supplies the lists for every popup type. Like activity, it is assigned only in initData.
     */
    lateinit var defaultFilterDataSource: FilterDataSource

    /**
     * 老师: teacher_ids，tags:tag_ids，课程分类:category_id，工具:tool_id，时长:time_zh，等级:level，难度,train_parts_id
     */
    var typeTeachers = "teachers"

    /**
     * The type fields hold the keys that setFilterData matches incoming field names against.
     * retTypeValue replaces the short defaults with id-style keys, so callers must send whichever
     * key set is current.
     */
    var typeCategory = "category"

    var typeTool = "tool"

    var typeTimeZh = "time_zh"

    var typeLevel = "level"

    var typeTrainParts = "train_parts"

    var typeTag = "tag"

    /**
     * The last id received for field "rank". A type one click passes it back to the data source so
     * that list reflects the current choice.
     */
    var rank: String = ""

    /**
     * The id lists do not check for an existing entry: each checked event appends the id, and each
     * unchecked event removes only its first match.
     */
    var teacherIds: MutableList<String> = ArrayList()

    var categoryIds: MutableList<String> = ArrayList()

    var toolIds: MutableList<String> = ArrayList()

    var timeIds: MutableList<String> = ArrayList()

    var levelIds: MutableList<String> = ArrayList()

    var trainPartIds: MutableList<String> = ArrayList()

    var tagIds: MutableList<String> = ArrayList()

    /**
     * Popups for types two to four come from the subclass. The type one popup is shown by the base
     * class.
     */
    abstract fun showTypeFourPopupWindow(activity: Activity, dataSource: ArrayList<NameAndDataSourceBean>)

    abstract fun showTypeThreePopupWindow(activity: Activity, dataSource: ArrayList<NameAndDataSourceBean>)

    abstract fun showTypeTwoPopupWindow(activity: Activity, dataSource: ArrayList<NameAndDataSourceBean>)

    /**
     * Called from saveToQuery for the matching type, before the query runs.
     */
    abstract fun typeFourSaveToQuery()

    abstract fun typeThreeSaveToQuery()

    abstract fun typeTwoSaveToQuery()

    /**
     * Called when a popup for types two to four is dismissed.
     */
    abstract fun typeFourUpdateTabState()

    abstract fun typeThreeUpdateTabState()

    abstract fun typeTwoUpdateTabState()

    private fun initListener() {
        setOnTileClickListener(object : BaseFilterView.OnTileClickListener {
            override fun onTypeFourClick() {
                // The tab's data and state are reset before the popup is built, so the popup opens
                // from that reset state.
                resetTypeFourDataAndState()
                if (appBarExpandedListener != null) {
                    appBarExpandedListener!!.onAppBarExpanded()
                    // Wait for the expanded layout before showing the popup
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself, so the popup opens once and not on
                            // every later layout pass.
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            showTypeFourPopupWindow(activity, defaultFilterDataSource.getFilterTypeFourList())
                        }
                    })
                } else {
                    showTypeFourPopupWindow(activity, defaultFilterDataSource.getFilterTypeFourList())
                }
            }

            override fun onTypeOneClick() {
                // Type one does not reset anything. Its list is refreshed with the current rank
                // instead.
                defaultFilterDataSource.updateFilterTypeOneList(rank)
                if (appBarExpandedListener != null) {
                    appBarExpandedListener!!.onAppBarExpanded()
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            showTypeOnePopupWindow(activity, defaultFilterDataSource.getFilterTypeOneList())
                        }
                    })
                } else {
                    showTypeOnePopupWindow(activity, defaultFilterDataSource.getFilterTypeOneList())
                }
            }

            override fun onTypeThreeClick() {
                resetTypeThreeDataAndState()
                if (appBarExpandedListener != null) {
                    appBarExpandedListener!!.onAppBarExpanded()
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            showTypeThreePopupWindow(activity, defaultFilterDataSource.getFilterTypeThreeList())
                        }
                    })
                } else {
                    showTypeThreePopupWindow(activity, defaultFilterDataSource.getFilterTypeThreeList())
                }
            }

            override fun onTypeTwoClick() {
                resetTypeTwoDataAndState()
                if (appBarExpandedListener != null) {
                    appBarExpandedListener!!.onAppBarExpanded()
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            showTypeTwoPopupWindow(activity, defaultFilterDataSource.getFilterTypeTwoList())
                        }
                    })
                } else {
                    showTypeTwoPopupWindow(activity, defaultFilterDataSource.getFilterTypeTwoList())
                }
            }
        })

        setOnItemClickListener(object : BaseFilterView.OnItemClickListener {
            override fun OnItemClick(field: String, id: String, isChecked: Boolean) {
                setFilterData(field, id, isChecked)
            }
        })

        setOnSaveResetClickListener(object : BaseFilterView.OnSaveResetClickListener {
            // Reset clears the data first and then saves, so the query runs with the cleared
            // selection.
            override fun onResetClick(type: Int) {
                resetData(type)
                saveToQuery(type)
            }

            override fun onSaveClick(type: Int) {
                saveToQuery(type)
            }
        })

        setOnPopupWindowDismissListener(object : BaseFilterView.OnPopupWindowDismissListener {
            override fun onPopupWindowDismiss(type: Int) {
                // Type one has no tab state hook. Only two to four reach updateTabState, and any
                // other number is ignored there.
                if (type > 1) {
                    updateTabState(type)
                }
            }
        })
    }

    /**
     * A type outside two to four skips the data reset but is still passed to resetUpdateTabState.
     */
    private fun resetData(type: Int) {
        when (type) {
            2 -> resetTypeTwoData()
            3 -> resetTypeThreeData()
            4 -> resetTypeFourData()
        }
        resetUpdateTabState(type)
    }

    /**
     * The query runs for any type, even one with no matching save hook.
     */
    private fun saveToQuery(type: Int) {
        when (type) {
            2 -> typeTwoSaveToQuery()
            3 -> typeThreeSaveToQuery()
            4 -> typeFourSaveToQuery()
        }
        queryVideoWithFilterData()
    }

    private fun updateTabState(type: Int) {
        when (type) {
            2 -> typeTwoUpdateTabState()
            3 -> typeThreeUpdateTabState()
            4 -> typeFourUpdateTabState()
        }
    }

    abstract fun resetTypeTwoData()

    abstract fun resetTypeThreeData()

    abstract fun resetTypeFourData()

    abstract fun resetTypeTwoDataAndState()

    abstract fun resetTypeThreeDataAndState()

    abstract fun resetTypeFourDataAndState()

    abstract fun resetUpdateTabState(type: Int)

    abstract fun queryVideoWithFilterData()

    abstract fun filterDataRank(rank: String)

    /**
     * Adds up the sizes of the seven id lists and leaves out rank. For example, two teachers and
     * one tag give 3. Duplicate entries are counted each time.
     */
    fun getAllFilterCount(): Int {
        return (teacherIds.size
                + timeIds.size
                + levelIds.size
                + categoryIds.size
                + trainPartIds.size
                + tagIds.size
                + toolIds.size
                )
    }

    /**
     * The order matters: the fields must be set before the tab data and rank title use the data
     * source, and the listeners are registered last.
     */
    fun initData(activity: Activity, filterDataSource: FilterDataSource, tabList: List<FilterTabBean>) {
        this@TagBaseFilterView.activity = activity
        defaultFilterDataSource = filterDataSource
        initCourseListTabData(tabList)
        setRankTitleBackGround(defaultFilterDataSource.getFilterTypeOneList())
        initListener()
    }

    /**
     * Joins the entries with commas and no spaces. For example, ["3","7"] gives "3,7", and an
     * empty list gives an empty string.
     */
    fun listToString(list: List<String>): String {
        if (list.isEmpty()) {
            return ""
        }
        val builder = StringBuilder()
        var firstFlag = true
        for (string in list) {
            if (firstFlag) {
                firstFlag = false
            } else {
                builder.append(",")
            }
            builder.append(string)
        }
        return builder.toString()
    }

    /**
     * Only the matching keys change, and ids already in the lists stay. The time and level keys
     * are the same in both sets.
     */
    fun retTypeValue() {
        typeTeachers = "teacher_ids"
        typeCategory = "category_id"
        typeTool = "tool_id"
        typeTimeZh = "time_zh"
        typeLevel = "level"
        typeTrainParts = "train_parts_id"
        typeTag = "tag_ids"
    }

    fun setAppBarExpandedListener(appBarExpandedListener: AppBarExpandedListener) {
        this.appBarExpandedListener = appBarExpandedListener
    }

    /**
     * "rank" is checked as a literal before any type key. A field that matches no key is ignored.
     */
    fun setFilterData(field: String, id: String, isChecked: Boolean) {
        when {
            field == "rank" -> {
                // isChecked is not used here: each rank event replaces the previous value and is
                // passed to filterDataRank.
                rank = id; filterDataRank(id)
            }
            field == typeTeachers -> {
                if (isChecked) teacherIds.add(id) else teacherIds.remove(id)
            }
            field == typeTag -> {
                if (isChecked) tagIds.add(id) else tagIds.remove(id)
            }
            field == typeCategory -> {
                if (isChecked) categoryIds.add(id) else categoryIds.remove(id)
            }
            field == typeTool -> {
                if (isChecked) toolIds.add(id) else toolIds.remove(id)
            }
            field == typeTimeZh -> {
                if (isChecked) timeIds.add(id) else timeIds.remove(id)
            }
            field == typeLevel -> {
                if (isChecked) levelIds.add(id) else levelIds.remove(id)
            }
            field == typeTrainParts -> {
                if (isChecked) trainPartIds.add(id) else trainPartIds.remove(id)
            }
        }
    }

    fun showCustomPopupWindow(
        activity: Activity,
        typeInt: Int,
        adapter: RecycleViewAdapter<NameAndDataSourceBean, *>,
        decoration: RecyclerView.ItemDecoration?,
        layout: RecyclerView.LayoutManager
    ) {
        // Inflated with no parent, so the root's layout params are not applied until the popup
        // hosts rootLayout.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_other_layout, null)
        val rootLayout = contentView.findViewById<LinearLayout>(R.id.root)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
        val reset = contentView.findViewById<TextView>(R.id.reset)
        val save = contentView.findViewById<TextView>(R.id.save)
        // Both buttons are handled by this view's own onClick, which it has as a click listener
        // through BaseFilterView.
        reset.setOnClickListener(this@TagBaseFilterView)
        save.setOnClickListener(this@TagBaseFilterView)
        // Stores the filter type number in the inherited type field before the popup opens.
        type = typeInt
        // A null decoration means the list is shown without spacing or dividers.
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration)
        }
        recyclerView.layoutManager = layout
        recyclerView.adapter = adapter
        // The height cap is worked out once and then reused by later popups. If getNeedHeight
        // returned 1600, the cap would be 800.
        if (viewMaxHeight == 0) {
            viewMaxHeight = AppUtils.getNeedHeight(activity, 0) / 2
        }
        // Limits the list's height to the cap before the popup opens.
        setRecyclerViewHeight(recyclerView, viewMaxHeight)
        showPopupWindow(activity, rootLayout)
    }
}
