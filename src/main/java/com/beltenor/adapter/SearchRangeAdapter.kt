/*
 * Lists search ranges as title-plus-icon cells, with one entry meant to be marked selected.
 * resetSelectState moves the selection to a given entry and redraws every row. Binding picks each
 * row's font colour and icon from its isSelect flag, and selectData reads the selected entry back.
 */
package com.beltenor.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SearchRangeData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 搜索指定范围数据列表
 */
class SearchRangeAdapter : RecycleViewAdapter<SearchRangeData, SearchRangeAdapter.ItemViewHolder>() {

    /**
     * Returns the first entry with isSelect set; if none is set, indexing the empty filtered list
     * throws IndexOutOfBoundsException.
     */
    val selectData: SearchRangeData get() {
        return dataSource.filter {
            it.isSelect
        }[0];
    }

    fun resetSelectState(searchRangeData: SearchRangeData) {

        // Passing the entry that is already selected changes nothing and skips the full redraw.
        if(searchRangeData.isSelect){
            return
        }

        // Selection goes by id: with ids 1, 2, 3 and 1 selected, passing entry 2 leaves only 2
        // selected, and entries sharing that id would all become selected.
        dataSource.forEach {
            it.isSelect = it.id == searchRangeData.id
        }
        notifyDataSetChanged()
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v);
    }

    override fun onBeforeBindViewHolder(item: SearchRangeData, holder: ItemViewHolder, position: Int) {

        holder.title.text = item.title


        if (item.isSelect) {

            // Color.parseColor throws IllegalArgumentException on an unparseable colour string, so
            // both colour fields must hold valid colour text.
            holder.title.setTextColor(Color.parseColor(item.selectFontColor))

            Glide.with(BaseApplication.getContext())
                .load(item.active_image)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.icon);

        } else {

            holder.title.setTextColor(Color.parseColor(item.defaultFontColor))

            Glide.with(BaseApplication.getContext())
                .load(item.image)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.icon);
        }
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.column_item
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var icon: ImageView = itemView.findViewById(R.id.icon)
    }
}
