/*
 * Lets the user compose and publish a feed post made of text plus either images or a video, marked
 * public or private. refresh runs a login check and then loads upload tokens from
 * getFeedPublishInfo. Media chosen in ImageVideoSelectView is uploaded with those tokens through
 * QiNiuFileUploadManager, and each finished upload stores its URL in the item's successSrc. The
 * send button is enabled only when there is text or every media item has finished uploading. send
 * then joins the URLs, successSend posts them with feedCreate, and the launch type decides what
 * happens after a successful post.
 */
package com.beltenor.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.beltenor.R
import com.beltenor.activity.practise.PunchCardRecordSuccessActivity
import com.beltenor.bean.BaseBean
import com.beltenor.bean.DataBean
import com.beltenor.bean.FeedPublishInfoBean
import com.beltenor.bean.ImageBean
import com.beltenor.event.TimeRealeseSuccessEvent
import com.beltenor.permission.PermissionNotificationSingleton
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.upload.QiNiuFileUploadManager
import com.beltenor.utils.upload.UploadPathBean
import com.beltenor.view.ImageVideoSelectView
import com.lcw.library.imagepicker.utils.PermissionUtil
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/**
 * Launch types passed as the type extra. successSend branches on the same values 0 to 4 written as
 * literals, so a changed value must be changed there too.
 */
const val TYPE_TIME = 0
const val TYPE_VIDEO_PLAY_FINISH = 1
const val TYPE_PRACTISE_DETAIL = 2
const val TYPE_PRACTISE_SHARE = 3
const val TYPE_PICTURE_SHARE = 4

class TimeReleaseActivity : StatusManagerBaseActivity(), View.OnClickListener {

    companion object {

        /**
         * Extra keys read by refresh. actionStart writes the same strings as literals, so both
         * sides must stay in step.
         */
        private const val INTENT_TYPE = "type"
        private const val INTENT_ID = "practiseId"
        private const val INTENT_PATH = "path"

        /**
         * Request code matched in onRequestPermissionsResult to recognise the answer to the
         * request made in camera.
         */
        private const val REQUEST_PERMISSION_CAMERA_CODE = 3

        /**
         * The shorter overloads fill the missing practiseId and path with empty strings, which
         * refresh treats as no practice id and no preselected file.
         */
        fun actionStart(ctx: Context, type: Int) {
            actionStart(ctx, type, "")
        }

        fun actionStart(ctx: Context, type: Int, practiseId: String) {
            actionStart(ctx, type, practiseId,"")
        }

        /**
         * @param path 文件路径
         */
        fun actionStart(ctx: Context, type: Int, practiseId: String, path: String) {
            val intent = Intent(ctx, TimeReleaseActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("practiseId", practiseId)
            intent.putExtra("path", path)
            ctx.startActivity(intent)
        }
    }

    /**
     * Launch type read from the intent in refresh; after a successful post it decides whether
     * PunchCardRecordSuccessActivity is opened.
     */
    private var type = 0

    private lateinit var root: ConstraintLayout

    private lateinit var headerView: TopBarWithAddView

    private lateinit var edit: EditText

    private lateinit var imageVideoSelectView: ImageVideoSelectView

    //发布至
    private lateinit var publicOrPrivateRoot: LinearLayout
    private lateinit var icon: ImageView
    private lateinit var text: TextView
    /**
     * Values sent as publish_to; publicOrPrivateText toggles between them and starts as PUBLIC.
     */
    private val PUBLIC = "1"
    private val PRIVATE = "2"
    private var publicOrPrivateText = PUBLIC

    /**
     * Kept so that backOperate can cancel a publish request that is still pending when the user
     * leaves.
     */
    private var feedCreateCall: Call<ResponseBody>? = null

    /**
     * Replaced by each upload call, so backOperate can only cancel the most recent batch.
     */
    private var instance: QiNiuFileUploadManager? = null
    /**
     * Upload tokens from getFeedPublishInfo, empty until refresh succeeds. uploadWithPath gives
     * the image token to camera mode 2 and the video token to every other mode.
     */
    private var imageToken = ""
    private var videoToken = ""

    private lateinit var send: TextView

    /**
     * Toast text that send shows while an upload is unfinished; uploadWithPath sets it to the
     * image or video message for the current upload.
     */
    private var showText = ""

    private var practiseId = ""

    private var path = ""

    /**
     * Also run by the retry buttons from the base class. Each run rereads the extras, shows the
     * loading view and fetches publish info only inside the login-service callback.
     */
    override fun refresh() {
        type = intent.getIntExtra(INTENT_TYPE, 0)
        practiseId = intent?.getStringExtra(INTENT_ID) ?: ""
        path = intent?.getStringExtra(INTENT_PATH) ?: ""
        showLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                BelteNorFactory.getInstance()
                    .generateService()
                    .getFeedPublishInfo()
                    .enqueue(object :
                        CommonResponseCallback<FeedPublishInfoBean>(FeedPublishInfoBean::class.java) {

                        override fun onDone(baseBean: BaseBean) {
                            val bean = baseBean as FeedPublishInfoBean
                            // Only code 200 reveals the form and stores the tokens; any other code
                            // just passes the bean to showMsg, and the form stays hidden.
                            if (bean.code == 200) {
                                showContentView()
                                root.visibility = View.VISIBLE
                                imageToken = bean.data.image_token
                                videoToken = bean.data.video_token
                                imageVideoSelectView.setActivity(this@TimeReleaseActivity)
                                // Hands the server's video_feed_disabled flag and the practice id
                                // to the select view, which decides whether video upload is
                                // offered.
                                imageVideoSelectView.isShowUploadVideo(
                                    bean.data.video_feed_disabled,
                                    practiseId
                                )
                                // A file path passed at launch is preselected as if it had been
                                // picked, through the same conversion a picker result goes
                                // through.
                                if (path.isNotEmpty()) {
                                    val list = ArrayList<String>()
                                    list.add(path)
                                    imageVideoSelectView.initWithPath()
                                    selectListAndUpdateStatus(list)
                                }
                            } else {
                                showMsg(bean)
                            }
                        }

                        // A network failure switches to the error view, whose retry button calls
                        // refresh again.
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            super.onFailure(call, t)
                            showErrorView()
                        }
                    })
            }

            override fun afterLoginCheck(isLogin: Boolean) {
            }

            // A login-service failure also lands on the error view.
            override fun onFailure(t: Throwable?) {
                showErrorView()
            }
        })
    }

    override fun getLayoutId() = R.layout.activity_time_release

    /**
     * super.initViews must run first so that the state views from the base class exist before this
     * screen uses them.
     */
    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        headerView = findViewById(R.id.headerView)
        edit = findViewById(R.id.edit)
        imageVideoSelectView = findViewById(R.id.imageVideoSelectView)
        publicOrPrivateRoot = findViewById(R.id.publicOrPrivateRoot)
        publicOrPrivateRoot.setOnClickListener(this)
        icon = findViewById(R.id.icon)
        text = findViewById(R.id.text)
        setShape(publicOrPrivateRoot)
        initTopHeaderView()
        updatePublicOrPrivateState()
        // The select view reports which files to upload and when an item is removed. A removal
        // rechecks the send button, because the remaining items may now all be uploaded or none
        // may be left.
        imageVideoSelectView.setOnUploadParamsListener(object :
            ImageVideoSelectView.UploadParamsListener {
            override fun uploadParams(uploadPathList: ArrayList<String>, uploadData: ArrayList<ImageBean>) {
                upload(uploadPathList, uploadData)
            }

            override fun imageOrVideoDelete() {
                updateSendTextColor(this@TimeReleaseActivity.edit.text.trim().toString())
            }
        })
        // Every edit re-evaluates whether sending is allowed.
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSendTextColor(s.toString())
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        headerView.setOnBackClickListener(object : TopBarView.OnBackClickListener {
            override fun onBackClick() {
                backOperate()
            }
        })
    }

    /**
     * Shared by the top bar back button and the system back key. It stops a running upload and any
     * pending publish request before closing the screen.
     */
    private fun backOperate() {
        if (imageVideoSelectView.isUploading()) {
            instance?.cancell()
        }
        feedCreateCall?.cancel()
        finish()
    }

    private fun initTopHeaderView() {
        // The right-hand text view of the top bar acts as the send button; it starts unclickable
        // and only updateSendTextColor or a failed post enables it.
        send = headerView.addRightView.findViewById(R.id.textView)
        send.isClickable = false
        headerView.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            override fun onAloneLeftViewClick() {

            }

            override fun onAloneRightViewClick() {
                send()
            }
        })
    }

    /**
     * Returns true only when every image or video item (types 1 and 2) has a non-empty successSrc.
     * Example: three media items, two of them finished, give allNumber 3 and successNumber 2, so
     * the result is false.
     */
    private fun isHasSuccessImageOrVideo(): Boolean {
        val list = imageVideoSelectView.dataSourceFromRecyclerViewAdapter ?: return false
        if (list.isEmpty()) {
            return false
        }
        var allNumber = 0
        var successNumber = 0
        for (bean in list) {
            if (bean.type == 1 || bean.type == 2) {
                allNumber++
                if (!StringUtil.isEmpty(bean.successSrc)) {
                    successNumber++
                }
            }
        }
        // only the "add" placeholder item is present
        if (list.size == 1 && list[0].type == 0) {
            return false
        }
        return allNumber == successNumber
    }

    /**
     * Request code 100 carries the picked paths in the selectImage extra; a pick that does not
     * return RESULT_OK is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> if (resultCode == RESULT_OK) {
                val list = data?.getStringArrayListExtra("selectImage")
                selectListAndUpdateStatus(list)
            }
        }
    }

    /**
     * In camera mode 3 on Android 10 and later, the first entry is converted from a URI to a file
     * path by AppUtils.uriToFileApiQ on a worker thread, behind the operator loading view. The
     * list then goes to the select view on the UI thread. A result of timeOut shows the 5 minute
     * video toast instead of selecting. Other modes and older versions pass the list straight
     * through.
     */
    private fun selectListAndUpdateStatus(list:ArrayList<String>?){
        if(list==null){
            return
        }
        val oldCameraMode = imageVideoSelectView.cameraMode
        if(oldCameraMode==3){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                showOperatorLoadingView()
                Thread{
                    // Only the first entry is converted and written back in place.
                    val newPath = AppUtils.uriToFileApiQ(this@TimeReleaseActivity, Uri.parse(list[0]),oldCameraMode)
                    list[0] = newPath
                    this@TimeReleaseActivity.runOnUiThread {
                        this@TimeReleaseActivity.hideOperatorLoadingView()
                        if (list[0] == "timeOut") {
                            AppUtils.showToast("视频不能超过5分钟")
                        }else{
                            imageVideoSelectView.setSelectListAndUpdateStatus(list)
                        }
                    }
                }.start()
            }else{
                imageVideoSelectView.setSelectListAndUpdateStatus(list)
            }
        }else{
            imageVideoSelectView.setSelectListAndUpdateStatus(list)
        }
    }

    /**
     * With no data source, only text can be posted, and empty text gives a toast. Otherwise every
     * media item must be uploaded. Example: two items with only one finished give allNumber 2 and
     * successNumber 1, so the upload-in-progress toast from showText appears. When all are
     * finished, the successSrc values go into images for camera mode 2 and into video otherwise.
     * If the content and both strings are empty, nothing is sent.
     */
    private fun send() {
        val imageOrVideoList = imageVideoSelectView.dataSourceFromRecyclerViewAdapter
        val successImageOrVideoList = ArrayList<String>()
        var allNumber = 0
        var successNumber = 0
        val content = edit.text.trim().toString()
        var images = ""
        var video = ""
        if (imageOrVideoList == null) {
            if (!StringUtil.isEmpty(content)) {
                //没有图片
                successSend(content, images, video)
            } else {
                AppUtils.showToast("内容不能为空")
            }
            return
        }
        for (data in imageOrVideoList) {
            if (data.type == 1 || data.type == 2) {
                allNumber++
                if (!StringUtil.isEmpty(data.successSrc)) {
                    successNumber++
                    successImageOrVideoList.add(data.successSrc)
                }
            }
        }
        if (allNumber == successNumber) {
            val cameraMode = imageVideoSelectView.cameraMode
            if (cameraMode == 2) {
                images = AppUtils.listToString(successImageOrVideoList, ",")
            } else {
                video = AppUtils.listToString(successImageOrVideoList, ",")
            }
            if (!StringUtil.isEmpty(content) || !StringUtil.isEmpty(images) || !StringUtil.isEmpty(
                    video
                )
            ) {
                successSend(content, images, video)
            }
        } else {
            AppUtils.showToast(showText)
        }
    }

    /**
     * Gives the visibility row a gray background with a 15dp radius. cornerRadii takes eight
     * values, an x and a y radius per corner, and all of them are equal here.
     */
    private fun setShape(view: View) {
        val drawable = GradientDrawable()
        drawable.setColor(resources.getColor(R.color.colorGray2))
        val radius = AppUtils.dip2px(15f)
        val topLeftRadius = radius.toFloat()
        val topRightRadius = radius.toFloat()
        val bottomLeftRadius = radius.toFloat()
        val bottomRightRadius = radius.toFloat()
        drawable.cornerRadii = floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomLeftRadius,
            bottomLeftRadius,
            bottomRightRadius,
            bottomRightRadius
        )
        view.background = drawable
    }

    /**
     * The send button is disabled and grayed before the request, so it cannot be pressed twice. A
     * non-200 reply or a login-service failure enables it again; a 200 reply leaves it disabled.
     */
    private fun successSend(content: String, images: String, video: String) {
        send.isClickable = false
        send.setTextColor(resources.getColor(R.color.colorGray6))
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                feedCreateCall = BelteNorFactory.getInstance()
                    .generateService()
                    .feedCreate(AppUtils.mapToJson(object : HashMap<String?, String?>() {
                        init {
                            put("content", content)
                            put("images", images)
                            put("publish_to", publicOrPrivateText)
                            put("video", video)
                            put("practise_log_id", practiseId)
                        }
                    }))
                feedCreateCall?.enqueue(object :
                    CommonResponseCallback<DataBean>(DataBean::class.java) {

                    override fun onDone(baseBean: BaseBean) {
                        if (baseBean is DataBean) {
                            if (baseBean.code == 200) {
                                // Each known type posts TimeRealeseSuccessEvent and finishes.
                                // Types 1 and 2 also open PunchCardRecordSuccessActivity with the
                                // practice id and type. Any other type keeps the screen open with
                                // the button disabled.
                                when (type) {
                                    0 -> {
                                        EventBus.getDefault().post(TimeRealeseSuccessEvent())
                                        finish()
                                    }

                                    1 -> {
                                        EventBus.getDefault().post(TimeRealeseSuccessEvent())
                                        finish()
                                        PunchCardRecordSuccessActivity.actionStart(this@TimeReleaseActivity,practiseId,type)
                                    }

                                    2 -> {
                                        EventBus.getDefault().post(TimeRealeseSuccessEvent())
                                        finish()
                                        PunchCardRecordSuccessActivity.actionStart(this@TimeReleaseActivity,practiseId,type)
                                    }

                                    3, 4->{
                                        EventBus.getDefault().post(TimeRealeseSuccessEvent())
                                        finish()
                                    }
                                    else -> {
                                    }
                                }
                                // The server message is shown for every 200 reply, whatever the
                                // type.
                                showMsg(baseBean)
                            } else {
                                send.isClickable = true
                                send.setTextColor(resources.getColor(R.color.colorPrimary))
                                showMsg(baseBean)
                            }
                        }
                    }

                    // Hides the operator loading view shown by successSend once a reply is
                    // handled.
                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }
                })
            }

            // If the login check reports not logged in, only the loading view is hidden.
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    hideOperatorLoadingView()
                }
            }

            // A login-service failure restores the send button so the user can try again.
            override fun onFailure(t: Throwable?) {
                hideOperatorLoadingView()
                send.isClickable = true
                send.setTextColor(resources.getColor(R.color.colorPrimary))
            }
        })
    }

    /**
     * Tapping the visibility row flips between PUBLIC and PRIVATE and updates its icon and label.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.publicOrPrivateRoot -> {
                publicOrPrivateText = if (PUBLIC == publicOrPrivateText) PRIVATE else PUBLIC
                updatePublicOrPrivateState()
            }
        }
    }

    private fun updatePublicOrPrivateState() {
        val iconId: Int
        val textStr: String
        if (PUBLIC == publicOrPrivateText) {
            iconId = R.mipmap.ic_open
            textStr = "公开"
        } else {
            iconId = R.mipmap.ic_private
            textStr = "私密"
        }
        icon.setImageResource(iconId)
        text.text = textStr
    }

    /**
     * Enables sending when the text is non-empty or every media item is uploaded. Most callers
     * pass trimmed text, but the text watcher passes the text as typed.
     */
    private fun updateSendTextColor(content: String) {
        val resources = this.resources
        val hasText = content.isNotEmpty()
        if (hasText || isHasSuccessImageOrVideo()) {
            send.isClickable = true
            send.setTextColor(resources.getColor(R.color.colorPrimary))
        } else {
            send.isClickable = false
            send.setTextColor(resources.getColor(R.color.colorGray6))
        }
    }

    /**
     * uploadPath and uploadData are paired by index, so uploadData must hold at least as many
     * items as uploadPath. Each pair gets its own listener. Progress looks up the bean's current
     * row in the select view, skips it if the bean was removed (index -1), and redraws that row.
     * Success stores the returned URL in successSrc and rechecks the send button.
     */
    private fun upload(uploadPath: List<String>, uploadData: ArrayList<ImageBean>) {
        if (uploadPath.isEmpty()) {
            return
        }
        instance = QiNiuFileUploadManager()

        val list = ArrayList<UploadPathBean>()

        val oldCameraMode = imageVideoSelectView.cameraMode

        for (i in 0 until uploadPath.size) {
            val bean = uploadData[i]
            val path = uploadPath[i]
            list.add(UploadPathBean(path, object : QiNiuFileUploadManager.OnUploadListener {
                override fun uploadProgress(percent: Double) {
                    val index =
                        this@TimeReleaseActivity.imageVideoSelectView.dataSourceFromRecyclerViewAdapter?.indexOf(
                            bean
                        )
                    if (index == -1) {
                        return
                    }
                    bean.percent = percent
                    this@TimeReleaseActivity.imageVideoSelectView.notifyItemChangedWithRecyclerViewAdapter(
                        index!!,
                        bean
                    )
                }

                override fun uploadSuccess(src: String) {
                    bean.successSrc = src
                    updateSendTextColor(this@TimeReleaseActivity.edit.text.trim().toString())
                }
            }))
        }

        // For images on Android 10 and later, content URIs are turned into file paths on a worker
        // thread, and the upload starts back on the UI thread. Other modes and versions upload the
        // paths as they are.
        if (oldCameraMode == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Thread {
                for (i in 0 until list.size) {
                    val uri = Uri.parse(list[i].path)
                    if ("content" == uri.scheme) {
                        list[i].path =
                            AppUtils.uriToFileApiQ(this@TimeReleaseActivity, uri, oldCameraMode)
                    }
                }
                this@TimeReleaseActivity.runOnUiThread {
                    uploadWithPath(oldCameraMode, list)
                }
            }.start()
        } else {
            uploadWithPath(oldCameraMode, list)
        }
    }

    /**
     * Any mode other than 2 uses the video token and the video message, while mode 2 uses the
     * image token; both tokens are passed through setImageToken.
     */
    private fun uploadWithPath(oldCameraMode: Int, uploadPath: ArrayList<UploadPathBean>) {
        if (oldCameraMode != 2) {
            showText = "视频正在上传中，请稍后..."
            instance?.setImageToken(videoToken)
            instance?.uploadWithPath(uploadPath)
        } else {
            showText = "图片正在上传中，请稍后..."
            instance?.setImageToken(imageToken)
            instance?.uploadWithPath(uploadPath)
        }
    }

    /**
     * When permission is missing, shows an explanation dialog and requests the camera permission
     * plus media permissions. These are READ_MEDIA_IMAGES and READ_MEDIA_VIDEO on API 33 and
     * later, and the external storage permissions before that. Selection then continues in
     * onRequestPermissionsResult.
     */
    fun camera() {
        if (!PermissionUtil.checkPermission(this)) {
            PermissionNotificationSingleton.getInstance().createPermissionNotificationDialog(
                this, "用于发布图片，视频时刻"
            ).showPermissionNotificationDialog()
            if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ),
                    REQUEST_PERMISSION_CAMERA_CODE
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    REQUEST_PERMISSION_CAMERA_CODE
                )
            }
        } else {
            imageVideoSelectView.imageOrVideoSelect()
        }
    }

    /**
     * An empty result array, as when the request is interrupted, is ignored. Index 0 is the
     * camera. On API 33 and later both media permissions at indexes 1 and 2 must be granted, while
     * older versions check only index 1.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_CAMERA_CODE) {
            PermissionNotificationSingleton.getInstance().dismissPermissionNotificationDialog()
            if (grantResults.isEmpty()) {
                return
            }
            var camera: Boolean
            var write: Boolean
            if (Build.VERSION.SDK_INT >= 33) {
                camera = grantResults[0] == PackageManager.PERMISSION_GRANTED
                write =
                    grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED
            } else {
                camera = grantResults[0] == PackageManager.PERMISSION_GRANTED
                write =
                    grantResults[1] == PackageManager.PERMISSION_GRANTED
            }
            if (camera && write) {
                imageVideoSelectView.imageOrVideoSelect()
            } else {
                Toast.makeText(this, getString(R.string.permission_tip), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The system back key takes the same cancel-and-finish path as the top bar back button.
     */
    override fun onBackPressed() {
        backOperate()
    }
}
