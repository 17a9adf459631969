/*
 * Attaches the arrange-mic dialog's title, refresh text, list and empty view to its fragment. The
 * constructor finds each view in the source view, assigns it to the target's field and sends
 * clicks on the refresh text, empty view and close button to the target's onViewClicked. The close
 * button is not stored on the target and is only held here for its listener. unbind clears the
 * fields and listeners and may succeed only once.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class ArrangeMicDialogFragment_ViewBinding implements Unbinder {
  private ArrangeMicDialogFragment target;

  /**
   * Each held view lets unbind remove its listener after the target's field is nulled.
   */
  private View view7f090bf2;

  private View view7f090587;

  private View view7f0903e4;

  public ArrangeMicDialogFragment_ViewBinding(final ArrangeMicDialogFragment target, View source) {
    this.target = target;

    View view;
    // If a required id is missing from the layout, lookup fails with an error that uses this
    // description.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_refreshData, "field 'textRefreshData' and method 'onViewClicked'");
    target.textRefreshData = Utils.castView(view, R.id.text_refreshData, "field 'textRefreshData'", TextView.class);
    view7f090bf2 = view;
    // A debouncing listener drops a further tap that comes before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlvArrangeMic = Utils.findRequiredViewAsType(source, R.id.rlv_arrangeMic, "field 'rlvArrangeMic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty' and method 'onViewClicked'");
    target.llEmpty = Utils.castView(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view7f090587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Close has a click handler but no field, so only this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f0903e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ArrangeMicDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind call throw instead of acting on cleared
    // views.
    this.target = null;

    target.textTitle = null;
    target.textRefreshData = null;
    target.rlvArrangeMic = null;
    target.llEmpty = null;

    view7f090bf2.setOnClickListener(null);
    view7f090bf2 = null;
    view7f090587.setOnClickListener(null);
    view7f090587 = null;
    // Every one of the three listeners is removed, the close button's included, so no view still
    // calls into the fragment.
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
  }
}
