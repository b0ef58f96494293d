/*
 * Plays one video URL, passed as an intent extra, in a fullscreen immersive screen built around a
 * ShortVideoPlayer. initViews adds the player to the layout and creates an orientation helper that
 * starts disabled. refresh reads the URL, configures the player and starts playback; its
 * onPrepared callback turns rotation on and sets isPlay. isPlay and isPause together decide
 * whether configuration changes reach the player. The lifecycle methods pause and resume the
 * current player, and take a partial wake lock in onResume that onStop releases.
 */
package com.beltenor.player.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.PowerManager
import android.view.View
import android.widget.FrameLayout
import com.beltenor.R
import com.beltenor.activity.AbstractActivity
import com.beltenor.player.view.container.ShortVideoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

class VideoLiveFullPlayActivity : AbstractActivity() {

    private lateinit var video: FrameLayout
    private lateinit var player: ShortVideoPlayer
    private var orientationUtils: OrientationUtils? = null

    /**
     * Set in onPause and cleared in onResume, so configuration changes are ignored while the
     * screen is in the background.
     */
    private var isPause = false
    private var isPlay = false

    private var url: String? = null
    private var wakeLock: PowerManager.WakeLock? = null

    companion object {
        const val URL = "url"
        fun actionStart(ctx: Context, url: String) {
            val intent = Intent(ctx, VideoLiveFullPlayActivity::class.java)
            intent.putExtra(URL, url)
            ctx.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_video_play
    }

    override fun initViews() {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "Beltenor:WakelockTag"
        )
        // Without reference counting, the acquire on every onResume does not stack, and a single
        // release in onStop frees the lock.
        wakeLock?.setReferenceCounted(false)
        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE.let { 0 } or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = uiOptions
        // Re-apply immersive flags whenever the system bars become visible again
        decorView.setOnSystemUiVisibilityChangeListener {
            decorView.systemUiVisibility = uiOptions
        }
        video = findViewById(R.id.video)
        player = ShortVideoPlayer(this)
        video.addView(player)
        //设置底部条底部进度颜色
        player.setBottomShowProgressBarDrawable()
        //设置底部条前景图片
        player.setBottomProgressBarDrawable()
        //从返回按钮切换图片收缩
        player.setShrinkImageRes()
        // Rotation stays off until onPrepared enables it, so the screen does not turn before
        // playback begins.
        orientationUtils = OrientationUtils(this, player).apply {
            setEnable(false)
        }

        //==================点击还原按钮===================
        player.getFullscreenButton()?.let {
            it.setOnClickListener {
                //直接横屏
                orientationUtils?.resolveByClick()
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                player.startWindowFullscreen(this@VideoLiveFullPlayActivity, true, true)
            }
        }

    }

    override fun setFullScreen(): Boolean {
        return true
    }

    override fun setStatusBar() {
        setStatusBarCharacterColor()
    }

    override fun onBackPressed() {
        // Portrait is restored first. When backFromWindowFull reports that it handled the press,
        // the activity stays open; otherwise normal back handling runs.
        orientationUtils?.backToProtVideo()
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun refresh() {
        // Without a URL extra nothing is built or started, and url stays null, which tells
        // onDestroy not to release the player.
        url = intent.getStringExtra(URL)
        url?.let {
            val gsyVideoOption = GSYVideoOptionBuilder()
            gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(it)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onPrepared(url: String?, vararg objects: Any?) {
                        super.onPrepared(url, *objects)
                        //开始播放了才能旋转和全屏
                        orientationUtils?.setEnable(true)
                        isPlay = true
                    }

                    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                        super.onQuitFullscreen(url, *objects)
                        // Leaving fullscreen returns the screen to portrait.
                        orientationUtils?.backToProtVideo()
                    }
                }).setLockClickListener { view, lock ->
                    //配合下方的onConfigurationChanged
                    orientationUtils?.apply {
                        // A locked screen stops rotation, and unlocking allows it again.
                        setEnable(!lock)
                    }
                }.build(player)
            player.startPlayLogic()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Before onPrepared, or while paused, the new configuration is not passed to the player.
        if (isPlay && !isPause) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release any player that was built and started from the URL extra.
        if (url != null) {
            player.getCurrentPlayer().release()
        }
        // The orientation helper's listener is released whether or not a player was started.
        orientationUtils?.releaseListener()
    }

    override fun onPause() {
        // The current player, which may be the fullscreen one, is paused before the activity
        // itself pauses.
        player.getCurrentPlayer().onVideoPause()
        super.onPause()
        isPause = true
    }

    override fun onResume() {
        player.getCurrentPlayer().onVideoResume(false)
        super.onResume()
        isPause = false
        wakeLock?.let {
            try {
                // 10 * 60 * 1000 = 600000 ms, so the lock lapses after ten minutes even if onStop
                // never runs. If acquiring throws, the activity closes.
                it.acquire(10 * 60 * 1000L);
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            wakeLock?.apply {
                // Checking isHeld skips the release when the lock has already timed out or was
                // never acquired. Any exception here closes the activity.
                if (isHeld) {
                    wakeLock!!.release()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }
}
