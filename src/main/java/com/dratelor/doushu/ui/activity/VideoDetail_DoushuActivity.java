/*
 * Shows one short video full screen with its author, counts, rich description, music, optional ad,
 * reward ranking and treasure chest, and handles what the viewer does on it. The VideoInfo comes
 * from the intent or, when only an id is given, from getVideoDetailActivity; videoUI then binds
 * every view to it and starts the player. Taps on follow and like call the server, update the
 * local VideoInfo at once and post EventBus events, while the @Subscribe methods apply changes
 * posted from other screens to the same shared videoInfo. Lifecycle callbacks pass pause, resume
 * and release on to GSYVideoManager, and onDestroy drops handlers, gift views and the download
 * listener.
 */
package com.dratelor.doushu.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.config.Constants;
import com.dratelor.doushu.entity.response.ChortcutBean;
import com.dratelor.doushu.entity.response.GoodLikeResponse;
import com.dratelor.doushu.entity.response.ReportList;
import com.dratelor.doushu.entity.response.TreasuerGift;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.event.EventCommentCount;
import com.dratelor.doushu.event.PopReportViewEvent;
import com.dratelor.doushu.event.SendGiftEvent;
import com.dratelor.doushu.event.UpdateMineDataEvent;
import com.dratelor.doushu.event.UserAttentionAction;
import com.dratelor.doushu.event.VideoInfoChange;
import com.dratelor.doushu.event.VideoLongPressEvent;
import com.dratelor.doushu.gsyvideoplayer.video.DetailFullScreenLayoutVideo;
import com.dratelor.doushu.ui.fragment.dialog.CommentDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.NewGiftVideoDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.dratelor.doushu.utils.BraetheInterpolator;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GiftUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.utils.PaymentHelper;
import com.dratelor.doushu.utils.PropertyAnimationUtils;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.view.LikeAnimationView;
import com.dratelor.doushu.view.MoreViewDialog;
import com.dratelor.doushu.view.ReportViewDialog;
import com.dratelor.doushu.widget.RippleSpreadView;
import com.dratelor.doushu.widget.music.MusicalNoteLayout;
import com.dratelor.doushu.widget.progressroundbutton.AnimDownloadProgressButton;
import com.dratelor.doushu.widget.treasure.Love;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onClick serves the eight views that initListener registers with this activity and picks its
 * branch from the view id; the other views get their own listeners.
 */
public class VideoDetail_DoushuActivity extends BaseActivity implements View.OnClickListener, IEventBus {
    @BindView(R.id.detail_player)
    DetailFullScreenLayoutVideo gsyVideoPlayer;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_quit)
    ImageView ivQuit;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.iv_adAvatar)
    ImageView ivAdAvatar;
    @BindView(R.id.tv_contentinfo)
    TextView tvContentinfo;
    @BindView(R.id.tv_music)
    TextView tv_music;
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;
    @BindView(R.id.ll_fixranklist)
    LinearLayout llFixranklist;
    @BindView(R.id.ll_musicsrc)
    LinearLayout ll_musicsrc;
    @BindView(R.id.ll_ranklist)
    LinearLayout llRanklist;
    @BindView(R.id.ll_video_menu)
    LinearLayout llVideoMenu;
    @BindView(R.id.ll_leftsetting)
    LinearLayout llLeftsetting;
    @BindView(R.id.iv_gift_send)
    ImageView ivGiftSend;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.author_icon)
    ImageView authorIcon;
    @BindView(R.id.iv_video_living)
    ImageView mIvVideoLiving;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_commend)
    TextView tvCommend;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_commentNum)
    TextView tvCommentNum;
    @BindView(R.id.tv_lookNum)
    TextView tvLookNum;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.ll_addEnd)
    LinearLayout llAddEnd;
    @BindView(R.id.webview_niudanjivideo)
    WebView mWevViewNiuDanji;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_desc)
    TextView textDesc;
    @BindView(R.id.text_look)
    TextView textLook;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.iv_twoimage)
    ImageView ivTwoimage;
    @BindView(R.id.iv_oneimage)
    ImageView ivOneimage;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.iv_threeimage)
    ImageView ivThreeimage;
    @BindView(R.id.rl_topbar)
    RelativeLayout rlTopbar;
    @BindView(R.id.iv_commend)
    LikeAnimationView ivCommend;
    @BindView(R.id.fl_SeeDetails)
    FrameLayout flSeeDetails;
    @BindView(R.id.text_SeeDetails)
    TextView textSeeDetails;
    @BindView(R.id.text_replay)
    TextView textReplay;
    @BindView(R.id.music_note_layout)
    MusicalNoteLayout music_note_layout;
    @BindView(R.id.anim_btn)
    AnimDownloadProgressButton animBtn;
    @BindView(R.id.rl_music)
    RelativeLayout rl_music;
    @BindView(R.id.iv_musiccover)
    ImageView iv_musiccover;
    @BindView(R.id.rl_videoControl)
    RelativeLayout rlVideoControl;
    @BindView(R.id.iv_myattention)
    ImageView iv_myattention;
    @BindView(R.id.rippleImageView)
    RippleSpreadView rippleImageView;
    @BindView(R.id.animation_treasure)
    LottieAnimationView animationTreasure;
    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animationTreasureopen;
    @BindView(R.id.treasure_love)
    Love treasure_love;
    /**
     * Replaced with a new instance each time the gift button opens it, so arguments never leak
     * between openings.
     */
    private NewGiftVideoDialogFragment mNewGiftDialogFragment;
    /**
     * The one VideoInfo that nearly every method reads and mutates; taken from the intent in
     * parseInt or set from the server in getVideoDetailActivity.
     */
    VideoInfo videoInfo;

    /**
     * Created in initView; onDestroy removes pending callbacks from each Handler stored here and
     * then empties it.
     */
    private Map<Integer, Handler> mapHandler;
    MoreViewDialog moreViewDialog;
    /**
     * Runs the endless scale animation on the author avatar while the author is live; restarted by
     * videoUI.
     */
    AnimatorSet breathAnimatorSet;
    /**
     * Fed by the touch listener on the chest-opening animation; its onDown counts taps.
     */
    private GestureDetector myGestureDetector;
    protected LiveNiuDanJiDialogFragment activityJiDialogFragment;
    @BindView(R.id.viewLiveContent)
    RelativeLayout viewLiveContent;
    /**
     * Report reasons for videos, either cached in SPUtils or fetched by reportList; a report
     * dialog opens only when this holds at least one entry.
     */
    private List<ReportList> reportLists;
    private ReportViewDialog reportViewDialog;
    /**
     * Video id from the intent, used only when no VideoInfo was passed.
     */
    private String id;
    private int mSeek;//播放位置
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;
    private int height;
    /**
     * Separate from breathAnimatorSet so the gift button can pulse while the avatar pulses too.
     */
    AnimatorSet breathAnimatorSet2;
    protected ReWardRankDialogFragment reWardRankDialogFragment;
    /**
     * Gifts won from the last chest opening; created as an ArrayList, which openTreasuerFragment
     * relies on when it casts it for the bundle.
     */
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();
    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;
    private CommentDialogFragment commentDialogFragment;

    @Override
    protected void parseInt(Bundle savedInstanceState) {
        super.parseInt(savedInstanceState);
        // All three extras may be absent: videoInfo may be null, which makes initView fall back to
        // the id, and seek defaults to 0, in which case videoUI applies no start position.
        videoInfo = getIntent().getParcelableExtra("videoinfo");
        id = getIntent().getStringExtra("video_id");
        mSeek = getIntent().getIntExtra("seek", 0);
    }

    @Override
    protected void initSwipeBackLayout() {
        super.initSwipeBackLayout();
        SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
        // Swipe-back can start from any edge; vibrate(20) runs both when an edge is first touched
        // and when the drag passes the close threshold.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_ALL);
        mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                vibrate(20);
            }

            @Override
            public void onScrollOverThreshold() {
                vibrate(20);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // height is the screen height in pixels as DimensUtil reports it.
        mapHandler = new HashMap<>();
        height = DimensUtil.getInsatance().getheightPixels(this);
        // Three cases: a VideoInfo from the intent is shown at once; with only an id the screen
        // waits for the server and videoUI runs on success; with neither the activity closes
        // immediately.
        if (videoInfo == null) {
            if (id != null) {
                getVideoDetailActivity();
            } else {
                finish();
            }
        } else {
            videoUI();
        }
        // The chest-opening animation is loaded here from the images asset folder and
        // treasureopen.json, so preOpenReward only has to show and play it.
        animationTreasureopen.setImageAssetsFolder("images");
        animationTreasureopen.setAnimation("treasureopen.json");
        // Bottom margins of 15, 35 and 10 dp are set in code for the left info block, the right
        // menu and the music notes, replacing whatever the layout gave them.
        RelativeLayout.LayoutParams lf = (RelativeLayout.LayoutParams) llLeftsetting.getLayoutParams();
        lf.bottomMargin = SizeUtils.dp2px(15);
        llLeftsetting.setLayoutParams(lf);

        RelativeLayout.LayoutParams lf2 = (RelativeLayout.LayoutParams) llVideoMenu.getLayoutParams();
        lf2.bottomMargin = SizeUtils.dp2px(35);
        llVideoMenu.setLayoutParams(lf2);

        RelativeLayout.LayoutParams lf3 = (RelativeLayout.LayoutParams) music_note_layout.getLayoutParams();
        lf3.bottomMargin = SizeUtils.dp2px(10);
        music_note_layout.setLayoutParams(lf3);

    }

    @Override
    protected void initData() {
        super.initData();
        // Report reasons are cached as JSON under reportlistfilm; only when nothing is cached is
        // the server asked, and reportList writes the result back so later launches skip the
        // request.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("reportlistfilm"))) {
            reportList();
        } else {
            reportLists = GsonUtils.getInsatance().jsonToList(SPUtils.getInstance().getString("reportlistfilm"), ReportList.class);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivQuit.setOnClickListener(this);
        ivCommend.setOnClickListener(this);
        ivAttention.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        authorIcon.setOnClickListener(this);
        tv_nickname.setOnClickListener(this);
        ivGiftSend.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        // Only onDown does work; the other callbacks return false or do nothing, so taps are
        // counted but flings, scrolls and long presses are ignored.
        myGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown makes the detector keep receiving the gesture; each
                // touch-down adds one to treasureClickCount and asks treasure_love to add a view
                // at the raw screen point with the new count.
                treasureClickCount++;
                treasure_love.addLoveView(e.getRawX(), e.getRawY(), treasureClickCount);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

        });
        // Reads the location from videoInfo when clicked, which assumes the location was present
        // when videoUI showed the address.
        tvAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoDetail_DoushuActivity.this, SameLocVideosActivity.class);
                intent.putExtra("locationname", videoInfo.getLocation().getName());
                intent.putExtra("location_id", videoInfo.getLocation().getLocation_id());
                startActivity(intent);
            }
        });
        iv_musiccover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoDetail_DoushuActivity.this, MusicDetailActivity.class);
                intent.putExtra("music_id", videoInfo.getMusic().getMusic_id());
                startActivity(intent);
            }
        });
        // Only a chest flagged "1" reacts; preOpenReward sets the flag to "0" on success, so later
        // taps on this video do nothing.
        animationTreasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1")) {
                    preOpenReward(videoInfo);
                }
            }
        });

        // Every touch on the opening animation goes to the gesture detector and is consumed, so
        // taps count toward the chest instead of reaching views below.
        animationTreasureopen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                myGestureDetector.onTouchEvent(event);
                return true;
            }
        });
        // The rank dialog is created once and reused: a tap while it is showing dismisses it,
        // otherwise it opens with the current video id.
        llRanklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoInfo.getId());
                    reWardRankDialogFragment.setArguments(bundle);
                    reWardRankDialogFragment.show(getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                }
            }
        });
        textReplay.setOnClickListener(view -> gsyVideoPlayer.startPlayLogic());
        // Asking the parents not to intercept keeps touches that start on the ad end card from
        // being taken by an enclosing layout such as swipe-back; returning false still lets the
        // card handle them.
        llAddEnd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                llAddEnd.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Sends the ad link through JsToJumpUtil; videoUI sets these ad listeners again when the
        // video carries an ad.
        textLook.setOnClickListener(view -> { //js跳转
            JsToJumpUtil.getInstance().JsTo(videoInfo.getAd().getAd_link(), this, "", false);
        });
    }

    /**
     * Grows the text from 1 to 0.8 to 1.5 times its size while moving it 200 pixels down, all in
     * 500 ms.
     */
    private void startAnimator(TextView textSeeDetails) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(textSeeDetails,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 1.5f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 1.5f),
                PropertyValuesHolder.ofFloat("translationY", 200));
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar height is added to the top bar's existing top margin so the bar sits
        // below the translucent status bar instead of under it.
        mImmersionBar.navigationBarColor(R.color.black).init();
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rlTopbar.getLayoutParams();
        relativeParams.topMargin += ImmersionBar.getStatusBarHeight(this);
        rlTopbar.setLayoutParams(relativeParams);
    }

    /**
     * Binds every view to the current videoInfo and starts playback; it can run after an
     * asynchronous fetch, so it resets each view's visibility before deciding.
     */
    private void videoUI() {
        // Starts at "0" so a null or empty comment count never leaves stale text.
        tvCommentNum.setText("0");
        if (videoInfo.getComment_sum() != null && !videoInfo.getComment_sum().equals("")) {
            tvCommentNum.setText(videoInfo.getComment_sum());
        }
        // The chest animation shows only when treasure_chest is exactly "1", and then plays
        // treasurejs.json from the images folder.
        animationTreasure.setVisibility(View.GONE);
        if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1")) {
            animationTreasure.setVisibility(View.VISIBLE);
            animationTreasure.setImageAssetsFolder("images");
            animationTreasure.setAnimation("treasurejs.json");
            animationTreasure.playAnimation();
        }
        // All ad and music views start hidden here; the player callbacks below and the music check
        // reveal them at the right moment.
        rl_music.setVisibility(View.GONE);
        flSeeDetails.setVisibility(View.GONE);
        llAddEnd.setVisibility(View.GONE);
        animBtn.setVisibility(View.GONE);
        music_note_layout.setVisibility(View.INVISIBLE);
        // A video counts as carrying an ad only when the ad object exists and its title is
        // non-empty; every ad check in this class uses the same test.
        if (videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
            // Type "1" ads offer an app download: playback loops, and the button label depends on
            // whether an apk named after the ad's file MD5 already sits in the install folder.
            if (videoInfo.getAd().getType().equals("1")) {
                gsyVideoPlayer.setLooping(true);
                if (FileUtils.isFileExists(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk"))) {
                    animBtn.setCurrentText("点击安装");
                } else {
                    animBtn.setCurrentText(videoInfo.getAd().getButton_title());
                }
            } else {
                // Any other ad type stops looping, so the video can reach its end and
                // onPlayingCompletion can show the end card.
                gsyVideoPlayer.setLooping(false);
            }
            textTitle.setText(videoInfo.getAd().getTitle());
            textDesc.setText(videoInfo.getAd().getSub_title());
            textLook.setText(videoInfo.getAd().getButton_title());
            textSeeDetails.setText(videoInfo.getAd().getButton_title());
            GlideUtil.getInstance().loadSquareDefaultCorner(this, videoInfo.getAd().getIcon_url(), ivAdAvatar);
            llAddEnd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    llAddEnd.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            textLook.setOnClickListener(view -> { //js跳转
                JsToJumpUtil.getInstance().JsTo(videoInfo.getAd().getAd_link(), this, "", false);
            });
            textReplay.setOnClickListener(view -> gsyVideoPlayer.startPlayLogic());
            textSeeDetails.setOnClickListener(view -> JsToJumpUtil.getInstance().JsTo(videoInfo.getAd().getAd_link(), this, "", false));
            // The download button works in two steps: without the apk file it downloads it; with
            // the file it checks the MD5 and either installs it or, on mismatch, deletes it so the
            // next tap downloads again.
            animBtn.setOnClickListener(view -> {
                if (FileUtils.isFileExists(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk"))) {
                    // The file is named after the expected MD5, and its real MD5 is compared
                    // case-insensitively by upper-casing both, e.g. "ab12" and "AB12" match.
                    if (TextUtils.equals(FileUtils.getFileMD5ToString(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk")).toUpperCase(), videoInfo.getAd().getFile_md5().toUpperCase())) {
                        animBtn.setState(AnimDownloadProgressButton.INSTALLING);
                        AppUtils.installApp(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk"));
                    } else {
                        // On a mismatch the file is deleted only while getState() returns 0; in
                        // any other state the tap does nothing.
                        if (animBtn.getState() == 0) {
                            ToastUtils.showShort("安装包损坏，请重新下载");
                            animBtn.setCurrentText("立即下载");
                            FileUtils.delete(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk"));
                        }
                    }
                } else {
                    // The download task is tagged with the file MD5, which onError uses to remove
                    // it and onDestroy uses to unregister this listener; the file name is the MD5
                    // plus ".apk" so the install check above finds it.
                    OkDownload.getInstance().setFolder(Constants.getInstance().getInstallAppPath());
                    OkDownload.request(videoInfo.getAd().getFile_md5(), OkGo.get(videoInfo.getAd().getAd_link()))
                            .save()
                            .register(new DownloadListener(videoInfo.getAd().getFile_md5()) {
                                @Override
                                public void onStart(Progress progress) {

                                }

                                @Override
                                public void onProgress(Progress progress) {
                                    animBtn.setState(AnimDownloadProgressButton.DOWNLOADING);
                                    // Progress fraction runs from 0 to 1 and is shown as a
                                    // percentage, e.g. 0.42 becomes 42.
                                    animBtn.setProgressText("下载中", progress.fraction * 100);
                                }

                                @Override
                                public void onError(Progress progress) {
                                    // A failed download removes its task and puts the button back
                                    // to its normal state and original label, so the next tap
                                    // starts a fresh download.
                                    OkDownload.getInstance().removeTask(videoInfo.getAd().getFile_md5());
                                    animBtn.setState(AnimDownloadProgressButton.NORMAL);
                                    animBtn.setCurrentText(videoInfo.getAd().getButton_title());
                                }

                                @Override
                                public void onFinish(File file, Progress progress) {
                                    LogUtils.eTag("VideoDownload", "onFinish" + progress.fraction);
                                    // After a finished download the label switches to the install
                                    // text; the next tap takes the file-exists branch and checks
                                    // the MD5.
                                    animBtn.setState(AnimDownloadProgressButton.NORMAL);
                                    animBtn.setCurrentText("点击安装");
                                }

                                @Override
                                public void onRemove(Progress progress) {

                                }
                            }).fileName(videoInfo.getAd().getFile_md5() + ".apk")
                            .save()
                            .start();
                }
            });
        } else {
            // Videos without an ad always loop.
            gsyVideoPlayer.setLooping(true);
        }
        // The music row appears only with a non-empty music id; its text is the music title and
        // the video author's nickname joined by a hyphen, e.g. "Song-Author".
        if (videoInfo.getMusic() != null && videoInfo.getMusic().getMusic_id() != null && !videoInfo.getMusic().getMusic_id().equals("")) {
            rl_music.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRound(this, videoInfo.getMusic().getImage(), iv_musiccover);
            tv_music.setText(videoInfo.getMusic().getTitle() + "-" + videoInfo.getNickname());
            tv_music.setSelected(true);
            music_note_layout.setVisibility(View.VISIBLE);
            ll_musicsrc.setVisibility(View.VISIBLE);
        }
        // The web overlay loads only when both the slider URL and its position string are non-null
        // and non-empty.
        if (videoInfo.getVideo_act() != null && videoInfo.getVideo_act().getSlider_url() != null && videoInfo.getVideo_act().getPosition() != null &&
                !videoInfo.getVideo_act().getSlider_url().equals("") && !videoInfo.getVideo_act().getPosition().equals("")) {
            initWebView(mWevViewNiuDanji, videoInfo.getVideo_act().getSlider_url(), videoInfo.getVideo_act().getPosition());
        }
        // setUpLazy only prepares the source; playback begins with startPlayLogic further down,
        // after callbacks and the start position are set.
        if (videoInfo.getVideo_url() != null) {
            gsyVideoPlayer.setUpLazy(videoInfo.getVideo_url(), true,
                    null, null, "这是title");
        }
        // Hides the player's own title, back and fullscreen controls, and turns off touch gestures
        // and the Wi-Fi prompt, so this activity's overlay is the only control surface.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        gsyVideoPlayer.setAutoFullWithSize(true);
        gsyVideoPlayer.setReleaseWhenLossAudio(false);
        gsyVideoPlayer.setShowFullAnimation(true);
        gsyVideoPlayer.setIsTouchWiget(false);
        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.setKeepScreenOn(true);
        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

        });
        // Any breathing animation left from an earlier binding is stopped before the live state is
        // checked again.
        if (breathAnimatorSet != null && breathAnimatorSet.isStarted()) {
            breathAnimatorSet.end();
            breathAnimatorSet.cancel();
        }
        // A live author gets the ripple, the live badge and a pulsing avatar; otherwise the avatar
        // loads with a default border and no animation runs.
        if (videoInfo.getIs_live() == 1) {
            rippleImageView.setVisibility(View.VISIBLE);
            mIvVideoLiving.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRound(this, videoInfo.getAvatar(), authorIcon);
            startScaleBreathAnimation(authorIcon);
        } else {
            rippleImageView.setVisibility(View.INVISIBLE);
            mIvVideoLiving.setVisibility(View.GONE);
            GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getAvatar(), authorIcon);
        }
        // A one-element array lets the anonymous callback change the flag while the captured
        // variable stays final; it makes showAd run its slide-in once per videoUI call.
        final boolean[] isAdFirst = {true};
        gsyVideoPlayer.setCallBack(new DetailFullScreenLayoutVideo.ControllerCallBack() {
            @Override
            public void onDigger(String tag) {

            }

            @Override
            public void playAndPause(int playmode) { //视频的播放和暂停
                Animation animation = AnimationUtils.loadAnimation(VideoDetail_DoushuActivity.this, R.anim.loading_dialog_progressbar);
                if (rl_music == null || tv_music == null || music_note_layout == null) {
                    return;
                }
                rl_music.startAnimation(animation);
                if (playmode == 5) {
                    tv_music.setSelected(false);
                    music_note_layout.setVisibility(View.INVISIBLE);
                    rl_music.clearAnimation();
                } else if (playmode == 2) {
                    tv_music.setSelected(true);
                    music_note_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void showAd(int position) {
                // Position reports arrive repeatedly; the flag is cleared at animation start, so
                // later reports during or after the slide do not start it again.
                if (isAdFirst[0]) { // ad不为空，button_show_time 自己判断（显示那种广告）
                    if (videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
                        // The ad shows once the position passes button_show_time, which becomes 0
                        // when missing or unparsable; with "5", a position of 6 shows it and 5
                        // does not.
                        if (position > StringUtils.getInsatance().toInt(videoInfo.getAd().getButton_show_time(), 0)) {
                            if (TextUtils.equals(videoInfo.getAd().getType(), "0")) {
                                // Type "0" slides the see-details box 34 dp and, once it ends,
                                // selects the bound view and fades its alpha between 0.5 and 1.0.
                                PropertyAnimationUtils.onCustomTranslationY(flSeeDetails, SizeUtils.dp2px(34), new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        view.setSelected(true);
                                        PropertyAnimationUtils.onCustomAlpha(view, 0.5f, 1.0f);
                                    }

                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                        isAdFirst[0] = false;
                                    }
                                });
                            } else if (TextUtils.equals(videoInfo.getAd().getType(), "1") && !AppUtils.isAppInstalled(videoInfo.getAd().getPackage_name())) {
                                PropertyAnimationUtils.onCustomTranslationY(animBtn, SizeUtils.dp2px(34), new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                    }

                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                        isAdFirst[0] = false;
                                    }
                                });
                            }

                        }
                    }
                }
            }

            @Override
            public void preparingVideo() {
                if (videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
                    if (TextUtils.equals(videoInfo.getAd().getType(), "0")) {
                        flSeeDetails.setVisibility(View.GONE);
                        llAddEnd.setVisibility(View.GONE);
                        llAddEnd.requestDisallowInterceptTouchEvent(false);
                    } else {
                        animBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPlayingCompletion() {
                if (videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
                    if (TextUtils.equals(videoInfo.getAd().getType(), "0")) {
                        llAddEnd.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        gsyVideoPlayer.setTranData(videoInfo, -1);
        if (videoInfo.getCover_url() != null) {
            gsyVideoPlayer.loadCoverImage(videoInfo.getCover_url(), R.mipmap.watch_histro_defaluty);
        }
        // A positive seek from the intent sets the start position before playback begins; 0 or
        // less starts at the player's default.
        if (mSeek > 0) {
            gsyVideoPlayer.setPlayPosition(mSeek);
        }
        gsyVideoPlayer.startPlayLogic();
        if (videoInfo.getZan_sum() != null) {
            tvCommend.setText(videoInfo.getZan_sum());
        }
        if (videoInfo.getPlay_sum() != null) {
            tvLookNum.setText(videoInfo.getPlay_sum());
        }

        if (videoInfo.getNickname() != null) {
            tv_nickname.setText("@" + videoInfo.getNickname());
        }
        // A share count of "0" shows a fixed label instead of the number; a null count leaves the
        // layout's text.
        if (videoInfo.getShare_sum() != null) {
            if (videoInfo.getShare_sum().equals("0")) {
                tvShare.setText("分享");
            } else {
                tvShare.setText(videoInfo.getShare_sum());
            }
        }
        // The address is checked only when both location and nickname are present; an empty
        // location name hides the address row.
        if (videoInfo.getLocation() != null && videoInfo.getNickname() != null) {
            if (!videoInfo.getLocation().getName().equals("")) {

                tvAdress.setText(videoInfo.getLocation().getName());
            } else {
                tvAdress.setVisibility(View.GONE);
            }
        }
        if (videoInfo.getIs_zan() == 1) {
            ivCommend.setSelected(true);
        } else {
            ivCommend.setSelected(false);
        }
        // A followed author hides the follow button and shows iv_myattention; an unfollowed one
        // shows the follow icon instead.
        if (videoInfo.getIs_follow() == 1) {
            ivAttention.setVisibility(View.INVISIBLE);
            iv_myattention.setVisibility(View.VISIBLE);
        } else {
            ivAttention.setVisibility(View.VISIBLE);
            ivAttention.setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
            iv_myattention.setVisibility(View.INVISIBLE);
        }

        // Tapping an @user span opens that user's home page; tapping a topic span opens the topic
        // page; both clear the highlight color so the tapped text gets no background.
        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {

            @Override
            public void onClickCall(View view, UserModel userModel) {
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT); // 去除背景色
                }
                Intent intent = new Intent(VideoDetail_DoushuActivity.this, HomePageActivity.class);
                intent.putExtra("user_id", userModel.getUser_id());
                startActivity(intent);
            }
        };

        SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
            @Override
            public void onClickCall(View view, TopicModel topicModel) {
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT); // 去除背景色
                }
                Intent intent = new Intent(VideoDetail_DoushuActivity.this, TopicDetailActivity.class);
                intent.putExtra("topic_id", topicModel.getTopicId());
                startActivity(intent);
            }
        };
        // Topics and tagged friends become models so RichTextBuilder can turn matching names in
        // the description into clickable spans; both groups must be non-null lists.
        List<TopicModel> topicModelList = new ArrayList<>();
        List<UserModel> userModelList = new ArrayList<>();
        if (videoInfo.getTopic_group().size() > 0) {
            for (VideoInfo.TopicGroupBean topicGroupBean : videoInfo.getTopic_group()
            ) {
                TopicModel topicModel = new TopicModel(topicGroupBean.getTitle(), topicGroupBean.getTopic_id());
                topicModelList.add(topicModel);
            }
        }
        if (videoInfo.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean friendGroupBean : videoInfo.getFriend_group()
            ) {
                UserModel userModel = new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id());
                userModelList.add(userModel);
            }
        }
        // An empty description hides the text view; a null one is not handled by this check.
        if (videoInfo.getDescribe().equals("")) {
            tvContentinfo.setVisibility(View.GONE);

        } else {
            tvContentinfo.setVisibility(View.VISIBLE);

        }
        // setNeedAd follows the same ad test used in the rest of the class, so ad videos get the
        // builder's ad treatment.
        RichTextBuilder builder = new RichTextBuilder(this);
        if (videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
            builder.setNeedAd(true);
        } else {
            builder.setNeedAd(false);
        }
        builder.setContent(videoInfo.getDescribe())
                //后台获取的数据
                .setAtColor(getResources().getColor(R.color.textColor9))
                .setTopicColor(getResources().getColor(R.color.textColor9))
                .setListUser(userModelList)
                .setListTopic(topicModelList)
                .setTextView(tvContentinfo)
                .setNeedUrl(true)
                .setEmojiSize(SizeUtils.dp2px(20))
                .setSpanAtUserCallBack(spanAtUserCallBack)
                .setSpanTopicCallBack(spanTopicCallBack)
                .build();
        // Called last so the ranking reflects the freshly bound videoInfo.
        playRankAnim();
    }

    /**
     * Shows up to three reward ranking avatars and animates the ranking panel in and out; with an
     * empty list the gift button pulses instead, and with a null list nothing animates.
     */
    private void playRankAnim() {
        rlOne.setVisibility(View.GONE);
        rlTwo.setVisibility(View.GONE);
        rlThree.setVisibility(View.GONE);
        if (videoInfo.getReward_rank() != null && videoInfo.getReward_rank().size() > 0) {
            llRanklist.setVisibility(View.VISIBLE);
            // The panel starts transparent so it stays invisible until the delayed enter
            // animation.
            llRanklist.setAlpha(0);
            // The number of slots shown matches the list size for one, two or three entries, each
            // avatar loaded from the entry at the same index.
            if (videoInfo.getReward_rank().size() == 1) {
                rlOne.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(0).getAvatar(), ivOneimage);
            } else if (videoInfo.getReward_rank().size() == 2) {
                rlOne.setVisibility(View.VISIBLE);
                rlTwo.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(0).getAvatar(), ivOneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(1).getAvatar(), ivTwoimage);
            } else if (videoInfo.getReward_rank().size() == 3) {
                rlOne.setVisibility(View.VISIBLE);
                rlTwo.setVisibility(View.VISIBLE);
                rlThree.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(0).getAvatar(), ivOneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(1).getAvatar(), ivTwoimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(2).getAvatar(), ivThreeimage);
            }
        }
        //排行榜礼物动画
        if (videoInfo.getReward_rank() != null) {
            if (videoInfo.getReward_rank().size() > 0) {
                // The 500 ms delay runs after layout, so the pivot can use the panel's measured
                // width and height and the panel grows from its bottom-right corner.
                llRanklist.postDelayed(() -> {
                    llRanklist.setPivotX(llRanklist.getWidth());
                    llRanklist.setPivotY(llRanklist.getHeight());
                    AnimatorSet enterSet = new AnimatorSet();
                    ObjectAnimator xEnter = ObjectAnimator.ofFloat(llRanklist, "scaleX", 0, 1);
                    ObjectAnimator yEnter = ObjectAnimator.ofFloat(llRanklist, "scaleY", 0, 1);
                    ObjectAnimator alphaXEnter = ObjectAnimator.ofFloat(llRanklist, "alpha", 0, 0.8f);
                    enterSet.setDuration(200);
                    enterSet.setInterpolator(new DecelerateInterpolator());
                    enterSet.play(xEnter).with(yEnter).with(alphaXEnter);
                    enterSet.start();
                    AnimatorSet leaveSet = new AnimatorSet();
                    ObjectAnimator xLeave = ObjectAnimator.ofFloat(llRanklist, "scaleX", 1, 0);
                    ObjectAnimator yLeave = ObjectAnimator.ofFloat(llRanklist, "scaleY", 1, 0);
                    ObjectAnimator alphaxLeave = ObjectAnimator.ofFloat(llRanklist, "alpha", 0.8f, 0);
                    leaveSet.setDuration(200);
                    leaveSet.setInterpolator(new DecelerateInterpolator());
                    leaveSet.play(xLeave).with(yLeave).with(alphaxLeave);
                    // Both sets start together, but the leave set waits 5000 ms: the panel
                    // finishes growing to 0.8 alpha about 700 ms after playRankAnim and shrinks
                    // away between 5500 and 5700 ms.
                    leaveSet.setStartDelay(5000);
                    leaveSet.start();
                }, 500);
            } else {
                startScaleBreathAnimation2(ivGiftSend);
            }
        }
    }

    /**
     * Restarts an endless pulse on the given image, scaling it between 1.0 and 0.9 every 800 ms
     * with BraetheInterpolator; any running pulse is ended first and a new AnimatorSet replaces
     * it.
     */
    public void startScaleBreathAnimation2(ImageView target) {
        if (breathAnimatorSet2 != null && breathAnimatorSet2.isStarted()) {
            breathAnimatorSet2.end();
            breathAnimatorSet2.cancel();
        }
        if (breathAnimatorSet2 == null) {
            breathAnimatorSet2 = new AnimatorSet();
        } else {
            if (breathAnimatorSet2.isStarted()) {
                breathAnimatorSet2.end();
                breathAnimatorSet2.cancel();
            }
            breathAnimatorSet2 = new AnimatorSet();
        }
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(target, "scaleX", 1.0F, 0.9F);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(target, "scaleY", 1.0F, 0.9F);
        xAnimator.setRepeatCount(3);
        yAnimator.setRepeatCount(3);
        // The infinite repeat set last is the one that applies.
        xAnimator.setRepeatCount(ValueAnimator.INFINITE);
        yAnimator.setRepeatCount(ValueAnimator.INFINITE);
        breathAnimatorSet2.playTogether(xAnimator, yAnimator);
        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_quit:
                finish();
                break;

            case R.id.iv_attention:
                // SPUtils returns an empty string for a missing key, so an empty user_id means
                // nobody is logged in and the login screen opens instead.
                if (!SPUtils.getInstance().getString("user_id").equals("")) {
                    getFollow(videoInfo.getUser_id());
                    // The local follow state flips before the server answers; getFollow's onError
                    // flips it back if the request fails.
                    if (videoInfo.getIs_follow() == 0) {
                        videoInfo.setIs_follow(1);
                        ivAttention.setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                        ivAttention.setVisibility(View.INVISIBLE);
                    } else {
                        videoInfo.setIs_follow(0);
                        ivAttention.setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                    }
                    // Broadcasts the new follow state; this activity's own UserAttentionAction
                    // subscriber also receives it and updates the button.
                    EventBus.getDefault().post(new UserAttentionAction(videoInfo.getUser_id(), videoInfo.getIs_follow()));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;


            case R.id.iv_commend:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("user_id"))) {
                    // support reads is_zan before dealCommend flips it, so the server gets the
                    // state from before the tap: a tap on an unliked video sends status 0 and then
                    // marks it liked.
                    support();
                    dealCommend();
                    // Both events carry the already-updated videoInfo, so other screens see the
                    // new like state and count.
                    EventBus.getDefault().post(new VideoInfoChange("commend", videoInfo));
                    EventBus.getDefault().post(new UpdateMineDataEvent(videoInfo));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;

            case R.id.iv_share:
                if (!SPUtils.getInstance().getString("user_id").equals("")) {
                    // A new share dialog is built on every tap, anchored at the bottom centre of
                    // the window.
                    moreViewDialog = new MoreViewDialog(this, MoreViewDialog.VIDEODETAIL, null, videoInfo, -1);
                    moreViewDialog.showAtLocation(ivQuit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;


            case R.id.author_icon: {
                // The avatar tap goes wherever the video's jump value points, handled by
                // JsToJumpUtil.
                JsToJumpUtil.getInstance().JsTo(videoInfo.getJump(), this, "", false);

            }
            break;
            case R.id.iv_comment: {
                if (videoInfo != null) {
                    commentDialogFragment(videoInfo);
                }

            }
            break;
            case R.id.iv_gift_send:
                // A second tap while the gift dialog is showing closes it; otherwise a fresh
                // dialog opens addressed to the video's author and tagged as coming from the
                // detail screen.
                if (mNewGiftDialogFragment != null && mNewGiftDialogFragment.isAdded()) {
                    mNewGiftDialogFragment.dismiss();
                } else {
                    mNewGiftDialogFragment = new NewGiftVideoDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("send_to_uid", videoInfo.getUser_id());
                    bundle.putString("id", videoInfo.getId());
                    bundle.putString("from", "detail");
                    mNewGiftDialogFragment.setArguments(bundle);
                    mNewGiftDialogFragment.show(getSupportFragmentManager(), "NewGiftVideoDialogFragment", true);
                }
                break;
            case R.id.tv_nickname:
                Intent intent = new Intent(this, HomePageActivity.class);
                intent.putExtra("user_id", videoInfo.getUser_id());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the like state and adjusts the count by one, then shows the count; the icon switches
     * through setDig.
     */
    private void dealCommend() {
        if (videoInfo.getIs_zan() == 1) {
            videoInfo.setIs_zan(0);
            ivCommend.setDig(false);
            // The count changes only if it is a plain signed integer: "12" becomes "11" here, "-3"
            // and "+7" also match, while text such as "1.2w" is left unchanged; a digit string
            // beyond int range would make parseInt throw.
            if (videoInfo.getZan_sum() != null && Pattern.compile("^[-\\+]?[\\d]+$").matcher(videoInfo.getZan_sum()).matches()) {
                videoInfo.setZan_sum((Integer.parseInt(videoInfo.getZan_sum()) - 1) + "");
            }
        } else {
            videoInfo.setIs_zan(1);
            ivCommend.setDig(true);
            if (videoInfo.getZan_sum() != null && Pattern.compile("^[-\\+]?[\\d]+$").matcher(videoInfo.getZan_sum()).matches()) {
                videoInfo.setZan_sum((Integer.parseInt(videoInfo.getZan_sum()) + 1) + "");
            }
        }
        tvCommend.setText(videoInfo.getZan_sum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoInfoChange event) {
        // A "videocommend" event likes the video only when it is not liked yet and someone is
        // logged in, so it never unlikes.
        if (event.flag.equals("videocommend")) {
            if (videoInfo.getIs_zan() == 0 && !SPUtils.getInstance().getString("user_id").equals("")) {
                dealCommend();
            }
        }
        // "dislike" closes the screen; every other flag, including "videocommend", then syncs
        // like, follow and count from the event when its video_id matches.
        if (event.flag.equals("dislike")) {
            finish();
        } else {
            if (event.videoInfo.getVideo_id().equals(videoInfo.getVideo_id())) {
                videoInfo.setIs_zan(event.videoInfo.getIs_zan());
                videoInfo.setIs_follow(event.videoInfo.getIs_follow());
                videoInfo.setZan_sum(event.videoInfo.getZan_sum());

                if (videoInfo.getIs_follow() == 1) {
                    ivAttention.setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    ivAttention.setVisibility(View.INVISIBLE);
                } else {
                    ivAttention.setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                    ivAttention.setVisibility(View.VISIBLE);
                }
                if (videoInfo.getIs_zan() == 1) {
                    ivCommend.setSelected(true);
                } else {
                    ivCommend.setSelected(false);
                }

                tvCommend.setText(videoInfo.getZan_sum());
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // Only three flags are handled; any other falls to the default and is ignored.
        switch (event.flag) {
            default:
                break;

            case "rechargeGift":
            case "fromGift":
                // Both gift flags close the gift dialog and open the quick-recharge dialog, which
                // is created once and shown only when it is not already added, visible or being
                // removed.
                if (mNewGiftDialogFragment != null) {
                    mNewGiftDialogFragment.dismiss();
                }
                if (rechargeDialogFragment == null) {
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                }
                if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isCallback", "0");
                    bundle.putString("from", "VideoDetail");
                    rechargeDialogFragment.setArguments(bundle);
                    rechargeDialogFragment.onAttach(this);
                    rechargeDialogFragment.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
                }
                break;
            case "chortcut_video_detail":
                // The event object must be a ChortcutBean; its pay mode and amount go straight to
                // initPay.
                ChortcutBean chortcutBean = (ChortcutBean) event.object;
                String payMode = chortcutBean.getPayMode();
                String recharge = chortcutBean.getRecharge();
                initPay(payMode, recharge);
                break;
        }
    }

    @Subscribe
    public void sendGift(SendGiftEvent giftResponse) {
        // Only type 3 gift results refresh the ranking: the new ranking replaces the old and
        // playRankAnim runs again.
        if (giftResponse.getType() == 3) {
            if (videoInfo.getReward_rank() != null) {
                videoInfo.getReward_rank().clear();
            }
            videoInfo.setReward_rank(giftResponse.getResponse());
            playRankAnim(); //礼物下单
        }
    }


    /**
     * Maps the pay mode to PaymentHelper's channel number: "alipay" uses 1, "wechat" uses 2, and
     * any other mode starts no payment.
     */
    private void initPay(String payMode, String recharge) {
        PaymentHelper paymentHelper = new PaymentHelper(mthis);
        switch (payMode) {
            default:
                break;
            case "alipay":
                paymentHelper.initPay(recharge, 1);
                break;
            case "wechat":
                paymentHelper.initPay(recharge, 2);
                break;
        }
    }

    //id传别人的id  ，post关注列表
    protected void getFollow(String user_id) {
        // Sends the follow toggle for the given user; success changes nothing because onClick
        // already updated the screen, and failure reverses that update.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> mLiveSetBeanBaseResponse) {
            }

            @Override
            public void onError(int status, String desc) {
                // Undoes the optimistic toggle and broadcasts the restored state, so this screen's
                // subscriber and other screens show the follow state from before the tap.
                videoInfo.setIs_follow(videoInfo.getIs_follow() == 1 ? 0 : 1);
                EventBus.getDefault().post(new UserAttentionAction(user_id, videoInfo.getIs_follow()));
                ToastUtils.showShort(desc);
            }
        });
    }

    private void support() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoInfo.getId());
        // status carries is_zan as it stood when support was called, which onClick arranges to be
        // before dealCommend changes it; responses and errors are ignored.
        params.put("status", videoInfo.getIs_zan());
        AppApiService.getInstance().support(params, new NetObserver<BaseResponse<GoodLikeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> mLiveSetBeanBaseResponse) {
            }

            @Override
            public void onError(int status, String desc) {

            }
        });
    }

    /**
     * Opens the long-press dialog for this video, or closes it if it is already showing; the
     * dialog instance is created once and reused.
     */
    protected void videoLongclick() {
        if (vodeoLongClickDialogFragment == null) {
            vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }
        if (vodeoLongClickDialogFragment.isAdded()) {
            vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("video", videoInfo);
            vodeoLongClickDialogFragment.setArguments(bundle);
            vodeoLongClickDialogFragment.setListener(flag -> {
                switch (flag) {
                    case "select.pkinviteset_friend":
                        break;
                }
            });
            vodeoLongClickDialogFragment.show(getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserAttentionAction userAttentionAction) {
        // Applies follow changes for this video's author from anywhere, including this activity's
        // own posts; other authors are ignored.
        if (videoInfo.getUser_id().equals(userAttentionAction.user_id)) {
            if (userAttentionAction.attention_status == 1) {
                videoInfo.setIs_follow(1);
                ivAttention.setVisibility(View.INVISIBLE);
            } else {
                videoInfo.setIs_follow(0);
                ivAttention.setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                ivAttention.setVisibility(View.VISIBLE);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PopReportViewEvent messageEvent) {
        // A report dialog opens only when report reasons are loaded and the event comes from
        // source 2; otherwise the event is dropped.
        if (reportLists != null && reportLists.size() > 0) {
            if (messageEvent.from == 2) {
                reportViewDialog = new ReportViewDialog(this, messageEvent.videoInfo, reportLists, "film");
                reportViewDialog.showAtLocation(tv_nickname, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.videodetailactivity;
    }

    /**
     * Taps counted on the chest-opening animation; preOpenReward resets it to 0 and gettreasuer
     * sends it to the server.
     */
    int treasureClickCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Playback state is kept by GSYVideoManager, so resume and pause are forwarded to it to
        // match the activity lifecycle.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        // Gift animation views are removed before the base class tears down.
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        super.onDestroy();
        // Releases every video held by GSYVideoManager, not only this screen's player.
        GSYVideoManager.releaseAllVideos();
        // Removes queued messages and callbacks from every stored handler so none run after
        // destruction.
        if (mapHandler != null && mapHandler.size() > 0) {
            for (Map.Entry<Integer, Handler> item : mapHandler.entrySet()) {
                Handler handler = mapHandler.get(item.getKey());
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
            mapHandler.clear();
        }
        GiftUtil.getInstance().onGiftClear();
        // The download task keeps running after this screen closes; only this activity's listener,
        // registered under the file MD5, is removed so it no longer updates the button.
        if (videoInfo != null && videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getFile_md5())) {
            DownloadTask task = OkDownload.getInstance().getTask(videoInfo.getAd().getFile_md5());
            if (task != null) {
                task.unRegister(videoInfo.getAd().getFile_md5());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Fetches the VideoInfo by id when none came with the intent; success with data binds the
     * screen, a null payload leaves it as it is, and failure shows the message and closes.
     */
    public void getVideoDetailActivity() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AppApiService.getInstance().getVideoDetailActivity(params, new NetObserver<BaseResponse<VideoInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<VideoInfo> response) {
                if (response.getData() != null) {
                    videoInfo = response.getData();
                    videoUI();
                }

            }

            @Override
            public void onError(int status, String desc) {
                ToastUtils.showShort(desc);
                finish();
            }
        });
    }

    /**
     * Loads the video report reasons and caches them as JSON under reportlistfilm; on failure
     * nothing is stored, so the next initData asks again.
     */
    public void reportList() {
        Map<String, Object> params = new HashMap<>();
        params.put("target", "film");
        AppApiService.getInstance().reportList(params, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                reportLists = response.getData();
                SPUtils.getInstance().put("reportlistfilm", GsonUtils.getInsatance().beanToJson(response.getData()));
            }

            @Override
            public void onError(int status, String desc) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoLongPressEvent event) {
        // Long-press events from the player carry a video id; only the one matching this video
        // opens the dialog.
        if (event.id.equals(videoInfo.getVideo_id())) {
            videoLongclick();
        }

    }


    /**
     * Sizes and loads the activity web overlay, then routes its link taps to app screens instead
     * of letting the WebView navigate.
     */
    public void initWebView(WebView mWevView, String url, String position) {
        //x,y,w,h
        String[] split = position.split(",");
        String x = split[0];
        String y = split[1];
        String w = split[2];
        String h = split[3];
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mWevView.getLayoutParams();
        linearParams.width = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(w));
        linearParams.height = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(h));
        mWevView.setLayoutParams(linearParams);
        // user_id and video_id are appended with "&" when the URL already has a query and with "?"
        // otherwise, e.g. "page?a=1" becomes "page?a=1&user_id=U&video_id=V".
        if (url.contains("?")) {
            url = url + "&user_id=" + getUserID() + "&video_id=" + videoInfo.getId();
        } else {
            url = url + "?user_id=" + getUserID() + "&video_id=" + videoInfo.getId();
        }
        mWevView.setVerticalScrollBarEnabled(true); //垂直滚动条
        mWevView.setHorizontalScrollBarEnabled(false);//水平滚动条
        mWevView.getSettings().setSupportZoom(true); //支持缩放
        mWevView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWevView.getSettings().setBuiltInZoomControls(false); //不显示webview缩放按钮
        // JavaScript and DOM storage are on and caching is off, so each load fetches the page
        // afresh.
        mWevView.getSettings().setJavaScriptEnabled(true);
        mWevView.getSettings().setDomStorageEnabled(true); //设置适应Html5 //重点是这个设置
        mWevView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWevView.requestFocus();
        mWevView.getSettings().setUseWideViewPort(true);
        mWevView.getSettings().setLoadWithOverviewMode(true); //页面自适应手机屏幕
        mWevView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A transparent background lets the video show through around the page content.
        mWevView.setBackgroundColor(0);
        mWevView.getBackground().setAlpha(0);
        mWevView.loadUrl(url);
        mWevView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //============js协议跳转
                if (url.contains("active_type=0")) {

                    JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
                } else if (url.contains("&active_type=1")) {
                    Uri mUri = Uri.parse(url);
                    //js层获取的参数
                    String viewHeight = mUri.getQueryParameter("view_height");
                    openNiuDanjiFragment(url, viewHeight);
                }
                return true;
            }
        });
    }

    /**
     * Opens the web dialog with the tapped URL and the height the page asked for, or closes it if
     * already showing; the instance is created once and reused.
     */
    public void openNiuDanjiFragment(String niudanjiurl, String view_height) {
        if (activityJiDialogFragment == null) {
            activityJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (activityJiDialogFragment.isAdded()) {
            activityJiDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("niudanjiurl", niudanjiurl);
            bundle.putString("view_height", view_height);
            activityJiDialogFragment.setArguments(bundle);
            activityJiDialogFragment.show(getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    /**
     * Makes the avatar pulse without end, scaling between 1.0 and 0.9 every 1000 ms with
     * BraetheInterpolator; a running set is ended and replaced so two pulses never stack.
     */
    private void startScaleBreathAnimation(ImageView target) {
        if (breathAnimatorSet == null) {
            breathAnimatorSet = new AnimatorSet();
        } else {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            breathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(target, "scaleX", 1.0F, 0.9F);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(target, "scaleY", 1.0F, 0.9F);

        xAnimator.setRepeatCount(ValueAnimator.INFINITE);
        yAnimator.setRepeatCount(ValueAnimator.INFINITE);

        breathAnimatorSet.playTogether(xAnimator, yAnimator);
        breathAnimatorSet.setDuration(1000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }

    /**
     * Asks the server to open the chest with the number of taps counted; an empty or null gift
     * list changes nothing, errors are ignored.
     */
    private void gettreasuer(VideoInfo videoinfo, int num) {
        Map<String, Object> params = new HashMap<>();
        params.put("digg_num", num);
        params.put("video_id", videoinfo.getId());
        AppApiService.getInstance().openReward(params, new NetObserver<BaseResponse<List<TreasuerGift>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> response) {
                if (response.getData() != null && response.getData().size() > 0) {
                    // Empties the list and refills it with the new gifts, keeping the same
                    // ArrayList instance.
                    treasuerGifts.removeAll(treasuerGifts);
                    treasuerGifts.addAll(response.getData());
                    animationTreasureopen.setVisibility(View.GONE);
                    openTreasuerFragment();
                }


            }

            @Override
            public void onError(int status, String desc) {

            }
        });
    }

    /**
     * Shows the won gifts in a dialog, or closes it if it is already showing; the instance is
     * created once and reused.
     */
    public void openTreasuerFragment() {
        // preOpenReward adds a new animator listener on each successful opening, so clearing them
        // here stops listeners from piling up on the shared animation view.
        animationTreasureopen.removeAllAnimatorListeners();
        if (openTreasuerDialogFragment == null) {
            openTreasuerDialogFragment = new OpenTreasuerDialogFragment();
        }
        if (openTreasuerDialogFragment.isAdded()) {
            openTreasuerDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("treasuerlist", (ArrayList<? extends Parcelable>) treasuerGifts);
            openTreasuerDialogFragment.setArguments(bundle);
            openTreasuerDialogFragment.show(getSupportFragmentManager(), "OpenTreasuerDialogFragment", true);
        }
    }

    /**
     * First step of the chest flow: on success the chest is marked used and hidden, and with code
     * 0 the opening animation collects taps for 3000 ms before gettreasuer claims the gifts.
     */
    private void preOpenReward(VideoInfo videoInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", videoInfo.getId());
        AppApiService.getInstance().preOpenReward(params, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // The chest is marked used and the change broadcast before the code is checked, so
                // it disappears here and elsewhere even when the server refuses with a message.
                videoInfo.setTreasure_chest("0");
                animationTreasure.setVisibility(View.GONE);
                EventBus.getDefault().post(new VideoInfoChange("treasure", videoInfo));
                if (response.getCode() == 0) { //预领取成功
                    animationTreasureopen.setVisibility(View.VISIBLE);
                    animationTreasureopen.playAnimation();
                    animationTreasureopen.setClickable(true);
                    // The tap count restarts at 0 for this opening, so only taps made during the
                    // 3000 ms window are sent.
                    treasureClickCount = 0;
                    // After 3000 ms the count collected by the gesture detector is sent; the
                    // runnable reads treasureClickCount when it runs, not when posted.
                    animationTreasureopen.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gettreasuer(videoInfo, treasureClickCount);
                        }
                    }, 3000);
                    // When the opening animation ends the view hides itself; openTreasuerFragment
                    // clears this listener.
                    animationTreasureopen.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            Log.i("onAnimationEnd", "onAnimationStart");
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            Log.i("onAnimationEnd", "onAnimationEnd");
                            animationTreasureopen.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    ToastUtils.showShort(response.getMsg());
                }


            }

            @Override
            public void onError(int status, String desc) {

            }
        });
    }

    /**
     * Opens comments for the given video with its current count, or closes the dialog if it is
     * already showing; the instance is created once and reused.
     */
    public void commentDialogFragment(VideoInfo videoInfo) {
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment();
        }
        if (commentDialogFragment.isAdded()) {
            commentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoInfo.getId());
            bundle.putString("commentCount", videoInfo.getComment_sum());
            commentDialogFragment.setArguments(bundle);
            commentDialogFragment.show(getSupportFragmentManager(), "commentDialogFragment", true);
        }
    }

    /**
     * Without a thread mode EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(EventCommentCount event) {
        if (event == null) {
            return;
        }

        // The visible count changes only for type "1" events about this video.
        if (event.type.equals("1")) {
            if (event.video_i.equals(videoInfo.getId())) {
                TextView video_commentNum = findViewById(R.id.tv_commentNum);
                video_commentNum.setText(event.count);
            }
        }
        // The stored comment count follows every event for this video whatever its type, so the
        // next comment dialog opens with the latest count.
        if (videoInfo.getId().equals(event.video_i)) {
            videoInfo.setComment_sum(event.count);
        }
    }


}
