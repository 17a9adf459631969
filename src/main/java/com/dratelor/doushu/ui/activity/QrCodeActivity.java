/*
 * Reads a QR code either live from the camera through a ZBarView or from an image picked in the
 * gallery, then hands the decoded text to JsToJumpUtil and closes. The camera starts in onStart
 * and stops in onStop, and live results arrive through the QRCodeView.Delegate callbacks. For a
 * gallery image, onRight launches a picker and onActivityResult turns the returned Uri into a file
 * path. codeDiscriminate then decodes that path on a worker thread and posts the text to handler
 * as message what 1, which handleMessage turns into an onScanQRCodeSuccess call. A toggle button
 * switches the flashlight.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.zbar.ZBarView;
import com.dratelor.doushu.zbar.qrcode.QRCodeDecoder;
import com.dratelor.doushu.zbar.qrcode.QRCodeView;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 扫一扫
 */
public class QrCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * Request code for the gallery picker launched in onRight. onActivityResult acts only on
     * results that carry it.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 17;
    @BindView(R.id.zbarview)
    ZBarView mZbarView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.tv_bar_right)
    TextView tv_bar_right;
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;
    @BindView(R.id.scancode_lamplight)
    ToggleButton toggleButton;
    private MyHandler<QrCodeActivity> handler;

    /**
     * Only a message with what 1 and a non-null obj is treated as a decoded result, and its text
     * takes the same path as a live camera scan.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (1 == msg.what && msg.obj != null) {
            onScanQRCodeSuccess(msg.obj.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks and results for other request codes are ignored.
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY)) {
            Uri uri = intent.getData();
            String picturePath;
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                Cursor cursor = QrCodeActivity.this.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (null == cursor) {
                    ToastUtils.showShort("图片没找到");
                    return;
                }
                // The path is read from the first row, and the cursor is closed before decoding
                // starts.
                cursor.moveToFirst();
                picturePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
            } else {
                picturePath = uri.getPath();
            }
            if (picturePath != null) {
                codeDiscriminate(picturePath);
            } else {
                ToastUtils.showShort("图片路径为空");
            }
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        handler=new MyHandler<>(this);
        mZbarView.setDelegate(this);
        setUpBackToolbar("扫一扫");
        mToolbar.setNavigationIcon(R.mipmap.left_back);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        title_txt.setTextColor(getResources().getColor(R.color.white));
        tv_bar_right.setVisibility(View.VISIBLE);
        tv_bar_right.setTextColor(getResources().getColor(R.color.white));
        tv_bar_right.setText("相册");
    }

    /**
     * Vibrates, then calls startSpot so the view resumes scanning. An empty result only shows a
     * toast, while a non-empty one goes to JsToJumpUtil.JsTo and the screen closes.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        mZbarView.startSpot();
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showShort("没有扫描到任何结果！");
        } else {
            JsToJumpUtil.getInstance().JsTo(result, mthis,"",false);
            finish();
        }
    }

    /**
     * For a tip text T, a dark callback turns it into T plus the dark-environment line, and a
     * later bright callback cuts it back to T. The contains checks stop repeated callbacks from
     * appending the line twice or trimming when it is absent.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 通过修改提示文案来展示环境是否过暗的状态
        String tipText = mZbarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZbarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZbarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.d("zjp", "打开相机出错");
        ToastUtils.showShort("打开相机出错");
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds on each successful scan.
        vibrator.vibrate(200);
    }

    @OnClick(R.id.tv_bar_right)
    public void onRight(View view) {
        Intent choosePicture = new Intent();
        choosePicture.setAction(Intent.ACTION_PICK);
        choosePicture.setType("image/*");
        startActivityForResult(choosePicture, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
    }


    /**
     * Opens InviteFriendActivity with a bundle whose key qrcode maps to the value qrcode.
     */
    @OnClick(R.id.tv_invite_code)
    public void onInviteCode(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("qrcode", "qrcode");
        gotoActivity(InviteFriendActivity.class, false, bundle);
    }

    /**
     * Camera and spotting restart each time the screen becomes visible, paired with stopCamera in
     * onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mZbarView.startCamera();
        mZbarView.startSpotAndShowRect();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_qrcode;
    }

    /**
     * Decoding runs on a new thread. KITKAT and later use syncDecodeQRCode, and older versions use
     * syncDecodeQRCodeFullSize.
     */
    private void codeDiscriminate(String picturePath) {
        new Thread(() -> {
            // Gives this worker thread a Looper, which Android requires before code on a thread
            // creates a Handler or shows a Toast.
            Looper.prepare();
            String result;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                result = QRCodeDecoder.syncDecodeQRCode(picturePath);
            } else {
                result = QRCodeDecoder.syncDecodeQRCodeFullSize(picturePath);
            }
            Log.i("zbar_result", Build.VERSION.SDK_INT + "--->" + result);
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showShort("扫描的结果为空");
            } else {
                // A non-empty result is passed to handler as message what 1, the case
                // handleMessage checks for, rather than being acted on from this thread.
                Message m = handler.obtainMessage();
                m.what = 1;
                m.obj = result;
                handler.sendMessage(m);
            }
        }).start();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Checking the toggle turns the flashlight on, and unchecking it turns the flashlight off.
        toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mZbarView.openFlashlight();
            } else {
                mZbarView.closeFlashlight();
            }
        });
    }

    @Override
    protected void onStop() {
        mZbarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources before the base class tears the activity down.
        mZbarView.onDestroy();
        super.onDestroy();
    }
}
