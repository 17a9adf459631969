/*
 * Binds NotifyManagerActivity's annotated view fields to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument form accepts any root view. Each lookup uses findRequiredViewAsType, which throws
 * with the quoted field description if the id is missing or the view has the wrong type. unbind
 * works only once: it drops the target reference, then nulls each field, and a second call throws
 * IllegalStateException.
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

public class NotifyManagerActivity_ViewBinding implements Unbinder {
  private NotifyManagerActivity target;

  public NotifyManagerActivity_ViewBinding(NotifyManagerActivity target) {
    // The decor view is the root of the whole window, so this form finds the views only after the
    // activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public NotifyManagerActivity_ViewBinding(NotifyManagerActivity target, View source) {
    this.target = target;

    // The quoted string is used only in the error message when a lookup fails.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tv_atpush = Utils.findRequiredViewAsType(source, R.id.tv_atpush, "field 'tv_atpush'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The pairing of fields and ids is fixed here, and several names differ. For example,
    // tbcomment_push uses tb_reminder_switch, tbfollow_new_push uses comment_people_toggle,
    // tbfollow_live_push uses commend_live_toggle, and tbmsg_push uses private_msg_toggle.
    target.tbcomment_push = Utils.findRequiredViewAsType(source, R.id.tb_reminder_switch, "field 'tbcomment_push'", ToggleButton.class);
    target.rlReminderSwitch = Utils.findRequiredViewAsType(source, R.id.rl_reminder_switch, "field 'rlReminderSwitch'", RelativeLayout.class);
    target.tblike_push = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tblike_push'", ToggleButton.class);
    target.rlListInvisible = Utils.findRequiredViewAsType(source, R.id.rl_list_invisible, "field 'rlListInvisible'", RelativeLayout.class);
    target.tbfollow_push = Utils.findRequiredViewAsType(source, R.id.comment_togglebtn, "field 'tbfollow_push'", ToggleButton.class);
    target.tbfollow_new_push = Utils.findRequiredViewAsType(source, R.id.comment_people_toggle, "field 'tbfollow_new_push'", ToggleButton.class);
    target.recommendVideoeToggle = Utils.findRequiredViewAsType(source, R.id.recommend_videoe_toggle, "field 'recommendVideoeToggle'", ToggleButton.class);
    target.tbfollow_live_push = Utils.findRequiredViewAsType(source, R.id.commend_live_toggle, "field 'tbfollow_live_push'", ToggleButton.class);
    target.tbmsg_push = Utils.findRequiredViewAsType(source, R.id.private_msg_toggle, "field 'tbmsg_push'", ToggleButton.class);
    target.atpush_togglebtn = Utils.findRequiredViewAsType(source, R.id.atpush_togglebtn, "field 'atpush_togglebtn'", ToggleButton.class);
    target.rvBlackMenu = Utils.findRequiredViewAsType(source, R.id.rv_black_menu, "field 'rvBlackMenu'", RelativeLayout.class);
    target.rvBlack = Utils.findRequiredViewAsType(source, R.id.rv_black, "field 'rvBlack'", RelativeLayout.class);
    target.rvBlackRecommendVideo = Utils.findRequiredViewAsType(source, R.id.rv_black_recommend_video, "field 'rvBlackRecommendVideo'", RelativeLayout.class);
    target.rvBlackCommendLive = Utils.findRequiredViewAsType(source, R.id.rv_black_commend_live, "field 'rvBlackCommendLive'", RelativeLayout.class);
    target.rvBlackPrivateMsg = Utils.findRequiredViewAsType(source, R.id.rv_black_private_msg, "field 'rvBlackPrivateMsg'", RelativeLayout.class);
    target.rv_at_push = Utils.findRequiredViewAsType(source, R.id.rv_at_push, "field 'rv_at_push'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotifyManagerActivity target = this.target;
    // Clearing the stored target before nulling the fields makes any later call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null, so listeners or callbacks
    // that run later must not touch them.
    target.titleTxt = null;
    target.tv_atpush = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.tbcomment_push = null;
    target.rlReminderSwitch = null;
    target.tblike_push = null;
    target.rlListInvisible = null;
    target.tbfollow_push = null;
    target.tbfollow_new_push = null;
    target.recommendVideoeToggle = null;
    target.tbfollow_live_push = null;
    target.tbmsg_push = null;
    target.atpush_togglebtn = null;
    target.rvBlackMenu = null;
    target.rvBlack = null;
    target.rvBlackRecommendVideo = null;
    target.rvBlackCommendLive = null;
    target.rvBlackPrivateMsg = null;
    target.rv_at_push = null;
  }
}
