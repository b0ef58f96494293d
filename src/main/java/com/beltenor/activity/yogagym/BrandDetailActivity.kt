package com.beltenor.activity.yogagym

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.BaseApplication
import com.beltenor.base.transition.StartActivityTransition
import com.beltenor.bean.BaseBean
import com.beltenor.bean.YogaBranQueryBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LocationUtil
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.sp.SPUtils
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 品牌详情
 * Loads a brand by id and only routes: a brand with course videos opens
 * BrandDetailHasVideoActivity, any other BrandDetailNoVideoActivity, and this screen closes.
 */
class BrandDetailActivity : StatusManagerBaseActivity() {

    private var call: Call<ResponseBody>? = null
    private lateinit var bean: YogaBranQueryBean
    private var id = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_video_detail
    }

    override fun initViews() {
        super.initViews()
        // A missing extra becomes an empty string, and an empty id closes the screen because
        // there is nothing to query.
        id = intent?.getStringExtra(INTENT_ID) ?: ""
        if (TextUtils.isEmpty(id)) {
            finish()
        }
    }

    /**
     * "latitude,longitude" as BrandListActivity keeps it: the app-wide location, else a fresh fix
     * (saved under "address"), else the last saved one. Empty when none is known; the brand then
     * comes without distances.
     */
    private fun location(): String {
        var address = BaseApplication.getLocation()
        if (TextUtils.isEmpty(address)) {
            val location = LocationUtil.getInstance(this).showLocation()
            if (location != null) {
                address = location.latitude.toString() + "," + location.longitude
                SPUtils.put("address", address)
            } else {
                address = SPUtils.getString("address", "")
            }
            if (!TextUtils.isEmpty(address)) {
                BaseApplication.setLocation(address)
            }
        }
        return address ?: ""
    }

    override fun refresh() {
        showLoadingView()
        val address = location().split(",")
        val latitude = if (address.size == 2) address[0] else ""
        val lontitude = if (address.size == 2) address[1] else ""
        call = BelteNorFactory.getInstance().generateService().yogaGymDetailQuery(id, lontitude, latitude)
        call?.enqueue(object : CommonResponseCallback<YogaBranQueryBean>(YogaBranQueryBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                bean = baseBean as YogaBranQueryBean
                if (bean.code == 200) {
                    showContentView()
                    val json = AppUtils.toJson(bean)
                    // This screen closes before the detail screen starts, so back navigation skips
                    // it, and the static animation hides the hand-off.
                    finish()
                    setCurStartActivityTransition(StartActivityTransition(R.anim.activity_anim_static, R.anim.activity_anim_static))
                    if (bean.data.video_count > 0) {
                        BrandDetailHasVideoActivity.actionStart(this@BrandDetailActivity, json, bean.data.id)
                    } else {
                        BrandDetailNoVideoActivity.actionStart(this@BrandDetailActivity, json)
                    }
                } else {
                    showMsg(bean)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                super.onFailure(call, t)
                // A cancel comes from onDestroy, so it is not a load error.
                if (!call.isCanceled) {
                    showErrorView()
                }
            }
        })
    }

    override fun onDestroy() {
        // Cancelling stops a late callback from touching this destroyed screen.
        call?.cancel()
        call = null
        super.onDestroy()
    }

    companion object {
        private const val INTENT_ID = "id"

        fun actionStart(ctx: Context, id: String) {
            val intent = Intent(ctx, BrandDetailActivity::class.java)
            intent.putExtra(INTENT_ID, id)
            ctx.startActivity(intent)
        }
    }
}
