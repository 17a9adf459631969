/*
 * One callback reports a boolean fullscreen state to the implementer.
 */
package com.dratelor.doushu.listener;

public interface FullscreenListener {

    /**
     * 是否全屏
     *
     * @param isfullscreen
     */
    void isFullscreen(boolean isfullscreen);

}
