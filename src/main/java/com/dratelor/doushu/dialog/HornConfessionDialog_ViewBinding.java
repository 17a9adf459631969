/*
 * Binds HornConfessionDialog's tv_open_noble view twice: as the tvOpenNoble field and as a
 * debounced click source that forwards to OnClick. unbind undoes both and throws if it is called a
 * second time.
 */
package com.dratelor.doushu.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class HornConfessionDialog_ViewBinding implements Unbinder {
  private HornConfessionDialog target;

  private View tvOpenNobleView;

  public HornConfessionDialog_ViewBinding(HornConfessionDialog dialog) {
    // Searches from the dialog window's decor view, so the content view must already be attached,
    // or the lookup throws.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public HornConfessionDialog_ViewBinding(HornConfessionDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_open_noble, "field 'tvOpenNoble' and method 'OnClick'");
    target.tvOpenNoble = Utils.castView(view, R.id.tv_open_noble, "field 'tvOpenNoble'", TextView.class);
    tvOpenNobleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HornConfessionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpenNoble = null;

    tvOpenNobleView.setOnClickListener(null);
    tvOpenNobleView = null;
  }
}
