/*
 * Runs the identity verification screen: the user types a name and card number, picks a card type,
 * and supplies three photos, each of which must upload before the form is sent. The hand-held
 * photo goes through the permission dispatcher, a picker limited to one image, and a 3:2 crop. The
 * front and back photos come from the ID card camera. Every photo result reaches getQiniuToken,
 * which fetches an upload token, key and URL from the app server and then hands the file to
 * upLoadServer. Only a successful upload writes its URL into cards and shows the image, and submit
 * sends those URLs once hasMissingInput finds nothing empty.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.QiniuTokenInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.RegexUtil;
import com.dratelor.doushu.utils.ScreenUtils;
import com.dratelor.doushu.utils.TLog;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @desciption : 实名认证
 */
public class AuthActivity extends BaseActivity {
    @BindView(R.id.et_real_name)
    EditText etRealName;         //真实名
    @BindView(R.id.et_id_card)
    EditText etIdCard;           //身份证号
    @BindView(R.id.fb_auth_immediate)
    TextView fbAuthImmediate; //立即认证

    @BindView(R.id.text_cardType)
    TextView textCardType;  //证件类型
    @BindView(R.id.iv_handCard)
    ImageView ivHandCard;   //手持证件照
    @BindView(R.id.iv_cardFront)
    ImageView ivCardFront;  //证件正面
    @BindView(R.id.iv_cardBehind)
    ImageView ivCardBehind; //证件背面
    @BindView(R.id.icon_handTemplate)
    ImageView iconHandTemplate;   //手持证件照模板图


    /**
     * Sent as idcard_type; "SFZ" is also the one value for which hasMissingInput checks the
     * number's format, and selectCardType replaces it by list position.
     */
    private String idcardType = "SFZ"; /// 证件类型
    /**
     * Upload URLs by slot: 0 hand-held, 1 front, 2 back; a slot stays null until its upload
     * succeeds, and hasMissingInput blocks submission while any slot is empty.
     */
    private String[] cards; //需要上传的三张图

    //七牛相关参数
    private UploadManager uploadManager; //七牛上传管理
    /**
     * Fixed name of the crop output in the external storage root, so every crop overwrites the
     * previous file.
     */
    private String CROP_IMAGE_FILE_NAME = "cropImage.png";

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("实名认证");

        //处理一下布局尺寸的大小
        int screenWidth=ScreenUtils.getScreenWidth(this);
        // Splits the screen width less 44dp into two columns; for a 1080px screen at 3x density
        // that is (1080 - 132) / 2 = 474px.
        int width = (screenWidth - SizeUtils.dp2px(44)) / 2;
        // Height is two thirds of a column width, the same 3:2 shape as the crop ratio; in the
        // same example 948 * 0.6667 / 2 = 316px.
        int height= (int) ((float)((screenWidth - SizeUtils.dp2px(44)))*0.66666666666f/2.0f);
        LinearLayout.LayoutParams layoutParams1 =new LinearLayout.LayoutParams(width,height);
        // This 6dp right margin and the 6dp left margin on the other params leave 12dp between a
        // left-column and a right-column image.
        layoutParams1.rightMargin=SizeUtils.dp2px(6);
        ivHandCard.setLayoutParams(layoutParams1);
        ivCardFront.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 =new LinearLayout.LayoutParams(width,height);
        layoutParams2.leftMargin=SizeUtils.dp2px(6);
        ivCardBehind.setLayoutParams(layoutParams2);
        iconHandTemplate.setLayoutParams(layoutParams2);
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
    protected void initData() {
        super.initData();
        // A fresh array each time initData runs, so no image URL is carried over.
        cards = new String[3];
        // Files above the 1 MiB threshold are sent in 512 KiB chunks, so a 3 MiB photo goes up as
        // 6 chunks; smaller files go in a single request.
        Configuration config    = new Configuration.Builder()
                .chunkSize(512 * 1024)  // 分块上传时，每块的大小
                .putThreshhold(1024 * 1024)  // 启用分块上传的阈值
                .connectTimeout(10) // 链接超时
                .useHttps(true)    // 是否使用https上传域名
                .responseTimeout(60) // 服务器响应超时
                .build();
        uploadManager= new UploadManager(config);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Only called after hasMissingInput() passes, so every image slot holds an uploaded URL. The card
     * number is trimmed as in the check; the name is sent as typed.
     */
    private void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", etRealName.getText().toString()); //真实姓名
        map.put("card_num", etIdCard.getText().toString().trim()); //身份证号
        map.put("hand_idcard", cards[0]); //手持证件照
        map.put("front_idcard", cards[1]); //证件正面照
        map.put("back_idcard", cards[2]); //证件反面照
        map.put("idcard_type",idcardType);  //证件类型

        // The subscription is passed to addCompositeDisposable; on success the server message is
        // shown and the screen closes, while an error leaves the form as it is.
        AppApiService.getInstance().getverification(map, new NetObserver<BaseResponse<Object>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                ToastUtils.showShort(response.getMsg());
                finish();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Returns true when something is missing and shows a message for the first failing field only,
     * checking name, card number (its format only for the national ID card), then the three images.
     */
    private boolean hasMissingInput() {
        if (TextUtils.isEmpty(etRealName.getText().toString())) {
            ToastUtils.showShort(getString(R.string.input_your_real_name));
            etRealName.requestFocus();
            return true;
        }
        // Parsed as (SFZ and bad format) or empty: with "HZ" any non-empty number such as "E123"
        // passes, while with "SFZ" it must also pass checkIdCard.
        if ("SFZ".equals(idcardType) && !RegexUtil.getRegexUtilManager().checkIdCard(etIdCard.getText().toString().trim())
                || TextUtils.isEmpty(etIdCard.getText().toString().trim())) {
            ToastUtils.showShort(getString(R.string.input_id_card));
            etIdCard.requestFocus();
            return true;
        }
        // Photo slots are checked in order hand, front, back, all with one shared message.
        for(String as : cards){
            if (TextUtils.isEmpty(as)) {
                ToastUtils.showShort(getString(R.string.card_picture_err));
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.fb_auth_immediate, R.id.iv_handCard, R.id.iv_cardFront, R.id.iv_cardBehind,R.id.text_cardType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fb_auth_immediate: //立即认证
                // Validation comes first because submit assumes all three URLs are present.
                if (!hasMissingInput()) {
                    submit();
                }
                break;
            case R.id.iv_handCard: //手持证件照
                // The hand-held path needs camera and storage permissions, so it goes through the
                // dispatcher, which calls upUpdateCover at once or after all are granted.
                AuthActivityPermissionsDispatcher.upUpdateCoverWithPermissionCheck(this);
                break;
            case R.id.iv_cardFront: //证件正面
                // The camera type doubles as the request code that onActivityResult uses to tell
                // the front result from the back one.
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                break;
            case R.id.iv_cardBehind: //证件反面
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
                break;
            case R.id.text_cardType://证件类型
                selectCardType();
                break;
        }
    }

    /**
     * Package-private so the dispatcher can call it; request code 256 must match the picker branch
     * in onActivityResult, and MaxNumber 1 keeps the result to a single image.
     */
    void upUpdateCover() {
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 256);
    }

    //选择证件类型
    private void selectCardType(){
        // List positions 0 to 5 map to the type codes set in the listener below.
        final String[] cardTypes = getResources().getStringArray(R.array.select_card_type);
        ActionSheetDialog bottomMenu = new ActionSheetDialog(mthis, cardTypes, null);
        bottomMenu.isTitleShow(false)
                .itemTextColor(getResources().getColor(R.color.textColor7))
                .cancelText(getResources().getColor(R.color.black))
                .show();
        // Picking any type other than position 0 turns off the card-number format check, leaving
        // only the empty check.
        bottomMenu.setOnOperItemClickL((parent, view, position, id) -> {
            bottomMenu.dismiss();
            textCardType.setText(cardTypes[position]);
            switch (position){
                case 0:
                    idcardType="SFZ";
                    break;
                case 1:
                    idcardType="HZ";
                    break;
                case 2:
                    idcardType="TXZ";
                    break;
                case 3:
                    idcardType="TW";
                    break;
                case 4:
                    idcardType="WAIGUOREN";
                    break;
                case 5:
                    idcardType="HKMOJUMIN";
                    break;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ID camera results are matched on the camera's own result code first, whatever the
        // request code; the request code then picks front or back, and an empty path is ignored.
        if (resultCode == IDCardCamera.RESULT_CODE) {
            String picPath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(picPath)) {
                if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT) {
                    getQiniuToken(new File(picPath),"cardFront");
                } else if (requestCode == IDCardCamera.TYPE_IDCARD_BACK) {
                    getQiniuToken(new File(picPath),"cardBehind");
                }
            }
        } else if (requestCode == 256 && resultCode == RESULT_OK) {
            // 选取手持证件照后先裁剪
            ArrayList<ImageFile> imagePaths = data.getParcelableArrayListExtra("ResultPickImage");
            // Only the first picked image is used, and it is cropped before it is uploaded.
            if (imagePaths.size() > 0) {
                Uri mUri = Uri.fromFile(new File(imagePaths.get(0).getPath()));
                startPhotoZoom(mUri);
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {//选取截图后的结果
            final Uri resultUri = data != null ? UCrop.getOutput(data) : null;
            if (resultUri != null ) {
                // Uploads the cropped file, not the picked original, into the hand-held slot.
                getQiniuToken(new File(resultUri.getPath()),"handCard");
            }
        }
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        // Bitmaps are capped at 1024 while decoding; below, 33:22 reduces to 3:2 to match the
        // slots sized in initView, and the result is limited to screen size and written over the
        // fixed crop file.
        options.setMaxBitmapSize(1024);
        // 宽高比 3:2
        UCrop.of(uri, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), CROP_IMAGE_FILE_NAME)))
                .withOptions(options)
                .withAspectRatio(33f, 22f)
                .withMaxResultSize(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this))
                .start(AuthActivity.this);
    }

    /**
     * 获取七牛token
     */
    private void getQiniuToken(File file,String type) {
        // The progress dialog opened here is closed on every exit: null token data, request error,
        // or inside the upload callback.
        showDialog("上传中……",false);
        Map<String, Object> map = new HashMap<>();
        map.put("type", "id_card"); //服务器用来区分存储空间
        map.put("filename", file);
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                if(response.getData()!=null){
                    QiniuTokenInfo qiniuTokenInfo=response.getData();
                    String token=qiniuTokenInfo.getToken();
                    // The server supplies the storage key, the token and the final URL; type is
                    // passed along only to pick the slot once the upload finishes.
                    upLoadServer(file,qiniuTokenInfo.getKey(),token,qiniuTokenInfo.getUrl(),type);
                }else{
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

    /**
     * 上传图片到七牛，成功后按 methodName 记录地址并显示到对应位置
     */
    private void upLoadServer(File file,String fileName,String uploadToken,String fileUrl,String methodName){
        // Uploads under the server-given key; the null last argument means no extra upload
        // options.
        uploadManager.put(file, fileName, uploadToken,
                (key, info, res) -> {
                    dismissDialog();
                    TLog.error("==================>>key1=>"+key+",info=>"+ info.toString()+",res=>"+ res);
                    // Only a successful upload writes a slot, and the stored value is the URL from
                    // the token response, not the returned key; a failure shows the error and
                    // leaves any earlier URL and image in place.
                    if(info.isOK()){
                        switch (methodName){
                            case "cardFront":
                                cards[1] = fileUrl;
                                // Inside the lambda, this is the activity, used as the image load
                                // context.
                                GlideUtil.getInstance().loadRectangleWHDefaultCorner(this, fileUrl, ivCardFront);
                                break;
                            case "cardBehind":
                                cards[2] = fileUrl;
                                GlideUtil.getInstance().loadRectangleWHDefaultCorner(this, fileUrl, ivCardBehind);
                                break;
                            case "handCard":
                                cards[0] = fileUrl;
                                GlideUtil.getInstance().loadRectangleWHDefaultCorner(this, fileUrl, ivHandCard);
                                break;
                        }
                    }else{
                        ToastUtils.showShort(info.error);
                    }
                }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so the dispatcher can resume the picker once the user answers its permission
        // request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        AuthActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
