/*
 * Fills eleven view fields of VideoHomeFragment with the views found by id in the inflated layout.
 * These are two RecyclerView and SmartRefreshLayout pairs, three ImageView and layout fields for
 * the bar and search icon, an ImageView for empty_iv, a plain placeholder View, a Lottie animation
 * view and a Love widget. Each lookup fails when its id is absent or the view has a different
 * type. unbind sets every field to null and throws if it is called a second time.
 */
package com.dratelor.doushu.ui.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoHomeFragment_ViewBinding implements Unbinder {
  private VideoHomeFragment target;

  public VideoHomeFragment_ViewBinding(VideoHomeFragment target, View source) {
    this.target = target;

    target.recyclerView_full = Utils.findRequiredViewAsType(source, R.id.recyclerView_full, "field 'recyclerView_full'", RecyclerView.class);
    // refreshLayout_full is bound to the id refreshLayout, so the layout must define
    // R.id.refreshLayout for this field.
    target.refreshLayout_full = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout_full'", SmartRefreshLayout.class);
    target.recyclerView_staggered = Utils.findRequiredViewAsType(source, R.id.main_view_staggered, "field 'recyclerView_staggered'", RecyclerView.class);
    // The staggered refresh layout uses its own id, swipe_container_staggered, which keeps it
    // separate from the refreshLayout used above.
    target.refreshLayout_staggered = Utils.findRequiredViewAsType(source, R.id.swipe_container_staggered, "field 'refreshLayout_staggered'", SmartRefreshLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.empty_iv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    target.rlVideohomebar = Utils.findRequiredViewAsType(source, R.id.rl_videohomebar, "field 'rlVideohomebar'", RelativeLayout.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    // findRequiredView is used without a type check here because the field is a plain View.
    target.view_placeholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'view_placeholder'");
    target.animation_treasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animation_treasureopen'", LottieAnimationView.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
  }

  @Override
  public void unbind() {
    VideoHomeFragment target = this.target;
    // A repeat call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_full = null;
    target.refreshLayout_full = null;
    target.recyclerView_staggered = null;
    target.refreshLayout_staggered = null;
    target.ivSearch = null;
    target.empty_iv = null;
    target.rlVideohomebar = null;
    target.llBar = null;
    target.view_placeholder = null;
    target.animation_treasureopen = null;
    target.treasure_love = null;
  }
}
