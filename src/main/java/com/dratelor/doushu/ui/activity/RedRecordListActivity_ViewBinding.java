/*
 * Connects RedRecordListActivity to its layout: the constructor finds the list, refresh layout and
 * title text by id and stores them in the activity's fields. It also routes clicks on two views to
 * the activity's onViewClicked. unbind reverses all of this, and a binding can be unbound only
 * once.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedRecordListActivity_ViewBinding implements Unbinder {
  private RedRecordListActivity target;

  private View textCloseView;

  private View ivTitleRightView;

  public RedRecordListActivity_ViewBinding(RedRecordListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; a required view that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public RedRecordListActivity_ViewBinding(final RedRecordListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewRedList = Utils.findRequiredViewAsType(source, R.id.recyclerView_redList, "field 'recyclerViewRedList'", RecyclerView.class);
    target.refreshLayoutRedList = Utils.findRequiredViewAsType(source, R.id.refreshLayout_redList, "field 'refreshLayoutRedList'", SmartRefreshLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_close, "method 'onViewClicked'");
    textCloseView = view;
    // The close text and the right title icon both call the same onViewClicked with the clicked
    // view, so the activity tells them apart by id; the debouncing listener drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onViewClicked'");
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedRecordListActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewRedList = null;
    target.refreshLayoutRedList = null;
    target.titleText = null;

    textCloseView.setOnClickListener(null);
    textCloseView = null;
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
  }
}
