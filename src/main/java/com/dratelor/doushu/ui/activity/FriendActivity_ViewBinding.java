/*
 * Finds each of FriendActivity's six bound views in the inflated layout by id, assigns them to the
 * activity's fields, and sets them back to null in unbind.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FriendActivity_ViewBinding implements Unbinder {
  private FriendActivity target;

  public FriendActivity_ViewBinding(FriendActivity target) {
    // Searches the window's decor view, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FriendActivity_ViewBinding(FriendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.textFindFriend = Utils.findRequiredViewAsType(source, R.id.text_findFriend, "field 'textFindFriend'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.ibLiveSearch = Utils.findRequiredViewAsType(source, R.id.ib_live_search, "field 'ibLiveSearch'", ImageButton.class);
  }

  @Override
  public void unbind() {
    FriendActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so code that runs later, such as a delayed callback,
    // must not touch them.
    target.magicIndicator = null;
    target.textFindFriend = null;
    target.viewpager = null;
    target.rlTop = null;
    target.ibBack = null;
    target.ibLiveSearch = null;
  }
}
