/*
 * Shows a medal certificate card, with avatar, nickname, titles, award date, medal image and QR
 * code, fetched from the server for one medal id. refresh reads the id from the intent and closes
 * the screen if it is absent; otherwise it fires medalShareInfo and fills the month lookup table.
 * The callback switches between the loading, error and content views and passes a successful
 * result to showInfo. Tapping the share bar requests storage permission, and
 * doReadAndWriteExternalStorage hands the scaled-down scrollView card to BottomShareView for
 * sharing.
 */
package com.beltenor.activity.medal

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.BaseBean
import com.beltenor.bean.MedalShareBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.BottomShareView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.ByteArrayOutputStream

class MedalShareActivity : StatusManagerBaseActivity() {

    private lateinit var scrollView: ScrollView

    private lateinit var share: BottomShareView

    private lateinit var avatar: CircleImageView

    private lateinit var nickname: TextView

    private lateinit var title: TextView

    private lateinit var subtitle: TextView

    private lateinit var checkInDate: TextView

    private lateinit var checkInMonth: TextView

    private lateinit var checkInTime: TextView

    private lateinit var image: ImageView

    private lateinit var qrCode: ImageView

    private var medalId = ""

    /**
     * Maps two-digit month strings "01" to "12" onto English abbreviations; any other value looks
     * up null, so checkInMonth shows nothing.
     */
    private val checkInMap = HashMap<String, String>()

    private fun initCheckInMap() {
        checkInMap["01"] = "Jan"
        checkInMap["02"] = "Feb"
        checkInMap["03"] = "Mar"
        checkInMap["04"] = "Apr"
        checkInMap["05"] = "May"
        checkInMap["06"] = "Jun"
        checkInMap["07"] = "Jul"
        checkInMap["08"] = "Aug"
        checkInMap["09"] = "Sep"
        checkInMap["10"] = "Oct"
        checkInMap["11"] = "Nov"
        checkInMap["12"] = "Dec"
    }

    private fun queryShareInfo() {
        showLoadingView()
        BelteNorFactory.getInstance().generateService()
            .medalShareInfo(medalId)
            .enqueue(object : CommonResponseCallback<MedalShareBean>(MedalShareBean::class.java) {

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    super.onFailure(call, t)
                    showErrorView()
                }
                // Only MedalShareBean results are handled. Code 200 reveals the content and fills
                // it, and any other code goes to showMsg without switching views.
                override fun onDone(baseBean: BaseBean) {
                    if (baseBean is MedalShareBean) {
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

    private fun showInfo(bean: MedalShareBean) {
        val data = bean.data
        checkInDate.text = data.achieve_year
        // For example, achieve_month "03" shows as "Mar", while "3" finds no entry.
        checkInMonth.text = checkInMap[bean.data.achieve_month]
        checkInTime.text = bean.data.achieve_day

        Glide.with(BaseApplication.getContext())
            .load(data.avatar)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(avatar)
        Glide.with(BaseApplication.getContext())
            .load(data.image)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(image)
        nickname.text = data.nickname
        title.text = data.title
        subtitle.text = data.subtitle

        // The qrcode string is turned into a Bitmap by AppUtils.stringToBitmap and then shown
        // through showQrCode.
        val bitmap = AppUtils.stringToBitmap(bean.data.qrcode)
        showQrCode(bitmap!!)
    }

    /**
     * Re-encodes the bitmap as PNG bytes so Glide can load it from a byte array into qrCode; PNG
     * is lossless, so the quality value 100 has no effect.
     */
    private fun showQrCode(bitmap: Bitmap) {
        val qrBaos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, qrBaos)
        val qrByte = qrBaos.toByteArray()
        Glide.with(BaseApplication.getContext())
            .load(qrByte)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(qrCode)
    }

    override fun doReadAndWriteExternalStorage() {
        // The current time in milliseconds serves as the name string, so shares made at different
        // milliseconds get different names.
        share.setClick(this, scrollView, "${System.currentTimeMillis()}")
    }

    override fun initViews() {
        super.initViews()
        scrollView = findViewById(R.id.scrollView)
        share = findViewById(R.id.share)
        avatar = findViewById(R.id.avatar)
        nickname = findViewById(R.id.nickname)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        checkInDate = findViewById(R.id.checkInDate)
        checkInMonth = findViewById(R.id.checkInMonth)
        checkInTime = findViewById(R.id.checkInTime)
        image = findViewById(R.id.image)
        qrCode = findViewById(R.id.qrCode)

        share.setOnViewClickListener(object : BottomShareView.OnViewClickListener {
            // Every click in the share bar, whatever viewId it carries, does the same thing: it
            // requests storage permission.
            override fun onViewClick(viewId: Int) {
                requestStoragePermission()
            }
        })

        // Shrink the share card to 75% around its center, immediately and permanently
        val scaleAnimation = ScaleAnimation(
            1f, 0.75f,
            1f, 0.75f,
            Animation.RELATIVE_TO_SELF, 0.5F,
            Animation.RELATIVE_TO_SELF, 0.5F
        )
        // A zero duration with fillAfter keeps the end scale of 0.75 applied after the animation
        // finishes.
        scaleAnimation.setDuration(0)
        scaleAnimation.setFillAfter(true)

        // setAnimation only attaches the animation, and startNow sets its start time to now, so
        // the scale shows on the next draw.
        scrollView.setAnimation(scaleAnimation)
        scaleAnimation.startNow()
    }

    override fun refresh() {
        // orEmpty turns a missing extra into "", so the isEmpty check covers both a null and an
        // empty id.
        medalId = intent?.getStringExtra(INTENT_MEDAL_ID).orEmpty()
        if (TextUtils.isEmpty(medalId)) {
            finish()
            return
        }
        queryShareInfo()
        initCheckInMap()
    }

    override fun getLayoutId(): Int = R.layout.activity_medal_share

    companion object {

        private const val INTENT_MEDAL_ID = "medalId"

        fun actionStart(ctx: Context, medalId: String) {
            ctx.startActivity(
                Intent(ctx, MedalShareActivity::class.java).apply {
                    // The key is the same INTENT_MEDAL_ID constant that refresh reads.
                    putExtra(INTENT_MEDAL_ID, medalId)
                }
            )
        }
    }
}
