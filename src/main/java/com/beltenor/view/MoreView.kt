/*
 * Shows a tappable "more" icon that opens a bottom sheet for one feed or feed comment: a logged-in
 * user gets a delete entry for their own content and a report entry otherwise. initData wires the
 * click and builds the sheet from SingleChoiceDialogData items. In each item, type decides what a
 * click does, value carries the target id and targetType carries feed or feed-comment. Choosing
 * report swaps the sheet's list for eight reason entries from resetData, and choosing a reason
 * sends a report. Delete calls the feed or comment endpoint and posts the result on EventBus. Each
 * network action shows the activity's loading view first and leaves hiding it to the callbacks.
 */
package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.bottomsheet.SingleChoiceDialogItemAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.BoolBean
import com.beltenor.bean.FeedCommentDeleteBean
import com.beltenor.bean.IntDataBean
import com.beltenor.bean.SingleChoiceDialogData
import com.beltenor.event.FeedCommentDeleteEvent
import com.beltenor.event.FeedDeleteEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.single.SingleChoiceBottomSheetBuilder
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.space.LineVerticalItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus

/**
 * Item type codes stored in SingleChoiceDialogData.type; the first menu built in initData uses
 * only TYPE_REPORT and TYPE_DELETE.
 */
const val TYPE_REPORT = "1"
const val TYPE_DELETE = "2"
const val TYPE_REPLY = "3"
const val TYPE_DIALOG = "4"
/**
 * Report reason codes, one per entry from resetData. They must differ from the TYPE_ values
 * because the click handler matches items from both menus in a single when on item.type.
 */
const val SQDS = "110"
const val BYSXW = "111"
const val SZMG = "112"
const val GGTX = "113"
const val WFFZ = "114"
const val QQDY = "115"
const val WKX = "116"
const val QT = "117"

/**
 * Passed through as targetType: the delete branch dispatches on these, and the report request
 * sends the value unchanged as its "type" field.
 */
const val TARGET_TYPE_FEED = "feed"
const val TARGET_TYPE_FEED_COMMENT = "feed-comment"

/**
 * Does nothing on tap until initData attaches the click listener, which needs a
 * StatusManagerBaseActivity for the dialog context and the loading view.
 */
class MoreView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Looked up from the inflated layout in init, so view_more must contain an ImageView with id
     * moreView.
     */
    private val moreView: ImageView

    init {
        // Passing this as root attaches the layout's views as children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_more, this)
        moreView = findViewById(R.id.moreView)
    }

    /**
     * Builds the eight reason entries that replace the single report entry after it is tapped.
     * Each copies item.value and item.targetType, so a later reason click still knows what to
     * report, and gets its own reason code as type. Its label is what gets sent as the reason. The
     * list order is the display order and does not follow the numeric codes.
     */
    private fun resetData(item: SingleChoiceDialogData): List<SingleChoiceDialogData> {
        val list = ArrayList<SingleChoiceDialogData>()

        // The styling arguments repeat those used in initData, so both lists render alike.
        list.add(
            SingleChoiceDialogData(
                "色情低俗",
                item.value,
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                false,
                false,
                SQDS,
                item.targetType
            )
        )

        list.add(
            SingleChoiceDialogData(
                "不友善行为",
                item.value,
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                false,
                false,
                BYSXW,
                item.targetType
            )
        )

        list.add(
            SingleChoiceDialogData(
                "广告推销",
                item.value,
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                false,
                false,
                GGTX,
                item.targetType
            )
        )

        list.add(
            SingleChoiceDialogData(
                "违法犯罪",
                item.value,
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                false,
                false,
                WFFZ,
                item.targetType
            )
        )

        list.add(
            SingleChoiceDialogData(
                "侵权盗用",
                item.value,
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                false,
                false,
                QQDY,
                item.targetType
            )
        )

        list.add(
            SingleChoiceDialogData(
                "伪科学",
                item.value,
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                false,
                false,
                WKX,
                item.targetType
            )
        )

        list.add(
            SingleChoiceDialogData(
                "涉政敏感",
                item.value,
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                false,
                false,
                SZMG,
                item.targetType
            )
        )

        list.add(
            SingleChoiceDialogData(
                "其他",
                item.value,
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                AppUtils.dip2px(14f),
                this.resources.getColor(R.color.color609),
                false,
                false,
                QT,
                item.targetType
            )
        )

        // A new list on every call, so adapter.reset receives a fresh instance each time.
        return list
    }

    /**
     * Posts a report whose JSON body is built from a map with keys reason, type and target_id.
     */
    private fun socialReportCreate(activity: StatusManagerBaseActivity, reason: String, targetType: String, targetId: String) {
        // Shown before the login check starts; each callback below that can end the flow hides it
        // again.
        activity.showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object :
            LoginServiceCall {
            override fun run() {
                BelteNorFactory.getInstance().generateService()
                    .socialReportCreate(AppUtils.mapToJson(object : HashMap<String, String>() {
                        // The anonymous HashMap subclass fills its three entries in an
                        // initializer; for a feed with id "42", reason is the tapped label, type
                        // is "feed" and target_id is "42".
                        init {
                            put("reason", reason)
                            put("type", targetType)
                            put("target_id", targetId)
                        }
                    }))
                    .enqueue(object :
                        CommonResponseCallback<BoolBean>(BoolBean::class.java) {
                        // The cast relies on CommonResponseCallback parsing the body into the
                        // class given to its constructor; the parsed BoolBean is handed to
                        // showMsg.
                        override fun onDone(baseBean: BaseBean) {
                            val response = (baseBean as BoolBean)
                            showMsg(response)
                        }

                        // onDone does not hide the loading view, so on the request path this is
                        // the place that does.
                        override fun onAlways(baseBean: BaseBean?) {
                            activity.hideOperatorLoadingView()
                        }
                    })
            }

            // The login service call itself failed, so the loading view is hidden here or it would
            // stay on screen.
            override fun onFailure(t: Throwable?) {
                activity.hideOperatorLoadingView()
            }

            // Only a false result hides the loading view here; a true result leaves it visible for
            // the request callbacks to hide.
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    activity.hideOperatorLoadingView()
                }
            }
        })
    }

    /**
     * Deletes a feed and, on success, posts FeedDeleteEvent; loading view handling matches
     * socialReportCreate.
     */
    private fun feedDelete(activity: StatusManagerBaseActivity, feedId: String) {
        activity.showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object :
            LoginServiceCall {
            override fun run() {
                BelteNorFactory.getInstance().generateService()
                    .feedDelete(feedId)
                    .enqueue(object :
                        CommonResponseCallback<IntDataBean>(IntDataBean::class.java) {
                        // The event carries the response's data value, not the feedId argument.
                        override fun onDone(baseBean: BaseBean) {
                            val response = (baseBean as IntDataBean)
                            EventBus.getDefault()
                                .post(FeedDeleteEvent(response.data))
                        }

                        override fun onAlways(baseBean: BaseBean?) {
                            activity.hideOperatorLoadingView()
                        }
                    })
            }

            override fun onFailure(t: Throwable?) {
                activity.hideOperatorLoadingView()
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    activity.hideOperatorLoadingView()
                }
            }
        })
    }

    /**
     * Deletes a comment and, on success, posts FeedCommentDeleteEvent with both the requested
     * commentId and the whole response, unlike feedDelete, which forwards only the response data.
     */
    private fun feedCommentDelete(activity: StatusManagerBaseActivity, commentId: String) {
        activity.showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object :
            LoginServiceCall {
            override fun run() {
                BelteNorFactory.getInstance().generateService()
                    .feedCommentDelete(commentId)
                    .enqueue(object :
                        CommonResponseCallback<FeedCommentDeleteBean>(
                            FeedCommentDeleteBean::class.java
                        ) {
                        override fun onDone(baseBean: BaseBean) {
                            val response = (baseBean as FeedCommentDeleteBean)
                            EventBus.getDefault().post(
                                FeedCommentDeleteEvent(
                                    commentId,
                                    response
                                )
                            )
                        }

                        override fun onAlways(baseBean: BaseBean?) {
                            activity.hideOperatorLoadingView()
                        }
                    })
            }

            override fun onFailure(t: Throwable?) {
                activity.hideOperatorLoadingView()
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    activity.hideOperatorLoadingView()
                }
            }
        })
    }

    /**
     * Binds the menu for one target: id is the feed or comment id, targetType is one of the
     * TARGET_TYPE_ values, and isSelf picks delete over report. Calling it again replaces the
     * click listener, and each tap builds a new list, adapter and dialog.
     */
    fun initData(
        activity: StatusManagerBaseActivity,
        id: String,
        targetType: String,
        isSelf: Boolean
    ) {
        moreView.setOnClickListener {
            // When checkedLoginState returns false the tap ends here and no sheet is built.
            if (!AuthUtil.getInstance().checkedLoginState(activity)) {
                return@setOnClickListener
            }

            // Always holds exactly one entry, delete or report, carrying id as value and
            // targetType unchanged.
            val list = ArrayList<SingleChoiceDialogData>()
            if(isSelf){
                list.add(
                    SingleChoiceDialogData(
                        "删除",
                        id,
                        AppUtils.dip2px(14f),
                        this.resources.getColor(R.color.color609),
                        AppUtils.dip2px(14f),
                        this.resources.getColor(R.color.color609),
                        false,
                        false,
                        TYPE_DELETE,
                        targetType
                    )
                )
            } else {
                list.add(
                    SingleChoiceDialogData(
                        "举报",
                        id,
                        AppUtils.dip2px(14f),
                        this.resources.getColor(R.color.color609),
                        AppUtils.dip2px(14f),
                        this.resources.getColor(R.color.color609),
                        false,
                        false,
                        TYPE_REPORT,
                        targetType
                    )
                )
            }

            // Assigned after build so the cancel handler can dismiss the shown dialog
            var dialog: BottomSheetDialog? = null

            // Shared sheet options: the dialog_bottom_single layout, cancelable by back and by
            // touching outside.
            val builder = BaseBottomSheetBuilder()
                .setContext(activity)
                .setLayoutResource(R.layout.dialog_bottom_single)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)

            // Kept in a local so the click listener below can replace its contents with reset.
            val adapter = SingleChoiceDialogItemAdapter(list)

            // show() returns the dialog, which is kept so both the cancel handler and the item
            // clicks can dismiss it.
            dialog = SingleChoiceBottomSheetBuilder(builder = builder)
                .setCancel(R.id.cancel, AppUtils.dip2px(14f), this.resources.getColor(R.color.color609)) {
                    dialog?.dismiss()
                }
                .setRecyclerView(
                    R.id.recyclerView,
                    adapter,
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false),
                    LineVerticalItemDecoration(
                        this.resources.getColor(R.color.colorGray3),
                        false
                    )
                )
                .build()
                .show()

            // Clicks dispatch on item.type, which covers both the first entry and the reason
            // entries that reset later puts into the same adapter.
            adapter.setAdapterListener(object :
                RecycleViewAdapter.AdapterListener<SingleChoiceDialogData, SingleChoiceDialogItemAdapter.ViewHolder> {
                override fun onItemRender(
                    holder: SingleChoiceDialogItemAdapter.ViewHolder,
                    item: SingleChoiceDialogData
                ) {

                }

                override fun onItemClick(
                    holder: SingleChoiceDialogItemAdapter.ViewHolder,
                    item: SingleChoiceDialogData
                ) {
                    // Example: reporting someone else's feed "42", the first click sees type "1"
                    // and resets the list. A reason click then sees a code such as "110" with
                    // value "42" and targetType "feed", sends the report and dismisses. Types with
                    // no branch do nothing.
                    when (item.type) {
                        TYPE_REPORT -> {
                            // The dialog stays open so the user can pick from the replaced list.
                            adapter.reset(resetData(item))
                        }
                        TYPE_DELETE -> {
                            // Any other targetType sends no request, yet the dialog is still
                            // dismissed below.
                            when (item.targetType) {
                                TARGET_TYPE_FEED -> {
                                    feedDelete(activity, item.value)
                                }
                                TARGET_TYPE_FEED_COMMENT -> {
                                    feedCommentDelete(activity, item.value)
                                }
                            }
                            // Dismissed as soon as the request is started, without waiting for its
                            // result; the loading view stays until the callbacks hide it.
                            dialog?.dismiss()
                        }
                        // Every reason branch is the same: the entry's label goes out as the
                        // reason, with the target type and id carried over by resetData.
                        SQDS -> {
                            socialReportCreate(activity, item.text, item.targetType, item.value)
                            dialog?.dismiss()
                        }
                        BYSXW -> {
                            socialReportCreate(activity, item.text, item.targetType, item.value)
                            dialog?.dismiss()
                        }
                        GGTX -> {
                            socialReportCreate(activity, item.text, item.targetType, item.value)
                            dialog?.dismiss()
                        }
                        WFFZ -> {
                            socialReportCreate(activity, item.text, item.targetType, item.value)
                            dialog?.dismiss()
                        }
                        QQDY -> {
                            socialReportCreate(activity, item.text, item.targetType, item.value)
                            dialog?.dismiss()
                        }
                        WKX -> {
                            socialReportCreate(activity, item.text, item.targetType, item.value)
                            dialog?.dismiss()
                        }
                        SZMG -> {
                            socialReportCreate(activity, item.text, item.targetType, item.value)
                            dialog?.dismiss()
                        }
                        // The last reason code; like the others, it closes the sheet right after
                        // starting the report.
                        QT -> {
                            socialReportCreate(activity, item.text, item.targetType, item.value)
                            dialog?.dismiss()
                        }
                    }
                }

            })
        }
    }
}
