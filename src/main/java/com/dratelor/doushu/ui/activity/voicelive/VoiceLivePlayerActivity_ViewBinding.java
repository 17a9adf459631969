/*
 * Binds the voice-live player screen: the up/down-mic, close and gift buttons are stored in the
 * activity's fields and also send clicks, while arrange-mic and chat only send clicks. Every click
 * goes to VoiceLivePlayerActivity.onViewClicked through a debouncing listener. The parent binding
 * runs first in the constructor and last in unbind, and unbind clears both the activity fields and
 * the listeners. A second unbind throws.
 */
package com.dratelor.doushu.ui.activity.voicelive;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class VoiceLivePlayerActivity_ViewBinding extends BaseVoiceLiveActivity_ViewBinding {
    /**
     * Set once in the constructor; unbind nulls it, and that null is how a repeated unbind is
     * detected.
     */
    private VoiceLivePlayerActivity target;

    private View view2131230998;

    private View view2131231804;

    private View view2131231810;

    private View view2131231779;

    private View view2131231784;

    /**
     * Binds against the activity's decor view, so the ids are searched across the whole window.
     */
    public VoiceLivePlayerActivity_ViewBinding(VoiceLivePlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VoiceLivePlayerActivity_ViewBinding(final VoiceLivePlayerActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; castView then throws if the view
        // is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_up_down_mic, "field 'ivUpDownMic' and method 'onViewClicked'");
        // Writes straight into the activity's field, so that field must stay visible to this
        // binding in the same package.
        target.ivUpDownMic = Utils.castView(view, R.id.iv_up_down_mic, "field 'ivUpDownMic'", ImageView.class);
        view2131230998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_close, "field 'ivLiveClose' and method 'onViewClicked'");
        target.ivLiveClose = Utils.castView(view, R.id.iv_live_close, "field 'ivLiveClose'", ImageView.class);
        view2131231804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_gift, "field 'iv_live_gift' and method 'onViewClicked'");
        target.iv_live_gift = Utils.castView(view, R.id.iv_live_gift, "field 'iv_live_gift'", ImageView.class);
        view2131231810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Arrange-mic and chat are only wired for clicks and are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_arrangeMic, "method 'onViewClicked'");
        view2131231779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_chat, "method 'onViewClicked'");
        view2131231784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local so its fields can still be cleared after this.target is
        // set to null.
        VoiceLivePlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulls the three activity fields so the activity cannot use the views after unbind.
        target.ivUpDownMic = null;
        target.ivLiveClose = null;
        target.iv_live_gift = null;

        // Detaching each listener removes the path from the view back to the activity.
        view2131230998.setOnClickListener(null);

        view2131230998 = null;

        view2131231804.setOnClickListener(null);

        view2131231804 = null;

        view2131231810.setOnClickListener(null);

        view2131231810 = null;

        view2131231779.setOnClickListener(null);

        view2131231779 = null;

        view2131231784.setOnClickListener(null);

        view2131231784 = null;

        // Parent bindings are released after this class's own views.
        super.unbind();
    }
}
