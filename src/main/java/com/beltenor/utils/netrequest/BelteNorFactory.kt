/*
 * Builds Retrofit services for the app's API and runs a login check through one of them. One
 * lazily created instance is shared through the companion. createService gives each service its
 * own OkHttp client, which stamps app headers, the Authorization value and a path signature onto
 * every request. It also uses a scalars converter, so responses arrive as raw bodies for
 * CommonResponseCallback to parse. The Authorization value is fixed when a client is built, so
 * generateService reads it afresh on each call.
 */
package com.beltenor.utils.netrequest

import com.beltenor.bean.BaseBean
import com.beltenor.bean.BoolBean
import com.beltenor.constants.Constants
import com.beltenor.event.AuthFailEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.facebook.stetho.okhttp3.StethoInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class BelteNorFactory private constructor() {
    private var service: BelteNorService? = null

    /**
     * The holder defers construction until instance is first read, and JVM class initialization
     * runs that only once.
     */
    private object SingletonHolder {
        val holder = BelteNorFactory()
    }

    /**
     * The interceptor lambda captures authorization, so a token change never reaches a client that
     * is already built.
     */
    private fun getOkHttpClient(authorization: String): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val builder = OkHttpClient.Builder()
                // Adds the app headers and a signature of the request path (without the leading slash)
                .addInterceptor { chain ->
                    val path = chain.request().url().encodedPath().substring(1)
                    // For the path /users/check, getSign receives users/check; the headers go onto
                    // a rebuilt copy because OkHttp requests are immutable.
                    chain.proceed(chain.request().newBuilder()
                            .addHeader("OS-NAME", "android")
                            .addHeader("APP-VERSION", "4.7.1")
                            .addHeader("Accept", "application/x.api-app.1.0.0+json")
                            .addHeader("Authorization", authorization)
                            .addHeader("sign", AppUtils.getSign(path)).build())
                }
                .addInterceptor(httpLoggingInterceptor)
                .addNetworkInterceptor(StethoInterceptor())
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        return builder.build()
    }

    fun <T : Any> createService(serviceClass: Class<T>, baseUrl: String, authorization: String): T {
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient(authorization))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
        return retrofit.create(serviceClass)
    }

    /**
     * Reports true and then runs call when the answer has code 200 and data true. When login is -1
     * instead, it posts AuthFailEvent, clears tokens and reports false. Any other answer reports
     * nothing.
     */
    fun generateLoginService(call: LoginServiceCall) {
        val service = generateService()
        service.usersLoginCheck()!!.enqueue(object : CommonResponseCallback<BoolBean>(BoolBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                val bool = baseBean as BoolBean
                if (bool.code == 200 && bool.data) {
                    call.afterLoginCheck(true)
                    call.run()
                } else if (baseBean.login == -1) {
                    EventBus.getDefault().post(AuthFailEvent())
                    AuthUtil.instance!!.clearTokens()
                    call.afterLoginCheck(false)
                }
            }

            // Replaces the base handling, so a failure goes only to call, with no toast, even for
            // cancelled calls.
            override fun onFailure(c: Call<ResponseBody>, t: Throwable) {
                call.onFailure(t)
            }
        })
    }

    fun generateService(): BelteNorService {
        val authorizationHeader = AppUtils.getAuthorizationHeader(false)
        return createService(BelteNorService::class.java, Constants.BASE_URL, authorizationHeader)
    }

    /**
     * Stores a service built with the current Authorization header, as init does at construction.
     */
    fun setService() {
        val authorizationHeader = AppUtils.getAuthorizationHeader(false)
        this.service = createService(BelteNorService::class.java, Constants.BASE_URL, authorizationHeader)
    }

    companion object {
        val instance = SingletonHolder.holder
        @JvmName("instanceOf") fun getInstance() = instance
    }

    init {
        val authorizationHeader = AppUtils.getAuthorizationHeader(false)
        this.service = createService(BelteNorService::class.java, Constants.BASE_URL, authorizationHeader)
    }
}
