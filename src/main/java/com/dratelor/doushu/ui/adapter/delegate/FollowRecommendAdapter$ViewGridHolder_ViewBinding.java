/*
 * Connects the five view fields of FollowRecommendAdapter.ViewGridHolder to views inside one item
 * layout and clears them on unbind. unbind can succeed only once for each binding object.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class FollowRecommendAdapter$ViewGridHolder_ViewBinding implements Unbinder {
  private FollowRecommendAdapter.ViewGridHolder target;

  public FollowRecommendAdapter$ViewGridHolder_ViewBinding(FollowRecommendAdapter.ViewGridHolder target,
      View source) {
    this.target = target;

    // Each id must exist under source with the given type, and the quoted name labels the error
    // otherwise. The follow-status view is looked up as a TextView, matching how the adapter sets
    // its text.
    target.mCons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'mCons'", ConstraintLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickName'", TextView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mIvFollowStatus = Utils.findRequiredViewAsType(source, R.id.iv_follow_status, "field 'mIvFollowStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowRecommendAdapter.ViewGridHolder target = this.target;
    // The first call nulls target, so any repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCons = null;
    target.mAvatar = null;
    target.mTvNickName = null;
    target.mIvLevel = null;
    target.mIvFollowStatus = null;
  }
}
