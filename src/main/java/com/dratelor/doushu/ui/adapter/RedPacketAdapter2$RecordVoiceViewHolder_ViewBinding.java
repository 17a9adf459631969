/*
 * Binds the six view fields of a RedPacketAdapter2.RecordVoiceViewHolder to views found by id
 * under an item's root, and clears them on unbind. The constructor runs the lookups in field
 * order. unbind nulls the same six fields once, and a second unbind throws because the stored
 * holder is already null.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.RecordVideoImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedPacketAdapter2$RecordVoiceViewHolder_ViewBinding implements Unbinder {
  private RedPacketAdapter2.RecordVoiceViewHolder target;

  @UiThread
  public RedPacketAdapter2$RecordVoiceViewHolder_ViewBinding(
      RedPacketAdapter2.RecordVoiceViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so the layout must supply
    // the press-speak, record-voice and header views as these classes.
    target.mFRootView = Utils.findRequiredViewAsType(source, R.id.f_root_view, "field 'mFRootView'", FrameLayout.class);
    target.mCRedPacket = Utils.findRequiredViewAsType(source, R.id.c_red_packet, "field 'mCRedPacket'", ConstraintLayout.class);
    target.mCRedPacketReverse = Utils.findRequiredViewAsType(source, R.id.c_red_packet_reverse, "field 'mCRedPacketReverse'", ConstraintLayout.class);
    target.mIvPressSpeak = Utils.findRequiredViewAsType(source, R.id.iv_press_speak, "field 'mIvPressSpeak'", RecordVideoImageView.class);
    target.mIvRecordVoice = Utils.findRequiredViewAsType(source, R.id.iv_record_voice, "field 'mIvRecordVoice'", AppCompatImageView.class);
    target.mIvHeaderFrom = Utils.findRequiredViewAsType(source, R.id.iv_header_from, "field 'mIvHeaderFrom'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketAdapter2.RecordVoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the holder reference first makes the check above fail on any repeat call.
    this.target = null;

    target.mFRootView = null;
    target.mCRedPacket = null;
    target.mCRedPacketReverse = null;
    target.mIvPressSpeak = null;
    target.mIvRecordVoice = null;
    target.mIvHeaderFrom = null;
  }
}
