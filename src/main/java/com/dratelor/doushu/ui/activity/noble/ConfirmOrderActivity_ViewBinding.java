/*
 * Binds the confirm-order screen's views to ConfirmOrderActivity's fields and sends taps on five
 * clickable views (the alipay, coin and wx rows, plus the pay and call texts) to the activity's
 * single OnClick method. The constructor looks up each view once, in the order listed, and stores
 * it on the target. The five clickable views are also kept here so that unbind can detach their
 * listeners. unbind may run only once; after it, the activity holds no view references.
 */
package com.dratelor.doushu.ui.activity.noble;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind checks this field and throws.
   */
  private ConfirmOrderActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners; the target's own
   * fields are cleared separately.
   */
  private View alipayClickView;

  private View coinClickView;

  private View wxClickView;

  private View payClickView;

  private View callClickView;

  /**
   * The window's decor view is the lookup root, so every id must be somewhere in the activity's
   * content, and this must run after the layout is set.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has another type, and the
   * description string names the field. A layout change that drops or retypes one of these views
   * fails here rather than later with a null.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.textCoinType = Utils.findRequiredViewAsType(source, R.id.text_coinType, "field 'textCoinType'", TextView.class);
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tvBean'", TextView.class);
    target.llPayCoin = Utils.findRequiredViewAsType(source, R.id.ll_pay_coin, "field 'llPayCoin'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvNobleName = Utils.findRequiredViewAsType(source, R.id.tv_noble_name, "field 'tvNobleName'", TextView.class);
    target.tvNobleMoney = Utils.findRequiredViewAsType(source, R.id.tv_noble_money, "field 'tvNobleMoney'", TextView.class);
    target.tvGiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_give_money, "field 'tvGiveMoney'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivSelectedAlipay = Utils.findRequiredViewAsType(source, R.id.iv_selected_alipay, "field 'ivSelectedAlipay'", ImageView.class);
    // A clickable view is found once as a plain View, then cast for the field, and that same
    // instance gets the listener. The description names both the field and the method, so a
    // missing view reports both.
    View view = Utils.findRequiredView(source, R.id.cl_alipay, "field 'clAlipay' and method 'OnClick'");
    target.clAlipay = Utils.castView(view, R.id.cl_alipay, "field 'clAlipay'", ConstraintLayout.class);
    alipayClickView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap does not call OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call the same method, so OnClick must tell them apart by view id.
        target.OnClick(p0);
      }
    });
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    target.textNameCoin = Utils.findRequiredViewAsType(source, R.id.text_nameCoin, "field 'textNameCoin'", TextView.class);
    target.ivSelectedCoin = Utils.findRequiredViewAsType(source, R.id.iv_selected_coin, "field 'ivSelectedCoin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_coin, "field 'clCoin' and method 'OnClick'");
    target.clCoin = Utils.castView(view, R.id.cl_coin, "field 'clCoin'", ConstraintLayout.class);
    coinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivAlipayIcon = Utils.findRequiredViewAsType(source, R.id.iv_alipay_icon, "field 'ivAlipayIcon'", ImageView.class);
    target.ivSelectedWx = Utils.findRequiredViewAsType(source, R.id.iv_selected_wx, "field 'ivSelectedWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_wx, "field 'clWx' and method 'OnClick'");
    target.clWx = Utils.castView(view, R.id.cl_wx, "field 'clWx'", ConstraintLayout.class);
    wxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'OnClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'OnClick'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared right after the check, so a repeated call reaches the exception instead
    // of nulling everything again.
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to the view tree; activity code that touches these
    // views after unbind sees null.
    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.tvHint = null;
    target.tvHint2 = null;
    target.ivHeader = null;
    target.tvName = null;
    target.textCoinType = null;
    target.tvBean = null;
    target.llPayCoin = null;
    target.ivLogo = null;
    target.tvNobleName = null;
    target.tvNobleMoney = null;
    target.tvGiveMoney = null;
    target.tvPayType = null;
    target.ivAlipay = null;
    target.ivSelectedAlipay = null;
    target.clAlipay = null;
    target.ivCoin = null;
    target.textNameCoin = null;
    target.ivSelectedCoin = null;
    target.clCoin = null;
    target.ivAlipayIcon = null;
    target.ivSelectedWx = null;
    target.clWx = null;
    target.tvPay = null;
    target.tvCall = null;

    // Each anonymous listener captured the constructor's target parameter, not this.target, so
    // nulling the field above does not cut it off. The listener itself must be removed.
    alipayClickView.setOnClickListener(null);
    alipayClickView = null;
    coinClickView.setOnClickListener(null);
    coinClickView = null;
    wxClickView.setOnClickListener(null);
    wxClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
  }
}
