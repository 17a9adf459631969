/*
 * Binds the ten view fields of a SearchUserDelegateAdapter.ViewHolder to the views of one row,
 * found by resource id. The constructor looks up each view under the given source view, checks its
 * type and assigns it straight into the holder's package-visible fields. unbind() sets the same
 * fields and its own holder reference to null, so it can run only once.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class SearchUserDelegateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchUserDelegateAdapter.ViewHolder target;

  public SearchUserDelegateAdapter$ViewHolder_ViewBinding(
      SearchUserDelegateAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class; the quoted field name only appears in that error message.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mIbFollow = Utils.findRequiredViewAsType(source, R.id.ib_follow, "field 'mIbFollow'", TextView.class);
    target.mIvsex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvsex'", ImageView.class);
    target.mIvLvel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLvel'", ImageView.class);
    target.mOfficalIv = Utils.findRequiredViewAsType(source, R.id.offical_iv, "field 'mOfficalIv'", ImageView.class);
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vip_icon'", ImageView.class);
    target.renzheng_icon = Utils.findRequiredViewAsType(source, R.id.renzheng_icon, "field 'renzheng_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserDelegateAdapter.ViewHolder target = this.target;
    // A second call ends here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.mAvatar = null;
    target.mNickName = null;
    target.mTvId = null;
    target.mTvSign = null;
    target.mIbFollow = null;
    target.mIvsex = null;
    target.mIvLvel = null;
    target.mOfficalIv = null;
    target.vip_icon = null;
    target.renzheng_icon = null;
  }
}
