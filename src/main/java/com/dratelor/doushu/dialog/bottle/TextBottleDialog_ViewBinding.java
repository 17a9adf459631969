/*
 * Binds the close button, text input, publish button and word-count label of TextBottleDialog to
 * its fields, and clears them on unbind. ButterKnife.bind(this, view) in onCreateView reaches the
 * two-argument constructor with the inflated layout. Each lookup is required and throws an
 * IllegalStateException naming the field if the view is missing or of another class.
 */
package com.dratelor.doushu.dialog.bottle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class TextBottleDialog_ViewBinding implements Unbinder {
  private TextBottleDialog target;

  public TextBottleDialog_ViewBinding(TextBottleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextBottleDialog_ViewBinding(TextBottleDialog target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.contentEditText, "field 'contentEditText'", EditText.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.wordCount, "field 'wordCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TextBottleDialog target = this.target;
    // Target is cleared first, so a repeated unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.contentEditText = null;
    target.publish = null;
    target.wordCount = null;
  }
}
