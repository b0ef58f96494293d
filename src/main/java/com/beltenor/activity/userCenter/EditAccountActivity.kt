/*
 * Lets the signed-in user change their avatar and nickname. actionStart passes the current avatar
 * URL and nickname as extras, and refresh shows them and fetches an image upload token. Tapping
 * the avatar leads to a camera-or-album bottom sheet. The cropped bitmap arrives in onSuccess, is
 * uploaded with that token through QiNiuFileUploadManager, and the returned src is sent to the
 * server before an AvatarEvent is posted. Saving the nickname posts it to the server and, on code
 * 200, posts a NickNameEvent and closes the screen, while backOperate cancels any upload or
 * nickname request still running.
 */
package com.beltenor.activity.userCenter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.bottomsheet.SingleChoiceDialogItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.PractiseLogDiaryReadyBean
import com.beltenor.bean.SingleChoiceDialogData
import com.beltenor.bean.UsersEditInfoBean
import com.beltenor.event.AvatarEvent
import com.beltenor.event.NickNameEvent
import com.beltenor.utils.StringUtil
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.single.SingleChoiceBottomSheetBuilder
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.takephoto.CameraImg
import com.beltenor.utils.takephoto.CameraResult02
import com.beltenor.utils.upload.QiNiuFileUploadManager
import com.beltenor.utils.upload.UploadByteBean
import com.beltenor.view.space.LineVerticalItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norritor.TopBarView
import de.hdodenhof.circleimageview.CircleImageView
import java.text.DecimalFormat
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/**
 * Implementing CameraResult02 lets the CameraImg built here report a cropped bitmap through
 * onSuccess or an error text through onFail, and View.OnClickListener routes the avatar and save
 * taps into onClick.
 */
class EditAccountActivity: StatusManagerBaseActivity(), View.OnClickListener, CameraResult02{
    private lateinit var root: ConstraintLayout
    private lateinit var header: TopBarView

    private lateinit var save: TextView


    private lateinit var avatar: CircleImageView
    private lateinit var percentRoot: ConstraintLayout
    private lateinit var percent: TextView
    private lateinit var iconRoot: LinearLayout


    private lateinit var editNickName: EditText
    /**
     * A new manager is created for each picked photo in onSuccess, so this stays null until the
     * first upload and backOperate's cancel call does nothing before then.
     */
    private var instance: QiNiuFileUploadManager? = null
    /**
     * Only uploadProgress sets this to true and only uploadSuccess sets it back to false;
     * backOperate reads it to decide whether to cancel the upload.
     */
    private var isUploading = false

    /**
     * These strings are stored as the item values in the chooser sheet and matched again in
     * onItemClick to pick camera or album.
     */
    val CAMERA = "camera"
    val PHOTOALBUM = "photoAlbum"
    /**
     * Created only in doReadAndWriteExternalStorage, which is why onActivityResult checks
     * isInitialized before forwarding results.
     */
    lateinit var cameraImg: CameraImg

    /**
     * Holds only the nickname request so backOperate can cancel it; the token and avatar requests
     * are not kept here and keep running after the screen closes.
     */
    private var call: Call<ResponseBody>? = null

    companion object{
        const val INTENT_AVATAR = "avatar"
        const val INTENT_NICKNAME = "nickName"
        /**
         * The two extras are read back in refresh, where a missing value becomes an empty string.
         */
        fun actionStart(ctx: Context, avatarUrl: String, nickName: String) {
            val intent = Intent(ctx, EditAccountActivity::class.java).apply {
                putExtra(INTENT_AVATAR, avatarUrl)
                putExtra(INTENT_NICKNAME, nickName)
            }
            ctx.startActivity(intent)
        }
    }


    /**
     * Shared by the top bar's back button and the system back key, so both paths cancel pending
     * work before finishing.
     */
    private fun backOperate(){
        if(isUploading) {
            instance?.cancell()
        }
        call?.cancel()
        finish()
    }

    /**
     * Stays empty until requestToken gets a 200 response; onSuccess returns early while it is
     * empty, so a photo picked before the token arrives is never uploaded.
     */
    private var imageToken = ""

    /**
     * The page switches to content only on a 200 response; transport failure, login-service
     * failure and a failed login check show the error view, and any other code shows the server
     * message.
     */
    private fun requestToken(){
        showLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object  : LoginServiceCall{


            override fun run() {
                BelteNorFactory.getInstance().generateService().usersEeditInfo()
                        .enqueue(object: CommonResponseCallback<PractiseLogDiaryReadyBean>(PractiseLogDiaryReadyBean::class.java){
                            override fun onDone(baseBean: BaseBean) {
                                baseBean as PractiseLogDiaryReadyBean

                                if(baseBean.code==200){
                                    showContentView()
                                    imageToken = baseBean.data.image_token

                                }else{
                                    showMsg(baseBean)
                                }
                            }

                            override fun onFailure(call: Call<ResponseBody>,t: Throwable) {
                                super.onFailure(call, t)
                                showErrorView()
                            }


                        })
            }

            override fun onFailure(t: Throwable?) {
                showErrorView()
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                if(!isLogin){
                    showErrorView()
                }
            }
        })
    }

    /**
     * Undoes the greyed, unclickable state that saveNickname applies, putting back the
     * primary-colour shape, the original label and clickability.
     */
    private fun restoreSaveButton() {
        save.apply {
            isClickable = true
            text = "保存"
            setTextColor(resources.getColor(R.color.colorGray1))
            setShape(R.color.colorPrimary, R.color.colorPrimary, 15f)
        }
    }

    private fun saveNickname(nickName: String){
        // The save button is greyed and made unclickable until the request or login check ends. Together with
        // the loading-view check in onClick, this blocks a second submit.
        save.apply {
            setShape(R.color.colorGray3, R.color.colorGray3, 15f)
            setTextColor(resources.getColor(R.color.colorGray6))
            isClickable = false
            text = "正在保存"
        }
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                call = BelteNorFactory.getInstance().generateService()
                        .editNickname("nickname", AppUtils.mapToJson(object : HashMap<String, String>() {
                            init {
                                put("nickname", nickName)
                            }
                        }))
                call?.enqueue(object : CommonResponseCallback<UsersEditInfoBean>(UsersEditInfoBean::class.java) {
                    // Hides the loading overlay and restores the button for this request so the
                    // user can submit again after an error code.
                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                        restoreSaveButton()
                    }
                    override fun onDone(baseBean: BaseBean) {
                        baseBean as UsersEditInfoBean
                        if(baseBean.code==200){
                            // The event carries the nickname returned by the server in
                            // data.nickname, not the text typed into the field.
                            EventBus.getDefault().post(NickNameEvent(baseBean.data.nickname))
                            finish()
                        }else{
                            showMsg(baseBean)
                        }
                    }


                })
            }

            // If the login service itself fails, the button and overlay are reset the same way as
            // after a finished request.
            override fun onFailure(t: Throwable?) {
                hideOperatorLoadingView()
                restoreSaveButton()
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                if(!isLogin) {
                    // When not logged in, the loading view is hidden, the save button is restored and no request is sent.
                    hideOperatorLoadingView()
                    restoreSaveButton()
                }
            }
        })





    }


    /**
     * Builds CameraImg with this activity as both context and result listener, then offers the
     * camera-or-album choice.
     */
    override fun doReadAndWriteExternalStorage() {
        cameraImg = CameraImg(this, this)
        showAvatarSelectedDialog()
    }


    private fun showAvatarSelectedDialog(){
        val list: MutableList<SingleChoiceDialogData> = mutableListOf()
        list.add(SingleChoiceDialogData("相机", CAMERA, AppUtils.dip2px(14f), resources.getColor(R.color.color609),
                AppUtils.dip2px(14f), resources.getColor(R.color.color609), false, false))
        list.add(SingleChoiceDialogData("相册", PHOTOALBUM, AppUtils.dip2px(14f), resources.getColor(R.color.color609),
                AppUtils.dip2px(14f), resources.getColor(R.color.color609), false, false))

        // Declared before the builder chain so the cancel listener and item click can capture it;
        // it is assigned once build().show() returns.
        var dialog: BottomSheetDialog? = null
        val baseBottomSheetBuilder = BaseBottomSheetBuilder()
                .setContext(this)
                .setLayoutResource(R.layout.dialog_bottom_single)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTheme(R.style.BottomSheetStyle)

        val adapter= SingleChoiceDialogItemAdapter(list)
        dialog = SingleChoiceBottomSheetBuilder(builder = baseBottomSheetBuilder)
                .setTitle(R.id.title, "选择照片", AppUtils.dip2px(14f), resources.getColor(R.color.colorGray10), true)
                .setCancel(R.id.cancel, AppUtils.dip2px(14f), resources.getColor(R.color.color609), View.OnClickListener {
                    dialog?.dismiss()
                })
                .setRecyclerView(R.id.recyclerView, adapter, LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), LineVerticalItemDecoration(resources.getColor(R.color.colorGray3), true))
                .build()
                .show()

        // The listener is attached after the sheet is shown; a tap dismisses the sheet first, then
        // starts the crop flow that matches the item's value.
        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<SingleChoiceDialogData, SingleChoiceDialogItemAdapter.ViewHolder> {
            override fun onItemRender(holder: SingleChoiceDialogItemAdapter.ViewHolder, item: SingleChoiceDialogData) {

            }

            override fun onItemClick(holder: SingleChoiceDialogItemAdapter.ViewHolder, item: SingleChoiceDialogData) {
                dialog?.dismiss()
                when(item.value){
                    CAMERA -> {
                        cameraImg.getPhotoCameraCrop()
                    }
                    PHOTOALBUM -> {
                        cameraImg.getPhotoAlbumCrop()
                    }
                }
            }

        })

    }

    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        header = findViewById(R.id.header)

        save = findViewById(R.id.save)
        save.setOnClickListener(this)

        avatar = findViewById(R.id.avatar)
        avatar.setOnClickListener(this)
        percentRoot = findViewById(R.id.percentRoot)
        percent = findViewById(R.id.percent)

        iconRoot = findViewById(R.id.iconRoot)

        editNickName = findViewById(R.id.editNickName)


        percentRoot.setShape(R.color.colorBlack66, R.color.colorBlack66, 35f)
        iconRoot.setShape(R.color.colorGray1, R.color.colorGray1, 24f)

        header.setOnBackClickListener(object: TopBarView.OnBackClickListener{
            override fun onBackClick() {
                backOperate()
            }

        })

        save.setShape(R.color.colorPrimary, R.color.colorPrimary, 15f)


        // The save button shows only while the field holds text; onClick still checks with
        // StringUtil.isEmpty before sending anything.
        editNickName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().length > 0) {
                    save.visibility = View.VISIBLE
                } else {
                    save.visibility = View.GONE
                }
            }

        });

    }

    /**
     * Camera and album results come back through this callback, and CameraImg turns them into
     * onSuccess or onFail calls.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (::cameraImg.isInitialized) {
            cameraImg.onResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.avatar -> {
                requestCameraPermission()
            }
            R.id.save -> {
                // While the operator loading view is up a nickname request is in flight, so a
                // second tap shows a toast instead of sending again.
                if(isShowOperatorLoadingView()){
                    AppUtils.showToast("正在加载，请稍后")
                    return
                }
                val nickName = editNickName.text.toString()
                if(!StringUtil.isEmpty(nickName)){
                    saveNickname(nickName)
                }else{
                    AppUtils.showToast("昵称不能为空")
                }

            }
        }
    }

    /**
     * The current nickname is set as a hint, not as text, so the field starts empty and the save
     * button stays hidden until the user types.
     */
    override fun refresh() {
        val avatarUrl = intent.getStringExtra(INTENT_AVATAR) ?: ""
        val nickName = intent.getStringExtra(INTENT_NICKNAME) ?: ""
        Glide.with(BaseApplication.getContext())
                .load(avatarUrl)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatar)
        editNickName.setHint(nickName)
        requestToken()
    }

    override fun getLayoutId() = R.layout.activity_me_edit_account



    override fun onFail(message: String) {
        AppUtils.showToast(message)
    }

    /**
     * A token is required because QiNiuFileUploadManager is given it before the bytes are queued;
     * without one the method does nothing and shows no message.
     */
    override fun onSuccess(bitmap: Bitmap) {
        if(StringUtil.isEmpty(imageToken)){
            return
        }


        // Passes 524288 (1024*512) to AppUtils.bitmap2Bytes along with the bitmap; the resulting
        // bytes are both uploaded and later loaded into the avatar view.
        val bytes = AppUtils.bitmap2Bytes(bitmap, 1024*512)

        instance = QiNiuFileUploadManager()
        instance?.setImageToken(imageToken)
        percentRoot.visibility= View.VISIBLE
        val uploadByteBean = UploadByteBean(bytes, object: QiNiuFileUploadManager.OnUploadListener{

            // The upload only yields a src; the avatar changes for the account only after
            // userUploadAvatarV2 accepts that src with code 200.
            override fun uploadSuccess(src: String) {
                isUploading = false

                percentRoot.visibility=View.GONE
                BelteNorFactory.getInstance().generateLoginService(object: LoginServiceCall{

                    override fun run() {
                        BelteNorFactory.getInstance()
                                .generateService()
                                .userUploadAvatarV2(src)
                                .enqueue(object : CommonResponseCallback<BaseBean>(BaseBean::class.java) {
                                    override fun onDone(baseBean: BaseBean) {
                                        if(baseBean.code == 200){
                                            // Shows the new picture from the local bytes rather
                                            // than from src, so no download is needed after a
                                            // successful save.
                                            Glide.with(BaseApplication.getContext())
                                                    .load(bytes)
                                                    .centerCrop()
                                                    .skipMemoryCache(false)
                                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                    .into(avatar)


                                            EventBus.getDefault().post(AvatarEvent(src))
                                        }else{
                                            showMsg(baseBean)
                                        }
                                    }

                                    override fun onAlways(baseBean: BaseBean?) {
                                        // The bitmap is recycled once the server call ends; the
                                        // later Glide load uses the byte array, not the bitmap.
                                        bitmap.recycle()
                                    }



                                })
                    }


                    // Neither a login-service failure nor a failed login check shows anything
                    // here, and the progress overlay is already hidden by then.
                    override fun onFailure(t: Throwable?) {
                    }

                    override fun afterLoginCheck(isLogin: Boolean) {
                    }
                })

            }

            override fun uploadProgress(percentDouble: Double) {
                isUploading = true
                percentRoot.visibility=View.VISIBLE
                // The "0%" pattern multiplies by 100 and rounds to a whole percent, so a fraction
                // of 0.456 is shown as "46%".
                val sb = DecimalFormat("0%").format(percentDouble)
                val format = sb

                percent.text = format
            }
        })

        instance?.uploadByte(uploadByteBean)



    }

    /**
     * Routes the system back key through backOperate so pending work is cancelled before the
     * activity finishes.
     */
    override fun onBackPressed() {
        backOperate()
    }
}
