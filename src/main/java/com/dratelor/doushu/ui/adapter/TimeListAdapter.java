/*
 * Lists named time options, each with a tick mark for the selected one. The row's time_Layout
 * click is registered so the caller's child-click listener handles selection. A name passed to the
 * constructor preselects the first item bound with that name.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.TimeListBean;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TimeListAdapter extends BaseAppQuickAdapter<TimeListBean.DataBean, BaseViewHolder> {
  /**
   * Cleared to "" after its first match, so only one bind ever applies the preselection, and
   * rebinding later does not re-select an item the user has since deselected.
   */
  private String triggeringTime;
  public TimeListAdapter(List<TimeListBean.DataBean> data,String triggeringTime) {
    super(R.layout.adapter_timelist, data);
    this.triggeringTime = triggeringTime;
  }

  @Override
  protected void convert(BaseViewHolder helper, TimeListBean.DataBean item) {
    helper.setText(R.id.time_tv, item.getName())
            .addOnClickListener(R.id.time_Layout);
    if (TextUtils.equals(item.getName(),triggeringTime)){
      triggeringTime = "";
      item.setSelected(true);
    }
    if (item.isSelected()){
      // With setGone true the tick is VISIBLE; with false it is GONE, so unselected rows collapse
      // the tick's space.
      helper.setGone(R.id.tick_img,true);
    }else {
      helper.setGone(R.id.tick_img,false);
    }
  }
}
