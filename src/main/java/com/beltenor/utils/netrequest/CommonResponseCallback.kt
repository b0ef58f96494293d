/*
 * Parses a raw Retrofit response into beanClass with Gson and routes it to overridable hooks. A
 * 401 clears authorization. Other replies go to onDone and update the login state, and onAlways
 * normally runs last. The showMsg helpers toast a bean's message with a fallback.
 */
package com.beltenor.utils.netrequest

import android.text.TextUtils
import com.beltenor.bean.BaseBean
import com.beltenor.event.AuthFailEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class CommonResponseCallback<T>(private val beanClass: Class<out T>) : Callback<ResponseBody> {

    open fun onDone(baseBean: BaseBean) {}

    open fun onAlways(baseBean: BaseBean?) {}

    open fun onFail() {
        this.toast("服务异常")
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Cancelled calls are dropped silently, with no toast and no onAlways.
        if (!call.isCanceled) {
            t.printStackTrace()
            toast("网络请求失败")
            this.onAlways(null)
        }
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        var responseBaseBean: BaseBean? = null
        // A default instance lets onAlways receive a bean even when the body is missing or fails
        // to parse.
        try {
            responseBaseBean = beanClass.newInstance() as BaseBean
        } catch (e: InstantiationException) {
            // No default bean; it stays null
        } catch (e: IllegalAccessException) {
            // No default bean; it stays null
        }

        if (response.body() != null) {
            try {
                // string() consumes the body. An empty body makes Gson return null, so the cast
                // throws and onFail runs.
                val json = response.body()!!.string()
                responseBaseBean = Gson().fromJson(json, beanClass) as BaseBean

                // Returning early skips onDone and the final onAlways, so onAlways still runs
                // once.
                if (responseBaseBean.code == 401) {
                    AuthUtil.instance!!.clearTokens()
                    EventBus.getDefault().post(AuthFailEvent())
                    this.onAlways(responseBaseBean)
                    return
                }
                this.onDone(responseBaseBean)

                // A login of 1 sets logged in, and any other value except -1 sets logged out.
                if (responseBaseBean.login != -1) {
                    AuthUtil.instance!!.setLoginState(responseBaseBean.login == 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                this.onFail()
            }

        } else {
            this.onFail()
        }
        this.onAlways(responseBaseBean)
    }

    fun showMsg(baseBean: BaseBean?) {
        var msg = if (baseBean?.msg != null) baseBean.msg else ""
        msg = if (msg == null) "" else msg
        this.showMsg(baseBean, msg)
    }

    fun showMsg(toastMsg: String) {
        if (!TextUtils.isEmpty(toastMsg)) {
            this.toast(toastMsg)
        }
    }

    /**
     * For a bean whose msg is null and a defMsg of Saved, Saved is shown. A null bean shows
     * nothing.
     */
    fun showMsg(baseBean: BaseBean?, defMsg: String) {
        if (baseBean != null) {
            val msg = baseBean.msg
            val msgToShow = if (TextUtils.isEmpty(msg) && !TextUtils.isEmpty(defMsg)) defMsg else msg
            if (!TextUtils.isEmpty(msgToShow)) {
                this.toast(msgToShow!!)
            }
        }
    }

    private fun toast(msg: String) {
        AppUtils.showToast(msg)
    }

}
