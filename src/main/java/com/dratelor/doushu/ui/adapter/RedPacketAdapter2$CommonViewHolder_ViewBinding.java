/*
 * Binds the seven view fields of a RedPacketAdapter2.CommonViewHolder to child views of an
 * inflated item, and clears them again on unbind. The constructor looks up each field by id under
 * the source view and casts it to the field's type. unbind nulls the same fields, and it succeeds
 * only once per binding because a second call throws.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.ClickImageView;

public class RedPacketAdapter2$CommonViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeat call is detected.
   */
  private RedPacketAdapter2.CommonViewHolder target;

  @UiThread
  public RedPacketAdapter2$CommonViewHolder_ViewBinding(RedPacketAdapter2.CommonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another class, so the
    // item layout must contain all seven ids with these types.
    target.mFRootView = Utils.findRequiredViewAsType(source, R.id.f_root_view, "field 'mFRootView'", FrameLayout.class);
    target.mCRedPacket = Utils.findRequiredViewAsType(source, R.id.c_red_packet, "field 'mCRedPacket'", ConstraintLayout.class);
    target.mCRedPacketReverse = Utils.findRequiredViewAsType(source, R.id.c_red_packet_reverse, "field 'mCRedPacketReverse'", ConstraintLayout.class);
    target.mIvHeaderFrom = Utils.findRequiredViewAsType(source, R.id.iv_header_from, "field 'mIvHeaderFrom'", ClickImageView.class);
    target.mTvRedPacketFrom = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_from, "field 'mTvRedPacketFrom'", AppCompatTextView.class);
    target.mIvOpenRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_open_red_packet, "field 'mIvOpenRedPacket'", ClickImageView.class);
    target.mTvRedTips = Utils.findRequiredViewAsType(source, R.id.tv_red_tips, "field 'mTvRedTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketAdapter2.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above instead of running
    // again.
    this.target = null;

    target.mFRootView = null;
    target.mCRedPacket = null;
    target.mCRedPacketReverse = null;
    target.mIvHeaderFrom = null;
    target.mTvRedPacketFrom = null;
    target.mIvOpenRedPacket = null;
    target.mTvRedTips = null;
  }
}
