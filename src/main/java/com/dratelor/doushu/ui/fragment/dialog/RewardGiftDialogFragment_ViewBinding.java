/*
 * Binds the reward dialog's five display views and its send button onto the fragment, routing send
 * clicks to the fragment's onClick through a debouncing listener. unbind nulls those fields and
 * detaches the listener.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class RewardGiftDialogFragment_ViewBinding implements Unbinder {
  private RewardGiftDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View tvSendView;

  public RewardGiftDialogFragment_ViewBinding(final RewardGiftDialogFragment target, View source) {
    this.target = target;

    target.mGiftIcon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'mGiftIcon'", ImageView.class);
    target.mGiftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'mGiftName'", TextView.class);
    target.mGiftMoney = Utils.findRequiredViewAsType(source, R.id.gift_money, "field 'mGiftMoney'", TextView.class);
    target.mInputSay = Utils.findRequiredViewAsType(source, R.id.input_say, "field 'mInputSay'", EditText.class);
    target.mTextSize = Utils.findRequiredViewAsType(source, R.id.input_textsize, "field 'mTextSize'", TextView.class);
    // Looked up as a plain View because it is both stored and given a listener; castView then
    // checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    tvSendView = view;
    // ButterKnife's debouncing ignores further clicks until the main thread runs a posted reset,
    // so a fast double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RewardGiftDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftIcon = null;
    target.mGiftName = null;
    target.mGiftMoney = null;
    target.mInputSay = null;
    target.mTextSize = null;
    target.mTvSend = null;

    // Detaching stops a later click from reaching onClick on a fragment whose views are already
    // nulled.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
