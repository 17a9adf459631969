/*
 * Binds OpenNobleActivity's twelve view fields from the window's decor view and sends taps on the
 * buy text and the delete icon to its OnClick. Both clickable views are also kept here, so that
 * unbind, which may run only once, can remove their listeners after nulling every field.
 */
package com.dratelor.doushu.ui.activity.noble;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.google.android.material.tabs.TabLayout;

public class OpenNobleActivity_ViewBinding implements Unbinder {
  private OpenNobleActivity target;

  private View buyClickView;

  private View deleteClickView;

  /**
   * The decor view is the root, so this runs after the content layout is in place.
   */
  public OpenNobleActivity_ViewBinding(OpenNobleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id that is missing or has the wrong view type throws here, and the exception names the
   * field.
   */
  public OpenNobleActivity_ViewBinding(OpenNobleActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'OnClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    buyClickView = view;
    // The debounced tap goes to OnClick, which acts only when tvBuy is selected and the detail has
    // loaded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvBuyCoin = Utils.findRequiredViewAsType(source, R.id.tv_buy_coin, "field 'tvBuyCoin'", TextView.class);
    target.tvXfBuyCoin = Utils.findRequiredViewAsType(source, R.id.tv_xf_buy_coin, "field 'tvXfBuyCoin'", TextView.class);
    target.tvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'tvDayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'OnClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteClickView = view;
    // This is the same OnClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rlDayTime = Utils.findRequiredViewAsType(source, R.id.rl_day_time, "field 'rlDayTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OpenNobleActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.tab = null;
    target.viewpager = null;
    target.tvBuy = null;
    target.tvBuyCoin = null;
    target.tvXfBuyCoin = null;
    target.tvDayTime = null;
    target.ivDelete = null;
    target.rlDayTime = null;

    // The listeners captured the target, so they are removed to keep taps after unbind from
    // reaching the activity.
    buyClickView.setOnClickListener(null);
    buyClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
