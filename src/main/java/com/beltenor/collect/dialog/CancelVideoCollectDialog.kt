/*
 * Lets the user cancel a video's collection in a group. The base dialog receives the cancel layout
 * along with the list, ids and type. This class supplies a display-only item adapter, and a tap on
 * the cancel button sends the cancelVideoCollect request for videoId and groupId through the
 * inherited videoCollectOperator.
 */
package com.beltenor.collect.dialog

import android.view.View
import android.widget.TextView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.VideoCancelCollectAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.VideoCollectItemBean
import com.beltenor.utils.setShape
import com.beltenor.utils.netrequest.BelteNorFactory

class CancelVideoCollectDialog(
    ac: StatusManagerBaseActivity,
    list: List<VideoCollectItemBean>,
    videoId: String,
    groupId: String,
    type: String
) : VideoCollectBaseDialog(ac, R.layout.view_video_cancel_collect, list, videoId, groupId, type) {

    private lateinit var cancelCollect:TextView

    /**
     * Both listener callbacks are empty, so rows are only shown, and tapping one selects or
     * changes nothing.
     */
    override fun getRecycleViewAdapter(): RecycleViewAdapter<VideoCollectItemBean, VideoCancelCollectAdapter.ItemViewHolder> {
        val recycleViewAdapter = VideoCancelCollectAdapter()
        recycleViewAdapter.setAdapterListener(object :RecycleViewAdapter.AdapterListener<VideoCollectItemBean,VideoCancelCollectAdapter.ItemViewHolder>{
            override fun onItemRender(holder: VideoCancelCollectAdapter.ItemViewHolder, item: VideoCollectItemBean) {

            }

            override fun onItemClick(holder: VideoCancelCollectAdapter.ItemViewHolder, item: VideoCollectItemBean) {

            }

        })
        return recycleViewAdapter
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        this.cancelCollect= contentView.findViewById(R.id.cancelCollect)
        // The dialog itself is the listener, so taps reach onClick below, which tells the views
        // apart by their id.
        this.cancelCollect.setOnClickListener(this)
        cancelCollect.setShape(R.color.colorDanger,R.color.colorDanger,30f)
    }

    override fun onClick(v: View) {
        // The base class sees every click first; only the cancelCollect id is handled here.
        super.onClick(v)
        when(v.id){
            R.id.cancelCollect->{
                videoCollectOperator(
                    BelteNorFactory.getInstance().generateService().cancelVideoCollect(videoId, groupId)
                )
            }
        }
    }
}
