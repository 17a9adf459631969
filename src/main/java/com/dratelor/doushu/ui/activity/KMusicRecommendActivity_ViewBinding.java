/*
 * Binds the refresh layout, the RecyclerView and the title TextView of a KMusicRecommendActivity
 * from a root view, by default the activity window's decor view, and nulls all three in unbind.
 * Each lookup throws if its id is missing or the view has another type, so the layout must contain
 * every id.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KMusicRecommendActivity_ViewBinding implements Unbinder {
  private KMusicRecommendActivity target;

  public KMusicRecommendActivity_ViewBinding(KMusicRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KMusicRecommendActivity_ViewBinding(KMusicRecommendActivity target, View source) {
    this.target = target;

    // The field mRefreshLayout is bound from the id refreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    KMusicRecommendActivity target = this.target;
    // A repeated unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTxt = null;
  }
}
