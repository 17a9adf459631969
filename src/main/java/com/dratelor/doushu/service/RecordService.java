package com.dratelor.doushu.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.dratelor.doushu.utils.TLog;

import java.io.File;
import java.io.IOException;

/**
 * Records the screen of a live room to an MP4 in the app's Movies folder, through the
 * MediaProjection the user granted. Bound by the room screen (RecordBinder), which gives the
 * display size first.
 */
public class RecordService extends Service {
    private MediaProjection mMediaProjection;
    private MediaRecorder mMediaRecorder;
    private VirtualDisplay mVirtualDisplay;
    private boolean mRunning;
    private int mWidth = 720;
    private int mHeight = 1080;
    private int mDpi = 1;
    private File mOutputFile;

    public class RecordBinder extends Binder {
        public RecordService getRecordService() {
            return RecordService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new RecordBinder();
    }

    public void setMediaProject(MediaProjection projection) {
        mMediaProjection = projection;
    }

    public void setConfig(int width, int height, int dpi) {
        mWidth = width;
        mHeight = height;
        mDpi = dpi;
    }

    /**
     * Starts recording; false without a projection, while already recording, or when the recorder
     * cannot start.
     */
    public boolean startRecord() {
        if (mMediaProjection == null || mRunning) {
            return false;
        }
        try {
            initRecorder();
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("RecordService", mWidth, mHeight, mDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mMediaRecorder.getSurface(), null, null);
            mMediaRecorder.start();
            mRunning = true;
            return true;
        } catch (IOException | RuntimeException e) {
            TLog.error("RecordService", "cannot record: " + e.getMessage());
            release();
            return false;
        }
    }

    public boolean stopRecord() {
        if (!mRunning) {
            return false;
        }
        mRunning = false;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            TLog.error("RecordService", "stop failed: " + e.getMessage());
        }
        release();
        return true;
    }

    private void initRecorder() throws IOException {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(getFilesDir(), "movies");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        mOutputFile = new File(dir, "record_" + System.currentTimeMillis() + ".mp4");
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setOutputFile(mOutputFile.getAbsolutePath());
        mMediaRecorder.setVideoSize(mWidth, mHeight);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
        mMediaRecorder.setVideoFrameRate(30);
        mMediaRecorder.prepare();
    }

    private void release() {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        stopRecord();
        release();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        stopRecord();
        release();
        super.onDestroy();
    }
}
