/*
 * Shows the user's hidden bought series and lets them un-hide selected ones. It reuses the
 * BaseSeriesBoughtActivity screen and differs from SeriesBoughtActivity in its texts, its
 * hidden=true query and its use of showSeries. After a successful un-hide it updates its own list
 * and posts SeriesShownEvent, so the bought list refreshes.
 */
package com.beltenor.activity.series

import android.content.Context
import android.content.Intent
import com.beltenor.bean.BaseBean
import com.beltenor.bean.BoolBean
import com.beltenor.event.SeriesShownEvent
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import org.greenrobot.eventbus.EventBus

class SeriesBoughtHiddenActivity : BaseSeriesBoughtActivity(){
    companion object{
        fun actionStart(ctx: Context){
            ctx.startActivity(Intent(ctx,SeriesBoughtHiddenActivity::class.java))
        }
    }

    override fun titleText(): String {
        return "已隐藏系列课"
    }

    override fun managerText(): String {
        return "编辑"
    }

    override fun operatorText(): String {
        return "取消隐藏"
    }

    /**
     * Same query as the bought list except hidden is "true".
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
                put("hidden","true")
            }
        })
    }

    /**
     * Same guard as the hide action: an ongoing request makes repeated taps do nothing until the
     * loading state is cleared.
     */
    override fun operatorSeriesBoughtList(ids: String) {
        if (isShowOperatorLoadingView) return
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object :LoginServiceCall{
            override fun run() {
                call = BelteNorFactory.getInstance().generateService().showSeries(ids)
                call?.enqueue(object : CommonResponseCallback<BoolBean>(BoolBean::class.java){
                    override fun onDone(baseBean: BaseBean) {
                        val bean = baseBean as BoolBean
                        if (bean.code == 200 && bean.data){
                            videoItemAdapter.removeItems()
                            collectManagerView.updateCancelCollectStatus(videoItemAdapter.checkedCount,videoItemAdapter.itemCount,operatorText())
                            // If all rows were shown again, manage mode ends and the list reloads;
                            // otherwise the title is updated with the remaining count.
                            if (videoItemAdapter.itemCount == 0){
                                exitManagerOperator()
                                queryVideos(false)
                            }else{
                                header.updateTitleText(titleText()+"("+videoItemAdapter.itemCount+")")
                            }
                            // Posted only after a confirmed success and after the local update, so
                            // the bought list reloads only when its contents have changed.
                            EventBus.getDefault().post(SeriesShownEvent())
                        }else{
                            showMsg(bean)
                        }
                    }

                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }

                })
            }

            override fun onFailure(t: Throwable?) {
                hideOperatorLoadingView()
            }
            // A failed login check sends no request, so the loading state must be cleared here.
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin){
                    hideOperatorLoadingView()
                }
            }
        })
    }
}
