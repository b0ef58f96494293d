/*
 * Lets the user put a video into one chosen group: "create" adds it and "change" moves it, each
 * through the inherited videoCollectOperator. The list is single-select. Each row tap flips that
 * row's flag and calls resetStatus, which clears the other rows, turns the collect button on or
 * off and records the chosen groupId. initFirst applies the same logic to the first item. The
 * create-group button opens the activity for making a new group instead.
 */
package com.beltenor.collect.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.VideoCollectAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.VideoCollectItemBean
import com.beltenor.collect.activity.CollectCreateAndUpdateActivity
import com.beltenor.utils.setShape
import com.beltenor.utils.netrequest.BelteNorFactory

class CreateVideoCollectDialog(
    ac: StatusManagerBaseActivity,
    val list: List<VideoCollectItemBean>,
    videoId: String,
    groupId: String,
    type: String
) : VideoCollectBaseDialog(ac, R.layout.view_video_collect, list, videoId, groupId, type) {
    private lateinit var createGroup: LinearLayout
    private lateinit var collect: TextView

    /**
     * Enforces single selection: every row whose group id differs from the tapped one is
     * unchecked, and the matching row decides the collect button state. For example, with A
     * checked, tapping B checks B and clears A, makes the button clickable in the primary color
     * and sets groupId to B's id. Tapping B again leaves no row checked and grays and disables the
     * button, but groupId keeps B's id.
     */
    private fun resetStatus(collectItem: VideoCollectItemBean) {
        for (bean in adapter.getDataSource()) {
            if (bean.groupItem.id == collectItem.groupItem.id) {
                if (collectItem.isChecked) {
                    collect.isClickable = true
                    collect.setShape(
                        R.color.colorPrimary,
                        R.color.colorPrimary, 30.0f
                    )
                    groupId = bean.groupItem.id
                } else {
                    collect.isClickable = false
                    collect.setShape(R.color.colorGray6, R.color.colorGray6, 30.0f)
                }
            } else {
                bean.isChecked = false
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun getRecycleViewAdapter(): RecycleViewAdapter<VideoCollectItemBean, VideoCollectAdapter.ItemViewHolder> {
        val recycleViewAdapter = VideoCollectAdapter()
        recycleViewAdapter.setAdapterListener(object :RecycleViewAdapter.AdapterListener<VideoCollectItemBean,VideoCollectAdapter.ItemViewHolder>{
            override fun onItemRender(holder: VideoCollectAdapter.ItemViewHolder, item: VideoCollectItemBean) {

            }

            override fun onItemClick(holder: VideoCollectAdapter.ItemViewHolder, item: VideoCollectItemBean) {
                // The flag is flipped before resetStatus, which reads it to enable or disable the
                // button.
                item.isChecked = !item.isChecked
                resetStatus(item)
            }

        })
        return recycleViewAdapter
    }

    override fun initFirst(list: List<VideoCollectItemBean>) {
        // Uses the first item's checked flag as the starting state; list[0] throws on an empty
        // list.
        resetStatus(list[0])
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        createGroup = contentView.findViewById(R.id.createGroup)
        createGroup.setOnClickListener(this)
        collect = contentView.findViewById(R.id.collect)
        collect.setOnClickListener(this)
        createGroup.setShape(
            R.color.colorGray1,
            R.color.colorPrimary, 30f
        )
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.createGroup -> {
                CollectCreateAndUpdateActivity.actionStart(ac)
            }
            R.id.collect -> {
                // Any type other than "create" or "change" makes this button do nothing.
                if(type == "create"){
                    videoCollectOperator(
                        BelteNorFactory.getInstance().generateService().createVideoCollect(videoId, groupId)
                    )
                }else if(type == "change"){
                    videoCollectOperator(
                        BelteNorFactory.getInstance().generateService().changeGroupVideoCollect(videoId, groupId)
                    )
                }
            }
        }
    }
}
