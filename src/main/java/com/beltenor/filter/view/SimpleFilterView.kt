/*
 * Shows a filter bar whose first tab picks one sort value and whose second to fourth tabs pick any
 * number of ids in popup lists. Each multi-select tab keeps a working list of ids that item clicks
 * change directly. Save joins that list into SimpleFilterData as comma-separated text and notifies
 * the query listener, while dismissing the popup rebuilds the list from the saved text. initData
 * must run before any tab is clicked, because it sets the lateinit activity and data source and
 * registers every callback.
 */
package com.beltenor.filter.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.bean.FilterItemBean
import com.beltenor.bean.FilterTabBean
import com.beltenor.bean.NameAndDataSourceBean
import com.beltenor.filter.BaseFilterView
import com.beltenor.filter.FilterDataSource
import com.beltenor.filter.adapter.DefaultTitleAdapter
import com.beltenor.filter.data.SimpleFilterData
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.space.SSpaceItemFirstTopAndBottomDecoration

class SimpleFilterView (context: Context, attrs: AttributeSet) : BaseFilterView(context, attrs) {

    /**
     * Working selection for tab 2; it can hold unsaved toggles until save, reset or dismiss brings
     * it back in line with filterData.typeTwo.
     */
    private var typeTwoList: MutableList<String>
    private var typeThreeList: MutableList<String>
    private var typeFourList: MutableList<String>
    /**
    typeOne 字段用于处理 难度排序
     */
    private var sort: String
    /**
     * Assigned only in initData; popups opened before that would throw on this lateinit access.
     */
    private lateinit var activity: Activity

    /**
     * The single filter object passed to the query listener; typeOne holds the sort id and typeTwo
     * to typeFour hold comma-joined id lists.
     */
    private val filterData = SimpleFilterData()
    private var queryVideoWithFilterDataListener: OnQueryVideoWithFilterDataListener? = null
    private var appBarExpandedListener: AppBarExpandedListener? = null
    /**
     * Replaced by a new adapter each time showPopupWindow runs, so reset acts on the popup shown
     * most recently.
     */
    private lateinit var adapter: DefaultTitleAdapter
    private lateinit var defaultFilterDataSource: FilterDataSource


    /**
     * Field names compared with the field of a clicked item in setFilterData to pick which list it
     * changes.
     */
    companion object {
        //部位集合字段
        const val TYPE_TYPE_TWO = "two"
        //时间集合字段
        const val TYPE_TYPE_THREE = "three"
        //教具字段
        const val TYPE_TYPE_FOUR = "four"
    }

    init {
        typeTwoList = mutableListOf()
        typeThreeList = mutableListOf()
        typeFourList = mutableListOf()
        sort = ""
    }

    /**
     * Rebuilds typeTwoList from the saved text, so unsaved toggles are dropped; an empty saved
     * value leaves the list cleared.
     */
    private fun getTypeTwoListCount() {
        typeTwoList.clear()
        if(!StringUtil.isEmpty(filterData.typeTwo)) {
            //去掉末尾的空串
            val strs = Regex(",").split(filterData.typeTwo, 0).dropLastWhile { it.isEmpty() }
            // The field now points to a new list; the earlier list object was cleared above but is
            // no longer used here.
            typeTwoList = mutableListOf<String>()
            typeTwoList.addAll(strs)
        }
    }

    private fun getTypeThreeListCount() {
        typeThreeList.clear()
        if(!StringUtil.isEmpty(filterData.typeThree)) {
            val strs = Regex(",").split(filterData.typeThree, 0).dropLastWhile { it.isEmpty() }
            typeThreeList = mutableListOf<String>()
            typeThreeList.addAll(strs)
        }
    }

    private fun getTypeFourListCount() {
        typeFourList.clear()
        if(!StringUtil.isEmpty(filterData.typeFour)) {
            val strs = Regex(",").split(filterData.typeFour, 0).dropLastWhile { it.isEmpty() }
            typeFourList = mutableListOf<String>()
            typeFourList.addAll(strs)
        }
    }

    /**
     * Wires tab clicks, item clicks, save/reset buttons and popup dismiss to this view's filter
     * state; it is called once, from initData.
     */
    private fun initListener() {
        setOnTileClickListener(object : OnTileClickListener {
            // Passes the current sort value so the sort popup can mark it before the popup opens.
            override fun onTypeOneClick() {
                defaultFilterDataSource.updateFilterTypeOneList(sort)
                if (appBarExpandedListener != null) {
                    // When an app bar listener exists, the popup waits for the next layout pass
                    // after expanding, so it opens against the expanded position.
                    appBarExpandedListener?.onAppBarExpanded()
                    //监听滚动结束事件，完全显示了再弹popupWindow
                    viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removed first so the popup opens once per click and not on every
                            // later layout pass.
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            showTypeOnePopupWindow(
                                activity,
                                defaultFilterDataSource.filterTypeOneList
                            )
                        }
                    })
                } else {
                    showTypeOnePopupWindow(activity, defaultFilterDataSource.filterTypeOneList)
                }
            }

            override fun onTypeTwoClick() {
                // Pushes the current working list to the data source before showing, so the
                // popup's checked items match the ids already selected.
                resetTypeTwoDataAndState()
                if (appBarExpandedListener != null) {
                    appBarExpandedListener?.onAppBarExpanded()
                    //监听滚动结束事件，完全显示了再弹popupWindow
                    viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            showPopupWindow(
                                activity,
                                defaultFilterDataSource.filterTypeTwoList,
                                2
                            )
                        }
                    })
                } else {
                    showPopupWindow(
                        activity,
                        defaultFilterDataSource.filterTypeTwoList,
                        2
                    )
                }
            }

            override fun onTypeThreeClick() {
                resetTypeThreeDataAndState()
                if (appBarExpandedListener != null) {
                    appBarExpandedListener?.onAppBarExpanded()
                    //监听滚动结束事件，完全显示了再弹popupWindow
                    viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            showPopupWindow(
                                activity,
                                defaultFilterDataSource.filterTypeThreeList,
                                3
                            )
                        }
                    })
                } else {
                    showPopupWindow(
                        activity,
                        defaultFilterDataSource.filterTypeThreeList,
                        3
                    )
                }
            }

            override fun onTypeFourClick() {
                resetTypeFourDataAndState()
                if (appBarExpandedListener != null) {
                    appBarExpandedListener?.onAppBarExpanded()
                    //监听滚动结束事件，完全显示了再弹popupWindow
                    viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            showPopupWindow(
                                activity,
                                defaultFilterDataSource.filterTypeFourList,
                                4
                            )
                        }
                    })
                } else {
                    showPopupWindow(
                        activity,
                        defaultFilterDataSource.filterTypeFourList,
                        4
                    )
                }
            }
        })

        setOnItemClickListener(object : OnItemClickListener {
            // Checked state arrives as the item reports it after the click; the change stays local
            // until save.
            override fun OnItemClick(field: String, id: String, isChecked: Boolean) {
                setFilterData(field, id, isChecked)
            }
        })

        setOnSaveResetClickListener(object : OnSaveResetClickListener {
            override fun onSaveClick(type: Int) {
                saveToQuery(type)
            }

            // Reset clears the list and then saves, so the cleared selection is written as an
            // empty string and a new query is sent at once.
            override fun onResetClick(type: Int) {
                resetData(type)
                saveToQuery(type)
            }
        })

        setOnPopupWindowDismissListener(object :
            OnPopupWindowDismissListener {
            // Type 1 is the sort popup, which has no working list to restore.
            override fun onPopupWindowDismiss(type: Int) {
                //只要不是难度排序，就更新tab状态
                if (type > 1) {
                    updateTabState(type)
                }
            }
        })
    }

    /**
     * Clears one working list and unchecks items in the current adapter; types other than 2, 3 and
     * 4 change no list.
     */
    private fun resetData(type: Int) {
        when(type) {
            2 -> {
                typeTwoList.clear()
            }

            3 -> {
                typeThreeList.clear()
            }

            4 -> {
                typeFourList.clear()
            }
        }
        resetUpdateTabState(type)
    }

    /**
     * 调用接口重置部位数据
     */
    private fun resetTypeTwoDataAndState() {
        defaultFilterDataSource.updateFilterTypeList(2, typeTwoList)
        setDefaultTabState(2, typeTwoList.size)
    }

    /**
     * 调用接口重置时间数据
     */
    private fun resetTypeThreeDataAndState() {
        defaultFilterDataSource.updateFilterTypeList(3, typeThreeList)
        setDefaultTabState(3, typeThreeList.size)
    }

    /**
     * 调用接口重置修改教具数据
     */
    private fun resetTypeFourDataAndState() {
        defaultFilterDataSource.updateFilterTypeList(4, typeFourList)
        setDefaultTabState(4, typeFourList.size)
    }

    /**
     * Commits one tab: e.g. typeThreeList [5, 9] becomes typeThree "5,9" and a tab count of 2; the
     * listener is notified for any type, even one that matched no branch.
     */
    private fun saveToQuery(type: Int) {
        when(type) {
            2 -> {
                //部位
                val idStr = listToString(typeTwoList)
                filterData.typeTwo = idStr
                setTabState(type, typeTwoList.size)
            }

            3 -> {
                //时间
                val idStr = listToString(typeThreeList)
                filterData.typeThree = idStr
                setTabState(type, typeThreeList.size)
            }

            4 -> {
                //教具
                val idStr = listToString(typeFourList)
                filterData.typeFour = idStr
                setTabState(type, typeFourList.size)
            }
        }
        queryVideoWithFilterDataListener?.onQueryVideoWithFilterData(filterData)
    }

    /**
     * Runs on dismiss, so a popup closed without saving shows the count of the saved selection,
     * not the toggles made inside it.
     */
    private fun updateTabState(type: Int) {
        when(type) {
            2 -> {
                //部位
                getTypeTwoListCount()
                setTabState(type, typeTwoList.size)
            }

            3 -> {
                //时间
                getTypeThreeListCount()
                setTabState(type, typeThreeList.size)
            }

            4 -> {
                //教具
                getTypeFourListCount()
                setTabState(type, typeFourList.size)
            }
        }
    }

    /**
     * 获取总的过滤条件数量
     */
    fun getAllFilterCount(): Int {
        return (typeTwoList.size + typeThreeList.size + typeFourList.size)
    }

    /**
     * The order matters: the data source must be set before its type-one list is read for the
     * title background, and before callbacks that use it are registered.
     */
    fun initData(activity: Activity, filterDataSource: FilterDataSource, tabList: List<FilterTabBean>) {
        this.activity = activity
        this.defaultFilterDataSource = filterDataSource
        initCourseListTabData(tabList)
        setRankTitleBackGround(defaultFilterDataSource.filterTypeOneList)
        initListener()
    }

    /**
     * Inverse of the split in getTypeTwoListCount and similar: [a, b, c] gives "a,b,c" and an
     * empty list gives "".
     */
    fun listToString(list: List<String>) : String {
       if(list.isEmpty()) {
           return ""
       }
        val sb = StringBuilder()
        var flag = true
        for (s in list) {
            if (flag) {
                flag = false
            } else {
                sb.append(",")
            }
            sb.append(s)
        }
        return sb.toString()
    }

    fun setAppBarExpandedListener(appBarExpandedListener: AppBarExpandedListener) {
        this.appBarExpandedListener = appBarExpandedListener
    }

    /**
     * The rank field is single-choice and queries at once without a save step; the other fields
     * only change a working list.
     */
    fun setFilterData(field: String, id: String, isChecked: Boolean) {
        when(field) {
            "rank" -> {
                sort = id
                filterData.typeOne = id
                queryVideoWithFilterDataListener?.onQueryVideoWithFilterData(filterData)
            }

            TYPE_TYPE_TWO -> {
                if (isChecked) {
                    // No check for an id already present, so a repeated checked event adds it
                    // twice and inflates the tab count.
                    typeTwoList.add(id)
                } else {
                    // Removes only the first matching id; an absent id leaves the list unchanged.
                    typeTwoList.remove(id)
                }
            }
            TYPE_TYPE_THREE -> {
                if (isChecked) {
                    typeThreeList.add(id)
                } else {
                    typeThreeList.remove(id)
                }
            }

            TYPE_TYPE_FOUR -> {
                if (isChecked) {
                    typeFourList.add(id)
                } else {
                    typeFourList.remove(id)
                }
            }
        }
    }

    fun setOnQueryVideoWithFilterDataListener(queryVideoWithFilterDataListener: OnQueryVideoWithFilterDataListener) {
        this.queryVideoWithFilterDataListener = queryVideoWithFilterDataListener
    }

    interface OnQueryVideoWithFilterDataListener {
        fun onQueryVideoWithFilterData(filterData: SimpleFilterData)
    }

    interface AppBarExpandedListener {
        fun onAppBarExpanded()
    }

    /**
     * Builds a fresh popup on each call; the list is the data source entries for the given type.
     */
    fun showPopupWindow(activity: Activity, dataSource: List<NameAndDataSourceBean>, type: Int) {
        val inflate = LayoutInflater.from(activity)
        val view = inflate.inflate(R.layout.popupwindow_other_layout, null)
        val root: LinearLayout = view.findViewById(R.id.root)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        // This view handles the reset and save clicks itself.
        view.findViewById<TextView>(R.id.reset).setOnClickListener(this)
        view.findViewById<TextView>(R.id.save).setOnClickListener(this)
        //设置类型
        this.type = type
        adapter = DefaultTitleAdapter(activity, dataSource)
        // The first spacing is 5dp with more than one entry and 0dp with a single entry; the
        // second is 10dp in both cases.
        val sSpaceItemDecoration = if (dataSource.size > 1) {
            SSpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(5f), AppUtils.dip2px(10f))
        } else {
            SSpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(0f), AppUtils.dip2px(10f))
        }
        recyclerView.addItemDecoration(sSpaceItemDecoration)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        // Computed once and kept in the inherited field: half of getNeedHeight(activity, 0), e.g.
        // 1600 gives 800.
        if(viewMaxHeight == 0) {
            viewMaxHeight = AppUtils.getNeedHeight(activity, 0) / 2
        }
        setRecyclerViewHeight(recyclerView, viewMaxHeight)
        showPopupWindow(activity, root)
        // Item clicks are forwarded to itemClickListener only when it is set.
        adapter.setOnItemClickListener(object : DefaultTitleAdapter.OnItemClickListener{
            override fun onItemClick(item: FilterItemBean) {
                val field = item.field
                val id = item.id
                val isChecked = item.isChecked
                itemClickListener?.apply{
                    OnItemClick(field, id, isChecked)
                }
            }
        })
    }

    /**
     * Only resets the adapter's checked state; the list itself is cleared in resetData, and the
     * adapter must already exist from showPopupWindow.
     */
    private fun resetUpdateTabState(type: Int) {
        when(type) {
            2 -> {
                //部位
                adapter.reset()
            }

            3 -> {
                //时间
                adapter.reset()
            }

            4 -> {
                //教具
                adapter.reset()
            }
        }
    }
}
