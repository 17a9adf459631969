/*
 * Connects LiveSongListActivity's annotated fields to views in its layout and routes clicks on
 * four of them to its OnClick method. The constructor looks up each id under the given root and
 * throws if a view is missing or of the wrong type. It keeps the four clickable views in fields so
 * unbind can detach their listeners. unbind may succeed only once: it clears every bound field on
 * the activity and throws if the bindings were already cleared.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LiveSongListActivity_ViewBinding implements Unbinder {
  private LiveSongListActivity target;

  /**
   * Each of these four fields is kept only so unbind can remove the click listener set on that
   * view.
   */
  private View view7f090cb5;

  private View view7f090498;

  private View view7f090494;

  private View view7f090477;

  @UiThread
  public LiveSongListActivity_ViewBinding(LiveSongListActivity target) {
    // Searches from the window's decor view, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSongListActivity_ViewBinding(final LiveSongListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMusicNum = Utils.findRequiredViewAsType(source, R.id.tv_music_num, "field 'tvMusicNum'", TextView.class);
    // Clickable views are found as plain Views first, because the same View gets the listener and
    // is then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.tv_clear_music, "field 'tvClearMusic' and method 'OnClick'");
    target.tvClearMusic = Utils.castView(view, R.id.tv_clear_music, "field 'tvClearMusic'", TextView.class);
    view7f090cb5 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks across the bound views, so a quick
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rcMusicList = Utils.findRequiredViewAsType(source, R.id.rc_music_list, "field 'rcMusicList'", SwipeMenuRecyclerView.class);
    target.llNoHaveMusic = Utils.findRequiredViewAsType(source, R.id.ll_no_have_music, "field 'llNoHaveMusic'", LinearLayout.class);
    target.tvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tvMusicTitle'", TextView.class);
    target.tvMusicAuthor = Utils.findRequiredViewAsType(source, R.id.tv_music_author, "field 'tvMusicAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_previous_song, "field 'ivPreviousSong' and method 'OnClick'");
    target.ivPreviousSong = Utils.castView(view, R.id.iv_previous_song, "field 'ivPreviousSong'", ImageView.class);
    view7f090498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_song, "field 'ivPlaySong' and method 'OnClick'");
    target.ivPlaySong = Utils.castView(view, R.id.iv_play_song, "field 'ivPlaySong'", ImageView.class);
    view7f090494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_song, "field 'ivNextSong' and method 'OnClick'");
    target.ivNextSong = Utils.castView(view, R.id.iv_next_song, "field 'ivNextSong'", ImageView.class);
    view7f090477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The progress bar and the mini-player container are bound without listeners; the activity
    // shows and hides them itself.
    target.musicProgress = Utils.findRequiredViewAsType(source, R.id.music_progress, "field 'musicProgress'", ProgressBar.class);
    target.llMusicPlay = Utils.findRequiredViewAsType(source, R.id.ll_music_play, "field 'llMusicPlay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSongListActivity target = this.target;
    // Clearing target first makes a second unbind fail immediately instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.tvMusicNum = null;
    target.tvClearMusic = null;
    target.rcMusicList = null;
    target.llNoHaveMusic = null;
    target.tvMusicTitle = null;
    target.tvMusicAuthor = null;
    target.ivPreviousSong = null;
    target.ivPlaySong = null;
    target.ivNextSong = null;
    target.musicProgress = null;
    target.llMusicPlay = null;

    // Removing the listeners drops the anonymous classes' captured references to the activity, so
    // it can be garbage-collected after unbinding.
    view7f090cb5.setOnClickListener(null);
    view7f090cb5 = null;
    view7f090498.setOnClickListener(null);
    view7f090498 = null;
    view7f090494.setOnClickListener(null);
    view7f090494 = null;
    view7f090477.setOnClickListener(null);
    view7f090477 = null;
  }
}
