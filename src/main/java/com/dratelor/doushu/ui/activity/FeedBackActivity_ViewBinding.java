/*
 * Fills FeedBackActivity's two text inputs, photo grid and submit button from the layout by id.
 * unbind sets them back to null, so a binding can be cleared only once.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Lookups start from the window's decor view, so the content view must be set before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.mRtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mRtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mGetContacttype = Utils.findRequiredViewAsType(source, R.id.ce_get_contact_type, "field 'mGetContacttype'", EditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind call throws IllegalStateException rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRtContent = null;
    target.mRecyclerView = null;
    target.mGetContacttype = null;
    target.mTvSubmit = null;
  }
}
