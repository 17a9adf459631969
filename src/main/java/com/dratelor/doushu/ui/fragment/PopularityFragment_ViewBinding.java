/*
 * Fills every view field of PopularityFragment from the given root view by id, requiring each view
 * to exist and to have the declared type. The change-type and send views also get a click listener
 * that forwards to the fragment's onViewClicked, which picks its action by view id. References to
 * those two views are kept so that unbind can detach their listeners. unbind clears the target
 * reference first, so a second call throws, and then nulls every bound field and removes both
 * listeners.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class PopularityFragment_ViewBinding implements Unbinder {
  private PopularityFragment target;

  /**
   * Kept only so unbind can remove this view's click listener. textSendRedPacketView below serves
   * the same purpose.
   */
  private View textChangeRedTypeView;

  private View textSendRedPacketView;

  public PopularityFragment_ViewBinding(final PopularityFragment target, View source) {
    this.target = target;

    // Reused for both clickable views. Each one is found as a plain View, cast into its field, and
    // given its listener.
    View view;
    target.ivSpell = Utils.findRequiredViewAsType(source, R.id.iv_spell, "field 'ivSpell'", ImageView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.editGoldNum = Utils.findRequiredViewAsType(source, R.id.text_goldNum, "field 'editGoldNum'", EditText.class);
    target.textGold = Utils.findRequiredViewAsType(source, R.id.text_gold, "field 'textGold'", TextView.class);
    target.textCurrentRedType = Utils.findRequiredViewAsType(source, R.id.text_currentRedType, "field 'textCurrentRedType'", TextView.class);
    // Looked up as a plain View first, so the same reference can take the listener and also be
    // cast into the TextView field.
    view = Utils.findRequiredView(source, R.id.text_changeRedType, "field 'textChangeRedType' and method 'onViewClicked'");
    target.textChangeRedType = Utils.castView(view, R.id.text_changeRedType, "field 'textChangeRedType'", TextView.class);
    textChangeRedTypeView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then hands the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textRedNumName = Utils.findRequiredViewAsType(source, R.id.text_redNumName, "field 'textRedNumName'", TextView.class);
    target.editRedNum = Utils.findRequiredViewAsType(source, R.id.text_redNum, "field 'editRedNum'", EditText.class);
    target.textTouchName = Utils.findRequiredViewAsType(source, R.id.text_touchName, "field 'textTouchName'", TextView.class);
    target.editTouchNum = Utils.findRequiredViewAsType(source, R.id.text_touchNum, "field 'editTouchNum'", EditText.class);
    target.textAllMoney = Utils.findRequiredViewAsType(source, R.id.text_allMoney, "field 'textAllMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_sendRedPacket, "field 'textSendRedPacket' and method 'onViewClicked'");
    target.textSendRedPacket = Utils.castView(view, R.id.text_sendRedPacket, "field 'textSendRedPacket'", TextView.class);
    textSendRedPacketView = view;
    // Same forwarding as the change-type view; onViewClicked itself checks the send button's alpha
    // before sending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textSendRedUnit = Utils.findRequiredViewAsType(source, R.id.text_sendRedUnit, "field 'textSendRedUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    PopularityFragment target = this.target;
    // A second unbind call throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSpell = null;
    target.textType = null;
    target.editGoldNum = null;
    target.textGold = null;
    target.textCurrentRedType = null;
    target.textChangeRedType = null;
    target.textRedNumName = null;
    target.editRedNum = null;
    target.textTouchName = null;
    target.editTouchNum = null;
    target.textAllMoney = null;
    target.textSendRedPacket = null;
    target.textSendRedUnit = null;

    // The anonymous listeners capture the fragment, so detaching them keeps the views from holding
    // it after unbind.
    textChangeRedTypeView.setOnClickListener(null);
    textChangeRedTypeView = null;
    textSendRedPacketView.setOnClickListener(null);
    textSendRedPacketView = null;
  }
}
