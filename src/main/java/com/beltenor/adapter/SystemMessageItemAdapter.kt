/*
 * Shows system messages as cards whose icon, accent color and visible text lines depend on the
 * message type code. onBeforeBindViewHolder first fills the sender header, then picks an icon and
 * color in a when over item.type and toggles the detail and userWord views. Finally it applies the
 * chosen color to the icon circle, the title and the divider line. The string constants are the
 * codes matched against item.type, and unknown codes fall to the else branch.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.AbstractActivity
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SystemMessageItem
import com.beltenor.utils.setOvalShape
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.MessageUserTopView
import com.beltenor.view.ParticularView
import java.util.HashMap

/**
 * Codes are plain strings compared with item.type by equality in the when below.
 */
const val TYPE_INVITE = "1"
const val TYPE_VIP_ARRIVED = "2"
const val TYPE_COUPON_ARRIVED = "3"  /// 礼券到账
const val TYPE_WEB_VIEW = "4"
const val TYPE_RESOURCE_VIEW = "5"
const val TYPE_RECHARGE = "6"   /// 充值
const val TYPE_DELETE_SOCIAL_CONTENT = "7"  /// 删除评论/联系内容提示

class SystemMessageItemAdapter(val ac: AbstractActivity) : RecycleViewAdapter<SystemMessageItem, SystemMessageItemAdapter.ItemViewHolder>() {
    override fun onBeforeBindViewHolder(item: SystemMessageItem, holder: ItemViewHolder, position: Int) {
        holder.messageUserTopView.initData(ac, item.from_user.avatar, item.from_user.nickname, item.create_time, item.from_user.uid)
        setShape(holder.bottomRoot, R.color.colorGray2, R.color.colorBgGrayE, 0F)
        // These defaults stay in effect for branches that do not reassign them: for type "2" or
        // "6" the card shows icon_money with color139.
        var icon = R.mipmap.icon_money
        var color = R.color.color139
        // Every branch sets both userWord and detail visibility, so a recycled holder never keeps
        // a view shown for an earlier message type.
        when (item.type) {
            TYPE_INVITE -> {
                holder.userWord.visibility = View.GONE
                holder.detail.visibility = View.GONE
                icon = R.mipmap.icon_gift
                color = R.color.colord8a
            }
            TYPE_VIP_ARRIVED -> {
                holder.userWord.visibility = View.GONE
                holder.detail.visibility = View.VISIBLE
            }
            TYPE_COUPON_ARRIVED -> {
                holder.userWord.visibility = View.GONE
                holder.detail.visibility = View.VISIBLE
                icon = R.mipmap.icon_gift
                color = R.color.colord8a
            }
            TYPE_RESOURCE_VIEW -> {
                holder.userWord.visibility = View.GONE
                holder.detail.visibility = View.VISIBLE
                icon = R.mipmap.icon_spend
                color = R.color.color2e6
            }
            TYPE_WEB_VIEW -> {
                holder.userWord.visibility = View.GONE
                holder.detail.visibility = View.VISIBLE
                icon = R.mipmap.icon_spend
                color = R.color.color2e6
            }
            TYPE_RECHARGE -> {
                holder.userWord.visibility = View.GONE
                holder.detail.visibility = View.GONE
            }
            TYPE_DELETE_SOCIAL_CONTENT -> {
                holder.userWord.visibility = View.VISIBLE
                holder.detail.visibility = View.GONE
                // params is parsed as a JSON object into a map of strings. Only its summary entry
                // is read, and a missing key leaves the text null.
                val map = AppUtils.fromJson(item.params, HashMap::class.java) as HashMap<String, String>
                holder.userWord.text = map["summary"]
                color = R.color.colore54
                icon = R.mipmap.icon_warning
            }
            else -> {
                holder.userWord.visibility = View.GONE
                holder.detail.visibility = View.GONE
                icon = R.mipmap.icon_spend
                color = R.color.color2e6
            }
        }
        // The single chosen color drives the oval behind the icon, the title text and the divider,
        // keeping them matched. getColor resolves the resource id to a color value.
        setOvalShape(holder.iconRoot, color, 16F)
        holder.icon.setImageResource(icon)
        holder.title.setTextColor(ac.resources.getColor(color))
        holder.line.setBackgroundColor(ac.resources.getColor(color))
        holder.title.text = item.title
        holder.description.text = item.description
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_system_message
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var messageUserTopView: MessageUserTopView = itemView.findViewById(R.id.messageUserTopView)
        var particularView: ParticularView = itemView.findViewById(R.id.particularView)
        var bottomRoot: ConstraintLayout = itemView.findViewById(R.id.bottomRoot)
        var iconRoot: LinearLayout = itemView.findViewById(R.id.iconRoot)
        var icon: ImageView = itemView.findViewById(R.id.icon)
        var title: TextView = itemView.findViewById(R.id.title)
        var line: View = itemView.findViewById(R.id.line)
        var description: TextView = itemView.findViewById(R.id.description)
        var detail: TextView = itemView.findViewById(R.id.detail)
        var userWord: TextView = itemView.findViewById(R.id.userWord)
    }
}
