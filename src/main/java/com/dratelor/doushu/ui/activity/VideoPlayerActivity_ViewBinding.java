/*
 * Binds VideoPlayerActivity's views from a root view, layered over the bindings made by
 * ShowLiveActivityBase_ViewBinding. Three fields are filled, and ten views get a debouncing click
 * listener that forwards to target.onViewClicked. That single method must therefore tell the
 * clicks apart by the view it is passed. Each clicked view is also kept in one of the view7f09...
 * fields so unbind can detach its listener. unbind clears this class's state before the base
 * class's, and calling it twice throws.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.LoadUrlImageView;

public class VideoPlayerActivity_ViewBinding extends ShowLiveActivityBase_ViewBinding {
  private VideoPlayerActivity target;

  /**
   * These fields exist only so unbind can reach each clicked view and remove its listener.
   */
  private View view7f09036a;

  private View view7f090121;

  private View view7f090151;

  private View view7f090102;

  private View view7f090227;

  private View view7f09048b;

  private View view7f090460;

  private View view7f0902fd;

  private View view7f090492;

  private View view7f0900c7;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    // The base class binds its own views first; a missing view there throws before any view here
    // is bound.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is of another type, so
    // a layout change fails at bind time instead of leaving a null field.
    target.ivBgLoading = Utils.findRequiredViewAsType(source, R.id.iv_bgLoading, "field 'ivBgLoading'", LoadUrlImageView.class);
    target.mLConnectVideo = Utils.findRequiredViewAsType(source, R.id.l_connect_video, "field 'mLConnectVideo'", LinearLayoutCompat.class);
    View view;
    // iv_live_gift is both stored in a field and given a click listener, so one lookup serves
    // both.
    view =
        Utils.findRequiredView(source, R.id.iv_live_gift, "field 'iv_live_gift' and method 'onViewClicked'");
    target.iv_live_gift = Utils.castView(view, R.id.iv_live_gift, "field 'iv_live_gift'", ImageView.class);
    view7f09036a = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text_live_chat only gets a listener; the activity keeps no field for it.
    view =
        Utils.findRequiredView(source, R.id.text_live_chat, "method 'onViewClicked'");
    view7f09048b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_more, "method 'onViewClicked'");
    view7f090227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
    view7f090460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_red_packet, "method 'onViewClicked'");
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_shot, "method 'onViewClicked'");
    view7f090492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_progress, "method 'onViewClicked'");
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_record, "method 'onViewClicked'");
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lottie_shop, "method 'onViewClicked'");
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgLoading = null;
    target.mLConnectVideo = null;
    target.iv_live_gift = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer keep the activity reachable.
    view7f09036a.setOnClickListener(null);
    view7f09036a = null;
    view7f09048b.setOnClickListener(null);
    view7f09048b = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f090460.setOnClickListener(null);
    view7f090460 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f090492.setOnClickListener(null);
    view7f090492 = null;
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;

    // The base class is unbound last, after this subclass has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
