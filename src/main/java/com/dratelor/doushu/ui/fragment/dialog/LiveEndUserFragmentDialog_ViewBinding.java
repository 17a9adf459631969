/*
 * Connects LiveEndUserFragmentDialog to its layout. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the target. For the back, follow and home-page
 * views it also installs a click listener that forwards to onViewClicked. Those three views are
 * kept in their own fields so unbind can detach the listeners; unbind may run only once, and a
 * second call throws.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.AvatarView;

public class LiveEndUserFragmentDialog_ViewBinding implements Unbinder {
  private LiveEndUserFragmentDialog target;

  /**
   * Follow view, kept so unbind can clear its listener.
   */
  private View view7f090351;

  /**
   * Home-page view, kept so unbind can clear its listener.
   */
  private View view7f090994;

  /**
   * Back view, kept so unbind can clear its listener.
   */
  private View view7f09009b;

  public LiveEndUserFragmentDialog_ViewBinding(final LiveEndUserFragmentDialog target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws, and the quoted description names the field in the message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.avUserHead = Utils.findRequiredViewAsType(source, R.id.av_user_head, "field 'avUserHead'", AvatarView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_follow, "field 'ibFollow' and method 'onViewClicked'");
    target.ibFollow = Utils.castView(view, R.id.ib_follow, "field 'ibFollow'", TextView.class);
    view7f090351 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked, so
    // a quick double tap does not normally send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'mRecommendTitle'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.skip_anchor_homepage, "field 'mSkipHomePage' and method 'onViewClicked'");
    target.mSkipHomePage = Utils.castView(view, R.id.skip_anchor_homepage, "field 'mSkipHomePage'", TextView.class);
    view7f090994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveEndUserFragmentDialog target = this.target;
    // Clearing target marks the binding as released, and a second unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.avUserHead = null;
    target.tvUserNick = null;
    target.mTvLocation = null;
    target.ibFollow = null;
    target.mRecommendTitle = null;
    target.mGridView = null;
    target.mSkipHomePage = null;
    target.mBack = null;

    // Listeners are removed so the views stop referencing the fragment through the anonymous
    // listener classes.
    view7f090351.setOnClickListener(null);
    view7f090351 = null;
    view7f090994.setOnClickListener(null);
    view7f090994 = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
  }
}
