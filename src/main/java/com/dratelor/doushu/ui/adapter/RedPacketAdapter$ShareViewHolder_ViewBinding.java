/*
 * Binds the views of a share red packet item to the fields of a ShareViewHolder by resource id,
 * and clears them all on unbind. Besides the front and back panels this layout holds a progress
 * ring, a label that moves along the ring, a target count, a tips text and a Group. The adapter
 * swaps between the ring and the open button depending on whether the share target has been
 * reached. Construct once per holder. unbind may then be called once.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.ClickImageView;
import com.dratelor.doushu.widget.circularPro.RoundProgressBar;
import com.star.baselibrary.widget.SquareTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedPacketAdapter$ShareViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null after unbind, so a repeated unbind throws.
   */
  private RedPacketAdapter.ShareViewHolder target;

  public RedPacketAdapter$ShareViewHolder_ViewBinding(RedPacketAdapter.ShareViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is absent or the
    // view's class differs from the one given.
    target.mFRootView = Utils.findRequiredViewAsType(source, R.id.f_root_view, "field 'mFRootView'", FrameLayout.class);
    target.mCRedPacket = Utils.findRequiredViewAsType(source, R.id.c_red_packet, "field 'mCRedPacket'", ConstraintLayout.class);
    target.mCRedPacketReverse = Utils.findRequiredViewAsType(source, R.id.c_red_packet_reverse, "field 'mCRedPacketReverse'", ConstraintLayout.class);
    target.mIvOpenRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_open_red_packet, "field 'mIvOpenRedPacket'", ClickImageView.class);
    // The adapter casts this label's layout params to ConstraintLayout.LayoutParams to set its
    // circleAngle. In the layout the label must therefore be a direct child of a ConstraintLayout,
    // or binding the item throws.
    target.mTvProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'mTvProgressText'", SquareTextView.class);
    // The adapter sets this ring's max to the share target and its progress to the current share
    // count, along with its width and colors, on every bind that is still below the target.
    target.mPbShare = Utils.findRequiredViewAsType(source, R.id.pb_share, "field 'mPbShare'", RoundProgressBar.class);
    target.mIvRing = Utils.findRequiredViewAsType(source, R.id.iv_ring, "field 'mIvRing'", ImageView.class);
    target.mTvManPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_man_person_num, "field 'mTvManPersonNum'", TextView.class);
    target.mTvShareTips = Utils.findRequiredViewAsType(source, R.id.tv_share_tips, "field 'mTvShareTips'", TextView.class);
    // A constraint Group sets the visibility of all the views it references at once. The adapter
    // shows it below the share target and hides it once the target is reached.
    target.mGProgressInfo = Utils.findRequiredViewAsType(source, R.id.g_progress_info, "field 'mGProgressInfo'", Group.class);
    target.mTvRedPacketFrom = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_from, "field 'mTvRedPacketFrom'", AppCompatTextView.class);
    target.mTvRedPacketFrom2 = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_from_2, "field 'mTvRedPacketFrom2'", AppCompatTextView.class);
    target.mTvRedPacketError = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_error, "field 'mTvRedPacketError'", AppCompatTextView.class);
    // The second avatar is looked up before the first. Because the lookups are independent, the
    // order has no effect.
    target.mIvHeaderFrom2 = Utils.findRequiredViewAsType(source, R.id.iv_header_from_2, "field 'mIvHeaderFrom2'", CircleImageView.class);
    target.mIvHeaderFrom = Utils.findRequiredViewAsType(source, R.id.iv_header_from, "field 'mIvHeaderFrom'", CircleImageView.class);
    target.mTvRedPacketSuccess = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_success, "field 'mTvRedPacketSuccess'", AppCompatTextView.class);
    target.mCRedSuccess = Utils.findRequiredViewAsType(source, R.id.c_red_success, "field 'mCRedSuccess'", ConstraintLayout.class);
    target.mTvGetRedPacketDetail = Utils.findRequiredViewAsType(source, R.id.tv_get_red_packet_detail, "field 'mTvGetRedPacketDetail'", TextView.class);
    target.mTvRedPacketUnit = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_unit, "field 'mTvRedPacketUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a second unbind throws instead of
    // repeating the work.
    RedPacketAdapter.ShareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so that the holder stops referencing the item's views after unbind.
    target.mFRootView = null;
    target.mCRedPacket = null;
    target.mCRedPacketReverse = null;
    target.mIvOpenRedPacket = null;
    target.mTvProgressText = null;
    target.mPbShare = null;
    target.mIvRing = null;
    target.mTvManPersonNum = null;
    target.mTvShareTips = null;
    target.mGProgressInfo = null;
    target.mTvRedPacketFrom = null;
    target.mTvRedPacketFrom2 = null;
    target.mTvRedPacketError = null;
    target.mIvHeaderFrom2 = null;
    target.mIvHeaderFrom = null;
    target.mTvRedPacketSuccess = null;
    target.mCRedSuccess = null;
    target.mTvGetRedPacketDetail = null;
    target.mTvRedPacketUnit = null;
  }
}
