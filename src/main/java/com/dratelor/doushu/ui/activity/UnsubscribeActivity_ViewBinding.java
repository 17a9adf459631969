/*
 * Connects UnsubscribeActivity's annotated fields and its click handler to views in its layout.
 * The one-argument constructor uses the activity window's decor view as the lookup root. Each
 * field is found by id and cast to its declared type, and the two clickable views forward their
 * clicks to onViewClicked through debouncing listeners. unbind nulls the fields and detaches the
 * listeners, and it may be called only once.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.google.android.material.textfield.TextInputEditText;

public class UnsubscribeActivity_ViewBinding implements Unbinder {
  private UnsubscribeActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View textGetCodeView;

  private View textNextView;

  public UnsubscribeActivity_ViewBinding(UnsubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnsubscribeActivity_ViewBinding(final UnsubscribeActivity target, View source) {
    this.target = target;

    View view;
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    // A missing id makes the lookup throw, and this text names both the field and the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.text_getCode, "field 'textGetCode' and method 'onViewClicked'");
    target.textGetCode = Utils.castView(view, R.id.text_getCode, "field 'textGetCode'", TextView.class);
    textGetCodeView = view;
    // Debouncing drops a second tap that arrives in quick succession, so one press starts at most
    // one sendSms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_next, "field 'textNext' and method 'onViewClicked'");
    target.textNext = Utils.castView(view, R.id.text_next, "field 'textNext'", TextView.class);
    textNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", TextInputEditText.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnsubscribeActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContent = null;
    target.textPhone = null;
    target.textGetCode = null;
    target.textNext = null;
    target.editCode = null;
    target.llInput = null;

    // Removing the listeners drops the anonymous classes' hold on target.
    textGetCodeView.setOnClickListener(null);
    textGetCodeView = null;
    textNextView.setOnClickListener(null);
    textNextView = null;
  }
}
