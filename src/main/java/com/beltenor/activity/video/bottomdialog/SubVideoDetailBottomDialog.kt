/*
 * Shows a bottom sheet that pages through a series of sub-videos, one page per id in idList, and
 * lets the user start playback of the current one. Construction builds the sheet, binds the views
 * and pager, then sets the button state from the initial bean. Paging calls
 * videoStore.pullVideoDetail, and its result replaces bean and currentPosition and refreshes the
 * view through initData. Tapping the play button runs videoPlay, then playBeforeCheck, then play,
 * which check the data, login, network type and cache freshness before PlayActivity is launched
 * with the bean as JSON. Dismissing the sheet cancels pending requests in videoStore.
 */
package com.beltenor.activity.video.bottomdialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.beltenor.R
import com.beltenor.adapter.SeriesSubVideoItemAdapter
import com.beltenor.bean.SubVideoDetailQueryBean
import com.beltenor.bean.VideoDetailQueryBean
import com.beltenor.player.activity.PlayActivity
import com.beltenor.player.bean.VideoPlayerDataBean
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.beltenor.utils.bottomsheet.prompt.PromptBottomSheetBuilder
import com.beltenor.utils.bottomsheet.share.ShareBottomSheetBuilder
import com.beltenor.utils.netstate.NetworkUtils
import com.beltenor.view.VpRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import java.lang.ref.WeakReference

class SubVideoDetailBottomDialog(val ac: Activity, internal val idList: List<String>, id: String, data: SubVideoDetailQueryBean, private val teacher: VideoDetailQueryBean.Data.Teacher, private val videoStore: SubVideoStore, val source: String? = null, val sourceId: String? = null) : View.OnClickListener {
    /**
     * The activity is read back through this weak reference in initView and playBeforeCheck, while
     * ac is still held directly by the constructor property.
     */
    private val activityWeakReference: WeakReference<Activity> = WeakReference(ac)
    /**
     * Index into idList of the page whose details are in bean; initData uses it to pick the
     * dataSource slot and the arrow visibility.
     */
    internal var currentPosition: Int = 0
    internal var bean: SubVideoDetailQueryBean? = null
    private val contentView: View
    private var dialog: BaseBottomSheetDialog? = null
    private lateinit var recyclerView: VpRecyclerView
    private lateinit var pre: ImageView
    private lateinit var next: ImageView
    private lateinit var startPlay: TextView
    private lateinit var bottom: ConstraintLayout
    /**
     * One slot per id in idList, in the same order; a slot stays null until that page's details
     * arrive.
     */
    private var dataSource: ArrayList<SubVideoDetailQueryBean?>? = null
    private lateinit var adapter: SeriesSubVideoItemAdapter

    init {
        currentPosition = idList.indexOf(id)
        this.bean = data


        val activity = activityWeakReference.get()
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_sub_video_detail, null)
        val transparentShapeDrawable = ac.resources.getDrawable(R.drawable.transparent_10dp_shape)
        // The dialog must be built before initView runs, because initView reads contentView.parent
        // to size the sheet.
        dialog = ShareBottomSheetBuilder(
                BaseBottomSheetBuilder()
                        .setContext(activity as Activity)
                        .setContentView(contentView)
                        .setDrawable(transparentShapeDrawable)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
        )
                .build()
        // initView must come before initData, since initData uses the lateinit views and the
        // adapter that initView assigns.
        initView()
        initData(true)

        if (dialog != null) {
            dialog!!.setOnDisMissListener(object : BaseBottomSheetDialog.OnDisMissListener {
                override fun onDisMiss() {
                    // Outstanding detail requests are cancelled through videoStore whenever the
                    // sheet is dismissed.
                    videoStore.cancelRequest()
                }
            })
        }
    }

    /**
     * Yields the active network's type name, or an empty string when there is no active network;
     * playBeforeCheck branches on "" and "WIFI".
     */
    private val activeNetworkInfo: String
        get() {
            var type = ""
            val networkInfo = NetworkUtils.getActiveNetworkInfo()
            if (null != networkInfo) {
                type = networkInfo.typeName
            }
            return type
        }

    internal fun initData(isUpdateItem: Boolean) {
        val data = bean!!.data
        if (dataSource != null) {
            // The slot is filled before the adapter update below, so the adapter sees the new
            // bean.
            dataSource!![currentPosition] = bean
        }
        if (isUpdateItem)
            adapter.updateDataSourceWithPosition(dataSource, currentPosition)
        var buttonTxt = data.practise_btn_text
        var isEnable = data.practise_btn_enable
        // When the user is logged in, the video is not bought and it is a local video, the
        // alternate text is shown and the button is forced enabled.
        if (AuthUtil.getInstance().checkedLoginState(ac)) {
            if (!data.linked_info.bought) {
                if (data.isLocalVideo()) {
                    buttonTxt = data.practise_btn_text2
                    isEnable = true
                }
            }
        }

        startPlay.text = buttonTxt
        if (isEnable) {
            startPlay.isClickable = true
            startPlay.setTextColor(Color.parseColor("#ffffff"))
            startPlay.setBackgroundResource(R.drawable.bg_btn_primary)
        } else {
            startPlay.isClickable = false
            startPlay.setTextColor(Color.parseColor("#666666"))
            startPlay.setBackgroundResource(R.drawable.bg_btn_disabled)
        }

        // For example, with three ids, position 0 hides pre, position 2 hides next, and a single
        // id hides both. Invisible arrows get no clicks, so onClick only scrolls to neighbours
        // that exist.
        if (currentPosition == 0) {
            pre.visibility = View.INVISIBLE
        } else {
            pre.visibility = View.VISIBLE
        }
        if (currentPosition == idList.size - 1) {
            next.visibility = View.INVISIBLE
        } else {
            next.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        recyclerView = contentView.findViewById(R.id.recyclerView)
        bottom = contentView.findViewById(R.id.bottom)
        pre = contentView.findViewById(R.id.pre)
        pre.setOnClickListener(this)
        startPlay = contentView.findViewById(R.id.startPlay)
        startPlay.setOnClickListener(this)
        next = contentView.findViewById(R.id.next)
        next.setOnClickListener(this)

        val activity = activityWeakReference.get()
        val wm = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val view = contentView.parent as View
        // Sheet takes 85% of the screen height
        val height = wm.defaultDisplay.height * 85 / 100
        // Multiplying before dividing keeps integer precision. A 1999px display gives 1999*85/100
        // = 1699, whereas 1999/100*85 would give 1615.
        view.layoutParams.height = height
        // With peek height equal to the sheet height, the sheet opens at its full 85% size rather
        // than part-way.
        BottomSheetBehavior.from(view).peekHeight = height

        dataSource = ArrayList()
        for (i in idList.indices) {
            dataSource?.add(null)
        }
        adapter = SeriesSubVideoItemAdapter(activityWeakReference.get(), dataSource, teacher)

        recyclerView.adapter = adapter
        // The callback receives the new page index. The position is recomputed from the id on
        // success, so a late reply still lands on the page it belongs to.
        recyclerView.setOnPagerChangeListener {
            val id = idList[it]
            videoStore.pullVideoDetail(id, object : SubVideoStore.OnDataSourceRequestSuccessListener {
                override fun onDataSourceRequestSuccess(subBean: SubVideoDetailQueryBean) {
                    currentPosition = idList.indexOf(id)
                    bean = subBean
                    // The argument is evaluated before initData stores the bean, so the adapter is
                    // only updated when this page had no details yet.
                    initData(adapter.dataSource[currentPosition] == null)
                    recyclerView.setOnPagerPositionScrollToPosition(currentPosition)
                }
            })

        }
        // Moves the pager to the page for the id passed in, since it starts at the first page.
        recyclerView.setOnPagerPositionScrollToPosition(currentPosition)



        bottom.setBackgroundColor(activity!!.resources.getColor(R.color.colorGray1))
    }


    private fun play(activity: Activity) {
        val id = bean!!.data.id
        if (StringUtil.isEmpty(id))
            return
        // A stale cache triggers a refetch and a toast. The refreshed bean only updates the button
        // state, and the user has to tap again to play.
        if (!videoStore.isCacheUsefulWithId(id)) {
            AppUtils.showToast("页面信息已失效，正在为您重新刷新")
            videoStore.pullVideoDetail(id, object : SubVideoStore.OnDataSourceRequestSuccessListener {
                override fun onDataSourceRequestSuccess(subBean: SubVideoDetailQueryBean) {
                    currentPosition = idList.indexOf(id)
                    bean = subBean
                    initData(false)

                }
            })
            return
        }

        val videoPlayerDataBean = VideoPlayerDataBean.convertFromVideoDetailQueryBean(bean)
        PlayActivity.actionStart(activity, Gson().toJson(videoPlayerDataBean), false, source, sourceId)

    }

    private fun playBeforeCheck() {
        // If any playable field is missing, a logged-out user gets the sheet hidden, and a
        // logged-in user continues only for a local video. Otherwise the tap does nothing.
        if (!(bean != null && bean!!.data != null && bean!!.data.play_urls != null && bean!!.data.screen_play_lines != null && bean!!.data.play_lines != null)) {
            if (!AuthUtil.getInstance().checkedLoginState(ac)) {
                hide()
                return
            }
            val isLocalVideo = bean?.data?.isLocalVideo() ?: false
            if (!isLocalVideo) {
                return
            }
        }

        val activity = activityWeakReference.get() as Activity
        val networkType = activeNetworkInfo
        // An empty type means no connection. "WIFI" plays at once, and any other type, such as
        // mobile data, first asks for confirmation.
        if (networkType == "") {
            AppUtils.showToastCenter("请检查您的网络连接是否可用")
        } else if (networkType == "WIFI") {
            play(activity)
        } else {
            var dialog: BottomSheetDialog? = null
            val dataList = ArrayList<String>()
            dataList.add("当前正在使用非WIFI网络，可能会产生流量费用，是否继续播放")
            dialog = PromptBottomSheetBuilder(activity)
                    .setTitle("流量提醒")
                    .setBottom(null, "继续", 0, 0, 0, View.OnClickListener {
                        dialog?.dismiss()
                        play(activity)
                    }, null)
                    .setRecyclerView(dataList)
                    .build()
                    .show()

        }
    }

    private fun videoPlay() {
        val data = bean

        // Playback checks run only when a bean with data is present.
        if (data?.data != null) {
            playBeforeCheck()
        }

    }

    fun hide() {
        // hide and show both check isDialogShowing, so repeated calls do not dismiss or show the
        // sheet twice.
        if (dialog != null && dialog!!.isDialogShowing) {
            dialog?.dismiss()
        }

    }

    fun show() {
        if (!this.isShowing()) {
            if (dialog != null) {
                dialog!!.show()
            }
        }
    }

    private fun isShowing(): Boolean {
        return if (dialog != null) {
            dialog!!.isDialogShowing
        } else false

    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.startPlay -> {
                videoPlay()
            }
            R.id.pre -> {
                // Only the pager is scrolled here. The pager change listener then loads the
                // neighbour's details and updates currentPosition.
                recyclerView.setOnPagerPositionSmoothScrollToPosition(currentPosition - 1)
            }
            R.id.next -> {
                recyclerView.setOnPagerPositionSmoothScrollToPosition(currentPosition + 1)
            }
        }
    }
}
