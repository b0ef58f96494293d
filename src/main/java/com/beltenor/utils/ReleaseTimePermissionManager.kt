/*
 * Decides whether the current user may use the publishing feature by comparing a server check
 * response with the uid carried in the stored access token. The response is cached as JSON in
 * SPUtils under feedPublishCheck, and check, checkRequest and getMessage each reparse that cache
 * instead of relying on the field. checkRequest fetches only when the cache is missing or denies
 * access. A fetched response that grants access posts TimeUnlockEvent.
 */
package com.beltenor.utils

import android.util.Base64
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FeedPublishCheckBean
import com.beltenor.bean.UidBean
import com.beltenor.event.TimeUnlockEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.sp.SPUtils
import org.greenrobot.eventbus.EventBus

class ReleaseTimePermissionManager private constructor() {

    /**
     * Each method reassigns this from the cache or the response before reading it.
     */
    private lateinit var feedPublishCheckBean: FeedPublishCheckBean//时刻发布权限检查bean

    /**
     * 单例模式申明
     */
    companion object {
        val instance = SingletonHolder.holder
        @JvmName("instanceOf") fun getInstance() = instance
    }

    private object SingletonHolder {
        val holder = ReleaseTimePermissionManager()
    }

    /**
     * Takes the second dot-separated segment, maps URL-safe '-' and '_' to '+' and '/',
     * Base64-decodes it and parses the JSON for uid. For example, "h.p.s" decodes "p", while "" or
     * "abc" yield fewer than two pieces and return 0.
     */
    private fun getUidFromToken(token: String): Int {
        val simpleTokens = token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        return if (simpleTokens.size > 1) {
            val stringToken = Base64.decode(simpleTokens[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT)
            val uidBean = AppUtils.fromJson(String(stringToken), UidBean::class.java)
            val uid = uidBean.uid.toInt()
            uid
        } else {
            0
        }
    }

    /**
     * 时刻发布权限检查
     */
    private fun request() {
        BelteNorFactory.getInstance()
                .generateService()
                .feedPublishCheck()
                .enqueue(object : CommonResponseCallback<FeedPublishCheckBean>(FeedPublishCheckBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        feedPublishCheckBean = baseBean as FeedPublishCheckBean
                        // The response is stored before check() runs, because check reads the
                        // cache rather than this field.
                        SPUtils.put("feedPublishCheck", AppUtils.toJson(feedPublishCheckBean))
                        if (check()) {
                            EventBus.getDefault().post(TimeUnlockEvent())
                        }
                    }

                })
    }

    /**
     * 时刻发布权限检查
     */
    fun check(): Boolean {
        var able = false
        val feedPublishCheckCache = SPUtils.getString("feedPublishCheck")
        if (feedPublishCheckCache.isNotEmpty()) {
            feedPublishCheckBean = AppUtils.fromJson(feedPublishCheckCache, FeedPublishCheckBean::class.java)
            val localUid = getUidFromToken(SPUtils.getString("access_token"))
            val serverUid = feedPublishCheckBean.data.uid
            val serverEnable = feedPublishCheckBean.data.enable

            // Access needs both a matching uid and enable, so a cache left by another account
            // denies it.
            if (localUid == serverUid && serverEnable) {
                able = true
            }
        }
        return able
    }

    fun checkRequest() {
        val feedPublishCheckCache = SPUtils.getString("feedPublishCheck")
        if (feedPublishCheckCache.isNotEmpty()) {
            feedPublishCheckBean = AppUtils.fromJson(feedPublishCheckCache, FeedPublishCheckBean::class.java)
            // Once a cached response grants access, no request is made.
            if (!check()) {
                request()
            }
        } else {
            request()
        }
    }

    fun getMessage(): String {
        var message: String = "时刻发布功能需要完成3次练习打卡才能解锁哦~"
        val feedPublishCheckCache = SPUtils.getString("feedPublishCheck")
        if (feedPublishCheckCache.isNotEmpty()) {

            feedPublishCheckBean = AppUtils.fromJson(feedPublishCheckCache, FeedPublishCheckBean::class.java)
            message = feedPublishCheckBean.data.message
        }
        return message
    }
}
