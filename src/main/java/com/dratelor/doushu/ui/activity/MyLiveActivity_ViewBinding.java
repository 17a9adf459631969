/*
 * Binds MyLiveActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup goes through Utils.findRequiredViewAsType, which fails when
 * the id is missing or the view has another class, so the layout must contain every listed id with
 * a matching type.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class MyLiveActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MyLiveActivity target;

  @UiThread
  public MyLiveActivity_ViewBinding(MyLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLiveActivity_ViewBinding(MyLiveActivity target, View source) {
    this.target = target;

    // Views are looked up at construction, so the binding must be created after the activity's
    // layout is set, and the fields are usable only from then on.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvBlackMenu = Utils.findRequiredViewAsType(source, R.id.rv_black_menu, "field 'rvBlackMenu'", RelativeLayout.class);
    target.rvManageMenu = Utils.findRequiredViewAsType(source, R.id.rv_manage_menu, "field 'rvManageMenu'", RelativeLayout.class);
    target.rvListInvisible = Utils.findRequiredViewAsType(source, R.id.rv_list_invisible, "field 'rvListInvisible'", RelativeLayout.class);
    target.rvUpdateGift = Utils.findRequiredViewAsType(source, R.id.rv_updateGift, "field 'rvUpdateGift'", RelativeLayout.class);
    target.rvRedRecord = Utils.findRequiredViewAsType(source, R.id.rv_redRecord, "field 'rvRedRecord'", RelativeLayout.class);
    target.rvLiveList = Utils.findRequiredViewAsType(source, R.id.rv_liveList, "field 'rvLiveList'", RelativeLayout.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.textRankName = Utils.findRequiredViewAsType(source, R.id.text_rank_name, "field 'textRankName'", TextView.class);
    target.textLiveType = Utils.findRequiredViewAsType(source, R.id.text_liveType, "field 'textLiveType'", TextView.class);
    target.flRankMini = Utils.findRequiredViewAsType(source, R.id.fl_rank_mini, "field 'flRankMini'", FrameLayout.class);
    target.flVipCenter = Utils.findRequiredViewAsType(source, R.id.fl_vip_center, "field 'flVipCenter'", FrameLayout.class);
    target.flMyAuto = Utils.findRequiredViewAsType(source, R.id.fl_my_auto, "field 'flMyAuto'", FrameLayout.class);
    target.tbListInvisible = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tbListInvisible'", ToggleButton.class);
    target.mGiftCode = Utils.findRequiredViewAsType(source, R.id.gift_code, "field 'mGiftCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; code that reads these
    // fields after unbind gets null.
    target.toolbar = null;
    target.rvBlackMenu = null;
    target.rvManageMenu = null;
    target.rvListInvisible = null;
    target.rvUpdateGift = null;
    target.rvRedRecord = null;
    target.rvLiveList = null;
    target.rlPhoto = null;
    target.textRankName = null;
    target.textLiveType = null;
    target.flRankMini = null;
    target.flVipCenter = null;
    target.flMyAuto = null;
    target.tbListInvisible = null;
    target.mGiftCode = null;
  }
}
