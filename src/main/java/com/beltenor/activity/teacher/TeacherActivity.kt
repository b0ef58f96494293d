/*
 * Fetches a teacher's details by the uid from the launching intent, then hands the result on and
 * closes itself. refresh shows the loading view and enqueues the request, keeping the Call so
 * onDestroy can cancel it. A 200 response is serialized to JSON and passed to
 * TeacherDetailActivity. Other codes show the server message and leave this screen open.
 */
package com.beltenor.activity.teacher

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.transition.StartActivityTransition
import com.beltenor.bean.BaseBean
import com.beltenor.bean.TeacherInfoBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import okhttp3.ResponseBody
import retrofit2.Call

class TeacherActivity : StatusManagerBaseActivity() {

    private var call: Call<ResponseBody>? = null
    private lateinit var bean: TeacherInfoBean
    private var uid = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_teacher
    }

    override fun initViews() {
        super.initViews()
        // An absent extra becomes an empty string, and the screen is then finished because there
        // is no id to query.
        uid = intent?.getStringExtra(INTENT_UID) ?: ""
        if (TextUtils.isEmpty(uid)) {
            finish()
        }
    }

    override fun onDestroy() {
        // Cancelling makes the pending callback get onFailure with isCanceled true, which
        // onFailure checks so that it does not show the error view for a closing screen.
        call?.cancel()
        call = null
        super.onDestroy()
    }

    override fun refresh() {
        showLoadingView()
        call = BelteNorFactory.getInstance().generateService().teacherDetailQueryV2(uid)
        call?.enqueue(object : CommonResponseCallback<TeacherInfoBean>(TeacherInfoBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                bean = baseBean as TeacherInfoBean
                if (bean.code == 200) {
                    showContentView()
                    val json = AppUtils.toJson(bean)
                    // The screen finishes before the detail screen starts, and both use the static
                    // animation, so this screen acts only as a loading step in between.
                    finish()
                    setCurStartActivityTransition(StartActivityTransition(R.anim.activity_anim_static, R.anim.activity_anim_static))
                    TeacherDetailActivity.actionStart(this@TeacherActivity, json)
                } else {
                    showMsg(bean)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                super.onFailure(call, t)
                if (!call.isCanceled) {
                    showErrorView()
                }
            }
        })
    }

    companion object {
        const val INTENT_UID = "uid"

        fun actionStart(context: Context, uid: String) {
            val intent = Intent(context, TeacherActivity::class.java)
            intent.putExtra(INTENT_UID, uid)
            context.startActivity(intent)
        }

    }
}
