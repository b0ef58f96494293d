/*
 * Search entry screen: it loads a search index from the network and shows three sources of search
 * text, which are a grid of categories for picking a search range, a flow of hot words and the
 * local search history. initViews must run before refresh, because refresh fills the adapters and
 * views that initViews creates. The intent's id decides which category starts out selected, and
 * the selected category drives the hint text. Entering text, tapping a hot word or tapping a
 * history item all start SearchDetailActivity with the selected range as JSON plus the text. Each
 * then closes open AllCourseActivity and SearchDetailActivity instances by class name and finishes
 * this screen.
 */
package com.beltenor.videofilter.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.HotSearchRecyclerViewAdapter
import com.beltenor.adapter.SearchRangeAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.base.transition.FinishActivityTransition
import com.beltenor.base.util.ActivityCollector
import com.beltenor.bean.BaseBean
import com.beltenor.bean.SearchRangeData
import com.beltenor.bean.SiteSearchIndexBean
import com.beltenor.bean.SiteSearchIndexCategories
import com.beltenor.bean.SiteSearchIndexHotWord
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.LocalSearchRecordView
import com.beltenor.view.SearchInputView
import com.beltenor.view.layoutmanager.FlowLayoutManager
import com.beltenor.view.space.GridTopFirstBottomItemDecoration
import com.beltenor.view.space.SpaceItemRightTopDecoration
import okhttp3.ResponseBody
import retrofit2.Call

class NewSearchActivity : StatusManagerBaseActivity() {

    private lateinit var searchView: SearchInputView
    private lateinit var searchRangeRoot: LinearLayout
    private lateinit var searchRangeRecyclerView: RecyclerView
    private lateinit var hotSearchRoot: LinearLayout
    private lateinit var hotSearchRecyclerView: RecyclerView
    private lateinit var localSearchRecordView: LocalSearchRecordView
    private lateinit var searchRangeAdapter: SearchRangeAdapter
    private lateinit var hotSearchAdapter: HotSearchRecyclerViewAdapter
    /**
     * Held so that onDestroy can cancel the searchIndex request if it is still pending.
     */
    private var call: Call<ResponseBody>? = null
    /**
     * Initial search text from the intent. It is applied in refresh, both before and after the
     * index loads.
     */
    private var keyword = ""
    /**
     * Id of the category to preselect. refresh overwrites it from the intent before
     * resetSearchRangeData reads it.
     */
    private var mainId = "-1"

    companion object {
        private const val INTENT_KEYWORD = "keyword"
        private const val INTENT_ID = "id"
        /**
         * Overloads chain down to the three-argument form, with an empty keyword and "-1" as the
         * id defaults.
         */
        fun actionStart(activity: Activity) {
            actionStart(activity, "")
        }


        fun actionStart(activity: Activity, keyword: String) {
            actionStart(activity, keyword, "-1")
        }


        fun actionStart(activity: Activity, keyword: String, id: String) {
            val intent = Intent(activity, NewSearchActivity::class.java)
            intent.putExtra(INTENT_KEYWORD, keyword)
            intent.putExtra(INTENT_ID, id)
            activity.startActivity(intent)
        }
    }

    /**
     * Sets up both lists and their click handling. It must run before refresh calls reset on
     * either adapter.
     */
    private fun initRecyclerView() {
        val searchRangeItemAnimator =
            searchRangeRecyclerView.itemAnimator as DefaultItemAnimator
        // Turning off change animations stops items that are redrawn through change notifications
        // from cross-fading, for example when the selection changes.
        searchRangeItemAnimator.supportsChangeAnimations = false
        searchRangeRecyclerView.addItemDecoration(
            GridTopFirstBottomItemDecoration(
                AppUtils.dip2px(20f), 1, 4
            )
        )
        searchRangeAdapter = SearchRangeAdapter()
        searchRangeRecyclerView.layoutManager = GridLayoutManager(this, 4)
        searchRangeRecyclerView.adapter = searchRangeAdapter
        searchRangeAdapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<SearchRangeData, SearchRangeAdapter.ItemViewHolder> {
            override fun onItemRender(holder: SearchRangeAdapter.ItemViewHolder, item: SearchRangeData) {

            }

            override fun onItemClick(holder: SearchRangeAdapter.ItemViewHolder, item: SearchRangeData) {
                // Moves the selection to the tapped category, then refreshes the hint from the
                // adapter's selectData and reopens the keyboard so the user can type within the
                // new range.
                searchRangeAdapter.resetSelectState(item)
                resetHintText(searchRangeAdapter.selectData)
                searchView.focusAndShowSoftInput()
            }
        })
        val hotSearchItemAnimator =
            hotSearchRecyclerView.itemAnimator as DefaultItemAnimator
        hotSearchItemAnimator.supportsChangeAnimations = false

        hotSearchAdapter = HotSearchRecyclerViewAdapter()
        hotSearchRecyclerView.addItemDecoration(
            SpaceItemRightTopDecoration(
                AppUtils.dip2px(13f),
                AppUtils.dip2px(10f)
            )
        )
        // FlowLayoutManager lays the hot words out in wrapping rows rather than a fixed grid.
        hotSearchRecyclerView.layoutManager = FlowLayoutManager()
        hotSearchRecyclerView.adapter = hotSearchAdapter

        hotSearchAdapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<SiteSearchIndexHotWord, HotSearchRecyclerViewAdapter.ItemViewHolder> {
            override fun onItemRender(
                holder: HotSearchRecyclerViewAdapter.ItemViewHolder,
                item: SiteSearchIndexHotWord
            ) {

            }

            override fun onItemClick(
                holder: HotSearchRecyclerViewAdapter.ItemViewHolder,
                item: SiteSearchIndexHotWord
            ) {
                searchView.requestFocus()
                resetHintText(searchRangeAdapter.selectData)
                // The hot word itself becomes the query, and the current range is passed as JSON.
                SearchDetailActivity.actionStart(this@NewSearchActivity,AppUtils.toJson(searchRangeAdapter.selectData), item.words)

                // Same close-and-finish sequence as onSearchEnter and onHistoryItem, so the three
                // search paths end the same way.
                ActivityCollector.finishByClassName("com.beltenor.videofilter.activity.AllCourseActivity")
                ActivityCollector.finishByClassName("com.beltenor.videofilter.activity.SearchDetailActivity")

                finish()
            }
        })


    }

    private fun resetHintText(item: SearchRangeData) {
        // With id "-1" the hint is "搜索" followed by the title. Any other id puts the title in
        // quotes inside "在“…”中搜索". For a title X, that gives 搜索X or 在“X”中搜索.
        val hint = if (item.id == "-1") ("搜索" + item.title) else ("在“" + item.title + "”中搜索")
        searchView.setHintText(hint)
    }

    /**
     * Maps the server categories one-to-one into SearchRangeData, in the same order, with fixed
     * normal and active colours.
     */
    private fun resetSearchRangeData(list: List<SiteSearchIndexCategories>): MutableList<SearchRangeData> {
        val arrayList: MutableList<SearchRangeData> = ArrayList()
        for (i: SiteSearchIndexCategories in list) {
            // Only categories whose id equals mainId are built as selected. If no id matches,
            // nothing is preselected. If several match, each is marked selected.
            if (i.id == mainId) {
                arrayList.add(
                    SearchRangeData(
                        i.id,
                        i.title,
                        i.image,
                        i.active_image,
                        "#666666",
                        "#f77333",
                        true
                    )
                )
            } else {
                arrayList.add(
                    SearchRangeData(
                        i.id,
                        i.title,
                        i.image,
                        i.active_image,
                        "#666666",
                        "#f77333",
                        false
                    )
                )
            }
        }
        return arrayList
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initViews() {
        super.initViews()
        searchView = findViewById(R.id.searchView)
        searchRangeRoot = findViewById(R.id.searchRangeRoot)
        searchRangeRecyclerView = findViewById(R.id.searchRangeRecyclerView)
        hotSearchRoot = findViewById(R.id.hotSearchRoot)
        hotSearchRecyclerView = findViewById(R.id.hotSearchRecyclerView)
        localSearchRecordView = findViewById(R.id.localSearchRecordView)

        initRecyclerView()

        searchView.setSearchInputListener(object : SearchInputView.SearchInputListener {
            override fun onSearchChange(text: String) {

            }

            override fun onSearchClear() {

            }

            override fun onSearchEnter(text: String) {
                // The typed text is added to the local history before navigating, and only this
                // path records history.
                localSearchRecordView.add(text)
                resetHintText(searchRangeAdapter.selectData)
                SearchDetailActivity.actionStart(this@NewSearchActivity,AppUtils.toJson(searchRangeAdapter.selectData),text)

                ActivityCollector.finishByClassName("com.beltenor.videofilter.activity.AllCourseActivity")
                ActivityCollector.finishByClassName("com.beltenor.videofilter.activity.SearchDetailActivity")

                finish()

            }

            override fun onSearchEditClick() {

            }

            // Cancel closes the screen without starting a search or touching history.
            override fun onSearchCancel() {
                finish()
            }

        })

        localSearchRecordView.setOnHistoryItemClickListener(object :
            LocalSearchRecordView.OnHistoryItemClickListener {
            override fun onHistoryItem(text: String) {
                // The history text is reused as the query as it stands, without adding it to
                // history again.
                searchView.requestFocus()
                resetHintText(searchRangeAdapter.selectData)
                SearchDetailActivity.actionStart(this@NewSearchActivity,AppUtils.toJson(searchRangeAdapter.selectData),text)

                ActivityCollector.finishByClassName("com.beltenor.videofilter.activity.AllCourseActivity")
                ActivityCollector.finishByClassName("com.beltenor.videofilter.activity.SearchDetailActivity")

                finish()
            }
        })


    }

    override fun onCreateEnd(savedInstanceState: Bundle?) {
        super.onCreateEnd(savedInstanceState)
        // Both animation arguments use the same static animation resource.
        setCurFinishActivityTransition(FinishActivityTransition(R.anim.activity_anim_static,R.anim.activity_anim_static))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the request if it is still in flight, and clearing the field drops the reference
        // to the finished call.
        call?.cancel()
        call = null
    }


    override fun refresh() {
        // A missing keyword extra becomes an empty string, so nothing is prefilled.
        keyword = intent.getStringExtra(INTENT_KEYWORD) ?: ""
        // A missing id falls back to an empty string, not the field's default of "-1".
        mainId = intent.getStringExtra(INTENT_ID) ?: ""

        // Shows the keyword right away, before the network result arrives.
        if (keyword.isNotEmpty()) {
            searchView.setSearchText(keyword)
        }

        // The loading view stays up until the callback picks the content, message or error state.
        showLoadingView()
        call = BelteNorFactory.getInstance().generateService().searchIndex()
        call?.enqueue(object :
            CommonResponseCallback<SiteSearchIndexBean>(SiteSearchIndexBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                val resultBean = baseBean as SiteSearchIndexBean
                // Only code 200 fills the screen. Any other code goes to showMsg, and the views
                // set here stay unpopulated.
                if (resultBean.code == 200) {
                    showContentView()
                    localSearchRecordView.initSearchHistory(1L)

                    // mainId has already been read from the intent, so the preselected category
                    // shows up in this reset.
                    searchRangeAdapter.reset(resetSearchRangeData(resultBean.data.main_categories))

                    val hotWordsList = resultBean.data.hot_words
                    // An empty hot word list hides the whole hot search section instead of showing
                    // an empty list.
                    if (hotWordsList.isEmpty()) {
                        hotSearchRoot.visibility = View.GONE
                    } else {
                        hotSearchRoot.visibility = View.VISIBLE
                        hotSearchAdapter.reset(hotWordsList)
                    }

                    // The hint can only be built after the adapter holds the new categories, so
                    // this step must come after the reset above.
                    resetHintText(searchRangeAdapter.selectData)
                    if (keyword.isNotEmpty()) {
                        // The keyword is set again here, together with focus and the soft
                        // keyboard, once the content view is showing.
                        searchView.setSearchText(keyword)
                        searchView.focusAndShowSoftInput()
                    }
                }else{
                    showMsg(resultBean)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // After the base callback's own handling, the screen switches to its error view.
                super.onFailure(call, t)
                showErrorView()
            }
        })
    }

}
