/*
 * Connects MySetActivity's annotated view fields to the views of its layout and later disconnects
 * them. The one-argument constructor looks the views up from the activity window's decor view,
 * while the two-argument one searches any given root view. Each lookup must find a view of the
 * declared type, or the constructor throws and names the field. unbind drops the activity's
 * references in one pass and may run only once per binding.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class MySetActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, and that is how a second
   * unbind is detected.
   */
  private MySetActivity target;

  public MySetActivity_ViewBinding(MySetActivity target) {
    // Searches the whole window so that any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MySetActivity_ViewBinding(MySetActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the error message, so a missing id or wrong view type in
    // activity_myset reports which field failed; every id here must exist in the layout the
    // activity inflates.
    target.ivArrowPersonalData = Utils.findRequiredViewAsType(source, R.id.iv_arrow_personal_data, "field 'ivArrowPersonalData'", ImageView.class);
    target.rvPersonalData = Utils.findRequiredViewAsType(source, R.id.rv_personal_data, "field 'rvPersonalData'", RelativeLayout.class);
    target.ivArrowSafe = Utils.findRequiredViewAsType(source, R.id.iv_arrow_safe, "field 'ivArrowSafe'", ImageView.class);
    target.rvSafe = Utils.findRequiredViewAsType(source, R.id.rv_safe, "field 'rvSafe'", RelativeLayout.class);
    target.rvNotifyManager = Utils.findRequiredViewAsType(source, R.id.rv_notify_manager, "field 'rvNotifyManager'", RelativeLayout.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    target.rvClearCache = Utils.findRequiredViewAsType(source, R.id.rv_clear_cache, "field 'rvClearCache'", RelativeLayout.class);
    target.rvCheckNew = Utils.findRequiredViewAsType(source, R.id.rv_check_new, "field 'rvCheckNew'", RelativeLayout.class);
    target.rvAboutUs = Utils.findRequiredViewAsType(source, R.id.rv_about_us, "field 'rvAboutUs'", RelativeLayout.class);
    target.rnVideoManager = Utils.findRequiredViewAsType(source, R.id.rn_video_manager, "field 'rnVideoManager'", RelativeLayout.class);
    target.btnLoginout = Utils.findRequiredViewAsType(source, R.id.btn_loginout, "field 'btnLoginout'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextView.class);
    target.tbListInvisible = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tbListInvisible'", ToggleButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvBlackMenu = Utils.findRequiredViewAsType(source, R.id.rv_black_menu, "field 'rvBlackMenu'", RelativeLayout.class);
    target.rvManageMenu = Utils.findRequiredViewAsType(source, R.id.rv_manage_menu, "field 'rvManageMenu'", RelativeLayout.class);
    target.rvFeedBack = Utils.findRequiredViewAsType(source, R.id.rv_feedBack, "field 'rvFeedBack'", RelativeLayout.class);
    target.updateArrow = Utils.findRequiredViewAsType(source, R.id.update_arrow, "field 'updateArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    MySetActivity target = this.target;
    // A second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer holds its views, and
    // code that reads these fields afterwards gets null.
    target.ivArrowPersonalData = null;
    target.rvPersonalData = null;
    target.ivArrowSafe = null;
    target.rvSafe = null;
    target.rvNotifyManager = null;
    target.tvClearCache = null;
    target.rvClearCache = null;
    target.rvCheckNew = null;
    target.rvAboutUs = null;
    target.rnVideoManager = null;
    target.btnLoginout = null;
    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.version_code = null;
    target.tbListInvisible = null;
    target.toolbar = null;
    target.rvBlackMenu = null;
    target.rvManageMenu = null;
    target.rvFeedBack = null;
    target.updateArrow = null;
  }
}
