package com.dratelor.doushu.ui.activity.voicelive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

/**
 * The rules page's views, bound as ButterKnife's generated code does.
 */
public class PlayRulesActivity_ViewBinding implements Unbinder {
  private PlayRulesActivity target;

  public PlayRulesActivity_ViewBinding(PlayRulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayRulesActivity_ViewBinding(PlayRulesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvRuleNotice = Utils.findRequiredViewAsType(source, R.id.tv_rule_notice, "field 'tvRuleNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.llNoData = null;
    target.tvRuleNotice = null;
  }
}
