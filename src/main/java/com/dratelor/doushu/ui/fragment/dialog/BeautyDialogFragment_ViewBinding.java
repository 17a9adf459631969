/*
 * Connects BeautyDialogFragment's annotated fields to the views of the inflated dialog layout. The
 * constructor looks up each id and assigns the view to the matching field, and unbind clears those
 * fields again.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.TCHorizontalScrollView;

public class BeautyDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as released.
   */
  private BeautyDialogFragment target;

  public BeautyDialogFragment_ViewBinding(BeautyDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change that drops any of these views fails at bind time.
    target.bsbBeauty = Utils.findRequiredViewAsType(source, R.id.bsb_beauty, "field 'bsbBeauty'", SeekBar.class);
    target.bsbWhitening = Utils.findRequiredViewAsType(source, R.id.bsb_whitening, "field 'bsbWhitening'", SeekBar.class);
    target.bsbRuddy = Utils.findRequiredViewAsType(source, R.id.bsb_ruddy, "field 'bsbRuddy'", SeekBar.class);
    target.bsbFilter = Utils.findRequiredViewAsType(source, R.id.bsb_filter, "field 'bsbFilter'", SeekBar.class);
    target.tvBeauty = Utils.findRequiredViewAsType(source, R.id.tv_beauty, "field 'tvBeauty'", TextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.tvFilterLevel = Utils.findRequiredViewAsType(source, R.id.tv_filterLevel, "field 'tvFilterLevel'", TextView.class);
    target.llBeauty = Utils.findRequiredViewAsType(source, R.id.ll_beauty, "field 'llBeauty'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'content'", LinearLayout.class);
    target.llFilterLevel = Utils.findRequiredViewAsType(source, R.id.ll_filterLevel, "field 'llFilterLevel'", LinearLayout.class);
    target.mFilterPicker = Utils.findRequiredViewAsType(source, R.id.filterPicker, "field 'mFilterPicker'", TCHorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    BeautyDialogFragment target = this.target;
    // A second unbind call fails at once instead of clearing a fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the views.
    target.bsbBeauty = null;
    target.bsbWhitening = null;
    target.bsbRuddy = null;
    target.bsbFilter = null;
    target.tvBeauty = null;
    target.tvFilter = null;
    target.tvFilterLevel = null;
    target.llBeauty = null;
    target.content = null;
    target.llFilterLevel = null;
    target.mFilterPicker = null;
  }
}
