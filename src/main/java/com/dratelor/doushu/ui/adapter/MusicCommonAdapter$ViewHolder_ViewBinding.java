/*
 * Finds a music category row's title text, its "view all" text and its nested song list by id in
 * the source view, and stores them into MusicCommonAdapter.ViewHolder. Unbind clears them once; a
 * second call throws because target is already null.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class MusicCommonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicCommonAdapter.ViewHolder target;

  public MusicCommonAdapter$ViewHolder_ViewBinding(MusicCommonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or has
    // another view type.
    target.textClassifyTitle = Utils.findRequiredViewAsType(source, R.id.text_classify_title, "field 'textClassifyTitle'", TextView.class);
    target.textLookAll = Utils.findRequiredViewAsType(source, R.id.text_lookAll, "field 'textLookAll'", TextView.class);
    target.rlvTwoCategories = Utils.findRequiredViewAsType(source, R.id.rlv_two_categories, "field 'rlvTwoCategories'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicCommonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw.
    this.target = null;

    target.textClassifyTitle = null;
    target.textLookAll = null;
    target.rlvTwoCategories = null;
  }
}
