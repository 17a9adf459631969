// Stand-in for the bm.library PhotoView (not served): an ImageView whose zoom (pinch / double tap, see the photoview stand-in it builds on) is off until enable() is called.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZoomable(false);
    }

    /**
     * Turns zooming on.
     */
    public void enable() {
        setZoomable(true);
    }
}
