/*
 * Shows VIP plans with their name and their price plus a unit read from preferences. Only the
 * open_one_vip button in each row reacts to taps, and it forwards the plan's id and name to the
 * listener registered through setOnRecyclerViewItemClickListener.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.VipCenterResponse;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VipcenterRechargeAdapter extends BaseQuickAdapter<VipCenterResponse.VipsBean, BaseViewHolder> {

    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Until this is called, taps on the open button do nothing, because of the null check in
     * convert.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener item) {
        this.mOnItemClickListener = item;
    }


    public VipcenterRechargeAdapter(Context context) {
        super(R.layout.viprecharge_item);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final VipCenterResponse.VipsBean item) {
        helper.setText(R.id.vip_date,item.getName())
                .setText(R.id.vip_money,item.getPrice()+ SPUtils.getInstance("init").getString("app_recharge_unit"));
        // The lambda captures this row's item, so the listener receives the plan bound most
        // recently to the holder.
        helper.setOnClickListener(R.id.open_one_vip, v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, item.getId(),item.getName());
            }
        });
    }

    /**
     * Callback for the open button; vip_id and name come from the VipsBean bound to the tapped
     * row.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view,String vip_id,String name);
    }
}
