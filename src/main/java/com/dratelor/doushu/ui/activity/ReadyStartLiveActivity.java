/*
 * Prepares a live broadcast before it starts. It shows a camera preview through the Tencent live
 * pusher, with FaceUnity beauty processing applied to each frame, and lets the host set a title,
 * cover, channel, room type, location visibility and video clarity; it then asks the server to
 * create the room. The room-type buttons fill type and type_val through input dialogs, and endType
 * remembers the last confirmed choice so that cancelling a dialog restores it. A picked cover
 * image is cropped with UCrop, a Qiniu token is requested for it, and after the upload its URL
 * becomes coverUrl. Before starting, the code checks whether gift resources have finished
 * downloading. If they have not, a dialog shows the progress, which EventBus messages keep
 * updated. On success the camera is released and the room data, clarity and beauty levels are
 * passed to StartLiveActivity.
 */
package com.dratelor.doushu.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.db.GiftResourcesManager;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.LiveNetObserver;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.dialog.CustomDialog;
import com.dratelor.doushu.dialog.LiveCommon;
import com.dratelor.doushu.entity.response.QiniuTokenInfo;
import com.dratelor.doushu.entity.response.bean.BeautyParams;
import com.dratelor.doushu.entity.response.bean.CreateRoomBean;
import com.dratelor.doushu.ui.fragment.dialog.InputFragment;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.view.BeautyControlView;
import com.dratelor.doushu.widget.CustomBubblePopup;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.faceunity.FURenderer;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates ReadyStartLiveActivityPermissionsDispatcher from this
 * annotation. The ...WithPermissionCheck calls below go through that class, and
 * onRequestPermissionsResult must forward to it.
 */
@RuntimePermissions
public class ReadyStartLiveActivity extends BaseActivity implements IEventBus, ITXLivePushListener {

    /**
     * Bundle key under which the channel picker receives its screen title.
     */
    public static final String LIVE_TYPE = "liveType";
    /**
     * Result extra read in onActivityResult to show the chosen channel's name.
     */
    public static final String LIVE_TYPE_EXTRA = "liveType_extra";
    /**
     * Result extra read in onActivityResult to get the chosen channel's id; the key is used
     * exactly as written, space included.
     */
    public static final String LIVE_CHANNEL_ID = "LIVE_CHANNEL_ID ";
    public static final String LIVE_GAME_TYPE = "LIVE_GAME_TYPE";
    /**
     * Request code for the channel picker, matched in onActivityResult.
     */
    public static final int LIVE_REQUEST_CODE = 0x0C8;
    @BindView(R.id.iv_live_exit)
    ImageView ivLiveExit;
    @BindView(R.id.iv_resolution)
    ImageView ivResolution;
    @BindView(R.id.video_ready)
    TXCloudVideoView videoView;
    @BindView(R.id.rg_createroom_share)
    RadioGroup rgCreateroomShare;
    @BindView(R.id.rl_start_live_bg)
    RelativeLayout rlStartLiveBg;
    @BindView(R.id.iv_live_select_pic)
    ImageView ivLiveSelectPic;
    @BindView(R.id.et_start_live_title)
    EditText etStartLiveTitle;
    @BindView(R.id.rb_live_fee)
    RadioButton rbLiveFee;
    @BindView(R.id.rb_live_timer)
    RadioButton rbLiveTimer;
    @BindView(R.id.rb_live_password)
    RadioButton rbLivePassword;
    @BindView(R.id.rb_live_vip)
    RadioButton rbLiveVip;
    @BindView(R.id.rb_live_grade)
    RadioButton rbLiveGrade;
    @BindView(R.id.rb_live_free)
    RadioButton rbLiveFree;
    @BindView(R.id.btn_start_live)
    TextView btnStartLive;
    @BindView(R.id.tv_game_choice)
    TextView tvGameChoice;
    @BindView(R.id.tv_ready_startcity)
    TextView tvReadyStartcity;
    @BindView(R.id.iv_snapshot)
    ImageView ivSnapshot;
    /**
     * Created on the first start press while gift downloads are incomplete, then reused. The
     * EventBus handler updates it only once it exists.
     */
    private CustomDialog customDialog;
    /**
     * Sent to the server as "type" and passed on as "roomType". It is set only when a room-type
     * choice is confirmed.
     */
    private String type = "0";//房间类型（0默认：无类型房间，1密码房，2门票收费，3计时收费，4VIP房间，5等级房间）
    private String channelId = "";//直播频道ID
    /**
     * Also holds the password (type 1) and the minimum level (type 5). It is reset to "" for free
     * and VIP rooms.
     */
    private String type_val = "";//针对不同收费类型收费额度（如：门票收费房间，必须要有门票的收费额度）
    /**
     * Stays "" until a cropped cover finishes uploading. startLive sends whatever value it holds
     * at that moment.
     */
    private String coverUrl = "";//直播封面地址

    public String IMAGE_FILE_NAME = "cameraByCover.png";
    private final int CAMERA_REQUEST_CODE = 800;
    private final int ALBUM_REQUEST_CODE = 900;
    /**
     * UCrop writes the cropped cover to this name in the external storage root, overwriting any
     * earlier crop.
     */
    public String CROP_IMAGE_FILE_NAME = "cropByCover.png";
    private File mCameraFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), IMAGE_FILE_NAME);
    /**
     * Built in initData with chunked upload settings; used only by upLoadServer.
     */
    private UploadManager uploadManager;
    private TXLivePushConfig mLivePushConfig;
    /**
     * Null until the permission check lets initLiveTencentPlay run, and null again after
     * videoPlayerEnd. Callers check for null before use.
     */
    private TXLivePusher mLivePusher;
    /**
     * Last confirmed room type. A cancelled dialog calls setReturnSelectStatus with this value, so
     * the radio group shows the type that type actually holds.
     */
    private String endType = "0";
    /**
     * startLive reads this: 0 sends "0" for both coordinates, 1 sends AppConfig.lat/lng.
     */
    private int isShowAdress = 1;//是否展示定位:1展示 0不展示
    /**
     * Feeds only the encoder mirror setting in the push config; the preview mirror is set
     * separately.
     */
    private boolean isMirroring = true;//是否开启镜像


    BeautyControlView beautyControlView;
    private FURenderer mFURenderer;
    RelativeLayout rl_beautycontrol;
    LinearLayout ll_palysetting, ll_roomtype, ll_top_c;

    /**
     * These levels are copied into BeautyParams in startLive for the live screen; for example the
     * beauty progress sent is 5 and the ruddy progress is 2.
     */
    private int mBeautyStyle = 0;
    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private int mFilterIdx = 0;
    private int mFilterMixLevel = 5;
    /**
     * Values are "0" (sd), "1" (hd) and "2" (fhd). The value is saved under the "sharpness"
     * preference and handed to StartLiveActivity.
     */
    private String sharpness = "1";//清晰度
    /**
     * True whenever the renderer needs onSurfaceCreated before its next frame. It is cleared after
     * the first frame and set again when the texture is destroyed.
     */
    private boolean mOnFirstCreate = true;
    /**
     * Tracks which camera is active, because switchCamera only toggles. changeCamera flips this
     * value and tells both the config and the renderer.
     */
    private boolean mFrontCamera = true;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    /**
     * Finds the beauty panel views, builds the FaceUnity renderer and restores the saved clarity.
     * The renderer must exist before the permission check, because initLiveTencentPlay installs a
     * frame callback that uses it.
     */
    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        beautyControlView = findViewById(R.id.faceunity_control);
        rl_beautycontrol = findViewById(R.id.rl_beautycontrol);
        ll_palysetting = findViewById(R.id.ll_palysetting);
        ll_roomtype = findViewById(R.id.ll_roomtype);
        ll_top_c = findViewById(R.id.ll_top_c);
        // With createEGLContext(false) the renderer has no GL context of its own. It is driven
        // only from the pusher's texture callback, where the SDK's context is current, and it
        // returns a processed texture instead of reading pixels back.
        mFURenderer = new FURenderer.Builder(this)
                .inputTextureType(0)
                .createEGLContext(false)
                .needReadBackImage(false)
                .setNeedFaceBeauty(true)
                .defaultEffect(null)
                .build();

        // The beauty control panel sends its slider and filter changes straight to the renderer.
        beautyControlView.setOnFUControlListener(mFURenderer);


        // An empty or missing preference falls back to "1", so a first launch starts in hd.
        sharpness = TextUtils.isEmpty(SPUtils.getInstance().getString("sharpness")) ? "1" : SPUtils.getInstance().getString("sharpness");
        // Runs initLiveTencentPlay only once all six permissions are granted, after a prompt if
        // needed. Until then mLivePusher stays null and there is no preview.
        ReadyStartLiveActivityPermissionsDispatcher.initLiveTencentPlayWithPermissionCheck(this);

    }

    /**
     * Configures the pusher, starts the camera preview in videoView and attaches the FaceUnity
     * frame processor. Push settings: 2 audio channels at 48000 Hz, video at 22 fps with a bitrate
     * that adapts between 900 and 1300 kbps, front camera, noise suppression on, and 4 reconnect
     * attempts 10 apart.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void initLiveTencentPlay() {
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        videoView.setLogMargin(12, 12, 110, 60);
        videoView.showLog(false);
        //-------------------推流配置
        mLivePushConfig.enableHighResolutionCaptureMode(true);
        /**
         * 关闭回声消除
         */
        mLivePushConfig.enableAEC(false);
        //关闭纯音频推流
        mLivePushConfig.enablePureAudioPush(false);
        mLivePushConfig.enableScreenCaptureAutoRotate(false);
        // Asks the hardware encoder to use its main profile; setHardwareAcceleration further down
        // picks the encoder mode.
        mLivePushConfig.enableVideoHardEncoderMainProfile(true);
        /**
         * 双声道
         */
        mLivePushConfig.setAudioChannels(2);
        /**
         *  音频采样率
         */
        mLivePushConfig.setAudioSampleRate(48000);
        /**
         * 自动调整码率
         */
        mLivePushConfig.setAutoAdjustBitrate(true);
        /**
         * 最大码率，单位kbps
         */
        mLivePushConfig.setMaxVideoBitrate(1300);
        /**
         * 最小码率，单位kbps
         */
        mLivePushConfig.setMinVideoBitrate(900);
        /**
         * 帧率。
         */
        mLivePushConfig.setVideoFPS(22);
        /**
         * 分辨率
         */
        mLivePushConfig.setVideoResolution(1);
        /**
         * 推流画面是否镜像
         */
        mLivePushConfig.setVideoEncoderXMirror(isMirroring);
        /**
         * 设置重连次数
         */
        mLivePushConfig.setConnectRetryCount(4);
        /**
         * 设置重连间隔
         */
        mLivePushConfig.setConnectRetryInterval(10);
        /**
         * 设置背景音降噪开关
         */
        mLivePushConfig.enableANS(true);
        /**
         * 使用前置摄像头
         */
        mLivePushConfig.setFrontCamera(true);
        /**
         * 关闭点击对焦
         */
        mLivePushConfig.setTouchFocus(false);
        /**
         * 硬件编码优先
         */
        mLivePushConfig.setHardwareAcceleration(1);

        // Sets the pause image parameters. videoPlayerEnd later clears the pause image with
        // setPauseImg(null).
        mLivePushConfig.setPauseImg(200, 5);
        /**
         *  设置暂停的处理机制
         */
        mLivePushConfig.setPauseFlag(3);

        // The config must be set before startCameraPreview so the first preview frames use these
        // capture settings.
        mLivePusher.setConfig(mLivePushConfig);
        // 设置开始预览
        mLivePusher.startCameraPreview(videoView);
        // Mirrors the local preview. Whether the pushed stream is mirrored depends on
        // setVideoEncoderXMirror above.
        mLivePusher.setMirror(true);

        // Each camera texture passes through this listener on the SDK's render thread. The texture
        // id returned by onTextureCustomProcess is the one the pusher shows and encodes.
        mLivePusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {

            @Override
            public int onTextureCustomProcess(int textureId, int width, int height) {

                // FaceUnity needs its GL resources created on the render thread that owns the
                // context. This is done lazily on the first frame, not in initView on the main
                // thread.
                if (mOnFirstCreate) {
                    mFURenderer.onSurfaceCreated();
                    mOnFirstCreate = false;
                }
                // 在 SDK 回调线程中，接入并处理纹理数据
                return mFURenderer.onDrawFrame(textureId, width, height);
            }


            @Override
            public void onTextureDestoryed() {
                Log.d("doushu", "onTextureDestoryed: t:" + Thread.currentThread().getId());
                // Frees the renderer's GL resources while the texture's context still exists.
                // Resetting the flag makes the next texture create them again.
                mFURenderer.onSurfaceDestroyed();
                mOnFirstCreate = true;
            }

            @Override
            public void onDetectFacePoints(float[] floats) {

            }
        });
    }

    /**
     * Sets the radio button that matches a type code ("0" to "5"). Cancel handlers call it with
     * endType so the selection goes back to the last confirmed type. Any other code leaves the
     * group unchanged.
     */
    public void setReturnSelectStatus(String s) {
        switch (s) {
            case "0":
                rbLiveFree.setChecked(true);
                break;
            case "1":
                rbLivePassword.setChecked(true);
                break;
            case "2":
                rbLiveFee.setChecked(true);
                break;
            case "3":
                rbLiveTimer.setChecked(true);
                break;
            case "4":
                rbLiveVip.setChecked(true);
                break;
            case "5":
                rbLiveGrade.setChecked(true);
                break;
        }

    }

    @Override
    public void onPushEvent(int i, Bundle bundle) {

    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * Gift download progress on the main thread. "isBigGiftDownFinish" closes the loading dialog.
     * "downloadFinish" recounts finished against total records; for example 3 of 10 shows progress
     * "3/10", and 10 of 10 switches the title to ready. "allDownloadFinish" shows the ready title
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.flag.equals("isBigGiftDownFinish")) {
            dismissDialog();
        } else if (event.flag.equals("downloadFinish")) {
            // Both counts come from the gift resource database on each event, so the progress
            // reflects stored state rather than a counter kept here.
            int giftResourcesFinishSize = GiftResourcesManager.getInstance().queryGiftResourcesFinish(this).size();
            int giftResourcesAllSize = GiftResourcesManager.getInstance().queryGiftResourcesAll(this).size();
            if (giftResourcesFinishSize != giftResourcesAllSize) {
                if (customDialog != null) {
                    customDialog.show();
                    customDialog.setTextContent("当前下载进度：" + giftResourcesFinishSize + "/" + giftResourcesAllSize);
                }

            } else if (customDialog != null) {
                customDialog.setTitle("礼物资源包已加载完成，可以开播啦！");
                customDialog.setTextContent("");
            }
        } else if (event.flag.equals("allDownloadFinish")) {
            if (customDialog != null) {
                customDialog.show();
                customDialog.setTitle("礼物资源包已加载完成，可以开播啦！");
                customDialog.setTextContent("");
            }
        }
    }

    /**
     * Hides the settings, room type and top bars so that only the beauty panel and its surrounding
     * overlay show. A tap on the overlay (see initListener) brings them back.
     */
    private void showBeautyDialog() {
        rl_beautycontrol.setVisibility(View.VISIBLE);
        ll_palysetting.setVisibility(View.GONE);
        beautyControlView.setVisibility(View.VISIBLE);
        ll_roomtype.setVisibility(View.GONE);
        ll_top_c.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Closes the beauty panel when the overlay outside it is tapped, restoring the bars that
        // showBeautyDialog hid.
        rl_beautycontrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (beautyControlView.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                    ll_palysetting.setVisibility(View.VISIBLE);
                    ll_roomtype.setVisibility(View.VISIBLE);
                    ll_top_c.setVisibility(View.VISIBLE);
                }
            }
        });

        // Free room needs no value, so it is confirmed at once and type_val is cleared.
        rbLiveFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "0";
                endType = type;
                type_val = "";
            }
        });
        // A password room becomes confirmed only when InputFragment returns a non-empty result.
        // The current type_val is passed in as "PASSWORD" so the field can show an earlier entry.
        rbLivePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_content", "您要设置的密码（长度为6为纯数字）");
                bundle.putString("extra_title", "请设置房间密码");
                bundle.putString("PASSWORD", type_val);
                InputFragment fragment = new InputFragment();
                fragment.setArguments(bundle);
                fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                    @Override
                    public void onInputFinish(String result) {
                        TLog.error("===============>" + result);
                        // An empty result keeps the fragment open and leaves type, type_val and
                        // endType unchanged.
                        if (TextUtils.isEmpty(result)) {
                            ToastUtils.showShort("密码不能为空");
                        } else {
                            type = "1";
                            type_val = result;
                            endType = type;
                            fragment.dismiss();
                        }
                    }

                    @Override
                    public void cancel() {
                        // Cancelling puts the radio selection back to endType, because the button
                        // was already checked by the tap.
                        setReturnSelectStatus(endType);
                    }
                });
                fragment.show(getSupportFragmentManager(), "input");
            }
        });
        // VIP rooms need no value, so the type is confirmed on tap and type_val is cleared.
        rbLiveVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "4";
                endType = type;
                type_val = "";
                ToastUtils.showShort("VIP模式");
            }
        });
        rbLiveGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level room: the shared input dialog receives the current type, endType and
                // type_val. Confirm stores the typed level as type_val with type "5"; cancel
                // restores the previous radio selection.
                LiveCommon.showInputContentDialog(ReadyStartLiveActivity.this, "设置等级房间", type, endType, type_val, "进入房间所需要的最低等级限制（选取范围：1～80）", new com.dratelor.doushu.listener.DialogInterface() {
                    @Override
                    public void cancelDialog(View v, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View v, Dialog dialog) {
                        // Only emptiness is checked before the text is stored as type_val; the
                        // server receives it unchanged.
                        EditText editText = dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            ToastUtils.showShort("等级不能为空");
                        } else {
                            type_val = editText.getText().toString();
                            type = "5";
                            endType = type;
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        // Ticket room (type "2"): the amount typed in becomes type_val. The hint shows the
        // currency unit from the "init" preferences.
        rbLiveFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCommon.showInputContentDialog(ReadyStartLiveActivity.this, "设置门票房间", type, endType, type_val, "入房需要收取的门票费用（单位：" + SPUtils.getInstance("init").getString("app_recharge_unit") + "）", new com.dratelor.doushu.listener.DialogInterface() {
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
                        } else {
                            type_val = editText.getText().toString();
                            type = "2";
                            endType = type;
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        // Per-minute room (type "3"): it follows the same confirm and cancel rules as the ticket
        // room, and type_val holds the per-minute charge.
        rbLiveTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCommon.showInputContentDialog(ReadyStartLiveActivity.this, "设置计时房间", type, endType, type_val, "房间每分钟需收取的费用（单位：" + SPUtils.getInstance("init").getString("app_recharge_unit") + "）", new com.dratelor.doushu.listener.DialogInterface() {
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
                        } else {
                            type_val = editText.getText().toString();
                            type = "3";
                            endType = type;
                            dialog.dismiss();
                        }
                    }
                });
            }
        });




        /**
         * 开播
         */
        btnStartLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a repeated tap inside FastClickUtil's interval, so two room-creation
                // requests are not sent.
                if (FastClickUtil.isFastClick()) return;
                // The preference must equal "1"; a missing value defaults to "" and counts as not
                // finished.
                boolean isBigDownFinish = TextUtils.equals(SPUtils.getInstance().getString("isBigGiftDownFinish", ""), "1");
                if (isBigDownFinish) {
                    startLive();
                } else {
                    int giftResourcesFinishSize = GiftResourcesManager.getInstance().queryGiftResourcesFinish(ReadyStartLiveActivity.this).size();
                    int giftResourcesAllSize = GiftResourcesManager.getInstance().queryGiftResourcesAll(ReadyStartLiveActivity.this).size();
                    if (customDialog == null) {
                        customDialog = new CustomDialog(ReadyStartLiveActivity.this, "为保证直播间礼物展示效果，请等待礼物资源下载完毕后开播。", "取消", "立即开播");
                    }
                    // The listener is set on every press. Its sure button lets the host start the
                    // broadcast even while the download is still running.
                    customDialog.setDialogListener(new CustomDialog.onCustomDialogListener() {
                        @Override
                        public void onSureListener() {
                            startLive();
                        }
                    });
                    customDialog.show();
                    customDialog.setTextContent("当前下载进度：" + giftResourcesFinishSize + "/" + giftResourcesAllSize);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();


        // Qiniu upload settings: chunks of 512 KiB (524288 bytes), chunked mode for files over 1
        // MiB (1048576 bytes), HTTPS, and timeouts of 10 for connect and 60 for response.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(60)
                .build();
        uploadManager = new UploadManager(config);
        // Until a cover is uploaded, the cover preview shows the user's avatar; coverUrl itself
        // stays empty.
        GlideUtil.getInstance().loadSquareDefaultCorner(this, MyApplication.getInstance().getAvatar(), ivLiveSelectPic);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_ready_start_live;
    }


    /**
     * Click handler bound by ButterKnife for the toolbar and settings rows.
     */
    @OnClick({R.id.iv_live_exit, R.id.ll_live_select_pic, R.id.iv_resolution, R.id.ll_choice, R.id.ll_location, R.id.iv_turnOutCamera, R.id.ll_beauty})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_turnOutCamera:
                // Before the permission grant the pusher is null, so switching the camera does
                // nothing.
                if (mLivePusher != null) {
                    changeCamera();
                }
                break;
            case R.id.ll_beauty:
                showBeautyDialog();
                break;
            case R.id.ll_location:
                // Toggles between showing the city from AppConfig and a hidden label. isShowAdress
                // records the choice for startLive.
                if (isShowAdress != 1) {
                    tvReadyStartcity.setText(AppConfig.city);
                    isShowAdress = 1;
                } else {
                    tvReadyStartcity.setText(getString(R.string.live_location_hide));
                    isShowAdress = 0;
                }
                break;
            case R.id.ll_choice:
                Bundle bundle = new Bundle();
                bundle.putString(LIVE_TYPE, getString(R.string.select_live_channel));
                // The result returns through onActivityResult under LIVE_REQUEST_CODE with the
                // channel name and id.
                gotoActivity(LiveChannelActivity.class, LIVE_REQUEST_CODE, bundle);
                break;
            case R.id.ll_live_select_pic:
                ReadyStartLiveActivityPermissionsDispatcher.customCoverWithPermissionCheck(this);
                break;
            case R.id.iv_live_exit:
                // Releases the camera and pusher before finishing so the preview stops at once.
                videoPlayerEnd();
                finish();
                break;
            case R.id.iv_resolution:
                CustomBubblePopup customBubblePopup = new CustomBubblePopup(ReadyStartLiveActivity.this);
                customBubblePopup
                        .setOnResolutionCallback(new CustomBubblePopup.OnResolutionCallback() {
                            @Override
                            public void onCallback(String sharpnessType) {
                                // Maps the popup's clarity choice to the codes "0", "1" and "2".
                                // The code is saved to preferences so the next launch restores it
                                // in initView; any other string changes nothing.
                                switch (sharpnessType) {
                                    case "sd":
                                        ivResolution.setImageResource(R.mipmap.icon_resolution_sd);
                                        sharpness = "0";
                                        ToastUtils.showShort("标清模式");
                                        SPUtils.getInstance().put("sharpness", "0");
                                        break;
                                    case "hd":
                                        ivResolution.setImageResource(R.mipmap.icon_resolution_hd);
                                        sharpness = "1";
                                        ToastUtils.showShort("高清模式");
                                        SPUtils.getInstance().put("sharpness", "1");
                                        break;
                                    case "fhd":
                                        ivResolution.setImageResource(R.mipmap.icon_resolution_fhd);
                                        sharpness = "2";
                                        ToastUtils.showShort("超清模式");
                                        SPUtils.getInstance().put("sharpness", "2");
                                        break;
                                }
                            }
                        });
                customBubblePopup
                        .gravity(Gravity.BOTTOM)
                        .anchorView(ivResolution)
                        .triangleWidth(20.0F)
                        .triangleHeight(10.0F)
                        .showAnim(null)
                        .dismissAnim(null).show();
                break;
        }
    }

    /**
     * switchCamera changes the camera itself. The config and the renderer are updated separately
     * so the renderer can adjust its processing to the new camera's orientation.
     */
    private void changeCamera() {
        mFrontCamera = !mFrontCamera;
        mLivePusher.switchCamera();
        mLivePushConfig.setFrontCamera(mFrontCamera);
        mFURenderer.onCameraChange(mFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK,0);

    }

    /**
     * 自定义封面
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void customCover() {
/**
 * 第三方图片选择库
 */
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        // Request code 256 is matched in onActivityResult; the picker allows one image, with
        // camera capture and a folder list.
        startActivityForResult(intent, 256);
    }

    /**
     * 开播
     */
    void startLive() {
        // Sends the room settings to the server. Location is sent as "0"/"0" when hidden,
        // otherwise as AppConfig.lat/lng.
        showDialog("开播中...", false);
        Map map = new HashMap<>();
        map.put("title", etStartLiveTitle.getText().toString());
        map.put("type", type);
        map.put("type_val", type_val);
        map.put("cover_url", coverUrl);
        map.put("room_channel", channelId);
        if (isShowAdress == 0) {
            map.put("lat", "0");
            map.put("lng", "0");
        } else {
            map.put("lat", "" + AppConfig.lat);
            map.put("lng", "" + AppConfig.lng);
        }
        // The subscription is added to the activity's composite disposable, which keeps it from
        // outliving the screen. On error the loading dialog simply closes and the host stays here.
        AppApiService.getInstance().createRoom(map, new LiveNetObserver<BaseResponse<CreateRoomBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CreateRoomBean> o) {
                CreateRoomBean data = o.getData();
                dismissDialog();
                Bundle b = new Bundle();
                b.putParcelable("createRoom", data);
                // The live screen receives the server's room data together with the local type,
                // clarity code and beauty levels.
                b.putString("roomType", type);
                b.putString("sharpness", sharpness);

                BeautyParams beautyParams = new BeautyParams();
                beautyParams.mBeautyProgress = mBeautyLevel;
                beautyParams.mRuddyProgress = mRuddyLevel;
                beautyParams.mWhiteProgress = mWhiteningLevel;
                beautyParams.mFilterIdx = mFilterIdx;
                beautyParams.mFilterMixLevel = mFilterMixLevel;

                b.putParcelable("beauty", beautyParams);

                // The camera is released before StartLiveActivity opens, which sets up its own
                // pusher.
                videoPlayerEnd();
                gotoActivity(StartLiveActivity.class, true, b);
                TLog.error(o.toString());
            }

            @Override
            public void onError(int code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * 关闭摄像头
     */
    private void videoPlayerEnd() {
        // Takes a last frame into ivSnapshot, then tears the pusher down. Setting mLivePusher to
        // null makes later calls skip that part; exit, back and onDestroy can each reach this
        // method.
        if (mLivePusher != null) {
            mLivePusher.snapshot(new TXLivePusher.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bmp) {
                    if (bmp != null) {
                        if (ivSnapshot != null) ivSnapshot.setImageBitmap(bmp);
                    }
                }
            });
        }

        if (videoView != null) {
            videoView.onDestroy();
        }

        if (mLivePusher != null) {
            mLivePusher.stopBGM();
            // Stops the preview, clears both listeners and stops pushing, so that no FaceUnity
            // callback runs on a pusher being discarded.
            mLivePusher.stopCameraPreview(true);
            mLivePusher.stopScreenCapture();
            mLivePusher.setPushListener(null);
            mLivePusher.setVideoProcessListener(null);
            mLivePusher.stopPusher();
            mLivePusher = null;
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.setPauseImg(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Releases the camera before the activity finishes.
        videoPlayerEnd();
        finish();
        super.onBackPressed();
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // The pusher is released first, so its texture-destroyed callback can free FaceUnity GL
        // resources. destroyItems then removes the renderer's loaded effects.
        videoPlayerEnd();
        super.onDestroy();
        if (mFURenderer != null) {
            mFURenderer.destroyItems();
        }

    }

    /**
     * 权限不再询问
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showNotAskForStartLive() {
        // When storage or coarse location was denied permanently, a dialog is shown from
        // AppManager instead of asking again.
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    /**
     * 相机权限拒绝
     */
    @OnPermissionDenied({Manifest.permission.CAMERA})
    void showDeniedByCamera() {
        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the results of the channel picker, the image picker and the UCrop screen, which
        // together feed the channel and cover selection.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LIVE_REQUEST_CODE://选择频道
                // A back press in the picker gives no data; the current channel and its label stay
                // as they are.
                if (data == null) return;
                String stringExtra = data.getStringExtra(LIVE_TYPE_EXTRA);
                if (stringExtra != null) {
                    tvGameChoice.setText(stringExtra);
                }
                String stringExtra1 = data.getStringExtra(LIVE_CHANNEL_ID);
                if (stringExtra1 != null) {
                    channelId = stringExtra1;
                }
                break;

            // A successful crop returns a file URI. Its path is uploaded through getQiniuToken; an
            // error result shows UCrop's message instead.
            case UCrop.REQUEST_CROP:
                if (resultCode == UCrop.RESULT_ERROR && data != null) {
                    ToastUtils.showShort(UCrop.getError(data).getMessage());
                    break;
                }
                Uri uri = null;
                if (data != null) {
                    uri = UCrop.getOutput(data);
                }
                if (uri != null) {
                    File compactFile = new File(uri.getPath());
                    getQiniuToken(compactFile);
                }
                break;
            case UCrop.RESULT_ERROR:
                ToastUtils.showShort(UCrop.getError(data).getMessage());
                break;
            // A successful pick with at least one image passes the first path to the cropper;
            // nothing is uploaded until the crop returns.
            case 256: // 选择封面图片
                if (data == null) return;
                if (resultCode == RESULT_OK) {
                    ArrayList<ImageFile> pickList = data.getParcelableArrayListExtra("ResultPickImage");

                    if (pickList.size() > 0) {
                        Uri uri1 = Uri.fromFile(new File(pickList.get(0).getPath()));
                        startPhotoZoom(uri1);
                    }
                }
                break;
        }
    }

    /**
     * 裁剪
     */
    private void startPhotoZoom(Uri uri) {
        // Crops to a 1:1 square of at most 300x300, saved as PNG, and loads source bitmaps of at
        // most 1024. The result comes back under UCrop.REQUEST_CROP.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        options.setMaxBitmapSize(1024);
        UCrop.of(uri, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), CROP_IMAGE_FILE_NAME)))
                .withOptions(options)
                .withAspectRatio(1, 1)
                .withMaxResultSize(300, 300)
                .start(this);
    }


    /**
     * 获取七牛token
     */
    private void getQiniuToken(File file) {
        // Step one of the cover upload. The server returns a Qiniu token, an object key and the
        // final URL, and the file is then uploaded with that key and token.
        showDialog("上传中……", false);
        Map<String, Object> map = new HashMap<>();
        map.put("type", "avatar");
        map.put("filename", file);
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> o) {
                // If the server returns no data, the upload stops here with a toast and the
                // loading dialog is closed.
                if (o.getData() != null) {
                    QiniuTokenInfo qiniuTokenInfo = o.getData();
                    String token = qiniuTokenInfo.getToken();
                    String upKey = qiniuTokenInfo.getKey();
                    String upUrl = qiniuTokenInfo.getUrl();

                    upLoadServer(file, upKey, token, upUrl);
                } else {
                    ToastUtils.showShort("图片上传失败");
                    dismissDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * 上传服务器
     */
    private void upLoadServer(File file, String upKey, String token, String upUrl) {
        // The completion callback closes the loading dialog. When the upload succeeds, the
        // server-supplied URL (not Qiniu's response body) becomes coverUrl and the cover preview;
        // when it fails, Qiniu's error text is shown and coverUrl keeps its old value.
        uploadManager.put(file, upKey, token,
                (key1, info, res) -> {
                    dismissDialog();
                    TLog.error("==================>>key1=>" + key1 + ",info=>" + info.toString() + ",res=>" + res);
                    if (info.isOK()) {
                        coverUrl = upUrl;
                        GlideUtil.getInstance().loadSquareDefaultCorner(this, upUrl, ivLiveSelectPic);

                    } else {
                        ToastUtils.showShort(info.error);
                    }
                }, null
        );

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards grant results to the generated dispatcher, which then runs the annotated method
        // or its denial handler.
        ReadyStartLiveActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
