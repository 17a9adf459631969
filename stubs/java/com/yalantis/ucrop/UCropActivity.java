// Stand-in for uCrop's UCropActivity (com.yalantis.ucrop; the served 2.2.0 is built on the old support library): the crop screen. The image is moved and pinch-zoomed under a fixed frame of the requested shape; confirming writes the framed part (scaled down to the largest result size) to the output Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private static final int DEFAULT_MAX_BITMAP_SIZE = 2048;

    private CropView mCropView;
    private Uri mOutputUri;
    private Bitmap.CompressFormat mFormat = Bitmap.CompressFormat.JPEG;
    private int mQuality = 90;
    private int mMaxResultWidth;
    private int mMaxResultHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        mOutputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        String format = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        if (format != null) {
            mFormat = Bitmap.CompressFormat.valueOf(format);
        }
        mQuality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, mQuality);
        mMaxResultWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        mMaxResultHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        int toolbarColor = intent.getIntExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, Color.BLACK);
        int widgetColor = intent.getIntExtra(UCrop.Options.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, Color.WHITE);
        if (intent.hasExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, Color.BLACK));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(toolbarColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barButton("\u2715", widgetColor);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        TextView confirm = barButton("\u2713", widgetColor);
        confirm.setOnClickListener(v -> cropAndSave());
        bar.addView(cancel, new LinearLayout.LayoutParams(dp(56), dp(56)));
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(dp(56), dp(56)));
        root.addView(bar);
        mCropView = new CropView(this);
        root.addView(mCropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        if (inputUri == null || mOutputUri == null) {
            setError(new NullPointerException("Both input and output Uri must be specified"));
            return;
        }
        try {
            Bitmap bitmap = decode(inputUri, intent.getIntExtra(UCrop.Options.EXTRA_MAX_BITMAP_SIZE, DEFAULT_MAX_BITMAP_SIZE));
            float x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
            float y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            float ratio = x > 0 && y > 0 ? x / y : (float) bitmap.getWidth() / bitmap.getHeight();
            mCropView.setImage(bitmap, ratio);
        } catch (Exception e) {
            setError(e);
        }
    }

    private TextView barButton(String text, int color) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Decodes the image with its largest side at most maxSize, turned upright by its EXIF orientation.
     */
    private Bitmap decode(Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode " + uri);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        int degrees = 0;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in != null) {
                int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            }
        } catch (IOException ignored) {
            // no EXIF: keep as decoded
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private void cropAndSave() {
        Bitmap source = mCropView.getBitmap();
        if (source == null) {
            return;
        }
        Rect rect = mCropView.getCropRect();
        try {
            Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
            float scale = 1f;
            if (mMaxResultWidth > 0 && mMaxResultHeight > 0) {
                scale = Math.min(1f, Math.min((float) mMaxResultWidth / cropped.getWidth(),
                        (float) mMaxResultHeight / cropped.getHeight()));
            }
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                        Math.max(1, Math.round(cropped.getHeight() * scale)), true);
            }
            try (OutputStream out = openOutput(mOutputUri)) {
                if (out == null) {
                    throw new IOException("Cannot write " + mOutputUri);
                }
                cropped.compress(mFormat, mQuality, out);
            }
            Intent result = new Intent();
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, mOutputUri);
            result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth());
            result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight());
            setResult(RESULT_OK, result);
            finish();
        } catch (Exception e) {
            setError(e);
        }
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new FileOutputStream(new File(uri.getPath()));
        }
        return getContentResolver().openOutputStream(uri);
    }

    private void setError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }

    /**
     * The image under a fixed crop frame; drags move it, pinches zoom it, and it always covers the frame.
     */
    private static class CropView extends View {

        private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mDimPaint = new Paint();
        private final Matrix mMatrix = new Matrix();
        private final RectF mFrame = new RectF();
        private final ScaleGestureDetector mScaleDetector;
        private Bitmap mBitmap;
        private float mRatio = 1f;
        private float mLastX;
        private float mLastY;
        private int mPointerId = -1;

        CropView(Context context) {
            super(context);
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setColor(Color.WHITE);
            mFramePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f,
                    getResources().getDisplayMetrics()));
            mDimPaint.setColor(0x99000000);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                            detector.getFocusX(), detector.getFocusY());
                    keepCovered();
                    invalidate();
                    return true;
                }
            });
        }

        void setImage(Bitmap bitmap, float ratio) {
            mBitmap = bitmap;
            mRatio = ratio;
            fit();
        }

        Bitmap getBitmap() {
            return mBitmap;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            fit();
        }

        private void fit() {
            if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            float maxW = getWidth() - margin * 2;
            float maxH = getHeight() - margin * 2;
            float w = maxW;
            float h = w / mRatio;
            if (h > maxH) {
                h = maxH;
                w = h * mRatio;
            }
            mFrame.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
            float scale = Math.max(w / mBitmap.getWidth(), h / mBitmap.getHeight());
            mMatrix.reset();
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * scale / 2f,
                    mFrame.centerY() - mBitmap.getHeight() * scale / 2f);
            invalidate();
        }

        private void keepCovered() {
            RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(image);
            if (image.width() < mFrame.width() || image.height() < mFrame.height()) {
                float grow = Math.max(mFrame.width() / image.width(), mFrame.height() / image.height());
                mMatrix.postScale(grow, grow, mFrame.centerX(), mFrame.centerY());
                image.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                mMatrix.mapRect(image);
            }
            float dx = 0;
            float dy = 0;
            if (image.left > mFrame.left) {
                dx = mFrame.left - image.left;
            } else if (image.right < mFrame.right) {
                dx = mFrame.right - image.right;
            }
            if (image.top > mFrame.top) {
                dy = mFrame.top - image.top;
            } else if (image.bottom < mFrame.bottom) {
                dy = mFrame.bottom - image.bottom;
            }
            mMatrix.postTranslate(dx, dy);
        }

        /**
         * The part of the bitmap inside the frame.
         */
        Rect getCropRect() {
            Matrix inverse = new Matrix();
            mMatrix.invert(inverse);
            RectF rect = new RectF(mFrame);
            inverse.mapRect(rect);
            int left = Math.max(0, Math.round(rect.left));
            int top = Math.max(0, Math.round(rect.top));
            int right = Math.min(mBitmap.getWidth(), Math.round(rect.right));
            int bottom = Math.min(mBitmap.getHeight(), Math.round(rect.bottom));
            return new Rect(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mBitmap == null) {
                return false;
            }
            mScaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mPointerId = event.getPointerId(0);
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    int index = event.findPointerIndex(mPointerId);
                    if (index >= 0 && !mScaleDetector.isInProgress()) {
                        mMatrix.postTranslate(event.getX(index) - mLastX, event.getY(index) - mLastY);
                        keepCovered();
                        invalidate();
                    }
                    if (index >= 0) {
                        mLastX = event.getX(index);
                        mLastY = event.getY(index);
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    int up = event.getActionIndex();
                    if (event.getPointerId(up) == mPointerId) {
                        int other = up == 0 ? 1 : 0;
                        mPointerId = event.getPointerId(other);
                        mLastX = event.getX(other);
                        mLastY = event.getY(other);
                    }
                    break;
                }
                default:
                    break;
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mBitmap == null) {
                return;
            }
            canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
            canvas.drawRect(0, 0, getWidth(), mFrame.top, mDimPaint);
            canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mDimPaint);
            canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mDimPaint);
            canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mDimPaint);
            canvas.drawRect(mFrame, mFramePaint);
            float thirdW = mFrame.width() / 3f;
            float thirdH = mFrame.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mFrame.left + thirdW * i, mFrame.top, mFrame.left + thirdW * i, mFrame.bottom, mFramePaint);
                canvas.drawLine(mFrame.left, mFrame.top + thirdH * i, mFrame.right, mFrame.top + thirdH * i, mFramePaint);
            }
        }
    }
}
