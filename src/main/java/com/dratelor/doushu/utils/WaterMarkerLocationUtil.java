package com.dratelor.doushu.utils;

/**
 * Position of the watermark on a saved video, as fractions of its width and height.
 */
public class WaterMarkerLocationUtil {

    /**
     * [x, y] of the watermark's top-left corner: near the top-left corner of the video.
     */
    public static float[] getWaterMarkerLocation() {
        return new float[]{0.03f, 0.03f};
    }
}
