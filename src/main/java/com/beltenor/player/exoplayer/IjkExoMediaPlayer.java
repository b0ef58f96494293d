/*
 * Extends the ijk ExoPlayer wrapper so that playback errors also go to the default EventBus as a
 * PlayerErrorEvent carrying the exception's message.
 */
package com.beltenor.player.exoplayer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.media3.common.PlaybackException;

import com.beltenor.event.PlayerErrorEvent;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;

public class IjkExoMediaPlayer extends IjkExo2MediaPlayer {
    public IjkExoMediaPlayer(Context context) {
        super(context);
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException e) {
        // The base handler runs first, so subscribers are notified only after the player's own
        // error handling.
        super.onPlayerError(e);
        try {
            String message = e.getMessage();
            EventBus.getDefault().post(new PlayerErrorEvent(message));
        } catch (Exception e1) {
            EventBus.getDefault().post(new PlayerErrorEvent("播放出错了"));
        }
    }
}
