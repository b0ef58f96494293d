/*
 * Lets the user create a new video collect group or rename an existing one, choosing the mode from
 * the type passed in the launching Intent. actionStart packs type, hint text and group id into
 * extras, and refresh copies them into the type and groupId fields. The save button's handler
 * reads those fields to pick createGroup or renameGroup. Each builds a JSON body from the trimmed
 * name and passes its Retrofit call to createVideoCollectGroup, which runs it behind a login
 * check, updates the shared VideoCollectGroupDataSource on code 200 and closes the screen.
 */
package com.beltenor.collect.activity

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.beltenor.R
import com.beltenor.activity.AbstractActivity
import com.beltenor.bean.BaseBean
import com.beltenor.bean.VideoCollectCreateGroupBean
import com.beltenor.collect.VideoCollectGroupDataSource
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.norritor.TopBarView
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 创建和重命名收藏分组
 */
class CollectCreateAndUpdateActivity : AbstractActivity() {
    private lateinit var header: TopBarView
    private lateinit var save: TextView

    private lateinit var edit: EditText

    // 按钮功能
    var type = ""
    // 分组Id，重命名需要传递过来，操作在那一组进行修改
    var groupId = ""

    override fun getLayoutId() = R.layout.activity_collect_create_update

    override fun setStatusBar() {
        //设置颜色
        setStatusBarCharacterColor()
    }

    override fun initViews() {
        header = findViewById(R.id.header)
        save = findViewById(R.id.save)
        edit = findViewById(R.id.edit)

        // If type matches neither constant, as when the extras were absent, a click does nothing.
        save.setOnClickListener {
            if (type == TYPE_CREATE_COLLECT_GROUP) {
                createGroup()
            } else if (type == TYPE_RENAME_COLLECT_GROUP) {
                renameGroup()
            }
        }

        // The field is made focusable in touch mode so that requestFocus can take effect and the
        // keyboard opens on entry.
        edit.isFocusable = true
        edit.isFocusableInTouchMode = true
        //请求获得焦点
        edit.requestFocus()
        //使用此种现实。相当于开了一个键盘的回收，然后在跳转该界面就会弹出来
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }


    override fun refresh() {
        // A missing text extra becomes an empty string so the emptiness check below always sees a
        // non-null value.
        var text = intent.getStringExtra(INTENT_TEXT)
        if (text == null) {
            text = ""
        }
        // Missing type or id extras fall back to empty strings, which disables saving or makes
        // renameGroup stop with a toast.
        type = intent.getStringExtra(INTENT_TYPE) ?: ""
        groupId = intent.getStringExtra(INTENT_ID) ?: ""

        // The passed text is only ever a hint and is never filled in as the value. For example, a
        // rename opened with text "旅行" shows that as a hint while the field stays empty, so the
        // user must type a name before saving.
        if (StringUtil.isEmpty(text)) {
            edit.hint = "还没有想好名字的分组"
        } else {
            edit.hint = text
        }

    }

    private fun createGroup() {
        val name = edit.text.toString().trim()
        if (name.isNotEmpty()) {
            val service = BelteNorFactory.getInstance().generateService()
            // The anonymous HashMap subclass fills the map in its init block; create sends only
            // the "name" key.
            val params = AppUtils.mapToJson(object : HashMap<String, String>() {
                init {
                    put("name", name)
                }
            })
            createVideoCollectGroup(service.createVideoCollectGroup(params))
        } else {
            AppUtils.showToast("请输入分组名称")
        }
    }

    /**
     * 提交创建或重命名分组的请求
     */
    private fun createVideoCollectGroup(call: Call<ResponseBody>) {
        // The loading indicator is hidden by afterLoginCheck when the user is not logged in, or by
        // onAlways once the request finishes.
        showLoading()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun onFailure(t: Throwable?) {}
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    hideLoading()
                }
            }

            override fun run() {
                call.enqueue(object : CommonResponseCallback<VideoCollectCreateGroupBean>(
                    VideoCollectCreateGroupBean::class.java
                ) {
                    override fun onDone(baseBean: BaseBean) {
                        // The cast relies on the callback having been built for
                        // VideoCollectCreateGroupBean.
                        baseBean as VideoCollectCreateGroupBean
                        if (baseBean.code == 200) {
                            // type is read again when the response arrives, and it decides which
                            // data source update runs.
                            if (type == TYPE_CREATE_COLLECT_GROUP) {
                                // 创建收藏
                                VideoCollectGroupDataSource.getInstance().addCollectGroup(baseBean)
                            } else if (type == TYPE_RENAME_COLLECT_GROUP) {
                                // 修改收藏
                                VideoCollectGroupDataSource.getInstance().renameCollectGroup(baseBean)
                            }
                            finish()
                        } else {
                            // Any code other than 200 shows the server message and keeps the
                            // screen open so the user can retry.
                            showMsg(baseBean)
                        }
                    }

                    override fun onAlways(baseBean: BaseBean?) {
                        hideLoading()
                    }
                })
            }
        })
    }

    private fun renameGroup() {
        val name = edit.text.toString().trim()
        // The id is checked before the name, so an empty id blocks saving whatever was typed.
        if (groupId.isEmpty()) {
            AppUtils.showToast("id不能为空，请退出重新进入")
            return
        }

        if (name.isNotEmpty()) {
            val service = BelteNorFactory.getInstance().generateService()
            val params = AppUtils.mapToJson(object : HashMap<String, String>() {
                init {
                    put("name", name)
                    put("id", groupId)
                }
            })
            createVideoCollectGroup(service.saveVideoCollectGroup(params))
        } else {
            AppUtils.showToast("请输入重新分组名称")
        }
    }

    companion object {
        private const val INTENT_TEXT = "text"
        private const val INTENT_TYPE = "type"
        private const val INTENT_ID = "id"

        /**
         * Starts in create mode with an empty hint text and an empty group id.
         */
        fun actionStart(ctx: Context) {
            actionStart(ctx, TYPE_CREATE_COLLECT_GROUP, "", "")
        }

        fun actionStart(ctx: Context, type: String, text: String, groupId: String) {
            val intent = Intent(ctx, CollectCreateAndUpdateActivity::class.java)
            intent.putExtra(INTENT_TEXT, text)
            intent.putExtra(INTENT_TYPE, type)
            intent.putExtra(INTENT_ID, groupId)
            ctx.startActivity(intent)
        }
    }
}
