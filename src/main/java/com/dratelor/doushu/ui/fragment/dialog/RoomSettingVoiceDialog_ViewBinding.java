/*
 * Attaches the views of a room-setting dialog layout to fields of a RoomSettingVoiceDialog and
 * routes their events back to it. The constructor looks up each view by id and stores it on the
 * target. Most clickable views get a debounced listener that calls the target's shared onClick.
 * The detail editor gets a text watcher that calls editTextDetailChange. The binding keeps its own
 * references to every view with a listener, so unbind can detach those listeners after the
 * target's fields are cleared. unbind may run only once; a second call throws.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class RoomSettingVoiceDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private RoomSettingVoiceDialog target;

  /**
   * This field and the other view fields below keep the views that got listeners, so unbind can
   * detach the listeners without going through the target's fields, which it nulls first.
   */
  private View tvBarRightView;

  private View tvLocationView;

  private View tvSelectChannelView;

  private View rbLivePasswordView;

  private View rbLiveFeeView;

  private View rbLiveVipView;

  private View rbLiveGradeView;

  private View rbLiveTimerView;

  private View idEditorDetailView;

  /**
   * The exact watcher instance is kept because removeTextChangedListener needs the same object
   * that was added.
   */
  private TextWatcher idEditorDetailTextWatcher;

  private View tvReplacePicView;

  private View tvMicEightView;

  private View tvMicFourView;

  private View tvStartVoiceChatView;

  private View ibCloseView;

  public RoomSettingVoiceDialog_ViewBinding(RoomSettingVoiceDialog target, View source) {
    this.target = target;

    // A required lookup fails with an exception if the id is missing from source or the view has
    // another type; the quoted description names the field in that message.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    View view;
    // The view is looked up once and used for both the field and the listener; the description
    // mentions both, so a missing id is reported against both.
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tvBarRight' and method 'onClick'");
    target.tvBarRight = Utils.castView(view, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    tvBarRightView = view;
    // The debouncing listener drops a repeat click that arrives before the earlier click has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one target method, so onClick has to tell the views
        // apart by the id of p0.
        target.onClick(p0);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.flRootLayout = Utils.findRequiredViewAsType(source, R.id.fl_root_layout, "field 'flRootLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_channel, "field 'tvSelectChannel' and method 'onClick'");
    target.tvSelectChannel = Utils.castView(view, R.id.tv_select_channel, "field 'tvSelectChannel'", TextView.class);
    tvSelectChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons are wired like the text views: a click reaches onClick, and the binding
    // itself does nothing to change their checked state.
    view = Utils.findRequiredView(source, R.id.rb_live_password, "field 'rbLivePassword' and method 'onClick'");
    target.rbLivePassword = Utils.castView(view, R.id.rb_live_password, "field 'rbLivePassword'", RadioButton.class);
    rbLivePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_fee, "field 'rbLiveFee' and method 'onClick'");
    target.rbLiveFee = Utils.castView(view, R.id.rb_live_fee, "field 'rbLiveFee'", RadioButton.class);
    rbLiveFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_vip, "field 'rbLiveVip' and method 'onClick'");
    target.rbLiveVip = Utils.castView(view, R.id.rb_live_vip, "field 'rbLiveVip'", RadioButton.class);
    rbLiveVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_grade, "field 'rbLiveGrade' and method 'onClick'");
    target.rbLiveGrade = Utils.castView(view, R.id.rb_live_grade, "field 'rbLiveGrade'", RadioButton.class);
    rbLiveGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_timer, "field 'rbLiveTimer' and method 'onClick'");
    target.rbLiveTimer = Utils.castView(view, R.id.rb_live_timer, "field 'rbLiveTimer'", RadioButton.class);
    rbLiveTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The group is only bound as a field; no listener is attached to it here.
    target.rgCreateroomShare = Utils.findRequiredViewAsType(source, R.id.rg_createroom_share, "field 'rgCreateroomShare'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.id_editor_detail, "field 'idEditorDetail' and method 'editTextDetailChange'");
    target.idEditorDetail = Utils.castView(view, R.id.id_editor_detail, "field 'idEditorDetail'", EditText.class);
    idEditorDetailView = view;
    // Only afterTextChanged forwards to the target; it receives the Editable, so the target sees
    // the text after each edit, for example once per typed character.
    idEditorDetailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(idEditorDetailTextWatcher);
    // The title editor and the two counter labels are bound without listeners, so any updates to
    // them have to come from the target.
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.idEditorDetailFontCur = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_cur, "field 'idEditorDetailFontCur'", TextView.class);
    target.idEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'idEditorDetailFontCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_replace_pic, "field 'tvReplacePic' and method 'onClick'");
    target.tvReplacePic = Utils.castView(view, R.id.tv_replace_pic, "field 'tvReplacePic'", TextView.class);
    tvReplacePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mic_eight, "field 'tvMicEight' and method 'onClick'");
    target.tvMicEight = Utils.castView(view, R.id.tv_mic_eight, "field 'tvMicEight'", TextView.class);
    tvMicEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mic_four, "field 'tvMicFour' and method 'onClick'");
    target.tvMicFour = Utils.castView(view, R.id.tv_mic_four, "field 'tvMicFour'", TextView.class);
    tvMicFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_voice_chat, "field 'tvStartVoiceChat' and method 'onClick'");
    target.tvStartVoiceChat = Utils.castView(view, R.id.tv_start_voice_chat, "field 'tvStartVoiceChat'", TextView.class);
    tvStartVoiceChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name keeps its underscore because the target's field is declared that way.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // The close button has a listener but no field on the target, which is why unbind clears only
    // the listener for it.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClick'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any cleanup, so a second call
    // fails at the check instead of clearing twice.
    RoomSettingVoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the target outlive its view tree without holding on to the
    // views.
    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.flRootLayout = null;
    target.toolbar = null;
    target.ivHead = null;
    target.flHead = null;
    target.tvLocation = null;
    target.tvSelectChannel = null;
    target.rbLivePassword = null;
    target.rbLiveFee = null;
    target.rbLiveVip = null;
    target.rbLiveGrade = null;
    target.rbLiveTimer = null;
    target.rgCreateroomShare = null;
    target.idEditorDetail = null;
    target.editTitle = null;
    target.idEditorDetailFontCur = null;
    target.idEditorDetailFontCount = null;
    target.tvReplacePic = null;
    target.tvMicEight = null;
    target.tvMicFour = null;
    target.tvStartVoiceChat = null;
    target.ll_root = null;

    // Listeners are detached through the stored views because the target fields were nulled above;
    // each view reference is dropped right after.
    tvBarRightView.setOnClickListener(null);
    tvBarRightView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvSelectChannelView.setOnClickListener(null);
    tvSelectChannelView = null;
    rbLivePasswordView.setOnClickListener(null);
    rbLivePasswordView = null;
    rbLiveFeeView.setOnClickListener(null);
    rbLiveFeeView = null;
    rbLiveVipView.setOnClickListener(null);
    rbLiveVipView = null;
    rbLiveGradeView.setOnClickListener(null);
    rbLiveGradeView = null;
    rbLiveTimerView.setOnClickListener(null);
    rbLiveTimerView = null;
    ((TextView) idEditorDetailView).removeTextChangedListener(idEditorDetailTextWatcher);
    idEditorDetailTextWatcher = null;
    idEditorDetailView = null;
    tvReplacePicView.setOnClickListener(null);
    tvReplacePicView = null;
    tvMicEightView.setOnClickListener(null);
    tvMicEightView = null;
    tvMicFourView.setOnClickListener(null);
    tvMicFourView = null;
    tvStartVoiceChatView.setOnClickListener(null);
    tvStartVoiceChatView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
