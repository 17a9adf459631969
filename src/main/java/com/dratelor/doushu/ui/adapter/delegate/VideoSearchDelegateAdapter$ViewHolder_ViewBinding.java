/*
 * Binds the six fields of a VideoSearchDelegateAdapter.ViewHolder to the row's views by id: cover,
 * avatar, nickname, like count, description and the ConstraintLayout card container. unbind()
 * clears all six and the holder reference, after which another call throws IllegalStateException.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class VideoSearchDelegateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoSearchDelegateAdapter.ViewHolder target;

  public VideoSearchDelegateAdapter$ViewHolder_ViewBinding(
      VideoSearchDelegateAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view does not match the
    // requested class.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.zan_num = Utils.findRequiredViewAsType(source, R.id.zan_num, "field 'zan_num'", TextView.class);
    target.text_desc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'text_desc'", TextView.class);
    // cons must really be a ConstraintLayout in the layout, since the type check here would
    // otherwise fail.
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSearchDelegateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.avatar = null;
    target.mNickname = null;
    target.zan_num = null;
    target.text_desc = null;
    target.cons = null;
  }
}
