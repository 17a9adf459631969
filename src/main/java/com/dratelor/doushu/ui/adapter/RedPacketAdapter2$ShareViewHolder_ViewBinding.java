/*
 * Binds ten view fields of a RedPacketAdapter2.ShareViewHolder to views found by id under an
 * item's root, and nulls them again on unbind. The fields cover the two packet faces, the open
 * button, the progress ring and its text, the share tips and a constraint Group. The constructor
 * must run before the holder touches any field. unbind succeeds just once per binding, because the
 * stored holder is cleared on the first call.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.ClickImageView;
import com.dratelor.doushu.widget.circularPro.RoundProgressBar;
import com.star.baselibrary.widget.SquareTextView;

public class RedPacketAdapter2$ShareViewHolder_ViewBinding implements Unbinder {
  private RedPacketAdapter2.ShareViewHolder target;

  @UiThread
  public RedPacketAdapter2$ShareViewHolder_ViewBinding(RedPacketAdapter2.ShareViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has another class, so the share layout
    // must contain all ten ids with these types.
    target.mFRootView = Utils.findRequiredViewAsType(source, R.id.f_root_view, "field 'mFRootView'", FrameLayout.class);
    target.mCRedPacket = Utils.findRequiredViewAsType(source, R.id.c_red_packet, "field 'mCRedPacket'", ConstraintLayout.class);
    target.mCRedPacketReverse = Utils.findRequiredViewAsType(source, R.id.c_red_packet_reverse, "field 'mCRedPacketReverse'", ConstraintLayout.class);
    target.mIvOpenRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_open_red_packet, "field 'mIvOpenRedPacket'", ClickImageView.class);
    target.mTvProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'mTvProgressText'", SquareTextView.class);
    target.mPbShare = Utils.findRequiredViewAsType(source, R.id.pb_share, "field 'mPbShare'", RoundProgressBar.class);
    target.mIvRing = Utils.findRequiredViewAsType(source, R.id.iv_ring, "field 'mIvRing'", ImageView.class);
    target.mTvManPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_man_person_num, "field 'mTvManPersonNum'", TextView.class);
    target.mTvShareTips = Utils.findRequiredViewAsType(source, R.id.tv_share_tips, "field 'mTvShareTips'", TextView.class);
    // The Group is bound like any other view. In ConstraintLayout it sets the visibility of the
    // views it references, so hiding it hides all the progress info together.
    target.mGProgressInfo = Utils.findRequiredViewAsType(source, R.id.g_progress_info, "field 'mGProgressInfo'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketAdapter2.ShareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails fast at the check above.
    this.target = null;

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
  }
}
