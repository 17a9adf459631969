/*
 * Binds views from a PublishActivity layout to the activity's fields, and sends taps on thirteen
 * of those views to its single onViewClicked method through debounced listeners. The constructor
 * looks up each view by resource ID under a source view and casts it to the field's type. For each
 * clickable view it also keeps the view in a private field, so that unbind can later detach that
 * view's listener. unbind may run only once: it nulls every bound field on the activity, clears
 * each kept view's listener and drops its own references.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.textutillib.RichEditText;

/**
 * Holds the bound activity in target and one reference for each click-wired view. The view fields
 * serve only unbind, which uses them to remove each listener.
 */
public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * released.
   */
  private PublishActivity target;

  private View view2131297007;

  private View view2131297015;

  private View view2131297237;

  private View view2131297102;

  private View view2131298355;

  private View view2131298349;

  private View view2131298350;

  private View view2131298351;

  private View view2131297582;

  private View view2131297140;

  private View view2131297189;

  private View view2131297642;

  private View view2131297585;

  /**
   * Searches from the activity window's decor view, so the activity's content must already be set
   * before this runs, or the required lookups will not find their IDs.
   */
  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: an ID missing under source throws IllegalStateException quoting
   * the field or method description, and a view of the wrong class fails in the cast. target is
   * final because each anonymous listener below captures it.
   */
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets a click listener, so the same instance can
    // be cast into the activity field and also saved for unbind.
    View view;
    target.editPublishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'editPublishContent'", RichEditText.class);
    target.ivVideoPublishCover = Utils.findRequiredViewAsType(source, R.id.iv_videoPublishCover, "field 'ivVideoPublishCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_location, "field 'textLocation' and method 'onViewClicked'");
    target.textLocation = Utils.castView(view, R.id.text_location, "field 'textLocation'", TextView.class);
    // Saved so unbind can detach this listener. Each later click-wired view follows the same
    // pattern with its own field.
    view2131297007 = view;
    // DebouncingOnClickListener forwards to doClick but ignores clicks that arrive before the
    // previous click has finished being handled, so a double tap does not run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same onViewClicked and passes the clicked
        // view, so the activity can tell the sources apart by its ID.
        target.onViewClicked(p0);
      }
    });
    target.cbSaveLocal = Utils.findRequiredViewAsType(source, R.id.cb_saveLocal, "field 'cbSaveLocal'", CheckBox.class);
    target.recycler_poisearch = Utils.findRequiredViewAsType(source, R.id.recycler_poisearch, "field 'recycler_poisearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rl_location' and method 'onViewClicked'");
    target.rl_location = Utils.castView(view, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rl_privacy' and method 'onViewClicked'");
    target.rl_privacy = Utils.castView(view, R.id.rl_privacy, "field 'rl_privacy'", RelativeLayout.class);
    view2131297237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'onViewClicked'");
    target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacysetting_iv_back, "field 'privacysetting_iv_back' and method 'onViewClicked'");
    target.privacysetting_iv_back = Utils.castView(view, R.id.privacysetting_iv_back, "field 'privacysetting_iv_back'", ImageView.class);
    view2131298355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_searchmorelocation = Utils.findRequiredViewAsType(source, R.id.rl_searchmorelocation, "field 'rl_searchmorelocation'", RelativeLayout.class);
    // Despite the ll prefix, this view is cast to RelativeLayout, so the element with this ID must
    // be a RelativeLayout or a subclass of it for binding to succeed.
    target.ll_publishvideoprivacysetting = Utils.findRequiredViewAsType(source, R.id.ll_publishvideoprivacysetting, "field 'll_publishvideoprivacysetting'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_alllook, "field 'rl_alllook' and method 'onViewClicked'");
    target.rl_alllook = Utils.castView(view, R.id.rl_alllook, "field 'rl_alllook'", RelativeLayout.class);
    view2131298349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friendlook, "field 'rl_friendlook' and method 'onViewClicked'");
    target.rl_friendlook = Utils.castView(view, R.id.rl_friendlook, "field 'rl_friendlook'", RelativeLayout.class);
    view2131298350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onlylook, "field 'rl_onlylook' and method 'onViewClicked'");
    target.rl_onlylook = Utils.castView(view, R.id.rl_onlylook, "field 'rl_onlylook'", RelativeLayout.class);
    view2131298351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only as fields, with no click handling, are looked up and cast to their field
    // type in one step.
    target.iv_alllook = Utils.findRequiredViewAsType(source, R.id.iv_alllook, "field 'iv_alllook'", ImageView.class);
    target.iv_friendlook = Utils.findRequiredViewAsType(source, R.id.iv_friendlook, "field 'iv_friendlook'", ImageView.class);
    target.iv_onlylook = Utils.findRequiredViewAsType(source, R.id.iv_onlylook, "field 'iv_onlylook'", ImageView.class);
    target.iv_showtype = Utils.findRequiredViewAsType(source, R.id.iv_showtype, "field 'iv_showtype'", ImageView.class);
    target.videoprivacy_content = Utils.findRequiredViewAsType(source, R.id.videoprivacy_content, "field 'videoprivacy_content'", TextView.class);
    target.recycler_morelocation = Utils.findRequiredViewAsType(source, R.id.recycler_morelocation, "field 'recycler_morelocation'", RecyclerView.class);
    target.et_keywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'et_keywords'", AutoCompleteTextView.class);
    target.swipe_fresh = Utils.findRequiredViewAsType(source, R.id.swipe_fresh, "field 'swipe_fresh'", SmartRefreshLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hidelocation, "field 'tv_hidelocation' and method 'onViewClicked'");
    target.tv_hidelocation = Utils.castView(view, R.id.tv_hidelocation, "field 'tv_hidelocation'", TextView.class);
    view2131297582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    // From here on, the views are click targets only. No activity field receives them, so they
    // appear only in the saved view fields and in the listener cleanup.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_atFriend, "method 'onViewClicked'");
    view2131297642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text_publish is likewise wired only to onViewClicked, and its view is kept only so its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.text_publish, "method 'onViewClicked'");
    view2131297585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding once. A second call throws IllegalStateException because target was
   * cleared by the first.
   */
  @Override
  public void unbind() {
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the check above instead of
    // touching the activity again.
    this.target = null;

    // Nulling the activity's fields leaves it holding no references to these views once it has
    // been unbound.
    target.editPublishContent = null;
    target.ivVideoPublishCover = null;
    target.textLocation = null;
    target.cbSaveLocal = null;
    target.recycler_poisearch = null;
    target.rl_location = null;
    target.rl_privacy = null;
    target.iv_search_back = null;
    target.privacysetting_iv_back = null;
    target.rl_searchmorelocation = null;
    target.ll_publishvideoprivacysetting = null;
    target.rl_alllook = null;
    target.rl_friendlook = null;
    target.rl_onlylook = null;
    target.iv_alllook = null;
    target.iv_friendlook = null;
    target.iv_onlylook = null;
    target.iv_showtype = null;
    target.videoprivacy_content = null;
    target.recycler_morelocation = null;
    target.et_keywords = null;
    target.swipe_fresh = null;
    target.tv_city = null;
    target.tv_hidelocation = null;
    target.tv_nodata = null;
    target.tv_refresh = null;
    target.ll_nodata = null;

    // Removing each listener breaks the link from the view back to the activity captured inside
    // the anonymous listener; after that, the saved reference is dropped.
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131298355.setOnClickListener(null);
    view2131298355 = null;
    view2131298349.setOnClickListener(null);
    view2131298349 = null;
    view2131298350.setOnClickListener(null);
    view2131298350 = null;
    view2131298351.setOnClickListener(null);
    view2131298351 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
  }
}
