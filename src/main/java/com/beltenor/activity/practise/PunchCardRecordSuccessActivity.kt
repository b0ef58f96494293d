/*
 * Shows a shareable card for a finished practice check-in. The card is launched with a practice id
 * and a source code, which refresh reads back before fetching share data through a login-gated
 * request and filling the card's views. The share button works only after the cover image has
 * loaded; it then requests storage permission. After that, doReadAndWriteExternalStorage stamps a
 * transaction that a later matching ShareEvent must carry before a share report is sent. refresh
 * uses complete, which initTopHeaderView assigns, so initViews has to run before it.
 */
package com.beltenor.activity.practise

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
import com.beltenor.bean.PractiseLogShareBean
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.PractiseUpdateEvent
import com.beltenor.event.ShareEvent
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.app.ShareReportUtil
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.BottomShareView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView

import java.io.ByteArrayOutputStream

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class PunchCardRecordSuccessActivity : StatusManagerBaseActivity() {


    /**
     * Stays empty until refresh reads the intent extra; the same value is used for the share-info
     * request and for the share report.
     */
    private var practiseId = ""
    private lateinit var complete : TextView
    /**
     * Assigned only when the response is a PractiseLogShareBean; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bean : PractiseLogShareBean
    private lateinit var headerView : TopBarWithAddView
    lateinit var screenShot : RelativeLayout
    private lateinit var nestedScrollView : ScrollView
    private lateinit var areaView : View
    private lateinit var shareCover: ImageView
    private lateinit var checkInDate: TextView
    private lateinit var checkInMonth: TextView
    private lateinit var checkInTime: TextView
    private lateinit var contentRoot: ConstraintLayout
    private lateinit var content: TextView
    private lateinit var nickname: TextView
    private lateinit var qrCode: ImageView
    private lateinit var videoTitle: TextView
    private lateinit var checkIndex: TextView
    private lateinit var duration: TextView
    private lateinit var share: BottomShareView
    /**
     * Empty until a share attempt stamps it with the current time in milliseconds; onShareEvent
     * reports only when an event carries this exact value.
     */
    private var transaction = ""

    /**
     * Only 2 and 3 are checked: 2, also the default when the extra is absent, posts
     * PractiseUpdateEvent after a successful load; 3 hides the complete button.
     */
    var from = 0

    companion object {

        private const val INTENT_PRACTISE_ID = "practise_id"
        private const val INTENT_PRACTISE_FROM = "from"

        /**
         * Packs the id and source into extras that refresh reads back under the same keys.
         */
        fun actionStart(ctx : Context, practiseId : String, from : Int) {
            ctx.startActivity(Intent(ctx, PunchCardRecordSuccessActivity::class.java).apply {
                putExtra(INTENT_PRACTISE_ID, practiseId)
                putExtra(INTENT_PRACTISE_FROM, from)
            })
        }

    }


   override fun getLayoutId(): Int {
        return R.layout.activity_punch_card_record_success
    }

    /**
     * Keys are two-digit month strings, so "03" gives "Mar" while "3" is not a key and yields
     * null.
     */
    private val checkInMap :HashMap<String,String> = HashMap()


    /**
     * 初始化月份
     */
    private fun initCheckInMap() {
        checkInMap["01"]="Jan"
        checkInMap["02"]="Feb"
        checkInMap["03"]="Mar"
        checkInMap["04"]="Apr"
        checkInMap["05"]="May"
        checkInMap["06"]="Jun"
        checkInMap["07"]="Jul"
        checkInMap["08"]="Aug"
        checkInMap["09"]="Sep"
        checkInMap["10"]="Oct"
        checkInMap["11"]="Nov"
        checkInMap["12"]="Dec"
    }

    /**
     * 初始化头部UI
     */
    private fun initTopHeaderView() {
        // The complete text view sits inside the header's added right view; tapping the right side
        // closes the screen, and the left side does nothing.
        complete = headerView.addRightView.findViewById(R.id.textView)
        headerView.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            override fun onAloneLeftViewClick() {}

            override fun onAloneRightViewClick() {
                this@PunchCardRecordSuccessActivity.finish()
            }
        })
    }


    /**
     * The service call is issued from the run callback of LoginServiceCall; a failure reported by
     * that wrapper or by the request itself replaces the loading view with the error view.
     */
    private fun queryShareInfo() {
        showLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                BelteNorFactory.getInstance().generateService().practiseLogShareInfoV2(practiseId).enqueue(object : CommonResponseCallback<PractiseLogShareBean>(PractiseLogShareBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        if (baseBean is PractiseLogShareBean) {
                            bean = baseBean
                            // Only code 200 shows the card; any other code hands the bean to
                            // showMsg and leaves the card unfilled.
                            if (bean.code == 200) {
                                showContentView()
                                if(from == 2){
                                    EventBus.getDefault().post(PractiseUpdateEvent())
                                }
                                screenShot.visibility = View.VISIBLE
                                showScreenShotInfo()
                            }else{
                                showMsg(bean)
                            }
                        }
                    }

                    override  fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        // Calls the base callback's failure handling first, then shows the error
                        // view.
                        super.onFailure(call,t)
                        showErrorView()
                    }
                })
            }

            override fun afterLoginCheck(isLogin: Boolean) {

            }

            override fun onFailure(t: Throwable?) {
                showErrorView()
            }
        })
    }

    /**
     * Set to true only in onResourceReady for the cover and never reset, so a failed cover load
     * keeps sharing blocked.
     */
    private var isImageViewLoadSuccess = false
    /**
     * 截图的UI有部分控件需要进行动态设置
     */
    internal fun showScreenShotInfo() {
        // Both listener methods return false, so Glide still performs its own handling of the
        // loaded drawable or the error after the flag is updated.
        Glide.with(BaseApplication.getContext()).load(bean.data.share_cover).listener(object : RequestListener<String, GlideDrawable> {
            override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                isImageViewLoadSuccess = true
                return false
            }
            override fun onException(e: java.lang.Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                return false
            }
        }).into(shareCover)
        nickname.text = bean.data.nickname
        checkInDate.text = bean.data.checkin_date
        // Converts the numeric month to its short name through checkInMap, which refresh fills.
        checkInMonth.text = checkInMap[bean.data.checkin_month]
        checkInTime.text = bean.data.checkin_time
        val contentStr = bean.data.content
        // An empty check-in note hides its whole container rather than leaving a blank text block.
        if (StringUtil.isEmpty(contentStr)) {
            contentRoot.visibility = View.GONE
        } else {
            contentRoot.visibility = View.VISIBLE
            content.text = contentStr
        }
        nickname.text = bean.data.nickname
        videoTitle.text = bean.data.video_title
        checkIndex.text = bean.data.checkin_index
        duration.text = bean.data.duration


        //生成二维码
        showQrCode(AppUtils.stringToBitmap(bean.data.qrcode)!!)
        // The share bar becomes visible only after every card field is filled.
        share.visibility = View.VISIBLE
    }

    /**
     * Re-encodes the bitmap as a PNG at quality 100 into a byte array, so Glide can load it with
     * center crop into the QR view.
     */
    private fun showQrCode(bitmap : Bitmap) {
        //把bitmap转换为ByteArray
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG,100,output)
        val buffer = output.toByteArray()
        Glide.with(BaseApplication.getContext()).load(buffer).asBitmap().centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(qrCode)
    }


    /**
     * Gives each share attempt a fresh stamp, so a ShareEvent from an earlier attempt no longer
     * matches; the share view receives the stamp together with the scroll view.
     */
    override fun doReadAndWriteExternalStorage() {
        transaction =  System.currentTimeMillis().toString()
        share.setClick(this, nestedScrollView, transaction)
    }

    override fun initViews() {
        super.initViews()
        headerView  = findViewById(R.id.headerView)
        screenShot = findViewById(R.id.screenShot)
        nestedScrollView = findViewById(R.id.nestedScrollView)
        areaView = findViewById(R.id.areaView)
        shareCover  = findViewById(R.id.shareCover)
        checkInDate = findViewById(R.id.checkInDate)
        checkInMonth = findViewById(R.id.checkInMonth)
        checkInTime = findViewById(R.id.checkInTime)
        contentRoot  = findViewById(R.id.contentRoot)
        content = findViewById(R.id.content)
        nickname  = findViewById(R.id.nickname)
        qrCode  = findViewById(R.id.qrCode)
        videoTitle  = findViewById(R.id.videoTitle)
        checkIndex  = findViewById(R.id.checkIndex)
        duration  = findViewById(R.id.duration)
        share  = findViewById(R.id.share)

        share.setOnViewClickListener(object : BottomShareView.OnViewClickListener {
            override fun onViewClick(viewId: Int) {
                // Blocks the permission request until the cover has loaded, showing a toast
                // instead.
                if(!isImageViewLoadSuccess){
                    AppUtils.showToastCenter("图片资源正在加载，请稍后...")
                    return
                }
                requestStoragePermission()
            }
        })


        initTopHeaderView()

        // Scales from 1.0 to 0.85 on both axes around the view's center, so a 400px-wide scroll
        // view appears 340px wide.
        val animationControl = ScaleAnimation(1.00f, 0.85f, 1.00f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // Zero duration with fillAfter makes the reduced size apply at once and stay after the
        // animation ends.
        animationControl.duration = 0
        animationControl.fillAfter = true
        nestedScrollView.animation = animationControl
        animationControl.startNow()


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event : LoginStateChangeEvent) {
        // Reloads the share data whenever the login state changes.
        queryShareInfo()
    }


    /**
     * 分享事件匹配本次分享时上报打卡日志
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(event : ShareEvent) {
        // Sends a practise-log report with the practice id only for the share started on this
        // screen.
        if (event.transaction == transaction){
            ShareReportUtil.shareReport("practise-log",AppUtils.mapToJson(object :HashMap<String, String>() {
                init {
                    put("id", practiseId)
                }
            }))
        }
    }



    override fun refresh() {
        // A missing id becomes an empty string, and a missing source defaults to 2.
        practiseId = intent.getStringExtra(INTENT_PRACTISE_ID) ?: ""
        from = intent.getIntExtra(INTENT_PRACTISE_FROM, 2)

        queryShareInfo()

        // The month map filled here is read later in showScreenShotInfo, once the response
        // arrives.
        initCheckInMap()
        complete.visibility = View.VISIBLE
        // INVISIBLE hides the complete button but keeps its space in the header.
        if(from == 3){
            complete.visibility = View.INVISIBLE
        }else{
            complete.visibility = View.VISIBLE
        }

    }


}
