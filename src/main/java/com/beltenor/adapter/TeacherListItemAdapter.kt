/*
 * Lists teachers with a rounded avatar, a name, a new badge, a course count and an introduction,
 * and forwards taps on the follow view to an optional FollowStateChangeListener. The constructor
 * hands the given list to the base adapter's dataSource. Each bind loads the avatar with Glide and
 * fills the text views. The listener is set through setOnFollowStateListener and receives the
 * tapped item together with its holder, so it can update that row.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.TeacherListBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.glide.RoundedCornersTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class TeacherListItemAdapter(dataSource: MutableList<TeacherListBean.TeacherListItem>) : RecycleViewAdapter<TeacherListBean.TeacherListItem, TeacherListItemAdapter.ViewHolder>() {
    init {
        this.dataSource = dataSource
    }

    private var listener: FollowStateChangeListener? = null
    fun setOnFollowStateListener(listener: FollowStateChangeListener) {
        this.listener = listener
    }

    override fun onBeforeBindViewHolder(item: TeacherListBean.TeacherListItem, holder: ViewHolder, position: Int) {
        // The transform rounds all four corners by 5 dp converted to pixels, and a new one is
        // built on each bind.
        val transform = RoundedCornersTransform(BaseApplication.getContext(), AppUtils.dip2px(5f))
        transform.setNeedCorner(true, true, true, true)
        Glide.with(BaseApplication.getContext()).load(item.avatar).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(transform).into(holder.avatar)
        holder.teacherName.text = item.realname
        if (item.is_new) {
            holder.isNew.visibility = View.VISIBLE
        } else {
            holder.isNew.visibility = View.GONE
        }
        holder.courseCount.text = "共" + item.course_total + "节课程"
        holder.desc.text = item.introduce
        // The click handler is replaced on each bind so it captures this row's current item and
        // holder. The listener is read at tap time, so a listener set after binding still receives
        // taps, and with none set a tap does nothing.
        holder.follow.setOnClickListener { buttonView: View? -> if (listener != null) { listener!!.onFollowStateChangeListener(item, holder) } }
    }

    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        return ViewHolder(v)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_teacher_list
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.avatar)
        val teacherName: TextView = itemView.findViewById(R.id.teacherName)
        val isNew: TextView = itemView.findViewById(R.id.isNew)
        val follow: TextView = itemView.findViewById(R.id.follow)
        val courseCount: TextView = itemView.findViewById(R.id.courseCount)
        val desc: TextView = itemView.findViewById(R.id.desc)
    }

    interface FollowStateChangeListener {
        fun onFollowStateChangeListener(item: TeacherListBean.TeacherListItem, holder: ViewHolder)
    }
}
