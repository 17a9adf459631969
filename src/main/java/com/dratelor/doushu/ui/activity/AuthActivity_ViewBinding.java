/*
 * Binds AuthActivity's views and click handlers for ButterKnife. The constructor looks up eight
 * views in the source view, failing with a message naming the field when a view is missing or of
 * the wrong type, and assigns them to the activity's fields. The five clickable views also get a
 * debounced listener that forwards to onViewClicked. The binding keeps its own references to those
 * five so unbind can detach their listeners; unbind also clears the activity fields and may run
 * only once.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

/**
 * @desciption : 实名认证
 */

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View fbAuthImmediateView;
  private View textCardTypeView;
  private View ivHandCardView;
  private View ivCardFrontView;
  private View ivCardBehindView;

  /**
   * With only the activity given, it binds against the window's decor view, so the content view
   * must already be set.
   */
  public AuthActivity_ViewBinding(AuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    // The description names both the field and the method, so a lookup failure points at both
    // bindings.
    View view = Utils.findRequiredView(source, R.id.fb_auth_immediate, "field 'fbAuthImmediate' and method 'onViewClicked'");
    target.fbAuthImmediate = Utils.castView(view, R.id.fb_auth_immediate, "field 'fbAuthImmediate'", TextView.class);
    fbAuthImmediateView = view;
    // A second click in quick succession is ignored, so a double tap does not submit twice or open
    // the camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.text_cardType, "field 'textCardType' and method 'onViewClicked'");
    target.textCardType = Utils.castView(view, R.id.text_cardType, "field 'textCardType'", TextView.class);
    textCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_handCard, "field 'ivHandCard' and method 'onViewClicked'");
    target.ivHandCard = Utils.castView(view, R.id.iv_handCard, "field 'ivHandCard'", ImageView.class);
    ivHandCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_cardFront, "field 'ivCardFront' and method 'onViewClicked'");
    target.ivCardFront = Utils.castView(view, R.id.iv_cardFront, "field 'ivCardFront'", ImageView.class);
    ivCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_cardBehind, "field 'ivCardBehind' and method 'onViewClicked'");
    target.ivCardBehind = Utils.castView(view, R.id.iv_cardBehind, "field 'ivCardBehind'", ImageView.class);
    ivCardBehindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The template image and the two text fields are bound without listeners.
    target.iconHandTemplate = Utils.findRequiredViewAsType(source, R.id.icon_handTemplate, "field 'iconHandTemplate'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etIdCard = null;
    target.fbAuthImmediate = null;
    target.textCardType = null;
    target.ivHandCard = null;
    target.ivCardFront = null;
    target.ivCardBehind = null;
    target.iconHandTemplate = null;

    // Listeners are removed through the stored views, since the activity fields are already null
    // at this point.
    fbAuthImmediateView.setOnClickListener(null);
    fbAuthImmediateView = null;
    textCardTypeView.setOnClickListener(null);
    textCardTypeView = null;
    ivHandCardView.setOnClickListener(null);
    ivHandCardView = null;
    ivCardFrontView.setOnClickListener(null);
    ivCardFrontView = null;
    ivCardBehindView.setOnClickListener(null);
    ivCardBehindView = null;
  }
}
