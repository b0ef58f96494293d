package com.beltenor.activity.video.bottomdialog

import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.bean.BaseBean
import com.beltenor.bean.SubVideoDetailQueryBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import okhttp3.ResponseBody
import retrofit2.Call
import java.lang.ref.WeakReference

/**
 * Sub-video details of one detail screen, cached by id. A cached detail is reused until its play
 * urls lapse (play_set.expire seconds after it was fetched); then it is fetched again.
 */
class SubVideoStore(activity: StatusManagerBaseActivity) {
    private val activityWeakReference = WeakReference(activity)
    private val details = HashMap<String, SubVideoDetailQueryBean>()
    // Seconds since the epoch at which each detail was fetched.
    private val requestTimes = HashMap<String, Long>()
    private var call: Call<ResponseBody>? = null

    /**
     * A useful cached detail is handed over at once. Otherwise only one request runs at a time: a
     * new one cancels the previous, whose listener is then never called.
     */
    fun pullVideoDetail(id: String, listener: OnDataSourceRequestSuccessListener) {
        if (isCacheUsefulWithId(id)) {
            listener.onDataSourceRequestSuccess(details[id]!!)
            return
        }
        cancelRequest()
        activityWeakReference.get()?.showOperatorLoadingView()
        call = BelteNorFactory.getInstance().generateService().subVideoDetail(id)
        call!!.enqueue(object : CommonResponseCallback<SubVideoDetailQueryBean>(SubVideoDetailQueryBean::class.java) {
            override fun onAlways(baseBean: BaseBean?) {
                call = null
                activityWeakReference.get()?.hideOperatorLoadingView()
            }

            override fun onDone(baseBean: BaseBean) {
                val bean = baseBean as SubVideoDetailQueryBean
                if (bean.code == 200) {
                    details[id] = bean
                    requestTimes[id] = System.currentTimeMillis() / 1000
                    listener.onDataSourceRequestSuccess(bean)
                } else {
                    AppUtils.showToast(bean.msg)
                }
            }
        })
    }

    /**
     * True when the detail of id is cached and its play urls have not lapsed yet.
     */
    fun isCacheUsefulWithId(id: String): Boolean {
        val bean = details[id] ?: return false
        val requestTime = requestTimes[id] ?: return false
        return System.currentTimeMillis() / 1000 - requestTime <= bean.data.play_set.expire
    }

    /**
     * A cancelled call reports nothing, so the loading view is hidden here.
     */
    fun cancelRequest() {
        call?.let {
            it.cancel()
            call = null
            activityWeakReference.get()?.hideOperatorLoadingView()
        }
    }

    /**
     * Drops every cached detail, e.g. after the login or the purchase state changed.
     */
    fun clear() {
        cancelRequest()
        details.clear()
        requestTimes.clear()
    }

    interface OnDataSourceRequestSuccessListener {
        fun onDataSourceRequestSuccess(data: SubVideoDetailQueryBean)
    }
}
