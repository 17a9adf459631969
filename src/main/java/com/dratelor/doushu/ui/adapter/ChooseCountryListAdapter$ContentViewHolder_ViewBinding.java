/*
 * Binds the two TextViews of a country-list row holder to the views with ids country_name and
 * country_code in the row layout, and clears them again on unbind.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class ChooseCountryListAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ChooseCountryListAdapter.ContentViewHolder target;

  public ChooseCountryListAdapter$ContentViewHolder_ViewBinding(ChooseCountryListAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from the row or the view is
    // not a TextView.
    target.country_name = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'country_name'", TextView.class);
    target.country_code = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'country_code'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCountryListAdapter.ContentViewHolder target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.country_name = null;
    target.country_code = null;
  }
}
