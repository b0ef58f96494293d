/*
 * Binds practise-history video items to rows that show a rounded thumbnail, the practise date and
 * minutes, a practise count, the teachers, the title and labels, and adds a multi-select edit
 * mode. Selection lives on each item's isSelect flag, while editStatus decides whether the bind
 * shows the checkbox at all. setEditState, selectAll, unSelectAll and changeCheckBoxState change
 * flags and then ask for rebinds, checkedCount and checkedItemIdList read the flags, and
 * removeItems deletes the selected items from dataSource and reports each removal.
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

class LatestPractiseItemAdapter : RecycleViewAdapter<VideoPageListBean.Data.Item, LatestPractiseItemAdapter.CommentViewHolder>() {
    /**
     * When true, each bind shows the checkbox with an image matching item.isSelect; set it through
     * setEditState so that selections are cleared and rows rebind.
     */
    var editStatus = false
    override fun createViewHolder(v: View, viewType: Int): CommentViewHolder {
        return CommentViewHolder(v)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_latest
    }

    override fun onBeforeBindViewHolder(
        item: VideoPageListBean.Data.Item,
        holder: CommentViewHolder,
        position: Int
    ) {
        // A new transform with a 3dp radius, converted to pixels, is built on each bind, and all
        // four corners are rounded.
        val roundedCornersTransform= RoundedCornersTransform(BaseApplication.getContext(),AppUtils.dip2px(3f))
        roundedCornersTransform.setNeedCorner(true,true,true,true)
        Glide.with(BaseApplication.getContext())
            .load(item.video_thumb)
            .asBitmap()
            .centerCrop()
            .placeholder(holder.videoThumb.drawable)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .transform(roundedCornersTransform)
            .into(holder.videoThumb);

        holder.practiseAt.text = "${item.practise_at_date} 练习${item.practise_minutes}分钟"
        holder.practiseTimes.text = "已练习${item.practise_times}次"
        holder.nickName.text = item.teacher_names
        holder.title.text = item.title
        // Three labels joined with two spaces between each.
        holder.timeLevelCategory.text = "${item.time_zh_text}  ${item.level_text}  ${item.category_id_text}"
        setOvalShape(holder.point, R.color.colorGray10, 2f)
        // Visibility and image are set on every bind because holders are reused for other items.
        if(editStatus){
            holder.checkbox.visibility =View.VISIBLE
            if(item.isSelect){
                holder.checkbox.setImageResource(R.mipmap.ic_checkbox_checked)
            }else{
                holder.checkbox.setImageResource(R.mipmap.ic_checkbox_unchecked)
            }
        }else{
            holder.checkbox.visibility =View.GONE
        }
    }


    /**
     * Matches by identity (===), so bean must be the very instance held in dataSource; an equal
     * copy toggles nothing.
     */
    fun changeCheckBoxState(bean: VideoPageListBean.Data.Item){
        dataSource.forEachIndexed { index, item ->
            if(item === bean ){
                item.isSelect = !item.isSelect
                notifyItemRangeChanged(index,dataSource.size)
            }
        }
    }

    /**
     * Recounted on every access by scanning all of dataSource.
     */
    val checkedCount: Int get() {
        var i=0
        dataSource.forEach({
            if(it.isSelect)i++
        })
       return i
    }

    /**
     * Ids come back in dataSource order; a new list is built on each access.
     */
    val checkedItemIdList: List<String> get() {
        val ids = ArrayList<String>()
        dataSource.forEach({
            if(it.isSelect) ids.add(it.id)
        })
        return ids
    }

    /**
     * Entering or leaving edit mode clears every selection.
     */
    fun setEditState(editStatus: Boolean) {
        this.editStatus = editStatus
        dataSource.forEachIndexed{index,item ->
            item.isSelect = false
            notifyItemRangeChanged(index,dataSource.size)
        }
    }

    /**
     * Only sets flags; checkmarks are drawn only while editStatus is true.
     */
    fun selectAll() {
        dataSource.forEachIndexed{index,item ->
            item.isSelect = true
            notifyItemRangeChanged(index,dataSource.size)
        }

    }

    fun unSelectAll() {
        dataSource.forEachIndexed{index,item ->
            item.isSelect = false
            notifyItemRangeChanged(index,dataSource.size)
        }

    }

    fun removeItems() {

       // Wraps the joined ids in commas so that each id matches whole: ids "3" and "12" give
       // ",3,12,", so ",12," is found but ",1," is not, although "1" is a substring of "12".
       val  and = "," + AppUtils.arrayToString(getCheckedItemIdsToUpdate(), ",") + ","

        // Matches are gathered first and removed afterwards, so dataSource is not changed while it
        // is being iterated.
        val delList = ArrayList<VideoPageListBean.Data.Item>()
        dataSource.forEachIndexed{index,item ->

            if(and.indexOf(","+item.id+",")>-1){
                delList.add(item)
            }
        }
        delList.forEach(){
            // Looks up the position again by id for each removal, because earlier removals shift
            // later items up.
            val _index = dataSource.indexOfFirst { i -> i.id == it.id }
                if(_index > -1){
                    dataSource.removeAt(_index)
                    notifyItemRemoved(_index)
                    notifyItemRangeChanged(_index,dataSource.size)
                }
        }

        delList.clear()
    }

    /**
     * Ids of the selected items, turned into an array for AppUtils.arrayToString.
     */
    private fun getCheckedItemIdsToUpdate(): Array<String> {

        var ids = ArrayList<String>()
           dataSource.forEachIndexed{index,item ->
                 if(item.isSelect) ids.add(""+item.id)
            }
        return  ids.toTypedArray()
    }


    /**
     * Finds each view once when the holder is built; if an id is missing from item_latest,
     * assigning null to these non-null properties throws.
     */
    inner class CommentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var checkbox: ImageView = itemView.findViewById(R.id.checkbox)
        var videoThumb: ImageView = itemView.findViewById(R.id.videoThumb)
        var practiseAt: TextView = itemView.findViewById(R.id.practiseAt)
        var practiseTimes: TextView = itemView.findViewById(R.id.practiseTimes)
        var nickName: TextView = itemView.findViewById(R.id.nickName)
        var point: View = itemView.findViewById(R.id.point)
        var title: TextView = itemView.findViewById(R.id.title)
        var timeLevelCategory: TextView = itemView.findViewById(R.id.timeLevelCategory)

    }

}
