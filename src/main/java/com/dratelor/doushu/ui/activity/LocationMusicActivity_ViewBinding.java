/*
 * Binds LocationMusicActivity's view fields to views found by id under a root view, and sends
 * clicks on tv_send to the activity's OnClick method. The constructor does every lookup at once.
 * unbind later nulls each bound field and detaches the click listener, so the views and the
 * listener's captured activity can be released. One instance allows a single unbind call, and the
 * fields it assigns are only valid between construction and that call.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocationMusicActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here marks the bindings as already
   * released.
   */
  private LocationMusicActivity target;

  /**
   * Holds the tv_send view so that unbind can detach the click listener set on it.
   */
  private View view7f090dfb;

  /**
   * Searches from the activity window's decor view, so the content layout must already be set or
   * the required lookups fail.
   */
  @UiThread
  public LocationMusicActivity_ViewBinding(LocationMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if its id is missing under source or the view is of
   * another type, naming the field in the message. A layout lacking any of these ids stops binding
   * at that view.
   */
  @UiThread
  public LocationMusicActivity_ViewBinding(final LocationMusicActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.llEt = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'llEt'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.topHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'topHead'", RelativeLayout.class);
    target.rcMusicList = Utils.findRequiredViewAsType(source, R.id.rc_music_list, "field 'rcMusicList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_blacklist, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
    target.clearHistoryTv = Utils.findRequiredViewAsType(source, R.id.clear_history_tv, "field 'clearHistoryTv'", TextView.class);
    target.historyPage = Utils.findRequiredViewAsType(source, R.id.history_page, "field 'historyPage'", LinearLayout.class);
    target.scrollView2 = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'scrollView2'", NestedScrollView.class);
    target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_layout, "field 'mRecyclerViewResult'", RecyclerView.class);
    target.searchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'searchResultTv'", TextView.class);
    target.llNoHaveMusic = Utils.findRequiredViewAsType(source, R.id.ll_no_have_music, "field 'llNoHaveMusic'", LinearLayout.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
    // tv_send is looked up once as a plain View, then cast for the field and reused for the
    // listener, since it serves as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'OnClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f090dfb = view;
    // ButterKnife's DebouncingOnClickListener suppresses clicks that come too quickly after an
    // accepted one; each accepted click reaches target.OnClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second unbind call hits
    // the null check and throws instead of clearing again.
    LocationMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.etSearch = null;
    target.llEt = null;
    target.tvCancel = null;
    target.topHead = null;
    target.rcMusicList = null;
    target.mRefreshLayout = null;
    target.recyclerHistory = null;
    target.clearHistoryTv = null;
    target.historyPage = null;
    target.scrollView2 = null;
    target.mRecyclerViewResult = null;
    target.searchResultTv = null;
    target.llNoHaveMusic = null;
    target.cbChoose = null;
    target.tvSend = null;
    target.llSend = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity, and
    // then the view reference itself is released.
    view7f090dfb.setOnClickListener(null);
    view7f090dfb = null;
  }
}
