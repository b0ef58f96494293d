/*
 * Shows one settings row holding the user's current playback line and lets the user switch it from
 * a bottom sheet. refresh reads UserBean JSON from the launching intent, closes the screen if the
 * user data is missing, and fills the row. Tapping the row rebuilds three parallel lists from the
 * user's lines and shows them as single choices. Choosing a different line sends a switchLine
 * request. On code 200 the row is updated, a PlayLineEvent is posted and that line's domain is
 * saved under "cdn_domain".
 */
package com.beltenor.activity.userCenter.user

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.ParamRecyclerViewAdapter
import com.beltenor.adapter.ParamRecyclerViewAdapter.ItemViewHolder
import com.beltenor.adapter.bottomsheet.SingleChoiceDialogItemAdapter
import com.beltenor.adapter.bottomsheet.SingleChoiceDialogItemAdapter.ViewHolder
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.BoolBean
import com.beltenor.bean.SingleChoiceDialogData
import com.beltenor.bean.UserBean
import com.beltenor.bean.bean.ParamItemBean
import com.beltenor.event.PlayLineEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.single.SingleChoiceBottomSheetBuilder
import com.beltenor.utils.dialog.MumLoading
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.sp.SPUtils
import com.beltenor.view.space.LineVerticalItemDecoration
import com.beltenor.view.space.SpaceItemVerticalHorizontalDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus

class ParamCenterActivity : StatusManagerBaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_param

    private lateinit var paramRecyclerView: RecyclerView
    lateinit var paramRecyclerViewAdapter: ParamRecyclerViewAdapter

    private var userBean: UserBean? = null

    /**
     * linesText, linesId and linesDomain are parallel: one index picks the text, id and domain of
     * the same line. getSingleChoiceData refills all three in the same loop so they stay the same
     * length.
     */
    val linesText = mutableListOf<String>()
    private val linesId = mutableListOf<String>()
    val linesDomain = mutableListOf<String>()

    /**
     * Builds the sheet's options in the same order as the parallel lists, so an option's position
     * in the adapter equals its index into linesId and linesDomain.
     */
    private fun getSingleChoiceData(): ArrayList<SingleChoiceDialogData> {
        linesText.clear()
        linesId.clear()
        linesDomain.clear()

        // Requires refresh to have loaded a user whose lines list is non-null. refresh checks
        // userBean, data and user, but each !! here throws if any link is null.
        userBean!!.data!!.user!!.lines!!.map {
            linesText.add(it.line_text)
            linesId.add(it.line_id)
            linesDomain.add(it.line_domain)
        }

        val arrayList = arrayListOf<SingleChoiceDialogData>()
        for (i in linesText.indices) {
            val lineText = linesText[i]
            val id = linesId[i]
            val default = (paramRecyclerViewAdapter.dataSource[0] as ParamItemBean).value.trim()
                    .toString() == lineText
            arrayList.add(
                SingleChoiceDialogData(
                    lineText,
                    id,
                    AppUtils.dip2px(14f),
                    resources.getColor(R.color.colorGray9),
                    AppUtils.dip2px(14f),
                    resources.getColor(R.color.colorGray10),
                    default,
                    true
                )
            )
        }
        return arrayList
    }

    /**
     * Returns a single row of type TYPE_PLAY_LINE. Other methods read and update it as
     * dataSource[0].
     */
    private fun initParamData(lineText: String): List<ParamItemBean> {
        val arrayList = arrayListOf<ParamItemBean>()
        arrayList.add(ParamItemBean(TYPE_PLAY_LINE, "点击切换线路", "播放线路", lineText))
        return arrayList
    }

    /**
     * position indexes the parallel lists, so it must come from options built by
     * getSingleChoiceData.
     */
    fun resetPlayLine(position: Int) {
        MumLoading.getInstance().showLoading(this, "播放线路设置中...")
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                BelteNorFactory.getInstance().generateService()
                    .switchLine(linesId[position]).enqueue(object : CommonResponseCallback<BoolBean>(
                        BoolBean::class.java
                    ) {
                        override fun onDone(baseBean: BaseBean) {
                            val boolBean = baseBean as BoolBean
                            // Only code 200 counts as success. Any other code leaves the row and
                            // the saved domain unchanged and shows the response message.
                            if (boolBean.code == 200) {
                                updateLineParam(linesText[position])
                                // Saves the chosen line's domain, taken from the same index as the
                                // id that was sent.
                                SPUtils.put("cdn_domain", linesDomain[position])
                            } else {
                                showMsg(boolBean)
                            }
                        }

                        // Hides the loading dialog that resetPlayLine opened when the request
                        // finishes.
                        override fun onAlways(baseBean: BaseBean?) {
                            MumLoading.getInstance().hideLoading()
                        }
                    })
            }

            override fun onFailure(t: Throwable?) {
            }

            // When the user is not logged in the request never runs, so the loading dialog is
            // hidden here instead.
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin)
                    MumLoading.getInstance().hideLoading()
            }
        })
    }

    private fun showSingleDialog() {
        // Declared before the builder so the cancel lambda and the item-click listener can dismiss
        // the sheet. It stays null until show() returns.
        var dialog: BottomSheetDialog? = null
        val bottomBuilder = BaseBottomSheetBuilder()
            .setContext(this)
            .setLayoutResource(R.layout.dialog_bottom_single)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setTheme(R.style.BottomSheetStyle)
        val dialogItemAdapter = SingleChoiceDialogItemAdapter(getSingleChoiceData())
        val builder = SingleChoiceBottomSheetBuilder(builder = bottomBuilder)
            .setTitle(
                R.id.title,
                "线路设置",
                AppUtils.dip2px(16f),
                resources.getColor(R.color.colorGray10),
                true
            )
            .setCancel(
                R.id.cancel,
                AppUtils.dip2px(14f), resources.getColor(R.color.colorGray9)
            ) { dialog?.dismiss() }
            .setRecyclerView(
                R.id.recyclerView,
                dialogItemAdapter,
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false),
                LineVerticalItemDecoration(
                    resources.getColor(R.color.colorGray3),
                    true
                )
            )
        dialog = builder.build().show()
        dialogItemAdapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<SingleChoiceDialogData, ViewHolder> {
            override fun onItemRender(
                holder: ViewHolder,
                item: SingleChoiceDialogData
            ) {

            }

            override fun onItemClick(holder: ViewHolder, item: SingleChoiceDialogData) {
                dialog?.dismiss()
                // Tapping the line already in use only closes the sheet, with no request.
                if (item.text == (paramRecyclerViewAdapter.dataSource[0] as ParamItemBean).value.trim()
                        .toString())
                    return
                // indexOf returns the first equal option. Because options follow the parallel
                // lists' order, it is the index resetPlayLine needs.
                resetPlayLine(dialogItemAdapter.dataSource.indexOf(item))
            }
        })
    }

    /**
     * Posts the new line to EventBus subscribers, then changes row 0 in place. It notifies with
     * the bean as payload so only that row is rebound.
     */
    fun updateLineParam(value: String) {
        EventBus.getDefault().post(PlayLineEvent(value))
        val paramItemBean = paramRecyclerViewAdapter.dataSource[0] as ParamItemBean
        paramItemBean.value = value
        paramRecyclerViewAdapter.notifyItemChanged(0, paramItemBean)
    }

    /**
     * Sets up the list and its adapter before refresh assigns dataSource. The click listener opens
     * the line sheet only for TYPE_PLAY_LINE rows.
     */
    override fun initViews() {
        super.initViews()
        paramRecyclerView = findViewById(R.id.paramRecyclerView)

        paramRecyclerViewAdapter = ParamRecyclerViewAdapter()
        paramRecyclerView.addItemDecoration(
            SpaceItemVerticalHorizontalDecoration(
                AppUtils.dip2px(30f),
                AppUtils.dip2px(15f)
            )
        )
        paramRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        paramRecyclerView.adapter = paramRecyclerViewAdapter
        paramRecyclerViewAdapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<ParamItemBean, ItemViewHolder> {
            override fun onItemRender(holder: ItemViewHolder, item: ParamItemBean) {

            }

            override fun onItemClick(holder: ItemViewHolder, item: ParamItemBean) {
                if (item.type == TYPE_PLAY_LINE)
                    showSingleDialog()
            }
        })
    }

    override fun refresh() {
        var lineText = ""
        intent?.run {
            this.getStringExtra(INTENT_JSON).let {
                // A missing extra is passed to fromJson as an empty string.
                userBean = AppUtils.fromJson(it ?: "", UserBean::class.java)
            }
            // Each missing level (bean, data, user) closes the screen and returns before the row
            // is filled.
            if (userBean == null) {
                finish()
                return
            }

            if (userBean?.data == null) {
                finish()
                return
            }
            userBean?.data?.run {
                if (user == null) {
                    finish()
                    return
                }
                user?.run {
                    lineText = line_text
                }
            }
        }
        // If the activity has no intent, lineText stays empty and the row shows no current line.
        paramRecyclerViewAdapter.dataSource = initParamData(lineText)
    }

    companion object {
        /**
         * Starts this screen with the user JSON under INTENT_JSON, which refresh later parses.
         */
        fun actionStart(ctx: Context, json: String) {
            val intent = Intent(ctx, ParamCenterActivity::class.java)
            intent.putExtra(INTENT_JSON, json)
            ctx.startActivity(intent)
        }

        const val INTENT_JSON = "json"
        const val TYPE_PLAY_LINE = 1
    }
}
