/*
 * Builds one home-feed row that shows practise videos in a horizontal list inside the row. Each
 * bind styles the row's root, makes a new PractiseItemAdapter, fills it with
 * item.data.practise_videos and sends taps to ExoVideoDetailActivity. The holder sets up the inner
 * list's item animator and spacing once, when it is created.
 */
package com.beltenor.viewholder.model.homemain

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.PractiseItemAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.HomeMainItem
import com.beltenor.bean.ItemTypeData
import com.beltenor.bean.SiteIndexPractiseVideo
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.space.SpaceItemHorizontalNoFirstLeftSpaceDecoration
import com.beltenor.viewholder.model.NormalItemBaseModel

class PractiseModel(val activity: StatusManagerBaseActivity) :
        NormalItemBaseModel<ItemTypeData<HomeMainItem>>() {

    override fun createViewHolder(v: View): RecyclerView.ViewHolder {
        return ViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: ItemTypeData<HomeMainItem>, holder: RecyclerView.ViewHolder, position: Int) {
        // Smart-casts the holder for the rest of the method. It only works for holders made by
        // createViewHolder; any other holder throws ClassCastException.
        holder as ViewHolder
        setShape(holder.root, R.color.colorGray1, R.color.colorGray3, 10f)
        // Each bind makes a new adapter and listener, so a recycled holder drops whatever list and
        // click handler it showed before.
        val practiseItemAdapter = PractiseItemAdapter()

        holder.recyclerView.run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = practiseItemAdapter
        }
        practiseItemAdapter.setDataSource(item.data.practise_videos)
        practiseItemAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<SiteIndexPractiseVideo, PractiseItemAdapter.ItemViewHolder> {
            override fun onItemRender(holder: PractiseItemAdapter.ItemViewHolder, item: SiteIndexPractiseVideo) {
            }

            override fun onItemClick(holder: PractiseItemAdapter.ItemViewHolder, item: SiteIndexPractiseVideo) {
                // A sub video opens with both its series_id and its own id. Other videos open with
                // the id alone.
                if (item.is_sub_video) {//副视频
                    ExoVideoDetailActivity.actionStart(activity, item.series_id, item.id)
                }else{
                    ExoVideoDetailActivity.actionStart(activity, item.id)
                }
            }
        })
    }

    override fun getLayout(): Int {
        return R.layout.practise_model_item
    }

    override fun getViewType(): Int {
        return 4
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root: ConstraintLayout
        var recyclerView: RecyclerView

        /**
         * Runs once for each holder, not on each bind. That keeps addItemDecoration from stacking
         * another 5dp gap every time the holder is rebound.
         */
        init {
            root = itemView.findViewById(R.id.root)
            recyclerView = itemView.findViewById(R.id.recyclerView)

            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            recyclerView.addItemDecoration(SpaceItemHorizontalNoFirstLeftSpaceDecoration(AppUtils.dip2px(5f)))
        }
    }
}
