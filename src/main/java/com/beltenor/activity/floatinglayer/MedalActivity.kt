package com.beltenor.activity.floatinglayer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.AbstractActivity
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.MedalRecyclerViewAdapter
import com.beltenor.base.transition.FinishActivityTransition
import com.beltenor.base.transition.StartActivityTransition
import com.beltenor.bean.BaseBean
import com.beltenor.bean.MedalPushDataBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback

/**
 * Popup for the medals a push (medal_push_v2) announces, one medal a page, swiped sideways. Once
 * shown, the medals' log ids are reported as received; the close button dismisses it.
 */
class MedalActivity : StatusManagerBaseActivity(), View.OnClickListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MedalRecyclerViewAdapter

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.close).setOnClickListener(this)
        recyclerView = findViewById(R.id.recyclerView)
        // The list and each medal page are 80% of the width from getNeedWidth(0), so exactly one
        // medal shows at a time and the snap helper stops on whole pages.
        val itemViewWidth = AppUtils.getNeedWidth(0) * 80 / 100
        val layoutParams = recyclerView.layoutParams
        layoutParams.width = itemViewWidth
        recyclerView.layoutParams = layoutParams
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        adapter = MedalRecyclerViewAdapter(itemViewWidth)
        recyclerView.adapter = adapter
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.close -> {
                finish()
            }
        }
    }

    override fun onCreateEnd(savedInstanceState: Bundle?) {
        super.onCreateEnd(savedInstanceState)
        setCurFinishActivityTransition(FinishActivityTransition(R.anim.activity_anim_static, R.anim.activity_anim_static))
    }

    override fun refresh() {
        // The push's data array arrives wrapped as {"data": [...]}, the shape of MedalPushDataBean.
        val medalPushDataBean = AppUtils.fromJson(intent.getStringExtra(INTENT_JSON) ?: "", MedalPushDataBean::class.java)
        adapter.setDataSource(medalPushDataBean.data)
        // The medals shown are reported as received; the answer changes nothing on screen.
        val logIds = medalPushDataBean.data.joinToString(",") { it.id }
        BelteNorFactory.getInstance().generateService().medalReceiveLogs(logIds)
            .enqueue(object : CommonResponseCallback<BaseBean>(BaseBean::class.java) {})
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_medal
    }


    override fun setOrientation(): Boolean {
        return false
    }

    companion object {
        private val INTENT_JSON = "json"

        //START ACTIVITY
        fun actionStart(currentActivity: AbstractActivity, json: String) {
            currentActivity.setCurStartActivityTransition(StartActivityTransition(R.anim.activity_anim_static, R.anim.activity_anim_static))
            val intent = Intent(currentActivity, MedalActivity::class.java)
            intent.putExtra(INTENT_JSON, json)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            currentActivity.startActivity(intent)
        }
    }
}
