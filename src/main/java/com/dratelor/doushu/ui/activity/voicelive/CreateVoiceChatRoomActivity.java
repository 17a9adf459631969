/*
 * Screen for creating a new voice chat room or editing an existing one, chosen by the "from"
 * extra: "changer" edits, and anything else creates. parseInt seeds fields from the launching
 * bundle, and initData and changerLiveInfo fill the form. Taps and activity results then update
 * shared fields such as type, type_val, coverUrl, channelId, backgroundUlr, micSite and
 * isShowAdress. A cover image goes through pick, square crop, upload-token request and Qiniu
 * upload before coverUrl changes. The confirm button runs a runtime-permission check, then sends
 * those fields to createRoom or changeRoomInfo.
 */
package com.dratelor.doushu.ui.activity.voicelive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.LiveNetObserver;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.dialog.LiveCommon;
import com.dratelor.doushu.entity.response.QiniuTokenInfo;
import com.dratelor.doushu.entity.response.bean.CreateRoomBean;
import com.dratelor.doushu.ui.activity.LiveChannelActivity;
import com.dratelor.doushu.ui.fragment.dialog.InputFragment;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.TLog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * RuntimePermissions makes PermissionsDispatcher generate
 * CreateVoiceChatRoomActivityPermissionsDispatcher, whose ...WithPermissionCheck methods run the
 * NeedsPermission methods below only once their permissions are granted;
 * onRequestPermissionsResult must forward results to it.
 */
@RuntimePermissions
public class CreateVoiceChatRoomActivity extends BaseActivity {
    @BindView(R.id.fl_root_layout)
    LinearLayout flRootLayout;
    @BindView(R.id.id_editor_detail_font_cur)
    TextView idEditorDetailFontCur;
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.tv_select_channel)
    TextView tvSelectChannel;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_replace_pic)
    TextView tvReplacePic;
    @BindView(R.id.tv_mic_four)
    TextView tvMicFour;
    @BindView(R.id.tv_mic_eight)
    TextView tvMicEight;
    @BindView(R.id.id_editor_detail)
    EditText idEditorDetail;

    @BindView(R.id.tv_start_voice_chat)
    TextView tvStartVoiceChat;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * Starts empty and is set from roomBean in parseInt or after a successful upload in
     * upLoadServer; the value is sent as cover_url either way.
     */
    private String coverUrl = "";
    /**
     * Built in initData; upLoadServer depends on it, so uploads must not start before initData has
     * run.
     */
    private UploadManager uploadManager;

    /**
     * Either 4 or 8, set by the mic buttons; the default of 8 matches setMicTextStyle(true) in
     * initData, and only createVoice sends it.
     */
    private int micSite = 8;
    //直播地址是否展示
    private int isShowAdress = 1;

    /**
     * 1 means real coordinates from AppConfig are sent and the city is shown; 0 makes both
     * requests send "0" for lat and lng.
     */
    public void setIsShowAdress(int isShowAdress) {
        this.isShowAdress = isShowAdress;
    }

    /**
     * Kept as a string because it goes straight into the request map; changerVoice parses it back
     * to an int for the returned room bean.
     */
    private String channelId = "";//直播频道ID
    private String type_val = "";
    /**
     * Room type codes as used by setReturnSelectStatus: 0 normal, 1 password, 2 fee, 3 timer, 4
     * VIP, 5 grade; type_val carries the matching password, price or level text.
     */
    private int type = 0;//房间类型  , 密码
    /**
     * Last confirmed type; -1 until a type is chosen or loaded from roomBean, and a -1 value makes
     * setReturnSelectStatus check no button. Cancel handlers pass it to setReturnSelectStatus to
     * undo the radio click.
     */
    private int endType = -1;//房间类型  , 密码
    /**
     * URL returned by ChangeVoiceBgActivity or taken from roomBean, sent as background and painted
     * on sl_root.
     */
    private String backgroundUlr = "";

    //来源：创建房间或修改房间
    private String from;
    private String roomId;
    private CreateRoomBean.RoomBean roomBean;
    /**
     * Display text of the chosen channel, passed on to the next screen or back to the caller so it
     * can show the channel name without a lookup.
     */
    private String room_channel_data;
    public static final String FROM_TYPE_CREATE_VOICE = "create"; //创建房间
    public static final String FROM_TYPE_CHANGER_VOICE = "changer";//修改房间
    /**
     * Extra key and request code for the background picker; onActivityResult reads the URL under
     * this key when the request code is 99.
     */
    public static final String ACT_RESULT_CHANGER_BG_EXTRA = "extra_chaner_bg";
    public static final int ACT_RESULT_CHANGER_BG = 99;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * Fixed name for the UCrop output file, so each crop overwrites the previous one in the
     * external storage root.
     */
    public static final String CROP_IMAGE_FILE_NAME = "cropByCover.png";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_mic_location)
    LinearLayout ll_mic_location;
    @BindView(R.id.tv_mic_location)
    TextView tv_mic_location;
    @BindView(R.id.sl_root)
    ScrollView sl_root;
    @BindView(R.id.rb_live_vip)
    RadioButton rbLiveVip;
    @BindView(R.id.rb_live_timer)
    RadioButton rbLiveTimer;
    @BindView(R.id.rb_live_grade)
    RadioButton rbLiveGrade;
    @BindView(R.id.rb_live_password)
    RadioButton rbLivePassword;
    @BindView(R.id.rb_live_fee)
    RadioButton rbLiveFee;
    @BindView(R.id.rb_live_normal)
    RadioButton rb_live_normal;
    @BindView(R.id.rg_createroom_share)
    RadioGroup rgCreateroomShare;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    /**
     * Lists the same nine permissions that goVoiceChatAcitivity declares in its NeedsPermission
     * annotation.
     */
    private static final String[] MANDATORY_PERMISSIONS = {
            "android.permission.MODIFY_AUDIO_SETTINGS",
            "android.permission.RECORD_AUDIO",
            "android.permission.INTERNET",
            "android.permission.CAMERA",
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.BLUETOOTH_ADMIN",
            "android.permission.BLUETOOTH"

    };

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar padding follows the toolbar, with light status text and a black
        // navigation bar.
        mImmersionBar.
                titleBar(R.id.toolbar)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // Missing "from" defaults to create mode; roomId and roomBean are only expected in edit
        // mode.
        from = bundle.getString("from", FROM_TYPE_CREATE_VOICE);
        roomId = bundle.getString("roomId");
        roomBean = bundle.getParcelable("roomBean");
        room_channel_data = bundle.getString("room_channel_data");
        // Edit mode pre-fills the request fields so an unchanged form sends the room's current
        // values; endType mirrors type so cancelling a type dialog restores the stored type.
        if (roomBean != null) {
            coverUrl = roomBean.getCover_url();
            channelId = String.valueOf(roomBean.getRoom_channel());
            type = roomBean.getType();
            type_val = roomBean.getType_val();
            backgroundUlr = roomBean.getBackground();
            endType = type;

        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Qiniu settings: 512 KiB chunks (524288 bytes), a 1 MiB put threshold above which files
        // are uploaded in chunks, HTTPS upload hosts, 10 second connect and 60 second response
        // timeouts.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)
                .connectTimeout(10) //链接超时
                .useHttps(true)    //是否使用https上传域名
                .responseTimeout(60) //服务器响应超时
                .build();
        uploadManager = new UploadManager(config);
        // Shows the user's avatar as the cover placeholder; in edit mode changerLiveInfo replaces
        // it with the room cover if one exists.
        GlideUtil.getInstance().loadSquareDefaultCorner(this, MyApplication.getInstance().getAvatar(), ivHead);
        mToolbar.setNavigationIcon(R.mipmap.ic_voice_close);
        setMicTextStyle(true);
        // Edit mode must run after setMicTextStyle so the form fields it fills are not reset.
        if (FROM_TYPE_CHANGER_VOICE.equals(from))
            changerLiveInfo();
    }


    /**
     * Relabels the confirm button, then copies roomBean into the form; the label changes even when
     * roomBean is null, and the rest is skipped in that case.
     */
    private void changerLiveInfo() {
        tvStartVoiceChat.setText("确定");
        if (roomBean == null) return;

        if (roomBean.getTitle() != null)
            editTitle.setText(roomBean.getTitle());
        if (!TextUtils.isEmpty(roomBean.getBackground())) {
            setBackground(roomBean.getBackground());
        }
        // Rule notice is set without a null check, unlike the title above.
        idEditorDetail.setText(roomBean.getRule_notice());
        if (!TextUtils.isEmpty(coverUrl)) {
            GlideUtil.getInstance().loadSquareDefaultCorner(this, coverUrl, ivHead);
        }
        if (!TextUtils.isEmpty(room_channel_data)) {
            tvSelectChannel.setText(room_channel_data);
        }
        // Checks the radio button for the loaded type, for example endType 2 checks rbLiveFee.
        setReturnSelectStatus(endType);
    }

    /**
     * Glide loads the drawable asynchronously and the target paints it as the ScrollView
     * background once ready; nothing happens on load failure.
     */
    private void setBackground(String url) {
        Glide.with(this).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                sl_root.setBackgroundDrawable(resource);
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_creater_voice_chat_room;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("");
        tvBarRight.setTextColor(getResources().getColor(R.color.textColor1));
        // When "from" is empty, the background button and mic label are shown and the mic-location
        // row hidden; any non-empty value gives the reverse.
        tvBarRight.setVisibility(TextUtils.isEmpty(from) ? View.VISIBLE : View.GONE);
        tv_mic_location.setVisibility(TextUtils.isEmpty(from) ? View.VISIBLE : View.GONE);
        ll_mic_location.setVisibility(TextUtils.isEmpty(from) ? View.GONE : View.VISIBLE);
        tvBarRight.setText("房间背景");
    }

    /**
     * Single ButterKnife handler for all form taps; room-type buttons that need a value open a
     * dialog and only commit type, type_val and endType on confirm.
     */
    @OnClick({R.id.tv_replace_pic, R.id.tv_mic_four, R.id.tv_mic_eight, R.id.tv_select_channel, R.id.tv_start_voice_chat,
            R.id.rb_live_vip, R.id.rb_live_timer, R.id.rb_live_grade, R.id.rb_live_password, R.id.rb_live_fee, R.id.rb_live_normal, R.id.tv_location, R.id.tv_bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_replace_pic:
                // Opens the image picker only after storage permissions are granted, via the
                // generated dispatcher.
                CreateVoiceChatRoomActivityPermissionsDispatcher.customCoverWithPermissionCheck(CreateVoiceChatRoomActivity.this);
                break;
            case R.id.tv_mic_four:
                setMicTextStyle(false);
                // Style is updated before micSite so both mic labels reflect the new choice.
                micSite = 4;
                break;
            case R.id.tv_mic_eight:
                setMicTextStyle(true);
                micSite = 8;
                break;
            case R.id.tv_select_channel:
                Bundle bundle1 = new Bundle();
                bundle1.putString("liveType", getString(R.string.select_live_channel));
                // Request code 200 is matched in onActivityResult to read the chosen channel name
                // and id.
                gotoActivity(LiveChannelActivity.class, 200, bundle1);


                break;
            case R.id.tv_start_voice_chat:
                // Create or edit runs through the permission check; goVoiceChatAcitivity decides
                // which request to send.
                CreateVoiceChatRoomActivityPermissionsDispatcher.goVoiceChatAcitivityWithPermissionCheck(CreateVoiceChatRoomActivity.this);
                break;
            case R.id.rb_live_vip:
                // VIP needs no value, so type_val is cleared and the choice is committed at once.
                type = 4;
                endType = type;
                type_val = "";
                ToastUtils.showShort("VIP模式");
                break;
            case R.id.rb_live_grade:
                // The dialog receives the current type, endType and type_val, presumably to
                // pre-fill; only empty input is rejected here and the text is stored as-is as the
                // minimum level with type 5.
                LiveCommon.showInputContentDialog(this, "设置等级房间", String.valueOf(type), String.valueOf(endType), type_val, "进入房间所需要的最低等级限制（选取范围：1～80）", new com.dratelor.doushu.listener.DialogInterface() {
                    @Override
                    public void cancelDialog(View v, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View v, Dialog dialog) {

                        EditText editText = dialog.findViewById(R.id.et_input);
                        // Returning without dismissing keeps the dialog open so the user can
                        // correct the input.
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            ToastUtils.showShort("等级不能为空");
                            return;
                        }
                        type_val = editText.getText().toString();
                        type = 5;
                        endType = type;
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.rb_live_password:

                // Password entry uses InputFragment with the current type_val passed under
                // "PASSWORD"; the callback commits type 1 only when a non-empty password comes
                // back.
                Bundle bundle = new Bundle();
                bundle.putString("extra_content", "您要设置的密码（长度为6为纯数字）");
                bundle.putString("extra_title", "请设置房间密码");
                bundle.putString("PASSWORD", type_val);
                InputFragment fragment = new InputFragment();
                fragment.setArguments(bundle);
                fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                    @Override
                    public void onInputFinish(String password) {
                        TLog.error("===============>" + password);

                        if (TextUtils.isEmpty(password)) {
                            ToastUtils.showShort("密码不能为空");
                            return;
                        }
                        type = 1;
                        type_val = password;
                        endType = type;
                        // The fragment is dismissed here only after a valid password, so an empty
                        // entry leaves it open.
                        fragment.dismiss();

                    }

                    @Override
                    public void cancel() {
                        // Cancelling re-checks the radio button of the last confirmed type, since
                        // the tap on rbLivePassword already checked it.
                        setReturnSelectStatus(endType);
                    }
                });
                fragment.show(getSupportFragmentManager(), "input");
                break;
            case R.id.rb_live_fee:
                // Fee room: the hint shows the recharge unit read from the "init"
                // SharedPreferences; confirming stores the entered ticket price as type 2.
                LiveCommon.showInputContentDialog(this, "设置门票房间", String.valueOf(type), String.valueOf(endType), type_val, "入房需要收取的门票费用（单位：" +
                        SPUtils.getInstance("init").getString("app_recharge_unit") +
                        "）", new com.dratelor.doushu.listener.DialogInterface() {
                    @Override
                    public void cancelDialog(View v, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View v, Dialog dialog) {

                        EditText editText = dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            ToastUtils.showShort("收费斗币不能为空");
                            return;
                        }
                        type_val = editText.getText().toString();
                        type = 2;
                        endType = type;
                        dialog.dismiss();
                    }
                });
                break;
            // Handles a view id with the same dialog and result as rb_live_fee, setting type 2
            // with the entered price.
            case R.id.rb_live_free:
                LiveCommon.showInputContentDialog(this, "设置门票房间", String.valueOf(type), String.valueOf(endType), type_val, "入房需要收取的门票费用（单位：" +
                        SPUtils.getInstance("init").getString("app_recharge_unit") +
                        "）", new com.dratelor.doushu.listener.DialogInterface() {
                    @Override
                    public void cancelDialog(View v, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View v, Dialog dialog) {

                        EditText editText = dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            ToastUtils.showShort("收费斗币不能为空");
                            return;
                        }
                        type_val = editText.getText().toString();
                        type = 2;
                        endType = type;
                        dialog.dismiss();
                    }
                });

                break;
            // Normal room commits type 0 immediately with no dialog.
            case R.id.rb_live_normal:
                type = 0;
                endType = type;
                break;
            case R.id.rb_live_timer:
                // Timer room: confirming stores the per-minute price as type 3; cancel restores
                // the previous selection.
                LiveCommon.showInputContentDialog(this, "设置计时房间", String.valueOf(type), String.valueOf(endType), type_val, "房间每分钟需收取的费用（单位：" +
                        SPUtils.getInstance("init").getString("app_recharge_unit") +
                        "）", new com.dratelor.doushu.listener.DialogInterface() {
                    @Override
                    public void cancelDialog(View v, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View v, Dialog dialog) {

                        EditText editText = dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            ToastUtils.showShort("收费斗币不能为空");
                            return;
                        }
                        type_val = editText.getText().toString();
                        type = 3;
                        endType = type;
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.tv_bar_right:
                // Request code 99 brings the chosen background URL back through onActivityResult.
                gotoActivity(ChangeVoiceBgActivity.class, ACT_RESULT_CHANGER_BG);
                break;
            case R.id.tv_location:
                // Toggles between hiding the location (isShowAdress 0, hidden label) and showing
                // AppConfig.city (isShowAdress 1); the flag decides which coordinates are sent.
                if (isShowAdress == 1) {
                    tvLocation.setText(getString(R.string.live_location_hide));
                    isShowAdress = 0;
                } else {
                    tvLocation.setText(AppConfig.city);
                    isShowAdress = 1;
                }
                break;
        }
    }

    /**
     * Maps a type code to its radio button; values outside 0 to 5, such as the initial -1, leave
     * the group unchanged.
     */
    public void setReturnSelectStatus(int endType) {
        switch (endType) {
            case 0:
                rb_live_normal.setChecked(true);
                break;
            case 1:
                rbLivePassword.setChecked(true);
                break;
            case 2:
                rbLiveFee.setChecked(true);
                break;
            case 3:
                rbLiveTimer.setChecked(true);
                break;
            case 4:
                rbLiveVip.setChecked(true);
                break;
            case 5:
                rbLiveGrade.setChecked(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 256 equals the 0x100 request code used by customCover; the first picked image is
            // sent to the cropper.
            case 256:
                if (data == null) break;
                if (resultCode == RESULT_OK) {
                    ArrayList<ImageFile> mList = data.getParcelableArrayListExtra("ResultPickImage");
                    if (mList.size() > 0)
                        startPhotoZoom(Uri.fromFile(new File(mList.get(0).getPath())));
                }
                break;
            // Shows UCrop's error message when this request code comes back.
            case UCrop.RESULT_ERROR:
                ToastUtils.showShort(UCrop.getError(data).getMessage());
                break;
            // A successful crop yields the output URI, whose file is uploaded; a null intent or
            // URI skips the upload silently.
            case UCrop.REQUEST_CROP:
                if (resultCode == UCrop.RESULT_ERROR) {
                    ToastUtils.showShort(UCrop.getError(data).getMessage());
                    break;
                }

                Uri resultUri = null;
                if (data != null)
                    resultUri = UCrop.getOutput(data);
                if (resultUri != null)
                    getQiniuToken(new File(resultUri.getPath()));
                break;
            // Channel picker result: the display text and channel id are updated independently,
            // each only when its extra is present.
            case 200:
                if (data == null) break;
                String liveType = data.getStringExtra("liveType_extra");
                if (liveType != null) {
                    tvSelectChannel.setText(liveType);
                    room_channel_data = liveType;
                }
                // The extra key includes a trailing space and must match the sender exactly.
                String channelId1 = data.getStringExtra("LIVE_CHANNEL_ID ");
                if (channelId1 != null)
                    channelId = channelId1;
                break;
            // Empty or missing URLs are ignored so an existing background is kept.
            case CreateVoiceChatRoomActivity.ACT_RESULT_CHANGER_BG:
                if (data == null) break;
                String bg = data.getStringExtra(ACT_RESULT_CHANGER_BG_EXTRA);
                if (TextUtils.isEmpty(bg)) break;
                backgroundUlr = bg;

                setBackground(backgroundUlr);
                break;
        }
    }

    /**
     * First step of the cover upload: shows a non-cancelable progress dialog, asks the server for
     * an upload token, key and final URL, and passes them to upLoadServer. Every exit path must
     * call dismissDialog.
     */
    private void getQiniuToken(File file) {
        showDialog("上传中……", false);
        Map<String, Object> map = new HashMap<>();
        map.put("type", "avatar");
        map.put("filename", file);
        // The Disposable is added to the activity's composite so the request can be disposed with
        // it.
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                // No data means no token, so the dialog is closed here because upLoadServer will
                // not run.
                if (response.getData() != null) {
                    QiniuTokenInfo tokenInfo = response.getData();
                    String token = tokenInfo.getToken();
                    String key = tokenInfo.getKey();
                    String url = tokenInfo.getUrl();
                    upLoadServer(file, key, token, url);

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


    /**
     * Uploads the file under the server-given key and token; the callback closes the progress
     * dialog and, only on success, stores the server-given URL (not the key) as coverUrl and shows
     * it.
     */
    private void upLoadServer(File uploadFile, String key, String token, String url) {
        uploadManager.put(uploadFile, key, token, (key1, info, res) -> {
            dismissDialog();
            TLog.error("==================>>key1=>" + key1 + ",info=>" + info.toString() + ",res=>" + res);
            // On failure coverUrl keeps its previous value and the Qiniu error text is shown.
            if (info.isOK()) {
                coverUrl = url;
                GlideUtil.getInstance().loadSquareDefaultCorner(this, url, ivHead);
            } else {
                ToastUtils.showShort(info.error);
            }
        }, null);
    }

    /**
     * 设置麦位置文本样式
     *
     * @param type true 8麦 false 4麦
     */
    private void setMicTextStyle(boolean type) {
        tvMicEight.setTextColor(getResources().getColor(type ? R.color.textColor1 : R.color.textColor2));
        tvMicFour.setTextColor(getResources().getColor(type ? R.color.textColor2 : R.color.textColor1));

        // A resource id of 0 removes the background, so only the selected option keeps the
        // highlight shape.
        tvMicEight.setBackgroundResource(type ? R.drawable.bg_select_voice_microphone_shape : 0);
        tvMicFour.setBackgroundResource(type ? 0 : R.drawable.bg_select_voice_microphone_shape);
    }


    /**
     * Limit used only by the counter logic below; the flag becomes true when the notice reaches
     * 499 characters and is cleared once it reaches 500.
     */
    private static final int MAX_INPUT_LENGTH = 500;
    private boolean islMaxCount;

    /**
     * 显示房间公告的当前字数
     */
    @SuppressLint("SetTextI18n")
    @OnTextChanged(value = R.id.id_editor_detail, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable s) {

        // Shows the current length after every edit, e.g. "123" for a 123-character notice.
        idEditorDetailFontCur.setText(String.valueOf(s.length()));
        int num = s.length();
        if (num == MAX_INPUT_LENGTH - 1) {
            islMaxCount = true;
        }
        if (num == MAX_INPUT_LENGTH && islMaxCount) {
            islMaxCount = false;
        }
    }

    /**
     * Starts UCrop with a 1:1 ratio and at most 300 by 300 output, saved as PNG over
     * CROP_IMAGE_FILE_NAME; the result comes back as UCrop.REQUEST_CROP.
     */
    private void startPhotoZoom(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        //裁剪页面配置
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));    //工具条颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white)); //状态栏颜色
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));   //工具条上的按钮颜色
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);  //裁剪保存图片格式  Bitmap.CompressFormat.PNG or Bitmap.CompressFormat.JPEG
        // PNG is lossless, so Android's bitmap compression ignores this quality value.
        options.setCompressionQuality(80);  //保存质量[0-100]
        options.setMaxBitmapSize(1024);  //压缩属性
        UCrop.of(uri, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), CROP_IMAGE_FILE_NAME)))
                .withOptions(options) //配置
                .withAspectRatio(1, 1) //比例
                .withMaxResultSize(300, 300)//最大值
                .start(this);
    }

    /**
     * Runs only after both storage permissions are granted; denial goes to showDeniedByCamera and
     * never-ask-again to showNotAskForStartLive.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    void customCover() {
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        // 0x100 is 256, the case onActivityResult uses for the picked image list; the picker is
        // limited to one image with camera and folder list enabled.
        startActivityForResult(intent, 0x100);
    }

    /**
     * Called through the dispatcher after all nine permissions are granted; edit mode sends
     * changerVoice, any other "from" value sends createVoice.
     */
    @NeedsPermission({Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH})
    void goVoiceChatAcitivity() {
        if (FROM_TYPE_CHANGER_VOICE.equals(from)) {
            changerVoice();
        } else {
            createVoice();
        }
    }

    /**
     * 修改房间信息
     */

    private void changerVoice() {
        // Sends the edited fields for roomId; unlike createVoice it sends no mic seat count or
        // room model.
        showDialog("修改中...", false);
        Map<String, Object> params = new HashMap();
        params.put("title", editTitle.getText().toString());
        params.put("room_id", roomId);
        params.put("type", type);
        params.put("type_val", type_val);
        params.put("cover_url", coverUrl);
        params.put("room_channel", channelId);
        params.put("background", backgroundUlr);
        params.put("rule_notice", idEditorDetail.getText().toString());
        //房间地址是否展示
        if (isShowAdress == 0) {
            params.put("lat", "0");
            params.put("lng", "0");
        } else {
            // Coordinates are sent as strings built by concatenation.
            params.put("lat", AppConfig.lat + "");
            params.put("lng", AppConfig.lng + "");
        }
        AppApiService.getInstance().changeRoomInfo(params, new LiveNetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                dismissDialog();
                Bundle bundle = new Bundle();
                CreateRoomBean.RoomBean roomBean = new CreateRoomBean.RoomBean();
                roomBean.setTitle(editTitle.getText().toString());
                roomBean.setType(type);
                roomBean.setType_val(type_val);
                roomBean.setCover_url(coverUrl);
                try {
                    // A non-numeric channelId, such as the default "", throws
                    // NumberFormatException and falls back to channel 0.
                    roomBean.setRoom_channel(Integer.parseInt(channelId));
                } catch (Exception e) {
                    roomBean.setRoom_channel(0);
                }
                roomBean.setBackground(backgroundUlr);
                roomBean.setRule_notice(idEditorDetail.getText().toString());
                bundle.putParcelable("roomBean", roomBean);
                bundle.putInt("isShowAdress", isShowAdress);
                bundle.putString("room_channel_data", room_channel_data);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The activity always finishes after success, but the caller only receives
                // RESULT_OK and the new room data when the response code is 0.
                if (response.getCode() == 0)
                    setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }

        });
    }

    /**
     * 创建房间
     */
    private void createVoice() {
        // Creates a new room from the form and on success opens StartVoiceLiveActivity with the
        // returned room, the channel text, the type as a string and the location flag.
        showDialog("开播中...", false);
        Map<String, Object> params = new HashMap();
        params.put("title", editTitle.getText().toString());
        params.put("type", type);
        params.put("type_val", type_val);
        params.put("cover_url", coverUrl);
        params.put("room_channel", channelId);
        params.put("background", backgroundUlr);
        params.put("mic_seat_amount", micSite);
        params.put("rule_notice", idEditorDetail.getText().toString());
        // Fixed room model value of "4" is sent for every room created here.
        params.put("room_model", "4");
        //房间地址是否展示
        if (isShowAdress == 0) {
            params.put("lat", "0");
            params.put("lng", "0");
        } else {
            params.put("lat", AppConfig.lat + "");
            params.put("lng", AppConfig.lng + "");
        }
        AppApiService.getInstance().createRoom(params, new LiveNetObserver<BaseResponse<CreateRoomBean>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CreateRoomBean> response) {
                CreateRoomBean createRoomBean = response.getData();
                dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("createRoom", createRoomBean);
                bundle.putString("room_channel_data", room_channel_data);
                bundle.putString("roomType", String.valueOf(type));
                bundle.putInt("isShowAdress", isShowAdress);
                // The type is passed as a string, e.g. "2" for a fee room.
                gotoActivity(StartVoiceLiveActivity.class, true, bundle);
                TLog.error(response.toString());
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDeniedByCamera() {
        // Covers only the storage permissions used by customCover; denial shows a short toast.
        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNotAskForStartLive() {
        // Permanently denied storage permissions show a dialog from AppManager.
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required so the generated dispatcher can run the pending NeedsPermission
        // method or the denial handlers.
        CreateVoiceChatRoomActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
