/*
 * ButterKnife view binding for SelectLocationMusicAdapter.ViewHolder. The constructor finds the
 * title, author and checkbox views in source and assigns them to the holder's fields, and unbind()
 * sets them back to null.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class SelectLocationMusicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectLocationMusicAdapter.ViewHolder target;

  public SelectLocationMusicAdapter$ViewHolder_ViewBinding(SelectLocationMusicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SelectLocationMusicAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so calling unbind() a second time reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAuthor = null;
    target.cbAgree = null;
  }
}
