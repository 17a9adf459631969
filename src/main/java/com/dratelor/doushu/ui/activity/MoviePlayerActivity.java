/*
 * Shows the viewer side of a movie live room. The room bundle from the intent fills the base-class
 * fields, and a player playlist is built with or without ad clips depending on the film's start
 * timestamp before the live stream starts. A Handler created in initView receives chat-socket
 * messages: room-closed, kick and super-admin codes tear the room down through videoPlayerEnd, and
 * every other code goes to the base class. The zoom button and player callbacks request portrait
 * or landscape, and onConfigurationChanged resizes the player and shows or hides the room UI for
 * the new orientation.
 */
package com.dratelor.doushu.ui.activity;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.dialog.DialogHelp;
import com.dratelor.doushu.entity.response.ShareResponse;
import com.dratelor.doushu.entity.response.bean.EnterRoomBean;
import com.dratelor.doushu.ui.fragment.dialog.GiftDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.MovieLiveDialogFragment;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GiftUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.PropertyAnimationUtils;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.websocket.ChatBean;
import com.dratelor.doushu.widget.wkvideoplayer.model.Video;
import com.dratelor.doushu.widget.wkvideoplayer.model.VideoUrl;
import com.dratelor.doushu.widget.wkvideoplayer.view.MediaController;
import com.dratelor.doushu.widget.wkvideoplayer.view.SuperVideoPlayer;
import com.dratelor.doushu.widget.wkvideoplayer.view.VodRspData;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间页面
 */
public class MoviePlayerActivity extends MovieLiveActivityBase {
    /**
     * Room header row; it is hidden while the player is in landscape and shown again when the page
     * returns to portrait.
     */
    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;
    /**
     * Bottom menu bar that onConfigurationChanged hides in landscape and restores in portrait.
     */
    @BindView(R.id.fl_bottom_menu)
    FrameLayout flBottomMenu;
    @BindView(R.id.tv_videoTitle)
    TextView tvVideoTitle;  //电影名称

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_movie_player;
    }

    @Override
    public boolean isSetFullScreen() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The Handler must exist before any chat message or the delayed title animation in fillUi
        // posts to it.
        initHandler();
    }

    @Override
    protected void initData() {
        super.initData();
        userType = "Consumer";//用户类型 消费者
        // A missing bundle or a missing room bean both end the activity at once, so nothing below
        // runs with null room data.
        Bundle arguments = getIntent().getExtras();
        if (null == arguments) {
            ToastUtils.showShort("房间信息错误，请重新获取！");
            finish();
            return;
        }

        EnterRoomBean bean = arguments.getParcelable("enterRoom");
        if (bean == null) {
            ToastUtils.showShort("房间信息错误，请重新获取！");
            finish();
            return;
        }
        anchorInfo = bean.getAnchor();
        roomInfo = bean.getRoom();
        // The bean's nested objects are dereferenced without checks, so a bean that lacks
        // activity, guard, room, user, anchor or film data fails here.
        guardInfo = bean.getActivity().getGuard();
        userInfo = bean.getUser();
        filmInfo = bean.getFilm();
        roomId = roomInfo.getRoom_id();
        publishUrl = roomInfo.getPull();
        barrageFee = roomInfo.getBarrage();
        coin = userInfo.getAct_balance();
        anchorUid = anchorInfo.getUser_id();
        // Appending an empty string turns the guard uid into text, whatever its numeric type.
        guardId = guardInfo.getGuard_uid() + "";
        title = roomInfo.getTitle();
        //聊天房间IP地址、端口号
        AppConfig.chat_server = roomInfo.getChat_server();
        AppConfig.chat_server_port = roomInfo.getChat_server_port();

        // Playback starts only after every room field above is set, because playVideo and fillUi
        // read them.
        playVideo();
    }

    private void playVideo() {
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(false);
        String start_time_stamp = filmInfo.getStart_time_stamp(); //电影开始时间
        // Integer.signum maps any parsed value to -1, 0 or 1, so the three cases cover every
        // number. For example, "-30" gives -1 and takes the ad path, while "0" or "45" take the
        // plain stream path.
        switch (Integer.signum(StringUtils.getInsatance().toInt(start_time_stamp))) { //进来的时间和电影开播时间决定播放有无
            // 广告
            case -1: // start_time_stamp < 0  当前播放进度
                advertising();
                break;
            case 0: // start_time_stamp = 0
            case 1: // start_time_stamp > 0
                noAdvertising();
                break;
        }
        tvVideoTitle.setText(filmInfo.getTitle());
        fillUi();
        startLiveStream();
    }

    private void advertising() {
        //有广告的videos
        Video video = new Video();
        ArrayList<VideoUrl> videoUrlList = new ArrayList<>();
        // Each ad becomes one 720P VideoUrl that carries the ad's video as its play URL and the
        // ad's link, so that openWeb can later receive that link.
        List<EnterRoomBean.FilmBean.AdBean> ad = filmInfo.getAd();
        for (EnterRoomBean.FilmBean.AdBean adBean : ad) {
            VideoUrl videoUrl = new VideoUrl();
            videoUrl.setFormatName("720P");
            videoUrl.setFormatUrl(adBean.getAd_video());
            videoUrl.setAdUrl(adBean.getAd_link());
            videoUrlList.add(videoUrl);
        }
        video.setVideoName("广告时间");
        video.setVideoUrl(videoUrlList);

        //推荐指定清晰度播放(有广告) videos
        Video videos = new Video();
        // The second playlist entry is the live pull URL. Playback therefore runs through the ad
        // clips first and then the stream.
        ArrayList<VideoUrl> videoUrlList2 = new ArrayList<>();
        VideoUrl videoUrl2 = new VideoUrl();
        videoUrl2.setFormatName("720P");
        videoUrl2.setFormatUrl(publishUrl);
        videoUrlList2.add(videoUrl2);
        videos.setVideoName("广告时间");
        videos.setVideoUrl(videoUrlList2);

        //新建播放列表
        ArrayList<Video> videoList = new ArrayList<>();
        videoList.add(video);
        videoList.add(videos);

        // 根据播放列表更新UI  设置电影title
        mSuperVideoPlayer.updateUI(filmInfo.getTitle());
        // On this path the timestamp is negative, so Math.abs turns it into a positive offset. For
        // example, "-30" becomes 30. The trailing true flag is passed only on this ad path.
        int currentPlayTime = !TextUtils.isEmpty(filmInfo.getStart_time_stamp()) ? StringUtils.getInsatance().toInt(filmInfo.getStart_time_stamp()) : 0;
        // 默认从第一个视频开始播放，0代表第1个视频
        mSuperVideoPlayer.loadMultipleVideo(videoList, filmInfo.getStart_time_stamp(), filmInfo.getNotice(), 0, 0, Math.abs(currentPlayTime), true);
    }

    private void noAdvertising() {
        //推荐指定清晰度播放(无广告) video
        Video video = new Video();
        ArrayList<VideoUrl> videoUrlList2 = new ArrayList<>();
        VideoUrl videoUrl2 = new VideoUrl();
        videoUrl2.setFormatName("720P");
        videoUrl2.setFormatUrl(publishUrl);
        videoUrlList2.add(videoUrl2);
        video.setVideoName(filmInfo.getTitle());
        video.setVideoUrl(videoUrlList2);

        //新建播放列表
        ArrayList<Video> videoList = new ArrayList<>();
        videoList.add(video);

        // 根据播放列表更新UI  设置电影title
        mSuperVideoPlayer.updateUI(filmInfo.getTitle());

        // 默认从第一个视频开始播放，0代表第1个视频
        int currentPlayTime = !TextUtils.isEmpty(filmInfo.getStart_time_stamp()) ? StringUtils.getInsatance().toInt(filmInfo.getStart_time_stamp()) : 20;
        // Only this path falls back to 20 when the timestamp text is empty, and it passes the
        // value without Math.abs because the switch only sends zero or positive values here.
        mSuperVideoPlayer.loadMultipleVideo(videoList, filmInfo.getStart_time_stamp(), filmInfo.getNotice(), 0, 0, currentPlayTime, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The callback object forwards close, zoom, back, chat and share events from the player to
        // this activity.
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        rlLiveRoot.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //点击空白取消软键盘
                    changeEditStatus(false);
                    // A tap on the room background also sends a light event, but only while the
                    // chat socket is still open. After videoPlayerEnd the service is null and taps
                    // only close the keyboard.
                    if (wsChatService != null) {
                        wsChatService.sendLight(roomId, getUserID()); //点亮
                    }
                    break;
            }
            // Returning false leaves the touch unconsumed, so child views and the later gesture
            // events still receive it.
            return false;
        });
    }

    private void fillUi() {
        // 加载圆形头像
        GlideUtil.getInstance().loadRound(this, anchorInfo.getAvatar(), ivLiveHead);
        // 个人姓名
        tvUserNick.setText(anchorInfo.getNickname());
        // 影票数量
        tvYingpiaoNum.setText(anchorInfo.getTotal_millet());
        if (!title.isEmpty()) {
            // The title animation is posted two seconds later on mHandler. videoPlayerEnd clears
            // that handler's pending callbacks, so leaving early cancels the animation.
            mHandler.postDelayed(() -> PropertyAnimationUtils.onLiveTitleAnimation(MoviePlayerActivity.this, mHandler, rlLiveRoot, title), 2000);
        }
        tvLiveNum.setText(roomInfo.getAudience() + "人");
        // Only a value of 0 shows the follow button; any other value hides it.
        if (anchorInfo.getIs_follow() == 0) {
            // 0：未关注 1：已关注
            tvAttention.setVisibility(View.VISIBLE);
        } else {
            tvAttention.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) { //监听配置改变
        super.onConfigurationChanged(newConfig);
        if (null == mSuperVideoPlayer) {
            return;
        }
        // The check reads the current resources configuration rather than newConfig. Landscape
        // stretches the player to the full screen size in pixels and hides the menu and chat list.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //设置全屏
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            float width = DimensUtil.getInsatance().getwidthPixels(this);
            float height = DimensUtil.getInsatance().getheightPixels(this);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSuperVideoPlayer.getLayoutParams();
            layoutParams.height = (int) (height);
            layoutParams.width = (int) (width);
            // dp2px of 0 gives a zero top margin, so the player sits flush with the top edge in
            // landscape.
            layoutParams.topMargin = DimensUtil.getInsatance().dp2px(this, 0);
            mSuperVideoPlayer.setLayoutParams(layoutParams);
            flBottomMenu.setVisibility(View.GONE);
            lvLiveRoom.setVisibility(View.GONE);
            mSuperVideoPlayer.setIsShowToolBar(true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //取消全屏
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clearing the bit through the attributes object removes the fullscreen flag that the
            // landscape branch set.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float width = DimensUtil.getInsatance().getwidthPixels(this);
            // In portrait the player is full width and 200dp tall, placed 130dp from the top,
            // which leaves room for the header above it.
            float height = DimensUtil.getInsatance().dp2px(this, 200);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mSuperVideoPlayer.getLayoutParams();
            layoutParams2.height = (int) (height);
            layoutParams2.width = (int) (width);
            layoutParams2.topMargin = DimensUtil.getInsatance().dp2px(this, 130);
            mSuperVideoPlayer.setLayoutParams(layoutParams2);
            flBottomMenu.setVisibility(View.VISIBLE);
            lvLiveRoom.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setIsShowToolBar(false);
            // The controller is forced hidden and the back image reset so no landscape toolbar
            // state carries over into portrait.
            mSuperVideoPlayer.alwaysHideController();
            mSuperVideoPlayer.setImgBack();
        }
    }

    /**
     * 结束播放器
     */
    private void videoPlayerEnd() {
        // Teardown order: gift views first, then a leave-room notice sent while the socket is
        // still open, then the socket closes, then handler messages and callbacks are dropped,
        // then the player is destroyed and gift memory freed.
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        if (wsChatService != null) {
            wsChatService.exitRoom(roomId, getUserID()); //发送离开房间
            wsChatService.closeWebSocket(); //关闭连接
            // Nulling the service makes every later wsChatService null check skip sending, for
            // example the light tap and the share result.
            wsChatService = null;
        }
        if (mHandler != null) {
            // A null token removes every pending message and callback, which stops queued chat
            // messages from reaching a torn-down room.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onDestroy();
        }
        GiftUtil.getInstance().onGiftClear(); //释放礼物播放的内存
    }

    /**
     * 重置成竖向
     */
    private void resetPageToPortrait() {
        // The page type is only reset when landscape was explicitly requested; otherwise nothing
        // changes.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    /**
     * The player's event sink. onLoadVideoInfo and onPlayFinish are left empty, so those events
     * cause nothing here.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {

        @Override
        public void onCloseVideo() {
            // Closing destroys the player, hides it and then returns the page to portrait if it
            // was landscape.
            mSuperVideoPlayer.onDestroy();
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        @Override
        public void openWeb(String url) {
            // Ad links arrive here from the player and open through the JS jump helper with the
            // label 广告.
            JsToJumpUtil.getInstance().JsTo(url, MoviePlayerActivity.this, "广告", false);
        }

        @Override
        public void onSwitchPageType() {
            // Toggles on the requested orientation: anything other than landscape switches to
            // landscape with the EXPAND page type, and landscape switches back to SHRINK. The
            // resize to match is done in onConfigurationChanged when the change is reported.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                llRoomInfo.setVisibility(View.GONE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
                mSuperVideoPlayer.setIsShowToolBar(true);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                llRoomInfo.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                mSuperVideoPlayer.setIsShowToolBar(false);
            }
        }

        @Override
        public void onBack() {
            // Back in landscape only returns to portrait. In portrait it finishes without calling
            // videoPlayerEnd.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                llRoomInfo.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                finish();
            }
        }

        @Override
        public void onLoadVideoInfo(VodRspData rspData) {
        }

        @Override
        public void onPlayFinish() {
        }

        @Override
        public void onSendChatMsg() {
            // This local variable shadows the gift-dialog field with a different dialog type, so
            // the field is left untouched. The barrage fee from the room data is passed to the
            // dialog.
            MovieLiveDialogFragment mGiftDialogFragment = new MovieLiveDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("barrageFee", barrageFee);
            mGiftDialogFragment.setArguments(bundle);
            mGiftDialogFragment.show(getSupportFragmentManager(), "MovieLiveDialogFragment", true);
        }

        @Override
        public void onShare() {
            // The player's share button reuses the same share flow as the room's share icon.
            onShareLive();
        }
    };

    /**
     * 初始化聊天信息handle
     **/
    private void initHandler() {
        // Message codes are matched in order, and any code not listed falls through to the base
        // class's onHandle. Each message below casts obj to ChatBean.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The viewer's player and socket are released before the end dialog opens, so
                // nothing keeps playing behind it.
                if (msg.what == 11) {//直播间结束
                    //主播关闭房间 观众直接显示结束页面
                    videoPlayerEnd();
                    showLiveEndDialog(roomId, "Consumer");
                } else if (msg.what == 7) {//踢出房间
                    onKick((ChatBean) msg.obj);
                } else if (msg.what == 12) {//关闭房间(超级管理员)
                    videoPlayerEnd();
                    // This dialog cannot be cancelled, so the user must tap it to reach the end
                    // dialog, which shows the message text carried in the chat payload.
                    DialogHelp.getMessageDialog(MoviePlayerActivity.this, ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLiveEndDialog(roomId, "Consumer");
                        }
                    }).setCancelable(false).show();
                } else if (msg.what == 19) {//踢出房间通知
                    videoPlayerEnd();
                    // The kick notice shows the server message, and tapping the button finishes
                    // the activity.
                    DialogHelp.getMessageDialog(MoviePlayerActivity.this, ((ChatBean) msg.obj).getKickRoom().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
                } else {
                    onHandle(msg);
                }
            }
        };
    }

    @OnClick({R.id.iv_live_share, R.id.iv_live_chat, R.id.iv_live_close, R.id.iv_live_gift,
            R.id.tv_attention, R.id.bt_send_chat, R.id.iv_live_zoom})
    public void onViewClicked(View view) {
        // The zoom button reuses onSwitchPageType, so it behaves the same as the player's own
        // switch.
        switch (view.getId()) {
            case R.id.iv_live_zoom:
                mVideoPlayCallback.onSwitchPageType();
                break;
            case R.id.bt_send_chat:
                // The send button posts a paid barrage while the danmaku toggle is on and a plain
                // chat message otherwise.
                if (mDanMuIsOpen) {
                    sendBarrage();
                } else {
                    sendChat(); //发送聊天消息
                }
                break;
            case R.id.iv_live_share:
                onShareLive();
                break;
            case R.id.iv_live_chat:
                changeEditStatus(true);
                break;
            case R.id.tv_attention:
                getFollow(anchorInfo.getUser_id());
                break;
            case R.id.iv_live_gift:
                // The gift dialog is created once and reused. A tap while it is attached dismisses
                // it; otherwise fresh arguments with the current balance and room ids are set
                // before it is shown.
                if (mGiftDialogFragment == null) {
                    mGiftDialogFragment = new GiftDialogFragment();
                }
                if (mGiftDialogFragment.isAdded()) {
                    mGiftDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("userType", "Consumer");
                    bundle.putString("coin", coin); //彩虹币
                    bundle.putString("room_id", roomId);
                    bundle.putString("anchor_uid", anchorUid);
                    mGiftDialogFragment.setArguments(bundle);
                    mGiftDialogFragment.show(getSupportFragmentManager(), "GiftListDialogFragment", true);
                }
                break;
            case R.id.iv_live_close:
                // Closing from the icon tears the room down first and then finishes, and finish
                // sets the result code.
                videoPlayerEnd();
                finish();
                break;
        }
    }

    /**
     * 分享直播间
     **/
    private void onShareLive() {
        // The request map identifies a live share by anchor and room. The server returns the URL,
        // title, description and thumbnail for the share card.
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("type", "live");
        jsonObject.put("anchor", anchorUid);
        jsonObject.put("room_id", roomId);
        // Registering the Disposable with the activity's composite ties the request's lifetime to
        // that composite.
        AppApiService.getInstance().getShareParams(jsonObject, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ShareResponse> response) {
                // The share card is built from the server response fields, with the thumbnail
                // loaded from the returned image address.
                UMWeb web = new UMWeb(response.getData().getUrl());
                //标题
                web.setTitle(response.getData().getTitle());
                //描述
                web.setDescription(response.getData().getDescr());
                //缩略图地址
                web.setThumb(new UMImage(mthis, response.getData().getThumb()));

                // open() shows the share panel limited to the five listed targets. A successful
                // share also reports a share event to the room if the socket is still open.
                new ShareAction(mthis).withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        TLog.error("================>onStart,share_media:" + share_media.getName());
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享成功！");
                        if (wsChatService != null) {
                            wsChatService.sendShare(roomId, getUserID()); //分享
                        }
                        TLog.error("================>onResult,share_media:" + share_media.getName());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        TLog.error("================>onError:,share_media:" + share_media.getName() + ",throwable:" + throwable.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享取消！");
                        TLog.error("================>onCancel,share_media:" + share_media.getName());
                    }
                }).open();
            }

            // An empty error handler means a failed share request shows no panel and no message.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player follows the activity lifecycle; it is paused and resumed only while it
        // exists.
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape is consumed here and only rotates to portrait. Otherwise the room is
        // torn down and the key passes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //set the new orientation
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                llRoomInfo.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                return true;
            } else {
                videoPlayerEnd();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Because finish is overridden, every finish call in this class returns result code 1221
        // to the caller.
        setResult(1221);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TLog.error("====life======>onDestroy");
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then teardown and finish run again through this
        // class's own finish.
        super.onBackPressed();
        videoPlayerEnd();
        finish();
    }


    /**
     * 踢人，踢出房间
     **/
    private void onKick(ChatBean chatBean) {
        // Kick messages for other users are ignored; only a kick naming the current user ID ends
        // the room.
        if (chatBean.getKicking().getData().getUser_id().equals(getUserID())) {
            videoPlayerEnd();
            // The dialog cannot be dismissed by back or an outside tap, so the user must press its
            // button, which finishes the activity.
            AlertDialog alertDialog = DialogHelp.getMessageDialog(MoviePlayerActivity.this, "您已被踢出房间", (dialog, which) -> {
                if (wsChatService != null) {
                    wsChatService.exitRoom(roomId, getUserID());
                }
                finish();
            }).create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }
}
