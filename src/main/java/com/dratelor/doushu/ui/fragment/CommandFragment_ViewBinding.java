/*
 * Wires CommandFragment's layout views into its fields and routes their clicks back to it, using
 * ButterKnife's lookup helpers. The constructor takes the fragment's inflated root as source. It
 * fills sixteen view fields on the target and attaches a debouncing click listener to seven of
 * them. Each listener forwards to the target's single onViewClicked, which tells the views apart
 * by id. The seven clickable views are also kept here so that unbind, called once when the views
 * are torn down, can detach their listeners and null every field it filled.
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

/**
 * 口令红包
 */
public class CommandFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which also marks the binding as
   * spent.
   */
  private CommandFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the fragment's own fields are
   * cleared separately.
   */
  private View textCommandNameClickView;
  private View ivMoreClickView;
  private View textChangeRedTypeClickView;
  private View textCurrentRoomClickView;
  private View textAllRoomClickView;
  private View textAllMoneyClickView;
  private View textSendRedPacketClickView;

  public CommandFragment_ViewBinding(final CommandFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it. The quoted text names the
    // field in the exception raised when the view is absent or of the wrong type.
    target.textSetCommand = Utils.findRequiredViewAsType(source, R.id.text_setCommand, "field 'textSetCommand'", TextView.class);
    View view;
    // Clickable views are looked up once as a plain View and then cast for the field, so the same
    // instance both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.text_commandName, "field 'textCommandName' and method 'onViewClicked'");
    target.textCommandName = Utils.castView(view, R.id.text_commandName, "field 'textCommandName'", TextView.class);
    textCommandNameClickView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSpell = Utils.findRequiredViewAsType(source, R.id.iv_spell, "field 'ivSpell'", ImageView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    // The id text_goldNum resolves to an EditText here, and castView fails at bind time if the
    // layout declares another type.
    target.editGoldNum = Utils.findRequiredViewAsType(source, R.id.text_goldNum, "field 'editGoldNum'", EditText.class);
    target.textGold = Utils.findRequiredViewAsType(source, R.id.text_gold, "field 'textGold'", TextView.class);
    target.textCurrentRedType = Utils.findRequiredViewAsType(source, R.id.text_currentRedType, "field 'textCurrentRedType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_changeRedType, "field 'textChangeRedType' and method 'onViewClicked'");
    target.textChangeRedType = Utils.castView(view, R.id.text_changeRedType, "field 'textChangeRedType'", TextView.class);
    textChangeRedTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textRedNumName = Utils.findRequiredViewAsType(source, R.id.text_redNumName, "field 'textRedNumName'", TextView.class);
    target.editRedNum = Utils.findRequiredViewAsType(source, R.id.text_redNum, "field 'editRedNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_currentRoom, "field 'textCurrentRoom' and method 'onViewClicked'");
    target.textCurrentRoom = Utils.castView(view, R.id.text_currentRoom, "field 'textCurrentRoom'", TextView.class);
    textCurrentRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_allRoom, "field 'textAllRoom' and method 'onViewClicked'");
    target.textAllRoom = Utils.castView(view, R.id.text_allRoom, "field 'textAllRoom'", TextView.class);
    textAllRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text_allMoney is clickable in this binding and forwards to the same onViewClicked as the
    // other six clickable views.
    view = Utils.findRequiredView(source, R.id.text_allMoney, "field 'textAllMoney' and method 'onViewClicked'");
    target.textAllMoney = Utils.castView(view, R.id.text_allMoney, "field 'textAllMoney'", TextView.class);
    textAllMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sendRedPacket, "field 'textSendRedPacket' and method 'onViewClicked'");
    target.textSendRedPacket = Utils.castView(view, R.id.text_sendRedPacket, "field 'textSendRedPacket'", TextView.class);
    textSendRedPacketClickView = view;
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
    CommandFragment target = this.target;
    // A second unbind throws, because the target reference is the only record that the binding is
    // still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views after they are destroyed. Fragment
    // code that reads these fields after unbind gets null.
    target.textSetCommand = null;
    target.textCommandName = null;
    target.ivMore = null;
    target.ivSpell = null;
    target.textType = null;
    target.editGoldNum = null;
    target.textGold = null;
    target.textCurrentRedType = null;
    target.textChangeRedType = null;
    target.textRedNumName = null;
    target.editRedNum = null;
    target.textCurrentRoom = null;
    target.textAllRoom = null;
    target.textAllMoney = null;
    target.textSendRedPacket = null;
    target.textSendRedUnit = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous listener, which captures the target.
    textCommandNameClickView.setOnClickListener(null);
    textCommandNameClickView = null;
    ivMoreClickView.setOnClickListener(null);
    ivMoreClickView = null;
    textChangeRedTypeClickView.setOnClickListener(null);
    textChangeRedTypeClickView = null;
    textCurrentRoomClickView.setOnClickListener(null);
    textCurrentRoomClickView = null;
    textAllRoomClickView.setOnClickListener(null);
    textAllRoomClickView = null;
    textAllMoneyClickView.setOnClickListener(null);
    textAllMoneyClickView = null;
    textSendRedPacketClickView.setOnClickListener(null);
    textSendRedPacketClickView = null;
  }
}
