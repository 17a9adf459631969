// Stand-in for the ID-card camera library's CameraActivity (not served): without a camera it lets
// the user take the card picture from the images on this machine
// (com.vincent.filepicker.StorageFiles), copies it to the app's cache as the library saves its
// shot, and returns its path with IDCardCamera.RESULT_CODE.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.vincent.filepicker.StorageFiles;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        for (final ImageFile image : StorageFiles.images(this)) {
            TextView row = new TextView(this);
            row.setText(image.getName());
            row.setPadding(24, 24, 24, 24);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    take(image.getPath());
                }
            });
            list.addView(row);
        }
        if (list.getChildCount() == 0) {
            TextView empty = new TextView(this);
            empty.setText("没有可用的相机或图片");
            empty.setPadding(24, 24, 24, 24);
            list.addView(empty);
        }
        setContentView(scrollView);
    }

    private void take(String path) {
        int type = getIntent().getIntExtra(IDCardCamera.TAKE_TYPE, IDCardCamera.TYPE_IDCARD_FRONT);
        File out = new File(getCacheDir(), (type == IDCardCamera.TYPE_IDCARD_BACK ? "idCardBack" : "idCardFront")
                + "_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = new FileInputStream(path);
            try {
                OutputStream os = new FileOutputStream(out);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(IDCardCamera.IMAGE_PATH, out.getAbsolutePath());
        setResult(IDCardCamera.RESULT_CODE, data);
        finish();
    }
}
