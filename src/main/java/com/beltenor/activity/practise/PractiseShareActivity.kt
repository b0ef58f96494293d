/*
 * Shows a share screen for day, week or month practice data, switching between a data fragment and
 * a photo fragment inside a card. actionStart passes the period type and start date as extras;
 * refresh reads them and shows the tab at togglePosition. A radio-group change switches tabs only
 * after the bean for the current period has been set through the public setters. The share view
 * and selectedPicture each set selectType and request a permission. doReadAndWriteExternalStorage
 * then either shares the current fragment's scroll view or opens a camera/album picker, and
 * cropped bitmaps are posted on EventBus.
 */
package com.beltenor.activity.practise

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.RadioGroup

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.bottomsheet.SingleChoiceDialogItemAdapter
import com.beltenor.base.AbstractFragLifeListener
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.PractiseShareOfDayBean
import com.beltenor.bean.PractiseShareOfMonthBean
import com.beltenor.bean.PractiseShareOfWeekBean
import com.beltenor.bean.SingleChoiceDialogData
import com.beltenor.event.PractiseShareBitmapEvent
import com.beltenor.event.ShareEvent
import com.beltenor.fragment.practise.PractiseShareBaseFragment
import com.beltenor.fragment.practise.share.PractiseDayDataShareFragment
import com.beltenor.fragment.practise.share.PractiseDayPhotoShareFragment
import com.beltenor.fragment.practise.share.PractiseMonthDataShareFragment
import com.beltenor.fragment.practise.share.PractiseMonthPhotoShareFragment
import com.beltenor.fragment.practise.share.PractiseWeekDataShareFragment
import com.beltenor.fragment.practise.share.PractiseWeekPhotoShareFragment
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.single.SingleChoiceBottomSheetBuilder
import com.beltenor.utils.takephoto.CameraImg
import com.beltenor.utils.takephoto.CameraResult02
import com.beltenor.view.BottomShareView
import com.beltenor.view.space.LineVerticalItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PractiseShareActivity : StatusManagerBaseActivity(), RadioGroup.OnCheckedChangeListener, CameraResult02 {
    /**
     * The period beans start null, and onCheckedChanged refuses to switch tabs while the bean
     * matching type is still null.
     */
    private var practiseShareOfDayBean: PractiseShareOfDayBean? = null
    private var practiseShareOfWeekBean: PractiseShareOfWeekBean? = null
    private var practiseShareOfMonthBean: PractiseShareOfMonthBean? = null
    /**
     * Each fragment is created at most once per activity and then shown or hidden; currentFragment
     * is whichever one addFragment last selected, and its scroll view is what gets shared.
     */
    private var dataFragment: PractiseShareBaseFragment? = null
    private var photoFragment: PractiseShareBaseFragment? = null
    private var currentFragment: PractiseShareBaseFragment? = null
    /**
     * Holds "day", "week" or "month" from the intent; refresh defaults it to "day", and any other
     * value leaves the fragment factories creating nothing.
     */
    private var type:String = ""
    private var startDate = ""


    /**
     * Holds TYPE_SHARE (0) or TYPE_ADD (1) and decides which branch doReadAndWriteExternalStorage
     * takes; it starts as the share value.
     */
    private var selectType = 0


    /**
     * Created on demand; onActivityResult recreates it when null so a returning camera or album
     * result still reaches onResult.
     */
    var cameraImg : CameraImg ?= null

    /**
     * These strings are the item values the picker dialog matches in onItemClick.
     */
    val CAMERA = "camera"
    val PHOTOALBUM = "photoAlbum"

    /**
     * Rebuilds cameraImg on every call, then branches on the selectType set by the last share
     * click or selectedPicture call.
     */
    override fun doReadAndWriteExternalStorage() {
        cameraImg = CameraImg(this, this)
        if(selectType ==  TYPE_SHARE){

            // A fresh timestamp id is stored for each share attempt so onShareEvent can match
            // events against the latest attempt.
            transaction = System.currentTimeMillis().toString()
            // If there is no current fragment or it exposes no scroll view, nothing is handed to
            // the share view.
            currentFragment?.scrollView?.apply {
                share.setClick(this@PractiseShareActivity,this,transaction)
            }
        }else{
            showAvatarSelectedDialog()
        }
    }

    /**
     * Builds a two-entry bottom sheet (camera, album) whose entries use the same size and colour
     * whether or not they are selected.
     */
    private fun showAvatarSelectedDialog() {
        val dialogData = ArrayList<SingleChoiceDialogData>()
        dialogData.add(
            SingleChoiceDialogData(
                "相机",
                CAMERA,
                AppUtils.dip2px(14f),
                resources.getColor(R.color.color609),
                AppUtils.dip2px(14f),
                resources.getColor(R.color.color609),
                false,
                false
            )
        )
        dialogData.add(
            SingleChoiceDialogData(
                "相册",
                PHOTOALBUM,
                AppUtils.dip2px(14f),
                resources.getColor(R.color.color609),
                AppUtils.dip2px(14f),
                resources.getColor(R.color.color609),
                false,
                false
            )
        )

        // Declared before the builder chain so the cancel lambda and the item-click listener can
        // capture it and dismiss the sheet once it is assigned.
        var dialog: BottomSheetDialog? = null
        val adapter = SingleChoiceDialogItemAdapter(dialogData)

        val builder = BaseBottomSheetBuilder().setContext(this)
            .setLayoutResource(R.layout.dialog_bottom_single).setCancelable(true)
            .setCanceledOnTouchOutside(true).setTheme(R.style.BottomSheetStyle)

        dialog = SingleChoiceBottomSheetBuilder(builder = builder)

            .setTitle(R.id.title, "选择照片", AppUtils.dip2px(14f), resources.getColor(R.color.colorGray10), true)

            .setCancel(R.id.cancel, AppUtils.dip2px(14f), resources.getColor(R.color.color609)){
                dialog?.dismiss()
            }

            .setRecyclerView(R.id.recyclerView, adapter,
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false),
                LineVerticalItemDecoration(resources.getColor(R.color.colorGray3), true)
            )
            .build().show()

        // The listener is attached after the sheet is shown; a click dismisses the sheet first,
        // and a value matching neither constant starts nothing.
        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<SingleChoiceDialogData, SingleChoiceDialogItemAdapter.ViewHolder> {
            override fun onItemRender(holder: SingleChoiceDialogItemAdapter.ViewHolder, item: SingleChoiceDialogData) = Unit
            override fun onItemClick(holder: SingleChoiceDialogItemAdapter.ViewHolder, item: SingleChoiceDialogData) {

                dialog?.dismiss()

                when(item.value){
                    CAMERA -> cameraImg?.getPhotoCameraCrop(false)
                    PHOTOALBUM -> cameraImg?.getPhotoAlbumCrop(false)
                }
            }
        })
    }



    /**
     * A CameraResult02 failure is only reported as a toast.
     */
    override fun onFail(message: String) {
        AppUtils.showToast(message)
    }

    /**
     * A cropped bitmap is broadcast rather than passed to a fragment directly, so any subscriber
     * to PractiseShareBitmapEvent receives it.
     */
    override fun onSuccess(bitmap: Bitmap) {

        val event = PractiseShareBitmapEvent(bitmap)
        EventBus.getDefault().post(event)
    }

    /**
     * Every result is forwarded to CameraImg, which receives the request code and can tell whether
     * the result is its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (cameraImg ?: CameraImg(this, this).also { cameraImg = it }).onResult(requestCode, resultCode, data)

    }



    /**
     * Runs on the main thread; only events whose transaction equals the id stored for the most
     * recent share attempt pass the check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun  onShareEvent(event: ShareEvent){

        if((event).transaction == transaction){
        }
    }

    override fun getLayoutId() = R.layout.activity_practise_share

    /**
     * 0 selects the data tab and 1 the photo tab; it persists, so refresh re-shows the last chosen
     * tab.
     */
    private  var togglePosition = 0

    private lateinit var share:BottomShareView

    /**
     * Records which share target was tapped; it is set before the permission request.
     */
    private var  shareViewId = 0

    private var transaction = ""

    /**
     * Wires the tab listener and the share-click handler, then shrinks the content card.
     */
    override fun initViews() {
        super.initViews()
        val radioGroup = findViewById<RadioGroup>(R.id.radioGroup)
        val content = findViewById<CardView>(R.id.content)
        share = findViewById<BottomShareView>(R.id.share)
        radioGroup.setOnCheckedChangeListener(this)
        share.setOnViewClickListener(object : BottomShareView.OnViewClickListener{
            override fun onViewClick(viewId: Int) {
                shareViewId = viewId
                selectType = TYPE_SHARE
                requestStoragePermission()
            }

        })

        initAnimation(content)
    }

    /**
     * A zero-duration scale to 0.9 around the view's centre with fillAfter makes the card draw
     * shrunk immediately; a 400 px wide card draws 360 px wide, centred.
     */
    private fun initAnimation(view:View) {
        val scaleAnimation = ScaleAnimation(1.0f,0.9f,1.0f,0.9f,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f)
        scaleAnimation.duration = 0
        scaleAnimation.fillAfter = true
        view.animation = scaleAnimation
        scaleAnimation.startNow()

    }

    /**
     * Reads the intent extras each time, so type and startDate reflect the current intent before
     * the tab is rebuilt.
     */
    override fun refresh() {
        type = intent?.getStringExtra(INTENT_TYPE) ?:"day"
        startDate = intent?.getStringExtra(START_DATE) ?: ""
        toggleTab(togglePosition)
    }



    /**
     * togglePosition is updated even when the switch is refused. For example, with type "week" and
     * no week bean yet, tapping photo sets position 1 but shows nothing until a later refresh or
     * tab change.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        when(checkedId){
            R.id.data -> {
                togglePosition = 0
            }
            R.id.photo -> {
                togglePosition = 1
            }
        }
        if(type=="day" && getShareOfDayBean() == null){
            return
        }
        if(type == "week" && getShareOfWeekBean()== null){
            return
        }
        if(type == "month" && getShareOfMonthBean()== null){
            return
        }
        toggleTab(togglePosition)
    }

    /**
     * Hides both fragments and then adds or shows one in a single transaction;
     * commitAllowingStateLoss avoids an exception when the activity state is already saved, at the
     * cost of losing that change.
     */
    private fun toggleTab(position: Int) {

            val transaction = supportFragmentManager.beginTransaction()
            hideAllFrag(transaction)
            addFragment(transaction, position)
            transaction.commitAllowingStateLoss()
    }

    /**
     * The first visit to a tab adds the new fragment to R.id.content; later visits only show it,
     * so the fragment keeps its state.
     */
    private fun addFragment(transaction: FragmentTransaction, position: Int) {

        when(position){
            0 ->{
                if(dataFragment==null){
                    getDataFragment()
                    dataFragment?.let{
                        transaction.add(R.id.content,it)
                    }
                }else{
                    transaction.show(dataFragment!!)
                }
                currentFragment = dataFragment

            }
            1 ->{
                if(photoFragment==null){
                    getPhotoFragment()
                    photoFragment?.let{
                        transaction.add(R.id.content,it)
                    }
                }else{
                    transaction.show(photoFragment!!)
                }
                currentFragment = photoFragment
            }

        }

        // load the fragment that is current once its activity is created
        currentFragment?.setLifeListener(object : AbstractFragLifeListener() {
            // The callback reads currentFragment when it fires, not the fragment it was attached
            // to, so a tab switch before then loads the newer current fragment.
            override fun onActivityCreated(savedInstanceState: Bundle?) {
                currentFragment?.load()
            }
        })



    }

    /**
     * Builds the data fragment for the current type through the shared factory, passing startDate.
     */
    private fun getDataFragment() {
        when (type) {
            "day" -> {
                dataFragment = PractiseShareBaseFragment.newInstance(PractiseDayDataShareFragment::class.java,
                    startDate)
            }
            "week" ->{
                dataFragment = PractiseShareBaseFragment.newInstance(PractiseWeekDataShareFragment::class.java,
                    startDate)
            }
            "month" ->{
                dataFragment = PractiseShareBaseFragment.newInstance(PractiseMonthDataShareFragment::class.java,
                    startDate)
            }
        }
    }


    /**
     * Mirrors getDataFragment, using the photo fragment classes.
     */
    private fun getPhotoFragment() {
        when (type) {
            "day" -> {
                photoFragment = PractiseShareBaseFragment.newInstance(PractiseDayPhotoShareFragment::class.java,
                    startDate)
            }
            "week" ->{
                photoFragment = PractiseShareBaseFragment.newInstance(PractiseWeekPhotoShareFragment::class.java,
                    startDate)
            }
            "month" ->{
                photoFragment = PractiseShareBaseFragment.newInstance(PractiseMonthPhotoShareFragment::class.java,
                    startDate)
            }
        }
    }

    /**
     * Safe to call before either fragment exists, because hideFrag skips nulls.
     */
    private fun hideAllFrag(transaction: FragmentTransaction) {
        hideFrag(transaction, dataFragment)

        hideFrag(transaction, photoFragment)
    }

    private fun hideFrag(transaction: FragmentTransaction, frag: Fragment?){
        if (frag != null) {
            transaction.hide(frag)
        }
    }

    /**
     * Called from outside this class to supply the loaded day data; once set, tab switching for
     * type "day" is allowed.
     */
    fun setShareOfDayBean(practiseShareOfDayBean: PractiseShareOfDayBean) {
        this.practiseShareOfDayBean = practiseShareOfDayBean
    }
    fun getShareOfDayBean() = practiseShareOfDayBean


    fun setShareOfMonthBean(practiseShareOfMonthBean: PractiseShareOfMonthBean) {
        this.practiseShareOfMonthBean = practiseShareOfMonthBean
    }

    fun getShareOfMonthBean() = practiseShareOfMonthBean

    fun setShareOfWeekBean(practiseShareOfWeekBean: PractiseShareOfWeekBean) {
        this.practiseShareOfWeekBean = practiseShareOfWeekBean
    }

    fun getShareOfWeekBean() = practiseShareOfWeekBean

    /**
     * Besides the extra keys, the integer constants are the selectType values.
     */
    companion object {

        private const val TYPE_SUCCESS = "success"
        private const val TYPE_ADD = 1
        private const val TYPE_CLICK = "click"
        private const val TYPE_SHARE = 0


        private val INTENT_TYPE = "type"
        private val START_DATE = "start_date"
        /**
         * Puts type and start date into the intent; the activity later defaults a missing type to
         * "day".
         */
        fun actionStart(ctx: Context, type:String, start_date:String){
            val intent = Intent(ctx, PractiseShareActivity::class.java).apply {
                putExtra(INTENT_TYPE,type)
                putExtra(START_DATE,start_date)
            }
            ctx.startActivity(intent)
        }
    }

    /**
     * Marks the next permission callback as a photo pick, so doReadAndWriteExternalStorage opens
     * the camera/album picker instead of sharing.
     */
    fun selectedPicture() {
        selectType = TYPE_ADD
        requestCameraPermission()
    }


}
