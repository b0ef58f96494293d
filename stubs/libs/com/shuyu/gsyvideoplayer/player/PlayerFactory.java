// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.PlayerFactory (not served; the video
// renderer is a host): the IPlayerManager class every player uses from then on. Until one is set, a
// manager around the stand-in IjkExo2MediaPlayer is used.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerFactory {

    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }

    public static IPlayerManager getPlayManager() {
        if (playManager == null) {
            return new DefaultPlayerManager();
        }
        try {
            return playManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + playManager.getName(), e);
        }
    }

    private static class DefaultPlayerManager implements IPlayerManager {
        private IMediaPlayer mediaPlayer;

        @Override
        public IMediaPlayer getMediaPlayer() {
            return mediaPlayer;
        }

        @Override
        public void initVideoPlayer(Context context, String url) {
            mediaPlayer = new IjkExo2MediaPlayer(context);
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
}
