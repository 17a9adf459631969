/*
 * Connects LiveNiuDanJiDialogFragment to its layout by looking up two linear layouts and the web
 * view by id and storing them on the target. A missing id fails with an exception naming the
 * field. unbind nulls the three fields, so the fragment must finish using mWebView before calling
 * it, and a second call throws.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.CornersWebView;

public class LiveNiuDanJiDialogFragment_ViewBinding implements Unbinder {
  private LiveNiuDanJiDialogFragment target;

  public LiveNiuDanJiDialogFragment_ViewBinding(LiveNiuDanJiDialogFragment target, View source) {
    this.target = target;

    target.mContainser = Utils.findRequiredViewAsType(source, R.id.container_framelayout01, "field 'mContainser'", LinearLayout.class);
    target.llWebBg = Utils.findRequiredViewAsType(source, R.id.ll_webBg, "field 'llWebBg'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wvview, "field 'mWebView'", CornersWebView.class);
  }

  @Override
  public void unbind() {
    LiveNiuDanJiDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainser = null;
    target.llWebBg = null;
    target.mWebView = null;
  }
}
