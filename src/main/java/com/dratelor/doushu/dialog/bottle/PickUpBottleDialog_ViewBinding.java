/*
 * Wires a PickUpBottleDialog to the views of its layout and later cuts that link. The two-argument
 * constructor looks up each view by id inside a given root and stores it in the matching dialog
 * field. ButterKnife.bind(target, view) reaches that constructor with the inflated view, while the
 * one-argument form searches the dialog window's decor view instead. unbind() may follow a bind at
 * most once, and afterwards every view field of the dialog is null again.
 */
package com.dratelor.doushu.dialog.bottle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class PickUpBottleDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled here; unbind() sets it to null, which is how a repeated unbind
   * is detected.
   */
  private PickUpBottleDialog target;

  public PickUpBottleDialog_ViewBinding(PickUpBottleDialog target) {
    // The decor view holds the dialog's content only once that content has been set, so this form
    // needs a dialog that already has its layout; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PickUpBottleDialog_ViewBinding(PickUpBottleDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes ButterKnife throw
    // an IllegalStateException naming the field from the quoted description, instead of leaving
    // the field null.
    target.text_bottle_content = Utils.findRequiredViewAsType(source, R.id.text_bottle_content, "field 'text_bottle_content'", TextView.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voiceLayout, "field 'voiceLayout'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    target.bottleLayout = Utils.findRequiredViewAsType(source, R.id.bottleLayout, "field 'bottleLayout'", LinearLayout.class);
    target.emptyBottleLayout = Utils.findRequiredViewAsType(source, R.id.emptyBottleLayout, "field 'emptyBottleLayout'", RelativeLayout.class);
    target.starfishBottleLayout = Utils.findRequiredViewAsType(source, R.id.starfishBottleLayout, "field 'starfishBottleLayout'", RelativeLayout.class);
    target.mysterious_gift_layout = Utils.findRequiredViewAsType(source, R.id.mysterious_gift_layout, "field 'mysterious_gift_layout'", RelativeLayout.class);
    target.throwBack = Utils.findRequiredViewAsType(source, R.id.throwBack, "field 'throwBack'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.playVoiceLayout = Utils.findRequiredViewAsType(source, R.id.playVoiceLayout, "field 'playVoiceLayout'", LinearLayout.class);
    // No class is given for this lookup, so the field receives the plain View without a cast.
    target.redPoint = Utils.findRequiredView(source, R.id.redPoint, "field 'redPoint'");
    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", TextView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.vip_iv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vip_iv'", ImageView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
    target.video_image = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'video_image'", ImageView.class);
    target.back_starfish_tv = Utils.findRequiredViewAsType(source, R.id.back_starfish_tv, "field 'back_starfish_tv'", TextView.class);
    target.close_mysterious_gift = Utils.findRequiredViewAsType(source, R.id.close_mysterious_gift, "field 'close_mysterious_gift'", TextView.class);
    target.furl_gift = Utils.findRequiredViewAsType(source, R.id.furl_gift, "field 'furl_gift'", TextView.class);
    target.iv_bottle_voice = Utils.findRequiredViewAsType(source, R.id.iv_bottle_voice, "field 'iv_bottle_voice'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before the fields are, so a second call finds null and throws
    // instead of clearing twice.
    PickUpBottleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be collected even while the dialog object
    // itself stays reachable.
    target.text_bottle_content = null;
    target.voiceLayout = null;
    target.videoLayout = null;
    target.bottleLayout = null;
    target.emptyBottleLayout = null;
    target.starfishBottleLayout = null;
    target.mysterious_gift_layout = null;
    target.throwBack = null;
    target.duration = null;
    target.playVoiceLayout = null;
    target.redPoint = null;
    target.report = null;
    target.reply = null;
    target.head_img = null;
    target.name = null;
    target.vip_iv = null;
    target.cityName = null;
    target.iv_level = null;
    target.back_tv = null;
    target.video_image = null;
    target.back_starfish_tv = null;
    target.close_mysterious_gift = null;
    target.furl_gift = null;
    target.iv_bottle_voice = null;
  }
}
