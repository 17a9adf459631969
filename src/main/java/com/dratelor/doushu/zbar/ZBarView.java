package com.dratelor.doushu.zbar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.dratelor.doushu.zbar.qrcode.QRCodeDecoder;
import com.dratelor.doushu.zbar.qrcode.QRCodeView;
import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * The scan screen's camera scanner. Frames are read with ZXing, first inside the scan box and
 * then, failing that, over the whole frame.
 */
public class ZBarView extends QRCodeView {

    public ZBarView(Context context) {
        super(context);
    }

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String processData(byte[] data, int width, int height) {
        // The preview is landscape and shown turned by 90 degrees: the box's rows on screen are
        // the frame's columns.
        Rect box = mScanBoxView.getFramingRect();
        String result = null;
        if (!box.isEmpty() && getWidth() > 0 && getHeight() > 0) {
            int left = box.top * width / getHeight();
            int top = (getWidth() - box.right) * height / getWidth();
            int w = box.height() * width / getHeight();
            int h = box.width() * height / getWidth();
            if (left >= 0 && top >= 0 && w > 0 && h > 0 && left + w <= width && top + h <= height) {
                result = decode(data, width, height, left, top, w, h);
            }
        }
        if (result == null) {
            result = decode(data, width, height, 0, 0, width, height);
        }
        return result;
    }

    private static String decode(byte[] data, int width, int height, int left, int top, int w, int h) {
        try {
            return QRCodeDecoder.decode(new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
