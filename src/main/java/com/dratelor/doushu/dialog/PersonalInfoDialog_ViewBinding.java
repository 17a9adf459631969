/*
 * Looks up PersonalInfoDialog's four text views by id and assigns them to its fields, and unbind
 * sets them back to null. No click handlers are set here; the dialog attaches them itself.
 */
package com.dratelor.doushu.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class PersonalInfoDialog_ViewBinding implements Unbinder {
  private PersonalInfoDialog target;

  public PersonalInfoDialog_ViewBinding(PersonalInfoDialog target) {
    // Uses the dialog window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoDialog_ViewBinding(PersonalInfoDialog target, View source) {
    this.target = target;

    target.textUserProtocol = Utils.findRequiredViewAsType(source, R.id.text_userProtocol, "field 'textUserProtocol'", TextView.class);
    target.textPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.text_privacyPolicy, "field 'textPrivacyPolicy'", TextView.class);
    target.textSure = Utils.findRequiredViewAsType(source, R.id.text_sure, "field 'textSure'", TextView.class);
    target.textCancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'textCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoDialog target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textUserProtocol = null;
    target.textPrivacyPolicy = null;
    target.textSure = null;
    target.textCancel = null;
  }
}
