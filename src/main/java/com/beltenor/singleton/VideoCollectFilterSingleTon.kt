/*
 * Caches one video collect filter response for the whole process and hands it to callers through a
 * listener. getVideoCollectFilterDataSource answers at once from the cache; otherwise
 * queryVideoCollectFilter enqueues a request and moves the activity held by weakReference through
 * its loading, content and error views. The bean is stored only on code 200, so a failed request
 * leaves the cache null and the next call requests again. setBaseActivity must run before any
 * uncached call, because weakReference is lateinit.
 */
package com.beltenor.singleton

import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.bean.BaseBean
import com.beltenor.bean.VideoCollectFilterBean
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import okhttp3.ResponseBody
import retrofit2.Call
import java.lang.ref.WeakReference

class VideoCollectFilterSingleTon private constructor() {

    /**
     * Stays null until a response with code 200 arrives, and nothing here clears it afterwards.
     */
    private var videoCollectFilterDataSource ://数据
            VideoCollectFilterBean? = null

    /**
     * Held weakly so this process-wide object does not keep the activity alive; setBaseActivity
     * replaces it.
     */
    private lateinit var weakReference ://弱引用
            WeakReference<StatusManagerBaseActivity>

    companion object {
        val instance = SingletonHolder.holder
        @JvmName("instanceOf") fun getInstance() = instance
    }

    private object SingletonHolder {
        val holder = VideoCollectFilterSingleTon()
    }

    private fun queryVideoCollectFilter(listener: OnVideoCollectFilterQuerySuccessListener) {

        // This returns without calling the listener; the public caller only reaches this method
        // when the cache is null.
        if (videoCollectFilterDataSource != null) {
            return
        }

        // The activity is read once here, and the callbacks below use this local rather than
        // reading the reference again.
        val activity = weakReference.get() as StatusManagerBaseActivity

        activity.showLoadingView()

        BelteNorFactory.getInstance().generateService()
                .videoCollectFilters()
                .enqueue(object : CommonResponseCallback<VideoCollectFilterBean>(VideoCollectFilterBean::class.java) {

                    override fun onDone(baseBean: BaseBean) {
                        // The bean is stored only on a 200 code. Later calls hand it straight to
                        // the listener without a new request.
                        val bean = baseBean as VideoCollectFilterBean

                        if (bean.code == 200) {
                            videoCollectFilterDataSource = bean
                            activity.showContentView()
                            listener.onQuerySuccess(videoCollectFilterDataSource!!)
                        } else {
                            showMsg(bean)
                            activity.showErrorView()
                        }
                    }

                    // On a transport failure the cache stays null, so the next call sends a fresh
                    // request.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        super.onFailure(call, t)
                        activity.showErrorView()
                    }

                })
    }

    fun getVideoCollectFilterDataSource(listener: OnVideoCollectFilterQuerySuccessListener) {

        if (videoCollectFilterDataSource == null) {
            queryVideoCollectFilter(listener)
        } else {
            listener.onQuerySuccess(videoCollectFilterDataSource!!)
        }
    }

    interface OnVideoCollectFilterQuerySuccessListener {
        fun onQuerySuccess(videoCollectFilterDataSource: VideoCollectFilterBean)
    }

    fun setBaseActivity(activity: StatusManagerBaseActivity) {
        weakReference = WeakReference(activity)
    }

}
