/*
 * ButterKnife view binding for SettlementRecordsAdapter.ViewHeadHolder. It finds the month text,
 * the time-choice layout, the exchange text and the income text in the header view, and unbind()
 * clears them.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class SettlementRecordsAdapter$ViewHeadHolder_ViewBinding implements Unbinder {
  private SettlementRecordsAdapter.ViewHeadHolder target;

  public SettlementRecordsAdapter$ViewHeadHolder_ViewBinding(SettlementRecordsAdapter.ViewHeadHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the header layout or has another view type; the
    // quoted string names the field in the error.
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.llChoiceTime = Utils.findRequiredViewAsType(source, R.id.ll_choiceTime, "field 'llChoiceTime'", LinearLayout.class);
    target.textExchange = Utils.findRequiredViewAsType(source, R.id.text_exchange, "field 'textExchange'", TextView.class);
    target.textIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'textIncome'", TextView.class);
  }

  @Override
  public void unbind() {
    SettlementRecordsAdapter.ViewHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind() fails at the null check above.
    this.target = null;

    target.textTime = null;
    target.llChoiceTime = null;
    target.textExchange = null;
    target.textIncome = null;
  }
}
