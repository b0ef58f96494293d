// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.GSYVideoType (not served; the video
// renderer is a host): the kind of render view (0 texture, 1 surface, 2 GL surface). The stand-in draws no
// frames, so the choice is only kept.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int renderType = 0;

    public static void setRenderType(int type) {
        renderType = type;
    }
}
