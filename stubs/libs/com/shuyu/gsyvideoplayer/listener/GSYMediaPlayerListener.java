// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener (not served):
// how GSYVideoManager tells the player view that owns the media player what the player did.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onError(int what, int extra);

    void onSeekComplete();

    /**
     * The media player was taken away (another view started playing, or releaseAllVideos).
     */
    void onReleased();
}
