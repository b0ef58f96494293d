/*
 * Binds one home-list entry that shows a collection topic: a thumbnail sized from the screen
 * width, a title, a subtitle and an optional tag. The overridden hooks supply the layout resource,
 * a view-holder factory, the bind step and the view-type number. The inner ViewHolder looks its
 * views up once, and each bind reads item.data.topic and writes into those cached views. Binding
 * needs a non-null topic, and every view is set on each bind because holders are reused.
 */
package com.beltenor.viewholder.model.homemain

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.HomeMainItem
import com.beltenor.bean.ItemTypeData
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.setShape
import com.beltenor.view.OvalImageView
import com.beltenor.viewholder.model.NormalItemBaseModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class CollectionModel(val activity: StatusManagerBaseActivity) : NormalItemBaseModel<ItemTypeData<HomeMainItem>>() {
    override fun createViewHolder(v: View): RecyclerView.ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayout(): Int {
        return R.layout.collection_model_item
    }

    override fun onBeforeBindViewHolder(item: ItemTypeData<HomeMainItem>, holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).run {
            val needWidth: Int = AppUtils.getNeedWidth(20)
            val layoutParams = thumb.layoutParams as ConstraintLayout.LayoutParams
            // Thumbnail keeps a 350:100 aspect ratio
            layoutParams.width = needWidth
            // Integer math, multiplying first: a width of 700 gives 700 * 100 / 350 = 200, and 701
            // gives 70100 / 350 = 200 after truncation.
            layoutParams.height = needWidth * 100 / 350
            // Assigning layoutParams back is what makes the view request a new layout with the
            // changed size.
            thumb.layoutParams = layoutParams
            // Throws NullPointerException when the item carries no topic, so only items with a
            // topic may reach this model.
            val topic = item.data.topic!!
            // Loading through the application context ties the request to the app rather than to
            // the activity; SOURCE keeps the downloaded original in Glide's disk cache.
            Glide.with(BaseApplication.getContext())
                .load(topic.thumb)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(thumb)
            view.setShape(R.color.colorGray10, R.color.colorGray10, 10f)
            title.text = topic.title
            subTitle.text = topic.sub_title
            // Both branches set visibility because a reused holder may still be showing the
            // previous item's tag.
            if (topic.tag_text.isEmpty()) {
                tagText.visibility = View.GONE
            } else {
                tagText.visibility = View.VISIBLE
                tagText.text = topic.tag_text
                tagText.setShape(Color.parseColor("#b3ffffff"), Color.parseColor("#b3ffffff"), 30f, false)
            }
        }
    }

    override fun getViewType(): Int {
        // Distinguishes this entry from the other models in the list: Collection uses 5, Column 2
        // and Nav 1.
        return 5
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView
        var subTitle: TextView
        var thumb: OvalImageView
        var tagText: TextView
        var view: View

        /**
         * Runs once per holder so binds reuse these references; every id must exist in
         * collection_model_item.
         */
        init {
            title = itemView.findViewById(R.id.title)
            subTitle = itemView.findViewById(R.id.subTitle)
            tagText = itemView.findViewById(R.id.tagText)
            thumb = itemView.findViewById(R.id.thumb)
            view = itemView.findViewById(R.id.view)
        }
    }
}
