/*
 * Connects RepresentationAuthActivity's bound fields and its click handler to the views in its
 * layout. The constructor resolves each id under the source view, failing on a missing or wrongly
 * typed view. For four ids it also installs a debouncing listener that forwards to onViewClicked,
 * and it keeps those views so unbind can detach the listeners. unbind nulls the activity's fields,
 * removes the listeners and can succeed only once.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class RepresentationAuthActivity_ViewBinding implements Unbinder {
  private RepresentationAuthActivity target;

  /**
   * The four click views are held only so unbind can remove their listeners; tv_rule1 and tv_rule2
   * have no matching field in the activity.
   */
  private View handCardClickView;

  private View authClickView;

  private View rule1ClickView;

  private View rule2ClickView;

  public RepresentationAuthActivity_ViewBinding(RepresentationAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepresentationAuthActivity_ViewBinding(final RepresentationAuthActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    // Looked up once as a plain View and then cast for the field, so the same object is both the
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.iv_handCard, "field 'ivHandCard' and method 'onViewClicked'");
    target.ivHandCard = Utils.castView(view, R.id.iv_handCard, "field 'ivHandCard'", ImageView.class);
    handCardClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has settled, so
    // a quick double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconHandTemplate = Utils.findRequiredViewAsType(source, R.id.icon_handTemplate, "field 'iconHandTemplate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fb_auth_immediate, "field 'fbAuthImmediate' and method 'onViewClicked'");
    target.fbAuthImmediate = Utils.castView(view, R.id.fb_auth_immediate, "field 'fbAuthImmediate'", TextView.class);
    authClickView = view;
    // The same debounce on the submit button keeps a double tap from starting two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rule texts have no field, so an untyped lookup is enough.
    view = Utils.findRequiredView(source, R.id.tv_rule1, "method 'onViewClicked'");
    rule1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule2, "method 'onViewClicked'");
    rule2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepresentationAuthActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.etRealName = null;
    target.etIdCard = null;
    target.ivHandCard = null;
    target.iconHandTemplate = null;
    target.fbAuthImmediate = null;

    // The listeners are removed as well, because each anonymous listener keeps a reference to the
    // activity.
    handCardClickView.setOnClickListener(null);
    handCardClickView = null;
    authClickView.setOnClickListener(null);
    authClickView = null;
    rule1ClickView.setOnClickListener(null);
    rule1ClickView = null;
    rule2ClickView.setOnClickListener(null);
    rule2ClickView = null;
  }
}
