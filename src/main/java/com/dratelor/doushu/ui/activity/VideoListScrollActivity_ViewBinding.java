/*
 * Binds the seven view fields of a VideoListScrollActivity by id under a root view, and releases
 * them again in unbind(). It follows the same required-lookup pattern as the detail screen's
 * binding.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.treasure.Love;

public class VideoListScrollActivity_ViewBinding implements Unbinder {
  private VideoListScrollActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must be set before this
   * constructor runs.
   */
  public VideoListScrollActivity_ViewBinding(VideoListScrollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoListScrollActivity_ViewBinding(VideoListScrollActivity target, View source) {
    this.target = target;

    // recyclerView_full must be an androidx RecyclerView. A missing id or another class throws
    // here, and none of the fields below get assigned.
    target.recyclerViewFull = Utils.findRequiredViewAsType(source, R.id.recyclerView_full, "field 'recyclerViewFull'", RecyclerView.class);
    target.ivQuit = Utils.findRequiredViewAsType(source, R.id.iv_quit, "field 'ivQuit'", ImageView.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.viewLiveContent, "field 'viewLiveContent'", RelativeLayout.class);
    target.animationTreasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animationTreasureopen'", LottieAnimationView.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
  }

  @Override
  public void unbind() {
    VideoListScrollActivity target = this.target;
    // A repeat call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFull = null;
    target.ivQuit = null;
    target.rlTopbar = null;
    target.llShowGiftAnimator = null;
    target.viewLiveContent = null;
    target.animationTreasureopen = null;
    target.treasure_love = null;
  }
}
