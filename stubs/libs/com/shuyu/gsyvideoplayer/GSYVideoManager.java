// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (not served; the video renderer
// is a host): the one media player of the process (made by PlayerFactory's manager) and the player view
// that owns it; media player events reach that view on the main thread.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GSYVideoManager implements GSYVideoViewBridge {

    private static GSYVideoManager instance;

    private IPlayerManager playerManager;
    private IMediaPlayer mediaPlayer;
    private GSYMediaPlayerListener listener;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /**
     * Gives the media player back: its owner returns to the normal state.
     */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener owner = manager.listener;
        manager.listener = null;
        manager.releaseMediaPlayer();
        if (owner != null) {
            owner.onReleased();
        }
    }

    /**
     * Closes the window fullscreen player shown in context's activity, if there is one.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) return false;
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((GSYBaseVideoPlayer) child).clearFullscreenLayout();
                return true;
            }
        }
        return false;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the media player with a new one for url and starts preparing it.
     */
    public void prepare(Context context, String url, float speed) {
        releaseMediaPlayer();
        playerManager = PlayerFactory.getPlayManager();
        playerManager.initVideoPlayer(context, url);
        final IMediaPlayer mp = playerManager.getMediaPlayer();
        mediaPlayer = mp;
        mp.setSpeed(speed);
        // Only these four events reach the listener in this stub; buffering updates, info events
        // and video size changes are not passed on, unlike the library's manager, which listens
        // for those as well.
        mp.setOnPreparedListener(p -> {
            if (p == mediaPlayer && listener != null) listener.onPrepared();
        });
        mp.setOnCompletionListener(p -> {
            if (p == mediaPlayer && listener != null) listener.onAutoCompletion();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == mediaPlayer && listener != null) listener.onError(what, extra);
            return true;
        });
        mp.setOnSeekCompleteListener(p -> {
            if (p == mediaPlayer && listener != null) listener.onSeekComplete();
        });
        // Preparing starts on the calling thread here, unlike the library's manager, which hands
        // preparing and releasing to a handler thread of its own.
        mp.prepareAsync();
    }

    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void setSpeed(float speed) {
        if (mediaPlayer != null) mediaPlayer.setSpeed(speed);
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) mediaPlayer.seekTo(time);
    }

    @Override
    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
        mediaPlayer = null;
    }
}
