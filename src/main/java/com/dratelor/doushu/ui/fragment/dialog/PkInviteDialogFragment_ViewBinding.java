/*
 * Wires the PK invitation dialog's views into its fields and routes its two buttons to the
 * dialog's click handler. The constructor looks up each view by id in the inflated source and
 * assigns it to the matching field on target. A missing id or a wrong view type fails at lookup,
 * and the error names the field. The refuse and agree buttons share one handler,
 * target.onViewClicked, which tells them apart by the view passed in. unbind may be called only
 * once, after the constructor, and reverses every assignment.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class PkInviteDialogFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private PkInviteDialogFragment target;

    /**
     * Kept apart from target's button fields so unbind can still detach the click listener after
     * those fields are nulled.
     */
    private View btnRefuseView;
    private View btnAgreeView;

    public PkInviteDialogFragment_ViewBinding(final PkInviteDialogFragment target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is absent from source or the view is not of the
        // requested class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.circleimg = Utils.findRequiredViewAsType(source, R.id.circleimg, "field 'circleimg'", ImageView.class);
        target.verifyIv = Utils.findRequiredViewAsType(source, R.id.verify_iv, "field 'verifyIv'", ImageView.class);
        target.rlCircleimg = Utils.findRequiredViewAsType(source, R.id.rl_circleimg, "field 'rlCircleimg'", RelativeLayout.class);
        target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
        View view;
        // Looked up as a plain View first so one reference serves both the typed field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
        target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
        btnRefuseView = view;
        // The debouncing listener filters rapid repeated taps so one press runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
        target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
        btnAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.vip_iv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vip_iv'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.tvPunish = Utils.findRequiredViewAsType(source, R.id.tv_punish, "field 'tvPunish'", TextView.class);
    }

    @Override
    public void unbind() {
        PkInviteDialogFragment target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.circleimg = null;
        target.verifyIv = null;
        target.rlCircleimg = null;
        target.usernameTv = null;
        target.btnRefuse = null;
        target.btnAgree = null;
        target.ivSex = null;
        target.ivLevel = null;
        target.vip_iv = null;
        target.tvTime = null;
        target.tvTopic = null;
        target.tvPunish = null;

        // Removing the listeners drops the anonymous classes' references to target, so the views
        // no longer point back at the dialog.
        btnRefuseView.setOnClickListener(null);
        btnRefuseView = null;
        btnAgreeView.setOnClickListener(null);
        btnAgreeView = null;
    }
}
