/*
 * ButterKnife view binding for SettlementRecordsAdapter.ViewItemHolder. It finds the six views of
 * a record row (avatar, pay name, account, time, money and state) and unbind() clears them.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class SettlementRecordsAdapter$ViewItemHolder_ViewBinding implements Unbinder {
  private SettlementRecordsAdapter.ViewItemHolder target;

  public SettlementRecordsAdapter$ViewItemHolder_ViewBinding(SettlementRecordsAdapter.ViewItemHolder target,
      View source) {
    this.target = target;

    // source is the row view that SettlementRecordsAdapter inflates from
    // adapter_settlement_records. Each id must exist there with the given type, or
    // findRequiredViewAsType throws naming the field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.textPayName = Utils.findRequiredViewAsType(source, R.id.text_payName, "field 'textPayName'", TextView.class);
    target.textAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'textAccount'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
  }

  @Override
  public void unbind() {
    SettlementRecordsAdapter.ViewItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a second unbind() hits the check above and
    // throws.
    this.target = null;

    target.ivAvatar = null;
    target.textPayName = null;
    target.textAccount = null;
    target.textTime = null;
    target.textMoney = null;
    target.textState = null;
  }
}
