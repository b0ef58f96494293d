/*
 * Watches for screenshots while the service runs and offers each new image in a picture-share
 * dialog over the top activity. onCreate starts listening and onDestroy stops it. Screenshots
 * taken while PlayActivity is on top are ignored. Every dialog shown is dismissed after three
 * seconds through a main-thread handler.
 */
package com.beltenor.service

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.beltenor.base.util.ActivityCollector
import com.beltenor.player.activity.PlayActivity
import com.beltenor.utils.bottomsheet.share.WxShareDialog
import com.beltenor.utils.screenshot.ScreenShotListenManager

class ScreenShotService : Service() {

    /**
     * The handler is bound to the main looper, so the delayed dismissal runs on the UI thread.
     */
    private var sHandler: Handler = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent): IBinder? = null

    private fun screenShot() {
        ScreenShotListenManager.newInstance().startListen()
        ScreenShotListenManager.newInstance().setListener { imagePath ->
            if (ActivityCollector.getTopActivity() is PlayActivity) {
                return@setListener
            }
            val activity: Activity = ActivityCollector.getTopActivity() as Activity
            val dialog = WxShareDialog.getInstance()
                .showWxSharePictureDialog(activity, imagePath, null)
            // 3000 ms after it is shown, the dialog is closed if it is still open. A dialog the
            // user already closed, or a null dialog, is left alone.
            sHandler.postDelayed({
                if (dialog?.isDialogShowing == true) {
                    dialog.dismiss()
                }
            }, 3000)
        }
    }

    override fun onCreate() {
        super.onCreate()
        screenShot()
    }

    override fun onDestroy() {
        super.onDestroy()
        ScreenShotListenManager.newInstance().stopListen()
    }

}
