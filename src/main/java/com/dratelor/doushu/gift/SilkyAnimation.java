package com.dratelor.doushu.gift;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Frame animation drawn on a SurfaceView: the image files of a folder, in name order, one every
 * frame interval. A decode thread keeps up to cacheCount frames ready ahead of the draw thread.
 * Listener calls come from the draw thread.
 */
public class SilkyAnimation {

    public static final int MODE_ONCE = 1;
    public static final int MODE_INFINITE = 2;

    public static final int SCALE_TYPE_FIT_XY = 1;
    public static final int SCALE_TYPE_FIT_START = 2;
    public static final int SCALE_TYPE_FIT_END = 3;
    public static final int SCALE_TYPE_FIT_CENTER = 4;
    public static final int SCALE_TYPE_CENTER = 5;
    public static final int SCALE_TYPE_CENTER_CROP = 6;
    public static final int SCALE_TYPE_CENTER_INSIDE = 7;
    /**
     * Scaled to the view's width, keeping the aspect, and centred vertically.
     */
    public static final int SCALE_TYPE_FIT_WIDTH = 8;

    public interface AnimationStateListener {
        void onStart();

        void onFinish(SilkyAnimation animation);
    }

    private static final Bitmap END = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    private final SurfaceView mSurfaceView;
    private final int mCacheCount;
    private final int mFrameInterval;
    private final int mRepeatMode;
    private final int mScaleType;
    private final AnimationStateListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private volatile boolean mRunning;
    private Thread mDecodeThread;
    private Thread mDrawThread;

    private SilkyAnimation(Builder builder) {
        mSurfaceView = builder.mSurfaceView;
        mCacheCount = Math.max(1, builder.mCacheCount);
        mFrameInterval = Math.max(1, builder.mFrameInterval);
        mRepeatMode = builder.mRepeatMode;
        mScaleType = builder.mScaleType;
        mListener = builder.mListener;
    }

    /**
     * Plays the frames of the folder from the given frame index.
     */
    public void start(File folder, int position) {
        List<File> frames = listFrames(folder);
        if (position > 0 && position < frames.size()) {
            frames = frames.subList(position, frames.size());
        }
        start(frames);
    }

    public synchronized void start(final List<File> frames) {
        stop();
        mRunning = true;
        final BlockingQueue<Bitmap> queue = new ArrayBlockingQueue<>(mCacheCount);
        mDecodeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    do {
                        for (File f : frames) {
                            if (!mRunning) {
                                return;
                            }
                            Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                            if (bitmap != null) {
                                queue.put(bitmap);
                            }
                        }
                    } while (mRunning && mRepeatMode == MODE_INFINITE && !frames.isEmpty());
                    queue.put(END);
                } catch (InterruptedException ignored) {
                    // stopped
                }
            }
        }, "SilkyAnimation-decode");
        mDrawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onStart();
                }
                try {
                    while (mRunning) {
                        long frameStart = SystemClock.uptimeMillis();
                        Bitmap bitmap = queue.poll(mFrameInterval * 10L + 1000, TimeUnit.MILLISECONDS);
                        if (bitmap == null || bitmap == END) {
                            break;
                        }
                        drawFrame(bitmap);
                        long wait = mFrameInterval - (SystemClock.uptimeMillis() - frameStart);
                        if (wait > 0) {
                            Thread.sleep(wait);
                        }
                    }
                } catch (InterruptedException ignored) {
                    // stopped
                }
                clearSurface();
                synchronized (SilkyAnimation.this) {
                    if (mDrawThread == Thread.currentThread()) {
                        mRunning = false;
                    }
                }
                if (mListener != null) {
                    mListener.onFinish(SilkyAnimation.this);
                }
            }
        }, "SilkyAnimation-draw");
        mDecodeThread.start();
        mDrawThread.start();
    }

    /**
     * Stops the playback; the listener still gets onFinish.
     */
    public synchronized void stop() {
        mRunning = false;
        if (mDecodeThread != null) {
            mDecodeThread.interrupt();
            mDecodeThread = null;
        }
        if (mDrawThread != null) {
            mDrawThread.interrupt();
            mDrawThread = null;
        }
    }

    public boolean isRunning() {
        return mRunning;
    }

    private static List<File> listFrames(File folder) {
        List<File> frames = new ArrayList<>();
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return frames;
        }
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")
                    || name.endsWith(".webp"))) {
                frames.add(f);
            }
        }
        return frames;
    }

    private void drawFrame(Bitmap bitmap) {
        SurfaceHolder holder = mSurfaceView.getHolder();
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(bitmap, getMatrix(bitmap, canvas.getWidth(), canvas.getHeight()), mPaint);
        } catch (RuntimeException ignored) {
            // surface gone
        } finally {
            if (canvas != null) {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (RuntimeException ignored) {
                    // surface gone
                }
            }
            bitmap.recycle();
        }
    }

    private void clearSurface() {
        SurfaceHolder holder = mSurfaceView.getHolder();
        try {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                holder.unlockCanvasAndPost(canvas);
            }
        } catch (RuntimeException ignored) {
            // surface gone
        }
    }

    private Matrix getMatrix(Bitmap bitmap, int viewWidth, int viewHeight) {
        Matrix matrix = new Matrix();
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float sx = viewWidth / bw;
        float sy = viewHeight / bh;
        float scale;
        switch (mScaleType) {
            case SCALE_TYPE_FIT_XY:
                matrix.setScale(sx, sy);
                return matrix;
            case SCALE_TYPE_FIT_START:
                scale = Math.min(sx, sy);
                matrix.setScale(scale, scale);
                return matrix;
            case SCALE_TYPE_FIT_END:
                scale = Math.min(sx, sy);
                matrix.setScale(scale, scale);
                matrix.postTranslate(viewWidth - bw * scale, viewHeight - bh * scale);
                return matrix;
            case SCALE_TYPE_CENTER:
                scale = 1f;
                break;
            case SCALE_TYPE_CENTER_CROP:
                scale = Math.max(sx, sy);
                break;
            case SCALE_TYPE_CENTER_INSIDE:
                scale = Math.min(1f, Math.min(sx, sy));
                break;
            case SCALE_TYPE_FIT_WIDTH:
                scale = sx;
                break;
            case SCALE_TYPE_FIT_CENTER:
            default:
                scale = Math.min(sx, sy);
                break;
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - bw * scale) / 2f, (viewHeight - bh * scale) / 2f);
        return matrix;
    }

    public static class Builder {
        private SurfaceView mSurfaceView;
        private int mCacheCount = 5;
        private int mFrameInterval = 100;
        private int mRepeatMode = MODE_ONCE;
        private int mScaleType = SCALE_TYPE_FIT_CENTER;
        private AnimationStateListener mListener;

        public Builder(SurfaceView surfaceView) {
            mSurfaceView = surfaceView;
        }

        public Builder setCacheCount(int cacheCount) {
            mCacheCount = cacheCount;
            return this;
        }

        /**
         * Time between two frames, in ms.
         */
        public Builder setFrameInterval(int frameInterval) {
            mFrameInterval = frameInterval;
            return this;
        }

        /**
         * MODE_ONCE or MODE_INFINITE.
         */
        public Builder setRepeatMode(int repeatMode) {
            mRepeatMode = repeatMode;
            return this;
        }

        /**
         * One of the SCALE_TYPE_ values.
         */
        public Builder setScaleType(int scaleType) {
            mScaleType = scaleType;
            return this;
        }

        public Builder setAnimationListener(AnimationStateListener listener) {
            mListener = listener;
            return this;
        }

        public SilkyAnimation build() {
            return new SilkyAnimation(this);
        }
    }
}
