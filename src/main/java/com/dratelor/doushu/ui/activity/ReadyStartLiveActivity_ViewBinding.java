/*
 * Wires the live-start preparation screen's views into ReadyStartLiveActivity's fields and routes
 * taps on seven views to the activity's single onViewClicked method, then undoes both in unbind.
 * The constructor looks up each view by id in the source hierarchy with ButterKnife's Utils, which
 * throws if an id is missing or the view has the wrong type. The seven clickable views are also
 * kept in private fields so that unbind can detach their listeners later. unbind may run only once
 * after construction, and a second call throws IllegalStateException.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ReadyStartLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also records whether the bindings are still live.
   */
  private ReadyStartLiveActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other private View fields below
   * serve the same purpose for their views.
   */
  private View ivLiveExitView;

  private View ivResolutionView;

  private View llChoiceView;

  private View llLiveSelectPicView;

  private View llLocationView;

  private View ivTurnOutCameraView;

  private View llBeautyView;

  public ReadyStartLiveActivity_ViewBinding(ReadyStartLiveActivity target) {
    // Searches the whole window's decor view, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReadyStartLiveActivity_ViewBinding(final ReadyStartLiveActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the exception message when the view is missing.
    target.tvReadyStartcity = Utils.findRequiredViewAsType(source, R.id.tv_ready_startcity, "field 'tvReadyStartcity'", TextView.class);
    // This view is needed both as a typed field and as a click target, so it is found once as a
    // plain View and then cast.
    view = Utils.findRequiredView(source, R.id.iv_live_exit, "field 'ivLiveExit' and method 'onViewClicked'");
    target.ivLiveExit = Utils.castView(view, R.id.iv_live_exit, "field 'ivLiveExit'", ImageView.class);
    ivLiveExitView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so rapid double
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, so the activity must tell the views apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    target.tvGameChoice = Utils.findRequiredViewAsType(source, R.id.tv_game_choice, "field 'tvGameChoice'", TextView.class);
    target.ivLiveSelectPic = Utils.findRequiredViewAsType(source, R.id.iv_live_select_pic, "field 'ivLiveSelectPic'", ImageView.class);
    target.etStartLiveTitle = Utils.findRequiredViewAsType(source, R.id.et_start_live_title, "field 'etStartLiveTitle'", EditText.class);
    target.rgCreateroomShare = Utils.findRequiredViewAsType(source, R.id.rg_createroom_share, "field 'rgCreateroomShare'", RadioGroup.class);
    target.btnStartLive = Utils.findRequiredViewAsType(source, R.id.btn_start_live, "field 'btnStartLive'", TextView.class);
    target.rlStartLiveBg = Utils.findRequiredViewAsType(source, R.id.rl_start_live_bg, "field 'rlStartLiveBg'", RelativeLayout.class);
    target.rbLiveFree = Utils.findRequiredViewAsType(source, R.id.rb_live_free, "field 'rbLiveFree'", RadioButton.class);
    target.rbLivePassword = Utils.findRequiredViewAsType(source, R.id.rb_live_password, "field 'rbLivePassword'", RadioButton.class);
    target.rbLiveFee = Utils.findRequiredViewAsType(source, R.id.rb_live_fee, "field 'rbLiveFee'", RadioButton.class);
    target.rbLiveTimer = Utils.findRequiredViewAsType(source, R.id.rb_live_timer, "field 'rbLiveTimer'", RadioButton.class);
    target.rbLiveVip = Utils.findRequiredViewAsType(source, R.id.rb_live_vip, "field 'rbLiveVip'", RadioButton.class);
    target.rbLiveGrade = Utils.findRequiredViewAsType(source, R.id.rb_live_grade, "field 'rbLiveGrade'", RadioButton.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_ready, "field 'videoView'", TXCloudVideoView.class);
    target.ivSnapshot = Utils.findRequiredViewAsType(source, R.id.iv_snapshot, "field 'ivSnapshot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_resolution, "field 'ivResolution' and method 'onViewClicked'");
    target.ivResolution = Utils.castView(view, R.id.iv_resolution, "field 'ivResolution'", ImageView.class);
    ivResolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_choice has no field in the activity and only a click handler, so only the raw View is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_choice, "method 'onViewClicked'");
    llChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_select_pic, "method 'onViewClicked'");
    llLiveSelectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_turnOutCamera, "method 'onViewClicked'");
    ivTurnOutCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_beauty, "method 'onViewClicked'");
    llBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReadyStartLiveActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already cleared
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call fails at the guard above.
    this.target = null;

    target.tvReadyStartcity = null;
    target.ivLiveExit = null;
    target.tvGameChoice = null;
    target.ivLiveSelectPic = null;
    target.etStartLiveTitle = null;
    target.rgCreateroomShare = null;
    target.btnStartLive = null;
    target.rlStartLiveBg = null;
    target.rbLiveFree = null;
    target.rbLivePassword = null;
    target.rbLiveFee = null;
    target.rbLiveTimer = null;
    target.rbLiveVip = null;
    target.rbLiveGrade = null;
    target.videoView = null;
    target.ivSnapshot = null;
    target.ivResolution = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    ivLiveExitView.setOnClickListener(null);
    ivLiveExitView = null;
    ivResolutionView.setOnClickListener(null);
    ivResolutionView = null;
    llChoiceView.setOnClickListener(null);
    llChoiceView = null;
    llLiveSelectPicView.setOnClickListener(null);
    llLiveSelectPicView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    ivTurnOutCameraView.setOnClickListener(null);
    ivTurnOutCameraView = null;
    llBeautyView.setOnClickListener(null);
    llBeautyView = null;
  }
}
