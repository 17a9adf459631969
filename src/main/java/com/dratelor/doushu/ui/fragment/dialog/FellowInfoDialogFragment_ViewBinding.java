/*
 * Binds FellowInfoDialogFragment's name, sign, follow button and round avatar by id, and sends
 * clicks on the follow button to the fragment's no-argument onViewClicked. unbind nulls the four
 * fields, detaches the click listener and fails if the bindings were already cleared.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FellowInfoDialogFragment_ViewBinding implements Unbinder {
  private FellowInfoDialogFragment target;

  /**
   * Holds the follow button so unbind can remove its click listener.
   */
  private View view7f0903cc;

  public FellowInfoDialogFragment_ViewBinding(final FellowInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_follow, "field 'textFollow' and method 'onViewClicked'");
    target.textFollow = Utils.castView(view, R.id.text_follow, "field 'textFollow'", TextView.class);
    view7f0903cc = view;
    // Debouncing drops a second tap that arrives before the first has been handled, so one quick
    // double tap sends a single follow request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    FellowInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSign = null;
    target.textFollow = null;
    target.ivUserHead = null;

    view7f0903cc.setOnClickListener(null);
    view7f0903cc = null;
  }
}
