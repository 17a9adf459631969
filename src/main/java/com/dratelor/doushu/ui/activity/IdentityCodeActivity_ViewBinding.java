/*
 * ButterKnife binder for IdentityCodeActivity: it looks up the five views by id, assigns them to
 * the activity's @BindView fields, and clears those fields again in unbind.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.google.android.material.textfield.TextInputEditText;

public class IdentityCodeActivity_ViewBinding implements Unbinder {
  private IdentityCodeActivity target;

  public IdentityCodeActivity_ViewBinding(IdentityCodeActivity target) {
    // Without an explicit root, lookups start from the window's decor view, which covers the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityCodeActivity_ViewBinding(IdentityCodeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", TextInputEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", TextInputEditText.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'mTvGetCode'", TextView.class);
    target.mTvDologin = Utils.findRequiredViewAsType(source, R.id.tv_dologin, "field 'mTvDologin'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    IdentityCodeActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTel = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mTvDologin = null;
    target.textView = null;
  }
}
