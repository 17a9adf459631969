package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

/**
 * Binds MoviePlayerActivity's three fields and its seven click targets (all to onViewClicked); the
 * superclass binds the views of MovieLiveActivityBase.
 */
public class MoviePlayerActivity_ViewBinding extends MovieLiveActivityBase_ViewBinding {
  private MoviePlayerActivity target;

  private View view_iv_live_share;

  private View view_iv_live_chat;

  private View view_iv_live_close;

  private View view_iv_live_gift;

  private View view_tv_attention;

  private View view_bt_send_chat;

  private View view_iv_live_zoom;

  public MoviePlayerActivity_ViewBinding(MoviePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoviePlayerActivity_ViewBinding(final MoviePlayerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    target.flBottomMenu = Utils.findRequiredViewAsType(source, R.id.fl_bottom_menu, "field 'flBottomMenu'", FrameLayout.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_videoTitle, "field 'tvVideoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_share, "method 'onViewClicked'");
    view_iv_live_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_chat, "method 'onViewClicked'");
    view_iv_live_chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
    view_iv_live_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "method 'onViewClicked'");
    view_iv_live_gift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
    view_tv_attention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
    view_bt_send_chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_zoom, "method 'onViewClicked'");
    view_iv_live_zoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoviePlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoomInfo = null;
    target.flBottomMenu = null;
    target.tvVideoTitle = null;

    view_iv_live_share.setOnClickListener(null);
    view_iv_live_share = null;
    view_iv_live_chat.setOnClickListener(null);
    view_iv_live_chat = null;
    view_iv_live_close.setOnClickListener(null);
    view_iv_live_close = null;
    view_iv_live_gift.setOnClickListener(null);
    view_iv_live_gift = null;
    view_tv_attention.setOnClickListener(null);
    view_tv_attention = null;
    view_bt_send_chat.setOnClickListener(null);
    view_bt_send_chat = null;
    view_iv_live_zoom.setOnClickListener(null);
    view_iv_live_zoom = null;

    super.unbind();
  }
}
