// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.IPlayerManager (not served; the video
// renderer is a host): makes the media player GSYVideoManager drives. Written from the callers
// (GSYVideoManager's stand-in; the app's ExoPlayerManager implements it).
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerManager {

    /**
     * The player made by the last initVideoPlayer call.
     */
    IMediaPlayer getMediaPlayer();

    /**
     * Makes a new media player for url; the caller sets its listeners and prepares it.
     */
    void initVideoPlayer(Context context, String url);

    void release();
}
