/*
 * Looks up the live-room screen's views under one root view and stores each in the matching field
 * of a ShowLiveActivityBase. It also sends taps on ten of those views to the activity's single
 * onClick(View) method. Every lookup happens in the constructor, so a missing id or a view of the
 * wrong class fails at bind time rather than when the field is first used. Views that get a
 * listener are also kept in this object's own fields, because unbind needs them to detach the
 * listeners after the activity's fields are nulled. unbind may be called only once per binding.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;
import com.dratelor.doushu.view.MovableWebView;
import com.dratelor.doushu.widget.MySurfaceView;
import com.dratelor.doushu.widget.TagGroup;
import com.dratelor.doushu.widget.circularPro.CircularProgressButton;
import com.dratelor.hipraiseanimation.HiPraiseAnimationView;
import com.blankm.danmu.DanMuView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Holds the activity and the clickable views from construction until unbind, so that one unbind
 * call can release both the activity's view fields and the click listeners.
 */
public class ShowLiveActivityBase_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind reads this field and nulls it, and a null
     * here is how it detects a second call.
     */
    private ShowLiveActivityBase target;

    /**
     * Each of these view fields gets a click listener in the constructor and is kept only so
     * unbind can call setOnClickListener(null) on it. The tenth such field, view7f08058c, is
     * declared after the constructor.
     */
    private View view7f08045b;
    private View view7f080463;
    private View view7f080460;
    private View view7f080597;
    private View view7f0804ce;
    private View view7f0805a7;
    private View view7f08055d;
    private View view7f080568;
    private View view7f080556;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set.
     * Otherwise the first required lookup finds nothing and throws IllegalStateException.
     */
    public ShowLiveActivityBase_ViewBinding(ShowLiveActivityBase target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does all lookups in order and catches nothing. findRequiredView throws IllegalStateException
     * naming the id and the quoted description when the id is absent, and findRequiredViewAsType
     * and castView throw when the view has the wrong class. A failure partway leaves the target
     * with only the earlier fields set, and no binding object is returned, so unbind can't run for
     * it.
     */
    public ShowLiveActivityBase_ViewBinding(final ShowLiveActivityBase target, View source) {
        this.target = target;

        // Views that only need a field use findRequiredViewAsType, which finds and casts in one
        // call. The quoted description is used only in the exception message.
        target.rlLiveRoot = Utils.findRequiredViewAsType(source, R.id.rl_live_root, "field 'rlLiveRoot'", RelativeLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
        // Scratch variable for views that need both a field and a listener. Each is found untyped
        // first, so the same instance can be cast for the field, saved in this object, and given a
        // listener.
        View view;
        // The description names both the field and the method, so an error message shows every
        // binding that depends on this id.
        view = Utils.findRequiredView(source, R.id.iv_live_head, "field 'ivLiveHead' and method 'onClick'");
        target.ivLiveHead = Utils.castView(view, R.id.iv_live_head, "field 'ivLiveHead'", ImageView.class);
        // Saved so unbind can remove the listener installed below.
        view7f08045b = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still waiting to be re-enabled on the main thread, so a fast double tap reaches onClick
        // once. The anonymous class captures the final target parameter, so the view keeps the
        // activity reachable until unbind clears this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound click goes to this same handler with the clicked view, so onClick
                // must tell the ten sources apart by the view or its id.
                target.onClick(p0);
            }
        });
        target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", ImageView.class);
        target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
        // Same find, cast, save and listen sequence as ivLiveHead above.
        view = Utils.findRequiredView(source, R.id.iv_shou, "field 'ivShou' and method 'onClick'");
        target.ivShou = Utils.castView(view, R.id.iv_shou, "field 'ivShou'", ImageView.class);
        view7f080597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.hlRoomUserList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_list, "field 'hlRoomUserList'", RecyclerView.class);
        target.icClose = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'icClose'", ImageView.class);
        target.ivPkRank = Utils.findRequiredViewAsType(source, R.id.iv_pkRank, "field 'ivPkRank'", ImageView.class);
        target.llLiveRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_live_room_info, "field 'llLiveRoomInfo'", LinearLayout.class);
        // The field and id names differ here (tvTatolGoldNum comes from tv_yingpiao_num), so
        // search the layout by the id when tracing this view.
        target.tvTatolGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_yingpiao_num, "field 'tvTatolGoldNum'", TextView.class);
        target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
        target.lvLiveRoom = Utils.findRequiredViewAsType(source, R.id.lv_live_room, "field 'lvLiveRoom'", RecyclerView.class);
        target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
        target.relLiveContentNewTitle = Utils.findRequiredViewAsType(source, R.id.rel_live_content_new_title, "field 'relLiveContentNewTitle'", RelativeLayout.class);
        target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", HiPraiseAnimationView.class);
        target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.view_live_content, "field 'viewLiveContent'", RelativeLayout.class);
        // The chat input is bound for clicks, so a tap on the EditText also goes to onClick in
        // addition to its normal focus handling.
        view = Utils.findRequiredView(source, R.id.et_live_chat_input, "field 'etLiveChatInput' and method 'onClick'");
        target.etLiveChatInput = Utils.castView(view, R.id.et_live_chat_input, "field 'etLiveChatInput'", EditText.class);
        view7f080460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvLiveJoinRoomAnimation = Utils.findRequiredViewAsType(source, R.id.tv_live_join_room_animation, "field 'tvLiveJoinRoomAnimation'", TextView.class);
        target.llLiveChatEdit = Utils.findRequiredViewAsType(source, R.id.ll_live_chat_edit, "field 'llLiveChatEdit'", LinearLayout.class);
        target.llFogShelter = Utils.findRequiredViewAsType(source, R.id.ll_fogShelter, "field 'llFogShelter'", LinearLayout.class);
        // No class argument here, so llBottomMenu is stored as a plain View and no cast check is
        // made.
        target.llBottomMenu = Utils.findRequiredView(source, R.id.ll_bottom_menu, "field 'llBottomMenu'");
        // These are bound as ViewStub objects. Once a stub is inflated it removes itself from the
        // hierarchy, and the field still points at the detached stub, not at the inflated layout.
        target.mViewStubFly = Utils.findRequiredViewAsType(source, R.id.view_stub_fly, "field 'mViewStubFly'", ViewStub.class);
        target.viewStubShop = Utils.findRequiredViewAsType(source, R.id.view_stub_shop, "field 'viewStubShop'", ViewStub.class);
        target.lottieFanTan = Utils.findRequiredViewAsType(source, R.id.lottie_fan_tan, "field 'lottieFanTan'", LottieAnimationView.class);
        // mWeb is read from webView_act. As with the fields below, the id and field names differ.
        target.mWeb = Utils.findRequiredViewAsType(source, R.id.webView_act, "field 'mWeb'", WebView.class);
        target.rlGold = Utils.findRequiredViewAsType(source, R.id.rl_gold, "field 'rlGold'", RelativeLayout.class);
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSurfaceView'", MySurfaceView.class);
        // A second TXCloudVideoView beside videoView. Like every lookup here it is required, so
        // the layout must always contain both.
        target.videoView02 = Utils.findRequiredViewAsType(source, R.id.video_view02, "field 'videoView02'", TXCloudVideoView.class);
        target.llVideoplay = Utils.findRequiredViewAsType(source, R.id.ll_videoplay, "field 'llVideoplay'", RelativeLayout.class);
        target.ivTimeicon = Utils.findRequiredViewAsType(source, R.id.iv_timeicon, "field 'ivTimeicon'", ImageView.class);
        target.tvTimetext = Utils.findRequiredViewAsType(source, R.id.tv_timetext, "field 'tvTimetext'", TextView.class);
        target.llTimepanel = Utils.findRequiredViewAsType(source, R.id.ll_timepanel, "field 'llTimepanel'", LinearLayout.class);
        target.idProgressbar01 = Utils.findRequiredViewAsType(source, R.id.id_progressbar01, "field 'idProgressbar01'", ProgressBar.class);
        target.tvPkProgressLeftside = Utils.findRequiredViewAsType(source, R.id.tv_pk_progress_leftside, "field 'tvPkProgressLeftside'", TextView.class);
        target.tvPkProgressRightside = Utils.findRequiredViewAsType(source, R.id.tv_pk_progress_rightside, "field 'tvPkProgressRightside'", TextView.class);
        target.ivProgressicon = Utils.findRequiredViewAsType(source, R.id.iv_progressicon, "field 'ivProgressicon'", ImageView.class);
        target.rlPkprogressPanel = Utils.findRequiredViewAsType(source, R.id.rl_pkprogress_panel, "field 'rlPkprogressPanel'", RelativeLayout.class);
        target.ivVideo01Result = Utils.findRequiredViewAsType(source, R.id.iv_video01_result, "field 'ivVideo01Result'", ImageView.class);
        target.ivVideo02Result = Utils.findRequiredViewAsType(source, R.id.iv_video02_result, "field 'ivVideo02Result'", ImageView.class);
        // These fields use snake_case names but are bound exactly like the others. The names must
        // match the activity's field declarations.
        target.cons_left = Utils.findRequiredViewAsType(source, R.id.cons_left, "field 'cons_left'", ConstraintLayout.class);
        target.cons_right = Utils.findRequiredViewAsType(source, R.id.cons_right, "field 'cons_right'", ConstraintLayout.class);
        target.rl_arrow = Utils.findRequiredViewAsType(source, R.id.rl_arrow, "field 'rl_arrow'", RelativeLayout.class);
        target.pkAvatarMy = Utils.findRequiredViewAsType(source, R.id.pk_avatar_my, "field 'pkAvatarMy'", ImageView.class);
        target.pkNameMy = Utils.findRequiredViewAsType(source, R.id.pk_name_my, "field 'pkNameMy'", TextView.class);
        target.pkAvatarOther = Utils.findRequiredViewAsType(source, R.id.pk_avatar_other, "field 'pkAvatarOther'", ImageView.class);
        target.pkNameOther = Utils.findRequiredViewAsType(source, R.id.pk_name_other, "field 'pkNameOther'", TextView.class);
        target.tv_info_left = Utils.findRequiredViewAsType(source, R.id.tv_info_left, "field 'tv_info_left'", TextView.class);
        target.tv_info_right = Utils.findRequiredViewAsType(source, R.id.tv_info_right, "field 'tv_info_right'", TextView.class);
        target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottieview, "field 'mLottieView'", LottieAnimationView.class);
        target.mCountDownIv = Utils.findRequiredViewAsType(source, R.id.countdown_iv, "field 'mCountDownIv'", ImageView.class);
        target.hlRoomUserTargetList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_target_list, "field 'hlRoomUserTargetList'", RecyclerView.class);
        target.hlRoomUserActiveList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_active_list, "field 'hlRoomUserActiveList'", RecyclerView.class);
        // mTvTimer is read from the id time, and the field must be a TextView or the cast fails.
        target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTvTimer'", TextView.class);
        // Another view bound both as a field and for clicks. Its view is saved in view7f0805a7 for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_cacheChat, "field 'tvCacheChat' and method 'onClick'");
        target.tvCacheChat = Utils.castView(view, R.id.tv_cacheChat, "field 'tvCacheChat'", TextView.class);
        view7f0805a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The expected class is MovableWebView, so the layout must declare that widget at
        // webview_niudanji. A plain WebView there would fail the cast.
        target.mWevViewNiuDanji = Utils.findRequiredViewAsType(source, R.id.webview_niudanji, "field 'mWevViewNiuDanji'", MovableWebView.class);
        target.record_layout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'record_layout'", RelativeLayout.class);
        target.record_progress = Utils.findRequiredViewAsType(source, R.id.record_progress, "field 'record_progress'", CircularProgressButton.class);
        target.screen_shot = Utils.findRequiredViewAsType(source, R.id.screen_shot, "field 'screen_shot'", TextView.class);
        target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", AppCompatImageView.class);
        target.mFlOne = Utils.findRequiredViewAsType(source, R.id.fl_one, "field 'mFlOne'", FrameLayout.class);
        target.mLlAnimation = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mLlAnimation'", LinearLayout.class);
        target.llTagGroup = Utils.findRequiredViewAsType(source, R.id.ll_TagGroup, "field 'llTagGroup'", LinearLayout.class);
        target.out_record = Utils.findRequiredViewAsType(source, R.id.out_record, "field 'out_record'", TextView.class);
        // Like llBottomMenu, ViewDot is stored untyped with no class check.
        target.ViewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'ViewDot'");
        target.mLRedPacket = Utils.findRequiredViewAsType(source, R.id.l_red_packet, "field 'mLRedPacket'", FrameLayout.class);
        target.mTvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'mTvRedPacket'", AppCompatTextView.class);
        target.consDefaultGift = Utils.findRequiredViewAsType(source, R.id.cons_default_gift, "field 'consDefaultGift'", ConstraintLayout.class);
        target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", ImageView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.flDefaultGift = Utils.findRequiredViewAsType(source, R.id.fl_default_gift, "field 'flDefaultGift'", FrameLayout.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", SVGAImageView.class);
        target.svgFanTan = Utils.findRequiredViewAsType(source, R.id.svgFanTan, "field 'svgFanTan'", SVGAImageView.class);
        target.danMuView = Utils.findRequiredViewAsType(source, R.id.danMuView, "field 'danMuView'", DanMuView.class);
        // tvGeneralChat and the next four views all use the same pattern, and each keeps its own
        // saved view for unbind.
        view = Utils.findRequiredView(source, R.id.tv_generalChat, "field 'tvGeneralChat' and method 'onClick'");
        target.tvGeneralChat = Utils.castView(view, R.id.tv_generalChat, "field 'tvGeneralChat'", TextView.class);
        view7f080463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // tvPrivateMessage's view is saved in view7f080568. This and the next two blocks differ
        // only in id, field and saved view.
        view = Utils.findRequiredView(source,R.id.tv_privateMessage, "field 'tvPrivateMessage' and method 'onClick'");
        target.tvPrivateMessage = Utils.castView(view,R.id.tv_privateMessage,"field 'tvPrivateMessage'", TextView.class);
        view7f080568=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source,R.id.tv_roomDanmaku, "field 'tvRoomDanmaku' and method 'onClick'");
        target.tvRoomDanmaku = Utils.castView(view,R.id.tv_roomDanmaku,"field 'tvRoomDanmaku'", TextView.class);
        view7f08055d=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_generalNotify, "field 'tvGeneralNotify' and method 'onClick'");
        target.tvGeneralNotify = Utils.castView(view, R.id.tv_generalNotify, "field 'tvGeneralNotify'", TextView.class);
        view7f080556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last of the field-plus-listener views. Its view is saved in view7f0804ce.
        view = Utils.findRequiredView(source, R.id.text_moreWords, "field 'textMoreWords' and method 'onClick'");
        target.textMoreWords = Utils.castView(view, R.id.text_moreWords, "field 'textMoreWords'", TextView.class);
        view7f0804ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The TagGroup fields and the sticker stub are bound without listeners, and unbind nulls
        // them with the rest.
        target.tagHotWords = Utils.findRequiredViewAsType(source, R.id.tag_hotWords, "field 'tagHotWords'", TagGroup.class);
        target.tagSingleWords = Utils.findRequiredViewAsType(source, R.id.tag_singleWords, "field 'tagSingleWords'", TagGroup.class);
        target.viewStubSticker = Utils.findRequiredViewAsType(source, R.id.view_stub_sticker, "field 'viewStubSticker'", ViewStub.class);

        // This view gets a listener but no activity field. The description names only the method,
        // and the untyped result goes straight into view7f08058c.
        view = Utils.findRequiredView(source, R.id.fl_send_msg, "method 'onClick'");
        view7f08058c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    /**
     * Declared after the constructor. Java field order doesn't affect this, and the constructor's
     * assignment above fills this field.
     */
    private View view7f08058c;

    /**
     * Nulls this.target before anything else, so a second call throws IllegalStateException
     * instead of touching the views again. It then clears every activity field the constructor set
     * and detaches all ten listeners.
     */
    @Override
    public void unbind() {
        ShowLiveActivityBase target = this.target;
        // Double-unbind guard. The message is what callers see if unbind runs twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's own code must not read these fields. Any use after unbind
        // hits null, even though the views may still exist on screen.
        target.rlLiveRoot = null;
        target.videoView = null;
        target.ivLiveHead = null;
        target.tvUserNick = null;
        target.tvAttention = null;
        target.llRoomInfo = null;
        target.ivShou = null;
        target.hlRoomUserList = null;
        target.icClose = null;
        target.ivPkRank = null;
        target.llLiveRoomInfo = null;
        target.tvTatolGoldNum = null;
        target.tvLiveNum = null;
        target.lvLiveRoom = null;
        target.llShowGiftAnimator = null;
        target.relLiveContentNewTitle = null;
        target.bubbleView = null;
        target.viewLiveContent = null;
        target.etLiveChatInput = null;
        target.tvLiveJoinRoomAnimation = null;
        target.llLiveChatEdit = null;
        target.llFogShelter = null;
        target.llBottomMenu = null;
        target.mViewStubFly = null;
        target.viewStubShop = null;
        target.lottieFanTan = null;
        target.mWeb = null;
        target.rlGold = null;
        target.mSurfaceView = null;
        target.videoView02 = null;
        target.llVideoplay = null;
        target.ivTimeicon = null;
        target.tvTimetext = null;
        target.llTimepanel = null;
        target.idProgressbar01 = null;
        target.tvPkProgressLeftside = null;
        target.tvPkProgressRightside = null;
        target.ivProgressicon = null;
        target.rlPkprogressPanel = null;
        target.ivVideo01Result = null;
        target.ivVideo02Result = null;
        target.cons_left = null;
        target.cons_right = null;
        target.rl_arrow = null;
        target.pkAvatarMy = null;
        target.pkNameMy = null;
        target.pkAvatarOther = null;
        target.pkNameOther = null;
        target.tv_info_left = null;
        target.tv_info_right = null;
        target.mLottieView = null;
        target.mCountDownIv = null;
        target.hlRoomUserTargetList = null;
        target.hlRoomUserActiveList = null;
        target.mTvTimer = null;
        target.tvCacheChat = null;
        target.mWevViewNiuDanji = null;
        target.record_layout = null;
        target.record_progress = null;
        target.screen_shot = null;
        target.ivStar = null;
        target.mFlOne = null;
        target.mLlAnimation = null;
        target.llTagGroup = null;
        target.out_record = null;
        target.ViewDot = null;
        target.mLRedPacket = null;
        target.mTvRedPacket = null;
        target.consDefaultGift = null;
        target.ivSun = null;
        target.ivIcon = null;
        target.flDefaultGift = null;
        target.animationView = null;
        target.svgFanTan = null;
        target.danMuView = null;
        target.tvGeneralChat = null;
        target.tvPrivateMessage = null;
        target.tvRoomDanmaku = null;
        target.tvGeneralNotify = null;
        target.textMoreWords = null;
        target.tagHotWords = null;
        target.tagSingleWords = null;
        target.viewStubSticker = null;

        // Listeners are removed through this object's saved views, since the activity fields were
        // just nulled. Removing each anonymous listener drops the view's reference back to the
        // activity. None of these is null-checked, which is sound because a constructor that
        // returned set all ten.
        view7f08045b.setOnClickListener(null);
        view7f08045b = null;
        view7f080597.setOnClickListener(null);
        view7f080597 = null;
        view7f080460.setOnClickListener(null);
        view7f080460 = null;
        view7f0805a7.setOnClickListener(null);
        view7f0805a7 = null;
        view7f080463.setOnClickListener(null);
        view7f080463 = null;
        view7f080568.setOnClickListener(null);
        view7f080568 = null;
        view7f08055d.setOnClickListener(null);
        view7f08055d = null;
        view7f080556.setOnClickListener(null);
        view7f080556 = null;
        view7f0804ce.setOnClickListener(null);
        view7f0804ce = null;
        // The send view has no activity field, so this saved view is the only way to reach and
        // clear its listener.
        view7f08058c.setOnClickListener(null);
        view7f08058c = null;
    }
}
