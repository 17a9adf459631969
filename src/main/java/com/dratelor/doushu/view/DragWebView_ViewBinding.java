/*
 * Binds DragWebView's WebView. The constructor finds the required webView child by id and assigns
 * it to mWebView, and unbind clears that field.
 */
package com.dratelor.doushu.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class DragWebView_ViewBinding implements Unbinder {
  private DragWebView target;

  public DragWebView_ViewBinding(DragWebView target) {
    // The layout itself is the search root because its children are inflated straight into it.
    this(target, target);
  }

  public DragWebView_ViewBinding(DragWebView target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    DragWebView target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
