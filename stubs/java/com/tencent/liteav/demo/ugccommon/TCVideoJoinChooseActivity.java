// Stand-in for the Tencent UGC demo module's TCVideoJoinChooseActivity (not served): lists the
// videos on this machine (com.vincent.filepicker.StorageFiles); a tap hands the chosen one to
// PublishActivity with the extras it reads: mVideoPath, mCoverImagePath (a frame of the video, or
// black) and mVideoDuration (ms).
package com.tencent.liteav.demo.ugccommon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.vincent.filepicker.StorageFiles;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TCVideoJoinChooseActivity extends Activity {
    private static final String PUBLISH = "com.dratelor.doushu.ui.activity.PublishActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        for (final VideoFile video : StorageFiles.videos(this)) {
            TextView row = new TextView(this);
            row.setText(video.getName());
            row.setPadding(24, 24, 24, 24);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(video);
                }
            });
            list.addView(row);
        }
        if (list.getChildCount() == 0) {
            TextView empty = new TextView(this);
            empty.setText("没有找到视频");
            empty.setPadding(24, 24, 24, 24);
            list.addView(empty);
        }
        setContentView(scrollView);
    }

    private void choose(VideoFile video) {
        File cover = new File(getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLACK);
        }
        try {
            FileOutputStream out = new FileOutputStream(cover);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Toast.makeText(this, "封面生成失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, PUBLISH);
        intent.putExtra("mVideoPath", video.getPath());
        intent.putExtra("mCoverImagePath", cover.getAbsolutePath());
        intent.putExtra("mVideoDuration", video.getDuration());
        startActivity(intent);
        finish();
    }
}
