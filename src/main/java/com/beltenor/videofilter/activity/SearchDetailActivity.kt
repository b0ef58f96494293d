/*
 * Shows video search results limited to one range, identified by a JSON SearchRangeData and a
 * keyword passed in the launching Intent. initViews binds the views and sets how clearing the
 * search is handled. initData then reads the Intent, fills the search box and title, and sets the
 * range id used for later searches. Tapping the search text opens NewSearchActivity again with the
 * same keyword and range id, and clearing the search opens AllCourseActivity and closes this
 * screen.
 */
package com.beltenor.videofilter.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.beltenor.R
import com.beltenor.bean.SearchRangeData
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.SearchInputView

class SearchDetailActivity : BaseVideoListActivity() {

    private lateinit var searchView: SearchInputView
    private lateinit var titleText: TextView
    private lateinit var countText: TextView

    override fun getLayoutId(): Int = R.layout.activity_new_search_detail

    /**
     * Uses searchView and titleText, so initViews must already have assigned them, otherwise the
     * lateinit access throws.
     */
    override fun initData() {
        val data = AppUtils.fromJson(intent.getStringExtra(INTENT_JSON)?:"",SearchRangeData::class.java)
        mainId = data.id
        // An id of "-1" leaves mainIdString untouched, while mainId still holds "-1" and is passed
        // on to other screens.
        if(mainId!="-1"){
            mainIdString = mainId
        }
        // A missing keyword becomes an empty string, so the search box always gets non-null text.
        keywords = intent.getStringExtra(INTENT_KEYWORD)?:""
        searchView.setTextViewText(keywords){
            NewSearchActivity.actionStart(this, keywords, mainId) }

        titleText.text = "“${data.title}”中搜索"
    }

    override fun initViews() {
        // The parent's setup runs before these views are looked up.
        super.initViews()
        searchView = findViewById(R.id.searchView)
        titleText = findViewById(R.id.titleText)
        countText = findViewById(R.id.countText)
        searchView.setSearchInputListener(object : SearchInputView.SearchInputListener{
            override fun onSearchCancel() {

            }

            // Clearing the keyword leaves search mode and returns to the full course list for the
            // same range id.
            override fun onSearchClear() {
                AllCourseActivity.actionStart(this@SearchDetailActivity,mainId)
                finish()
            }

            override fun onSearchChange(word: String?) {

            }

            override fun onSearchEnter(word: String?) {

            }

            override fun onSearchEditClick() {

            }
        })
    }

    /**
     * Called with the result count, e.g. 12 shows "12个结果".
     */
    override fun initVideoCount(videoCount: Int) {
        countText.text = "${videoCount}个结果"
    }

    companion object {
        /**
         * The key "id" carries the whole JSON text, not just an id.
         */
        private const val INTENT_JSON = "id"//数据
        private const val INTENT_KEYWORD = "keyWord"//数据
        fun actionStart(activity: Activity, json:String,keyWord:String) {
            val intent = Intent(activity, SearchDetailActivity::class.java)
            intent.putExtra(INTENT_JSON, json)
            intent.putExtra(INTENT_KEYWORD, keyWord)
            activity.startActivity(intent)
        }


    }
}
