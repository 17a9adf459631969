/*
 * Connects the create-voice-chat-room activity to its layout with ButterKnife. The constructor
 * looks up each required view under a root and stores it in the activity's fields. It also
 * attaches listeners that send clicks to the activity's single onClick method and text edits to
 * editTextDetailChange. Views that carry a listener are kept in this object's own fields as well,
 * because unbind must detach exactly those listeners. Construction needs the layout already set so
 * that every id resolves, and unbind may run only once per instance.
 */
package com.dratelor.doushu.ui.activity.voicelive;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class CreateVoiceChatRoomActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and nulled by unbind, which uses that null
   * to reject a second call.
   */
  private CreateVoiceChatRoomActivity target;

  /**
   * Each *View field here holds a view that received a listener, so unbind can still reach it
   * after the activity's own field has been cleared.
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
   * Kept so unbind can remove this exact watcher instance; removeTextChangedListener only finds
   * the instance that was passed to addTextChangedListener.
   */
  private TextWatcher idEditorDetailTextWatcher;

  private View tvReplacePicView;

  private View tvMicEightView;

  private View tvMicFourView;

  private View tvStartVoiceChatView;

  private View rbLiveNormalView;

  /**
   * Binds against the window's decor view, so any id in the activity's content hierarchy can be
   * found; the content view must already be set or the lookups fail.
   */
  public CreateVoiceChatRoomActivity_ViewBinding(CreateVoiceChatRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType throws IllegalStateException naming the field
   * when the id is absent, and castView throws when the view is not of the requested class. A
   * layout edit that drops or retypes one of these ids therefore fails here at bind time rather
   * than later as a null field. The quoted strings only feed those error messages.
   */
  public CreateVoiceChatRoomActivity_ViewBinding(final CreateVoiceChatRoomActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // Scratch variable for views that need both a typed field and a listener: each is looked up
    // once, cast into the activity field, then remembered in a private field.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tvBarRight' and method 'onClick'");
    target.tvBarRight = Utils.castView(view, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    tvBarRightView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous one is
    // released, then calls doClick. Every clickable view here goes to the same target.onClick,
    // which must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_channel, "field 'tvSelectChannel' and method 'onClick'");
    target.tvSelectChannel = Utils.castView(view, R.id.tv_select_channel, "field 'tvSelectChannel'", TextView.class);
    tvSelectChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These radio buttons also send clicks to onClick. A RadioButton toggles its checked state
    // before its click listener runs, so onClick sees the new state.
    view = Utils.findRequiredView(source, R.id.rb_live_password, "field 'rbLivePassword' and method 'onClick'");
    target.rbLivePassword = Utils.castView(view, R.id.rb_live_password, "field 'rbLivePassword'", RadioButton.class);
    rbLivePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_fee, "field 'rbLiveFee' and method 'onClick'");
    target.rbLiveFee = Utils.castView(view, R.id.rb_live_fee, "field 'rbLiveFee'", RadioButton.class);
    rbLiveFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_vip, "field 'rbLiveVip' and method 'onClick'");
    target.rbLiveVip = Utils.castView(view, R.id.rb_live_vip, "field 'rbLiveVip'", RadioButton.class);
    rbLiveVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_grade, "field 'rbLiveGrade' and method 'onClick'");
    target.rbLiveGrade = Utils.castView(view, R.id.rb_live_grade, "field 'rbLiveGrade'", RadioButton.class);
    rbLiveGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_timer, "field 'rbLiveTimer' and method 'onClick'");
    target.rbLiveTimer = Utils.castView(view, R.id.rb_live_timer, "field 'rbLiveTimer'", RadioButton.class);
    rbLiveTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The group is only stored; no listener is attached to it here.
    target.rgCreateroomShare = Utils.findRequiredViewAsType(source, R.id.rg_createroom_share, "field 'rgCreateroomShare'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.id_editor_detail, "field 'idEditorDetail' and method 'editTextDetailChange'");
    target.idEditorDetail = Utils.castView(view, R.id.id_editor_detail, "field 'idEditorDetail'", EditText.class);
    idEditorDetailView = view;
    // Only afterTextChanged forwards, passing the live Editable after every change, including
    // programmatic setText calls; the other two callbacks are required by the interface and left
    // empty.
    idEditorDetailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.editTextDetailChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(idEditorDetailTextWatcher);
    // editTitle gets no watcher, so only the detail editor reports text changes to the activity.
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.idEditorDetailFontCur = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_cur, "field 'idEditorDetailFontCur'", TextView.class);
    target.idEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'idEditorDetailFontCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_replace_pic, "field 'tvReplacePic' and method 'onClick'");
    target.tvReplacePic = Utils.castView(view, R.id.tv_replace_pic, "field 'tvReplacePic'", TextView.class);
    tvReplacePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mic_eight, "field 'tvMicEight' and method 'onClick'");
    target.tvMicEight = Utils.castView(view, R.id.tv_mic_eight, "field 'tvMicEight'", TextView.class);
    tvMicEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mic_four, "field 'tvMicFour' and method 'onClick'");
    target.tvMicFour = Utils.castView(view, R.id.tv_mic_four, "field 'tvMicFour'", TextView.class);
    tvMicFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_voice_chat, "field 'tvStartVoiceChat' and method 'onClick'");
    target.tvStartVoiceChat = Utils.castView(view, R.id.tv_start_voice_chat, "field 'tvStartVoiceChat'", TextView.class);
    tvStartVoiceChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sl_root = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'sl_root'", ScrollView.class);
    // rb_live_normal is bound after the other radio buttons but still shares the onClick handler
    // and is detached in unbind like them.
    view = Utils.findRequiredView(source, R.id.rb_live_normal, "field 'rb_live_normal' and method 'onClick'");
    target.rb_live_normal = Utils.castView(view, R.id.rb_live_normal, "field 'rb_live_normal'", RadioButton.class);
    rbLiveNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_mic_location = Utils.findRequiredViewAsType(source, R.id.tv_mic_location, "field 'tv_mic_location'", TextView.class);
    target.ll_mic_location = Utils.findRequiredViewAsType(source, R.id.ll_mic_location, "field 'll_mic_location'", LinearLayout.class);
  }

  /**
   * Reads target into a local and nulls this.target before clearing anything, so a second call
   * throws "Bindings already cleared." instead of running on null fields. The anonymous listeners
   * capture the activity, so any left attached would let the views keep referencing it; each one
   * is removed below.
   */
  @Override
  public void unbind() {
    CreateVoiceChatRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.sl_root = null;
    target.rb_live_normal = null;
    target.tv_mic_location = null;
    target.ll_mic_location = null;

    // Listener removal goes through the private view fields because the activity's fields were
    // nulled just above.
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
    // The watcher reference is dropped only after the removal above, which needs this same
    // instance to find it.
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
    rbLiveNormalView.setOnClickListener(null);
    rbLiveNormalView = null;
  }
}
