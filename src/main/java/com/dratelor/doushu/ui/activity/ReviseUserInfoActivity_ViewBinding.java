/*
 * ButterKnife binder that fills ReviseUserInfoActivity's annotated view fields from a view tree
 * and clears them again on unbind.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.google.android.material.textfield.TextInputEditText;

public class ReviseUserInfoActivity_ViewBinding implements Unbinder {
    private ReviseUserInfoActivity target;

    public ReviseUserInfoActivity_ViewBinding(ReviseUserInfoActivity target) {
        // Uses the window's decor view as the root, so each ID is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ReviseUserInfoActivity_ViewBinding(ReviseUserInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the ID is absent or the view has a different
        // type.
        target.mEtRevise = Utils.findRequiredViewAsType(source, R.id.et_revise, "field 'mEtRevise'", TextInputEditText.class);
        target.mTvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'mTvBarRight'", TextView.class);
        target.mLlReviseName = Utils.findRequiredViewAsType(source, R.id.ll_revise_name, "field 'mLlReviseName'", LinearLayout.class);
        target.mLlReviseSign = Utils.findRequiredViewAsType(source, R.id.ll_revise_sign, "field 'mLlReviseSign'", RelativeLayout.class);
        target.mTxtNumsLimit = Utils.findRequiredViewAsType(source, R.id.txt_nums_limit, "field 'mTxtNumsLimit'", TextView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.mEtSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'mEtSign'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
        ReviseUserInfoActivity target = this.target;
        // target is nulled below, so a second unbind reaches this check and throws. Each binding
        // can therefore be cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.mEtRevise = null;
        target.mTvBarRight = null;
        target.mLlReviseName = null;
        target.mLlReviseSign = null;
        target.mTxtNumsLimit = null;
        target.tvPrompt = null;
        target.mEtSign = null;
    }
}
