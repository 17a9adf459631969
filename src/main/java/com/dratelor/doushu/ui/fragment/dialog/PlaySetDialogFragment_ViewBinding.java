/*
 * Connects five TextViews of a PlaySetDialogFragment's layout to that fragment's fields and sends
 * all their clicks to its one onViewClicked handler, then undoes this in unbind. The constructor
 * handles each id the same way: it finds the required view in source, casts it to TextView, stores
 * it on the target, keeps its own reference in a private field and attaches a debouncing click
 * listener. unbind uses those private references to remove the listeners after the target's fields
 * are cleared, and it may run only once.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class PlaySetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind call; null here means the bindings are
   * already cleared.
   */
  private PlaySetDialogFragment target;

  /**
   * Each of these five fields holds a clicked view so unbind can detach its listener without
   * reading the target's fields, which it nulls first.
   */
  private View view7f09172a;

  private View view7f091717;

  private View view7f091756;

  private View view7f091728;

  private View view7f091745;

  public PlaySetDialogFragment_ViewBinding(PlaySetDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description in the message if source has no view with this id, so a layout
    // missing any of the five ids fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tv_record' and method 'onViewClicked'");
    target.tv_record = Utils.castView(view, R.id.tv_record, "field 'tv_record'", TextView.class);
    view7f09172a = view;
    // A DebouncingOnClickListener ignores a click that arrives while an earlier click is still
    // within its debounce window, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same handler, so onViewClicked has to tell the buttons apart
        // by the passed view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    view7f091717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_voice, "field 'mTvConnectVoice' and method 'onViewClicked'");
    target.mTvConnectVoice = Utils.castView(view, R.id.tv_connect_voice, "field 'mTvConnectVoice'", TextView.class);
    view7f091756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sendRedPacket, "field 'textSendRedPacket' and method 'onViewClicked'");
    target.textSendRedPacket = Utils.castView(view, R.id.text_sendRedPacket, "field 'textSendRedPacket'", TextView.class);
    view7f091728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_hot, "field 'tvSendHot' and method 'onViewClicked'");
    target.tvSendHot = Utils.castView(view, R.id.tv_send_hot, "field 'tvSendHot'", TextView.class);
    view7f091745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlaySetDialogFragment target = this.target;
    // A second unbind throws here because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_record = null;
    target.tv_share = null;
    target.mTvConnectVoice = null;
    target.textSendRedPacket = null;
    target.tvSendHot = null;

    // Clearing each listener drops the anonymous class that captured the target, so the views no
    // longer reference the fragment.
    view7f09172a.setOnClickListener(null);
    view7f09172a = null;
    view7f091717.setOnClickListener(null);
    view7f091717 = null;
    view7f091756.setOnClickListener(null);
    view7f091756 = null;
    view7f091728.setOnClickListener(null);
    view7f091728 = null;
    view7f091745.setOnClickListener(null);
    view7f091745 = null;
  }
}
