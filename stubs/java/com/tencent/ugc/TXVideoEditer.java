// Stand-in for the Tencent UGC SDK's TXVideoEditer (served only with native code that does not load
// here): a plain editor without encoder; generateVideo writes the source video to the output path
// (no watermark is drawn into it) and reports progress and completion on the main thread.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TXVideoEditer {
    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mVideoPath;
    private Bitmap mWaterMark;
    private TXVideoEditConstants.TXRect mWaterMarkRect;
    private TXVideoGenerateListener mGenerateListener;

    public TXVideoEditer(Context context) {
        mContext = context.getApplicationContext();
    }

    public int setVideoPath(String path) {
        mVideoPath = path;
        return path != null && new File(path).isFile() ? 0 : -1;
    }

    public void setWaterMark(Bitmap waterMark, TXVideoEditConstants.TXRect rect) {
        mWaterMark = waterMark;
        mWaterMarkRect = rect;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        mGenerateListener = listener;
    }

    public void generateVideo(int videoCompressed, final String videoOutputPath) {
        final String source = mVideoPath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                try {
                    if (source == null || !new File(source).isFile()) {
                        throw new IOException("no source video");
                    }
                    if (!new File(source).getCanonicalPath().equals(new File(videoOutputPath).getCanonicalPath())) {
                        copy(new File(source), new File(videoOutputPath));
                    }
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
                    result.descMsg = "generate success";
                } catch (IOException e) {
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
                    result.descMsg = e.getMessage();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mGenerateListener == null) {
                            return;
                        }
                        if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                            mGenerateListener.onGenerateProgress(1f);
                        }
                        mGenerateListener.onGenerateComplete(result);
                    }
                });
            }
        }).start();
    }

    public void release() {
        mGenerateListener = null;
        mWaterMark = null;
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
