/*
 * Looks up the four views of LiveManagerActivity by resource id, casts each one to its declared
 * type and assigns it to the matching field, then nulls all four fields on unbind.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class LiveManagerActivity_ViewBinding implements Unbinder {
  private LiveManagerActivity target;

  @UiThread
  public LiveManagerActivity_ViewBinding(LiveManagerActivity target) {
    // The one-argument form searches from the window's decor view, so the layout must already be
    // inflated into the window for the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveManagerActivity_ViewBinding(LiveManagerActivity target, View source) {
    this.target = target;

    target.rvLiveList = Utils.findRequiredViewAsType(source, R.id.rv_liveList, "field 'rvLiveList'", RelativeLayout.class);
    target.textLiveType = Utils.findRequiredViewAsType(source, R.id.text_liveType, "field 'textLiveType'", TextView.class);
    target.tbListInvisible = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tbListInvisible'", ToggleButton.class);
    target.tbEnterRoomHint = Utils.findRequiredViewAsType(source, R.id.tb_enterRoomHint, "field 'tbEnterRoomHint'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    LiveManagerActivity target = this.target;
    // Guards against a second unbind. target is cleared before the fields so that the binding
    // holds no reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLiveList = null;
    target.textLiveType = null;
    target.tbListInvisible = null;
    target.tbEnterRoomHint = null;
  }
}
