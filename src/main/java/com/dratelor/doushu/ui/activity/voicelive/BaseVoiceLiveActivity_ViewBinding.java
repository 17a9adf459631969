package com.dratelor.doushu.ui.activity.voicelive;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.TagGroup;

/**
 * Binds the voice room's shared views into BaseVoiceLiveActivity; the subclass bindings call it
 * first and release it last. Clicks are wired by the activity itself.
 */
public class BaseVoiceLiveActivity_ViewBinding implements Unbinder {
  private BaseVoiceLiveActivity target;

  @UiThread
  public BaseVoiceLiveActivity_ViewBinding(BaseVoiceLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseVoiceLiveActivity_ViewBinding(BaseVoiceLiveActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivLiveRightMore = Utils.findRequiredViewAsType(source, R.id.iv_liveRightMore, "field 'ivLiveRightMore'", ImageView.class);
    target.textRoomId = Utils.findRequiredViewAsType(source, R.id.text_roomId, "field 'textRoomId'", TextView.class);
    target.textAudienceNum = Utils.findRequiredViewAsType(source, R.id.text_audienceNum, "field 'textAudienceNum'", TextView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_userName, "field 'textUserName'", TextView.class);
    target.ivArrangeMic = Utils.findRequiredViewAsType(source, R.id.iv_arrangeMic, "field 'ivArrangeMic'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", RelativeLayout.class);
    target.llLiveChatEdit = Utils.findRequiredViewAsType(source, R.id.ll_live_chat_edit, "field 'llLiveChatEdit'", LinearLayout.class);
    target.tagHotWords = Utils.findRequiredViewAsType(source, R.id.tag_hotWords, "field 'tagHotWords'", TagGroup.class);
    target.tagSingleWords = Utils.findRequiredViewAsType(source, R.id.tag_singleWords, "field 'tagSingleWords'", TagGroup.class);
    target.textMoreWords = Utils.findRequiredViewAsType(source, R.id.text_moreWords, "field 'textMoreWords'", TextView.class);
    target.ivMicState = Utils.findRequiredViewAsType(source, R.id.iv_MicState, "field 'ivMicState'", ImageView.class);
    target.etLiveChatInput = Utils.findRequiredViewAsType(source, R.id.et_live_chat_input, "field 'etLiveChatInput'", EditText.class);
    target.tvGeneralChat = Utils.findRequiredViewAsType(source, R.id.tv_generalChat, "field 'tvGeneralChat'", TextView.class);
    target.tvPrivateMessage = Utils.findRequiredViewAsType(source, R.id.tv_privateMessage, "field 'tvPrivateMessage'", TextView.class);
    target.tvRoomDanmaku = Utils.findRequiredViewAsType(source, R.id.tv_roomDanmaku, "field 'tvRoomDanmaku'", TextView.class);
    target.tvGeneralNotify = Utils.findRequiredViewAsType(source, R.id.tv_generalNotify, "field 'tvGeneralNotify'", TextView.class);
    target.consHeadContent = Utils.findRequiredViewAsType(source, R.id.cons_head_content, "field 'consHeadContent'", ConstraintLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mViewStubFly = Utils.findRequiredViewAsType(source, R.id.view_stub_fly, "field 'mViewStubFly'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVoiceLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivLiveRightMore = null;
    target.textRoomId = null;
    target.textAudienceNum = null;
    target.textUserName = null;
    target.ivArrangeMic = null;
    target.rlRoot = null;
    target.llBottomMenu = null;
    target.llLiveChatEdit = null;
    target.tagHotWords = null;
    target.tagSingleWords = null;
    target.textMoreWords = null;
    target.ivMicState = null;
    target.etLiveChatInput = null;
    target.tvGeneralChat = null;
    target.tvPrivateMessage = null;
    target.tvRoomDanmaku = null;
    target.tvGeneralNotify = null;
    target.consHeadContent = null;
    target.viewpager = null;
    target.mViewStubFly = null;
  }
}
