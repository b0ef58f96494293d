/*
 * Shows collected videos as rows with a rounded thumbnail, collection time, practice count,
 * teacher names, title and a time/level/category line, plus a selection checkbox that appears only
 * in edit mode. Selection lives on each item's isSelect flag rather than in the adapter, so
 * checkedCount, checkedItemIdList and removeItems all read it from dataSource. Callers switch
 * modes with setEditState, which clears every selection. They then toggle items with
 * changeCheckBoxState or selectAll and delete the selected rows with removeItems.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.VideoPageListBean
import com.beltenor.utils.setOvalShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.glide.RoundedCornersTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class CollectItemAdapter : RecycleViewAdapter<VideoPageListBean.Data.Item, CollectItemAdapter.CommentViewHolder>() {
    /**
     * When true, bound rows show the checkbox reflecting isSelect; when false, the checkbox is
     * hidden with GONE.
     */
    var editStatus = false

    /**
     * Matches by reference (===), so only the object held in dataSource toggles; an equal copy
     * with the same id changes nothing.
     */
    fun changeCheckBoxState(bean: VideoPageListBean.Data.Item) {
        for (i in dataSource.indices) {
            val item = dataSource[i]
            if (item === bean) {
                item.isSelect = !item.isSelect
                notifyItemRangeChanged(i, dataSource.size)
            }
        }
    }

    val checkedCount: Int get() {
        var result = 0
        for (item in dataSource) {
            if (item.isSelect) result++
        }
        return result
    }

    val checkedItemIdList: List<String> get() {
        val result = ArrayList<String>()
        for (item in dataSource) {
            if (item.isSelect) result.add(item.id)
        }
        return result
    }

    /**
     * Holds the same ids as checkedItemIdList, but as an array for the string join in removeItems.
     */
    private fun getCheckedItemIdsToUpdate(): Array<String> {
        val list = ArrayList<String>()
        for (item in dataSource) {
            if (item.isSelect) {
                list.add("${item.id}")
            }
        }
        return list.toTypedArray()
    }

    fun removeItems() {
        // Wraps the comma-joined ids in commas so matching is on whole ids. With 3 and 12 selected
        // the string is ",3,12,", and an item with id 2 looks for ",2," and is not found.
        val itemIds = ",${AppUtils.arrayToString(getCheckedItemIdsToUpdate(), ",")},"
        val allItems = ArrayList<VideoPageListBean.Data.Item>()
        for (item in dataSource) {
            if (itemIds.indexOf(",${item.id},") > -1) {
                allItems.add(item)
            }
        }
        // Removal happens in a second pass so dataSource is not changed while it is being
        // iterated. Each item is looked up again by id because earlier removals shift the indexes.
        for (item in allItems) {
            val index = dataSource.indexOfFirst { item.id == it.id }
            if (index > -1) {
                dataSource.removeAt(index)
                // Notifying the removal and then the range from index onward animates the row out
                // and rebinds the rows that moved up.
                notifyItemRemoved(index)
                notifyItemRangeChanged(index, dataSource.size)
            }
        }
        allItems.clear()
    }

    fun selectAll() {
        for (i in dataSource.indices) {
            val item = dataSource[i]
            item.isSelect = true
            notifyItemRangeChanged(i, dataSource.size)
        }
    }

    fun setEditState(state: Boolean) {
        // Entering or leaving edit mode always starts with nothing selected, because the local
        // unSelectAll clears every item's flag before returning.
        this.editStatus = state
        fun unSelectAll() {
            for (i in dataSource.indices) {
                val item = dataSource[i]
                item.isSelect = false
                notifyItemRangeChanged(i, dataSource.size)
            }
        }
        unSelectAll()
    }

    fun unSelectAll() {
        for (i in dataSource.indices) {
            val item = dataSource[i]
            item.isSelect = false
            notifyItemRangeChanged(i, dataSource.size)
        }
    }

    override fun createViewHolder(v: View, viewType: Int): CommentViewHolder {
        return CommentViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: VideoPageListBean.Data.Item, holder: CommentViewHolder, position: Int) {
        val transform = RoundedCornersTransform(BaseApplication.getContext(), AppUtils.dip2px(3f))
        transform.setNeedCorner(true, true, true, true)
        Glide.with(BaseApplication.getContext()).load(item.video_thumb)
                .asBitmap().centerCrop()
                .placeholder(holder.videoThumb.drawable)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(transform)
                .into(holder.videoThumb)
        holder.collectAt.text = "${item.collect_at_str} 添加"
        holder.practiseTimes.text = "已练习${item.practise_times}次"
        holder.nickName.text = item.teacher_names
        holder.title.text = item.title
        holder.timeLevelCategory.text = "${item.time_zh_text}  ${item.level_text}  ${item.category_id_text}"
        // 老师姓名后面的点
        setOvalShape(holder.point, R.color.colorGray10, 2f)
        if (editStatus) {
            holder.checkbox.visibility = View.VISIBLE
            if (item.isSelect) {
                holder.checkbox.setImageResource(R.mipmap.ic_checkbox_checked)
            } else {
                holder.checkbox.setImageResource(R.mipmap.ic_checkbox_unchecked)
            }
        } else {
            holder.checkbox.visibility = View.GONE
        }
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_collect
    }

    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkbox: ImageView = itemView.findViewById(R.id.checkbox)
        var videoThumb: ImageView = itemView.findViewById(R.id.videoThumb)
        var collectAt: TextView = itemView.findViewById(R.id.collectAt)
        var practiseTimes: TextView = itemView.findViewById(R.id.practiseTimes)
        var nickName: TextView = itemView.findViewById(R.id.nickName)
        var point: View = itemView.findViewById(R.id.point)
        var title: TextView = itemView.findViewById(R.id.title)
        var timeLevelCategory: TextView = itemView.findViewById(R.id.timeLevelCategory)
    }
}
