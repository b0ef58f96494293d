/*
 * Shows a user header with an avatar, a nickname and a date. Tapping the header opens that user's
 * HomepageActivity. Views are bound once in init, and initData must then be called to fill them.
 * Each later call reloads the avatar and replaces the click listener with one that uses the new
 * uid.
 */
package com.beltenor.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.activity.userCenter.HomepageActivity
import com.beltenor.base.BaseApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import de.hdodenhof.circleimageview.CircleImageView

class MessageUserTopView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val constraintLayout: ConstraintLayout
    private val avatar: CircleImageView
    private val nickName: TextView
    private val dateText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_message_user_top, this)
        constraintLayout = findViewById(R.id.constraintLayout)
        avatar = findViewById(R.id.avatar)
        nickName = findViewById(R.id.nickName)
        dateText = findViewById(R.id.dateText)
    }

    fun initData(activity: Activity, avatarString: String, nicknameString: String, dateTextString: String, uid: String) {
        // Glide is given the application context, so the request is not tied to the passed
        // activity's lifecycle. def_avatar shows until the bitmap loads, and the SOURCE strategy
        // caches the original downloaded data.
        Glide.with(BaseApplication.getContext())
                .load(avatarString)
                .asBitmap()
                .placeholder(R.mipmap.def_avatar)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatar)
        nickName.text = nicknameString
        dateText.text = dateTextString

        // The activity is captured here so the click can start HomepageActivity with this uid.
        constraintLayout.setOnClickListener {
            HomepageActivity.actionStart(activity, uid)
        }
    }
}
