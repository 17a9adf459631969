/*
 * Binds four child views of a MoveTXCloudVideoView into its fields by id, and clears those fields
 * again on unbind. The constructors must run after the layout that holds those ids exists, and
 * unbind may be called only once per binding.
 */
package com.dratelor.doushu.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MoveTXCloudVideoView_ViewBinding implements Unbinder {
  private MoveTXCloudVideoView target;

  public MoveTXCloudVideoView_ViewBinding(MoveTXCloudVideoView target) {
    // The view is its own root, so it is also the source searched for the child ids.
    this(target, target);
  }

  public MoveTXCloudVideoView_ViewBinding(MoveTXCloudVideoView target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    target.mIvCollectSelf = Utils.findRequiredViewAsType(source, R.id.iv_collect_self, "field 'mIvCollectSelf'", ImageView.class);
    // mViewBg stays a plain View, so its lookup makes no type check.
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mIvUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_userHeader, "field 'mIvUserHeader'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    MoveTXCloudVideoView target = this.target;
    // A second unbind throws instead of doing nothing, so each binding object is good for one
    // bind/unbind cycle.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mIvCollectSelf = null;
    target.mViewBg = null;
    target.mIvUserHeader = null;
  }
}
