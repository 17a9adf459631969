/*
 * Binds CommonFragment's layout views to its fields with ButterKnife helpers. Clicks on four of
 * them are forwarded to its onViewClicked, matching the four ids in its @OnClick list. The
 * constructor fills fourteen fields from the inflated root and keeps each clickable view so unbind
 * can detach its listener. Unlike in the command-packet binding, text_allMoney is bound here
 * without a listener. unbind may be called only once, after which all the fragment's bound fields
 * are null.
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

public class CommonFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private CommonFragment target;

  /**
   * Each of these is held only for unbind, which removes its listener before dropping the
   * reference.
   */
  private View changeRedTypeClickView;
  private View currentRoomClickView;
  private View allRoomClickView;
  private View sendRedPacketClickView;

  public CommonFragment_ViewBinding(final CommonFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with the quoted field name in the
    // exception message.
    target.ivSpell = Utils.findRequiredViewAsType(source, R.id.iv_spell, "field 'ivSpell'", ImageView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.editGoldNum = Utils.findRequiredViewAsType(source, R.id.text_goldNum, "field 'editGoldNum'", EditText.class);
    target.textGold = Utils.findRequiredViewAsType(source, R.id.text_gold, "field 'textGold'", TextView.class);
    View view;
    // Looked up as a plain View first, so the same instance fills textChangeRedType and also gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.text_changeRedType, "field 'textChangeRedType' and method 'onViewClicked'");
    target.textChangeRedType = Utils.castView(view, R.id.text_changeRedType, "field 'textChangeRedType'", TextView.class);
    changeRedTypeClickView = view;
    // Each click goes through the debouncing wrapper to onViewClicked, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textRedNumName = Utils.findRequiredViewAsType(source, R.id.text_redNumName, "field 'textRedNumName'", TextView.class);
    target.editRedNum = Utils.findRequiredViewAsType(source, R.id.text_redNum, "field 'editRedNum'", EditText.class);
    target.textUnit = Utils.findRequiredViewAsType(source, R.id.text_unit, "field 'textUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_currentRoom, "field 'textCurrentRoom' and method 'onViewClicked'");
    target.textCurrentRoom = Utils.castView(view, R.id.text_currentRoom, "field 'textCurrentRoom'", TextView.class);
    currentRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textCurrentRedType = Utils.findRequiredViewAsType(source, R.id.text_currentRedType, "field 'textCurrentRedType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_allRoom, "field 'textAllRoom' and method 'onViewClicked'");
    target.textAllRoom = Utils.castView(view, R.id.text_allRoom, "field 'textAllRoom'", TextView.class);
    allRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain field: CommonFragment writes totals into it but does not listen for its
    // clicks.
    target.textAllMoney = Utils.findRequiredViewAsType(source, R.id.text_allMoney, "field 'textAllMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_sendRedPacket, "field 'textSendRedPacket' and method 'onViewClicked'");
    target.textSendRedPacket = Utils.castView(view, R.id.text_sendRedPacket, "field 'textSendRedPacket'", TextView.class);
    sendRedPacketClickView = view;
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
    CommonFragment target = this.target;
    // Calling unbind a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any fragment code that reaches these fields afterwards, such as its text watchers, gets
    // null.
    target.ivSpell = null;
    target.textType = null;
    target.editGoldNum = null;
    target.textGold = null;
    target.textChangeRedType = null;
    target.textRedNumName = null;
    target.editRedNum = null;
    target.textUnit = null;
    target.textCurrentRoom = null;
    target.textCurrentRedType = null;
    target.textAllRoom = null;
    target.textAllMoney = null;
    target.textSendRedPacket = null;
    target.textSendRedUnit = null;

    // Detaching the listeners drops the views' references to the wrappers, which capture the
    // fragment.
    changeRedTypeClickView.setOnClickListener(null);
    changeRedTypeClickView = null;
    currentRoomClickView.setOnClickListener(null);
    currentRoomClickView = null;
    allRoomClickView.setOnClickListener(null);
    allRoomClickView = null;
    sendRedPacketClickView.setOnClickListener(null);
    sendRedPacketClickView = null;
  }
}
