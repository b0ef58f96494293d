/*
 * Binds each VideoItem to an item_video row: a title, a time/level/category line, one or two
 * thumbnails loaded through Glide, a horizontal strip of tag chips built by initData and handed to
 * VideoDescItemAdapter, an optional remark and an edit-mode checkbox. The isFromBoughtPage flag
 * changes which tags show, whether the remark appears and whether expired series rows are drawn in
 * grey. editStatus and each item's isSelect hold the selection state. setEditState, selectAll,
 * unSelectAll and changeCheckBoxState change it and ask for rebinds, while checkedCount,
 * checkedItemIdList and removeItems read it.
 */
package com.beltenor.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.VideoDescData
import com.beltenor.bean.VideoItem
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.InterceptConstrainLayout
import com.beltenor.view.space.SpaceItemHorizontalSpaceNormalDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * ac supplies the Context for each row's inner LinearLayoutManager, and isFromBoughtPage defaults
 * to false, which turns off every bought-page branch below.
 */
class VideoItemAdapter(val ac: StatusManagerBaseActivity, private val isFromBoughtPage: Boolean = false) : RecycleViewAdapter<VideoItem, VideoItemAdapter.ViewHolder>() {

    /**
     * When true, each bind shows the checkbox; setting it through setEditState also clears
     * selections and rebinds rows, which a direct assignment does not do.
     */
    var editStatus = false

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var root: InterceptConstrainLayout = itemView.findViewById(R.id.root)
        var checkbox: ImageView = itemView.findViewById(R.id.checkbox)
        var title: TextView = itemView.findViewById(R.id.title)
        var timeLevelCategory: TextView = itemView.findViewById(R.id.timeLevelCategory)
        var thumb1: ImageView = itemView.findViewById(R.id.thumb1)
        var thumb2: ImageView = itemView.findViewById(R.id.thumb2)
        var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        var remarkView: TextView = itemView.findViewById(R.id.remarkView)
        init {
            // Runs once per holder, not per bind: the rounded background, switching off change
            // animations in the inner chip list (the cast needs its animator to be a
            // DefaultItemAnimator) and the 10dp spacing decoration. Adding the decoration during
            // bind would stack another gap on every reuse.
            root.setShape(R.color.colorGray1, R.color.colorGray3, 5f)

            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            recyclerView.addItemDecoration(SpaceItemHorizontalSpaceNormalDecoration(AppUtils.dip2px(10f)))
        }
    }

    /**
     * Builds the ordered chip list for one item: the teacher chip first, then a course-type chip,
     * then at most one special-label or expiry chip, then at most one gift or NEW chip, so it
     * returns two to four entries. Example: a single course with no special_label, show_present
     * false and is_new true gives teacher, "会员课", "NEW".
     */
    private fun initData(item: VideoItem): List<VideoDescData> {

        val datas = mutableListOf<VideoDescData>()

        // Icon id -1 means no icon and is used both for a null teacher_position (through the
        // elvis) and an empty one; "1" picks the core-teacher icon and any other non-empty value
        // the visiting-teacher icon.
        val teacherPosIcon = item.teacher_position?.run {
            if (this.isEmpty()) {
                // 无定位
                -1
            }else{
                if (item.teacher_position.equals("1")) {
                    // 核心老师
                    R.mipmap.icon_core_teacher
                }else {
                    // 客座老师
                    R.mipmap.icon_visiting_teacher
                }
            }
        }?:-1

        // The teacher chip is always added, even when its icon is -1.
        datas.add(VideoDescData(teacherPosIcon, item.teacher_names, "#666666", "#f0f0f0"))

        // is_series is tested before is_sub_video, so an item with both flags takes the series
        // branch. Each branch adds its type chip at once and yields an optional second chip, where
        // null means none.
        val top2level = when {
            item.is_series -> {
                // 系列课
                datas.add(VideoDescData(-1, "系列课", "#ac7562", "#f4e0d8"))
                // On the bought page an expired series shows "已失效" in place of its special_label;
                // a valid one shows the special_label only if it is non-empty.
                if (isFromBoughtPage) {
                    if (item.valid) {
                        // 仍在有效期内
                        if (item.special_label.isNullOrEmpty()){
                            null
                        }else{
                            VideoDescData(-1, item.special_label!!, "#ac7562", "#f4e0d8")
                        }
                    }else{
                        VideoDescData(-1, "已失效", "#ac7562", "#f4e0d8")
                    }
                }else{
                    if (item.special_label.isNullOrEmpty()){
                        null
                    }else{
                        VideoDescData(-1, item.special_label!!, "#ac7562", "#f4e0d8")
                    }
                }
            }
            // Sub-videos never show special_label; only an expired one on the bought page gets the
            // "已失效" chip.
            item.is_sub_video -> {
                // 节
                datas.add(VideoDescData(-1, "系列课", "#ac7562", "#f4e0d8"))
                if (isFromBoughtPage) {
                    if (item.valid) {
                        // 仍在有效期内
                        null
                    }else{
                        VideoDescData(-1, "已失效", "#ac7562", "#f4e0d8")
                    }
                }else{
                    // 不是来自已购页面
                    null
                }
            }
            else -> {
                // Single courses use their own colour pair and ignore isFromBoughtPage.
                datas.add(VideoDescData(-1, "会员课", "#b19777", "#f4eddf"))
                // 单课
                if (item.special_label.isNullOrEmpty()){
                    null
                }else{
                    VideoDescData(-1, item.special_label!!, "#b19777", "#f4eddf")
                }
            }
        }
        if (top2level != null) {
            datas.add(top2level)
        }

        // NEW状态标签优先级低于特殊状态标签

        val top3Level = if (item.show_present) {
            // show_present is checked before is_new, so an item with both gets only the gift chip.
            VideoDescData(-1, "赠好友", "#ffffff", "#99f77333")
        } else if (item.is_new) {
            // 最新上线
            VideoDescData(-1, "NEW", "#ffffff", "#f77333")
        } else {
            null
        }
        if (top3Level != null) {
            datas.add(top3Level)
        }

        return datas
    }

    /**
     * Called by the base adapter with the view inflated from getItemLayout.
     */
    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        return ViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: VideoItem, holder: ViewHolder, position: Int) {
        holder.title.text = item.title
        // Three parts joined by five spaces each; for a series the first part is the count, e.g.
        // sub_videos_total 12 gives "共12节" followed by level and category text, otherwise it is
        // time_zh_text.
        holder.timeLevelCategory.text = ((if (item.is_series) {
            "共${item.sub_videos_total}节"
        } else {
            item.time_zh_text
        }) + "     " + item.level_text + "     " + item.category_id_text)

        // Series and sub-video rows show a stacked pair, the default player background in thumb1
        // behind the real thumbnail in thumb2. Single courses put the thumbnail in thumb1 and make
        // thumb2 INVISIBLE, so it keeps its layout space.
        if (item.is_series || item.is_sub_video) {
            // 系列课
            holder.thumb2.visibility = View.VISIBLE
            // Images load through the application context, so these requests follow the
            // application's lifecycle rather than the activity's.
            Glide.with(BaseApplication.getContext()).load(R.mipmap.bg_player_default).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.thumb1)
            Glide.with(BaseApplication.getContext()).load(item.video_thumb).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.thumb2)
        }else{
            // 单课
            holder.thumb2.visibility = View.INVISIBLE
            Glide.with(BaseApplication.getContext()).load(item.video_thumb).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.thumb1)
        }

        // A new inner adapter and layout manager are made on every bind, so the chip strip always
        // matches the current fields of this item.
        val adapter = VideoDescItemAdapter(initData(item))
        holder.recyclerView.layoutManager = LinearLayoutManager(ac, LinearLayoutManager.HORIZONTAL, false)
        holder.recyclerView.adapter = adapter

        // 失效时间
        if (isFromBoughtPage){
            // 来自我-已购页
            if (item.valid){
                // 仍在有效期内,隐藏失效时间
                holder.remarkView.visibility = View.GONE
            }else{
                // 已失效时间
                if (!(item.is_series || item.is_sub_video)){
                    // 单课
                    holder.remarkView.visibility = View.GONE
                }else{
                    // 系列课 or 节
                    holder.remarkView.visibility = View.VISIBLE
                    // On the bought page only expired series or sub-video rows show the remark,
                    // and every other row there hides it; a null remark shows as empty text.
                    holder.remarkView.text = item.remark?:""
                }
            }
        }

        // Checkbox visibility and image follow editStatus and isSelect on each bind, so a change
        // to either shows only after a notify call.
        if (editStatus) {
            holder.checkbox.visibility = View.VISIBLE
            if (item.isSelect) {
                holder.checkbox.setImageResource(R.mipmap.ic_checkbox_checked)
            } else {
                holder.checkbox.setImageResource(R.mipmap.ic_checkbox_unchecked)
            }
        }else{
            holder.checkbox.visibility = View.GONE
        }

        // 判断是否失效
        if (isFromBoughtPage){
            // 来自我-已购页面
            if ((item.is_series || item.is_sub_video) && (!item.valid)){
                // 系列课 and 节 and 已失效
                val paint = Paint()
                // Saturation 0 draws the whole row in greyscale through a hardware layer; the else
                // branch sets saturation 1, which gives a recycled holder its full colour back
                // after it showed an expired row.
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0f)
                paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
                holder.itemView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
            }else{
                // 非系列课 or 系列课 and 单节 and 仍在有效期内
                val paint = Paint()
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(1f)
                paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
                holder.itemView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
            }
        }
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_video
    }

    /**
     * Matches by reference, so bean must be the same instance held in dataSource; after toggling
     * it asks for a rebind from that position onward.
     */
    fun changeCheckBoxState(bean: VideoItem) {
        val size = this.dataSource.size
        for (i in 0..(size - 1)) {
            if (this.dataSource[i] === bean) {
                this.dataSource[i].isSelect = !this.dataSource[i].isSelect
                this.notifyItemRangeChanged(i, this.dataSource.size)
            }
        }
    }

    /**
     * Marks every item selected and notifies after each one; an empty list does nothing because
     * 0..-1 is an empty range.
     */
    fun selectAll() {
        val len = this.dataSource.size
        for (i in 0..(len - 1)) {
            this.dataSource[i].isSelect = true
            this.notifyItemRangeChanged(i, this.dataSource.size)
        }
    }

    fun unSelectAll() {
        val len = this.dataSource.size
        for (i in 0..(len - 1)) {
            this.dataSource[i].isSelect = false
            this.notifyItemRangeChanged(i, this.dataSource.size)
        }
    }

    /**
     * Counts selected items with a new pass over dataSource on every read.
     */
    val checkedCount: Int get() {
        var count = 0
        for (i in this.dataSource) {
            if (i.isSelect){
                count ++
            }
        }
        return count
    }

    /**
     * Returns the suid of each selected item in list order; a null suid is added as an empty
     * string, so the size always equals checkedCount.
     */
    val checkedItemIdList: MutableList<String> get() {
        val r:MutableList<String> = mutableListOf()
        for (i in this.dataSource) {
            if (i.isSelect){
                r.add(i.suid?:"")
            }
        }
        return r
    }

    /**
     * Collects the ids of selected items as strings for removeItems.
     */
    private fun getCheckedItemIdsToUpdate(): Array<String> {
        val list = mutableListOf<String>()
        for (i in this.dataSource) {
            if (i.isSelect){
                list.add("" + i.id)
            }
        }
        return list.toTypedArray()
    }

    fun removeItems() {
        // Leading and trailing commas make the indexOf test below match whole ids only: with ids 3
        // and 12 the string is ",3,12,", and id 1 looks for ",1,", which is absent.
        val idsToUpdate = "," + AppUtils.arrayToString(getCheckedItemIdsToUpdate(), ",") + ","
        val itemsToUpdate = this.dataSource.filterTo(ArrayList()) {
            idsToUpdate.indexOf("," + it.id + ",") > -1
        }

        itemsToUpdate.forEach {

            // Each item is looked up again by id because earlier removals shift positions; the
            // first item with that id is removed, then the removal and a rebind of the following
            // rows keep positions and checkbox state in step.
            val idx = this.dataSource.indexOfFirst { item -> item.id == it.id }
            if (idx > -1) {
                this.dataSource.removeAt(idx)
                this.notifyItemRemoved(idx)
                // 注意：特别需要加上这一条语句,否则状态会错位
                this.notifyItemRangeChanged(idx, this.dataSource.size)
            }

        }
        itemsToUpdate.clear()
    }

    /**
     * Entering or leaving edit mode clears every selection and rebinds each row so the checkboxes
     * show or hide.
     */
    fun setEditState(state: Boolean) {
        this.editStatus = state

        // 清空所有选择
        val len = this.dataSource.size
        for (i in 0..(len - 1)) {
            this.dataSource[i].isSelect = false
            this.notifyItemRangeChanged(i, this.dataSource.size)
        }
    }
}
