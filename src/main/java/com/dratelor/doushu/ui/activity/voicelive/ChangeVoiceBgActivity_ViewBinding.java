/*
 * Connects ChangeVoiceBgActivity's annotated fields to views found by id in the activity's decor
 * view. It routes clicks on the confirm text to the activity's onClick through a debouncing
 * listener. Construction fills every field, and each lookup is required, so a missing id fails at
 * bind time. unbind reverses this: it nulls the fields and detaches the listener. After that, the
 * activity's null checks on refreshLayoutConsumer take effect.
 */
package com.dratelor.doushu.ui.activity.voicelive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChangeVoiceBgActivity_ViewBinding implements Unbinder {
  private ChangeVoiceBgActivity target;

  private View tvBarRightView;

  @UiThread
  public ChangeVoiceBgActivity_ViewBinding(ChangeVoiceBgActivity target) {
    // Without an explicit root, lookups search the whole window, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeVoiceBgActivity_ViewBinding(final ChangeVoiceBgActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The same view serves both the field and the click handler, so it is kept for detaching in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tvBarRight' and method 'onClick'");
    target.tvBarRight = Utils.castView(view, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    tvBarRightView = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from submitting
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewConsumer = Utils.findRequiredViewAsType(source, R.id.recyclerView_consumer, "field 'recyclerViewConsumer'", RecyclerView.class);
    target.refreshLayoutConsumer = Utils.findRequiredViewAsType(source, R.id.refreshLayout_consumer, "field 'refreshLayoutConsumer'", SmartRefreshLayout.class);
    target.flRootLayout = Utils.findRequiredViewAsType(source, R.id.fl_root_layout, "field 'flRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeVoiceBgActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.recyclerViewConsumer = null;
    target.refreshLayoutConsumer = null;
    target.flRootLayout = null;

    // Detaching the listener releases the reference from the view back to the target activity.
    tvBarRightView.setOnClickListener(null);
    tvBarRightView = null;
  }
}
