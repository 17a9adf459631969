/*
 * Binds ApplyGoodsShopActivity's fields to views in its layout with Butter Knife. Clicks on the
 * goods-share text, the product-category row and the submit button all go to the activity's single
 * onViewClicked handler. Every lookup is required, so a missing id or a view of another class
 * makes the constructor fail. unbind may then run once: it nulls each field and removes the three
 * click listeners.
 */
package com.dratelor.doushu.ui.activity.store;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class ApplyGoodsShopActivity_ViewBinding implements Unbinder {
  private ApplyGoodsShopActivity target;

  private View tvGoodsShareView;

  /**
   * rl_product_category has no field on the activity, so this reference is the only handle unbind
   * has for removing its listener.
   */
  private View rlProductCategoryView;

  private View btnSubmitView;

  public ApplyGoodsShopActivity_ViewBinding(ApplyGoodsShopActivity target) {
    // Searches from the window's decor view, so the layout must already be set as the activity's
    // content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyGoodsShopActivity_ViewBinding(final ApplyGoodsShopActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws if the id is absent from source, and the quoted text names
    // the field or method in that error. findRequiredViewAsType also checks that the view has the
    // given class.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.eb_phone = Utils.findRequiredViewAsType(source, R.id.eb_phone, "field 'eb_phone'", EditText.class);
    target.ed_wechat = Utils.findRequiredViewAsType(source, R.id.ed_wechat, "field 'ed_wechat'", EditText.class);
    target.cb_organization = Utils.findRequiredViewAsType(source, R.id.cb_organization, "field 'cb_organization'", CheckBox.class);
    target.cb_shop = Utils.findRequiredViewAsType(source, R.id.cb_shop, "field 'cb_shop'", CheckBox.class);
    target.ed_shop_link = Utils.findRequiredViewAsType(source, R.id.ed_shop_link, "field 'ed_shop_link'", EditText.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.sv_verification = Utils.findRequiredViewAsType(source, R.id.sv_verification, "field 'sv_verification'", ScrollView.class);
    target.cl_in_verification = Utils.findRequiredViewAsType(source, R.id.cl_in_verification, "field 'cl_in_verification'", ConstraintLayout.class);
    target.divide_line_shop_link = Utils.findRequiredView(source, R.id.divide_line_shop_link, "field 'divide_line_shop_link'");
    target.ed_organization = Utils.findRequiredViewAsType(source, R.id.ed_organization, "field 'ed_organization'", EditText.class);
    target.divide_line_organization = Utils.findRequiredView(source, R.id.divide_line_organization, "field 'divide_line_organization'");
    // tv_goods_share is both a field and a click target. It is looked up once as a plain View,
    // cast for the activity field, and kept here so unbind can reach its listener.
    view = Utils.findRequiredView(source, R.id.tv_goods_share, "field 'tv_goods_share' and method 'onViewClicked'");
    target.tv_goods_share = Utils.castView(view, R.id.tv_goods_share, "field 'tv_goods_share'", TextView.class);
    tvGoodsShareView = view;
    // The debouncing listener drops clicks that follow the first before the main thread has
    // handled it, so a fast double tap on submit runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product_category, "method 'onViewClicked'");
    rlProductCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyGoodsShopActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.toolbar = null;
    target.eb_phone = null;
    target.ed_wechat = null;
    target.cb_organization = null;
    target.cb_shop = null;
    target.ed_shop_link = null;
    target.cb_agree = null;
    target.tv_category = null;
    target.sv_verification = null;
    target.cl_in_verification = null;
    target.divide_line_shop_link = null;
    target.ed_organization = null;
    target.divide_line_organization = null;
    target.tv_goods_share = null;

    // Removing each listener cuts the link from the view back to target through the anonymous
    // class, so the views no longer keep the activity reachable.
    tvGoodsShareView.setOnClickListener(null);
    tvGoodsShareView = null;
    rlProductCategoryView.setOnClickListener(null);
    rlProductCategoryView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
