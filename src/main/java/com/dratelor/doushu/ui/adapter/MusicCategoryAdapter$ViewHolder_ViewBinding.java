/*
 * Connects the MusicCategoryAdapter.ViewHolder fields to views found in the row by ID, and clears
 * those fields again on unbind.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class MusicCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicCategoryAdapter.ViewHolder target;

  public MusicCategoryAdapter$ViewHolder_ViewBinding(MusicCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing view or a view of the wrong type throws, with the field
    // name in the message.
    target.textClassifyTitle = Utils.findRequiredViewAsType(source, R.id.text_classify_title, "field 'textClassifyTitle'", TextView.class);
    target.textLookAll = Utils.findRequiredViewAsType(source, R.id.text_lookAll, "field 'textLookAll'", TextView.class);
    target.rlvTwoCategories = Utils.findRequiredViewAsType(source, R.id.rlv_two_categories, "field 'rlvTwoCategories'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicCategoryAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textClassifyTitle = null;
    target.textLookAll = null;
    target.rlvTwoCategories = null;
  }
}
