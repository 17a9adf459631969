/*
 * Fills the fourteen view fields of a LocationVideoAdapter.FooterViewHolder from its inflated row
 * by id, and later clears them. Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which
 * fails at bind time if an id is absent from the row or the view has a different type. The quoted
 * field name is used only in that failure message. The constructor must run before unbind, and
 * unbind may run only once per binding.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;
import com.shuyu.textutillib.RichTextView;

/**
 * Holds the bound holder until unbind, so clearing the fields and detecting a second unbind both
 * go through this one reference.
 */
public class LocationVideoAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private LocationVideoAdapter.FooterViewHolder target;

  /**
   * Runs when ButterKnife.bind is called in the holder's constructor, so every field is set before
   * the adapter first binds data.
   */
  public LocationVideoAdapter$FooterViewHolder_ViewBinding(LocationVideoAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_headTrend, "field 'mAvatar'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.text_userName, "field 'mTvNickName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTime'", TextView.class);
    target.mRicchTv = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mRicchTv'", RichTextView.class);
    target.mTrendsCover = Utils.findRequiredViewAsType(source, R.id.trendsCover, "field 'mTrendsCover'", ImageView.class);
    target.mPlayNums = Utils.findRequiredViewAsType(source, R.id.text_playNum, "field 'mPlayNums'", TextView.class);
    target.mZanNums = Utils.findRequiredViewAsType(source, R.id.text_zanNum, "field 'mZanNums'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.mWatchNumTv = Utils.findRequiredViewAsType(source, R.id.watch_num_tv, "field 'mWatchNumTv'", TextView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
    target.zan_iv = Utils.findRequiredViewAsType(source, R.id.zan_iv, "field 'zan_iv'", ImageView.class);
    target.mTvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'mTvZanNum'", TextView.class);
    target.animation_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animation_view'", LottieAnimationView.class);
    target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'mFollowTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // second call finds null and throws.
    LocationVideoAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the holder's references to the row's views once the binding is
    // released.
    target.mAvatar = null;
    target.mTvNickName = null;
    target.mTime = null;
    target.mRicchTv = null;
    target.mTrendsCover = null;
    target.mPlayNums = null;
    target.mZanNums = null;
    target.iv_more = null;
    target.mWatchNumTv = null;
    target.cons = null;
    target.zan_iv = null;
    target.mTvZanNum = null;
    target.animation_view = null;
    target.mFollowTv = null;
  }
}
