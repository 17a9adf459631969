// Stand-in for GSYVideoPlayer's GSYVideoViewBridge (not served): what a player view asks of the
// shared playback manager.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    long getCurrentPosition();

    long getDuration();
}
