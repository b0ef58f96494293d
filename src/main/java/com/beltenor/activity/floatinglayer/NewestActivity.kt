/*
 * Shows a floating announcement image described by a Newest item, which arrives as JSON in the
 * intent. refresh parses the item and loads its image into the oval view with Glide. Tapping the
 * image opens the item's link, with its share fields, in NativeWebViewActivity and then closes
 * this screen. The close button just finishes. initViews binds the views and sizes the image to 80
 * percent of AppUtils.getNeedWidth(0).
 */
package com.beltenor.activity.floatinglayer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.beltenor.R
import com.beltenor.activity.AbstractActivity
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.BaseApplication
import com.beltenor.base.transition.FinishActivityTransition
import com.beltenor.base.transition.StartActivityTransition
import com.beltenor.bean.SiteStateBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.setOvalShape
import com.beltenor.view.OvalImageView
import com.beltenor.webview.NativeWebViewActivity
import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class NewestActivity : StatusManagerBaseActivity(), View.OnClickListener {
    private lateinit var newest: SiteStateBean.Data.Newest
    private lateinit var imageView: OvalImageView
    private lateinit var close: LinearLayout
    override fun initViews() {
        super.initViews()
        imageView = findViewById(R.id.imageView)
        imageView.setOnClickListener(this)
        close = findViewById(R.id.close)
        close.setOnClickListener(this)
        setOvalShape(close, R.color.colorGray7, 30f)
        var layoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
        // If getNeedWidth(0) returns 1080, the width is 1080 * 80 / 100 = 864; multiplying first
        // avoids losing precision in the integer division.
        layoutParams.width = AppUtils.getNeedWidth(0) * 80 / 100
        imageView.layoutParams = layoutParams
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.close -> {
                finish()
            }
            R.id.imageView -> {
                // newest is lateinit and set only in refresh, so a tap handled before refresh
                // would throw.
                val link = newest.link
                val share_link = newest.share_link
                val share_title = newest.share_title
                val share_desc = newest.share_desc
                val share_img = newest.share_img


                NativeWebViewActivity.actionStart(
                    this,
                    link,
                    share_link,
                    share_title,
                    share_desc,
                    share_img,
                    true
                )
                // Finishing right after starting the web screen keeps the announcement from
                // sitting behind it when the user comes back.
                finish()
            }
        }
    }
    override fun onCreateEnd(savedInstanceState: Bundle?) {
        super.onCreateEnd(savedInstanceState)
        setCurFinishActivityTransition(FinishActivityTransition(R.anim.activity_anim_static, R.anim.activity_anim_static))
    }

    override fun refresh() {
        newest = AppUtils.fromJson(intent.getStringExtra(INTENT_JSON) ?: "", SiteStateBean.Data.Newest::class.java)
        // Glide is given the application context, so the load is not bound to this activity's
        // lifecycle. The memory cache stays enabled, and DiskCacheStrategy.SOURCE caches the
        // original downloaded data.
        val builder: DrawableRequestBuilder<String> = Glide.with(BaseApplication.getContext()).load(newest.image).fitCenter().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
        builder.into(imageView)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_newest
    }


    override fun setOrientation(): Boolean {
        return false
    }

    companion object {
        /**
         * Must match the key refresh reads the item from.
         */
        private val INTENT_JSON = "json"

        //START ACTIVITY
        fun actionStart(currentActivity: AbstractActivity, json: String) {
            currentActivity.setCurStartActivityTransition(StartActivityTransition(R.anim.activity_anim_static, R.anim.activity_anim_static))
            val intent = Intent(currentActivity, NewestActivity::class.java)
            intent.putExtra(INTENT_JSON, json)
            // FLAG_ACTIVITY_NEW_TASK replaces any flags already set, and the transition is set on
            // the caller before the start.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            currentActivity.startActivity(intent)
        }
    }
}
