package com.dratelor.doushu.zbar.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the QR code in a picture file (the gallery path of the scan screen) with ZXing. Returns
 * the code's text, or null when the picture holds none. Runs on the caller's thread.
 */
public class QRCodeDecoder {

    /**
     * The longest side a picture is decoded at; bigger pictures are sampled down.
     */
    private static final int MAX_PICTURE_SIZE = 1024;

    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        HINTS.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    private QRCodeDecoder() {
    }

    /**
     * Decodes the picture sampled down to at most MAX_PICTURE_SIZE pixels a side.
     */
    public static String syncDecodeQRCode(String picturePath) {
        return syncDecodeQRCode(getDecodeAbleBitmap(picturePath, MAX_PICTURE_SIZE));
    }

    /**
     * Decodes the picture at its full size.
     */
    public static String syncDecodeQRCodeFullSize(String picturePath) {
        if (TextUtils.isEmpty(picturePath)) {
            return null;
        }
        return syncDecodeQRCode(BitmapFactory.decodeFile(picturePath));
    }

    public static String syncDecodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    /**
     * Decodes a luminance source (a picture or a camera frame), trying the local threshold first
     * and the global one after.
     */
    public static String decode(LuminanceSource source) {
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(HINTS);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (NotFoundException ignored) {
                // no code in the picture
            }
        } finally {
            reader.reset();
        }
        return result == null ? null : result.getText();
    }

    private static Bitmap getDecodeAbleBitmap(String picturePath, int maxSize) {
        if (TextUtils.isEmpty(picturePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(picturePath, options);
    }
}
