/*
 * Shows the user's invitation page: it fetches share info from the server, fills in the nickname,
 * practice stats, reward text and QR code, and offers link copying, link shares and image shares.
 * refresh loads data through a login-checked service call and stores the result in bean, which the
 * click handlers and doReadAndWriteExternalStorage then read. Each click stamps transaction with
 * the current time, and onShareEvent reports a share only when an event carries that same stamp.
 * Image shares record their target in scene and then ask for storage permission, and
 * doReadAndWriteExternalStorage hands bean's info, scene and transaction to InviteShare.
 */
package com.beltenor.activity.userCenter

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.BaseBean
import com.beltenor.bean.UserShareInfoBean
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.ShareEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.app.ShareReportUtil
import com.beltenor.utils.backgroundimage.BackgroundCreateImage
import com.beltenor.utils.backgroundimage.invite.InviteShare
import com.beltenor.utils.bottomsheet.share.WxShareDialog
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.webview.NativeWebViewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView

import java.io.ByteArrayOutputStream

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class InviteCodeActivity : StatusManagerBaseActivity(), View.OnClickListener {
    /**
     * Holds the millisecond timestamp string of the last click, for example "12345" for a click at
     * 12345 ms; it stays empty until the first click.
     */
    private var transaction = ""
    /**
     * The image-share target, 0 or 1 as set by onClick, which doReadAndWriteExternalStorage reads
     * later; it starts at 0.
     */
    private var scene = 0
    private lateinit var header: TopBarWithAddView
    lateinit var nestedScrollView: NestedScrollView
    lateinit var nickName: TextView
    lateinit var day: TextView
    lateinit var count: TextView
    lateinit var hour: TextView
    lateinit var hourText: TextView
    lateinit var minute: TextView
    lateinit var award: TextView
    private lateinit var qrCode: ImageView
    private lateinit var wx_share_snapshoot: TextView
    private lateinit var timeline_share_snapshoot: TextView
    private lateinit var wx_share: TextView
    private lateinit var timeline_share: TextView
    private lateinit var link_share: TextView
    /**
     * Set on every response in onDone, even when the code is not 200; only the header's
     * right-click handler checks whether it has been initialized yet.
     */
    lateinit var bean: UserShareInfoBean

    private fun initTopHeaderView() {
        val addView = header.addRightView
        val addRight: TextView = addView.findViewById(R.id.textView)
        // The assignment replaces all of the paint's flags with the underline flag alone, rather
        // than adding underline to the existing flags.
        addRight.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        header.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            override fun onAloneRightViewClick() {
                // Returns without action if no response has arrived yet, because reading a
                // lateinit bean before it is set throws.
                if (!::bean.isInitialized) return
                val invite_desc_url = bean.data.info.invite_desc_url
                NativeWebViewActivity.actionStart(this@InviteCodeActivity, invite_desc_url)
            }

            override fun onAloneLeftViewClick() {}
        })
    }

    override fun doReadAndWriteExternalStorage() {
        val image: BackgroundCreateImage<UserShareInfoBean.Data.Info> = InviteShare(this)
        // Uses the scene and transaction left by the most recent image-share click.
        image.startShare(bean.data.info, scene, transaction)
    }

    override fun initViews() {
        super.initViews()
        header = findViewById(R.id.headerView)
        nestedScrollView = findViewById(R.id.nestedScrollView)
        nickName = findViewById(R.id.nickName)
        day = findViewById(R.id.day)
        count = findViewById(R.id.count)
        hour = findViewById(R.id.hour)
        hourText = findViewById(R.id.hourText)
        minute = findViewById(R.id.minute)
        award = findViewById(R.id.award)
        qrCode = findViewById(R.id.qrCode)

        wx_share_snapshoot = findViewById(R.id.wx_share_snapshoot)
        wx_share_snapshoot.setOnClickListener(this)
        timeline_share_snapshoot = findViewById(R.id.timeline_share_snapshoot)
        timeline_share_snapshoot.setOnClickListener(this)
        wx_share = findViewById(R.id.wx_share)
        wx_share.setOnClickListener(this)
        timeline_share = findViewById(R.id.timeline_share)
        timeline_share.setOnClickListener(this)
        link_share = findViewById(R.id.link_share)
        link_share.setOnClickListener(this)

        // Runs after header is bound above, because it reads header's right view.
        initTopHeaderView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invite_code
    }

    override fun onClick(v: View) {
        // A new id for each click, so a ShareEvent from an earlier click no longer matches.
        transaction = System.currentTimeMillis().toString()
        val instance = WxShareDialog.getInstance()
        when (v.id) {
            R.id.link_share -> {
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = bean.data.link
                AppUtils.showToast("复制成功")
            }
            R.id.timeline_share -> {
                val timeline = bean.data.timeline
                instance.setShareData(
                    this, timeline.share_desc, timeline.share_desc, timeline.share_link,
                    timeline.share_img, "", timeline.mini, timeline.mini_origin_id,
                    timeline.mini_path, timeline.mini_share_ticket, timeline.mini_type
                )
                // Passes 1 with the timeline data and 0 with the message data below, matching the
                // scene values that the image-share branches use.
                instance.shareIdClick(1, transaction)
            }
            R.id.timeline_share_snapshoot -> {
                // scene must be set before the permission request, because
                // doReadAndWriteExternalStorage reads it.
                scene = 1
                requestStoragePermission()
            }
            R.id.wx_share -> {
                val message = bean.data.message
                instance.setShareData(
                    this, message.share_title, message.share_desc, message.share_link,
                    message.share_img, "", message.mini, message.mini_origin_id, message.mini_path,
                    message.mini_share_ticket, message.mini_type
                )
                instance.shareIdClick(0, transaction)
            }
            R.id.wx_share_snapshoot -> {
                scene = 0
                requestStoragePermission()
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        // Reloads the page data on the main thread whenever the login state changes.
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(event: ShareEvent) {
        // Only the share started by the latest click is reported.
        if (event.transaction == transaction) {
            ShareReportUtil.shareReport(
                "invite-code",
                AppUtils.mapToJson(object : HashMap<String, String?>() {})
            )
        }
    }

    override fun refresh() {
        // Shown first; a 200 response calls showContentView and both failure paths call
        // showErrorView.
        showLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                BelteNorFactory.getInstance().generateService().userShareInfo()
                    .enqueue(object : CommonResponseCallback<UserShareInfoBean>(
                        UserShareInfoBean::class.java
                    ) {
                        override fun onDone(baseBean: BaseBean) {
                            // Stored before the code check, so bean is set even when the server
                            // returns an error code.
                            bean = baseBean as UserShareInfoBean
                            if (bean.code == 200) {
                                showContentView()
                                val info = bean.data.info
                                // A 200 response with no info is passed to AuthUtil as an
                                // authentication failure.
                                if (info != null) {
                                    nestedScrollView.visibility = View.VISIBLE
                                    nickName.text = info.nickname
                                    day.text = info.total_days
                                    count.text = info.practise_times
                                    // With 0 hours and 45 minutes, the hour number and its label
                                    // are hidden and only 45 shows; with 2 hours, both numbers
                                    // show.
                                    if (info.practise_hours > 0) {
                                        hour.visibility = View.VISIBLE
                                        hourText.visibility = View.VISIBLE
                                        hour.text = info.practise_hours.toString()
                                    } else {
                                        hour.visibility = View.GONE
                                        hourText.visibility = View.GONE
                                    }
                                    minute.text = info.practise_minutes.toString()
                                    val invite_free_vip_days = info.invite_free_vip_days
                                    // A missing, empty or "0" reward closes the page instead of
                                    // filling in the award text.
                                    if (invite_free_vip_days.isNullOrEmpty() || invite_free_vip_days == "0") finish()
                                    else award.text = "可得${invite_free_vip_days}天会员期奖励"
                                    // The QR code arrives as a string, which
                                    // AppUtils.stringToBitmap turns into the bitmap shown.
                                    showQrcode(AppUtils.stringToBitmap(info.qrcode)!!)
                                } else AuthUtil.getInstance().authFail(this@InviteCodeActivity)
                            } else showMsg(bean)
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            // Keeps the base callback's failure handling, then shows the error
                            // view.
                            super.onFailure(call, t)
                            showErrorView()
                        }
                    })
            }

            // Failure of the login-service step, separate from the request failure above; both end
            // on the error view.
            override fun onFailure(t: Throwable) {
                showErrorView()
            }

            override fun afterLoginCheck(isLogin: Boolean) {}
        })
    }

    fun showQrcode(bitmap: Bitmap) {
        val stream = ByteArrayOutputStream()
        // Re-encodes the bitmap as PNG bytes so Glide can load it from a byte array; PNG is
        // lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val bs = stream.toByteArray()
        // Loads with the application context, so the request is tied to the application's
        // lifecycle instead of this activity's.
        Glide.with(BaseApplication.getContext()).load(bs).asBitmap().centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(qrCode)
    }

    companion object {
        fun actionStart(context: Context) {
            // Starts the page with no extras, so the page takes no input from the intent.
            context.startActivity(Intent(context, InviteCodeActivity::class.java))
        }
    }
}
