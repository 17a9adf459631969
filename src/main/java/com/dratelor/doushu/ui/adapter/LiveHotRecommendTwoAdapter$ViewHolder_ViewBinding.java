/*
 * ButterKnife binding for LiveHotRecommendTwoAdapter.ViewHolder. The constructor resolves twelve
 * ids from the item view into the holder's fields, and unbind releases them. Construction must
 * come before unbind, and unbind works only once per instance.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;

public class LiveHotRecommendTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveHotRecommendTwoAdapter.ViewHolder target;

  public LiveHotRecommendTwoAdapter$ViewHolder_ViewBinding(LiveHotRecommendTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails fast, with an error naming the field, if the item layout lacks the id or
    // the view has a different type.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.watchNum = Utils.findRequiredViewAsType(source, R.id.watch_num, "field 'watchNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLiveCity = Utils.findRequiredViewAsType(source, R.id.tv_live_city, "field 'tvLiveCity'", TextView.class);
    target.lottview = Utils.findRequiredViewAsType(source, R.id.lottview, "field 'lottview'", LottieAnimationView.class);
    target.iv_live_state_rest = Utils.findRequiredViewAsType(source, R.id.iv_live_state_rest, "field 'iv_live_state_rest'", ImageView.class);
    target.tv_state_name = Utils.findRequiredViewAsType(source, R.id.tv_state_name, "field 'tv_state_name'", TextView.class);
    target.barrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'barrier'", Barrier.class);
    target.ivRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field 'ivRedPacket'", ImageView.class);
    target.ivPkQueenBg = Utils.findRequiredViewAsType(source, R.id.iv_pk_queen_bg, "field 'ivPkQueenBg'", ImageView.class);
    target.ivPkQueen = Utils.findRequiredViewAsType(source, R.id.iv_pk_queen, "field 'ivPkQueen'", ImageView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LiveHotRecommendTwoAdapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the guard above catches any repeat call.
    this.target = null;

    target.ivCover = null;
    target.watchNum = null;
    target.tvTitle = null;
    target.tvLiveCity = null;
    target.lottview = null;
    target.iv_live_state_rest = null;
    target.tv_state_name = null;
    target.barrier = null;
    target.ivRedPacket = null;
    target.ivPkQueenBg = null;
    target.ivPkQueen = null;
    target.cons = null;
  }
}
