/*
 * Keeps one process-wide cache of the user's video collection groups, loaded once from the server
 * and then edited locally as groups are created, renamed, deleted, reordered or have videos moved
 * or removed. getDataSource either hands back the cache or starts a query that shows and hides a
 * loading view on the activity given to setBaseActivity, so setBaseActivity must be called first.
 * Each local edit changes the cached list in place and then pushes the whole bean to every
 * registered change listener. loginWithUidNoSameToClearCollectGroup drops the cache so the next
 * getDataSource queries again.
 */
package com.beltenor.collect

import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.bean.BaseBean
import com.beltenor.bean.BatchCancelVideoCollectBean
import com.beltenor.bean.SortVideoCollectGroupBean
import com.beltenor.bean.VideoCollectChangeBean
import com.beltenor.bean.VideoCollectCreateGroupBean
import com.beltenor.bean.VideoCollectGroupBean
import com.beltenor.bean.VideoCollectGroupItem
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import java.lang.ref.WeakReference

/**
 * The constructor is private, so the only instance is the one created by SingletonHolder when
 * instance is first read.
 */
class VideoCollectGroupDataSource private constructor(){

    companion object{
        val instance: VideoCollectGroupDataSource = SingletonHolder.holder
        @JvmName("instanceOf") fun getInstance() = instance
    }

    private object SingletonHolder{
        val holder = VideoCollectGroupDataSource()
    }

    /**
     * The activity is held weakly so this long-lived singleton does not keep it from being garbage
     * collected.
     */
    private lateinit var weakReference: WeakReference<StatusManagerBaseActivity>

    private var dataSource: VideoCollectGroupBean? = null

    fun setBaseActivity(activity: StatusManagerBaseActivity){
        weakReference = WeakReference(activity)
    }

    private fun queryVideoAllCollectGroup(listener: OnQuerySuccessListener){
       // If a response is already cached, no request is sent and the listener is not called.
       if(dataSource!=null){
           return
       }

        val activity = weakReference.get() as StatusManagerBaseActivity
        activity.showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object :LoginServiceCall{
            override fun run() {
                BelteNorFactory.getInstance().generateService()
                    .queryVideoCollectGroup()
                    .enqueue(object :CommonResponseCallback<VideoCollectGroupBean>(VideoCollectGroupBean::class.java){
                        override fun onDone(baseBean: BaseBean) {
                            // The response is stored before its code is checked. On any code other
                            // than 200 it is shown and then cleared, so the next getDataSource
                            // sends the query again.
                            dataSource = baseBean as VideoCollectGroupBean
                            if(dataSource?.code==200){
                                activity.showContentView()
                                listener.onQuerySuccess(dataSource!!)
                            }else{
                                showMsg(dataSource)
                                dataSource = null
                            }
                        }

                        // The loading view is hidden here rather than in onDone, so it is also
                        // hidden when the code is not 200.
                        override fun onAlways(baseBean: BaseBean?) {
                            activity.hideOperatorLoadingView()
                        }

                    })
            }

            override fun onFailure(t: Throwable?) {
            }

            // Hides the loading view shown above when the login check reports that the user is not
            // logged in.
            override fun afterLoginCheck(isLogin: Boolean) {
                if(!isLogin){
                    activity.hideOperatorLoadingView()
                }
            }

        })
    }

    fun loginWithUidNoSameToClearCollectGroup(){
        // The list is emptied in place as well, so anyone still holding the old bean also sees no
        // groups.
        dataSource?.data?.clear()
        dataSource = null
    }

    interface OnQuerySuccessListener{
        fun onQuerySuccess(videoCollectGroupBean: VideoCollectGroupBean)
    }

    // Queries the server only when nothing is cached yet
    fun getDataSource(listener: OnQuerySuccessListener){
        if(dataSource==null){
            queryVideoAllCollectGroup(listener)
        }else{
            listener.onQuerySuccess(dataSource!!)
        }
    }

    private val dataChangedNotifyListenerList = mutableListOf<OnDataChangedNotifyListener>()

    fun registerDataChangedNotifyListener(listener: OnDataChangedNotifyListener){
        dataChangedNotifyListenerList.add(listener)
    }

    fun removeDataChangedNotifyListener(listener: OnDataChangedNotifyListener){
        dataChangedNotifyListenerList.remove(listener)
    }

    /**
     * A group whose id is already cached is ignored. For example, with cached ids a and b, adding
     * b returns without notifying, while adding c appends it at the end.
     */
    fun addCollectGroup(groupBean: VideoCollectCreateGroupBean) {
        val addedItem = groupBean.data
        val dataList = dataSource?.data
        val index = dataList?.indexOfFirst {
             it.id==addedItem.id
        }
        if(index!=null&&index>-1){
            return
        }
        dataList?.add(addedItem)
        dataSourceChangedNotify()
    }

    fun deleteCollectGroup(groupId: String) {
        val dataList = dataSource?.data
        val index = dataList?.indexOfFirst {
            it.id==groupId
        }
        if(index!=null&&index>-1){
            dataList.removeAt(index)
            dataSourceChangedNotify()
        }
    }

    /**
     * The cache must already be loaded. Only total is copied onto the matching group, and its
     * other fields stay as they were.
     */
    fun updateCollectGroup(videoCollectGroupItem: VideoCollectGroupItem) {
         val dataList = dataSource?.data
        for (item in dataList!!){
            if(item.id==videoCollectGroupItem.id){
                item.total = videoCollectGroupItem.total
            }
        }
        dataSourceChangedNotify()
    }

    fun getVideoCollectTotalCount(): Int {
        val dataList = dataSource?.data
        var totalCount = 0
        // For example, groups with totals 3 and 5 give 8. With no cache loaded the result is 0.
        dataList?.let {
            for (item in it){
                totalCount += item.total
            }
        }
        return totalCount
    }

    interface OnDataChangedNotifyListener{
        fun dataChangedNotify(videoCollectGroupBean: VideoCollectGroupBean)
    }

    /**
     * Every listener receives the same cached bean instance. Nothing is sent while the cache is
     * empty.
     */
    private fun dataSourceChangedNotify(){
        if(dataChangedNotifyListenerList.size==0){
            return
        }
        for (listener in dataChangedNotifyListenerList){
            dataSource?.let {
                listener.dataChangedNotify(it)
            }
        }
    }

    /**
     * The cache must already be loaded. The first group flagged "1" wins, and an empty id is
     * returned if no group is flagged.
     */
    fun getDefaultGroupId():String {
        val dataList = dataSource?.data
        for (item in dataList!!){
            if("1"==item.is_default){
                return item.id
            }
        }
        return ""
    }

    /**
     * Whole group objects from the response replace cached ones with the same id. Ids missing from
     * the cache are skipped, and listeners are notified even if nothing matched.
     */
    fun changeGroupUpdateCollectGroup(videoCollectChangeBean: VideoCollectChangeBean) {
        val dataList = dataSource?.data
        for (index in videoCollectChangeBean.data.groups.indices){
            val group = videoCollectChangeBean.data.groups[index]
            val groupIndex = dataList?.indexOfFirst {
                it.id==group.id
            }
            groupIndex?.let {
                if(it>-1){
                    dataList[groupIndex] = group
                }
            }
        }

        dataSourceChangedNotify()
    }

    /**
     * This follows the same id-matched replacement as changeGroupUpdateCollectGroup, but the
     * groups come from a batch-cancel response.
     */
    fun cancelCollectUpdateCollectGroup(batchCancelVideoCollectBean: BatchCancelVideoCollectBean) {
        val dataList = dataSource?.data
        for (index in batchCancelVideoCollectBean.data.groups.indices){
            val group = batchCancelVideoCollectBean.data.groups[index]
            val groupIndex = dataList?.indexOfFirst {
                it.id==group.id
            }
            groupIndex?.let {
                if(it>-1){
                    dataList[groupIndex] = group
                }
            }
        }

        dataSourceChangedNotify()
    }

    fun sortCollectGroup(sortVideoCollectGroupBean: SortVideoCollectGroupBean) {
        // The contents are replaced with the server's ordering while the cached bean object itself
        // is kept.
        dataSource?.data?.clear()
        dataSource?.data?.addAll(sortVideoCollectGroupBean.data)
        dataSourceChangedNotify()
    }

    fun renameCollectGroup(groupBean: VideoCollectCreateGroupBean) {
        val dataList = dataSource?.data
        val index = dataList?.indexOfFirst {
            it.id==groupBean.data.id
        }
        // The group is replaced, and listeners are notified, only when its id is found in the
        // cache.
        if(index!=null&&index>-1){
            dataList[index] = groupBean.data
            dataSourceChangedNotify()
        }
    }

}
