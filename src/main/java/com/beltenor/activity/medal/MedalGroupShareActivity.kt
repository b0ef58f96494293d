/*
 * Builds a shareable card for one medal group and saves or shares a picture of it. refresh reads
 * the group id and queryShareInfo fetches the share data. On a 200 code, showInfo fills the
 * avatar, nickname, titles, a three-column medal grid and the QR code. The card's scroll view is
 * shown shrunk to 75% around its centre. A tap on the share bar asks for storage permission. Once
 * that is granted, doReadAndWriteExternalStorage gives scrollView to BottomShareView under a
 * timestamp name. The loading, error and content views come from the base activity and track the
 * request's state.
 */
package com.beltenor.activity.medal

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.MedalItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.bean.BaseBean
import com.beltenor.bean.MedalGroupShareBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.BottomShareView
import com.beltenor.view.space.GridTopFirstBottomItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import de.hdodenhof.circleimageview.CircleImageView
import java.io.ByteArrayOutputStream
import okhttp3.ResponseBody
import retrofit2.Call

class MedalGroupShareActivity : StatusManagerBaseActivity() {
    companion object {
        private const val INTENT_MEDAL_GROUP_ID = "medalGroupId"

        fun actionStart(ctx: Context, medalGroupId: String) {
            ctx.startActivity(Intent(ctx, MedalGroupShareActivity::class.java).apply {
                putExtra(INTENT_MEDAL_GROUP_ID, medalGroupId)
            })
        }
    }

    private lateinit var scrollView: ScrollView
    private lateinit var share: BottomShareView

    private lateinit var avatar: CircleImageView
    private lateinit var nickname: TextView
    private lateinit var title: TextView
    private lateinit var subtitle: TextView

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MedalItemAdapter

    private lateinit var qrCode: ImageView

    private var medalGroupId = ""

    override fun getLayoutId() = R.layout.activity_medal_group_share

    override fun initViews() {
        super.initViews()

        scrollView = findViewById(R.id.scrollView)
        share = findViewById(R.id.share)

        avatar = findViewById(R.id.avatar)
        nickname = findViewById(R.id.nickname)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)

        recyclerView = findViewById(R.id.recyclerView)

        qrCode = findViewById(R.id.qrCode)

        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        recyclerView.addItemDecoration(GridTopFirstBottomItemDecoration(AppUtils.dip2px(10F), 1, 3))
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        adapter = MedalItemAdapter(false).apply {
            recyclerView.adapter = this
        }

        share.setOnViewClickListener(object : BottomShareView.OnViewClickListener {
            override fun onViewClick(viewId: Int) {
                // The viewId is ignored, so every click on the share bar leads to the same
                // permission request.
                requestStoragePermission()
            }
        })

        // Scales from 1 to 0.75 on both axes around the view's centre (0.5, 0.5 relative to
        // itself).
        ScaleAnimation(1f, 0.75f, 1f, 0.75f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            // With duration 0 and fillAfter, the view jumps straight to 75% and stays there. This
            // is a view animation, so it changes only how the view is drawn, not its layout size.
            duration = 0
            fillAfter = true

            scrollView.animation = this

            startNow()
        }
    }

    override fun refresh() {
        medalGroupId = intent?.getStringExtra(INTENT_MEDAL_GROUP_ID) ?: ""
        queryShareInfo()
    }

    override fun doReadAndWriteExternalStorage() {
        // The current time in milliseconds serves as the name, so each share gets a different
        // name.
        share.setClick(this, scrollView, System.currentTimeMillis().toString())
    }

    private fun queryShareInfo() {
        // The loading view stays up until onFailure or a 200 response changes it. A non-200
        // response only calls showMsg.
        showLoadingView()
        BelteNorFactory.getInstance().generateService()
            .medalGroupShareInfo(medalGroupId)
            .enqueue(object : CommonResponseCallback<MedalGroupShareBean>(MedalGroupShareBean::class.java) {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    super.onFailure(call, t)
                    showErrorView()
                }

                override fun onDone(baseBean: BaseBean) {
                    // A callback object that is not a MedalGroupShareBean is ignored, leaving the
                    // loading view up.
                    if (baseBean is MedalGroupShareBean) {
                        if (baseBean.code == 200) {
                            showContentView()
                            showInfo(baseBean)
                        } else {
                            showMsg(baseBean)
                        }
                    }
                }
            })
    }

    private fun showInfo(bean: MedalGroupShareBean) {
        // let only scopes bean.data as it; the fields are read straight from the bean with no null
        // check.
        bean.data.let {
            Glide.with(BaseApplication.getContext())
                .load(it.avatar)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatar)

            nickname.text = it.nickname
            title.text = it.title
            subtitle.text = it.subtitle

            adapter.reset(it.medals)
        }

        // The qrcode string must convert to a bitmap: a null result makes !! throw. By then the
        // other fields are already filled.
        showQrCode(AppUtils.stringToBitmap(bean.data.qrcode)!!)
    }

    /**
     * Compresses the bitmap to PNG (lossless, so the 100 quality is ignored) in memory, so Glide
     * can load it from a byte array like the avatar.
     */
    private fun showQrCode(qrCodeBitmap: Bitmap) {
        val baos = ByteArrayOutputStream()
        qrCodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes = baos.toByteArray()
        Glide.with(BaseApplication.getContext())
            .load(bytes)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(qrCode)
    }
}
