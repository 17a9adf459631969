/*
 * Binds the three @BindView fields of KSongLikeActivity by looking up each id in a root view and
 * casting the result to the field's type. The single-argument constructor uses the window's decor
 * view as that root. unbind nulls the fields again and may run only once.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KSongLikeActivity_ViewBinding implements Unbinder {
  private KSongLikeActivity target;

  public KSongLikeActivity_ViewBinding(KSongLikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KSongLikeActivity_ViewBinding(KSongLikeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type, naming the field in its message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_blacklist, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    KSongLikeActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTxt = null;
  }
}
