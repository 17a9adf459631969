package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  private View ivTitleRightView;

  private View textCloseView;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    target.magicRed = Utils.findRequiredViewAsType(source, R.id.magic_red, "field 'magicRed'", MagicIndicator.class);
    target.vpRed = Utils.findRequiredViewAsType(source, R.id.vp_red, "field 'vpRed'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onViewClicked'");
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_close, "method 'onViewClicked'");
    textCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicRed = null;
    target.vpRed = null;

    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    textCloseView.setOnClickListener(null);
    textCloseView = null;
  }
}
