/*
 * Runs the drift-bottle screen: looping music and scene animations play while the server's daily
 * send and pick counts decide whether the throw and pick buttons act. A text bottle goes straight
 * to addBottle. A voice take is recorded into recAudioFile and a video arrives through
 * onNewIntent; both are uploaded with a token from getQiniuToken, and upLoadServer then calls
 * addBottle with the returned URL. Picking calls pickBottle, and pickBottleDelay and toast post to
 * the main-thread handler after 1.5 s and 1 s so the overlay animation can run first.
 * pickBottleSucceed then builds a dialog for the bottle type, with throw-back, reply, gift and
 * report actions. bgmPlayer is shared by every path: it is paused while a voice or video plays and
 * started again afterwards.
 */
package com.dratelor.doushu.ui.activity.bottle;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.dialog.bottle.DiscardBottleDialog;
import com.dratelor.doushu.dialog.bottle.IsTheTapeDialog;
import com.dratelor.doushu.dialog.bottle.PickUpBottleDialog;
import com.dratelor.doushu.dialog.bottle.RecordEndDialog;
import com.dratelor.doushu.dialog.bottle.ReportDialog;
import com.dratelor.doushu.dialog.bottle.TextBottleDialog;
import com.dratelor.doushu.dialog.bottle.VideoBottleDialog;
import com.dratelor.doushu.dialog.bottle.VoiceBottleDialog;
import com.dratelor.doushu.entity.bottle.PickBottleBean;
import com.dratelor.doushu.entity.bottle.UserPickLimitBean;
import com.dratelor.doushu.entity.response.QiniuTokenInfo;
import com.dratelor.doushu.entity.response.ReportList;
import com.dratelor.doushu.ui.fragment.bottle.DriftBottleVideoFragment;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.dratelor.doushu.utils.VoicePlayingBgUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.faceunity.utils.MiscUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

@RuntimePermissions
public class DriftBottleActivity extends BaseActivity {
    /**
     * ButterKnife-bound views: the throw, pick and my-bottles buttons, the labels holding their
     * counts, four scene animations, the overlay animation and the music toggle.
     */
    @BindView(R.id.discardBottle_img)
    ImageView discardBottle_img;
    @BindView(R.id.pickUpBottle_img)
    ImageView pickUpBottle_img;
    @BindView(R.id.myBottle_img)
    ImageView myBottle_img;
    /**
     * These four scene animations are started once in initView and are not stopped anywhere in
     * this class.
     */
    @BindView(R.id.lv_beacon)
    LottieAnimationView lv_beacon;
    @BindView(R.id.lv_boatandbottle)
    LottieAnimationView lv_boatandbottle;
    @BindView(R.id.lv_bottleup)
    LottieAnimationView lv_bottleup;
    @BindView(R.id.lv_bottlebottom)
    LottieAnimationView lv_bottlebottom;
    /**
     * Overlay shown over the scene for every throw and pick. A JSON animation is chosen just
     * before each request. It is hidden on a request error, by the delayed toast message, or by
     * pickBottleSucceed.
     */
    @BindView(R.id.bottleAnimation)
    LottieAnimationView bottleAnimation;
    @BindView(R.id.send_tv)
    TextView send_tv;
    @BindView(R.id.pick_tv)
    TextView pick_tv;
    @BindView(R.id.myBottle_tv)
    TextView myBottle_tv;
    @BindView(R.id.cb_bgm_switch)
    CheckBox cb_bgm_switch;
    /**
     * Created again on each tap of the throw button. Its bottleType and anonymity fields are read
     * back by the publish and anonymity callbacks.
     */
    private DiscardBottleDialog discardBottleDialog;
    private VoiceBottleDialog voiceBottleDialog;
    private VideoBottleDialog videoBottleDialog;
    /**
     * Dialog shown while recording. The handler writes the elapsed seconds into its time view, and
     * openRecordEndDialog copies that text and its progress value.
     */
    private IsTheTapeDialog isTheTapeDialog;
    /**
     * Created on each report tap. reportList fills its list asynchronously and report dismisses it
     * on success.
     */
    private ReportDialog reportDialog;
    private ReportAdapter reportAdapter;
    /**
     * The single file that every voice take uses. startRecorder deletes it first, and preview,
     * upload and delete all point to this same file.
     */
    private File recAudioFile;  //语音文件
    private MediaRecorder mMediaRecorder; //录音对象
    /**
     * Upload settings: 512 KiB chunks (524,288 bytes), a put threshold of 1 MiB (1,048,576 bytes),
     * a 10 s connect timeout, a 60 s response timeout, and HTTPS.
     */
    Configuration config = new Configuration.Builder()
            .chunkSize(512 * 1024)
            .putThreshhold(1024 * 1024)
            .connectTimeout(10)
            .useHttps(true)
            .responseTimeout(60)
            .build();
    /**
     * One upload manager is built with these settings and reused for every voice and video upload.
     */
    UploadManager uploadManager = new UploadManager(config);//创建上传对象
    /**
     * statTime makes a new Timer for each take and stopTime cancels it. A cancelled Timer cannot
     * be scheduled again, so it is never reused.
     */
    private Timer timer;// 计时器
    private TimerTask timerTask;//计时器任务
    /**
     * Seconds elapsed in the current take. It is reset to 0 before startRecorder and raised once
     * per handler tick. The stop button needs more than 5, and 15 ends the take.
     */
    private int time;
    /**
     * Reused for three jobs: a picked voice bottle's stream, the preview of your own recording,
     * and reading the recorded duration in upLoadServer. onDestroy releases whichever instance it
     * holds last.
     */
    private MediaPlayer mPlayer;
    /**
     * Looping music created in playBGM. The toggle, onStop, onRestart and every voice or video
     * playback path pause it or start it.
     */
    MediaPlayer bgmPlayer;
    /**
     * Remaining throws and picks from the last getUserPickLimit response. Both are 0 until that
     * response arrives, so an early tap only shows the limit toast.
     */
    private int sendnum;
    private int picknum;
    /**
     * Cycles its three images over a voice icon while a picked voice bottle plays.
     */
    private VoicePlayingBgUtil playBgUtil;
    /**
     * Sent as is_anonymous with every addBottle, as "0" or "1". The anonymity toggle sets it, and
     * it starts at 0.
     */
    private int isanonymous = 0;
    /**
     * The throw and pick sound effects are created again on each handler message. Each field keeps
     * only the latest instance, which onDestroy releases.
     */
    private MediaPlayer addbottlePlayer;
    private MediaPlayer pickbottlePlayer;
    /**
     * Filled from the extras of an incoming intent. mVideoDuration falls back to 0 when the extra
     * is absent and is sent unchanged as a video bottle's duration.
     */
    private String mVideoPath;
    private int mVideoDuration;
    private String mCoverImagePath;
    /**
     * Created lazily and shared by the picked-video player and the preview of your own video.
     * Tapping while it is added dismisses it. Otherwise it gets new arguments and is shown.
     */
    protected DriftBottleVideoFragment driftBottleVideoFragment;
    /**
     * Dialog shown after a take, where you can preview, send or delete the recording.
     */
    RecordEndDialog recordEndDialog;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Treats the toolbar as the title bar so content clears the status bar, and draws the
        // navigation bar in black.
        mImmersionBar.titleBar(R.id.toolbar).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        // Starts the four scene animations, asks the server for today's counts, starts the music,
        // and builds the voice-icon animator.
        super.initView();
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Every voice take is written to this one fixed file. A new take always replaces the
        // previous one.
        recAudioFile = new File("sdcard", "new.mp3");

        lv_boatandbottle.playAnimation();
        lv_beacon.playAnimation();
        lv_bottleup.playAnimation();
        lv_bottlebottom.playAnimation();

        getUserPickLimit();
        playBGM();

        // The Handler is created on the main thread here, so the animator's frame changes run on
        // the UI thread.
        playBgUtil = new VoicePlayingBgUtil(new Handler(), new int[]{R.mipmap.icon_audio_play_1, R.mipmap.icon_audio_play_2,R.mipmap.icon_bottle_voice});
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an intent reaches this running instance. The video extras fill the three
        // fields and the video confirm dialog opens at once, even when the extras are missing and
        // the fields are null or 0.
        super.onNewIntent(intent);
        mVideoPath = intent.getStringExtra("mVideoPath");
        mVideoDuration = intent.getIntExtra("mVideoDuration", 0);
        mCoverImagePath = intent.getStringExtra("mCoverImagePath");
        openVideoBottleDialog();
    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onViewClicked(View view) {
        // Only the back button has a case here. It closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_drift_bottle;
    }


    @Override
    protected void initListener() {
        // Wires the music toggle and the throw, pick and my-bottles buttons.
        super.initListener();

        cb_bgm_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked with the state the box already has does not fire this listener again,
                // so these calls cause no loop.
                if (isChecked) {
                    cb_bgm_switch.setChecked(true);

                    bgmPlayer.start();
                } else {
                    cb_bgm_switch.setChecked(false);

                    bgmPlayer.pause();
                }
            }
        });


        //发送漂流瓶
        discardBottle_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last server count decides this. With 0 or less, only the daily-limit toast
                // appears.
                if (sendnum > 0) {
                    discardBottleDialog = new DiscardBottleDialog(mthis);
                    // The publish button acts on the type chosen in the dialog: 1 text, 2 voice, 3
                    // video. Any other value does nothing.
                    discardBottleDialog.setClose(v1 -> discardBottleDialog.dismiss()).setPublish(v2 -> {
                        switch (discardBottleDialog.bottleType) {
                            case 1://文字瓶
                                discardBottleDialog.dismiss();
                                sendTextBottle();
                                break;
                            case 2://语音瓶
                                // Voice goes through the permission wrapper. The throw dialog
                                // stays open until openVoiceBottleDialog dismisses it, so it is
                                // still showing if permission is denied.
                                DriftBottleActivityPermissionsDispatcher.openVoiceBottleDialogWithPermissionCheck(DriftBottleActivity.this);
                                break;
                            case 3://视频瓶
                                // The video path leaves this screen. A finished recording comes
                                // back through onNewIntent.
                                discardBottleDialog.dismiss();
                                SPUtils.getInstance().put("from", "DriftBottleActivity");
                                gotoActivity(TCVideoRecordNewActivity.class);
                                break;
                        }
                    }).setAnonymityLayout(v3 -> {
                        // Flips anonymity between 1 and 0. The dialog field, its icon, isanonymous
                        // and the stored "anonymity" value are all changed together.
                        if (discardBottleDialog.anonymity == 1) {
                            discardBottleDialog.anonymityImage.setImageResource(R.mipmap.icon_anonymity_unselected);
                            discardBottleDialog.anonymity = 0;
                            isanonymous = 0;
                            SPUtils.getInstance().put("anonymity", "0");
                        } else {
                            discardBottleDialog.anonymityImage.setImageResource(R.mipmap.icon_anonymity_selected);
                            discardBottleDialog.anonymity = 1;
                            isanonymous = 1;
                            SPUtils.getInstance().put("anonymity", "1");
                        }
                    });
                    discardBottleDialog.show();
                } else {
                    ToastUtils.showShort("今日扔瓶次数已用完");
                }
            }
        });

        //捞漂流瓶
        pickUpBottle_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picknum > 0) {
                    // The pick animation starts before the request, so it is already playing while
                    // the server answers.
                    bottleAnimation.setVisibility(View.VISIBLE);
                    bottleAnimation.setAnimation("newpickbottle.json");
                    bottleAnimation.playAnimation();
                    AppApiService.getInstance().pickBottle(null, new NetObserver<PickBottleBean>(mthis, false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            addCompositeDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(PickBottleBean entity) {

                            // The overlay stays up. The result dialog appears only after the 1.5 s
                            // delay in pickBottleDelay.
                            pickBottleDelay(entity);

                        }

                        @Override
                        public void onError(int code, String msg) {
                            // On failure the overlay is hidden at once, and no count refresh or
                            // dialog follows.
                            bottleAnimation.setVisibility(View.GONE);
                        }
                    });
                } else {
                    ToastUtils.showShort("今日捞瓶次数已用完");
                }
            }
        });

        //我的瓶子
        myBottle_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(DriftListActivity.class);
            }
        });
    }

    //确认收礼
    private void receivingGifts(PickUpBottleDialog pickUpBottleDialog,PickBottleBean entity) {
        // Claims the gift in a picked bottle, using the bottle id as the only field. Success
        // closes the pick dialog and shows the server's message. A failure is ignored and leaves
        // the dialog open.
        Map<String, Object> map = new HashMap<>();
        map.put("bottle_id", entity.getData().getBottle_info().getId());
        AppApiService.getInstance().receivingGifts(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                pickUpBottleDialog.dismiss();
                ToastUtils.showLong(""+baseResponse.getMsg());

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //回复漂流瓶
    private void respondBottle(PickUpBottleDialog pickUpBottleDialog,PickBottleBean entity) {
        // Tells the server you are replying, then opens a conversation. A bottle marked anonymous
        // "1" opens the bottle chat screen keyed by bottle id. Any other bottle opens a private
        // chat with the sender, through the permission wrapper of initChat.
        Map<String, Object> map = new HashMap<>();
        map.put("bottle_id", entity.getData().getBottle_info().getId());
        AppApiService.getInstance().respondBottle(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                pickUpBottleDialog.dismiss();
                if (TextUtils.equals(entity.getData().getBottle_info().getIs_anonymous(), "1")) {
                    gotoActivity(BottleChatActivity.class, "bottle_id", entity.getData().getBottle_info().getId());
                } else {
                    DriftBottleActivityPermissionsDispatcher.initChatWithPermissionCheck(DriftBottleActivity.this,entity.getData().getBottle_info().getUser_info().getUser_id(),entity.getData().getBottle_info().getUser_info().getNickname());
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    //放回漂流瓶
    private void throwBackBottle(PickUpBottleDialog pickUpBottleDialog,String bottle_id) {
        // Plays the throw animation, then asks the server to put the picked bottle back. Success
        // closes the pick dialog and calls toast, which hides the overlay 1 s later. Failure hides
        // the overlay at once.
        bottleAnimation.setVisibility(View.VISIBLE);
        bottleAnimation.setAnimation("newdiscardbottle.json");
        bottleAnimation.playAnimation();

        Map<String, Object> map = new HashMap<>();
        map.put("bottle_id", bottle_id);
        AppApiService.getInstance().throwBackBottle(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                pickUpBottleDialog.dismiss();
                // Going through toast delays the message by 1 s, so the throw animation runs
                // before it is hidden and the sound plays.
                toast(baseResponse.getMsg());

            }

            @Override
            public void onError(int code, String msg) {
                bottleAnimation.setVisibility(View.GONE);
            }
        });
    }

    //发送文字漂流瓶
    private void sendTextBottle() {
        // Text bottles need no upload. Publish with empty text keeps the dialog open and shows a
        // toast. Otherwise the dialog closes, the throw animation plays, and addBottle is sent
        // with type, anonymity, content and the location held in AppConfig.
        TextBottleDialog textBottleDialog = new TextBottleDialog(mthis);
        textBottleDialog.setClose(v1 -> textBottleDialog.dismiss()).setPublish(v2 -> {
            if (!TextUtils.isEmpty(textBottleDialog.contentEditText.getText())) {
                textBottleDialog.dismiss();

                bottleAnimation.setVisibility(View.VISIBLE);
                bottleAnimation.setAnimation("newdiscardbottle.json");
                bottleAnimation.playAnimation();

                Map<String, Object> map = new HashMap<>();
                map.put("type", "text");
                map.put("is_anonymous", isanonymous + "");
                map.put("content", textBottleDialog.contentEditText.getText());
                map.put("lat", AppConfig.lat + "");
                map.put("lng", AppConfig.lng + "");
                AppApiService.getInstance().addBottle(map, new NetObserver<BaseResponse>(mthis, false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Refreshes the counts, because sending uses up one of today's throws.
                        getUserPickLimit();
                        toast(baseResponse.getMsg());

                    }

                    @Override
                    public void onError(int code, String msg) {
                        bottleAnimation.setVisibility(View.GONE);
                    }
                });

            } else {
                ToastUtils.showShort("漂流瓶内容不能为空");
            }
        });
        textBottleDialog.show();
    }

    /**
     * Called from the handler once the pick delay has passed. It hides the overlay, refreshes the
     * counts, and builds the pick dialog: a sender header, a body chosen by bottle type, and the
     * throw-back, reply and report actions.
     */
    public void pickBottleSucceed(PickBottleBean entity) {
        bottleAnimation.setVisibility(View.GONE);

        getUserPickLimit();

        PickUpBottleDialog pickUpBottleDialog = new PickUpBottleDialog(mthis);
        pickUpBottleDialog.setThrowBack(v -> {
            throwBackBottle(pickUpBottleDialog,entity.getData().getBottle_info().getId());

            // Throwing back restarts the music if a voice or video playback left it paused.
            if(bgmPlayer!=null && !bgmPlayer.isPlaying()){
                bgmPlayer.start();
            }



        });

        pickUpBottleDialog.setReplyLayout(v -> {
            respondBottle(pickUpBottleDialog,entity);

        });
        pickUpBottleDialog.show();

        // For an anonymous bottle ("1") the name and avatar are replaced by fixed values and the
        // VIP icon is hidden. Otherwise only the user_info fields that are not null are applied.
        if (TextUtils.equals(entity.getData().getBottle_info().getIs_anonymous(), "1")) {
            pickUpBottleDialog.name.setText("匿名用户");
            GlideUtil.getInstance().loadRound(mthis, R.mipmap.icon_nickname, pickUpBottleDialog.head_img);
            pickUpBottleDialog.vip_iv.setVisibility(View.GONE);
        } else {
            // When user_info is null, the header keeps whatever the dialog layout shows by
            // default.
            if (entity.getData().getBottle_info().getUser_info()!=null){
                if (entity.getData().getBottle_info().getUser_info().getNickname() != null) {
                    pickUpBottleDialog.name.setText(entity.getData().getBottle_info().getUser_info().getNickname());
                }
                if (entity.getData().getBottle_info().getUser_info().getAvatar() != null) {
                    GlideUtil.getInstance().loadRound(mthis, entity.getData().getBottle_info().getUser_info().getAvatar(), pickUpBottleDialog.head_img);
                }
                if (entity.getData().getBottle_info().getUser_info().getLevel() != null) {
                    pickUpBottleDialog.iv_level.setImageResource(LiveUtils.getLevelRes(entity.getData().getBottle_info().getUser_info().getLevel()));
                }
                if (TextUtils.equals(entity.getData().getBottle_info().getUser_info().getVip_status(),"1")){
                    pickUpBottleDialog.vip_iv.setVisibility(View.GONE);
                }
            }



        }

        // Each type reveals its own layout. A type outside 1 to 6 shows only the header and the
        // common buttons.
        switch (entity.getData().getBottle_type()) {
            case 1://文本
                pickUpBottleDialog.bottleLayout.setVisibility(View.VISIBLE);

                pickUpBottleDialog.text_bottle_content.setVisibility(View.VISIBLE);
                pickUpBottleDialog.text_bottle_content.setText(entity.getData().getBottle_info().getContent());
                break;
            case 2://语音
                pickUpBottleDialog.bottleLayout.setVisibility(View.VISIBLE);

                pickUpBottleDialog.voiceLayout.setVisibility(View.VISIBLE);
                // The server's duration text gets an "s" suffix, so "12" shows as "12s". If it is
                // empty, the layout default stays.
                if (!TextUtils.isEmpty(entity.getData().getBottle_info().getDuration())){
                    pickUpBottleDialog.duration.setText(entity.getData().getBottle_info().getDuration() + "s");
                }
                // Prepared here, asynchronously so the network stream does not hold the main
                // thread, before the play button is tapped. Playback is allowed only once
                // preparation has completed. An empty URL leaves it without a data source.
                mPlayer = new MediaPlayer();
                // A one-element array is used because a lambda can capture only effectively final
                // locals yet must still set this flag.
                final boolean[] prepared = {false};
                mPlayer.setOnPreparedListener(mp -> prepared[0] = true);
                try {
                    if (!TextUtils.isEmpty(entity.getData().getBottle_info().getFile_url())){
                        mPlayer.setDataSource(entity.getData().getBottle_info().getFile_url());
                        mPlayer.prepareAsync();
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }

                pickUpBottleDialog.playVoiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag stays false when there was no URL, when setDataSource threw, or
                        // while preparation is still running. In each case the tap only shows a
                        // toast.
                        if (!prepared[0]) {
                            ToastUtils.showShort("语音暂时无法播放");
                            return;
                        }
                        // The music is paused for the voice and restarted by the completion
                        // listener below.
                        bgmPlayer.pause();
                        pickUpBottleDialog.redPoint.setVisibility(View.GONE);

                        // A tap during playback leaves the voice playing and only shows a notice.
                        if (!mPlayer.isPlaying()) {
                            mPlayer.start();
                            playBgUtil.setImageView(pickUpBottleDialog.iv_bottle_voice);
                            playBgUtil.voicePlay();
                        } else {
                            ToastUtils.showShort("正在播放语音");
                        }
                    }
                });

                // When the voice finishes, the music resumes and the icon animation stops.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        bgmPlayer.start();
                        playBgUtil.stopPlay();
                    }
                });

                break;
            case 3://视频
                pickUpBottleDialog.bottleLayout.setVisibility(View.VISIBLE);

                pickUpBottleDialog.videoLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(entity.getData().getBottle_info().getFile_url())){
                    // The cover comes from the video URL itself. loadCover asks Glide for a single
                    // frame.
                    loadCover(pickUpBottleDialog.video_image, entity.getData().getBottle_info().getFile_url(), mthis);
                }

                pickUpBottleDialog.video_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(entity.getData().getBottle_info().getFile_url())){
                            bgmPlayer.pause();
                            if (driftBottleVideoFragment == null){
                                driftBottleVideoFragment = new DriftBottleVideoFragment();
                            }
                            // Showing a fragment that is already added fails, so a tap while it is
                            // showing closes it instead.
                            if (driftBottleVideoFragment.isAdded()){
                                driftBottleVideoFragment.dismiss();
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type",1);
                                bundle.putString("path",entity.getData().getBottle_info().getFile_url());
                                driftBottleVideoFragment.setArguments(bundle);
                                driftBottleVideoFragment.show(getSupportFragmentManager(), "driftBottleVideoFragment", true);
                            }
                        }
                    }
                });

                break;
            case 4://空瓶子
                // The empty-bottle and starfish results only show their layout and a button that
                // closes the dialog.
                pickUpBottleDialog.emptyBottleLayout.setVisibility(View.VISIBLE);



                pickUpBottleDialog.back_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickUpBottleDialog.dismiss();

                    }
                });

                break;
            case 5://海星
                pickUpBottleDialog.starfishBottleLayout.setVisibility(View.VISIBLE);
                pickUpBottleDialog.back_starfish_tv.setOnClickListener(v -> {
                    pickUpBottleDialog.dismiss();
                });

                break;
            case 6://神秘礼品
                pickUpBottleDialog.mysterious_gift_layout.setVisibility(View.VISIBLE);
                pickUpBottleDialog.close_mysterious_gift.setOnClickListener(view -> pickUpBottleDialog.dismiss());
                // Claiming the gift sends the bottle id. receivingGifts closes the dialog when the
                // server accepts.
                pickUpBottleDialog.furl_gift.setOnClickListener(view -> receivingGifts(pickUpBottleDialog,entity));

                break;

        }

        pickUpBottleDialog.report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // reportList runs asynchronously and fills this new dialog's list once the
                // response arrives.
                reportDialog = new ReportDialog(mthis);
                reportList();
                reportDialog.setsubmit(view1 -> {
                    // Submit does nothing until some reason has been chosen. The bottle id is sent
                    // with target type "bottle", and the user id and content are sent empty.
                    if (!TextUtils.isEmpty(reportContentID)){
                        report(reportContentID,"",entity.getData().getBottle_info().getId(),"bottle","");
                    }

                }).setClose(view1 -> reportDialog.dismiss());
                reportDialog.show();
            }
        });


    }


    public void pickBottleDelay(PickBottleBean entity) {
        // A plain background thread sleeps 1500 ms and then posts message 3 with the picked
        // bottle. The dialog is built on the main thread when the handler receives it. If the
        // thread is interrupted, the message is not sent and no dialog appears.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1500);
                    Message message = new Message();
                    message.what = 3;
                    message.obj = entity;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void toast(String msg) {
        // Same pattern as pickBottleDelay, with 1000 ms and message 2. The handler then hides the
        // overlay, plays the throw sound and shows msg.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = 2;
                    message.obj = msg;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Main-thread receiver for everything posted from the Timer and the delay threads. what 1 is a
     * one-second recording tick, 2 is a delayed toast, and 3 is a picked bottle carried in obj.
     * Once the screen is finishing, a late message is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Each timer tick adds one second. At the 15th tick, with "15s" shown,
                    // openRecordEndDialog ends the take, so 15 s is the longest recording.
                    time++;
                    isTheTapeDialog.time.setText(time + "s");
                    if (time == 15) {
                        openRecordEndDialog();
                    }

                    break;
                case 2:
                    // The throw sound plays only when this delayed message arrives, after the
                    // overlay is hidden.
                    bottleAnimation.setVisibility(View.GONE);
                    addbottlePlayer = MediaPlayer.create(mthis,R.raw.addbottle);
                    addbottlePlayer.start();
                    ToastUtils.showShort((String) msg.obj);
                    break;
                case 3:
                    // The pick sound plays just before the result dialog is built.
                    pickbottlePlayer = MediaPlayer.create(mthis,R.raw.pickbottle);
                    pickbottlePlayer.start();
                    PickBottleBean entity = (PickBottleBean) msg.obj;
                    pickBottleSucceed(entity);
                    break;
            }
        }
    };

    public void loadCover(ImageView imageView, String images, Context context) {
        // frame(2000) makes Glide decode the video frame at 2000 microseconds, that is 2 ms in.
        // The image is then center-cropped and given 5 dp rounded corners. The same placeholder
        // covers loading and errors, and the transformed result is what is cached on disk.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).setDefaultRequestOptions(new RequestOptions().frame(2000).centerCrop()).load(images).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5))).placeholder(R.mipmap.default_rectangle_hw).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.mipmap.default_rectangle_hw)).into(imageView);
    }

    //获取用户扔捞漂流瓶次数
    public void getUserPickLimit() {
        // Fetches today's remaining throws and picks and the unread count. An unread count above 0
        // shows as a badge, so 3 shows "3", and 0 hides it. On error, the earlier counts and
        // fields stay as they were.
        AppApiService.getInstance().userPickLimit(null, new NetObserver<UserPickLimitBean>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(UserPickLimitBean userPickLimitBean) {
                if (userPickLimitBean.getData().getNo_read_num() > 0) {
                    myBottle_tv.setVisibility(View.VISIBLE);
                    myBottle_tv.setText(userPickLimitBean.getData().getNo_read_num() + "");
                } else {
                    myBottle_tv.setVisibility(View.GONE);
                }
                send_tv.setText(userPickLimitBean.getData().getSend() + "");
                pick_tv.setText(userPickLimitBean.getData().getPick() + "");

                // These fields, not the labels, are what the throw and pick buttons check.
                sendnum = userPickLimitBean.getData().getSend();
                picknum = userPickLimitBean.getData().getPick();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Stops a voice take still running, with its timer, and releases every player still held in a
     * field, after the base teardown has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRecorder();
        stopTime();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        if (bgmPlayer != null) {
            bgmPlayer.stop();
            bgmPlayer.release();
        }
        if (addbottlePlayer != null) {
            addbottlePlayer.stop();
            addbottlePlayer.release();
        }
        if (pickbottlePlayer != null) {
            pickbottlePlayer.stop();
            pickbottlePlayer.release();
        }
    }

    @Override
    protected void onStop() {
        // Music pauses whenever the screen is no longer visible. onRestart starts it again when
        // the screen returns.
        super.onStop();
        bgmPlayer.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        bgmPlayer.start();
    }

    private void openVideoBottleDialog() {
        // Logs the three values received for the recorded video before the confirm dialog is
        // built.
        MiscUtil.Logger("视频返回值mVideoPath", mVideoPath + "", false);
        MiscUtil.Logger("视频返回值mVideoDuration", mVideoDuration + "", false);
        MiscUtil.Logger("视频返回值mCoverImagePath", mCoverImagePath + "", false);
        videoBottleDialog = new VideoBottleDialog(mthis);
        videoBottleDialog.setClose(v -> {
            videoBottleDialog.dismiss();
            if (bgmPlayer != null && !bgmPlayer.isPlaying()){
                bgmPlayer.start();
            }
        }).setConfirmVideo(v -> {
            // Confirm uploads only when a path exists, as a "bottle_video" upload. Without a path
            // the dialog stays open and only the music is restarted.
            if (!TextUtils.isEmpty(mVideoPath)) {
                getQiniuToken(new File(mVideoPath), "bottle_video");
                videoBottleDialog.dismiss();
            }
            if (bgmPlayer != null && !bgmPlayer.isPlaying()){
                bgmPlayer.start();
            }
        }).setDeleteVideo(v -> {
            // Delete removes the local video file and closes the dialog. The upload never happens.
            if (!TextUtils.isEmpty(mVideoPath)) {
                new File(mVideoPath).delete();
                videoBottleDialog.dismiss();
            }
            if (bgmPlayer != null && !bgmPlayer.isPlaying()){
                bgmPlayer.start();
            }
        }).setVoideImage(v -> {
            // Tapping the cover previews your own local video in the shared fragment, with the
            // music paused.
            bgmPlayer.pause();
            if (driftBottleVideoFragment == null){
                driftBottleVideoFragment = new DriftBottleVideoFragment();
            }
            if (driftBottleVideoFragment.isAdded()){
                driftBottleVideoFragment.dismiss();
            }else {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("path",mVideoPath);
                driftBottleVideoFragment.setArguments(bundle);
                driftBottleVideoFragment.show(getSupportFragmentManager(), "driftBottleVideoFragment", true);
            }
        });
        videoBottleDialog.show();
        videoBottleDialog.setImage(mCoverImagePath);
    }

    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openVoiceBottleDialog() {
        // Runs only after the permission wrapper grants all three permissions. It replaces the
        // throw dialog with the voice dialog, whose record button starts a take.
        discardBottleDialog.dismiss();
        voiceBottleDialog = new VoiceBottleDialog(mthis);
        if (voiceBottleDialog != null) {
            voiceBottleDialog.setClose(v -> voiceBottleDialog.dismiss()).setRecordImageStart(view -> {
                // Recording starts with the music paused. Every path that ends the take starts the
                // music again, except the close button and the back key.
                bgmPlayer.pause();
                voiceBottleDialog.dismiss();
                isTheTapeDialog = new IsTheTapeDialog(mthis);
                // The back key closes the recording dialog as its close button does, ending the take.
                isTheTapeDialog.setOnCancelListener(dialog -> {
                    stopRecorder();
                    stopTime();
                });
                isTheTapeDialog.setClose(v1 -> {
                    isTheTapeDialog.dismiss();
                    stopRecorder();
                    stopTime();
                }).setRecordImageStop(v2 -> {
                    // Needs more than 5 whole seconds, so stopping after the 5th tick is still too
                    // short, and the 6th tick or later moves on to the end dialog.
                    if (time > 5) {
                        openRecordEndDialog();
                        bgmPlayer.start();
                    } else {
                        ToastUtils.showShort("最低录音时长5S");
                        isTheTapeDialog.dismiss();
                        stopRecorder();
                        stopTime();
                        voiceBottleDialog.show();
                        bgmPlayer.start();
                    }
                });
                isTheTapeDialog.show();
                isTheTapeDialog.circle_progress_bar1.setValue(50);
                // time is reset before the recorder and timer start, so the first tick shows "1s".
                time = 0;
                // A take that cannot be prepared (its file cannot be written) is given up at once,
                // back on the voice dialog, with no timer ticking.
                if (startRecorder()) {
                    statTime();
                } else {
                    ToastUtils.showShort("录音失败");
                    isTheTapeDialog.dismiss();
                    voiceBottleDialog.show();
                    bgmPlayer.start();
                }
            });
            voiceBottleDialog.show();
        }
    }

    public void openRecordEndDialog() {
        // Reached from the 15 s tick or from a stop after more than 5 s. Its values are copied
        // from the recording dialog, and only then are the recorder and timer stopped. The file is
        // therefore complete before preview, send or delete can be tapped.
        recordEndDialog = new RecordEndDialog(mthis);
        recordEndDialog.setClose(view2 -> recordEndDialog.dismiss()).setrecordImagePlay(view13 -> {
            bgmPlayer.pause();
            // The preview plays the finished file through a new mPlayer, with the music paused.
            Uri uri = Uri.fromFile(recAudioFile);
            mPlayer = MediaPlayer.create(mthis, uri);
            mPlayer.start();
            // The icon changes only if playback really started. The completion listener changes it
            // back and restarts the music.
            if (mPlayer.isPlaying()) {
                recordEndDialog.recordImage_play.setImageResource(R.mipmap.icon_bottle_play);
            }
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    recordEndDialog.recordImage_play.setImageResource(R.mipmap.icon_bottle_stop);

                    bgmPlayer.start();
                }
            });

        }).setConfirmVoice(view14 -> {
            // Sending uploads the recorded file as a "bottle_voice" upload. Delete removes it and
            // returns to the voice dialog for a new take.
            getQiniuToken(recAudioFile, "bottle_voice");
            recordEndDialog.dismiss();
        }).setdeleteVoice(view12 -> {
            recAudioFile.delete();
            recordEndDialog.dismiss();
            voiceBottleDialog.show();
        });
        recordEndDialog.show();
        isTheTapeDialog.dismiss();
        // The recording dialog's time text and progress value carry over unchanged, for example
        // "9s".
        recordEndDialog.time2.setText(isTheTapeDialog.time.getText());
        recordEndDialog.circle_progress_bar2.setValueAtOnce(isTheTapeDialog.circle_progress_bar1.getValue());
        stopRecorder();
        stopTime();
    }

    /**
     * Any earlier recording is deleted first so the new take starts from an empty file.
     * MediaRecorder requires this order: source, format, encoder, output file, prepare, then
     * start. When prepare fails the recorder is released unstarted and false is returned.
     */
    public boolean startRecorder() {
        mMediaRecorder = new MediaRecorder();
        if (recAudioFile.exists()) {
            recAudioFile.delete();
        }
        //指定MediaRecorder的音频源为麦克风
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 指定音频输出格式
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        //指定音频文件的编码类型
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        //设置录音输出路径
        mMediaRecorder.setOutputFile(recAudioFile.getAbsolutePath());
        //准备录音
        try {
            mMediaRecorder.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mMediaRecorder.release();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            mMediaRecorder.release();
            return false;
        }
        //开始录音
        mMediaRecorder.start();
        return true;
    }

    //关闭录音器、保留录音
    private void stopRecorder() {
        // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, such as a
        // stop right after start. Catching it lets release still run.
        if (recAudioFile != null) {
            if (mMediaRecorder != null) {
                try {
                    mMediaRecorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                mMediaRecorder.release();
            }
        }
    }

    private void statTime() {
        // The Timer thread cannot touch views, so each run only posts message 1. The first run
        // comes 1000 ms after scheduling and then one every 1000 ms, and the handler counts them
        // on the main thread.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };
        if (timer != null) {   //1000 代表 1秒走一次run方法
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
        }
    }

    private void stopTime() {
        // Cancelling stops all future ticks. A tick already posted can still reach the handler.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 获取公共存储（可在通用配置）七牛token
     */
    private void getQiniuToken(File file, String type) {
        // Shows a blocking progress dialog, then asks the server for an upload token for the given
        // storage type ("bottle_voice" or "bottle_video"). On success the file, key, token and
        // public URL go to upLoadServer. On error only the progress dialog closes.
        showDialog("上传中……", false);
        Map<String, Object> params = new HashMap<>();
        //file 存储空间类型
        params.put("type", type);
        // 文件名称
        params.put("filename", file);
        AppApiService.getInstance().getQiniuToken(params, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> entity) {
                // The token response supplies the upload key, the token, and the URL that the
                // bottle will reference.
                QiniuTokenInfo info = entity.getData();

                String token = info.getToken();
                //上传
                upLoadServer(file, info.getKey(), token, info.getUrl(), type);
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }


    /**
     * 七牛上传
     *
     * @param file 需要上传的文件
     * @param key  上传到七牛的文件名称
     */
    private void upLoadServer(File file, String key, String token, String fileUrl, String type) {
        //开始上传
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            // The upload library calls this when the upload finishes, whether it succeeded or not.
            // The progress dialog closes first and the throw animation starts before the status is
            // checked.
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                //info.error中包含了错误信息，可打印调试
                dismissDialog();

                bottleAnimation.setVisibility(View.VISIBLE);
                bottleAnimation.setAnimation("newdiscardbottle.json");
                bottleAnimation.playAnimation();

                // Only status 200 counts as a finished upload. Any other code closes the progress
                // dialog, hides the animation again and shows the error text from the upload result.
                if (info.statusCode == 200) {

                    // mPlayer is built from the recorded file ahead of the type check. The voice
                    // branch reads its duration in milliseconds with integer division, so 7,400 ms
                    // is sent as "7".
                    Uri uri = Uri.fromFile(recAudioFile);
                    mPlayer = MediaPlayer.create(mthis, uri);

                    if (TextUtils.equals(type, "bottle_voice")) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", "voice");
                        map.put("is_anonymous", isanonymous + "");
                        map.put("file_url", fileUrl);
                        map.put("duration", mPlayer.getDuration()/ 1000 + "");
                        map.put("lat", AppConfig.lat + "");
                        map.put("lng", AppConfig.lng + "");
                        // A voice bottle references the uploaded URL. Success refreshes the counts
                        // and sends the delayed message that hides the overlay.
                        AppApiService.getInstance().addBottle(map, new NetObserver<BaseResponse>(mthis, false) {
                            @Override
                            public void disposable(Disposable disposable) {
                                addCompositeDisposable(disposable);
                            }

                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                getUserPickLimit();
                                toast(baseResponse.getMsg());

                            }

                            @Override
                            public void onError(int code, String msg) {
                                bottleAnimation.setVisibility(View.GONE);
                            }
                        });

                    } else {
                        if (TextUtils.equals(type, "bottle_video")) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("type", "video");
                            map.put("is_anonymous", isanonymous + "");
                            map.put("file_url", fileUrl);
                            // A video bottle's duration is sent exactly as it arrived in the
                            // intent extra.
                            map.put("duration", mVideoDuration + "");
                            map.put("lat", AppConfig.lat + "");
                            map.put("lng", AppConfig.lng + "");
                            AppApiService.getInstance().addBottle(map, new NetObserver<BaseResponse>(mthis, false) {
                                @Override
                                public void disposable(Disposable disposable) {
                                    addCompositeDisposable(disposable);
                                }

                                @Override
                                public void onSuccess(BaseResponse baseResponse) {
                                    getUserPickLimit();
                                    toast(baseResponse.getMsg());

                                }

                                @Override
                                public void onError(int code, String msg) {
                                    bottleAnimation.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                } else {
                    dismissDialog();
                    bottleAnimation.setVisibility(View.GONE);
                    ToastUtils.showShort(info.error);
                    MiscUtil.Logger("七牛返回失败", info.error, false);
                }
            }

        }, null);
    }

    private void playBGM() {
        // MediaPlayer.create prepares synchronously and returns a player that is ready to start.
        // Looping keeps it playing until something pauses it.
        bgmPlayer = MediaPlayer.create(mthis, R.raw.driftbottlebgm);
        bgmPlayer.setLooping(true);
        bgmPlayer.start();
    }

    //权限被永久拒绝时提示
    @OnNeverAskAgain({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNotAskForStartLive() {
        // Used when a permission has been permanently refused. It shows the app's dialog for
        // missing permissions.
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedByCamera() {
        // Used when the user denies the permission prompt. It only shows a toast, and the pending
        // action does not run.
        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher checks the result and runs the pending @NeedsPermission method,
        // or the denied and never-ask handlers.
        DriftBottleActivityPermissionsDispatcher.onRequestPermissionsResult(DriftBottleActivity.this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.RECORD_AUDIO})
    void initChat(String targetId,String title) {
        // Opens a private chat with the bottle's sender, with the nickname as the title. The
        // dispatcher requires RECORD_AUDIO before this runs.
        RongIM.getInstance().startPrivateChat(this, targetId, title);
    }

    //举报
    public void reportList() {
        // Loads the report reasons for target "user". On success a new adapter shows them in a
        // 3-column grid inside whichever dialog reportDialog holds when the response arrives.
        // Errors leave the list empty.
        Map<String, Object> map = new HashMap<>();
        map.put("target", "user");//empty表示全部   user用户  room直播间
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                reportLists = response.getData();
                reportAdapter = new ReportAdapter();
                reportAdapter.replaceData(reportLists);
                GridLayoutManager layoutManager = new GridLayoutManager(mthis, 3);
                reportDialog.mRecyclerView.setLayoutManager(layoutManager);
                reportDialog.mRecyclerView.setAdapter(reportAdapter);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * The last list of reasons received. The adapter shows the same objects, so their selected
     * flags live here.
     */
    private List<ReportList> reportLists;

    /**
     * Binds one report reason per cell. Selection is single choice: a tap clears every item, marks
     * the tapped one, and redraws the grid, and the selected cell gets the highlighted background
     * and text colour.
     */
    public class ReportAdapter extends BaseQuickAdapter<ReportList, BaseViewHolder> {

        ReportAdapter() {
            super(R.layout.item_report);
        }


        @Override
        protected void convert(BaseViewHolder helper, ReportList reportListBean) {
            TextView textView = helper.getView(R.id.tv);
            if (reportListBean != null) {
                textView.setText(reportListBean.getName());
            }

            textView.setOnClickListener(v -> {
                // Every item is cleared first, so at most one reason is selected after the redraw.
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).setSelected(false);
                }
                if (reportListBean.isSelected()) {
                    reportListBean.setSelected(false);
                } else {
                    reportListBean.setSelected(true);
                }
                notifyDataSetChanged();
            });

            if (reportListBean.isSelected()) {
                textView.setBackgroundResource(R.mipmap.report_rounded_rectangle);
                textView.setTextColor(getResources().getColor(R.color.textColor18));

                // The chosen id is taken while binding, so it updates when notifyDataSetChanged
                // redraws the selected cell.
                reportContentID = reportListBean.getId();
            } else {
                textView.setBackgroundResource(R.mipmap.report_rounded_rectangle_un);
                textView.setTextColor(getResources().getColor(R.color.textColor17));
            }


        }
    }

    /**
     * Id of the reason last bound as selected. The report dialog's submit button reads it.
     */
    private String reportContentID;

    //举报 （全部）
    public void report(String report_content_id,String to_uid,String target_id,String target_type,String content) {
        // Sends a report built from these fields to the server. Success shows the server's message
        // and closes the report dialog. Errors are ignored and the dialog stays open.
        Map<String, Object> map = new HashMap<>();
        map.put("id", report_content_id);//举报id
        map.put("to_uid", to_uid); // 被举报用户id非必填
        map.put("target_id", target_id);//被举报的内容id非必填
        map.put("target_type", target_type);//空 默认   room直播间  user用户
        map.put("content", "");//非直播间时候 非必填
        AppApiService.getInstance().report(map, new NetObserver<BaseResponse>(mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse BaseResponse) {
                ToastUtils.showShort(BaseResponse.getMsg());
                reportDialog.dismiss();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
