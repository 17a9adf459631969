/*
 * Binds the six views of one PK section row to the fields of ListHotPkAdapter.MyViewHolder, and
 * clears them again. The constructor looks up each id under the given source view and assigns it
 * to the matching holder field. unbind then nulls the same fields and drops its holder reference,
 * so it may run only once for each binding.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class ListHotPkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ListHotPkAdapter.MyViewHolder target;

  public ListHotPkAdapter$MyViewHolder_ViewBinding(ListHotPkAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // quoted field name appears in that error.
    target.mPkIv = Utils.findRequiredViewAsType(source, R.id.pk_iv, "field 'mPkIv'", ImageView.class);
    target.mTvPk = Utils.findRequiredViewAsType(source, R.id.tv_pk, "field 'mTvPk'", TextView.class);
    target.mTvPkMore = Utils.findRequiredViewAsType(source, R.id.tv_pk_more, "field 'mTvPkMore'", TextView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_videoItem, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
  }

  @Override
  public void unbind() {
    ListHotPkAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPkIv = null;
    target.mTvPk = null;
    target.mTvPkMore = null;
    target.mIvRightIcon = null;
    target.mRecyclerView = null;
    target.mSpace = null;
  }
}
