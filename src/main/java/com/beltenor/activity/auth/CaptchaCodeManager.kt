/*
 * Keeps a per-number cache of the last SMS captcha id so that a repeat request for the same mobile
 * and scene within one minute reuses that id instead of calling the server. Each of the four
 * request methods follows the same path: it checks the cache unless isReset is set, calls
 * onQueryStart, and sends a network request. On code 200 it stores a CaptchaCodeData record as
 * JSON and reports the id with isCache false; on any other code it calls showMsg. The check and
 * resetByMobile methods read or invalidate the same map, and since the class is a singleton that
 * map is shared by every caller.
 */
package com.beltenor.activity.auth

import com.beltenor.bean.BaseBean
import com.beltenor.bean.CaptchaCodeData
import com.beltenor.bean.SmsCaptchaGetBean
import com.beltenor.bean.UserStartBindBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback

class CaptchaCodeManager private constructor() {

    /**
     * Keyed by mobile number, with a serialized CaptchaCodeData as the value; one entry per
     * number, so a send for a different scene overwrites the earlier record and makes the reuse
     * check fail for the old scene.
     */
    private val map = mutableMapOf<String, String>()

    companion object {
        // Every caller gets the one holder instance, so all screens share one cache.
        val instance: CaptchaCodeManager = SingletonHolder.holder
        @JvmName("instanceOf") fun getInstance() = instance
    }

    private object SingletonHolder {
        val holder = CaptchaCodeManager()
    }

    /**
     * With isReset true the cache is skipped and a new code is always requested. Example: a code
     * sent at t=0 and asked for again at t=45s with the same scene returns the cached id with
     * isCache true. On that path neither onQueryStart nor onFinish is called. At t=61s a new
     * request is made.
     */
    fun captchaByRegister(
        strMobile: String,
        type: String,
        listener: OnCaptchaCodeListener?,
        isReset: Boolean
    ) {
        // Reuse the id of a code sent to this number for the same scene within the last minute
        if (!isReset && map.isNotEmpty() && map[strMobile]?.isNotEmpty() == true) {
            val info =
                AppUtils.fromJson(map[strMobile], CaptchaCodeData::class.java) as CaptchaCodeData
            // Milliseconds since the stored send time; the limit of 60 * 1000 = 60000 is
            // inclusive.
            val spend = System.currentTimeMillis() - info.send_at
            if (info.mobile == strMobile && info.scene == type && info.sms_cid.isNotEmpty() && spend <= 60 * 1000) {
                listener?.onQueryResult(info.sms_cid, true)
                return
            }
        }

        listener?.onQueryStart()

        // Taken before the request is queued, so the one-minute window counts from when the send
        // started, not from when the reply arrived.
        val startSendMs = System.currentTimeMillis()
        val service = BelteNorFactory.getInstance().generateService()
        // Request body holding only mobile_number, converted to JSON for startRegist.
        val call: MutableMap<String, String> = object : HashMap<String, String>() {
            init {
                put("mobile_number", strMobile)
            }
        }
        service.startRegist(AppUtils.mapToJson(call))
            .enqueue(object : CommonResponseCallback<UserStartBindBean>(UserStartBindBean::class.java) {
                override fun onAlways(baseBean: BaseBean?) {
                    // onFinish is reached only on the network path, never after a cached return.
                    listener?.onFinish()
                }

                override fun onDone(baseBean: BaseBean) {
                    val bean = baseBean as UserStartBindBean
                    // Only a 200 reply updates the cache; any other code leaves the map as it was
                    // and shows the server message.
                    if (bean.code == 200) {
                        // The scene stored is the caller's type, which the reuse check later
                        // compares against.
                        val item = CaptchaCodeData(strMobile, type, bean.data.sms_cid, startSendMs)
                        map[strMobile] = AppUtils.toJson(item)
                        listener?.onQueryResult(bean.data.sms_cid, false)
                    } else {
                        showMsg(bean)
                    }
                }
            })
    }

    /**
     * Same flow as captchaByRegister, but the code is requested through userStartBind.
     */
    fun captchaByBind(
        strMobile: String,
        type: String,
        listener: OnCaptchaCodeListener?,
        isReset: Boolean
    ) {
        // Reuse the id of a code sent to this number for the same scene within the last minute
        if (!isReset && map.isNotEmpty() && map[strMobile]?.isNotEmpty() == true) {
            val info =
                AppUtils.fromJson(map[strMobile], CaptchaCodeData::class.java) as CaptchaCodeData
            val spend = System.currentTimeMillis() - info.send_at
            if (info.mobile == strMobile && info.scene == type && info.sms_cid.isNotEmpty() && spend <= 60 * 1000
            ) {
                listener?.onQueryResult(info.sms_cid, true)
                return
            }
        }

        listener?.onQueryStart()

        val startSendMs = System.currentTimeMillis()
        val service = BelteNorFactory.getInstance().generateService()
        val call: MutableMap<String, String> = object : HashMap<String, String>() {
            init {
                put("mobile_number", strMobile)
            }
        }
        service.userStartBind(AppUtils.mapToJson(call))
            .enqueue(object : CommonResponseCallback<UserStartBindBean>(UserStartBindBean::class.java) {
                override fun onAlways(baseBean: BaseBean?) {
                    listener?.onFinish()
                }

                override fun onDone(baseBean: BaseBean) {
                    val bean = baseBean as UserStartBindBean
                    if (bean.code == 200) {
                        val item = CaptchaCodeData(strMobile, type, bean.data.sms_cid, startSendMs)
                        map[strMobile] = AppUtils.toJson(item)
                        listener?.onQueryResult(bean.data.sms_cid, false)
                    } else {
                        showMsg(bean)
                    }
                }
            })

    }

    /**
     * Sends mobile and scene straight to smsCaptchaV2, and stores the returned captcha_id in the
     * record's sms_cid field so the shared reuse check can read it.
     */
    fun captchaByLogin(
        strMobile: String,
        type: String,
        listener: OnCaptchaCodeListener?,
        isReset: Boolean
    ) {
        // Reuse the id of a code sent to this number for the same scene within the last minute
        if (!isReset && map.isNotEmpty() && map[strMobile]?.isNotEmpty() == true) {
            val info =
                AppUtils.fromJson(map[strMobile], CaptchaCodeData::class.java) as CaptchaCodeData
            val spend = System.currentTimeMillis() - info.send_at
            if (info.mobile == strMobile && info.scene == type && info.sms_cid.isNotEmpty() && spend <= 60 * 1000
            ) {
                listener?.onQueryResult(info.sms_cid, true)
                return
            }
        }

        listener?.onQueryStart()

        val startSendMs = System.currentTimeMillis()
        BelteNorFactory.getInstance().generateService()
            .smsCaptchaV2(strMobile, type)
            .enqueue(object : CommonResponseCallback<SmsCaptchaGetBean>(SmsCaptchaGetBean::class.java) {
                override fun onAlways(baseBean: BaseBean?) {
                    listener?.onFinish()
                }

                override fun onDone(baseBean: BaseBean) {
                    val bean = baseBean as SmsCaptchaGetBean
                    if (bean.code == 200) {
                        // The send time stored is startSendMs, so the one-minute window counts
                        // from before the request.
                        val item =
                            CaptchaCodeData(strMobile, type, bean.data.captcha_id, startSendMs)
                        map[strMobile] = AppUtils.toJson(item)
                        listener?.onQueryResult(bean.data.captcha_id, false)
                    } else {
                        showMsg(bean)
                    }
                }
            })
    }

    /**
     * Requests through smsCaptchaGet with a fixed "0" as the second argument; otherwise the flow
     * matches captchaByLogin.
     */
    fun captchaByResetPassword(
        strMobile: String,
        type: String,
        listener: OnCaptchaCodeListener?,
        isReset: Boolean
    ) {
        // Reuse the id of a code sent to this number for the same scene within the last minute
        if (!isReset && map.isNotEmpty() && map[strMobile]?.isNotEmpty() == true) {
            val info =
                AppUtils.fromJson(map[strMobile], CaptchaCodeData::class.java) as CaptchaCodeData
            val spend = System.currentTimeMillis() - info.send_at
            if (info.mobile == strMobile && info.scene == type && info.sms_cid.isNotEmpty() && spend <= 60 * 1000
            ) {
                listener?.onQueryResult(info.sms_cid, true)
                return
            }
        }

        listener?.onQueryStart()

        val startSendMs = System.currentTimeMillis()
        BelteNorFactory.getInstance().generateService()
            .smsCaptchaGet(strMobile, "0", type)
            .enqueue(object : CommonResponseCallback<SmsCaptchaGetBean>(SmsCaptchaGetBean::class.java) {
                override fun onAlways(baseBean: BaseBean?) {
                    listener?.onFinish()
                }

                override fun onDone(baseBean: BaseBean) {
                    val bean = baseBean as SmsCaptchaGetBean
                    if (bean.code == 200) {
                        val item =
                            CaptchaCodeData(strMobile, type, bean.data.captcha_id, startSendMs)
                        map[strMobile] = AppUtils.toJson(item)
                        listener?.onQueryResult(bean.data.captcha_id, false)
                    } else {
                        showMsg(bean)
                    }
                }
            })
    }

    /**
     * True when a record exists for this number with the same scene and a non-empty id. The age of
     * the record is not checked, so an entry older than one minute still passes.
     */
    fun check(strMobile: String, type: String): Boolean {
        if (map.isNotEmpty() && map[strMobile]?.isNotEmpty() == true) {
            val info =
                AppUtils.fromJson(map[strMobile], CaptchaCodeData::class.java) as CaptchaCodeData
            return info.mobile == strMobile && info.scene == type && info.sms_cid.isNotEmpty()
        }
        return false
    }

    fun resetByMobile(strMobile: String) {
        // Expects an entry for this number to exist already.
        val info =
            AppUtils.fromJson(map[strMobile], CaptchaCodeData::class.java) as CaptchaCodeData
        // Keeps the scene but blanks the id and sets the time to 0, so the next request for this
        // number fails the non-empty id test and sends a new code.
        val item = CaptchaCodeData(strMobile, info.scene, "", 0)
        map[strMobile] = AppUtils.toJson(item)
    }

    fun clear() {
    }

   /**
    * Callbacks for a captcha request. In onQueryResult, isCache is true only when the id came from
    * the cache.
    */
   interface OnCaptchaCodeListener {
        fun onQueryStart()
        fun onQueryResult(captchaId: String, isCache: Boolean)
        fun onFinish()
    }
}
