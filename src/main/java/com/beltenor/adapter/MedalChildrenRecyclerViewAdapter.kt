/*
 * Binds one medal group child per row: a title, an optional share button, and a nested
 * three-column grid of that child's medals. Each bind builds a fresh MedalItemAdapter for the
 * inner list and fills it with the child's medals. A tapped medal opens MedalDetailActivity with
 * the constructor's uid. The share button opens MedalGroupShareActivity for the child's id.
 * Spacing and animator setup for the inner list happen once, when the holder is created.
 */
package com.beltenor.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.medal.MedalDetailActivity
import com.beltenor.activity.medal.MedalGroupShareActivity
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.Medal
import com.beltenor.bean.MedalGroupChildrenItem
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.space.GridTopFirstBottomItemDecoration

class MedalChildrenRecyclerViewAdapter(private val activity: Activity, private val uid: String) :
    RecycleViewAdapter<MedalGroupChildrenItem, MedalChildrenRecyclerViewAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        var share: TextView = itemView.findViewById(R.id.share)

        init {
            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            // This is added once per holder in init rather than at bind time, so a recycled row
            // never stacks a second copy of the decoration.
            recyclerView.addItemDecoration(
                GridTopFirstBottomItemDecoration(
                    AppUtils.dip2px(15f),
                    2,
                    3
                )
            )
        }
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_medal_group_children
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(
        item: MedalGroupChildrenItem,
        holder: ItemViewHolder,
        position: Int
    ) {
        holder.name.text = item.children.name
        // Rows flagged isEnd get the variant whose last two shape values are 5f, and every other
        // row gets all zeros. Both branches run on every bind, so a reused holder never keeps the
        // previous row's shape.
        if (item.isEnd){
            holder.itemView.setShape(R.color.colorGray2,R.color.colorGray2,0f,0f,5f,5f,true)
        }else {
            holder.itemView.setShape(R.color.colorGray2,R.color.colorGray2,0f,0f,0f,0f,true)
        }
        if (item.isShare) {
            holder.share.visibility = View.VISIBLE
            holder.share.setShape(R.color.colorGray3,R.color.colorGray3,30f,true)
        } else
            holder.share.visibility = View.GONE

        // A new layout manager and adapter are attached on every bind, so a recycled holder shows
        // only this row's medals and listener, never those of the row it last held.
        holder.recyclerView.layoutManager = GridLayoutManager(activity, 3)
        val medalItemAdapter = MedalItemAdapter(true)
        holder.recyclerView.adapter = medalItemAdapter
        medalItemAdapter.reset(item.children.medals)
        medalItemAdapter.setAdapterListener(
            object : AdapterListener<Medal, MedalItemAdapter.ItemViewHolder> {
                override fun onItemRender(holder: MedalItemAdapter.ItemViewHolder, item: Medal) {

                }

                override fun onItemClick(holder: MedalItemAdapter.ItemViewHolder, item: Medal) {
                    MedalDetailActivity.actionStart(activity, item.id, uid)
                }
            })
        // This is re-set on each bind so the lambda captures the current row's child id instead of
        // a stale one.
        holder.share.setOnClickListener {
            MedalGroupShareActivity.actionStart(activity, item.children.id)
        }
    }
}
