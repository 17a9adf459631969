/*
 * Connects CashDetailActivity's view fields to the views of its layout. The constructor finds each
 * required id in the source view, by default the window's decor view, and writes it into the
 * activity field of the same name. unbind releases them all and fails if it is called a second
 * time.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class CashDetailActivity_ViewBinding implements Unbinder {
  private CashDetailActivity target;

  public CashDetailActivity_ViewBinding(CashDetailActivity target) {
    // Lets the single-argument constructor bind against the whole window when no other root view
    // is given.
    this(target, target.getWindow().getDecorView());
  }

  public CashDetailActivity_ViewBinding(CashDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an error that names the field, so layout
    // mistakes fail as soon as the views are bound.
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
    target.textCustomMoneyName = Utils.findRequiredViewAsType(source, R.id.text_customMoneyName, "field 'textCustomMoneyName'", TextView.class);
    target.textCustomMoney = Utils.findRequiredViewAsType(source, R.id.text_customMoney, "field 'textCustomMoney'", TextView.class);
    target.textResultMoney = Utils.findRequiredViewAsType(source, R.id.text_resultMoney, "field 'textResultMoney'", TextView.class);
    target.textCreateTime = Utils.findRequiredViewAsType(source, R.id.text_createTime, "field 'textCreateTime'", TextView.class);
    target.textReasonName = Utils.findRequiredViewAsType(source, R.id.text_reasonName, "field 'textReasonName'", TextView.class);
    target.textReason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'textReason'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.textPayName = Utils.findRequiredViewAsType(source, R.id.text_payName, "field 'textPayName'", TextView.class);
  }

  @Override
  public void unbind() {
    CashDetailActivity target = this.target;
    // The target is cleared before the fields are nulled, so after one unbind any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once they are no longer
    // used.
    target.textMoney = null;
    target.textState = null;
    target.textCustomMoneyName = null;
    target.textCustomMoney = null;
    target.textResultMoney = null;
    target.textCreateTime = null;
    target.textReasonName = null;
    target.textReason = null;
    target.ivIcon = null;
    target.textPayName = null;
  }
}
