/*
 * Finds each view of a collected-music row by its id inside the given source view and stores it in
 * the matching field of MusicCollectAdapter.MainViewHolder, and unbind later clears those same
 * fields. A row layout that lacks one of these ids, or has one of another view type, makes the
 * constructor fail with an exception that names the field.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class MusicCollectAdapter$MainViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder's fields; it is set to null on the first unbind,
   * which is how a repeated call is detected.
   */
  private MusicCollectAdapter.MainViewHolder target;

  public MusicCollectAdapter$MainViewHolder_ViewBinding(MusicCollectAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the holder field in the error raised when the id is missing or the
    // view has another type.
    target.mMusiceIv = Utils.findRequiredViewAsType(source, R.id.music_iv, "field 'mMusiceIv'", ImageView.class);
    target.mMusicPlayState = Utils.findRequiredViewAsType(source, R.id.music_play_state, "field 'mMusicPlayState'", ImageView.class);
    target.mMusicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'mMusicName'", TextView.class);
    target.mMusicAuthor = Utils.findRequiredViewAsType(source, R.id.music_author, "field 'mMusicAuthor'", TextView.class);
    target.mll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mll'", LinearLayout.class);
    target.mIvZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'mIvZan'", ImageView.class);
    target.mIvUse = Utils.findRequiredViewAsType(source, R.id.iv_use, "field 'mIvUse'", ImageView.class);
  }

  @Override
  public void unbind() {
    MusicCollectAdapter.MainViewHolder target = this.target;
    // Bindings can be cleared only once, and a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the row's views be collected while the holder object itself may
    // still be referenced.
    target.mMusiceIv = null;
    target.mMusicPlayState = null;
    target.mMusicName = null;
    target.mMusicAuthor = null;
    target.mll = null;
    target.mIvZan = null;
    target.mIvUse = null;
  }
}
