/*
 * Shows the user's bought series that are not hidden, and lets them hide selected ones. The right
 * header view opens a bottom sheet with two actions: enter manage mode on this list, or open
 * SeriesBoughtHiddenActivity. In manage mode the chosen ids go to operatorSeriesBoughtList, which
 * sends a hide request after a login check and then updates the list, the title count and the
 * manage bar. When series are un-hidden on the other screen, a SeriesShownEvent makes this list
 * reload.
 */
package com.beltenor.activity.series

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltenor.R
import com.beltenor.adapter.bottomsheet.SingleChoiceDialogItemAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.BoolBean
import com.beltenor.bean.SingleChoiceDialogData
import com.beltenor.event.SeriesShownEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.single.SingleChoiceBottomSheetBuilder
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.space.LineVerticalItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SeriesBoughtActivity : BaseSeriesBoughtActivity(){
    companion object{
        /**
         * The Intent carries no extras, so callers need only a Context.
         */
        fun actionStart(ctx: Context){
            ctx.startActivity(Intent(ctx,SeriesBoughtActivity::class.java))
        }
    }

    /**
     * Shared with the hidden screen: only this title, the two button texts and the hidden flag in
     * the query differ between the lists.
     */
    override fun titleText(): String {
        return "已购系列课"
    }

    override fun managerText(): String {
        return "管理"
    }

    override fun operatorText(): String {
        return "隐藏"
    }

    override fun rightViewClick() {
        setShowDialog()
    }

    /**
     * All other filters are sent as empty strings, and hidden is "false", so only series that are
     * not hidden come back.
     */
    override fun queryVideos(isShowLoading: Boolean) {
        if (isShowLoading) showLoadingView()
        recyclerView.query(object :HashMap<String,String>(){
            init {
                put("action","bought")
                put("sort","")
                put("teacher_ids","")
                put("time_zh","")
                put("level","")
                put("category_id","")
                put("train_parts","")
                put("keywords",keywords)
                put("hidden","false")
            }
        })
    }

    /**
     * The values "edit" and "hided" are the keys matched in onItemClick below, so they must stay
     * in sync.
     */
    private fun setShowDialog(){
        val items = ArrayList<SingleChoiceDialogData>()
        items.add(SingleChoiceDialogData("编辑","edit",AppUtils.dip2px(14F),
            resources.getColor(R.color.color609),AppUtils.dip2px(14F),
            resources.getColor(R.color.color609),false,false))
        items.add(SingleChoiceDialogData("已隐藏的课程","hided",AppUtils.dip2px(14F),
            resources.getColor(R.color.color609),AppUtils.dip2px(14F),
            resources.getColor(R.color.color609),false,false))
        // Kept as a nullable var because both the cancel handler and the click listener need the
        // dialog, which exists only once show() returns.
        var sheet: BottomSheetDialog? = null
        val builder = BaseBottomSheetBuilder()
                .setContext(this)
                .setLayoutResource(R.layout.dialog_bottom_single)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTheme(R.style.BottomSheetStyle)
        @Suppress("UNCHECKED_CAST")
        val adapter:RecycleViewAdapter<SingleChoiceDialogData,SingleChoiceDialogItemAdapter.ViewHolder> = SingleChoiceDialogItemAdapter(items) as RecycleViewAdapter<SingleChoiceDialogData, SingleChoiceDialogItemAdapter.ViewHolder>
        val bottomSing = SingleChoiceBottomSheetBuilder(builder = builder)
                .setCancel(
                        R.id.cancel,AppUtils.dip2px(14F),
                        resources.getColor(R.color.color609)
                ) {
                    sheet?.dismiss()
                }.setRecyclerView(R.id.recyclerView,adapter,
                        LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false),
                        LineVerticalItemDecoration(
                                resources.getColor(R.color.colorGray3),
                                false)
                ).build()
        sheet = bottomSing.show()
        // The listener is attached after show(), and clicks reach the sheet through the captured
        // sheet variable.
        adapter.adapterListener = object : RecycleViewAdapter.AdapterListener<SingleChoiceDialogData,SingleChoiceDialogItemAdapter.ViewHolder>{
            override fun onItemRender(holder: SingleChoiceDialogItemAdapter.ViewHolder, item: SingleChoiceDialogData) {

            }

            override fun onItemClick(holder: SingleChoiceDialogItemAdapter.ViewHolder, item: SingleChoiceDialogData) {
                // When the user is not logged in, the sheet just closes and no action runs.
                if (!AuthUtil.getInstance().checkedLoginState(this@SeriesBoughtActivity)) {
                    sheet?.dismiss()
                    return
                }
                // "edit" enters manage mode only when the list has at least one item; with zero
                // items the sheet still closes and nothing else happens.
                when(item.value){
                    "edit"-> if (videoItemAdapter.itemCount > 0) managerCourseOperator()
                    "hided"-> SeriesBoughtHiddenActivity.actionStart(this@SeriesBoughtActivity)
                }
                sheet?.dismiss()

            }

        }
    }

    /**
     * The loading flag blocks a second request while one is running. Every exit path clears it:
     * onAlways, onFailure, or a failed login check.
     */
    override fun operatorSeriesBoughtList(ids: String) {
        if (isShowOperatorLoadingView) return
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object :LoginServiceCall{
            override fun run() {
                // The request is stored in the shared call field, not a local.
                call = BelteNorFactory.getInstance().generateService().hideSeries(ids)
                call?.enqueue(object : CommonResponseCallback<BoolBean>(BoolBean::class.java){
                    override fun onDone(baseBean: BaseBean) {
                        val bean = baseBean as BoolBean
                        // Success needs both code 200 and a true data flag; anything else shows
                        // the server message and leaves the list unchanged.
                        if (bean.code == 200 && bean.data){
                            // Hidden rows are removed locally rather than by a reload. For
                            // example, with 5 rows and 2 checked, 3 remain and the title reads
                            // "(3)". With all 5 checked, the count is 0, so manage mode ends and
                            // the list is queried again without a loading view.
                            videoItemAdapter.removeItems()
                            collectManagerView.updateCancelCollectStatus(videoItemAdapter.checkedCount,videoItemAdapter.itemCount,operatorText())
                            if (videoItemAdapter.itemCount == 0){
                                exitManagerOperator()
                                queryVideos(false)
                            }else{
                                header.updateTitleText(titleText()+"("+videoItemAdapter.itemCount+")")
                            }
                        }else{
                            showMsg(bean)
                        }
                    }

                    // Runs for both successful and error responses, so the loading state is
                    // cleared in either case.
                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }

                })
            }

            override fun onFailure(t: Throwable?) {
                hideOperatorLoadingView()
            }

            // The request runs only after login, so a failed check is the one path where no
            // request callback clears the loading state.
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin){
                    hideOperatorLoadingView()
                }
            }

        })
    }

    /**
     * Runs on the main thread, so queryVideos can touch the views. It reloads quietly when the
     * hidden screen reports that series were made visible again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSeriesShownEvent(event: SeriesShownEvent){
        queryVideos(false)
    }
}
