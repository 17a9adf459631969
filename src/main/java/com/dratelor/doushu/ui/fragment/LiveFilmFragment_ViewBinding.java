/*
 * Looks up the four bound views of LiveFilmFragment by id in a given root view and assigns them to
 * the fragment's fields. A missing view or one of the wrong type makes the lookup fail. unbind
 * clears the same fields again.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveFilmFragment_ViewBinding implements Unbinder {
  private LiveFilmFragment target;

  public LiveFilmFragment_ViewBinding(LiveFilmFragment target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'mNoticeTv'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveFilmFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment's null checks, such as the one on mRefreshLayout in
    // getList's onError, detect that the views are gone.
    target.mCardView = null;
    target.mNoticeTv = null;
    target.mRefreshLayout = null;
    target.mRecyClerview = null;
  }
}
