/*
 * Binds the broadcast screen's views with ButterKnife. The superclass binds its own views first.
 * The constructor then looks up each required view, stores typed references in the activity's
 * fields, and routes clicks on ten views through debounced listeners to the activity's single
 * onViewClicked handler. unbind must be called once: it nulls the activity fields, detaches every
 * click listener and then lets the superclass release its bindings, and a second call throws.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.BeautyControlView;
import com.star.baselibrary.widget.EffectControlView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Function: 直播界面
 */
public class StartLiveActivity_ViewBinding extends ShowLiveActivityBase_ViewBinding {
    private StartLiveActivity target;
    /**
     * Views that received a click listener are kept here so that unbind can detach the listener
     * later.
     */
    private View view7f090435;
    private View view7f09043d;
    private View view7f090491;
    private View view7f0908b7;
    private View view7f090516;
    private View view7f09036f;
    private View view7f09051d;
    private View view7f090437;
    private View view7f09046b;
    private View view7f090626;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * window.
     */
    public StartLiveActivity_ViewBinding(StartLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call throws if its id is absent, and the description string names the
     * field or method in the error message. The layout must therefore contain every id used below.
     */
    public StartLiveActivity_ViewBinding(final StartLiveActivity target, View source) {
        // The superclass binds its views before any of the bindings below are made.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_live_beautify, "field 'ivLiveMeiYan' and method 'onViewClicked'");
        // castView checks the found view against the given class and fails with the field
        // description if the view is of another type.
        target.ivLiveMeiYan = Utils.castView(view, R.id.iv_live_beautify, "field 'ivLiveMeiYan'", ImageView.class);
        this.view7f090435 = view;
        // The debouncing listener ignores a click that arrives before the main thread has handled
        // the previous one, so a rapid double tap calls onViewClicked only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_live_more, "field 'ivLiveSet' and method 'onViewClicked'");
        target.ivLiveSet = Utils.castView(view, R.id.iv_live_more, "field 'ivLiveSet'", ImageView.class);
        this.view7f09043d = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_pkenter, "field 'ivPkenter' and method 'onViewClicked'");
        target.ivPkenter = Utils.castView(view, R.id.iv_pkenter, "field 'ivPkenter'", ImageView.class);
        this.view7f090491 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These views are bound for reference only and get no click listener.
        target.mViewStubLrc = Utils.findRequiredViewAsType(source, R.id.view_stub_lrc, "field 'mViewStubLrc'", ViewStub.class);
        target.mBeautyControl = Utils.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mBeautyControl'", BeautyControlView.class);
        target.mEffectControlView = Utils.findRequiredViewAsType(source, R.id.effectview, "field 'mEffectControlView'", EffectControlView.class);

        view = Utils.findRequiredView(source, R.id.rl_beautycontrol, "field 'rl_beautycontrol' and method 'onViewClicked'");
        // Stored as a plain View with no cast, so any view type under this id satisfies the
        // binding.
        target.rl_beautycontrol = view;
        this.view7f0908b7 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mLConnectVideo = Utils.findRequiredViewAsType(source, R.id.l_connect_video, "field 'mLConnectVideo'", LinearLayoutCompat.class);

        view = Utils.findRequiredView(source, R.id.l_connect_user_info, "field 'mLConnectUserInfo' and method 'onViewClicked'");
        target.mLConnectUserInfo = Utils.castView(view, R.id.l_connect_user_info, "field 'mLConnectUserInfo'", LinearLayoutCompat.class);
        this.view7f090516 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mIvApplyConnectNo = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect_no, "field 'mIvApplyConnectNo'", ImageView.class);
        target.mTvApplyConnectVoice = Utils.findRequiredViewAsType(source, R.id.tv_apply_connect_voice, "field 'mTvApplyConnectVoice'", TextView.class);
        target.mIvApplyConnect = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect, "field 'mIvApplyConnect'", CircleImageView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);

        // From here on, ids get a click listener but no activity field; the view is held only by
        // this binding.
        view = Utils.findRequiredView(source, R.id.ic_close, "method 'onViewClicked'");
        this.view7f09036f = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.l_red_packet, "method 'onViewClicked'");
        this.view7f09051d = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
        this.view7f090437 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_music, "method 'onViewClicked'");
        this.view7f09046b = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.lottie_shop, "method 'onViewClicked'");
        this.view7f090626 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases in order: activity fields first, then the click listeners, then the superclass
     * bindings.
     */
    @Override
    public void unbind() {
        StartLiveActivity target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used even if a later step fails.
        this.target = null;
        target.ivLiveMeiYan = null;
        target.ivLiveSet = null;
        target.ivPkenter = null;
        target.mViewStubLrc = null;
        target.mBeautyControl = null;
        target.mEffectControlView = null;
        target.rl_beautycontrol = null;
        target.mLConnectVideo = null;
        target.mLConnectUserInfo = null;
        target.mIvApplyConnectNo = null;
        target.mTvApplyConnectVoice = null;
        target.mIvApplyConnect = null;
        target.ll_bottom = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so these
        // views no longer reference it.
        this.view7f090435.setOnClickListener(null);
        this.view7f090435 = null;
        this.view7f09043d.setOnClickListener(null);
        this.view7f09043d = null;
        this.view7f090491.setOnClickListener(null);
        this.view7f090491 = null;
        this.view7f0908b7.setOnClickListener(null);
        this.view7f0908b7 = null;
        this.view7f090516.setOnClickListener(null);
        this.view7f090516 = null;
        this.view7f09036f.setOnClickListener(null);
        this.view7f09036f = null;
        this.view7f09051d.setOnClickListener(null);
        this.view7f09051d = null;
        this.view7f090437.setOnClickListener(null);
        this.view7f090437 = null;
        this.view7f09046b.setOnClickListener(null);
        this.view7f09046b = null;
        this.view7f090626.setOnClickListener(null);
        this.view7f090626 = null;

        super.unbind();
    }
}
