/*
 * Binds the start-voice-live screen's chat, arrange-mic, more and close buttons so each click
 * reaches StartVoiceLiveActivity.onViewClicked. The base class binding is built first, and the
 * four views are kept in fields only so unbind can detach their listeners. Call unbind once, when
 * the activity is finished with its views.
 */
package com.dratelor.doushu.ui.activity.voicelive;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

/**
 * Extends the base voice-live binding, so construction and unbind also run the parent's bindings.
 */
public class StartVoiceLiveActivity_ViewBinding extends BaseVoiceLiveActivity_ViewBinding {
    /**
     * Holds the activity until unbind; a null value marks the bindings as already cleared.
     */
    private StartVoiceLiveActivity target;

    /**
     * Holds the chat view so unbind can remove its click listener.
     */
    private View view2131231784;

    private View view2131231779;

    private View view2131231803;

    private View view2131231804;

    /**
     * Uses the window's decor view as the root, so every looked-up id must exist somewhere in the
     * activity's whole view tree.
     */
    public StartVoiceLiveActivity_ViewBinding(StartVoiceLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StartVoiceLiveActivity_ViewBinding(final StartVoiceLiveActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the quoted text names the failed
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.iv_live_chat, "method 'onViewClicked'");
        view2131231784 = view;
        // The debouncing listener filters rapid repeat clicks; all four buttons share
        // onViewClicked, so the activity must tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_arrangeMic, "method 'onViewClicked'");
        view2131231779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_more, "method 'onViewClicked'");
        view2131231803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
        view2131231804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails here instead of dereferencing views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer keeps it reachable.
        view2131231784.setOnClickListener(null);

        view2131231784 = null;

        view2131231779.setOnClickListener(null);

        view2131231779 = null;

        view2131231803.setOnClickListener(null);

        view2131231803 = null;

        view2131231804.setOnClickListener(null);

        view2131231804 = null;

        // The parent's bindings are cleared last, after this subclass has released its own views.
        super.unbind();
    }
}
