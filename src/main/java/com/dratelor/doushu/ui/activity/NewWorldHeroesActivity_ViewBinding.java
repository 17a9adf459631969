/*
 * Binds the title, toolbar, tab layout, pager and two icons into NewWorldHeroesActivity, and
 * forwards clicks on the back and right icons to its onViewClicked. Each lookup throws if its id
 * is missing or the view has the wrong class. unbind nulls the fields, removes both click
 * listeners, and throws if called a second time.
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

public class NewWorldHeroesActivity_ViewBinding implements Unbinder {
  private NewWorldHeroesActivity target;

  /**
   * These references outlive the nulling of the activity's fields, so unbind can still detach the
   * listeners from these views.
   */
  private View ivTitleRightView;

  private View ivBackView;

  public NewWorldHeroesActivity_ViewBinding(NewWorldHeroesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewWorldHeroesActivity_ViewBinding(final NewWorldHeroesActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // Because the description names both the field and the method, a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    ivTitleRightView = view;
    // The debouncing listener swallows rapid repeat taps, so a quick double tap triggers one
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked switches on the passed view's id to choose the back or right-icon action.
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
    NewWorldHeroesActivity target = this.target;
    // Nulling target first makes any repeated unbind fail here rather than touch cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.ivBack = null;
    target.stlCrunchies = null;
    target.vp = null;

    // With the listeners detached, the icons no longer call into the activity after unbinding.
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
