/*
 * Lists VIP plans as rows with a single-choice highlight. The index in select marks one row
 * through the row view's selected state, setSelect moves that mark and redraws every row, and a
 * row click reports its current position to onItemClickListener, which comes from the base
 * adapter.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.RecyclerBaseAdapter;
import com.dratelor.doushu.entity.response.VipCenterResponse;
import com.blankj.utilcode.util.SPUtils;

public class VipRechargeAdapter extends RecyclerBaseAdapter<VipCenterResponse.VipsBean> {

    /**
     * Starts at 0, so the first plan is highlighted before any call to setSelect.
     */
    private int select = 0;

    public VipRechargeAdapter(Context context) {
        super(context);
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_* attributes on the item's root are not
        // applied.
        View view = inflater.inflate(R.layout.layout_recharge_item, null);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        // The position is read at click time through getLayoutPosition, so it matches where the
        // row currently sits, not where it was created.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClickListener(v, holder.getLayoutPosition());
        });

        return holder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder h = ((ViewHolder) holder);
            VipCenterResponse.VipsBean rechargeBean = list.get(position);
            h.tvGetGold.setText(rechargeBean.getName());
            // The price text is followed by the unit string stored under app_recharge_unit in the
            // "init" preferences; if that key is absent, SPUtils returns an empty string and only
            // the price shows.
            h.tvPayMoney.setText(rechargeBean.getPrice() + SPUtils.getInstance("init").getString("app_recharge_unit"));

            // Both branches set the state explicitly because recycled rows may still carry the
            // selection from an earlier position.
            if (position == select) {
                h.itemView.setSelected(true);
            } else {
                h.itemView.setSelected(false);
            }
        }


    }

    /**
     * tvGetGold and tvPayMoney are filled by VipRechargeAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_getGold)
        TextView tvGetGold;
        @BindView(R.id.tv_payMoney)
        TextView tvPayMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
