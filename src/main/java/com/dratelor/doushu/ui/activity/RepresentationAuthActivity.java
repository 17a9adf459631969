/*
 * Lets a user apply for identity verification with a real name, an ID-card number and a photo of
 * themselves holding the card. Tapping the photo slot goes through the permission dispatcher and
 * opens an image picker, and the picked image is cropped with UCrop. The app server then supplies
 * a Qiniu upload token, the crop is uploaded through the shared UploadManager, and the returned
 * URL is stored in cards. The submit button validates all three inputs and posts them, closing the
 * screen on success. uploadManager is created in initData, so an upload relies on that having run.
 */
package com.dratelor.doushu.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.QiniuTokenInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.RegexUtil;
import com.dratelor.doushu.utils.ScreenUtils;
import com.dratelor.doushu.utils.TLog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Pairs with RepresentationAuthActivityPermissionsDispatcher, the only route the click handler
 * uses to reach upUpdateCover.
 */
@RuntimePermissions
public class RepresentationAuthActivity extends BaseActivity {


    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.iv_handCard)
    ImageView ivHandCard;
    @BindView(R.id.icon_handTemplate)
    ImageView iconHandTemplate;
    @BindView(R.id.fb_auth_immediate)
    TextView fbAuthImmediate;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * The crop is always written under this one name in the external storage root, so each new
     * crop overwrites the previous file.
     */
    private String CROP_IMAGE_FILE_NAME = "cropImage.png";
    /**
     * Built once in initData and reused for every upload.
     */
    private UploadManager uploadManager;
    /**
     * URL of the uploaded hand-held card photo. It stays null until an upload succeeds, and
     * hasMissingInput blocks submit while it is empty.
     */
    private String cards;

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("申诉认证");
        Log.e("TGA", SPUtils.getInstance().getString("access_token") + "");

        int screen_width = ScreenUtils.getScreenWidth(this);
        // Two images sit side by side, so 44 dp of padding (8+16+12+8) is taken from the screen
        // width and the rest is halved. On a 1080 px wide screen at 3x density that is (1080 -
        // 132) / 2 = 474 px.
        int attr_width = (screen_width - SizeUtils.dp2px(8 + 16 + 12 + 8)) / 2;
        // Height is two thirds of each image's width, which matches the 33:22 crop ratio; with the
        // numbers above, 948 * 0.6666667 / 2 gives about 316 px.
        int attr_height = (int) ((screen_width - SizeUtils.dp2px(8 + 16 + 12 + 8)) * 0.6666667F / 2.0F);

        LinearLayout.LayoutParams attr_params = new LinearLayout.LayoutParams(attr_width, attr_height);
        // Together with the 6 dp left margin on the template image, this leaves a 12 dp gap
        // between the two images.
        attr_params.rightMargin = SizeUtils.dp2px(6);
        ivHandCard.setLayoutParams(attr_params);

        LinearLayout.LayoutParams attr_params1 = new LinearLayout.LayoutParams(attr_width, attr_height);
        attr_params1.leftMargin = SizeUtils.dp2px(6);
        iconHandTemplate.setLayoutParams(attr_params1);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_representation_auth;
    }

    @Override
    protected void initData() {
        super.initData();
        // With these settings a 1.5 MB crop would be sent as three 512 KB chunks, while anything
        // up to 1 MB goes up in one piece.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)   //分块上传时，每片的大小
                .putThreshhold(1024 * 1024) //启用分块上传阀值
                .connectTimeout(10)        //链接超时
                .useHttps(true)             //是否使用https上传域名
                .responseTimeout(60)       //服务器响应超时
                .build();
        //重用uploadManager, 多文件上传时可用。一般情况下只需要一个UploadManager实例
        uploadManager = new UploadManager(config);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @OnClick({R.id.iv_handCard, R.id.fb_auth_immediate, R.id.tv_rule1, R.id.tv_rule2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_handCard:
                // Runs upUpdateCover at once if all three permissions are already held; otherwise
                // the picker opens only after the user grants them.
                RepresentationAuthActivityPermissionsDispatcher.upUpdateCoverWithPermissionCheck(this);
                break;
            case R.id.fb_auth_immediate:
                // On failure hasMissingInput has already shown a toast and focused the field, so
                // nothing more is needed here.
                if (!hasMissingInput()) {
                    submit();
                }
                break;
            case R.id.tv_rule1://服务协议
                // The agreement URL comes from the "init" preferences store; if the key is absent,
                // an empty string is passed to JsTo.
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("reg_protocol", ""), this, "", false);
                break;
            case R.id.tv_rule2://隐私协议
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("privacy_protocol", ""), this, "", false);
                break;
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void upUpdateCover() {
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        // MaxNumber 1 limits the picker to a single image; 256 is the request code that
        // onActivityResult checks for.
        startActivityForResult(intent, 256);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and crop results are told apart by request code. The crop branch sits under else,
        // so it runs only when this is not an OK picker result.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            ArrayList<ImageFile> imagePathList = data.getParcelableArrayListExtra("ResultPickImage");
            // Only the first picked file is used, which matches the single-image limit.
            if (imagePathList.size() > 0) {
                startPhotoZoom(Uri.fromFile(new File(imagePathList.get(0).getPath())));
            }
        } else {
            if (requestCode == UCrop.REQUEST_CROP) {
                // A cancelled crop can deliver null data or no output URI; either one ends the
                // flow without an upload.
                final Uri output = (data != null) ? UCrop.getOutput(data) : null;
                if (output != null) {
                    File file = new File(output.getPath());
                    getQiniuToken(file);
                }
            }

        }
    }

    public void startPhotoZoom(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));//设置顶部导航栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));//设置状态栏颜色
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));//设置顶部导航栏icon颜色
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);//图片保存的格式
        options.setCompressionQuality(80);//取值0-100
        options.setMaxBitmapSize(1024);//图片最大宽高
        // The 33:22 (3:2) ratio fixes the crop frame, and the result is also capped at the
        // screen's width and height.
        UCrop.of(uri,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), CROP_IMAGE_FILE_NAME)))
                .withOptions(options)
                .withAspectRatio(33.0F, 22.0F)
                .withMaxResultSize(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this))
                .start(this);
    }


    private void getQiniuToken(File file) {
        // This dialog stays open across both network steps; it is closed on a token failure or
        // inside the upload callback.
        showDialog("上传中……", false);
        Map<String, Object> map = new HashMap<>();
        // The server is told the image is an ID card, and the File object itself is placed under
        // filename.
        map.put("type", "id_card");
        map.put("filename", file);
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                // A success response with no data is treated as a failed upload.
                if (response.getData() != null) {
                    QiniuTokenInfo qiniuTokenInfo = response.getData();
                    String token = qiniuTokenInfo.getToken();
                    upLoadServer(file, qiniuTokenInfo.getKey(), token, qiniuTokenInfo.getUrl());
                } else {
                    ToastUtils.showShort("图片上传失败");
                    dismissDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }

    private void upLoadServer(File file, String key, String token, String synthetysUrl) {
        // The trailing null is the upload-options argument, so default options apply.
        uploadManager.put(file, key, token,
                (key1, info, res) -> {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    dismissDialog();
                    TLog.error("==================>>key1=>" + key1 + ",info=>" + info.toString() + ",res=>" + String.valueOf(res));
                    // cards changes only when the upload reports success, so a failed upload keeps
                    // any earlier photo URL.
                    if (info.isOK()) {
                        cards = synthetysUrl;
                        // The preview loads the URL from the token response, not the local crop
                        // file.
                        GlideUtil.getInstance().loadRectangleWHDefaultCorner(this, synthetysUrl, ivHandCard);
                    } else {
                        ToastUtils.showShort(info.error);
                    }
                }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        RepresentationAuthActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called only after hasMissingInput has passed, so cards is non-empty here.
     */
    private void submit() {
        Map<String, Object> batchCode = new HashMap<>();
        batchCode.put("true_name", etRealName.getText().toString());
        // The ID number is trimmed, as it was when validated, but the real name is sent exactly as
        // typed.
        batchCode.put("card_num", etIdCard.getText().toString().trim());
        batchCode.put("hand_idcard", cards);

        AppApiService.getInstance().getApplyVerification(batchCode, new NetObserver<BaseResponse<Object>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                ToastUtils.showShort(response.getMsg());
                // The screen closes only on success, after showing the server's message.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

    }

    /**
     * Checks the name, then the ID number, then the photo, and stops at the first problem by
     * returning true. The photo case sets no focus because it has no text field.
     */
    private boolean hasMissingInput() {
        if (TextUtils.isEmpty(etRealName.getText().toString())) {
            ToastUtils.showShort(getString(R.string.input_your_real_name));
            etRealName.requestFocus();
            return true;
        }
        // checkIdCard on the trimmed text decides whether the ID number is acceptable.
        if (!RegexUtil.getRegexUtilManager().checkIdCard(etIdCard.getText().toString().trim())) {
            ToastUtils.showShort(getString(R.string.input_id_card));
            etIdCard.requestFocus();
            return true;
        }
        if (TextUtils.isEmpty(cards)) {
            ToastUtils.showShort(getString(R.string.card_picture_err));
            return true;
        }
        return false;
    }
}
