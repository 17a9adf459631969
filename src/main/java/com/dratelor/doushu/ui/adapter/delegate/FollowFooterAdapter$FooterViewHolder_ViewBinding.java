/*
 * Connects the view fields of a FollowFooterAdapter.FooterViewHolder to the views inside one
 * inflated item layout, and later releases them. The constructor looks up each id under the given
 * root view and stores the typed view in the holder's matching field. unbind clears those same
 * fields and may run only once for each binding object.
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

public class FollowFooterAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private FollowFooterAdapter.FooterViewHolder target;

  public FollowFooterAdapter$FooterViewHolder_ViewBinding(FollowFooterAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the stated type. The quoted field
    // name labels the error raised otherwise, so a layout edit that drops or retypes one of these
    // ids fails here, when the holder is created, rather than at first use.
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
    FollowFooterAdapter.FooterViewHolder target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so the holder no longer keeps those
    // views reachable. Any later use of these fields sees null.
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
