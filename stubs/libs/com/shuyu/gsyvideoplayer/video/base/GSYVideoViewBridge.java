// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge (not served): what
// a player view sees of the shared media player. Written from the app's calls.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    long getCurrentPosition();

    long getDuration();

    void seekTo(long time);

    void releaseMediaPlayer();
}
