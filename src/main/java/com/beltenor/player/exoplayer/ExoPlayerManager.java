package com.beltenor.player.exoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Player manager handed to PlayerFactory: every video is played by an IjkExoMediaPlayer, so player
 * errors are posted as PlayerErrorEvent.
 */
public class ExoPlayerManager implements IPlayerManager {

    private IjkExoMediaPlayer mediaPlayer;

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void initVideoPlayer(Context context, String url) {
        mediaPlayer = new IjkExoMediaPlayer(context);
        mediaPlayer.setDataSource(url);
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
