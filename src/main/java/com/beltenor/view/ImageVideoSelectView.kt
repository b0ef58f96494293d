/*
 * Lets the user pick either several images or a single video, shows them in a grid, and reports
 * newly picked files for upload. A click on the image or video entry sets cameraMode and calls
 * permission(), which only asks a TimeReleaseActivity host to open the camera. imageOrVideoSelect
 * starts the picker. The picked paths come back through setSelectListAndUpdateStatus, which builds
 * ImageBean rows with getImageBeanData and loads them into the adapter. oldSelected carries beans
 * from one pick to the next, so files picked again keep their upload state. setActivity must be
 * called before any click, since activity is lateinit.
 */
package com.beltenor.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.TimeReleaseActivity
import com.beltenor.adapter.ImageRecyclerViewAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.ImageBean
import com.beltenor.utils.GlideLoader
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.setShape
import com.beltenor.utils.upload.QiNiuFileUploadManager
import com.beltenor.view.space.GridSpaceItemDecoration
import com.lcw.library.imagepicker.ImagePicker
import com.lcw.library.imagepicker.activity.ImagePreActivity
import com.lcw.library.imagepicker.data.MediaFile
import com.lcw.library.imagepicker.manager.ConfigManager
import com.lcw.library.imagepicker.utils.DataUtil

/**
 * Acts as the click listener for both entry views; init wires them up.
 */
class ImageVideoSelectView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {
    private var imageRoot: ImageView
    private var videoRoot: ConstraintLayout
    private var imageRecyclerView: RecyclerView
    private lateinit var activity: Activity
    private var listener: UploadParamsListener? = null
    /**
     * Stays 0 until an entry is clicked or initWithPath runs. getImageBeanData treats every value
     * other than 2 as video.
     */
    var cameraMode: Int = 0 // 2 图片  3 视频
        private set

    private var isShowUploadVideoView: Boolean = false
    private var practiseId: String = ""

    /**
     * Caps the images the picker allows. The plus tile is only shown while fewer items than this
     * are present.
     */
    private var maxCount = 9
    /**
     * Paths handed to the picker as already selected. It becomes null when a delete empties the
     * grid; after that the ?.clear and ?.add calls do nothing until setSelectListAndUpdateStatus
     * assigns a list again.
     */
    private var selectList: ArrayList<String>? = arrayListOf()

    private lateinit var imageRecyclerViewAdapter: ImageRecyclerViewAdapter
    /**
     * Beans from the last pick. They are reused when their path reappears, so fields such as
     * percent and successSrc survive a new pick.
     */
    private var oldSelected: ArrayList<ImageBean> = ArrayList()

    // ImageBean 类型: 0 加号, 1 图片, 2 视频
    private fun getImageBeanData(list: ArrayList<String>): ArrayList<ImageBean> {
        val uploadPathList: ArrayList<String> = arrayListOf()
        val uploadData: ArrayList<ImageBean> = arrayListOf()
        val afterSelectData: ArrayList<ImageBean> = arrayListOf()
        for (path in list) {
            // With no previous beans every path is new, the same result as a failed search below.
            if (oldSelected.size == 0) {
                val imageBean: ImageBean = if (cameraMode == 2) {
                    ImageBean(1, path, 0L, 0.0, "")
                } else {
                    val duration = AppUtils.getVideoDuration(context, path)
                    ImageBean(2, path, duration, 0.0, "")
                }
                uploadPathList.add(path)
                uploadData.add(imageBean)
                afterSelectData.add(imageBean)
            } else {
                var position = -1
                for ((index, item) in oldSelected.withIndex()) {
                    if (item.image == path) {
                        position = index
                        break
                    }
                }
                if (position == -1) {
                    val imageBean: ImageBean = if (cameraMode == 2) {
                        ImageBean(1, path, 0L, 0.0, "")
                    } else {
                        val duration = AppUtils.getVideoDuration(context, path)
                        ImageBean(2, path, duration, 0.0, "")
                    }
                    uploadPathList.add(path)
                    uploadData.add(imageBean)
                    afterSelectData.add(imageBean)
                } else {
                    afterSelectData.add(oldSelected[position])
                }
            }
        }
        // Called before the plus tile is added, so both lists hold real media only. It is called
        // even when both lists are empty.
        listener?.uploadParams(uploadPathList, uploadData)
        // The same list object becomes oldSelected, so the plus tile appended below is in
        // oldSelected too.
        oldSelected = afterSelectData
        // Uses the picked count. Example: maxCount 9 with 9 images gives no plus tile; 8 images
        // gives one.
        if (list.size < maxCount && cameraMode == 2) {
            afterSelectData.add(ImageBean(0, "", 0L, 0.0, ""))
        }
        return afterSelectData
    }

    /**
     * Builds the preview list from adapter rows and skips plus tiles. It only ever sets the
     * ConfigManager show-image and show-video flags to true and never resets them.
     */
    private fun getMediaFileList(): List<MediaFile> {
        val list: MutableList<MediaFile> = ArrayList()
        for (imageBean in imageRecyclerViewAdapter.dataSource) {
            if (imageBean.type == 1) {
                val data = MediaFile()
                data.path = imageBean.image
                list.add(data)
                ConfigManager.getInstance().isShowImage = true
            } else if (imageBean.type == 2) {
                val data = MediaFile()
                data.path = imageBean.image
                data.duration = imageBean.duration
                ConfigManager.getInstance().isShowVideo = true
                list.add(data)
            }
        }
        return list
    }

    private fun initRecyclerView() {
        imageRecyclerViewAdapter = ImageRecyclerViewAdapter()
        imageRecyclerView.addItemDecoration(GridSpaceItemDecoration(AppUtils.dip2px(5f)))
        val mItemAnimator = imageRecyclerView.itemAnimator as DefaultItemAnimator
        // Turns off the cross-fade, so per-row updates from
        // notifyItemChangedWithRecyclerViewAdapter redraw in place.
        mItemAnimator.supportsChangeAnimations = false
        imageRecyclerView.layoutManager = GridLayoutManager(context, 3)
        imageRecyclerView.adapter = imageRecyclerViewAdapter
        imageRecyclerViewAdapter.setOnImageDeleteListener(object : ImageRecyclerViewAdapter.OnImageDeleteListener {
            // Removes the row and cancels its upload (keyed by the md5 of the path) unless percent
            // is 1.0. Removing the bean from oldSelected means picking the same file again reports
            // it for upload anew.
            override fun imageDelete(item: ImageBean, position: Int) {
                imageRecyclerViewAdapter.dataSource.apply {
                    this.removeAt(position)
                    imageRecyclerViewAdapter.notifyItemRemoved(position)
                    imageRecyclerViewAdapter.notifyItemRangeChanged(position, this.size)
                    if (item.percent != 1.0) {
                        QiNiuFileUploadManager().cancell(AppUtils.md5(item.image))
                    }
                    oldSelected.remove(item)
                    //重置状态 如果没有
                    if (cameraMode == 2 && this.all { it.type == 0 } || cameraMode == 3 && this.size == 0) {
                        imageRoot.visibility = View.VISIBLE
                        isShowUploadVideo(isShowUploadVideoView, practiseId)
                        imageRecyclerView.visibility = View.GONE
                        selectList = null
                    }
                    // 添加  加号
                    if (this.size < maxCount && cameraMode == 2 && (this.isEmpty() || this[this.size - 1].type != 0)) {
                        this.add(ImageBean(0, "", 0L, 0.0, ""))
                        imageRecyclerViewAdapter.notifyItemInserted(this.size - 1)
                    }
                }
                listener?.imageOrVideoDelete()
            }

        })
        imageRecyclerViewAdapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<ImageBean, ImageRecyclerViewAdapter.ItemViewHolder> {
            override fun onItemRender(holder: ImageRecyclerViewAdapter.ItemViewHolder, item: ImageBean) {

            }

            // Image and video rows both open the preview over the whole media list. The plus tile
            // refreshes the preselection and then asks the host for the camera.
            override fun onItemClick(holder: ImageRecyclerViewAdapter.ItemViewHolder, item: ImageBean) {
                // 跳转明细
                if (item.type == 1) {
                    val list = imageRecyclerViewAdapter.dataSource
                    DataUtil.getInstance().mediaData = (getMediaFileList())
                    val intent = Intent(activity, ImagePreActivity::class.java)
                    // The plus tile only ever sits last, so this adapter index equals the row's
                    // index in the preview list.
                    intent.putExtra("imagePosition", list.indexOf(item))
                    activity.startActivity(intent)
                } else if (item.type == 2) {
                    //视频预览页面
                    val list = imageRecyclerViewAdapter.dataSource
                    DataUtil.getInstance().mediaData = (getMediaFileList())
                    val intent = Intent(activity, ImagePreActivity::class.java)
                    intent.putExtra("imagePosition", list.indexOf(item))
                    activity.startActivity(intent)
                } else if (item.type == 0) {
                    //重置 判断选中的数组
                    resetSelectList()
                    // 添加图片
                    permission()
                }
            }
        })
    }

    /**
     * 检测视频时长
     * @param videoPath String
     * @return Boolean false 未超时  true 已经超时
     */
    private fun isVideoTimeOut(videoPath: String) : Boolean{
        var isTimeOut = false
        val duration = AppUtils.getVideoDuration(context, videoPath)
        // Strictly greater fails: a duration of exactly TIMEOUT (300000) passes.
        if(duration > TIMEOUT){
            AppUtils.showToast("视频不能超过5分钟")
            isTimeOut = true
        }
        return isTimeOut
    }

    /**
     * 申请拍照权限
     */
    private fun permission() {
        // For any other host, clicks on the entries or the plus tile only change state and open
        // nothing.
        if (activity is TimeReleaseActivity) {
            (activity as TimeReleaseActivity).camera()
        }
    }

    /**
     * 重置选择的列表
     */
    private fun resetSelectList() {
        val list = imageRecyclerViewAdapter.dataSource
        // With at most one row (just the plus tile) the previous selection is kept. Video rows are
        // never collected.
        if (list.size > 1) {
            selectList?.clear()
            list.forEach {
                if (it.type == 1) {
                    selectList?.add(it.image)
                }
            }
        }
    }

    /**
     * Image mode allows up to maxCount images on a 3-column grid. Every other mode, including 0,
     * allows one video on a 1-column grid. Both requests use REQUEST_SELECT_IMAGES_CODE.
     */
    fun imageOrVideoSelect() {
        // 打开图片或视频选择
        if (cameraMode == 2) {
            imageRecyclerView.layoutManager = GridLayoutManager(context, 3)
            ImagePicker.getInstance()
                .setTitle("图片选择")//设置标题
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setSingleType(true)//设置是否单类型选择
                .setMaxCount(maxCount)//设置最大选择图片数目
                .setCameraMode(2)//设置相机类型
                .setImagePaths(selectList)//设置之前已选中的图片集合
                .setImageLoader(GlideLoader())//设置自定义图片加载器
                .start(activity, REQUEST_SELECT_IMAGES_CODE)//启动相册
        } else {
            imageRecyclerView.layoutManager = GridLayoutManager(context, 1)
            ImagePicker.getInstance()
                .setTitle("视频选择")//设置标题
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(false)//设置是否展示图片
                .showVideo(true)//设置是否展示视频
                .setSingleType(true)//设置是否单类型选择
                .setMaxCount(1)//设置最大选择图片数目
                .setCameraMode(3)//设置相机类型
                .setImagePaths(selectList)//设置之前已选中的图片集合
                .setImageLoader(GlideLoader())//设置自定义图片加载器
                .start(activity, REQUEST_SELECT_IMAGES_CODE)//启动相册
        }
    }

    /**
     * Sets image mode without opening the picker. Call it before setSelectListAndUpdateStatus so
     * the paths become image rows rather than videos with duration lookups.
     */
    fun initWithPath() {
        cameraMode = 2
        imageRecyclerView.layoutManager = GridLayoutManager(context, 3)
        ImagePicker.getInstance().setImageLoader(GlideLoader())//设置自定义图片加载器
    }

    /**
     * 是否显示上传视频
     */
    fun isShowUploadVideo(showUploadVideo: Boolean, practiseId: String) {
        // Both values are stored so that later resets back to the entry views reuse them. The
        // video entry is visible only when practiseId is empty and showUploadVideo is false.
        this.isShowUploadVideoView = showUploadVideo
        this.practiseId = practiseId
        if (practiseId.isNotEmpty()) {
            videoRoot.visibility = View.GONE
        } else {
            if (isShowUploadVideoView) {
                videoRoot.visibility = View.GONE
            } else {
                videoRoot.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 是否正在上传图片
     */
    fun isUploading() : Boolean {
        // Counts media rows (was) and rows with a successSrc (is_). Example: 3 images with 2 done
        // gives 3 != 2, so true. Empty data gives false.
        var was = 0
        var is_ = 0
        var isUpload = false
        val dataSource = imageRecyclerViewAdapter.dataSource
        if(!dataSource.isNullOrEmpty()){
            for (imageBean in dataSource) {
                //计算类型为image，or video的总数
                if(imageBean.type == 1 || imageBean.type == 2){
                    was++
                    //计算已上传成功的图片数量
                    if(!StringUtil.isEmpty(imageBean.successSrc)){
                        is_++
                    }
                }
            }
            if(was != is_){
                isUpload = true
            }
        }
        return isUpload
    }

    /**
     * 单只更新某一项
     */
    fun notifyItemChangedWithRecyclerViewAdapter(position: Int, item: ImageBean) {
        // The position is an adapter position. Because the plus tile is last, media rows match
        // their index in the data source.
        imageRecyclerViewAdapter.notifyItemChanged(position, item)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageRoot -> {
                cameraMode = 2
                // The image entry starts with no preselection. The video entry leaves selectList
                // as it is.
                selectList?.clear()
                permission()
            }
            R.id.videoRoot -> {
                cameraMode = 3
                permission()
            }
        }
    }

    init {
        // Inflation must come before findViewById. initRecyclerView needs imageRecyclerView
        // assigned, so it runs last.
        LayoutInflater.from(context).inflate(R.layout.view_image_video_select, this)
        imageRoot = findViewById(R.id.imageRoot)
        imageRoot.setOnClickListener(this)
        videoRoot = findViewById(R.id.videoRoot)
        videoRoot.setOnClickListener(this)
        imageRecyclerView = findViewById(R.id.imageRecyclerView)
        videoRoot.setShape(R.color.colorGray3, R.color.colorGray3, 5f)
        initRecyclerView()
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setOnUploadParamsListener(listener: UploadParamsListener) {
        this.listener = listener
    }

    /**
     * uploadParams gets only newly added paths and beans; imageOrVideoDelete fires after each
     * delete.
     */
    interface UploadParamsListener {
        fun uploadParams(uploadPathList: ArrayList<String>, uploadData: ArrayList<ImageBean>)
        fun imageOrVideoDelete()
    }

    fun setSelectListAndUpdateStatus(selectList: ArrayList<String>?) {
        // Keeps the caller's list object, so later clear and add calls change that list.
        this.selectList = selectList
        // 跟新选中状态
        if (!selectList.isNullOrEmpty()) {
            // 检测视频时长
            if(cameraMode == 3){
                // Returns after a toast with the views unchanged, although selectList has already
                // been replaced.
                if (isVideoTimeOut(selectList[0])) return
            }
            imageRoot.visibility = View.GONE
            videoRoot.visibility = View.GONE
            imageRecyclerView.visibility = View.VISIBLE
            val imageBeanData = getImageBeanData(selectList)
            imageRecyclerViewAdapter.reset(imageBeanData)
        } else {
            // An empty or null result shows the image entry, and the video entry as isShowUploadVideo allows.
            imageRoot.visibility = View.VISIBLE
            isShowUploadVideo(isShowUploadVideoView, practiseId)
            imageRecyclerView.visibility = View.GONE
        }
    }

    /**
     * The adapter's live list, plus tile included.
     */
    val dataSourceFromRecyclerViewAdapter: MutableList<ImageBean>? get() {
        return imageRecyclerViewAdapter.dataSource
    }

    /**
     * Affects later picker launches and plus-tile checks; the current grid is not rebuilt.
     */
    fun setMaxCount(maxCount : Int){
        this.maxCount = maxCount
    }
}
