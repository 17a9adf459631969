/*
 * Binds the pull-dismiss root and the apply button of ApplyConnectVoiceDialog by id into its
 * fields, and throws an IllegalStateException if either id is missing or has the wrong type.
 * unbind clears both fields and may be called only once.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PullDismissCommonLinearLayout;

public class ApplyConnectVoiceDialog_ViewBinding implements Unbinder {
    private ApplyConnectVoiceDialog target;

    public ApplyConnectVoiceDialog_ViewBinding(ApplyConnectVoiceDialog target, View source) {
        this.target = target;

        target.mLRootView = Utils.findRequiredViewAsType(source, R.id.l_root_view, "field 'mLRootView'", PullDismissCommonLinearLayout.class);
        target.mIvApplyConnect = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect, "field 'mIvApplyConnect'", ImageView.class);
    }

    @Override
    public void unbind() {
        ApplyConnectVoiceDialog target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLRootView = null;
        target.mIvApplyConnect = null;
    }
}
