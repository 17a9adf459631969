/*
 * Binds six views into NewAnchorCharmActivity and routes clicks on the back and right icons to its
 * onViewClicked, which dispatches on the clicked view's id. Lookups throw if an id is absent or
 * has the wrong type. unbind clears the fields, detaches both click listeners, and may run only
 * once.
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

public class NewAnchorCharmActivity_ViewBinding implements Unbinder {
  private NewAnchorCharmActivity target;

  /**
   * The clickable views are held here so unbind can still reach them to remove listeners after the
   * activity's fields are nulled.
   */
  private View ivTitleRightView;

  private View ivBackView;

  public NewAnchorCharmActivity_ViewBinding(NewAnchorCharmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAnchorCharmActivity_ViewBinding(final NewAnchorCharmActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    ivTitleRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, so onViewClicked's switch on its id picks the back
        // or right-icon branch.
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.stlCrunchies = Utils.findRequiredViewAsType(source, R.id.stl_crunchies, "field 'stlCrunchies'", SegmentTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewAnchorCharmActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.ivBack = null;
    target.stlCrunchies = null;
    target.vp = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
