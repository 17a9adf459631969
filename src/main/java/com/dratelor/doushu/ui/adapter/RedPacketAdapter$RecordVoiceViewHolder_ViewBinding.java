/*
 * Binds the views of a voice-command red packet item to the fields of a RecordVoiceViewHolder by
 * resource id, and nulls them all again on unbind. The layout has no open button. In its place are
 * a press-to-speak widget, a recording indicator image and a command text. The constructor fills
 * every field before the adapter uses any of them, and unbind may be called once only.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.RecordVideoImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedPacketAdapter$RecordVoiceViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, and that null is what makes a repeated
   * unbind throw.
   */
  private RedPacketAdapter.RecordVoiceViewHolder target;

  public RedPacketAdapter$RecordVoiceViewHolder_ViewBinding(
    RedPacketAdapter.RecordVoiceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // has another class. A layout that lacks any of these ids therefore fails at bind time rather
    // than at first use.
    target.mFRootView = Utils.findRequiredViewAsType(source, R.id.f_root_view, "field 'mFRootView'", FrameLayout.class);
    target.mCRedPacket = Utils.findRequiredViewAsType(source, R.id.c_red_packet, "field 'mCRedPacket'", ConstraintLayout.class);
    target.mCRedPacketReverse = Utils.findRequiredViewAsType(source, R.id.c_red_packet_reverse, "field 'mCRedPacketReverse'", ConstraintLayout.class);
    // The adapter registers its press-down, too-short and press-up callbacks on this widget in
    // every bind, so the widget must be bound before onBindViewHolder runs.
    target.mIvPressSpeak = Utils.findRequiredViewAsType(source, R.id.iv_press_speak, "field 'mIvPressSpeak'", RecordVideoImageView.class);
    // The adapter casts this view's background to AnimationDrawable and starts and stops it while
    // the user holds the button. The layout must give it an animation-list background, or binding
    // the item throws.
    target.mIvRecordVoice = Utils.findRequiredViewAsType(source, R.id.iv_record_voice, "field 'mIvRecordVoice'", AppCompatImageView.class);
    target.mIvHeaderFrom = Utils.findRequiredViewAsType(source, R.id.iv_header_from, "field 'mIvHeaderFrom'", CircleImageView.class);
    target.mIvHeaderFrom2 = Utils.findRequiredViewAsType(source, R.id.iv_header_from_2, "field 'mIvHeaderFrom2'", CircleImageView.class);
    target.mTvRedPacketFrom = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_from, "field 'mTvRedPacketFrom'", AppCompatTextView.class);
    target.mTvRedPacketFrom2 = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_from_2, "field 'mTvRedPacketFrom2'", AppCompatTextView.class);
    target.mTvRedPacketError = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_error, "field 'mTvRedPacketError'", AppCompatTextView.class);
    target.mTvRedPacketCommand = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_command, "field 'mTvRedPacketCommand'", AppCompatTextView.class);
    target.mTvRedPacketSuccess = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_success, "field 'mTvRedPacketSuccess'", AppCompatTextView.class);
    target.mCRedSuccess = Utils.findRequiredViewAsType(source, R.id.c_red_success, "field 'mCRedSuccess'", ConstraintLayout.class);
    target.mTvRedTips = Utils.findRequiredViewAsType(source, R.id.tv_red_tips, "field 'mTvRedTips'", TextView.class);
    target.mTvGetRedPacketDetail = Utils.findRequiredViewAsType(source, R.id.tv_get_red_packet_detail, "field 'mTvGetRedPacketDetail'", TextView.class);
    // The holder's own constructor writes the recharge unit into this view right after binding, so
    // the view must already be assigned at that point.
    target.mTvRedPacketUnit = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_unit, "field 'mTvRedPacketUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields are nulled means a second call finds null and throws
    // IllegalStateException.
    RedPacketAdapter.RecordVoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no reference to the
    // item's views.
    target.mFRootView = null;
    target.mCRedPacket = null;
    target.mCRedPacketReverse = null;
    target.mIvPressSpeak = null;
    target.mIvRecordVoice = null;
    target.mIvHeaderFrom = null;
    target.mIvHeaderFrom2 = null;
    target.mTvRedPacketFrom = null;
    target.mTvRedPacketFrom2 = null;
    target.mTvRedPacketError = null;
    target.mTvRedPacketCommand = null;
    target.mTvRedPacketSuccess = null;
    target.mCRedSuccess = null;
    target.mTvRedTips = null;
    target.mTvGetRedPacketDetail = null;
    target.mTvRedPacketUnit = null;
  }
}
