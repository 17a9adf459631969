// Stand-in for SVGAPlayer's SVGAVideoEntity (not served): a parsed animation's size, frame rate and
// frame count.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final double mWidth;
    private final double mHeight;
    private final int mFPS;
    private final int mFrames;

    public SVGAVideoEntity(double width, double height, int fps, int frames) {
        mWidth = width;
        mHeight = height;
        mFPS = fps;
        mFrames = frames;
    }

    public int getFPS() {
        return mFPS;
    }

    public int getFrames() {
        return mFrames;
    }
}
