/*
 * Builds a bottom popup of share and action buttons for one video, one local upload or one author
 * profile. Which buttons appear depends on the caller's from_way code and the object passed in.
 * Each constructor stores its inputs and calls setView, which inflates the layout, wires every
 * button to onClick, applies the from_way visibility rules and requests share data; the
 * constructor then adjusts labels and icons. onClick either shares, sends an app API request, or
 * posts EventBus events so other screens update, and then dismisses. The Context must be an
 * Activity, because dimming, network observers and sharing all cast it.
 */
package com.dratelor.doushu.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.AuthorInfo;
import com.dratelor.doushu.entity.response.ChangeState;
import com.dratelor.doushu.entity.response.GoodLikeResponse;
import com.dratelor.doushu.entity.response.MasterClickItemResponse;
import com.dratelor.doushu.entity.response.ShareResponse;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.event.AuthorChangeUIEvent;
import com.dratelor.doushu.event.PopReportViewEvent;
import com.dratelor.doushu.event.RefreshVideoDetailEvent;
import com.dratelor.doushu.event.UpdateFollowHeaderEvent;
import com.dratelor.doushu.event.UploadVideoEvent;
import com.dratelor.doushu.event.UserAttentionAction;
import com.dratelor.doushu.event.VideoInfoChange;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.DownLoadVideoUtil;
import com.dratelor.doushu.utils.UMengUtil;
import com.dratelor.doushu.utils.Util;
import com.dratelor.videoupload.uploadmodule.HttpUploadManager;
import com.dratelor.videoupload.uploadmodule.VideoUpload;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves as both the popup and the click listener for all its buttons. The state set
 * in the constructors decides what each click acts on.
 */
public class MoreViewDialog extends PopupWindow implements View.OnClickListener {

    /**
     * Caller-location codes passed in as from_way. setView switches on them, and onClick and
     * submitfollow compare from_way with AUTHORINFO to choose between author requests and video
     * requests.
     */
    public static final int MY_UPLOADVIDEO = 1;  //我的上传视频
    public static final int VIDEODETAIL = 2;  //视频详情
    public static final int HOMEPAGELIST = 3;  //推荐
    public static final int RESEARCH = 5;  //频道
    public static final int COLLECT = 6;  //收藏
    public static final int HISTORYLIST = 7; // 历史
    public static final int ATTENTION = 9; //关注
    public static final int VIDEOLIST = 10; //频道下的影片列表
    public static final int MAINMINE = 11; //MAIN我的
    public static final int AUTHORINFO = 12; // 达人详情

    /**
     * In setView this code hides sharing and every action except delete.
     */
    public static final int MY_WAITING_AUDIT = 13; // 我的待审核
    private View view;
    private int width;
    private Context mContext;
    private ImageView iv_close;
    private TextView ibtn_wxfriend;//微信好友
    private TextView ibtn_circle;//微信朋友圈
    private TextView ibtn_qq;//qq好友
    private TextView ibtn_qqspace;//qq空间
    private View rl_dialog_other_function;//其他功能
    private View ll_other_function;//其他功能
    private TextView ibtn_collect;//收藏
    private TextView ibtn_keepon;//关注
    private TextView ibtn_download;//下载
    private TextView ibtn_report;//举报
    private TextView ibtn_commend;//点赞
    private TextView ibtn_dislike;//不喜欢
    private TextView ibtn_delete;//删除
    private TextView ibtn_blackList;//加入黑名单

    private UMShareAPI umShareAPI;

    /**
     * Set only by the video constructor and null in author dialogs. This is why most video actions
     * test it before use.
     */
    private VideoInfo videoInfo;
    /**
     * A non-null value marks a local upload entry. The dialog then offers only delete, which goes
     * through HttpUploadManager rather than the server.
     */
    private VideoUpload videoUpload;
    /**
     * The share fields are filled asynchronously by setShare's success callback. Until that
     * arrives they are null, and onClick builds the share object from whatever is set.
     */
    private String title;
    private String descr;
    private String thumb;
    private String url;
    private String shareKey;
    /**
     * The item's index in the caller's list, sent back in change and delete events. It stays -1
     * for author dialogs.
     */
    private int position = -1;
    private String flag;
    private AuthorInfo authorInfo;
    private int from_way;
    /**
     * A string flag; in AUTHORINFO mode only the value "0" makes the blacklist button appear.
     */
    private String isBlack;//是否在黑名单里
    private HorizontalScrollView hsv_share;
    /**
     * Created lazily by addCompositeDisposable and released in dismiss.
     */
    private CompositeDisposable mDisposables;


    /**
     * Fields are assigned before setView because setView reads from_way and videoInfo to decide
     * whether delete shows and whether share data is fetched.
     */
    public MoreViewDialog(Context mContext, int from_way, VideoUpload videoUpload,VideoInfo videoInfo, int position) {
        this.mContext = mContext;
        this.from_way = from_way;
        this.videoInfo = videoInfo;
        this.videoUpload = videoUpload;
        this.position = position;
        setView();
        // With no upload entry, videoInfo is read directly here. Each flag equal to 1 selects the
        // highlighted icon; any other value selects the default icon.
        if(videoUpload==null){
            // The label uses the count string as received, e.g. a zan_sum of "12" shows as "赞 12".
            ibtn_commend.setText("赞 " + videoInfo.getZan_sum());
            if (videoInfo.getIs_zan() == 1) {
                //选中
                ibtn_commend.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconcommend), null, null);
            } else {
                //未选中
                ibtn_commend.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_zan_default), null, null);
            }
            ibtn_collect.setText("收藏");
            if (videoInfo.getIs_collect() == 1) {
                //选中
                ibtn_collect.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconcollect), null, null);
            } else {
                //未选中
                ibtn_collect.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_shoucang_default), null, null);
            }
            if (videoInfo.getIs_follow() == 1) {
                //选中
                ibtn_keepon.setText("已关注");
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_guanzhu_selected), null, null);
            } else {
                //未选中
                ibtn_keepon.setText("关注");
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconkeepon), null, null);
            }
        }else{
            // For upload entries these calls override whatever setView showed, leaving delete as
            // the only action.
            hsv_share.setVisibility(View.GONE);
            rl_dialog_other_function.setVisibility(View.GONE);
            ibtn_commend.setVisibility(View.GONE);
            ibtn_collect.setVisibility(View.GONE);
            ibtn_download.setVisibility(View.GONE);
            ibtn_keepon.setVisibility(View.GONE);
            ibtn_dislike.setVisibility(View.GONE);
            ibtn_blackList.setVisibility(View.GONE);
            ibtn_report.setVisibility(View.GONE);
        }

    }

    /**
     * Author-profile dialog. videoInfo stays null, so setView's owner check never shows delete.
     * The video-only actions are hidden after setView because its default branch would have made
     * them visible.
     */
    public MoreViewDialog(Context mContext, int from_way, AuthorInfo authorInfo, String isBlack) {
        this.mContext = mContext;
        this.from_way = from_way;
        this.authorInfo = authorInfo;
        this.isBlack = isBlack;

        setView();
        // When authorInfo is null, the follow button keeps the label from the layout.
        if (null != authorInfo) {
            if (authorInfo.getIs_follow() == 1) {
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_guanzhu_selected), null, null);
                ibtn_keepon.setText("已关注");
            } else {
                ibtn_keepon.setText("关注");
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconkeepon), null, null);
            }
        }
        ibtn_commend.setVisibility(View.GONE);
        ibtn_collect.setVisibility(View.GONE);
        ibtn_download.setVisibility(View.GONE);
        ibtn_dislike.setVisibility(View.GONE);


    }

    /**
     * Forwards the host activity's result to the share API instance created in setView. The host
     * must call this for share callbacks that return through an activity result to reach that API.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Visibility is applied in layers: base defaults, then the owner check, then the from_way
     * switch, then the constructor's own changes. A later step overrides an earlier one.
     */
    private void setView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_more, null);
        umShareAPI = UMShareAPI.get(mContext);

        ibtn_wxfriend = view.findViewById(R.id.ibtn_wxfriend);
        hsv_share = view.findViewById(R.id.hsv_share);
        ibtn_circle = view.findViewById(R.id.ibtn_circle);
        ibtn_qq = view.findViewById(R.id.ibtn_qq);
        ibtn_qqspace = view.findViewById(R.id.ibtn_qqspace);
        iv_close = view.findViewById(R.id.iv_close);
        ibtn_commend = view.findViewById(R.id.ibtn_commend);
        ibtn_collect = view.findViewById(R.id.ibtn_collect);
        ibtn_keepon = view.findViewById(R.id.ibtn_keepon);
        ibtn_download = view.findViewById(R.id.ibtn_download);
        ibtn_report = view.findViewById(R.id.ibtn_report);
        ibtn_dislike = view.findViewById(R.id.ibtn_dislike);
        ibtn_delete = view.findViewById(R.id.ibtn_delete);
        ibtn_blackList = view.findViewById(R.id.ibtn_blackList);

        rl_dialog_other_function = view.findViewById(R.id.rl_dialog_other_function);
        ll_other_function = view.findViewById(R.id.ll_other_function);

        // These are base defaults only; delete and blacklist start hidden and are revealed by
        // later steps.
        ibtn_commend.setVisibility(View.VISIBLE);
        ibtn_collect.setVisibility(View.VISIBLE);
        ibtn_keepon.setVisibility(View.VISIBLE);
        ibtn_download.setVisibility(View.VISIBLE);
        ibtn_report.setVisibility(View.VISIBLE);
        ibtn_delete.setVisibility(View.GONE);
        ibtn_blackList.setVisibility(View.GONE);

        if (null != videoInfo) {
            // Delete is revealed when the user_id stored in shared preferences equals the video
            // owner's id.
            if (SPUtils.getInstance().getString("user_id").equals(videoInfo.getUser_id())) {
                //自己的影片
                ibtn_delete.setVisibility(View.VISIBLE);
            }
        }
        ibtn_wxfriend.setOnClickListener(this);
        ibtn_circle.setOnClickListener(this);
        ibtn_qq.setOnClickListener(this);
        ibtn_qqspace.setOnClickListener(this);
        ibtn_collect.setOnClickListener(this);
        ibtn_keepon.setOnClickListener(this);
        ibtn_download.setOnClickListener(this);
        ibtn_report.setOnClickListener(this);
        ibtn_commend.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        ibtn_dislike.setOnClickListener(this);
        ibtn_delete.setOnClickListener(this);
        ibtn_blackList.setOnClickListener(this);

        // The default label sits above AUTHORINFO in the source, but Java matches case labels
        // regardless of order, so AUTHORINFO still reaches its own branch.
        switch (from_way) {
            case MY_UPLOADVIDEO:  //我的上传视频
                if (null != videoInfo) {
                    // The share request is only sent when a video is present, because setShare
                    // reads videoInfo's id for non-author modes.
                    setShare();
                }
                ibtn_wxfriend.setVisibility(View.VISIBLE);
                ibtn_circle.setVisibility(View.VISIBLE);
                ibtn_qq.setVisibility(View.VISIBLE);
                ibtn_qqspace.setVisibility(View.VISIBLE);
                ibtn_delete.setVisibility(View.VISIBLE);
                break;
            case MY_WAITING_AUDIT: //我的待审核
                // Both branches produce the same layout, so the outcome does not depend on the
                // status value.
                if (null != videoInfo && videoInfo.getStatus().equals("0")) {
                    hsv_share.setVisibility(View.GONE);
                    rl_dialog_other_function.setVisibility(View.GONE);
                    ibtn_commend.setVisibility(View.GONE);
                    ibtn_collect.setVisibility(View.GONE);
                    ibtn_keepon.setVisibility(View.GONE);
                    ibtn_download.setVisibility(View.GONE);
                    ibtn_report.setVisibility(View.GONE);
                    ibtn_dislike.setVisibility(View.GONE);
                    ibtn_delete.setVisibility(View.VISIBLE);
                } else {
                    hsv_share.setVisibility(View.GONE);
                    rl_dialog_other_function.setVisibility(View.GONE);
                    ibtn_commend.setVisibility(View.GONE);
                    ibtn_collect.setVisibility(View.GONE);
                    ibtn_keepon.setVisibility(View.GONE);
                    ibtn_download.setVisibility(View.GONE);
                    ibtn_report.setVisibility(View.GONE);
                    ibtn_dislike.setVisibility(View.GONE);
                    ibtn_delete.setVisibility(View.VISIBLE);
                }
                break;
            case ATTENTION:    //关注
            case VIDEOLIST:     //频道下的影片列表
            // ATTENTION, VIDEOLIST and every code without its own case (VIDEODETAIL, HOMEPAGELIST,
            // RESEARCH, COLLECT, HISTORYLIST, MAINMINE and any unknown value) use the full video
            // layout.
            default:
                ibtn_commend.setVisibility(View.VISIBLE);
                ibtn_collect.setVisibility(View.VISIBLE);
                ibtn_keepon.setVisibility(View.VISIBLE);
                ibtn_download.setVisibility(View.VISIBLE);
                ibtn_report.setVisibility(View.VISIBLE);
                //分享
                if (null != videoInfo) {
                    setShare();
                }
                break;
            // Author mode keeps follow and report visible. The video actions are hidden afterwards
            // by the author constructor.
            case AUTHORINFO:
                ibtn_keepon.setVisibility(View.VISIBLE);
                ibtn_report.setVisibility(View.VISIBLE);
                if (null != authorInfo) {
                    setShare();
                }
                // 增加屏蔽功能
                if (!TextUtils.isEmpty(isBlack) && TextUtils.equals("0", isBlack)){
                    ibtn_blackList.setVisibility(View.VISIBLE);
                    ibtn_blackList.setText("加入黑名单");
                    ibtn_blackList.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_black_list), null, null);
                }else {
                    ibtn_blackList.setVisibility(View.GONE);
                }
                break;
        }


        width = DimensUtil.getInsatance().getwidthPixels(mContext);
        // The host window is dimmed as soon as the dialog is built, before it is shown. The
        // dismiss listener below restores full opacity.
        setBackgroundAlpha(0.8f);

        setOutsideTouchable(true);
        // 0xffffff has a zero alpha byte, so this drawable is fully transparent. Giving the popup
        // a non-null background is what lets outside touches dismiss it.
        setBackgroundDrawable(new ColorDrawable(0xffffff));

        // The root view covers the full width and may extend above the visible panel. A tap
        // released above pop_layout counts as tapping the backdrop.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This is the panel's top edge in root-view coordinates. For example, if it is 200
                // and the finger lifts at y = 150, the popup closes.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, so touches in the backdrop area
                // never reach anything behind it.
                return true;
            }
        });

        setContentView(view);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key events, including back presses, while it is shown.
        setFocusable(true);
        setAnimationStyle(R.style.uploadvideo_anim);

        //设置选择框背景
        view.setBackground(mContext.getResources().getDrawable(R.drawable.background_white_r10_topf4f8f8));
        // Every dismissal path ends here, so the window alpha returns to 1 whether the popup
        // closes by click, back press, outside touch or the backdrop tap.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                flag = "";
            }
        });
    }

    //获取分享参数
    public void setShare() {
        // Author mode asks for a "personal" share keyed by user_id; every other mode asks for a
        // "film" share keyed by the video id. The caller must guarantee that the matching object
        // is non-null.
        Map<String, Object> map = new HashMap<>();
        if (from_way == AUTHORINFO) {
            map.put("type", "personal");
            map.put("user_id", authorInfo.getUser_id());
        } else if (from_way != AUTHORINFO) {
            map.put("type", "film");
            map.put("target_id", videoInfo.getId());
        }

        // With false the observer is built without the extra option the other requests also turn
        // off. On failure the share fields stay unset and the share targets are hidden.
        AppApiService.getInstance().getShareParams(map, new NetObserver<BaseResponse<ShareResponse>>((Activity) mContext, false) {
            @Override
            public void onSuccess(BaseResponse<ShareResponse> mBaseResponse) {
                // Each share field is overwritten on every success, so a later response replaces
                // the values from an earlier one.
                ShareResponse shareResponse = mBaseResponse.getData();
                title = shareResponse.getTitle();
                descr = shareResponse.getDescr();
                thumb = shareResponse.getThumb();
                url = shareResponse.getUrl();
                shareKey = shareResponse.getShare_key();
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {
                // Hiding only the share row keeps the other actions usable after a failed request.
                ToastUtils.showShort("获取分享信息失败");
                hsv_share.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // This changes the alpha of the whole activity window, not the popup: 0.8 dims the screen
        // behind it and 1 restores it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // The share object is built on every click, including non-share buttons. Missing title or
        // description fields are simply left unset.
        UMWeb web = new UMWeb(url);
        UMImage image = null;
        // An empty thumb leaves image null, so the share has no thumbnail.
        if (!TextUtils.isEmpty(thumb)) {
            image = new UMImage(mContext, thumb);
        }
        web.setThumb(image);  //缩略图
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);//标题
        }
        if (!TextUtils.isEmpty(descr)) {
            web.setDescription(descr);//描述
        }

        Log.e("MoreViewDialog", "onClick: " + v.getId());

        switch (v.getId()) {
            case R.id.ibtn_wxfriend:   //微信好友
                // Only this target checks that the app is installed before sharing; the other
                // three call UMengUtil directly.
                if (Util.isWeixinAvilible()) {
                    ToastUtils.showShort("正在打开微信请稍后");
                    UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.WEIXIN, web, shareKey, "wx");
                } else {
                    ToastUtils.showShort("你没有安装微信");
                }
                break;
            case R.id.ibtn_circle:   //微信朋友圈
                // The last argument is a per-target tag passed along with shareKey: "wx",
                // "friends", "qq" or "qzone".
                UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, web, shareKey, "friends");
                break;
            case R.id.ibtn_qq:   //QQ分享
                UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.QQ, web, shareKey, "qq");
                break;
            case R.id.ibtn_qqspace:   //QQ空间
                UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.QZONE, web, shareKey, "qzone");
                break;
            case R.id.ibtn_collect:   //收藏
                // The request goes out first, and then the local flag is flipped at once without
                // waiting for the result. The event carries position so the list can update that
                // row.
                if (null != videoInfo) {
                    submitcollect(videoInfo);
                    if (videoInfo.getIs_collect() == 1) {
                        videoInfo.setIs_collect(0);
                    } else {
                        videoInfo.setIs_collect(1);
                    }
                    EventBus.getDefault().post(new VideoInfoChange("collect", videoInfo, position));
                }
                break;
                case R.id.ibtn_keepon:   //关注
                    // In author mode the follow state changes only when the server answers, inside
                    // submitfollow.
                    if (from_way == AUTHORINFO) {
                        if (null != authorInfo && authorInfo.getUser_id() != null) {
                            submitfollow(authorInfo.getUser_id());
                        }
                    } else {
                        // In video mode the follow flag is flipped locally straight away, and both
                        // events carry the new value.
                        submitfollow(videoInfo.getUser_id());
                        if (videoInfo.getIs_follow() == 1) {
                            videoInfo.setIs_follow(0);
                        } else {
                            videoInfo.setIs_follow(1);
                        }
                        EventBus.getDefault().post(new UserAttentionAction(videoInfo.getUser_id(),videoInfo.getIs_follow()));
                        EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer",videoInfo.getUser_id(),videoInfo.getIs_follow()));
                    }
                    break;
                case R.id.ibtn_download:   //下载
                    // The context must be a BaseActivity here, which is stricter than the Activity
                    // casts used elsewhere.
                    DownLoadVideoUtil.getInsatance().downFilm(videoInfo, (BaseActivity) mContext);
                    break;
                case R.id.ibtn_report:   //举报
                    // Reporting posts an event of kind "user" or "film". The film event also
                    // carries position so the right item can be matched.
                    if (from_way == AUTHORINFO) {
                        EventBus.getDefault().post(new PopReportViewEvent("user",from_way,authorInfo));
                    } else {
                        EventBus.getDefault().post(new PopReportViewEvent("film",from_way,position,videoInfo));
                    }
                    break;
                case R.id.ibtn_commend:   //赞
                    // The like count changes locally only when zan_sum is a plain signed integer
                    // string. For example, "12" becomes "13" when liking and "11" when unliking;
                    // any other format is left as it is.
                    if (null != videoInfo) {
                        support(videoInfo);
                        if (videoInfo.getIs_zan() == 1) {
                            //已赞过
                            videoInfo.setIs_zan(0);
                            // The regex accepts an optional sign followed by digits only, so
                            // Integer.parseInt gets input it can parse.
                            if (videoInfo.getZan_sum() != null && Pattern.compile("^[-\\+]?[\\d]+$").matcher(videoInfo.getZan_sum()).matches()) {
                                videoInfo.setZan_sum((Integer.parseInt(videoInfo.getZan_sum()) - 1) + "");
                            }
                        } else {
                            videoInfo.setIs_zan(1);
                            if (videoInfo.getZan_sum() != null && Pattern.compile("^[-\\+]?[\\d]+$").matcher(videoInfo.getZan_sum()).matches()) {
                                videoInfo.setZan_sum((Integer.parseInt(videoInfo.getZan_sum()) + 1) + "");
                            }
                        }
                        EventBus.getDefault().post(new VideoInfoChange("commend", videoInfo, position));
                        // After a like, the follow-header event is also posted, carrying the
                        // video's current follow flag.
                        EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer",videoInfo.getUser_id(),videoInfo.getIs_follow()));
                    }
                    break;
                case R.id.iv_close:   //关闭
                    dismiss();
                    break;
                case R.id.ibtn_dislike:   //不喜欢
                    // The toast and the change event are shown before the server answers, and any
                    // failure is ignored.
                    submitdislike(videoInfo);
                    ToastUtils.showShort("操作成功，将减少此类视频推送");
                    EventBus.getDefault().post(new VideoInfoChange("dislike", videoInfo, position));
                    break;
                case R.id.ibtn_delete:   //删除
                    // Server-side videos are removed through delVideo, which posts the removal
                    // event only on success. A local upload is deleted by the upload manager and
                    // its event is posted immediately.
                    if (null != videoInfo) {
                        delVideo(videoInfo);
                    } else {
                        HttpUploadManager.getInstance().deleteVideo(videoUpload);
                        EventBus.getDefault().post(new UploadVideoEvent(position));

                    }
                    break;
                case R.id.ibtn_blackList: // 加入黑名单
                    addBlacklist();
                    break;

        }
        // Every click ends by closing the popup, which also releases any tracked disposables.
        dismiss();
    }

    /**
     * The server decides the resulting state. A response status of 1 means the user is now
     * followed; any other value means unfollowed.
     */
    private void submitfollow(final String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);

        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {
            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> mBaseResponse) {
                // The refresh event is posted on every success, in any mode.
                EventBus.getDefault().post(new RefreshVideoDetailEvent());  //刷新介绍页面

                // Only author mode updates local state from the response. Video mode already
                // flipped videoInfo in onClick.
                if(from_way == AUTHORINFO){
                    if (mBaseResponse.getData().getStatus() == 1) {   //关注
                        // The follower count moves with the state, e.g. a follow_num of 10 becomes
                        // 11 on follow and 9 on unfollow.
                        authorInfo.setFollow_num(authorInfo.getFollow_num() + 1);
                        authorInfo.setIs_follow(1);
                    } else {   //取消关注
                        authorInfo.setIs_follow(0);
                        authorInfo.setFollow_num(authorInfo.getFollow_num() - 1);
                    }
                    EventBus.getDefault().post(new UserAttentionAction(authorInfo.getUser_id(),authorInfo.getIs_follow()));
                    EventBus.getDefault().post(new AuthorChangeUIEvent(authorInfo));
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("MoreViewDialog", "onError: " + msg);
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }

    /**
     * Sends a collect request with type "video". The response is ignored because onClick has
     * already toggled is_collect locally.
     */
    private void submitcollect(VideoInfo item) {
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", item.getId());
        map.put("type", "video");

        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void onSuccess(BaseResponse<ChangeState> mBaseResponse) {
            }

            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Sends the dislike with the video id. Both success and failure are ignored because onClick
     * has already notified the list.
     */
    private void submitdislike(VideoInfo item) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", item.getId());

        AppApiService.getInstance().submitdislike(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void onSuccess(BaseResponse<ChangeState> mBaseResponse) {
            }

            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Sends the like request. The result is ignored because onClick has already updated is_zan and
     * the count locally.
     */
    private void support(VideoInfo item) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", item.getId());

        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {
            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> mBaseResponse) {
            }

            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * On success the server's message is shown, and UploadVideoEvent with position tells the list
     * which row to remove. On failure a fixed failure toast is shown.
     */
    private void delVideo(VideoInfo item) {
        if (null != item) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", item.getId());

            AppApiService.getInstance().delownFile(map, new NetObserver<BaseResponse>((Activity) mContext, false) {
                @Override
                public void onSuccess(BaseResponse mBaseResponse) {
                    ToastUtils.showShort(mBaseResponse.getMsg());
                    EventBus.getDefault().post(new UploadVideoEvent(position));
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showShort("删除失败");
                }

                @Override
                public void disposable(Disposable d) {
                }
            });
        }
    }

    /**
     * Reads authorInfo without a null check. The blacklist button is only revealed in AUTHORINFO
     * mode, where the author constructor supplies it.
     */
    private void addBlacklist(){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", authorInfo.getUser_id());

        AppApiService.getInstance().addBlacklist(map, new NetObserver<BaseResponse>((Activity) mContext, false) {
            @Override
            public void onSuccess(BaseResponse mBaseResponse) {
                ToastUtils.showShort(mBaseResponse.getMsg());
                // Other screens listen for the "addBlackList" key along with the blocked user's
                // id.
                EventBus.getDefault().post(new MessageEvent("addBlackList",authorInfo.getUser_id()));
            }

            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("MoreViewDialog", "onError: " + msg);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        cancelCompositeDisposable();
    }

    /**
     * A disposed CompositeDisposable rejects new items, which is why a fresh one is created
     * whenever the field is null.
     */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }

        mDisposables.add(disposable);
    }

    /**
     * Disposing stops any tracked work. Setting the field to null lets a later add start a new
     * container instead of reusing the disposed one.
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
