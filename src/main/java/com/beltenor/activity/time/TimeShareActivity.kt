/*
 * Shows a shared feed item, fetched from the network by id, as a card that the user can save or
 * share as a picture. The card holds an avatar, a nickname, an optional remark, one image or video
 * poster, the content text and a QR code. refresh reads the id and calls queryShareInfo, whose
 * callback fills the views through showScreenShotInfo; a login change event repeats the query. The
 * share click only asks for storage permission once isImageViewLoadSuccess is true. The storage
 * hook doReadAndWriteExternalStorage then passes the scroll view to the share view.
 */
package com.beltenor.activity.time

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FeedSnapBean
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.glide.RoundedCornersTransform
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.setShape
import com.beltenor.view.BottomShareView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.io.ByteArrayOutputStream

class TimeShareActivity : StatusManagerBaseActivity() {

    /**
     * Kept so onBackPressed can cancel the request in flight; each query replaces it.
     */
    private var call: Call<ResponseBody>? = null

    /**
     * Set in refresh before any query; a login event arriving before refresh would read it
     * uninitialised and throw.
     */
    private lateinit var id: String

    private lateinit var screenShot: RelativeLayout
    private lateinit var nestedScrollView: ScrollView
    private lateinit var avatar: CircleImageView//头像
    private lateinit var nickName: TextView//昵称
    private lateinit var courseDescRoot: ConstraintLayout//课程介绍Root
    private lateinit var remark: TextView//课程备注
    private lateinit var view: View//覆盖层
    private lateinit var image: ImageView//展示图片
    private lateinit var imageCount: TextView//有多少张图片，与imageView覆盖
    private lateinit var videoIcon: ImageView//视频图标
    private lateinit var content: TextView//课程内容
    private lateinit var qrCode: ImageView//二维码
    private lateinit var share: BottomShareView

    /**
     * Set true in two places: at once when the item has neither image nor video, or when the media
     * bitmap arrives.
     */
    private var isImageViewLoadSuccess = false

    /**
     * Target size for the Glide load; the height is later applied to the image and its overlay by
     * initViewHeight.
     */
    private var imageWidth = 0
    private var imageHeight = 0


    override fun refresh() {
        id = intent.getStringExtra(INTENT_ID) ?: ""
        queryShareInfo()
    }

    override fun initViews() {
        super.initViews()
        screenShot = findViewById(R.id.screenShot)
        nestedScrollView = findViewById(R.id.nestedScrollView)
        avatar = findViewById(R.id.avatar)
        nickName = findViewById(R.id.nickName)
        courseDescRoot = findViewById(R.id.courseDescRoot)
        remark = findViewById(R.id.remark)
        view = findViewById(R.id.view)
        image = findViewById(R.id.image)
        imageCount = findViewById(R.id.imageCount)
        videoIcon = findViewById(R.id.videoIcon)
        content = findViewById(R.id.content)
        qrCode = findViewById(R.id.qrCode)
        share = findViewById(R.id.share)
        share.setOnViewClickListener(object : BottomShareView.OnViewClickListener {
            override fun onViewClick(viewId: Int) {
                // Until the media bitmap is in place, the click only shows a waiting toast.
                if (isImageViewLoadSuccess) {
                    requestStoragePermission()
                } else {
                    AppUtils.showToastCenter("图片资源正在加载，请稍后...")
                }
            }
        })

        // Scales the scroll view to 85% around its centre. A zero duration with fillAfter makes it
        // shrink at once and stay shrunk.
        val scaleAnimation = ScaleAnimation(
            1.0f, 0.85f, 1.0f, 0.85f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.apply {
            duration = 0
            fillAfter = true
        }
        nestedScrollView.apply {
            animation = scaleAnimation
        }
        scaleAnimation.startNow()

        view.setShape(
            R.color.colored4,
            R.color.colored4,
            15f
        )

    }

    override fun doReadAndWriteExternalStorage() {
        // Millisecond timestamp, so saves made at different moments get different names.
        val picName = System.currentTimeMillis().toString()
        share.setClick(this, nestedScrollView, picName)
    }

    override fun getLayoutId() = R.layout.activity_time_share

    /**
     * Gives the overlay the same height as the image so it covers it exactly; called only after
     * the bitmap is ready.
     */
    private fun initViewHeight() {
        val layoutParams = image.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = imageHeight
        image.layoutParams = layoutParams

        val layoutParams1 = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.height = imageHeight
        view.layoutParams = layoutParams1
    }

    /**
     * A code of 200 shows the card; any other code goes to showMsg; a network failure shows the
     * error view.
     */
    private fun queryShareInfo() {
        showLoadingView()
        val apiService = BelteNorFactory.getInstance().generateService()
        call = apiService.feedSnapShare(id)
        call?.enqueue(object : CommonResponseCallback<FeedSnapBean>(FeedSnapBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                val bean = baseBean as FeedSnapBean
                if (bean.code == 200) {
                    showContentView()
                    screenShot.visibility = View.VISIBLE
                    showScreenShotInfo(bean)
                } else {
                    showMsg(bean)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                super.onFailure(call, t)
                showErrorView()
            }
        })
    }

    /**
     * The bitmap is re-encoded as PNG bytes, where the quality value has no effect, and Glide
     * loads those bytes centre-cropped into qrCode.
     */
    private fun showQrCode(bitmap: Bitmap) {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        val bytes = outputStream.toByteArray()
        Glide.with(BaseApplication.getContext())
            .load(bytes)
            .asBitmap()
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(qrCode)
    }

    private fun showScreenShotInfo(bean: FeedSnapBean) {
        val b = bean.data.feed
        //头像
        Glide.with(BaseApplication.getContext())
            .load(b.owner.owner_avatar_small)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(avatar)

        //昵称
        nickName.text = b.owner.owner_name

        //课程备注
        if (StringUtil.isEmpty(b.remark)) {
            courseDescRoot.visibility = View.GONE
        } else {
            courseDescRoot.visibility = View.VISIBLE
            remark.text = b.remark
        }

        // With no media there is nothing to wait for, so sharing is enabled at once and all media
        // views are hidden.
        if (b.has_image == 0 && b.has_video == 0) {
            isImageViewLoadSuccess = true
            image.visibility = View.GONE
            imageCount.visibility = View.GONE
            videoIcon.visibility = View.GONE
            view.visibility = View.GONE
        } else {
            //展示图片
            var imageUrl = ""
            // Width is the value from getNeedWidth; height keeps the source ratio with integer
            // division. For example, width 1000 and source 1080x720 gives 720*1000/1080 = 666. A
            // zero source width throws ArithmeticException.
            if (b.has_image > 0) {
                //图片
                imageUrl = b.images[0].origin_src
                imageWidth = AppUtils.getNeedWidth(this@TimeShareActivity, 40)
                imageHeight = b.images[0].origin_height * imageWidth / b.images[0].origin_width
            }

            // Runs after the image branch, so when both flags are set the video poster and its
            // size win.
            if (b.has_video > 0) {
                //视频
                imageUrl = b.video.poster
                imageWidth = AppUtils.getNeedWidth(this@TimeShareActivity, 40)
                imageHeight = b.video.origin_height * imageWidth / b.video.origin_width
            }

            // Rounds all four corners with a 15dp radius converted to pixels.
            val r = RoundedCornersTransform(this@TimeShareActivity, AppUtils.dip2px(15f))
            r.setNeedCorner(true, true, true, true)
            Glide.with(BaseApplication.getContext())
                .load(imageUrl)
                .asBitmap()
                .override(imageWidth, imageHeight)
                .transform(r)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        glideAnimation: GlideAnimation<in Bitmap>
                    ) {
                        isImageViewLoadSuccess = true
                        image.visibility = View.VISIBLE
                        // Any image count above 1 is written over the overlay; a single image
                        // hides both the count and the overlay.
                        if (b.has_image > 0) {
                            imageCount.visibility = View.VISIBLE
                            videoIcon.visibility = View.GONE
                            if (b.image_count > 1) {
                                imageCount.visibility = View.VISIBLE
                                imageCount.text = b.image_count.toString()
                                view.visibility = View.VISIBLE
                            } else {
                                imageCount.visibility = View.GONE
                                view.visibility = View.GONE
                            }
                        }

                        // A video shows only the play icon, never the count or the overlay.
                        if (b.has_video > 0) {
                            view.visibility = View.GONE
                            imageCount.visibility = View.GONE
                            videoIcon.visibility = View.VISIBLE
                        }
                        image.setImageBitmap(resource)
                        initViewHeight()
                    }
                })
        }

        //课程内容
        content.text = b.content

        //二维码
        val decodeByte = AppUtils.stringToBitmap(bean.data.qrcode)
        // If stringToBitmap returns null, the !! throws NullPointerException.
        showQrCode(decodeByte!!)

        share.visibility = View.VISIBLE
    }

    /**
     * Runs on the main thread and reloads the card with the current id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        queryShareInfo()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Null if no query ever started, so the safe call skips it.
        call?.cancel()
    }

    companion object {

        /**
         * Extra key that actionStart writes and refresh reads.
         */
        private const val INTENT_ID = "practise_id"

        fun actionStart(ctx: Context, id: String) {
            val intent = Intent(ctx, TimeShareActivity::class.java).apply {
                putExtra(INTENT_ID, id)
            }
            ctx.startActivity(intent)
        }
    }

}
