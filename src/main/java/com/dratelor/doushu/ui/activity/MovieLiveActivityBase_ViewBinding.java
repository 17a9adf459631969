/*
 * Looks up each view of the live-room layout by resource id and stores it in the matching field of
 * MovieLiveActivityBase. It also wires four of those views (head image, chat icon, cached-chat
 * text and ivShou) to the activity's onClick through debounced listeners. The constructor does all
 * the binding at once, so the layout must already be inflated. Later, unbind reverses it by
 * nulling the fields and detaching the listeners. The view7f09043a-style fields let unbind still
 * reach the clickable views after the activity's own fields are nulled. Bind once, then unbind
 * once.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.MySurfaceView;
import com.dratelor.doushu.widget.wkvideoplayer.view.SuperVideoPlayer;
import com.dratelor.hipraiseanimation.HiPraiseAnimationView;
import com.blankm.danmu.DanMuView;

/**
 * Implements Unbinder so the owning activity can keep this object and call unbind when its views
 * are no longer wanted.
 */
public class MovieLiveActivityBase_ViewBinding implements Unbinder {
    /**
     * Activity being filled in; unbind sets this to null, and that null is how a second unbind
     * call is detected.
     */
    private MovieLiveActivityBase target;

    /**
     * Holds one clickable view so unbind can clear its listener, since the matching activity field
     * is nulled before that step.
     */
    private View view7f09043a;

    private View view7f090436;

    private View view7f090c9f;

    private View view7f0904c2;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the window.
     * Call this only after setContentView, or every required lookup fails.
     */
    public MovieLiveActivityBase_ViewBinding(MovieLiveActivityBase target) {
        this(target, target.getWindow().getDecorView());
    }

    public MovieLiveActivityBase_ViewBinding(final MovieLiveActivityBase target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws an IllegalStateException naming the quoted field when
        // the id is absent or the view has another type. A layout edit that drops or retypes one
        // of these views therefore fails here at bind time rather than later as a null.
        target.mSuperVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mSuperVideoPlayer'", SuperVideoPlayer.class);
        target.rlLiveRoot = Utils.findRequiredViewAsType(source, R.id.rl_live_root, "field 'rlLiveRoot'", RelativeLayout.class);
        target.lvLiveRoom = Utils.findRequiredViewAsType(source, R.id.lv_live_room, "field 'lvLiveRoom'", RecyclerView.class);
        // Clickable views are fetched untyped first so the same View can be both cast into the
        // activity field and kept for unbind. The quoted text also names onClick, so a missing
        // view's error points at the handler too.
        view = Utils.findRequiredView(source, R.id.iv_live_head, "field 'ivLiveHead' and method 'onClick'");
        target.ivLiveHead = Utils.castView(view, R.id.iv_live_head, "field 'ivLiveHead'", ImageView.class);
        view7f09043a = view;
        // DebouncingOnClickListener lets rapid repeated taps reach onClick only once. onClick is
        // shared by four views and must tell them apart by the v it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the final constructor parameter, not this.target, so clicks still
                // reach the activity until unbind removes this listener.
                target.onClick(v);
            }
        });
        target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", ImageView.class);
        target.hlRoomUserList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_list, "field 'hlRoomUserList'", RecyclerView.class);
        target.tvYingpiaoNum = Utils.findRequiredViewAsType(source, R.id.tv_yingpiao_num, "field 'tvYingpiaoNum'", TextView.class);
        target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
        target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
        target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", HiPraiseAnimationView.class);
        target.tvLiveJoinRoomAnimation = Utils.findRequiredViewAsType(source, R.id.tv_live_join_room_animation, "field 'tvLiveJoinRoomAnimation'", TextView.class);
        target.etLiveChatInput = Utils.findRequiredViewAsType(source, R.id.et_live_chat_input, "field 'etLiveChatInput'", EditText.class);
        target.btSendChat = Utils.findRequiredViewAsType(source, R.id.bt_send_chat, "field 'btSendChat'", Button.class);
        target.llLiveChatEdit = Utils.findRequiredViewAsType(source, R.id.ll_live_chat_edit, "field 'llLiveChatEdit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_live_chat, "field 'ivLiveChat' and method 'onClick'");
        target.ivLiveChat = Utils.castView(view, R.id.iv_live_chat, "field 'ivLiveChat'", ImageView.class);
        view7f090436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivLiveShare = Utils.findRequiredViewAsType(source, R.id.iv_live_share, "field 'ivLiveShare'", ImageView.class);
        target.ivLiveGift = Utils.findRequiredViewAsType(source, R.id.iv_live_gift, "field 'ivLiveGift'", ImageView.class);
        target.ivLiveZoom = Utils.findRequiredViewAsType(source, R.id.iv_live_zoom, "field 'ivLiveZoom'", ImageView.class);
        target.ivLiveClose = Utils.findRequiredViewAsType(source, R.id.iv_live_close, "field 'ivLiveClose'", ImageView.class);
        target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
        target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.view_live_content, "field 'viewLiveContent'", RelativeLayout.class);
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSurfaceView'", MySurfaceView.class);
        target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", AppCompatImageView.class);
        target.mFlOne = Utils.findRequiredViewAsType(source, R.id.fl_one, "field 'mFlOne'", FrameLayout.class);
        target.mFlTwo = Utils.findRequiredViewAsType(source, R.id.fl_two, "field 'mFlTwo'", ConstraintLayout.class);
        target.mLiveHonorCarAvatar = Utils.findRequiredViewAsType(source, R.id.live_honorcar_avatar, "field 'mLiveHonorCarAvatar'", ImageView.class);
        target.mLiveHonorCar = Utils.findRequiredViewAsType(source, R.id.tv_live_honorcar_join_room_animation, "field 'mLiveHonorCar'", TextView.class);
        target.mTvHonorCarName = Utils.findRequiredViewAsType(source, R.id.tv_honorcar_name, "field 'mTvHonorCarName'", TextView.class);
        target.mLlAnimation = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mLlAnimation'", LinearLayout.class);
        // Same pattern as the head image: fetched once, cast into tvCacheChat, kept in
        // view7f090c9f, then given a debounced click listener.
        view = Utils.findRequiredView(source, R.id.tv_cacheChat, "field 'tvCacheChat' and method 'onClick'");
        target.tvCacheChat = Utils.castView(view, R.id.tv_cacheChat, "field 'tvCacheChat'", TextView.class);
        view7f090c9f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shou, "field 'ivShou' and method 'onClick'");
        target.ivShou = Utils.castView(view, R.id.iv_shou, "field 'ivShou'", ImageView.class);
        view7f0904c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.danMuView = Utils.findRequiredViewAsType(source, R.id.danMuView, "field 'danMuView'", DanMuView.class);
        // The ViewStub is bound as it is and not inflated here. Once inflated it removes itself
        // from the hierarchy, so this field then refers to a detached stub.
        target.mViewStubFly = Utils.findRequiredViewAsType(source, R.id.view_stub_fly, "field 'mViewStubFly'", ViewStub.class);
    }

    @Override
    public void unbind() {
        MovieLiveActivityBase target = this.target;
        // Rejects a repeated call: the first unbind clears target, so a second one throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is touched, so the guard above still trips if a later step
        // throws.
        this.target = null;

        // Nulling every bound field lets the views and their hierarchy be released while the
        // activity object lives on. Any code in the activity that reads these fields afterwards
        // gets null.
        target.mSuperVideoPlayer = null;
        target.rlLiveRoot = null;
        target.lvLiveRoom = null;
        target.ivLiveHead = null;
        target.tvUserNick = null;
        target.tvAttention = null;
        target.hlRoomUserList = null;
        target.tvYingpiaoNum = null;
        target.tvLiveNum = null;
        target.llShowGiftAnimator = null;
        target.bubbleView = null;
        target.tvLiveJoinRoomAnimation = null;
        target.etLiveChatInput = null;
        target.btSendChat = null;
        target.llLiveChatEdit = null;
        target.ivLiveChat = null;
        target.ivLiveShare = null;
        target.ivLiveGift = null;
        target.ivLiveZoom = null;
        target.ivLiveClose = null;
        target.llBottomMenu = null;
        target.viewLiveContent = null;
        target.mSurfaceView = null;
        target.ivStar = null;
        target.mFlOne = null;
        target.mFlTwo = null;
        target.mLiveHonorCarAvatar = null;
        target.mLiveHonorCar = null;
        target.mTvHonorCarName = null;
        target.mLlAnimation = null;
        target.tvCacheChat = null;
        target.ivShou = null;
        target.danMuView = null;
        target.mViewStubFly = null;

        // Each listener captures the activity, so removing them stops a view that is still
        // referenced elsewhere from keeping the activity reachable. The kept view fields are then
        // nulled so this object holds no views either.
        view7f09043a.setOnClickListener(null);
        view7f09043a = null;
        view7f090436.setOnClickListener(null);
        view7f090436 = null;
        view7f090c9f.setOnClickListener(null);
        view7f090c9f = null;
        view7f0904c2.setOnClickListener(null);
        view7f0904c2 = null;
    }
}
