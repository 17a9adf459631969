// Stand-in for the Tencent UGC SDK's TXVideoEditConstants (served only with native code that does
// not load here): the generate result and the watermark rectangle.
package com.tencent.ugc;

public class TXVideoEditConstants {
    public static final int GENERATE_RESULT_OK = 0;
    public static final int GENERATE_RESULT_FAILED = -1;

    public static final class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    /** A watermark's place, as fractions of the video's width (x, y, width). */
    public static final class TXRect {
        public float x;
        public float y;
        public float width;
    }
}
