/*
 * Shows a bottom dialog that lists a video's collect groups and sends collect requests for that
 * video. Subclasses supply the list adapter, and they may override the initFirst hook. initView
 * finds the close button and the list, and builds the adapter in initRecyclerView. Because of
 * this, initData and updateDataSource need initView to have run first. videoCollectOperator shows
 * the activity's loading view and closes the dialog. After the login service check, it sends the
 * given call and reads the reply by the dialog's type. It then updates VideoCollectGroupDataSource
 * and posts an EventBus event.
 */
package com.beltenor.collect.dialog

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.VideoCollectChangeBean
import com.beltenor.bean.VideoCollectCreateBean
import com.beltenor.bean.VideoCollectItemBean
import com.beltenor.collect.VideoCollectGroupDataSource
import com.beltenor.event.VideoCollectEvent
import com.beltenor.event.VideoCollectGroupChangeEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.space.SpaceItemTopBottomLeftRightSpaceDecoration

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Call

/**
 * Both View.OnClickListener and the base dialog are implemented here, with the list of group items
 * as the dialog's data type.
 */
abstract class VideoCollectBaseDialog : CollectBaseBottomDialog<List<VideoCollectItemBean>>,View.OnClickListener
{
    val ac:StatusManagerBaseActivity

    val videoId:String
    // This is mutable, unlike the other ids, and it is the group id sent in
    // VideoCollectGroupChangeEvent after a successful "change".
    var groupId:String
    // This selects how videoCollectOperator parses the reply: "cancel" and "create" read a
    // VideoCollectCreateBean, "change" reads a VideoCollectChangeBean, and any other value sends
    // nothing.
    val type:String

    lateinit var adapter:RecycleViewAdapter<VideoCollectItemBean,out RecyclerView.ViewHolder>

    private lateinit var crossView: LinearLayout
    private lateinit var recyclerView: RecyclerView

    constructor(ac:StatusManagerBaseActivity,layoutId:Int,list:List<VideoCollectItemBean>,videoId:String,groupId:String,type:String):super(ac,layoutId,R.style.BottomSheetDialog,list)
    {
        this.ac = ac

        this.videoId = videoId
        this.groupId  = groupId
        this.type = type
    }

    private fun initRecyclerView()
    {
        // The adapter comes from the subclass and is assigned here, before it is attached below.
        adapter = getRecycleViewAdapter()
        (recyclerView.getItemAnimator() as DefaultItemAnimator).setSupportsChangeAnimations(false)
        // The item spacing is built from 10dp converted to pixels.
        recyclerView.addItemDecoration(SpaceItemTopBottomLeftRightSpaceDecoration(AppUtils.dip2px(10f),1.5f))
        val manager = LinearLayoutManager(ac,LinearLayoutManager.VERTICAL,false)
        recyclerView.setLayoutManager(manager)
        recyclerView.setAdapter(adapter)
    }

    open fun initFirst(list:List<VideoCollectItemBean>)
    {

    }

    abstract fun getRecycleViewAdapter():RecycleViewAdapter<VideoCollectItemBean,out RecyclerView.ViewHolder>

    // This fills the adapter before initFirst runs, so subclass code in initFirst sees the new
    // rows.
    override fun initData(item:List<VideoCollectItemBean>)
    {
        adapter.reset(item)

        initFirst(item)
    }

    override fun initView(contentView: View) {

        crossView = contentView.findViewById(R.id.crossView)
        crossView.setOnClickListener(this)

        recyclerView = contentView.findViewById(R.id.recyclerView)
        initRecyclerView()
    }

    override fun onClick(v: View) {

        val id = v.id
        if(id == R.id.crossView )
        {
            hide()
        }
    }

    fun updateDataSource(item:List<VideoCollectItemBean>)
    {
        adapter.reset(item)
    }

    // The loading view shown here is cleared in every path of the callbacks below: in onAlways
    // after a reply, when the login check reports not logged in, or on failure.
    fun videoCollectOperator(collectCall: Call<ResponseBody>)
    {
        ac.showOperatorLoadingView()

        // The dialog closes at once, so only the activity's loading view stays on screen while the
        // request runs.
        hide()

        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall{
            override fun run() {

                when(type)
                {
                    "cancel","create"->
                    {
                        collectCall.enqueue(object:CommonResponseCallback<VideoCollectCreateBean>(VideoCollectCreateBean::class.java)
                        {
                            override fun onDone(baseBean: BaseBean) {

                                val bean = baseBean as VideoCollectCreateBean
                                if(bean.code == 200)
                                {
                                    val data = bean.data
                                    // On code 200 the returned group is merged into the shared
                                    // group data source before the event is posted. This means
                                    // listeners that read the data source see the new state.
                                    VideoCollectGroupDataSource.getInstance().updateCollectGroup(bean.data.group)
                                    // The event carries the group id from the reply, not the
                                    // dialog's groupId, along with the new collect state.
                                    EventBus.getDefault().post(VideoCollectEvent(videoId,bean.data.group.id,data.collect_state))
                                }
                                else
                                {
                                    // Any code other than 200 is shown to the user through
                                    // showMsg, and nothing is updated.
                                    showMsg(bean)
                                }
                            }

                            override fun onAlways(baseBean: BaseBean?) {

                                ac.hideOperatorLoadingView()
                            }

                        })
                    }
                    "change"->
                    {
                        collectCall.enqueue(object:CommonResponseCallback<VideoCollectChangeBean>(VideoCollectChangeBean::class.java)
                        {
                            override fun onDone(baseBean: BaseBean) {

                                val bean = baseBean as VideoCollectChangeBean
                                if(bean.code == 200)
                                {
                                    VideoCollectGroupDataSource.getInstance().changeGroupUpdateCollectGroup(bean)

                                    // The dialog's own groupId field is sent here, so it must hold
                                    // the target group when the call is made.
                                    EventBus.getDefault().post(VideoCollectGroupChangeEvent(videoId,groupId))

                                    AppUtils.showToast("已完成移动分组")
                                }
                                else
                                {
                                    showMsg(bean)
                                }
                            }

                            override fun onAlways(baseBean: BaseBean?) {

                                ac.hideOperatorLoadingView()
                            }
                        })
                    }
                }
            }

            override fun afterLoginCheck(isLogin: Boolean) {

                if(!isLogin)
                {
                    ac.hideOperatorLoadingView()
                }
            }

            override fun onFailure(t: Throwable?) {
                ac.hideOperatorLoadingView()
            }
        })


    }
}
