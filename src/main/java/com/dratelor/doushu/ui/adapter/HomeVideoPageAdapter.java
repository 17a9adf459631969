/*
 * Binds a list of VideoInfo items to full-page video cards in a RecyclerView. Each bind lazily
 * sets up the player URL and queues a preload, then plays or pauses based on mInitIsPlay and the
 * item's isPlaying flag. It fills counters, music, author, location, the mini WebView and a
 * description with @user and #topic spans. Items whose ad has a title also get an ad overlay; for
 * type "1" ads that overlay includes an APK download-and-install button driven by OkDownload. Taps
 * change the VideoInfo in place, then go to the OnChildViewClick host and, for follow and like, to
 * AppApiService, whose disposables join the base adapter's composite. Player callbacks time the ad
 * reveal and the music animation, and onDestroyDisposable detaches the download listeners recorded
 * in mDownloadTags.
 */
package com.dratelor.doushu.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.config.Constants;
import com.dratelor.doushu.entity.response.GoodLikeResponse;
import com.dratelor.doushu.entity.response.RewardRankResponse;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.event.UpdateZanNumsEvent;
import com.dratelor.doushu.event.UserAttentionAction;
import com.dratelor.doushu.gsyvideoplayer.video.FullScreenLayoutVideo;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.activity.TopicDetailActivity;
import com.dratelor.doushu.ui.adapter.base.BaseRecyclerAdapter;
import com.dratelor.doushu.utils.BraetheInterpolator;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.PropertyAnimationUtils;
import com.dratelor.doushu.utils.ScreenUtils;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.utils.cache.PreloadManager;
import com.dratelor.doushu.view.LikeAnimationView;
import com.dratelor.doushu.widget.RippleSpreadView;
import com.dratelor.doushu.widget.music.MusicalNoteLayout;
import com.dratelor.doushu.widget.progressroundbutton.AnimDownloadProgressButton;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class HomeVideoPageAdapter extends BaseRecyclerAdapter<HomeVideoPageAdapter.ViewHolder> {
    /**
     * The caller's list, held by reference. Binds read it by position, and click handlers change
     * its items in place (follow flag, like flag and count), so the host sees those changes
     * without a callback.
     */
    private List<VideoInfo> datas;
    private Context mContext;
    /**
     * Host callback for item actions. It is set only through setOnChildViewClick, and the click
     * listeners call it without a null check, so it must be set before users can tap an item.
     */
    private OnChildViewClick refreshPart;
    /**
     * Global play gate. When false, every bind pauses its player; when true, only items whose
     * isPlaying is set start playback.
     */
    private boolean mInitIsPlay;
    /**
     * Caller-supplied source code. It is compared with 3, 11 and 12 to decide live indicators,
     * gift-tap events, author and nickname taps, and whether WebView links reach the host.
     */
    private int from;
    /**
     * file_md5 tags of downloads started from ad buttons. One is added on every download start, so
     * the same tag can appear more than once; onDestroyDisposable walks this list.
     */
    private List<String> mDownloadTags = new ArrayList<>();

    /**
     * Stores the flag before the full rebind, so every holder that is bound again applies the new
     * play or pause choice.
     */
    public void refreshAdapter(boolean mInitIsPlay) {
        this.mInitIsPlay = mInitIsPlay;
        super.notifyDataSetChanged();
    }

    /**
     * Changes the flag without rebinding; it takes effect only on the next bind of each holder.
     */
    public void init(boolean mInitIsPlay) {
        this.mInitIsPlay = mInitIsPlay;
    }

    public HomeVideoPageAdapter(Context context, List<VideoInfo> datas, int from) {
        this.mContext = context;
        this.datas = datas;
        this.from = from;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated against the parent so its layout params resolve, but attachToRoot
        // is false because RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_homevideo_item, parent, false);
        return new ViewHolder(inflate);

    }

    /**
     * Rebuilds one card from datas.get(pos). Holders are recycled, so each visual state is either
     * set in both branches or reset before an optional fill. Listeners capture pos and videoInfo
     * from this bind.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        VideoInfo videoInfo = datas.get(pos);
        String url = videoInfo.getVideo_url();
        // Hands the item and its position to the player, which reports back through the
        // ControllerCallBack set further down.
        holder.gsyVideoPlayer.setTranData(videoInfo, pos);
        holder.gsyVideoPlayer.setTag(from);
        if (videoInfo.getCover_url() != null) {
            holder.gsyVideoPlayer.loadCoverImage(videoInfo.getCover_url(), R.color.background_publish);
        }
        //设置广告
        if (videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
            // An item counts as an ad item only when getAd() is non-null and its title is
            // non-empty; the same test is repeated below for the follow button, the description
            // and every ad callback.
            holder.ivGiftSend.setVisibility(View.INVISIBLE);
            // Type "1" ads loop and carry the download button. Its label depends on whether
            // "<file_md5>.apk" already exists in the install folder: the install label if it does,
            // the ad's button_title if not.
            if (videoInfo.getAd().getType().equals("1")) {
                holder.gsyVideoPlayer.setLooping(true);
                //查看是否有下载好的apk
                if (FileUtils.isFileExists(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk"))) {
                    //有
                    holder.animBtn.setCurrentText("点击安装");
                } else {
                    //没有
                    holder.animBtn.setCurrentText(videoInfo.getAd().getButton_title());
                }

            } else {
                // Other ad types play once, so onPlayingCompletion can fire and show the end card.
                holder.gsyVideoPlayer.setLooping(false);
            }
            holder.textTitle.setText(videoInfo.getAd().getTitle());
            holder.textDesc.setText(videoInfo.getAd().getSub_title());
            holder.textLook.setText(videoInfo.getAd().getButton_title());
            holder.textSeeDetails.setText(videoInfo.getAd().getButton_title());
            // The ad icon is loaded into ivAdAvatar with rounded corners on a square.
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, videoInfo.getAd().getIcon_url(), holder.ivAdAvatar);
            //解决滑动抬手问题
            holder.llAddEnd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Each touch on the end card asks the parents not to intercept, so a gesture
                    // that starts there is not taken by the paging list. Returning false lets the
                    // touch reach the card's children. preparingVideo clears this request again.
                    holder.llAddEnd.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            //广告点击跳转
            holder.textSeeDetails.setOnClickListener(v -> {
                // Both the details button and the look button open ad_link through JsToJumpUtil,
                // with the same empty third argument.
                JsToJumpUtil.getInstance().JsTo(videoInfo.getAd().getAd_link(), mContext, "", false);
            });
            holder.textLook.setOnClickListener(v -> {
                JsToJumpUtil.getInstance().JsTo(videoInfo.getAd().getAd_link(), mContext, "", false);
            });
            holder.textReplay.setOnClickListener(v -> {
                // Replay switches looping on before restarting, so after a replay the once-only
                // end card cannot fire again.
                holder.gsyVideoPlayer.setLooping(true);
                holder.gsyVideoPlayer.startPlayLogic();

            });
            // The tap takes one of three paths. If the file exists and its MD5 matches, the app is
            // installed. If the file exists but the MD5 differs, it is deleted (only while the
            // button is NORMAL). Otherwise a download starts. Example: file_md5 "ab12" gives file
            // "ab12.apk", whose computed MD5 is uppercased and compared with "AB12".
            holder.animBtn.setOnClickListener(v -> {
                //如果有下载好的apk
                if (FileUtils.isFileExists(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk"))) {
                    //并且md5一致 提示安装
                    if (TextUtils.equals(FileUtils.getFileMD5ToString(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk")).toUpperCase(), videoInfo.getAd().getFile_md5().toUpperCase())) {
                        // The button is switched to INSTALLING before AppUtils hands the APK to
                        // the system installer.
                        holder.animBtn.setState(AnimDownloadProgressButton.INSTALLING);
                        AppUtils.installApp(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk"));
                    } else {
                        //md5不一致，重新下载
                        if (holder.animBtn.getState() == AnimDownloadProgressButton.NORMAL) {
                            // The NORMAL check means a tap while the button shows DOWNLOADING or
                            // INSTALLING does not delete the file.
                            ToastUtils.showShort("安装包损坏，请重新下载");
                            holder.animBtn.setCurrentText("立即下载");
                            FileUtils.delete(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk"));
                        }
                    }
                    //没有下载，开始下载
                } else {
                    //自定义下载保存路径
                    OkDownload.getInstance().setFolder(Constants.getInstance().getInstallAppPath());
                    // The tag is recorded before the request so onDestroyDisposable can unregister
                    // this listener. The setFolder call just above changes the folder on the
                    // shared OkDownload instance, not just on this task.
                    mDownloadTags.add(videoInfo.getAd().getFile_md5());
                    // The task is keyed by file_md5, fetches ad_link and saves it as
                    // "<file_md5>.apk" in the install folder. The listener carries the same tag so
                    // it can later be unregistered by that key.
                    OkDownload.request(videoInfo.getAd().getFile_md5(), OkGo.<File>get(videoInfo.getAd().getAd_link()))
                            .save()
                            .register(new DownloadListener(videoInfo.getAd().getFile_md5()) {
                                @Override
                                public void onStart(Progress progress) {
                                    LogUtils.eTag("Mr.Meng", progress.fraction + "");

                                }

                                @Override
                                public void onProgress(Progress progress) {
                                    LogUtils.eTag("Mr.Meng", progress.fraction + "");
                                    // fraction runs from 0 to 1, so 0.42 is shown as 42 on the
                                    // progress button.
                                    holder.animBtn.setState(AnimDownloadProgressButton.DOWNLOADING);
                                    holder.animBtn.setProgressText("下载中", progress.fraction * 100);

                                }

                                @Override
                                public void onError(Progress progress) {
                                    LogUtils.eTag("Mr.Meng", "onError" + progress.exception.getMessage());
                                    // A failed task is removed, so the next tap finds no file and
                                    // builds a fresh request; the button returns to NORMAL with
                                    // the ad's label.
                                    OkDownload.getInstance().removeTask(videoInfo.getAd().getFile_md5());
                                    holder.animBtn.setState(AnimDownloadProgressButton.NORMAL);
                                    holder.animBtn.setCurrentText(videoInfo.getAd().getButton_title());
                                }

                                @Override
                                public void onFinish(File t, Progress progress) {
                                    LogUtils.eTag("Mr.Meng", "onFinish" + progress.fraction);
                                    // After finishing, the button goes back to NORMAL with the
                                    // install label, so the next tap takes the MD5-check path.
                                    holder.animBtn.setState(AnimDownloadProgressButton.NORMAL);
                                    holder.animBtn.setCurrentText("点击安装");

                                }

                                @Override
                                public void onRemove(Progress progress) {
                                }
                            })
                            .fileName(videoInfo.getAd().getFile_md5() + ".apk")
                            .save()
                            .start();

                }
            });
        } else {
            // Non-ad items always loop and show the gift button; the youth_model check further
            // down can still hide it.
            holder.gsyVideoPlayer.setLooping(true);
            holder.ivGiftSend.setVisibility(View.VISIBLE);
        }
        //预加载并设置播放地址
        PreloadManager.getInstance(mContext).addPreloadTask(url, pos);
        holder.gsyVideoPlayer.setUpLazy(url, true, null, null, "");

        // The item view is tagged with its video URL, so code holding the RecyclerView can find
        // the card for a URL.
        holder.itemView.setTag(videoInfo.getVideo_url());

        //隐藏标题
        if (holder.gsyVideoPlayer.getTitleTextView().getVisibility() != View.GONE) {
            // The title, back and fullscreen controls are hidden only when not already GONE, which
            // skips needless visibility changes on rebinds.
            holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        }
        //隐藏返回键
        if (holder.gsyVideoPlayer.getBackButton().getVisibility() != View.GONE) {
            holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        }
        //隐藏全屏按键
        if (holder.gsyVideoPlayer.getFullscreenButton().getVisibility() != View.GONE) {
            holder.gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        }

        // The Lottie view is hidden on every bind; nothing in this adapter shows it.
        holder.animation_view.setVisibility(View.GONE);
        //设置播放标识,便于改变播放状态
        holder.gsyVideoPlayer.setPlayTag("" + pos);
        //设置播放位置
        holder.gsyVideoPlayer.setPlayPosition(pos);
        //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效
        holder.gsyVideoPlayer.setAutoFullWithSize(true);
        //音频焦点冲突时是否释放
        holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        holder.gsyVideoPlayer.setShowFullAnimation(true);
        //小屏时不触摸滑动
        holder.gsyVideoPlayer.setIsTouchWiget(false);
        //不显示wifi提示
        holder.gsyVideoPlayer.setNeedShowWifiTip(false);
        // The screen stays on while this player view is visible.
        holder.gsyVideoPlayer.setKeepScreenOn(true);
        // Playback starts only when the global gate is open and this item is marked playing. In
        // that case a positive seek value becomes the start offset, and the music disc starts
        // rotating. All other cases pause the player and stop the rotation.
        if (mInitIsPlay) {
            Animation animation = null;
            if (videoInfo.isPlaying()) {
                //从指定时间开始播放
                if (videoInfo.getSeek() > 0) {
                    holder.gsyVideoPlayer.setSeekOnStart(videoInfo.getSeek());
                }
                holder.gsyVideoPlayer.startPlayLogic();

                animation = AnimationUtils.loadAnimation(mContext, R.anim.loading_dialog_progressbar);

                holder.tv_music.setSelected(true);

                holder.music_note_layout.setVisibility(View.VISIBLE);

                holder.rl_music.startAnimation(animation);
            } else {
                //暂停视频
                holder.gsyVideoPlayer.onVideoPause(true);
                holder.tv_music.setSelected(false);
                holder.music_note_layout.setVisibility(View.INVISIBLE);
                holder.rl_music.clearAnimation();
            }
        } else {
            //暂停视频
            holder.gsyVideoPlayer.onVideoPause(true);
            holder.tv_music.setSelected(false);

            holder.music_note_layout.setVisibility(View.INVISIBLE);

            holder.rl_music.clearAnimation();
        }

        //初始化
        holder.animation_treasure.setVisibility(View.GONE);
        // This reset runs after the playback branch, so music_note_layout ends INVISIBLE and
        // rl_music GONE unless the music block below shows them. A rotation started above stays
        // attached to rl_music either way.
        holder.rl_music.setVisibility(View.GONE);
        holder.flSeeDetails.setVisibility(View.GONE);
        holder.llAddEnd.setVisibility(View.GONE);
        holder.animBtn.setVisibility(View.GONE);
        holder.view.setSelected(false);
        holder.ll_musicsrc.setVisibility(View.GONE);

        holder.music_note_layout.setVisibility(View.INVISIBLE);

        // The count is reset to "0" because a recycled holder would otherwise keep the previous
        // item's count when comment_sum is null or empty.
        holder.tv_commentNum.setText("0");

        //对评论数量进行设置
        if (videoInfo.getComment_sum() != null && !videoInfo.getComment_sum().equals("")) {
            holder.tv_commentNum.setText(videoInfo.getComment_sum());
        }
        //对音乐进行设置

        if (videoInfo.getMusic() != null) {
            // Music views appear only when music_id is non-empty. The label is "<music
            // title>-<nickname>", capped at 300 pixels wide.
            if (videoInfo.getMusic().getMusic_id() != null && !videoInfo.getMusic().getMusic_id().equals("")) {
                holder.rl_music.setVisibility(View.VISIBLE);

                GlideUtil.getInstance().loadRound(mContext, videoInfo.getMusic().getImage(), holder.iv_musiccover);

                holder.ll_musicsrc.setVisibility(View.VISIBLE);

                holder.tv_music.setMaxWidth(300);

                holder.tv_music.setText(videoInfo.getMusic().getTitle() + "-" + videoInfo.getNickname());

                holder.tv_music.setSelected(true);

                holder.music_note_layout.setVisibility(View.VISIBLE);
            }
        }
        if (videoInfo.getNickname() != null) {
            holder.tv_nickname.setText("@" + videoInfo.getNickname());
        }
        // A followed author shows the followed icon and hides the follow button with INVISIBLE,
        // which keeps its space. Unfollowed ad items also hide the follow button; other unfollowed
        // items show it with the follow icon.
        if (videoInfo.getIs_follow() == 1) {
            holder.iv_attention.setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
            holder.iv_attention.setVisibility(View.INVISIBLE);
            holder.iv_myattention.setVisibility(View.VISIBLE);
        } else {
            holder.iv_myattention.setVisibility(View.GONE);
            if (videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
                holder.iv_attention.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_attention.setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                holder.iv_attention.setVisibility(View.VISIBLE);
            }

        }

        // The like view's selected state mirrors is_zan, where 1 means liked.
        if (videoInfo.getIs_zan() == 1) {
            holder.iv_commend.setSelected(true);
        } else {
            holder.iv_commend.setSelected(false);
        }
        if (videoInfo.getZan_sum() != null) {
            holder.tv_commend.setText(videoInfo.getZan_sum());
        }
        if (videoInfo.getPlay_sum() != null) {
            holder.tv_lookNum.setText(videoInfo.getPlay_sum());
        }
        if (videoInfo.getShare_sum() != null) {
            // A share count of exactly "0" shows a text label instead of the number.
            if (videoInfo.getShare_sum().equals("0")) {
                holder.tv_share.setText("分享");
            } else {
                holder.tv_share.setText(videoInfo.getShare_sum());
            }
        }
        if (videoInfo.getLocation() != null) {
            if (videoInfo.getLocation().getName() != null) {
                if (!videoInfo.getLocation().getName().equals("")) {
                    // An empty location name hides the address view, and a non-empty one shows it.
                    holder.tv_adress.setText(videoInfo.getLocation().getName());
                    holder.tv_adress.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_adress.setVisibility(View.GONE);
                }
            }

        }
        // The mini WebView is shown only when video_act has both a non-empty position string and a
        // non-empty slider_url; initWebView relies on both.
        if (videoInfo.getVideo_act() != null && !TextUtils.isEmpty(videoInfo.getVideo_act().getPosition()) && !TextUtils.isEmpty(videoInfo.getVideo_act().getSlider_url())) {
            //牛蛋机
            holder.mWevViewNiuDanji.setVisibility(View.VISIBLE);
            initWebView(holder.mWevViewNiuDanji, videoInfo);
        } else {
            holder.mWevViewNiuDanji.setVisibility(View.GONE);
        }

        // Both span callbacks clear the TextView's highlight color so a tapped span is not tinted.
        // They then open HomePageActivity with the user_id, or TopicDetailActivity with the
        // topic_id.
        SpanAtUserCallBack spanAtUserCallBack = (textView, model) -> {
            if (textView instanceof TextView) {
                ((TextView) textView).setHighlightColor(Color.TRANSPARENT);

            }
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", model.getUser_id());
            mContext.startActivity(intent);
        };
        SpanTopicCallBack spanTopicCallBack = (textView, model) -> {
            if (textView instanceof TextView) {
                ((TextView) textView).setHighlightColor(Color.TRANSPARENT);
            }
            Intent intent = new Intent(mContext, TopicDetailActivity.class);
            intent.putExtra("topic_id", model.getTopicId());
            mContext.startActivity(intent);
        };

        // Span models are built from topic_group and friend_group. size() is called on both lists
        // directly, so they must be non-null.
        List<TopicModel> topicModelList = new ArrayList<>();
        List<UserModel> userModelList = new ArrayList<>();
        if (videoInfo.getTopic_group().size() > 0) {
            for (VideoInfo.TopicGroupBean topicGroupBean : videoInfo.getTopic_group()) {
                topicModelList.add(new TopicModel(topicGroupBean.getTitle(), topicGroupBean.getTopic_id()));
            }
        }
        if (videoInfo.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean friendGroupBean : videoInfo.getFriend_group()) {
                userModelList.add(new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id()));
            }
        }
        // The builder receives both lists so that mentions in the description matching these names
        // become clickable spans. An empty description is still built into the text view, but the
        // view is hidden.
        if (videoInfo.getDescribe() != null) {
            if (videoInfo.getDescribe().equals("")) {
                holder.tv_contentinfo.setVisibility(View.GONE);
            } else {
                holder.tv_contentinfo.setVisibility(View.VISIBLE);
            }
            RichTextBuilder builder = new RichTextBuilder(mContext);
            // Ad items pass setNeedAd(true) to RichTextBuilder; other items pass false.
            if (videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
                builder.setNeedAd(true);

            } else {
                builder.setNeedAd(false);

            }
            builder.setContent(videoInfo.getDescribe())
                    .setAtColor(mContext.getResources().getColor(R.color.textColor9))
                    .setTopicColor(mContext.getResources().getColor(R.color.textColor9))
                    .setListUser(userModelList)
                    .setListTopic(topicModelList)
                    .setTextView(holder.tv_contentinfo)
                    .setNeedUrl(true)
                    .setEmojiSize(SizeUtils.dp2px(20f))
                    .setSpanAtUserCallBack(spanAtUserCallBack)
                    .setSpanTopicCallBack(spanTopicCallBack)
                    .build();
        }
        Log.i("live", videoInfo.getIs_live() + "");

        //头像
        String avatar = videoInfo.getAvatar();
        // The avatar is reloaded only when its URL differs from the one stored on mFrameLayout,
        // which avoids a reload when the same item is bound again. The tag is cleared first and
        // set after the load call.
        if (!TextUtils.isEmpty(avatar) && !avatar.equals(holder.mFrameLayout.getTag())) {
            holder.mFrameLayout.setTag(null);
            // Live indicators (ripple and live icon) appear only when is_live is 1 and from is 3
            // or 11; the else branch below applies the same rule without reloading the image.
            if (videoInfo.getIs_live() == 1) {
                if (from == 3 || from == 11) {
                    GlideUtil.getInstance().loadRound(mContext, avatar, holder.author_icon);
                    holder.rippleImageView.setVisibility(View.VISIBLE);
                    holder.iv_video_living.setVisibility(View.VISIBLE);
                } else {
                    GlideUtil.getInstance().loadRoundDefaultBorder(mContext, avatar, holder.author_icon);
                    holder.rippleImageView.setVisibility(View.INVISIBLE);
                    holder.iv_video_living.setVisibility(View.GONE);
                }
            } else {
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, avatar, holder.author_icon);
                holder.rippleImageView.setVisibility(View.INVISIBLE);
                holder.iv_video_living.setVisibility(View.GONE);
            }
            holder.mFrameLayout.setTag(avatar);
        } else {
            if (videoInfo.getIs_live() == 1) {
                if (from == 3 || from == 11) {
                    holder.rippleImageView.setVisibility(View.VISIBLE);
                    holder.iv_video_living.setVisibility(View.VISIBLE);
                } else {
                    holder.rippleImageView.setVisibility(View.INVISIBLE);
                    holder.iv_video_living.setVisibility(View.GONE);
                }
            } else {
                holder.rippleImageView.setVisibility(View.INVISIBLE);
                holder.iv_video_living.setVisibility(View.GONE);
            }
        }
        //关注/取消关注事件
        holder.iv_attention.setOnClickListener(v -> {
            // A non-empty saved user_id counts as logged in; otherwise LoginActivity opens.
            // is_follow is flipped locally and the host redraws before the request is sent;
            // getFollow's onError flips it back.
            if (!SPUtils.getInstance().getString("user_id").equals("")) {
                if (videoInfo.getIs_follow() == 0) {
                    videoInfo.setIs_follow(1);
                } else {
                    videoInfo.setIs_follow(0);
                }
                refreshPart.refreshFollow(holder.itemView, pos, datas.get(pos));
                getFollow(datas.get(pos));
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        //点赞事件
        holder.iv_commend.setOnClickListener(v -> {
            // support() runs before the flip, and it reads is_zan when building its params, so the
            // request carries the pre-tap state. Example: is_zan 1 and zan_sum "12" send status 1,
            // then the item becomes is_zan 0 with zan_sum "11". A non-integer count such as "1.2k"
            // fails the pattern and is left unchanged.
            if (!SPUtils.getInstance().getString("user_id").equals("")) {
                support(datas.get(pos));
                //基础数据变化
                if (videoInfo.getIs_zan() == 1) {
                    videoInfo.setIs_zan(0);
                    Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
                    if (videoInfo.getZan_sum() != null && pattern.matcher(videoInfo.getZan_sum()).matches()) {
                        videoInfo.setZan_sum(Integer.parseInt(videoInfo.getZan_sum()) - 1 + "");
                    }
                } else {
                    videoInfo.setIs_zan(1);
                    Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
                    if (videoInfo.getZan_sum() != null && pattern.matcher(videoInfo.getZan_sum()).matches()) {
                        videoInfo.setZan_sum(Integer.parseInt(videoInfo.getZan_sum()) + 1 + "");
                    }
                }
                //发送事件
                EventBus.getDefault().post(new UpdateZanNumsEvent(videoInfo, from));
                //刷新界面
                refreshPart.refreshCommend(holder.itemView, pos, datas.get(pos));
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        //观看事件
        holder.iv_lookNum.setOnClickListener(v -> {
            // The view-count tap needs no login and only notifies the host.
            refreshPart.refreshLooker(holder.itemView, pos, datas.get(pos));
        });
        //分享事件
        holder.iv_share.setOnClickListener(v -> {
            // Sharing requires the same login check as follow and like.
            if (!SPUtils.getInstance().getString("user_id").equals("")) {
                refreshPart.refreshShare(holder.itemView, pos, datas.get(pos));
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });

        //点击头像,其他用户的视频和自己的视频点击头像别有区别
        holder.author_icon.setOnClickListener(v -> {
            // When from is 12, taps on the avatar and on the nickname do nothing.
            if (from != 12) {
                refreshPart.onClickAuthorIcon(datas.get(pos));
            }

        });

        //点击用户昵称,其他用户的视频和自己的视频点击头像别有区别
        holder.tv_nickname.setOnClickListener(v -> {
            if (from != 12) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", datas.get(pos).getUser_id());
                mContext.startActivity(intent);
            }
        });

        // These are one-element arrays so the anonymous callback can change them. They are created
        // on every bind, so the ad reveal and the end card can happen again after the holder is
        // rebound.
        boolean[] isAdFirst = {true};
        boolean[] isShowAdFirst = {true};

        // The player calls back with playback progress, play-state changes, preparation and
        // completion; each handler below reads this bind's holder and videoInfo.
        holder.gsyVideoPlayer.setCallBack(new FullScreenLayoutVideo.ControllerCallBack() {
            @Override
            public void showAd(int progress) {

                // Once progress passes button_show_time (0 if that value does not parse as an
                // int), type "0" slides the details frame 34dp, then selects holder.view and fades
                // it from 0.5 to 1 alpha. Type "1" slides the download button only if package_name
                // is not installed. isAdFirst is cleared when the animation starts, so later
                // progress ticks do not restart it.
                if (isAdFirst[0] && videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
                    if (progress > StringUtils.getInsatance().toInt(videoInfo.getAd().getButton_show_time(), 0)) {
                        if (TextUtils.equals(videoInfo.getAd().getType(), "0")) {
                            PropertyAnimationUtils.onCustomTranslationY(holder.flSeeDetails, SizeUtils.dp2px(34f), new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    holder.view.setSelected(true);
                                    PropertyAnimationUtils.onCustomAlpha(holder.view, 0.5f, 1f);
                                }

                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);

                                    isAdFirst[0] = false;
                                }
                            });
                        } else if (TextUtils.equals(videoInfo.getAd().getType(), "1")) {
                            if (!AppUtils.isAppInstalled(videoInfo.getAd().getPackage_name())) {
                                PropertyAnimationUtils.onCustomTranslationY(holder.animBtn, SizeUtils.dp2px(34f), new AnimatorListenerAdapter() {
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
           public void playAndPause(int state) {
                // Only states 5 and 2 change the music views; every other state leaves them as
                // they are.
                if (holder.rl_music != null && holder.tv_music != null && holder.music_note_layout != null) {
                    //暂停
                    if (state == 5) {
                        holder.tv_music.setSelected(false);

                        holder.music_note_layout.setVisibility(View.INVISIBLE);

                        holder.rl_music.clearAnimation();
                    //播放中
                    } else if (state == 2) {
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.loading_dialog_progressbar);

                        holder.tv_music.setSelected(true);

                        holder.music_note_layout.setVisibility(View.VISIBLE);

                        holder.rl_music.startAnimation(animation);
                    }
                }
            }

            @Override
            public void preparingVideo() {
                //隐藏广告
                if (videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
                    if (TextUtils.equals(videoInfo.getAd().getType(), "0")) {
                        holder.flSeeDetails.setVisibility(View.GONE);
                        holder.llAddEnd.setVisibility(View.GONE);
                        holder.llAddEnd.requestDisallowInterceptTouchEvent(false);
                    } else {

                        holder.animBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onDigger(String isDigger) {
            }

            @Override
            public void onPlayingCompletion() {

                // The end card appears once per bind, and only for type "0" ads, which are the
                // only ads set to play once.
                if (isShowAdFirst[0] && videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
                    if (TextUtils.equals(videoInfo.getAd().getType(), "0")) {
                        holder.llAddEnd.setVisibility(View.VISIBLE);
                        isShowAdFirst[0] = false;
                    }
                }
            }
        });
        // This check runs after the ad branch. "1" hides the gift button, "0" shows it even on ad
        // items, and any other value leaves the earlier visibility.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("youth_model"))) {
            if (TextUtils.equals(SPUtils.getInstance().getString("youth_model"), "1")) {
                holder.ivGiftSend.setVisibility(View.INVISIBLE);
            } else if (TextUtils.equals(SPUtils.getInstance().getString("youth_model"), "0")) {
                holder.ivGiftSend.setVisibility(View.VISIBLE);
            }
        }
        // The gift tap posts a MessageEvent keyed by the screen: from 3 and from 11 use different
        // keys, and any other from value posts nothing.
        holder.ivGiftSend.setOnClickListener(v -> {
            if (from == 3) {
                EventBus.getDefault().post(new MessageEvent("videoIndex", videoInfo));
            } else if (from == 11) {
                EventBus.getDefault().post(new MessageEvent("VideoListScrollActivity", videoInfo));
            }
        });
        //定位
        holder.tv_adress.setOnClickListener(v -> {
            refreshPart.onClickLocation(datas.get(pos));
        });
        holder.rl_music.setOnClickListener(v -> {
            refreshPart.onClickMusic(datas.get(pos));
        });
        holder.ll_musicsrc.setOnClickListener(v -> {
            refreshPart.onClickMusic(datas.get(pos));
        });
        holder.animation_treasure.setOnClickListener(v -> {
            Log.i("onAnimationEnd", "onClickonAnimationEnd");

            // Taps on the treasure animation go to the host with the item.
            refreshPart.onClickTreasure(datas.get(pos));
        });

        // All rank rows are hidden here so giftAnim starts from a clean state on a recycled
        // holder.
        holder.ll_ranklist.setVisibility(View.GONE);
        holder.rl_one.setVisibility(View.GONE);
        holder.rl_two.setVisibility(View.GONE);
        holder.rl_three.setVisibility(View.GONE);
        //礼物赠送排行动画
        giftAnim(holder, pos, datas.get(pos).getReward_rank());

        holder.ll_ranklist.setOnClickListener(v -> {
            refreshPart.onReWardRank(datas.get(pos));
        });


        // Comment taps go to the host without a login check.
        holder.iv_comment.setOnClickListener(v -> {
            refreshPart.onClickComment(datas.get(pos));
        });

        //根据屏幕尺寸设置边距
        double screenInch = ScreenUtils.getScreenInch((Activity) mContext);
        RelativeLayout.LayoutParams leftlayoutParams = (RelativeLayout.LayoutParams) holder.ll_leftsetting.getLayoutParams();
        RelativeLayout.LayoutParams rightlayoutParams = (RelativeLayout.LayoutParams) holder.ll_video_menu.getLayoutParams();
        RelativeLayout.LayoutParams muiclAnimationParams = (RelativeLayout.LayoutParams) holder.music_note_layout.getLayoutParams();
        // The screen size above is measured through a cast of mContext to Activity, so the adapter
        // must be built with an Activity context. Screens of 5 inches or more get bottom margins
        // of 15/35/10 dp; smaller ones get 65/65/40 dp.
        if (screenInch >= 5.0) {
            leftlayoutParams.bottomMargin = SizeUtils.dp2px(15f);
            rightlayoutParams.bottomMargin = SizeUtils.dp2px(35f);
            muiclAnimationParams.bottomMargin = SizeUtils.dp2px(10f);

        } else {
            leftlayoutParams.bottomMargin = SizeUtils.dp2px(65f);
            rightlayoutParams.bottomMargin = SizeUtils.dp2px(65f);
            muiclAnimationParams.bottomMargin = SizeUtils.dp2px(40f);
        }
        // The changed params objects are assigned back to their views so the new margins are
        // applied.
        holder.ll_leftsetting.setLayoutParams(leftlayoutParams);
        holder.ll_video_menu.setLayoutParams(rightlayoutParams);
        holder.music_note_layout.setLayoutParams(muiclAnimationParams);

    }

    /**
     * The reward_rank argument is the same list as datas.get(pos).getReward_rank(). With no
     * entries, the list is hidden and the gift button starts breathing. Otherwise the list is made
     * VISIBLE at alpha 0, so it takes its place in the layout but cannot be seen, and one row is
     * shown per entry up to three. Example: five entries show rows one to three with the first
     * three avatars.
     */
    private void giftAnim(HomeVideoPageAdapter.ViewHolder holder, int pos, List<RewardRankResponse> reward_rank) {
        if (datas.get(pos).getReward_rank() == null || datas.get(pos).getReward_rank().size() <= 0) {
            holder.ll_ranklist.setVisibility(View.GONE);
            startScaleBreathAnimation2(holder.ivGiftSend);
            holder.rl_one.setVisibility(View.GONE);
            holder.rl_two.setVisibility(View.GONE);
            holder.rl_three.setVisibility(View.GONE);

        } else {
                holder.ll_ranklist.setVisibility(View.VISIBLE);
            holder.ll_ranklist.setAlpha(0f);

            if (datas.get(pos).getReward_rank().size() == 1) {
                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.GONE);
                holder.rl_three.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, reward_rank.get(0).getAvatar(), holder.iv_oneimage);
            } else if (datas.get(pos).getReward_rank().size() == 2) {
                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.VISIBLE);
                holder.rl_three.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, reward_rank.get(0).getAvatar(), holder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, reward_rank.get(1).getAvatar(), holder.iv_twoimage);
            } else {
                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.VISIBLE);
                holder.rl_three.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, reward_rank.get(0).getAvatar(), holder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, reward_rank.get(1).getAvatar(), holder.iv_twoimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, reward_rank.get(2).getAvatar(), holder.iv_threeimage);
            }

        }
    }

    /**
     * A single animator set is shared by all holders, so starting it for one card ends the
     * previous card's breathing.
     */
    private AnimatorSet breathAnimatorSet2;

    /**
     * Any running set is ended, which jumps it to its final values, and a new set is built. The
     * later setRepeatCount(3) calls replace INFINITE, so each scale from 1 to 0.9 runs four times
     * at 800 ms with BraetheInterpolator, which is 3200 ms in total.
     */
    public void startScaleBreathAnimation2(ImageView ivGiftSend) {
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
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivGiftSend, "scaleX", 1f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivGiftSend, "scaleY", 1f, 0.9f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setRepeatCount(3);
        scaleY.setRepeatCount(3);
        breathAnimatorSet2.playTogether(scaleX, scaleY);
        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();
    }

    /**
     * After the base cleanup, each recorded download task still known to OkDownload has its
     * listener unregistered by tag, so no holder callbacks fire after destruction. The tasks
     * themselves keep their state.
     */
    @Override
    public void onDestroyDisposable() {
        super.onDestroyDisposable();
        for (String tag : mDownloadTags) {
            DownloadTask task = OkDownload.getInstance().getTask(tag);
            if (task != null) {
                task.unRegister(tag);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * This setter must be called before any card can be tapped, because the listeners use
     * refreshPart without a null check.
     */
    public void setOnChildViewClick(OnChildViewClick onChildViewClick) {
        refreshPart = onChildViewClick;
    }

    /**
     * Looks up every child view once per inflated item, so binds only set their values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public FullScreenLayoutVideo gsyVideoPlayer;
        private FrameLayout mFrameLayout;
        public ImageView author_icon;
        public ImageView iv_attention;
        public ImageView iv_lookNum;
        public TextView tv_commend;
        public TextView tv_lookNum;
        public TextView tv_commentNum;
        public TextView tv_share;
        public ImageView iv_share;
        public RichTextView tv_contentinfo;
        public LikeAnimationView iv_commend;
        public TextView tv_adress;
        public TextView tv_nickname;
        public ImageView iv_myattention;
        public FrameLayout flSeeDetails;
        public LinearLayout llAddEnd;
        public TextView textTitle;
        public TextView textDesc;
        public TextView textLook;
        public TextView textReplay;
        public TextView textSeeDetails;
        public ImageView ivAdAvatar;
        AnimDownloadProgressButton animBtn;
        public WebView mWevViewNiuDanji;

        public RippleSpreadView rippleImageView;

        public ImageView ivGiftSend;
        public ImageView iv_video_living;

        public RelativeLayout rl_music;

        public ImageView iv_musiccover;

        public TextView tv_music;

        public LinearLayout ll_musicsrc;

        public MusicalNoteLayout music_note_layout;


        public LottieAnimationView animation_treasure;

        public LottieAnimationView animation_view;

        public LinearLayout ll_ranklist;

        public ImageView iv_comment;

        public ImageView iv_oneimage;
        public ImageView iv_twoimage;
        public ImageView iv_threeimage;
        public RelativeLayout rl_two;
        public RelativeLayout rl_one;
        public RelativeLayout rl_three;

        public LinearLayout ll_fixranklist;
        public LinearLayout ll_leftsetting;
        public LinearLayout ll_video_menu;

        public ViewHolder(View itemView) {
            super(itemView);
            gsyVideoPlayer = itemView.findViewById(R.id.detail_player);
            mFrameLayout = itemView.findViewById(R.id.fl_author);
            author_icon = itemView.findViewById(R.id.author_icon);

            iv_attention = itemView.findViewById(R.id.iv_attention);
            iv_lookNum = itemView.findViewById(R.id.iv_lookNum);
            tv_commend = itemView.findViewById(R.id.tv_commend);
            tv_lookNum = itemView.findViewById(R.id.tv_lookNum);
            tv_commentNum = itemView.findViewById(R.id.tv_commentNum);
            tv_share = itemView.findViewById(R.id.tv_share);
            tv_adress = itemView.findViewById(R.id.tv_adress);


            textTitle = itemView.findViewById(R.id.text_title);
            textDesc = itemView.findViewById(R.id.text_desc);
            animBtn = itemView.findViewById(R.id.anim_btn);
            textLook = itemView.findViewById(R.id.text_look);
            textReplay = itemView.findViewById(R.id.text_replay);
            textSeeDetails = itemView.findViewById(R.id.text_SeeDetails);
            view = itemView.findViewById(R.id.view);

            animBtn = itemView.findViewById(R.id.anim_btn);

            tv_contentinfo = itemView.findViewById(R.id.tv_contentinfo);
            flSeeDetails = itemView.findViewById(R.id.fl_SeeDetails);
            iv_commend = itemView.findViewById(R.id.iv_commend);
            ivAdAvatar = itemView.findViewById(R.id.iv_adAvatar);
            iv_share = itemView.findViewById(R.id.iv_share);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            iv_myattention = itemView.findViewById(R.id.iv_myattention);
            //牛蛋机
            mWevViewNiuDanji = itemView.findViewById(R.id.webview_niudanjivideo);
            rippleImageView = itemView.findViewById(R.id.rippleImageView);
            ivGiftSend = itemView.findViewById(R.id.iv_gift_send);
            iv_video_living = itemView.findViewById(R.id.iv_video_living);

            rl_music = itemView.findViewById(R.id.rl_music);
            iv_musiccover = itemView.findViewById(R.id.iv_musiccover);
            tv_music = itemView.findViewById(R.id.tv_music);
            ll_musicsrc = itemView.findViewById(R.id.ll_musicsrc);
            music_note_layout = itemView.findViewById(R.id.music_note_layout);
            animation_treasure = itemView.findViewById(R.id.animation_treasure);
            animation_view = itemView.findViewById(R.id.animation_view);

            ll_ranklist = itemView.findViewById(R.id.ll_ranklist);

            iv_comment = itemView.findViewById(R.id.iv_comment);

            iv_oneimage = itemView.findViewById(R.id.iv_oneimage);
            iv_twoimage = itemView.findViewById(R.id.iv_twoimage);
            iv_threeimage = itemView.findViewById(R.id.iv_threeimage);
            rl_two = itemView.findViewById(R.id.rl_two);
            rl_one = itemView.findViewById(R.id.rl_one);
            rl_three = itemView.findViewById(R.id.rl_three);

            ll_fixranklist = itemView.findViewById(R.id.ll_fixranklist);
            ll_leftsetting = itemView.findViewById(R.id.ll_leftsetting);
            ll_video_menu = itemView.findViewById(R.id.ll_video_menu);
            llAddEnd = itemView.findViewById(R.id.ll_addEnd);
        }
    }

    /**
     * Host contract for card actions. The refresh methods also receive the item view and its
     * position so the host can redraw that card in place.
     */
    public interface OnChildViewClick {
        void refreshFollow(View view, int pos, VideoInfo videoInfoBean);

        void refreshCommend(View view, int pos, VideoInfo videoInfoBean);

        void refreshLooker(View view, int pos, VideoInfo videoInfoBean);

        void refreshShare(View view, int pos, VideoInfo videoInfoBean);

        /**
         * 点击头像除自己之外的任何人向
         */
        void onClickAuthorIcon(VideoInfo videoInfoBean);

        /**
         * Receives URLs the mini WebView tried to open; it is called only when from is 3.
         */
        void videoActivity(String clickString, VideoInfo videoInfoBean);

        /**
         * 定位
         *
         * @param videoInfoBean
         */
        void onClickLocation(VideoInfo videoInfoBean);

        void onClickMusic(VideoInfo videoInfoBean);


        void onClickTreasure(VideoInfo videoInfoBean);

        void onReWardRank(VideoInfo videoInfoBean);

        void onClickComment(VideoInfo videoInfoBean);

    }

    /**
     * 关注
     */
    protected void getFollow(VideoInfo model) {
        // Only user_id is sent; the caller has already flipped is_follow. On error, the flag is
        // flipped back, a UserAttentionAction with the restored value is posted, and the server
        // message is shown; success changes nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", model.getUser_id());
        AppApiService.getInstance()
                .getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponse<LiveSetBean> data) {

                    }

                    @Override
                    public void onError(int  code, String msg) {
                        model.setIs_follow(model.getIs_follow() == 1 ? 0 : 1);
                        EventBus.getDefault().post(new UserAttentionAction(model.getUser_id(), model.getIs_follow()));
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void disposable(Disposable disposable) {
                        // Registering the subscription with the base adapter's composite lets the
                        // base cleanup dispose it.
                        addCompositeDisposable(disposable);
                    }
                });
    }

    /**
     * 点赞
     */
    private void support(VideoInfo model) {

        // status is read from is_zan at call time; the like handler calls this before flipping, so
        // it sends the state from before the tap. Errors are ignored, so the locally changed like
        // state stays.
        Map<String, Object> params = new HashMap<>();
        params.put("id", model.getId());
        params.put("status", model.getIs_zan());
        AppApiService.getInstance()
                .support(params, new NetObserver<BaseResponse<GoodLikeResponse>>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponse<GoodLikeResponse> data) {

                    }

                    @Override
                    public void onError(int  code, String msg) {
                    }

                    @Override
                    public void disposable(Disposable disposable) {
                        addCompositeDisposable(disposable);
                    }
                });
    }

    /**
     * position must hold at least four comma-separated parts, or the indexing below throws. Only
     * parts three and four (width and height in dp) are applied. Example: "10,20,80,120" sizes the
     * WebView at 80dp by 120dp.
     */
    public void initWebView(WebView niudaniWebview, VideoInfo videoInfo) {

        String position = videoInfo.getVideo_act().getPosition();
        String[] split = position.split(",");
        String url = videoInfo.getVideo_act().getSlider_url();
        String sRightMargin = split[0];
        String sBottomMargin = split[1];
        String sWidth = split[2];
        String sHeight = split[3];

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) niudaniWebview.getLayoutParams();

        layoutParams.width = SizeUtils.dp2px(StringUtils.getInsatance().toInt(sWidth));

        layoutParams.height = SizeUtils.dp2px(StringUtils.getInsatance().toInt(sHeight));

        niudaniWebview.setLayoutParams(layoutParams);

        // user_id and video_id are appended with "&" when the URL already has a query and with "?"
        // otherwise. Example: ".../game" becomes ".../game?user_id=U&video_id=V".
        if (url.contains("?")) {
            url = url + "&user_id=" + MyApplication.getInstance().getUserId_2() + "&video_id=" + videoInfo.getId();
        } else {
            url = url + "?user_id=" + MyApplication.getInstance().getUserId_2() + "&video_id=" + videoInfo.getId();
        }
        String videourl = url;
        //竖直滑动条显示
        niudaniWebview.setVerticalScrollBarEnabled(true);
        //水平滑动条不显示
        niudaniWebview.setHorizontalScrollBarEnabled(false);

        //支持缩放
        niudaniWebview.getSettings().setSupportZoom(true);
        //          启用或禁用的WebView通过JavaScript的window.open()打开窗口
        niudaniWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //          不显示内置缩放控件
        niudaniWebview.getSettings().setBuiltInZoomControls(false);
        //          设置支持javascript
        niudaniWebview.getSettings().setJavaScriptEnabled(true);
        //          本地数据缓存api，主要针对web页面存储localStorage的数据
        niudaniWebview.getSettings().setDomStorageEnabled(true);

        niudaniWebview.getSettings().setPluginState(WebSettings.PluginState.ON);

        niudaniWebview.requestFocus();
        niudaniWebview.getSettings().setUseWideViewPort(true);
        niudaniWebview.getSettings().setLoadWithOverviewMode(true);

        // With LOAD_NO_CACHE, the page is fetched from the network on every bind.
        niudaniWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The transparent color and the zero background alpha let the video show through the
        // page's empty areas.
        niudaniWebview.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        niudaniWebview.getBackground().setAlpha(0);
        niudaniWebview.loadUrl(videourl);

        niudaniWebview.setWebViewClient(new WebViewClient() {

            // Returning true stops the WebView from navigating by itself for every link. The URL
            // goes to the host only when from is 3; otherwise the tap is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String clickString) {


                if (from == 3) {
                    refreshPart.videoActivity(clickString, videoInfo);
                }

                return true;
            }
        });
    }
}
