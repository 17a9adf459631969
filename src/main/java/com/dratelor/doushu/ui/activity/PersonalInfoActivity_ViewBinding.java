/*
 * Looks up PersonalInfoActivity's avatar, cover, button, row and text views by id and stores them
 * in the activity's fields; unbind clears them again. It attaches no click listeners, so apart
 * from the activity it keeps no view references of its own.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Every view is required: a missing id fails with the field description instead of leaving the
    // field null.
    target.mPersonalIv = Utils.findRequiredViewAsType(source, R.id.personal_iv, "field 'mPersonalIv'", ImageView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mIbset = Utils.findRequiredViewAsType(source, R.id.ib_set, "field 'mIbset'", ImageButton.class);
    target.mIbUpdateBg = Utils.findRequiredViewAsType(source, R.id.ib_update_bg, "field 'mIbUpdateBg'", ImageButton.class);
    target.mRvMineNickname = Utils.findRequiredViewAsType(source, R.id.rv_mine_nickname, "field 'mRvMineNickname'", RelativeLayout.class);
    target.mRvBugunumber = Utils.findRequiredViewAsType(source, R.id.rv_bugunumber, "field 'mRvBugunumber'", RelativeLayout.class);
    target.mRvSex = Utils.findRequiredViewAsType(source, R.id.rv_sex, "field 'mRvSex'", RelativeLayout.class);
    target.mRvBirth = Utils.findRequiredViewAsType(source, R.id.rv_birth, "field 'mRvBirth'", RelativeLayout.class);
    target.mRvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'mRvLocation'", RelativeLayout.class);
    target.mRvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'mRvSign'", RelativeLayout.class);
    // Several ids differ from their field names, such as tv_name feeding mNickName and
    // tv_bugunumbe feeding mTvBuguNumber, so renaming a layout id needs the matching change here.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNickName'", TextView.class);
    target.mTvBuguNumber = Utils.findRequiredViewAsType(source, R.id.tv_bugunumbe, "field 'mTvBuguNumber'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.textCopyNum = Utils.findRequiredViewAsType(source, R.id.text_copyNum, "field 'textCopyNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Calling unbind twice throws; the first call drops the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity stops holding its views once unbound.
    target.mPersonalIv = null;
    target.mUserAvatar = null;
    target.mIbset = null;
    target.mIbUpdateBg = null;
    target.mRvMineNickname = null;
    target.mRvBugunumber = null;
    target.mRvSex = null;
    target.mRvBirth = null;
    target.mRvLocation = null;
    target.mRvSign = null;
    target.mNickName = null;
    target.mTvBuguNumber = null;
    target.mTvSex = null;
    target.mTvBirth = null;
    target.mTvLocation = null;
    target.mTvSign = null;
    target.tvCopy = null;
    target.textCopyNum = null;
  }
}
