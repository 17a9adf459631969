/*
 * Binds the segmented tab bar and view pager of WorldHeroesFragment by id when the view is
 * created, and nulls both fields on unbind.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.flyco.tablayout.SegmentTabLayout;

public class WorldHeroesFragment_ViewBinding implements Unbinder {
  private WorldHeroesFragment target;

  public WorldHeroesFragment_ViewBinding(WorldHeroesFragment target, View source) {
    this.target = target;

    target.stlHeroes = Utils.findRequiredViewAsType(source, R.id.stl_heroes, "field 'stlHeroes'", SegmentTabLayout.class);
    target.vpHeroes = Utils.findRequiredViewAsType(source, R.id.vp_heroes, "field 'vpHeroes'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WorldHeroesFragment target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlHeroes = null;
    target.vpHeroes = null;
  }
}
