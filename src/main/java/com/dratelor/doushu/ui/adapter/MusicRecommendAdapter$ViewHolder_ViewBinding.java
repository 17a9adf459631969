/*
 * Looks up the title text, the "view all" text and the inner RecyclerView of a
 * MusicRecommendAdapter row by id and stores them in the holder's fields, each view being
 * required. unbind nulls those fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class MusicRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicRecommendAdapter.ViewHolder target;

  public MusicRecommendAdapter$ViewHolder_ViewBinding(MusicRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textClassifyTitle = Utils.findRequiredViewAsType(source, R.id.text_classify_title, "field 'textClassifyTitle'", TextView.class);
    target.textLookAll = Utils.findRequiredViewAsType(source, R.id.text_lookAll, "field 'textLookAll'", TextView.class);
    target.rlvTwoCategories = Utils.findRequiredViewAsType(source, R.id.rlv_two_categories, "field 'rlvTwoCategories'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicRecommendAdapter.ViewHolder target = this.target;
    // The target is cleared just below, so this check is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textClassifyTitle = null;
    target.textLookAll = null;
    target.rlvTwoCategories = null;
  }
}
