/*
 * Shows a paged list of practice log records fetched with an ignored filter, and switches between
 * that list, an empty-data page and the base class's loading and error states. initViews binds the
 * two views and then wires the list with a decoration, an adapter, a request service and a result
 * listener. refresh puts the screen into its loading state and starts a query with the ignored
 * flag. The service's makeCall turns each query's parameter map into a practiseLogPageList
 * request. The listener then picks which view to show for each outcome.
 */
package com.beltenor.activity.practise

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.PractiseIgnoreItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.PractiseLogPageListBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.PractiseScrollView
import com.beltenor.view.space.SpaceItemFirstTopDecoration
import okhttp3.ResponseBody
import retrofit2.Call

class PractiseIgnoreActivity : StatusManagerBaseActivity() {

    /**打卡记录列表*/
    private lateinit var practiseList: PractiseScrollView

    /**打卡记录列表空白页面*/
    private lateinit var listNoDataView: NestedScrollView

    companion object {
        /** 练习记录忽略*/
        private const val IGNORED = "1"

        /**
         * Opens this screen from any Context with no extras.
         */
        fun actionStart(ctx: Context) {
            val intent = Intent(ctx, PractiseIgnoreActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_practise_ignore

    /**
     * The views must be bound before initPractiseScrollView runs, because it reads both lateinit
     * fields.
     */
    override fun initViews() {
        super.initViews()
        practiseList = findViewById(R.id.practiseList)
        listNoDataView = findViewById(R.id.listNoDataView)
        initPractiseScrollView()
    }

    //==============================================================================================

    //-----------------------------打卡记录列表

    private fun initPractiseScrollView() {
        practiseList.addItemDecoration(SpaceItemFirstTopDecoration(AppUtils.dip2px(25f)))
        (practiseList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        val adapter = PractiseIgnoreItemAdapter(resources.getColor(R.color.colorGray4))
        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<PractiseLogPageListBean.Data.Item, PractiseIgnoreItemAdapter.ViewHolder> {
            override fun onItemRender(holder: PractiseIgnoreItemAdapter.ViewHolder, item: PractiseLogPageListBean.Data.Item) {
            }

            override fun onItemClick(holder: PractiseIgnoreItemAdapter.ViewHolder, item: PractiseLogPageListBean.Data.Item) {
                // Only the record's id is passed to the detail screen.
                PunchCardRecordDetailActivity.actionStart(this@PractiseIgnoreActivity, item.id)
            }
        })
        practiseList.init(this, adapter, object : BaseScrollRecycleService<PractiseLogPageListBean>(PractiseLogPageListBean::class.java) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                // pageIndex and pageSize must be in the map, since the !! throws if either is
                // missing, while a missing ignored becomes an empty string; for example
                // {pageIndex=1, pageSize=20, ignored=1} sends ("1", "20", "1").
                return BelteNorFactory.getInstance().generateService().practiseLogPageList("" + params["pageIndex"]!!, "" + params["pageSize"]!!, "" + (params["ignored"] ?: ""))
            }
        })
        practiseList.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQuerySuccess() {
                showContentView()
                practiseList.visibility = View.VISIBLE
                listNoDataView.visibility = View.GONE
            }

            // An empty result hides the list and shows the no-data page, both inside the content
            // state.
            override fun onQueryNoResult() {
                showContentView()
                practiseList.visibility = View.GONE
                listNoDataView.visibility = View.VISIBLE
            }

            // On failure the list and no-data page keep whatever visibility they were last given.
            override fun onQueryFail() {
                showErrorView()
            }

            override fun onQueryFinish() {
                hideOperatorLoadingView()
            }
        })
    }

    override fun setStatusBar() {
        setStatusBarCharacterColor(false, resources.getColor(R.color.colorGray9), resources.getColor(R.color.colorGray10))
    }

    /**
     * The anonymous HashMap subclass adds the ignored flag in its init block before query receives
     * it.
     */
    override fun refresh() {
        showLoadingView()
        practiseList.query(object : HashMap<String, String>() {
            init {
                put("ignored", IGNORED)
            }
        })
    }

    //==============================================================================================

}
