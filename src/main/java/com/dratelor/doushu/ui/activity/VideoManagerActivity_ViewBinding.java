/*
 * Binds the two ToggleButton fields that VideoManagerActivity declares with @BindView to their
 * layout ids, and nulls them again in unbind(), which throws if called a second time.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class VideoManagerActivity_ViewBinding implements Unbinder {
  private VideoManagerActivity target;

  public VideoManagerActivity_ViewBinding(VideoManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoManagerActivity_ViewBinding(VideoManagerActivity target, View source) {
    this.target = target;

    // Both ids must exist in the layout as ToggleButtons, otherwise the lookup throws.
    target.wifiAutoOpen = Utils.findRequiredViewAsType(source, R.id.wifi_auto_open_toggle, "field 'wifiAutoOpen'", ToggleButton.class);
    target.allowVide = Utils.findRequiredViewAsType(source, R.id.allow_video_toggle, "field 'allowVide'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    VideoManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiAutoOpen = null;
    target.allowVide = null;
  }
}
