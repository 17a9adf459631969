/*
 * Shows a full-screen, bottom-anchored dialog where a host configures a voice chat room: title,
 * cover image, rule notice, mic seat count, access type with its parameter, location visibility,
 * channel and background. Click handlers change the shared fields type, type_val, endType, micSite
 * and isShowAdress directly, or open other screens whose results come back through
 * onActivityResult, matched by request code. The cover image goes from the image picker to the
 * UCrop crop screen, then to a Qiniu upload through UploadPhoto, and the returned URL becomes
 * coverUrl. goVoiceChatAcitivity packs all of these fields into one parameter map for createRoom
 * and opens StartVoiceLiveActivity with the created room on success.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.LiveNetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.dialog.LiveCommon;
import com.dratelor.doushu.entity.response.bean.CreateRoomBean;
import com.dratelor.doushu.ui.activity.LiveChannelActivity;
import com.dratelor.doushu.ui.activity.voicelive.ChangeVoiceBgActivity;
import com.dratelor.doushu.ui.activity.voicelive.StartVoiceLiveActivity;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.utils.UploadPhoto;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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

/**
 * Every setting lives in instance fields until goVoiceChatAcitivity reads them, so the values set
 * by the click and result handlers must stay in place for the life of the dialog.
 */
public class RoomSettingVoiceDialog extends BaseDialogFragment {

    private static final String TAG = "RoomSettingVoiceDialog";

    @BindView(R.id.tv_mic_eight)
    TextView tvMicEight;
    @BindView(R.id.tv_mic_four)
    TextView tvMicFour;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.id_editor_detail)
    EditText idEditorDetail;
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.id_editor_detail_font_cur)
    TextView idEditorDetailFontCur;
    @BindView(R.id.tv_start_voice_chat)
    TextView tvStartVoiceChat;

    public static final String ACT_RESULT_CHANGER_BG_EXTRA = "extra_chaner_bg";
    /**
     * Request code for the custom background screen; its result carries the chosen image URL under
     * ACT_RESULT_CHANGER_BG_EXTRA.
     */
    public static final int ACT_RESULT_CHANGER_BG = 0x63;


    private Unbinder unbinder;

    //def maxCount 文本数
    private final static int MAX_INPUT_LENGTH = 500;

    //是否达到最大输入值
    private boolean islMaxCount;
    /**
     * Stays empty until a cropped cover uploads successfully, then holds the uploaded URL sent as
     * cover_url.
     */
    private String coverUrl = "";
    /**
     * Set in onCreateDialog by casting the host activity, so this dialog can only be shown from a
     * BaseActivity.
     */
    private BaseActivity mActivity;

    /*
     * 声明七牛上传工具类
     */
    private UploadManager uploadManager;
    /**
     * Defaults to 8 to match setMicTextStyle(true) in initView; it is sent as mic_seat_amount.
     */
    private int micSite = 8;//麦位数
    /**
     * Only 1 or 0: 1 shows the city and sends the real coordinates, 0 hides it and sends lat and
     * lng as "0".
     */
    private int isShowAdress = 1;//是否显示地址
    //    创建聊天室
    private String channelId="";//频道id
    /**
     * Holds the value entered for the current room type (password, fee, per-minute fee or level)
     * as raw text; the VIP type needs no input and leaves it as it was.
     */
    private String type_val = "";//房间密码
    /**
     * Room type code as listed in the comment above CROP_IMAGE_FILE_NAME; 0 means no special type
     * has been chosen.
     */
    private int type=0;//房间类型
    /**
     * Last room type the user confirmed, -1 until one is confirmed; the cancel handlers pass it to
     * setReturnSelectStatus so the radio buttons go back to that choice.
     */
    private int endType = -1;
    /**
     * Filled from the background screen's result and sent as background.
     */
    private String backgroundUlr="";
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_select_channel)
    TextView tvSelectChannel;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_root_layout)
    LinearLayout flRootLayout;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_replace_pic)
    TextView tvReplacePic;
    @BindView(R.id.rg_createroom_share)
    RadioGroup rgCreateroomShare;
    @BindView(R.id.rb_live_vip)
    RadioButton rbLiveVip;
    @BindView(R.id.rb_live_fee)
    RadioButton rbLiveFee;
    @BindView(R.id.rb_live_timer)
    RadioButton rbLiveTimer;
    @BindView(R.id.rb_live_grade)
    RadioButton rbLiveGrade;
    @BindView(R.id.rb_live_password)
    RadioButton rbLivePassword;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    /*
     * 声明七牛Token
     */
    private UploadPhoto uploadPhoto;



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = (BaseActivity) getActivity();
        // The view is inflated with no parent and bound before initView runs, because initView
        // uses the bound views.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_room_setting_voice, null);
        unbinder = ButterKnife.bind(this, view);
        // The dialog_gift style, a transparent window background and MATCH_PARENT size with bottom
        // gravity make the layout fill the screen and slide up with BottomToTopAnim.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }


    /**
     * Sets the 8-seat highlight to match micSite, relabels the confirm button, and moves the
     * default background from flRootLayout to ll_root. uploadPhoto is created here and released in
     * onDestroy.
     */
    private void initView(Dialog dialog) {
        setMicTextStyle(true);
        tvStartVoiceChat.setText("确定");
        uploadPhoto = new UploadPhoto(mActivity);
        ll_root.setBackgroundDrawable(getResources().getDrawable(R.mipmap.iv_voice_chat_bg));
        flRootLayout.setBackgroundDrawable(null);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * A single handler serves every id listed in the annotation; each room-type case sets type and
     * endType together once its input is confirmed.
     */
    @OnClick({R.id.rb_live_vip,R.id.rb_live_fee,R.id.rb_live_timer,R.id.rb_live_grade,R.id.rb_live_password,R.id.ib_close, R.id.tv_location, R.id.tv_select_channel, R.id.tv_start_voice_chat, R.id.tv_bar_right, R.id.tv_mic_eight, R.id.tv_mic_four,R.id.tv_replace_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            //房间密码
            case R.id.rb_live_password:
                // The PASSWORD argument passes the current type_val to InputFragment along with
                // its title and prompt text.
                Bundle bundle = new Bundle();
                bundle.putString("extra_content", "您要设置的密码（长度为6为纯数字）");
                bundle.putString("extra_title", "请设置房间密码");
                bundle.putString("PASSWORD", type_val);
                InputFragment passwordFragement = new InputFragment();
                passwordFragement.setArguments(bundle);
                passwordFragement.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                    @Override
                    public void onInputFinish(String psd) {
                        TLog.error("===============>" + psd);
                        // An empty password is refused with a toast, and the fragment stays open
                        // with type unchanged.
                        if (TextUtils.isEmpty(psd)) {
                            ToastUtils.showShort("密码不能为空");
                            return;
                        }
                        // Confirming makes this a password room (type 1) and records it in
                        // endType, so a later cancel on another type returns to it.
                        type = 1;
                        type_val = psd;
                        endType = type;
                        passwordFragement.dismiss();
                    }

                    @Override
                    public void cancel() {
                        //取消设置了密码,返回至上次修改的状态
                        setReturnSelectStatus(endType);
                    }
                });
                passwordFragement.show(getChildFragmentManager(), "input");
                break;
            //门票房间
            case R.id.rb_live_fee:
                // The shared input dialog gets the current type, endType and type_val as strings;
                // the currency unit in the prompt is read from the "init" SPUtils store under
                // app_recharge_unit.
                LiveCommon.showInputContentDialog(mActivity, "设置门票房间"
                        , String.valueOf(type), String.valueOf(endType), type_val, "入房需要收取的门票费用（单位：" + SPUtils.getInstance("init").getString("app_recharge_unit") + "）", new com.dratelor.doushu.listener.DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();

                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        // The input is read from the et_input view inside the dialog; empty text
                        // shows a toast and returns, so the dialog stays open.
                        EditText editText = dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            ToastUtils.showShort("收费斗币不能为空", Toast.LENGTH_SHORT);
                            return;
                        }
                        // The fee is kept as the raw text typed, and type 2 marks a ticket room.
                        type_val = editText.getText().toString();
                        type = 2;
                        endType = type;
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rb_live_free:
                LiveCommon.showInputContentDialog(mActivity, "设置门票房间"
                        , String.valueOf(type), String.valueOf(endType), type_val, "入房需要收取的门票费用（单位：" + SPUtils.getInstance("init").getString("app_recharge_unit") + "）", new com.dratelor.doushu.listener.DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText editText = dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            ToastUtils.showShort("收费斗币不能为空");
                            return;
                        }
                        type_val = editText.getText().toString();
                        type = 2;
                        endType=type;
                        dialog.dismiss();
                    }
                });
                break;
            //计时房间
            case R.id.rb_live_timer:
                // Timed room: the entered per-minute fee becomes type_val, and confirming sets
                // type 3.
                LiveCommon.showInputContentDialog(mActivity, "设置计时房间"
                        , String.valueOf(type),String.valueOf( endType), type_val,"房间每分钟需收取的费用（单位：" + SPUtils.getInstance("init").getString("app_recharge_unit") + "）", new com.dratelor.doushu.listener.DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText editText = dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            ToastUtils.showShort("收费斗币不能为空");
                            return;
                        }
                        type_val = editText.getText().toString();
                        type = 3;
                        endType=type;
                        dialog.dismiss();
                    }
                });
                break;
            //等级房间
            case R.id.rb_live_grade:
                // Level room: the entered text is stored unchanged as type_val, and confirming
                // sets type 5.
                LiveCommon.showInputContentDialog(mActivity, "设置等级房间"
                        , String.valueOf(type), String.valueOf(endType), type_val, "进入房间所需要的最低等级限制（选取范围：1～80）", new com.dratelor.doushu.listener.DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText editText = dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            ToastUtils.showShort("等级不能为空");
                            return;
                        }
                        type_val = editText.getText().toString();
                        type = 5;
                        endType=type;
                        dialog.dismiss();
                    }
                });
                break;
            //vip房间
            case R.id.rb_live_vip:
                // VIP needs no input, so type 4 is set and confirmed at once.
                type = 4;
                endType=type;
                ToastUtils.showShort("VIP模式");
                break;
            //设置自定义背景
            case R.id.tv_bar_right:
                // Opens the background screen with ACT_RESULT_CHANGER_BG; the chosen URL comes
                // back in the ACT_RESULT_CHANGER_BG case.
                mActivity.gotoActivity(ChangeVoiceBgActivity.class, ACT_RESULT_CHANGER_BG);
                break;
            case R.id.tv_location:
                // Each tap flips between hidden and shown: hiding sets the live_location_hide
                // text, and showing writes AppConfig.city back.
                if (isShowAdress == 1) {
                    tvLocation.setText(getString(R.string.live_location_hide));
                    isShowAdress = 0;
                } else {
                    tvLocation.setText(AppConfig.city);
                    isShowAdress = 1;
                }
                break;
            case R.id.tv_mic_eight:
                // The highlight and micSite are changed together so the label always matches the
                // value sent.
                setMicTextStyle(true);
                micSite = 8;
                break;
            case R.id.tv_mic_four:
                setMicTextStyle(false);
                micSite = 4;
                break;
            case R.id.tv_replace_pic:
                // The picker is asked for one image, with the camera allowed; its result returns
                // to this fragment under request code 256.
                Intent intent = new Intent(getActivity(), ImagePickActivity.class);
                // 是否携带相机
                intent.putExtra("IsNeedCamera", true);
                //能选择的最大数目
                intent.putExtra("MaxNumber", 1);
                // 是否需要文件夹图片分类
                intent.putExtra("isNeedFolderList", true);
                startActivityForResult(intent, 256);
                break;
            case R.id.tv_select_channel:
                // Opens the channel list with request code 200; the selected name and id come back
                // in the 200 case.
                Bundle channelBundle=new Bundle();
                channelBundle.putString("liveType",getString(R.string.select_live_channel));
                mActivity.gotoActivity(LiveChannelActivity.class, 200,channelBundle);
                break;
            case R.id.tv_start_voice_chat:
                // The confirm button only closes the dialog; the settings stay in the fields.
                dismiss();
                break;
        }
    }
   /**
     * 回显选择项
     */
    public void setReturnSelectStatus(int status){
        // Maps a type code back to checked radio buttons after a cancelled input. Case 0 clears
        // all five buttons, and -1, meaning nothing confirmed yet, matches no case and leaves them
        // untouched.
        switch (status) {
            case 0:
                rbLivePassword.setChecked(true);
                rbLivePassword.setChecked(false);
                rbLiveFee.setChecked(false);
                rbLiveVip.setChecked(false);
                rbLiveGrade.setChecked(false);
                rbLiveTimer.setChecked(false);
                break;
            case 1://密码房
                rbLiveFee.setChecked(false);
                rbLivePassword.setChecked(true);
                break;
            case 2://门票房
                rbLiveVip.setChecked(true);
                rbLiveFee.setChecked(true);
                break;
            case 3://计时房
                rbLiveGrade.setChecked(true);
                rbLiveTimer.setChecked(true);
                break;
            case 4:// vip房
                rbLiveTimer.setChecked(true);
                rbLiveVip.setChecked(true);
                break;
            case 5:// 等级房
                rbLiveGrade.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("RoomSettingVoiceDialog", "onActivityResult: ");
        // Results are routed by the request code each screen was started with; the image and
        // channel cases return early when data is null, which happens when the user backs out.
        switch (requestCode) {
            case ACT_RESULT_CHANGER_BG:
                if (data == null) return;
                String url = data.getStringExtra(ACT_RESULT_CHANGER_BG_EXTRA);
                if (!TextUtils.isEmpty(url)){
                    // The URL is stored before the image loads, so it is sent even if the
                    // background never finishes loading.
                    backgroundUlr = url;

                    // Glide loads the image into a SimpleTarget and sets it as flRootLayout's
                    // background once the drawable is ready.
                    Glide.with(this)
                            .load(url)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    flRootLayout.setBackgroundDrawable(resource);
                                }
                            });

                }
                break;
            case 256:
                if (data == null) return;
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    // Only the first picked image is used, because MaxNumber was 1, and it goes to
                    // the crop screen as a file Uri.
                    if (list.size() > 0) {
                        startPhotoZoom(Uri.fromFile(new File(list.get(0).getPath())));
                    }
                }
                break;
            case 200:
                if (data == null) return;
                // Each extra is applied only when present, so a missing name or id keeps the
                // earlier channel.
                String extra = data.getStringExtra("liveType_extra");
                if (extra != null) {
                    tvSelectChannel.setText(extra);
                }
                String channelid=data.getStringExtra("LIVE_CHANNEL_ID ");
                if (channelid !=null){
                    channelId=channelid;
                }
                break;
            // The request code UCrop uses for its crop screen.
            case UCrop.REQUEST_CROP:
                // A crop failure shows UCrop's error message and skips the upload.
                if (resultCode == UCrop.RESULT_ERROR) {
                    ToastUtils.showShort(UCrop.getError(data).getMessage());
                    break;
                }
                Uri resultUri = null;
                if (data != null) {
                    resultUri = UCrop.getOutput(data);
                }
                // The cropped file is uploaded under the live_background token type; on success
                // the returned URL is shown in ivHead and becomes coverUrl, and on error only a
                // toast appears.
                if (resultUri != null) {
                    String filePath = resultUri.getPath();
                    uploadPhoto.getQiniuToken("live_background", new File(filePath), new UploadPhoto.UpdateLoadListener() {
                        @Override
                        public void onSuccess(String data) {
                            GlideUtil.getInstance().loadSquareDefaultCorner(mActivity, data, ivHead);
                            coverUrl = data;
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.showShort(msg);
                        }
                    });
                }

                break;
            case UCrop.RESULT_ERROR:
                final Throwable cropError = UCrop.getError(data);
                ToastUtils.showShort(cropError.getMessage());
                break;
        }
    }

    /**
     * 设置状态
     *
     * @param isEight
     */
    private void setMicTextStyle(boolean isEight) {
        // isEight picks which label gets the selected color and rounded shape; the other label
        // gets textColor2 and no background (resource 0).
        tvMicEight.setTextColor(getResources().getColor(isEight ? R.color.textColor1 : R.color.textColor2));
        tvMicFour.setTextColor(getResources().getColor(isEight ? R.color.textColor2 : R.color.textColor1));
        tvMicEight.setBackgroundResource(isEight ? R.drawable.bg_select_voice_microphone_shape : 0);
        tvMicFour.setBackgroundResource(isEight ? 0 : R.drawable.bg_select_voice_microphone_shape);
    }


    @OnTextChanged(value = R.id.id_editor_detail, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable s) {
        // The current character count is shown beside the limit label after every edit.
        int count = s.length();
        idEditorDetailFontCur.setText(String.valueOf(count));

        // Typing up to 499 characters sets islMaxCount, and reaching 500 while it is set clears it
        // again; no other count changes it.
        if (count == MAX_INPUT_LENGTH - 1) {
            this.islMaxCount = true;
        }
        if (count == MAX_INPUT_LENGTH && islMaxCount) {
            this.islMaxCount = false;
        }
    }


    /**
     * 剪切图片
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        // The crop screen is styled with a white toolbar and status bar and black widgets. It
        // produces a 1:1 PNG at quality 80, at most 300×300, from a source decoded at up to 1024
        // pixels.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(mActivity, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(mActivity, R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(mActivity, R.color.black));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        options.setMaxBitmapSize(1024);
        // The crop always writes to the same file, CROP_IMAGE_FILE_NAME, at the external storage
        // root, so each crop overwrites the one before.
        UCrop.of(uri, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), CROP_IMAGE_FILE_NAME)))
                .withOptions(options)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(300, 300)
                .start(getActivity());
    }


    //    type:房间类型（1加密2门票3计时4会员5等级）
    //    type_val:各房间类型对应的参数
    //    room_model:直播间模式，4语音聊天
    //    lat:房间地址纬度
    //    lng:房间地址经度
    public static final String CROP_IMAGE_FILE_NAME = "cropByCover.png";

    /**
     * Shows a non-cancellable loading dialog, then builds the createRoom parameters from the
     * current fields. room_model is fixed at "4" for voice chat, and lat and lng come from
     * AppConfig unless the location is hidden.
     */
    private void goVoiceChatAcitivity() {
        mActivity.showDialog("开播中...", false);
        Map<String, Object> params = new HashMap<>();
        params.put("title", editTitle.getText().toString());
        params.put("type", type);
        params.put("type_val", type_val);
        params.put("cover_url", coverUrl);
        params.put("room_channel", channelId);
        params.put("background", backgroundUlr);//设置背景
        params.put("mic_seat_amount", micSite);//设置麦位
        params.put("rule_notice", idEditorDetail.getText().toString());
        params.put("room_model", "4");
        // With the location hidden, coordinates of "0","0" are sent in place of the real ones.
        if (isShowAdress == 0) {
            params.put("lat", "0");
            params.put("lng", "0");
        } else {
            params.put("lat", AppConfig.lat + "");
            params.put("lng", AppConfig.lng + "");
        }
        AppApiService.getInstance().createRoom(params, new LiveNetObserver<BaseResponse<CreateRoomBean>>(mActivity, false) {
            @Override
            public void disposable(Disposable d) {
                // The request's Disposable is added to the fragment's composite so it can be
                // disposed with the dialog.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CreateRoomBean> response) {
                // On success the loading dialog is closed, and the created room plus the room type
                // (as a string) are passed to StartVoiceLiveActivity.
                CreateRoomBean data = response.getData();
                mActivity.dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("createRoom", data);
                bundle.putString("roomType",String.valueOf(type));
                mActivity.gotoActivity(StartVoiceLiveActivity.class, true, bundle);
                TLog.error(response.toString());
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only the loading dialog is closed; the settings stay as they are so
                // the user can try again.
                mActivity.dismissDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreateDialog never ran, leaving uploadPhoto
        // unset.
        if (uploadPhoto!=null) uploadPhoto.onDestroy();
    }

}
