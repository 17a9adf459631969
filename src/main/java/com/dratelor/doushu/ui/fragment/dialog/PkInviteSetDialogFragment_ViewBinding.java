/*
 * Connects the PK setup dialog's views to its fields and sends clicks from seven of them to one
 * handler. The constructor looks up the title as a plain view. For the three text fields, the
 * three icons and the send button, it assigns the typed field and attaches a debounced listener
 * that calls target.onViewClicked with the clicked view. The handler must therefore switch on the
 * view's id. unbind may be called once; it nulls the eight fields, then detaches and drops the
 * seven listener views.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class PkInviteSetDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    private PkInviteSetDialogFragment target;

    /**
     * Private references to each clickable view, independent of target's fields, so their
     * listeners can still be removed after those fields are cleared.
     */
    private View etPktopicView;
    private View ivPkView;
    private View etPunishTopicView;
    private View ivPunishView;
    private View etPkTimeView;
    private View ivPkTimeView;
    private View btnSendPkView;

    public PkInviteSetDialogFragment_ViewBinding(final PkInviteSetDialogFragment target, View source) {
        this.target = target;

        // The title gets no listener, so no view is kept for it and unbind only nulls the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // The description names both the field and the method, so a failed lookup reports which
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.et_pktopic, "field 'etPktopic' and method 'onViewClicked'");
        target.etPktopic = Utils.castView(view, R.id.et_pktopic, "field 'etPktopic'", TextView.class);
        etPktopicView = view;
        // Debounced so one press triggers the handler once even if taps repeat quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pk, "field 'ivPk' and method 'onViewClicked'");
        target.ivPk = Utils.castView(view, R.id.iv_pk, "field 'ivPk'", ImageView.class);
        ivPkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_punish_topic, "field 'etPunishTopic' and method 'onViewClicked'");
        target.etPunishTopic = Utils.castView(view, R.id.et_punish_topic, "field 'etPunishTopic'", TextView.class);
        etPunishTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_punish, "field 'ivPunish' and method 'onViewClicked'");
        target.ivPunish = Utils.castView(view, R.id.iv_punish, "field 'ivPunish'", ImageView.class);
        ivPunishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_pk_time, "field 'etPkTime' and method 'onViewClicked'");
        target.etPkTime = Utils.castView(view, R.id.et_pk_time, "field 'etPkTime'", TextView.class);
        etPkTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pk_time, "field 'ivpktime' and method 'onViewClicked'");
        // The cast must match the dialog's ImageView field ivpktime; the same view is also kept as
        // ivPkTimeView for unbind.
        target.ivpktime = Utils.castView(view, R.id.iv_pk_time, "field 'ivpktime'", ImageView.class);
        ivPkTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_pk, "field 'btnSendPk' and method 'onViewClicked'");
        target.btnSendPk = Utils.castView(view, R.id.btn_send_pk, "field 'btnSendPk'", Button.class);
        btnSendPkView = view;
        // The send button's click is the point where the dialog reads all three fields, so this
        // binding must succeed along with the other six.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PkInviteSetDialogFragment target = this.target;
        // Throws on a second call rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etPktopic = null;
        target.ivPk = null;
        target.etPunishTopic = null;
        target.ivPunish = null;
        target.etPkTime = null;
        target.ivpktime = null;
        target.btnSendPk = null;

        // Detaching each listener breaks the path from the view back to target through the
        // anonymous class.
        etPktopicView.setOnClickListener(null);
        etPktopicView = null;
        ivPkView.setOnClickListener(null);
        ivPkView = null;
        etPunishTopicView.setOnClickListener(null);
        etPunishTopicView = null;
        ivPunishView.setOnClickListener(null);
        ivPunishView = null;
        etPkTimeView.setOnClickListener(null);
        etPkTimeView = null;
        ivPkTimeView.setOnClickListener(null);
        ivPkTimeView = null;
        btnSendPkView.setOnClickListener(null);
        btnSendPkView = null;
    }
}
