/*
 * Binds the views of a common red packet item to the fields of a CommonViewHolder, looking each
 * one up by resource id. unbind clears those fields again. The constructor must run before the
 * holder's fields are read. unbind may run only once; after that the binding has no target.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.ClickImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedPacketAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind nulls it, so a null value also
   * records that unbind has already run.
   */
  private RedPacketAdapter.CommonViewHolder target;

  public RedPacketAdapter$CommonViewHolder_ViewBinding(RedPacketAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    // The quoted field name goes into that error, so a layout mismatch names the field that
    // failed. The lookups don't depend on each other, so their order doesn't matter.
    target.mFRootView = Utils.findRequiredViewAsType(source, R.id.f_root_view, "field 'mFRootView'", FrameLayout.class);
    target.mCRedPacket = Utils.findRequiredViewAsType(source, R.id.c_red_packet, "field 'mCRedPacket'", ConstraintLayout.class);
    target.mCRedPacketReverse = Utils.findRequiredViewAsType(source, R.id.c_red_packet_reverse, "field 'mCRedPacketReverse'", ConstraintLayout.class);
    target.mCRedSuccess = Utils.findRequiredViewAsType(source, R.id.c_red_success, "field 'mCRedSuccess'", ConstraintLayout.class);
    target.mIvOpenRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_open_red_packet, "field 'mIvOpenRedPacket'", ClickImageView.class);
    target.mIvHeaderFrom = Utils.findRequiredViewAsType(source, R.id.iv_header_from, "field 'mIvHeaderFrom'", CircleImageView.class);
    target.mIvHeaderFrom2 = Utils.findRequiredViewAsType(source, R.id.iv_header_from_2, "field 'mIvHeaderFrom2'", CircleImageView.class);
    target.mTvRedPacketFrom = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_from, "field 'mTvRedPacketFrom'", AppCompatTextView.class);
    target.mTvRedPacketFrom2 = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_from_2, "field 'mTvRedPacketFrom2'", AppCompatTextView.class);
    target.mTvRedTips = Utils.findRequiredViewAsType(source, R.id.tv_red_tips, "field 'mTvRedTips'", TextView.class);
    target.mTvRedPacketSuccess = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_success, "field 'mTvRedPacketSuccess'", AppCompatTextView.class);
    target.mTvRedPacketError = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_error, "field 'mTvRedPacketError'", AppCompatTextView.class);
    target.mTvGetRedPacketDetail = Utils.findRequiredViewAsType(source, R.id.tv_get_red_packet_detail, "field 'mTvGetRedPacketDetail'", TextView.class);
    target.mTvRedPacketUnit = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_unit, "field 'mTvRedPacketUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any field is touched. A
    // second unbind call then throws instead of quietly nulling a holder that is already cleared.
    RedPacketAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the item's view tree be freed even while the holder
    // object is still reachable.
    target.mFRootView = null;
    target.mCRedPacket = null;
    target.mCRedPacketReverse = null;
    target.mCRedSuccess = null;
    target.mIvOpenRedPacket = null;
    target.mIvHeaderFrom = null;
    target.mIvHeaderFrom2 = null;
    target.mTvRedPacketFrom = null;
    target.mTvRedPacketFrom2 = null;
    target.mTvRedTips = null;
    target.mTvRedPacketSuccess = null;
    target.mTvRedPacketError = null;
    target.mTvGetRedPacketDetail = null;
    target.mTvRedPacketUnit = null;
  }
}
