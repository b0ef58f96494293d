/*
 * Shows a share bottom sheet for one Item and handles taps on its four share targets. initShare
 * builds the sheet, wires each target view to shareIdClick, keeps the dialog in a field and shows
 * it. shareIdClick branches on the tapped view id. The wxShare and timelineShare branches load the
 * item's share_info into the WxShareDialog instance and then call its shareIdClick. The poster
 * branch opens TimeShareActivity with the item id, and moreShare sends the title and link as text
 * through LocalShare. After any tap the stored dialog is dismissed.
 */
package com.beltenor.utils.bottomsheet.share

import android.app.Activity
import com.beltenor.R
import com.beltenor.activity.time.TimeShareActivity
import com.beltenor.bean.Item
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.beltenor.utils.share.LocalShare
import java.lang.ref.WeakReference

class TimeShareManager {
    /**
     * initShare assigns this, and shareIdClick reads it to dismiss the sheet.
     */
    private lateinit var dialog: BaseBottomSheetDialog

    private fun shareIdClick(clickViewId: Int, mItem: Item, weak: WeakReference<Activity>) {
        // The current time in milliseconds, as a string, becomes the second argument of every
        // WxShareDialog.shareIdClick call below.
        val s = System.currentTimeMillis().toString()
        val instance = WxShareDialog.getInstance()
        val ac = weak.get()!!
        when (clickViewId) {
            R.id.wxShare -> {
                val shareInfo = mItem.share_info
                instance.setShareData(
                    activity = ac,
                    shareTitle = shareInfo.share_title,
                    shareContent = shareInfo.share_desc,
                    shareUrl = shareInfo.share_link,
                    shareImgUrl = shareInfo.share_img,
                    webpageUrl = "",
                    mini = shareInfo.mini,
                    mini_origin_id = shareInfo.mini_origin_id,
                    mini_path = shareInfo.mini_path,
                    mini_share_ticket = shareInfo.mini_share_ticket,
                    mini_type = shareInfo.mini_type
                )
                // The wxShare and timelineShare branches pass the same share data and differ only
                // in this first argument: 0 here, 1 below.
                instance.shareIdClick(0, s)
            }
            R.id.timelineShare -> {
                val shareInfo = mItem.share_info
                instance.setShareData(
                    activity = ac,
                    shareTitle = shareInfo.share_title,
                    shareContent = shareInfo.share_desc,
                    shareUrl = shareInfo.share_link,
                    shareImgUrl = shareInfo.share_img,
                    webpageUrl = "",
                    mini = shareInfo.mini,
                    mini_origin_id = shareInfo.mini_origin_id,
                    mini_path = shareInfo.mini_path,
                    mini_share_ticket = shareInfo.mini_share_ticket,
                    mini_type = shareInfo.mini_type
                )
                instance.shareIdClick(1, s)
            }
            R.id.poster -> {
                TimeShareActivity.actionStart(ac, mItem.id.toString())
            }
            R.id.moreShare -> {
                val shareInfo = mItem.share_info
                // The shared text is the title and the link joined by a comma, so the title A and
                // the link B give "A,B".
                LocalShare.shareText(
                    ac,
                    "${shareInfo.share_title},${shareInfo.share_link}"
                )
            }
        }
        // This runs after every branch, and also for an id that matches none of them.
        dialog.dismiss()
    }


    fun initShare(ac: Activity, item: Item) {
        // The click lambdas capture this reference to the Activity rather than the Activity
        // itself.
        val weak = WeakReference(ac)
        val dialog = ShareBottomSheetBuilder(
            BaseBottomSheetBuilder()
                .setContext(weak.get()!!)
                .setLayoutResource(R.layout.view_time_share)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTheme(R.style.BottomSheetStyle)
        )
            .addViewOnclick(R.id.poster) { shareIdClick(R.id.poster, item, weak) }
            .addViewOnclick(R.id.wxShare) { shareIdClick(R.id.wxShare, item, weak) }
            .addViewOnclick(R.id.timelineShare) { shareIdClick(R.id.timelineShare, item, weak) }
            .addViewOnclick(R.id.moreShare) { shareIdClick(R.id.moreShare, item, weak) }
            .build()
        // The local val hides the field of the same name, so it is copied into the field here for
        // shareIdClick to dismiss later.
        this.dialog = dialog
        dialog.show()
    }
}
