/*
 * Connects InputPKDialogFragment's annotated fields and click method to views in its inflated
 * layout, and undoes that in unbind. The constructor looks up each id in source and fails on a
 * missing or wrongly typed view. Taps on cancel and OK go through debouncing listeners to
 * onViewClicked. Those two views are kept so unbind can detach their listeners.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class InputPKDialogFragment_ViewBinding implements Unbinder {
  private InputPKDialogFragment target;

  private View view7f090ca5;

  private View view7f090da1;

  @UiThread
  public InputPKDialogFragment_ViewBinding(final InputPKDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description when the id is absent or the view is
    // not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view7f090ca5 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view7f090da1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPKDialogFragment target = this.target;
    // Clearing target first makes the binding single-use: a second unbind throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.et_content = null;
    target.tvTips = null;
    target.tvCancle = null;
    target.tvOk = null;

    view7f090ca5.setOnClickListener(null);
    view7f090ca5 = null;
    view7f090da1.setOnClickListener(null);
    view7f090da1 = null;
  }
}
