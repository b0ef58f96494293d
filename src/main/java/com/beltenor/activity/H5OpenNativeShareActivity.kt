/*
 * Shows an image loaded from a URL inside a scroll view and offers a bottom share bar for it.
 * actionStart puts the URL into the intent, and refresh reads it back and loads it as a bitmap
 * with Glide. When the bitmap arrives, the share bar is made visible. Tapping the bar asks for
 * storage permission, and doReadAndWriteExternalStorage then passes the scroll view and a file
 * name to the share view. initViews must run before the other overrides because it assigns the
 * lateinit views they use.
 */
package com.beltenor.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ScrollView
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.view.BottomShareView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

class H5OpenNativeShareActivity : StatusManagerBaseActivity() {

    companion object {
        private const val INTENT_URL = "url"
        fun actionStart(ctx: Context, url: String) {
            val intent = Intent(ctx, H5OpenNativeShareActivity::class.java)
            intent.putExtra(INTENT_URL, url)
            ctx.startActivity(intent)
        }
    }

    private lateinit var nestedScrollView: ScrollView
    private lateinit var imageView: ImageView
    private lateinit var share: BottomShareView
    override fun getLayoutId(): Int {
        return R.layout.activity_h5_share
    }

    /**
     * The file name is the current time in milliseconds, so shares made at different moments get
     * different names.
     */
    override fun doReadAndWriteExternalStorage() {
        val imageFileName = System.currentTimeMillis().toString()
        //分享
        share.setClick(this, nestedScrollView, imageFileName)
    }

    override fun initViews() {
        super.initViews()
        nestedScrollView = findViewById(R.id.nestedScrollView)
        imageView = findViewById(R.id.imageView)
        share = findViewById(R.id.share)
        // Every click on the bar, whatever its viewId, only requests storage permission; the share
        // itself happens in doReadAndWriteExternalStorage.
        share.setOnViewClickListener(object : BottomShareView.OnViewClickListener {
            override fun onViewClick(viewId: Int) {
                requestStoragePermission()
            }
        })
        // With zero duration and fillAfter, the content appears at once at 85% of its size,
        // centred.
        val animation = ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)//参数分别是  xFrom ，  xTo  ，yFrom ， yTo  ，都是浮点数的伸缩比率，    pivotXType  ，  pivotXValue  ，  pivotYType  ，  pivotYValue  ，后面四个是说伸缩的基准点（0.5就是对象自身大小的一半）
        animation.duration = 0//设置动画执行的时间
        animation.fillAfter = true//动画停留在最后的状态
        nestedScrollView!!.setAnimation(animation)
        animation.startNow()
    }

    override fun refresh() {
        val urlImage = intent.getStringExtra(INTENT_URL)

        // With this activity, the load follows this activity's lifecycle rather than the
        // application's.
        Glide.with(this)
                .load(urlImage)
                .asBitmap()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                        // The share bar is made visible only here, after a bitmap has loaded.
                        share.visibility = View.VISIBLE
                        imageView.setImageBitmap(resource)
                    }
                })
    }
}
