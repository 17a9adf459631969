/*
 * Looks up the close button, list and submit button of ReportDialog inside the given root and
 * stores them in its fields, throwing an IllegalStateException for any missing or mistyped view.
 * ButterKnife.bind(this, view) reaches the two-argument constructor with the inflated layout.
 */
package com.dratelor.doushu.dialog.bottle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class ReportDialog_ViewBinding implements Unbinder {
  private ReportDialog target;

  public ReportDialog_ViewBinding(ReportDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportDialog_ViewBinding(ReportDialog target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportDialog target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's hold on its views.
    target.close = null;
    target.mRecyclerView = null;
    target.submit = null;
  }
}
