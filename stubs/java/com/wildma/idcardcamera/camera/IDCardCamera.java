// Stand-in for the ID-card camera library's IDCardCamera (not served): opens the stand-in camera
// screen (CameraActivity) for a card side; the picture's path comes back to onActivityResult with
// resultCode RESULT_CODE, the side as requestCode, read with getImagePath.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

public class IDCardCamera {
    public static final int TYPE_IDCARD_FRONT = 1;
    public static final int TYPE_IDCARD_BACK = 2;
    public static final int RESULT_CODE = 0x11;
    static final String IMAGE_PATH = "image_path";
    static final String TAKE_TYPE = "take_type";

    private final Activity mActivity;

    private IDCardCamera(Activity activity) {
        mActivity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    public void openCamera(int type) {
        Intent intent = new Intent(mActivity, CameraActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        mActivity.startActivityForResult(intent, type);
    }

    public static String getImagePath(Intent data) {
        return data == null ? "" : data.getStringExtra(IMAGE_PATH);
    }
}
