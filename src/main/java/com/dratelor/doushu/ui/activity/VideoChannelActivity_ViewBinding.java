/*
 * Assigns VideoChannelActivity's four view fields from its layout by id and clears them again in
 * unbind. When only the activity is given, the views are looked up under the window's decor view.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class VideoChannelActivity_ViewBinding implements Unbinder {
  private VideoChannelActivity target;

  public VideoChannelActivity_ViewBinding(VideoChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoChannelActivity_ViewBinding(VideoChannelActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type, so the layout must
    // contain all four views.
    target.rlvVideoChannel = Utils.findRequiredViewAsType(source, R.id.rlv_videoChannel, "field 'rlvVideoChannel'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    VideoChannelActivity target = this.target;
    // unbind is single-use; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvVideoChannel = null;
    target.titleTxt = null;
    target.tvBarRight = null;
    target.toolbar = null;
  }
}
