/*
 * ButterKnife binder for the music row holder. It looks up seven views by id: cover, title,
 * author, source label, status label, play icon and the row container. Each view goes into the
 * matching holder field, and unbind clears them all. Each lookup is required: a missing id, or a
 * view of another class, makes binding fail with the quoted field name in the message.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class LiveMusicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveMusicListAdapter.ViewHolder target;

  public LiveMusicListAdapter$ViewHolder_ViewBinding(LiveMusicListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.musicIv = Utils.findRequiredViewAsType(source, R.id.music_iv, "field 'musicIv'", ImageView.class);
    target.tvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tvMusicTitle'", TextView.class);
    target.tvMusicAuthor = Utils.findRequiredViewAsType(source, R.id.tv_music_author, "field 'tvMusicAuthor'", TextView.class);
    target.tvMusicFrom = Utils.findRequiredViewAsType(source, R.id.tv_music_from, "field 'tvMusicFrom'", TextView.class);
    target.tvMusicStatus = Utils.findRequiredViewAsType(source, R.id.tv_music_status, "field 'tvMusicStatus'", TextView.class);
    target.musicPlayState = Utils.findRequiredViewAsType(source, R.id.music_play_state, "field 'musicPlayState'", ImageView.class);
    target.musicLl = Utils.findRequiredViewAsType(source, R.id.music_ll, "field 'musicLl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LiveMusicListAdapter.ViewHolder target = this.target;
    // unbind may run only once, because the stored target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicIv = null;
    target.tvMusicTitle = null;
    target.tvMusicAuthor = null;
    target.tvMusicFrom = null;
    target.tvMusicStatus = null;
    target.musicPlayState = null;
    target.musicLl = null;
  }
}
