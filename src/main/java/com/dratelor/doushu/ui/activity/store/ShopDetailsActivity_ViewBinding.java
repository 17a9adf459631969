/*
 * Binds the shop detail screen's views into a ShopDetailsActivity instance and wires five
 * clickable views to that activity's onViewClicked, then undoes all of it in unbind. The
 * constructor looks up every view by id under a root view, assigns it to the activity's fields,
 * and keeps its own references to the clickable views so their listeners can be removed later.
 * unbind must be called at most once, after construction; it nulls the activity's view fields,
 * detaches each click listener and drops this binder's reference to the activity.
 */
package com.dratelor.doushu.ui.activity.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private ShopDetailsActivity target;

  /**
   * Held only so unbind can detach the click listener set on this view; the same applies to the
   * other four View fields below.
   */
  private View backLeftView;

  private View collectRightView;

  private View gotoBuyView;

  private View gotoStoreView;

  private View storeView;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's content can be
   * found.
   */
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view has the wrong type, so
   * binding fails at once rather than leaving a null field.
   */
  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.linerStore = Utils.findRequiredViewAsType(source, R.id.linerStore, "field 'linerStore'", LinearLayout.class);
    target.linerDetail = Utils.findRequiredViewAsType(source, R.id.linerDetail, "field 'linerDetail'", LinearLayout.class);
    target.linerYourLike = Utils.findRequiredViewAsType(source, R.id.linerYourLike, "field 'linerYourLike'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivShopCover = Utils.findRequiredViewAsType(source, R.id.iv_shopCover, "field 'ivShopCover'", ImageView.class);
    target.flRadio = Utils.findRequiredViewAsType(source, R.id.fl_radio, "field 'flRadio'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.textPage = Utils.findRequiredViewAsType(source, R.id.text_page, "field 'textPage'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.textShopName = Utils.findRequiredViewAsType(source, R.id.text_shopName, "field 'textShopName'", TextView.class);
    target.textSales = Utils.findRequiredViewAsType(source, R.id.text_sales, "field 'textSales'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.textSellerName = Utils.findRequiredViewAsType(source, R.id.text_sellerName, "field 'textSellerName'", TextView.class);
    target.textSalesNum = Utils.findRequiredViewAsType(source, R.id.text_salesNum, "field 'textSalesNum'", TextView.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    target.webViewShop = Utils.findRequiredViewAsType(source, R.id.webView_shop, "field 'webViewShop'", WebView.class);
    target.recyclerViewLike = Utils.findRequiredViewAsType(source, R.id.recyclerView_like, "field 'recyclerViewLike'", RecyclerView.class);
    // The description string names both the field and the method, so a failed lookup reports what
    // needed this view.
    view = Utils.findRequiredView(source, R.id.iv_back_left, "field 'ivBackLeft' and method 'onViewClicked'");
    target.ivBackLeft = Utils.castView(view, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    backLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; every clickable view here forwards
    // to the same onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect_right, "field 'ivCollectRight' and method 'onViewClicked'");
    target.ivCollectRight = Utils.castView(view, R.id.iv_collect_right, "field 'ivCollectRight'", ImageView.class);
    collectRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_gotoBuy, "field 'textGotoBuy' and method 'onViewClicked'");
    target.textGotoBuy = Utils.castView(view, R.id.text_gotoBuy, "field 'textGotoBuy'", TextView.class);
    gotoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and text_store get only a click listener, with no field on the activity, so they
    // are reachable only through this binder's own reference.
    view = Utils.findRequiredView(source, R.id.text_gotoStore, "method 'onViewClicked'");
    gotoStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_store, "method 'onViewClicked'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set, so the activity keeps no view references and the views
   * keep no listener pointing back to it.
   */
  @Override
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // A second call, or a call after bindings were cleared, fails here instead of touching the
    // already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.radioGroup = null;
    target.nestedScrollView = null;
    target.linerStore = null;
    target.linerDetail = null;
    target.linerYourLike = null;
    target.toolbar = null;
    target.ivShopCover = null;
    target.flRadio = null;
    target.viewPager = null;
    target.textPage = null;
    target.tvPrice = null;
    target.textShopName = null;
    target.textSales = null;
    target.civHead = null;
    target.textSellerName = null;
    target.textSalesNum = null;
    target.recyclerViewRecommend = null;
    target.webViewShop = null;
    target.recyclerViewLike = null;
    target.ivBackLeft = null;
    target.ivCollectRight = null;
    target.textGotoBuy = null;

    // Removing the listeners breaks the link from each view back to the target captured in the
    // anonymous listeners.
    backLeftView.setOnClickListener(null);
    backLeftView = null;
    collectRightView.setOnClickListener(null);
    collectRightView = null;
    gotoBuyView.setOnClickListener(null);
    gotoBuyView = null;
    gotoStoreView.setOnClickListener(null);
    gotoStoreView = null;
    storeView.setOnClickListener(null);
    storeView = null;
  }
}
