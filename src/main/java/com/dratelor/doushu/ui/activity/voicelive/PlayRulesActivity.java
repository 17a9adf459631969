/*
 * Shows a room's rules text passed in the launching intent, with a no-data placeholder when that
 * text is absent. parseInt stores the bundle's rule_notice string. initData then sets the back
 * toolbar title, toggles the placeholder and fills the text view, so the bundle must be parsed
 * before initData runs for the text to appear.
 */
package com.dratelor.doushu.ui.activity.voicelive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;

/**
 * 规则
 */
public class PlayRulesActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.title_txt)
  TextView titleTxt;
  @BindView(R.id.tv_bar_right)
  TextView tvBarRight;
  @BindView(R.id.iv_title_right)
  ImageView ivTitleRight;
  @BindView(R.id.ll_no_data)
  LinearLayout llNoData;
  @BindView(R.id.tv_rule_notice)
  TextView tvRuleNotice;

  private String rule_notice;

  @Override
  protected int getInflaterLayout() {
    return R.layout.activity_play_rules;
  }

  @Override
  protected boolean isImmersionBarEnabled() {
    return true;
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.titleBar(R.id.toolbar)
      .statusBarColor(R.color.background_pager_color)
      .statusBarDarkFont(false,0.3f)
      .navigationBarColor(R.color.black)
      .init();
  }

  @Override
  protected void initData() {
    super.initData();
    setUpBackToolbar("房间玩法");
    // A null or zero-length notice shows the placeholder and any other text hides it; the text
    // view is set either way.
    llNoData.setVisibility(TextUtils.isEmpty(rule_notice)?View.VISIBLE:View.GONE);
    tvRuleNotice.setText(rule_notice);
  }

  @Override
  protected void parseInt(Bundle intentBundle) {
    super.parseInt(intentBundle);
    rule_notice = intentBundle.getString("rule_notice");
  }
}
