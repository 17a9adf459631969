/*
 * Binds the header holder's views for FollowCategoryAdapter in ButterKnife's generated form. The
 * constructor looks up six views in the source view by ID and stores them in the holder's fields.
 * unbind nulls those fields.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class FollowCategoryAdapter$ViewItemHeadHolder_ViewBinding implements Unbinder {
  private FollowCategoryAdapter.ViewItemHeadHolder target;

  public FollowCategoryAdapter$ViewItemHeadHolder_ViewBinding(
      FollowCategoryAdapter.ViewItemHeadHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the view is absent or
    // of another type.
    target.mPkIv = Utils.findRequiredViewAsType(source, R.id.pk_iv, "field 'mPkIv'", ImageView.class);
    target.mTvPk = Utils.findRequiredViewAsType(source, R.id.tv_pk, "field 'mTvPk'", TextView.class);
    target.mTvPkMore = Utils.findRequiredViewAsType(source, R.id.tv_pk_more, "field 'mTvPkMore'", TextView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    // mSpace is typed as a plain View, so no cast is needed.
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.iv_change = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'iv_change'", ImageView.class);
  }

  @Override
  public void unbind() {
    FollowCategoryAdapter.ViewItemHeadHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPkIv = null;
    target.mTvPk = null;
    target.mTvPkMore = null;
    target.mIvRightIcon = null;
    target.mSpace = null;
    target.iv_change = null;
  }
}
