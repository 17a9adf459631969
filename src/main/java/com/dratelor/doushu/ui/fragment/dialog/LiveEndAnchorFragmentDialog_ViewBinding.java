/*
 * Connects the eleven views of LiveEndAnchorFragmentDialog's layout to its fields and sends taps
 * on the close text to onViewClicked; the fragment gets one instance when it calls
 * ButterKnife.bind. The constructor looks up each view in the source view. unbind clears the
 * fields and the one click listener, after which the fragment's view fields are null.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.AvatarView;

public class LiveEndAnchorFragmentDialog_ViewBinding implements Unbinder {
  private LiveEndAnchorFragmentDialog target;

  /**
   * Only the close view has a listener, so it is the only view reference kept for unbind.
   */
  private View tvCloseView;

  public LiveEndAnchorFragmentDialog_ViewBinding(final LiveEndAnchorFragmentDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class.
    target.ivStartLiveReady = Utils.findRequiredViewAsType(source, R.id.iv_startlive_ready, "field 'ivStartLiveReady'", ImageView.class);
    target.avUserHead = Utils.findRequiredViewAsType(source, R.id.av_user_head, "field 'avUserHead'", AvatarView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.tvLiveIncome = Utils.findRequiredViewAsType(source, R.id.tv_liveIncome, "field 'tvLiveIncome'", TextView.class);
    target.tvLiveDuration = Utils.findRequiredViewAsType(source, R.id.tv_live_duration, "field 'tvLiveDuration'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_lookNum, "field 'tvLookNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
    // The close view is looked up once and reused for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onViewClicked'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvGuzi = Utils.findRequiredViewAsType(source, R.id.tv_guzi, "field 'tvGuzi'", TextView.class);
    target.mNewAddFansNums = Utils.findRequiredViewAsType(source, R.id.new_add_fans_nums, "field 'mNewAddFansNums'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveEndAnchorFragmentDialog target = this.target;
    // Calling unbind a second time throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartLiveReady = null;
    target.avUserHead = null;
    target.tvUserNick = null;
    target.tvUserId = null;
    target.tvLiveIncome = null;
    target.tvLiveDuration = null;
    target.tvLookNum = null;
    target.tvLikeNum = null;
    target.tv_close = null;
    target.tvGuzi = null;
    target.mNewAddFansNums = null;

    // Removing the listener drops the reference from the close view back to the fragment.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
