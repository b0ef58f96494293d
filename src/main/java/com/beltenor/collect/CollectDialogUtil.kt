/*
 * Opens a video collection dialog after fetching group data from a shared data source. It wraps
 * the groups as item beans and then shows one of two dialogs: a cancel dialog when the video is
 * already collected, or a create dialog otherwise. While that dialog is open, a listener pushes
 * refreshed group lists into it, and dismissing the dialog unregisters that listener. The lateinit
 * dialog field is assigned only in the query callback, so change notifications depend on
 * openDialog having succeeded first.
 */
package com.beltenor.collect

import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.bean.VideoCollectGroupBean
import com.beltenor.bean.VideoCollectGroupItem
import com.beltenor.bean.VideoCollectItemBean
import com.beltenor.collect.dialog.CancelVideoCollectDialog
import com.beltenor.collect.dialog.CollectBaseBottomDialog
import com.beltenor.collect.dialog.CreateVideoCollectDialog
import com.beltenor.collect.dialog.VideoCollectBaseDialog

class CollectDialogUtil {

    /**
     * Only assigned inside the query callback, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoCollectDialog: VideoCollectBaseDialog

    /**
     * Wraps every group as unselected and keeps input order, so empty input gives an empty list.
     */
    internal fun covertToVideoCollectItemBean(data: List<VideoCollectGroupItem>) : List<VideoCollectItemBean>{
        val list: MutableList<VideoCollectItemBean> = mutableListOf()
        for (item in data){
            list.add(VideoCollectItemBean(item, false))
        }
        return list
    }

    /**
     * 转换为视频合集所需要的数据类型，并选中系统默认合集
     */
    internal fun defaultItemToSelectVideoCollectItemBean(data: List<VideoCollectGroupItem>) : List<VideoCollectItemBean>{
        val list: MutableList<VideoCollectItemBean> = mutableListOf()
        for (item in data){
            // A group starts selected only when is_default is exactly the string "1"; any other
            // value, or several defaults, is handled item by item.
            if (item.is_default == "1"){
                list.add(VideoCollectItemBean(item, true))
            } else {
                list.add(VideoCollectItemBean(item, false))
            }
        }
        return list
    }

    /**
     * 获取某一个合集的item
     */
    internal fun specificVideoCollectItemBean(groupId: String, data: List<VideoCollectItemBean>) : List<VideoCollectItemBean>{
        val list: MutableList<VideoCollectItemBean> = mutableListOf()
        for (bean in data){
            // Keeps every bean with an exactly matching id, duplicates included; if none match,
            // the cancel dialog receives an empty list.
            if (bean.groupItem.id == groupId){
                list.add(bean)
            }
        }
        return list
    }

    /**
     * 根据收藏状态打开取消收藏或创建收藏的弹框
     */
    fun openDialog(activity: StatusManagerBaseActivity, videoId: String, groupId: String, collectState: Boolean, type: String){
        // The activity is attached to the singleton before the query, so the data source uses the
        // caller's activity.
        val videoCollectGroupDataSource = VideoCollectGroupDataSource.getInstance()
        videoCollectGroupDataSource.setBaseActivity(activity)

        //请求数据源
        videoCollectGroupDataSource.getDataSource(object :VideoCollectGroupDataSource.OnQuerySuccessListener{
            override fun onQuerySuccess(videoCollectGroupBean: VideoCollectGroupBean) {
                //打开弹框
                if (collectState){// 已经收藏
                    // The cancel dialog is limited to the video's current group, with nothing
                    // preselected.
                    videoCollectDialog =
                        CancelVideoCollectDialog(
                            activity,
                            specificVideoCollectItemBean(groupId, covertToVideoCollectItemBean(videoCollectGroupBean.data)),
                            videoId, groupId, type
                        )
                } else {//未收藏
                    // The create dialog lists all groups, with the default group preselected.
                    videoCollectDialog =
                        CreateVideoCollectDialog(
                            activity,
                            defaultItemToSelectVideoCollectItemBean(videoCollectGroupBean.data),
                            videoId, groupId, type)
                }
                videoCollectDialog.show()

                //监听弹框数据变化的通知
                videoCollectGroupDataSource.registerDataChangedNotifyListener(videoCollectListener)
                videoCollectDialog.setBottomDialogDismissListener(object : CollectBaseBottomDialog.OnBottomDialogDismissListener{
                    override fun onDismiss() {
                        // Removing the same listener instance on dismiss stops further updates to
                        // a closed dialog.
                        videoCollectGroupDataSource.removeDataChangedNotifyListener(videoCollectListener)
                    }
                })
            }
        })

    }

    private val videoCollectListener = object : VideoCollectGroupDataSource.OnDataChangedNotifyListener{
        override fun dataChangedNotify(videoCollectGroupBean: VideoCollectGroupBean) {
            // Refreshed data is rewrapped all unselected, without the default preselection or
            // group filter applied when the dialog was opened.
            videoCollectDialog.updateDataSource(covertToVideoCollectItemBean(videoCollectGroupBean.data))
        }

    }

}
