/*
 * Fills BeanRankActivity's six view fields and attaches click listeners on iv_title_right and
 * iv_back that forward to onViewClicked. Those two views are also kept in view7f0802e8 and
 * view7f0801ba so unbind can detach their listeners. DebouncingOnClickListener filters rapid
 * repeated clicks before calling doClick.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.flyco.tablayout.SegmentTabLayout;

public class BeanRankActivity_ViewBinding implements Unbinder {
  private BeanRankActivity target;

  private View view7f0801ba;

  private View view7f0802e8;

  public BeanRankActivity_ViewBinding(BeanRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeanRankActivity_ViewBinding(final BeanRankActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // Found untyped first because the same view serves both as a typed field and as the listener
    // target.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    view7f0802e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0801ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stlMini = Utils.findRequiredViewAsType(source, R.id.stl_mini, "field 'stlMini'", SegmentTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BeanRankActivity target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.ivBack = null;
    target.stlMini = null;
    target.vp = null;

    // Detaching the listeners drops their hold on the activity through target.
    view7f0802e8.setOnClickListener(null);
    view7f0802e8 = null;
    view7f0801ba.setOnClickListener(null);
    view7f0801ba = null;
  }
}
