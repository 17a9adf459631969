// Stand-in for the Tencent UGC demo module's TCVideoRecordActivity (not served; its recorder needs
// the camera and native code): a plain record screen built in code. Without a camera it records no
// picture: "录制" starts the clock, "完成" writes the (empty) video file and a black cover into the
// app's files dir and hands them on as the real screen does - to DriftBottleActivity (onNewIntent)
// when the SPUtils value "from" is "DriftBottleActivity", else to PublishActivity - with the extras
// they read: mVideoPath, mCoverImagePath, mVideoDuration (ms) and bgm_music_id.
package com.tencent.liteav.demo.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class TCVideoRecordActivity extends Activity {
    private static final String DRIFT_BOTTLE = "com.dratelor.doushu.ui.activity.bottle.DriftBottleActivity";
    private static final String PUBLISH = "com.dratelor.doushu.ui.activity.PublishActivity";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mTimeView;
    private Button mRecordButton;
    private long mRecordStart = -1;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.uptimeMillis() - mRecordStart) / 1000;
            mTimeView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            mHandler.postDelayed(this, 200);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        String bgmName = getIntent().getStringExtra("bgm_name");
        if (!TextUtils.isEmpty(bgmName)) {
            root.addView(text("♪ " + bgmName));
        }
        mTimeView = text("00:00");
        root.addView(mTimeView);
        mRecordButton = new Button(this);
        mRecordButton.setText("录制");
        mRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecordStart < 0) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
        root.addView(mRecordButton);
        setContentView(root);
    }

    private TextView text(String value) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    private void startRecord() {
        mRecordStart = SystemClock.uptimeMillis();
        mRecordButton.setText("完成");
        mHandler.post(mTick);
    }

    private void stopRecord() {
        mHandler.removeCallbacks(mTick);
        long duration = SystemClock.uptimeMillis() - mRecordStart;
        mRecordStart = -1;
        File dir = new File(getFilesDir(), "record");
        String name = "TXVideo_" + System.currentTimeMillis();
        File video = new File(dir, name + ".mp4");
        File cover = new File(dir, name + ".jpg");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            new FileOutputStream(video).close();
            Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLACK);
            FileOutputStream out = new FileOutputStream(cover);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
            mRecordButton.setText("录制");
            return;
        }
        Intent intent = new Intent();
        if ("DriftBottleActivity".equals(SPUtils.getInstance().getString("from"))) {
            SPUtils.getInstance().remove("from");
            intent.setClassName(this, DRIFT_BOTTLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("mVideoDuration", (int) duration);
        } else {
            intent.setClassName(this, PUBLISH);
            intent.putExtra("mVideoDuration", duration);
            intent.putExtra("bgm_music_id", getIntent().getStringExtra("bgm_music_id"));
        }
        intent.putExtra("mVideoPath", video.getAbsolutePath());
        intent.putExtra("mCoverImagePath", cover.getAbsolutePath());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mTick);
        super.onDestroy();
    }
}
