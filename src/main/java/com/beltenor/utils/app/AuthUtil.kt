/*
 * Keeps the app's login flag in memory on one shared instance and stores tokens through SPUtils.
 * setTokens saves the tokens and the uid read from the access token. If a different user logs in,
 * it clears downloads, search history and collect groups, then turns login on and reports the push
 * register id. clearTokens blanks the tokens and turns login off. Each setLoginState call rebuilds
 * the network service, but only a real change posts LoginStateChangeEvent and refreshes site state
 * on a background thread.
 */
package com.beltenor.utils.app

import android.app.Activity
import android.text.TextUtils
import android.util.Base64
import com.beltenor.activity.auth.AuthIndexActivity
import com.beltenor.adapter.model.SearchHistory
import com.beltenor.base.BaseApplication
import com.beltenor.bean.BaseBean
import com.beltenor.bean.UidBean
import com.beltenor.bean.UserLoginBean
import com.beltenor.bean.VideoFavoritePlayBean
import com.beltenor.collect.VideoCollectGroupDataSource
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.offline.core.DownloadCenter
import com.beltenor.utils.ReleaseTimePermissionManager
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.sp.SPUtils
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class AuthUtil private constructor() {
    /**
     * Held only in memory, so it reads false until setLoginState is called.
     */
    private var isLogin = false
    private var isFirstSetLoginState = true

    companion object {
        val instance = SingletonHolder.holder
        @JvmName("instanceOf") fun getInstance() = instance
    }

    private object SingletonHolder {
        val holder = AuthUtil()
    }

    fun authFail(activity: Activity) {
        // Skipped while the auth screen is already showing, so login screens do not stack.
        if (!AuthIndexActivity.isShowing()) {
            val weakReference = WeakReference(activity)
            AuthIndexActivity.actionStartForBefore(weakReference.get()!!, false)
        }
    }

    /**
     * Besides returning the flag, it sends logged-out users to the auth screen.
     */
    fun checkedLoginState(activity: Activity): Boolean {
        if (!isLogin) {
            authFail(activity)
        }
        return isLogin
    }

    /**
     * The keys are set to "" rather than removed, and uid_in_access_token is left as is, so the
     * next setTokens still compares against the last user.
     */
    fun clearTokens() {
        SPUtils.put("access_token", "")
        SPUtils.put("refresh_token", "")
        SPUtils.put("expires_in", "")
        setLoginState(false)
    }

    private fun getUidFromToken(token: String): Int {
        // The second dot-separated part is base64url, so '-' and '_' are mapped back to '+' and
        // '/' before decoding the JSON that holds uid. A token with no dot, such as the "" left by
        // clearTokens, splits to an empty array and yields 0.
        val split = token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (split.size > 1) {
            return AppUtils.fromJson(String(Base64.decode(split[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT), Charsets.UTF_8), UidBean::class.java).uid.toInt()
        }
        return 0
    }

    fun getUidFromAccessToken(): Int {
        val token = SPUtils.getString("access_token")
        return getUidFromToken(token)
    }

    fun getLoginState(): Boolean {
        return isLogin
    }

    fun setLoginState(newIsLogin: Boolean) {
        // Calling true then true again only rebuilds the service; the event and VIP refresh fire
        // only on a change.
        val isStateChanged = this.isLogin != newIsLogin
        this.isLogin = newIsLogin
        BelteNorFactory.getInstance().setService()
        if (isStateChanged) {
            EventBus.getDefault().post(LoginStateChangeEvent())
            changeVipValid()
        }
    }

    private fun changeVipValid() {
        // On logout, VIP validity is cleared before site state is requested again, off the calling
        // thread.
        Thread {
            if (!isLogin) {
                //退出登录则会员状态设置为无效
                BaseApplication.setIs_vip_valid(false)
            }
            SiteStateCallUtil.createCall(null)
        }.start()
    }

    fun setPushRegisterId(id: String) {
        BelteNorFactory.getInstance().generateService().pushRegistId(id)
                .enqueue(object : CommonResponseCallback<VideoFavoritePlayBean>(VideoFavoritePlayBean::class.java) {
                    override fun onFail() {}
                    override fun onDone(baseBean: BaseBean) {}
                })
    }

    fun setTokens(bean: UserLoginBean) {
        val accessToken = bean.data.access_token
        val newUid = getUidFromToken(accessToken)
        val oldUid = SPUtils.getInt("uid_in_access_token")
        // -1 and 0 count as no earlier user, so a first login never clears local data.
        if (oldUid != -1 && oldUid != 0 && oldUid != newUid) {
            // Downloads and search history are cleared on a new thread, while collect groups are
            // cleared on this one, so the clearing may still be running when the new tokens are
            // saved.
            Thread {
                //新老uid不一致，则重置下载模块数据
                DownloadCenter.getInstance().clearAll()
                //搜索历史
                SearchHistory.clearLocalHistory()
            }.start()
            //收藏夹
            VideoCollectGroupDataSource.getInstance().loginWithUidNoSameToClearCollectGroup()
        }
        SPUtils.put("access_token", bean.data.access_token)
        SPUtils.put("refresh_token", bean.data.refresh_token)
        SPUtils.put("expires_in", bean.data.expires_in)
        SPUtils.put("uid_in_access_token", newUid)
        // The flag turns on only after the tokens and uid are stored.
        setLoginState(true)
        //登录后，上报推送注册id到后台
        val registerId = SPUtils.getString("registerId")
        if (!TextUtils.isEmpty(registerId)) setPushRegisterId(registerId)
        ReleaseTimePermissionManager.getInstance().checkRequest()
    }
}
