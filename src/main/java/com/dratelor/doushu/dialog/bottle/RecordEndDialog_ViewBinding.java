/*
 * Binds the seven annotated views of RecordEndDialog to its fields and clears them again.
 * ButterKnife.bind(this, view) in onCreateView reaches the two-argument constructor with the
 * inflated dialog_recordend view, while the one-argument form searches the window's decor view
 * instead. Every lookup is required, so a missing id or a view of another class throws an
 * IllegalStateException naming the field.
 */
package com.dratelor.doushu.dialog.bottle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.CircleProgress;

public class RecordEndDialog_ViewBinding implements Unbinder {
  private RecordEndDialog target;

  public RecordEndDialog_ViewBinding(RecordEndDialog target) {
    // Usable only once the window's decor view already contains the dialog layout.
    this(target, target.getWindow().getDecorView());
  }

  public RecordEndDialog_ViewBinding(RecordEndDialog target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.recordEndLayout = Utils.findRequiredViewAsType(source, R.id.recordEndLayout, "field 'recordEndLayout'", ConstraintLayout.class);
    target.recordImage_play = Utils.findRequiredViewAsType(source, R.id.recordImage_play, "field 'recordImage_play'", ImageView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    target.circle_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar2, "field 'circle_progress_bar2'", CircleProgress.class);
    target.confirm_voice = Utils.findRequiredViewAsType(source, R.id.confirm_voice, "field 'confirm_voice'", ImageView.class);
    target.delete_voice = Utils.findRequiredViewAsType(source, R.id.delete_voice, "field 'delete_voice'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecordEndDialog target = this.target;
    // Clearing target first makes any later unbind() throw; the fields are then nulled so the
    // dialog stops holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.recordEndLayout = null;
    target.recordImage_play = null;
    target.time2 = null;
    target.circle_progress_bar2 = null;
    target.confirm_voice = null;
    target.delete_voice = null;
  }
}
