/*
 * Lists recharge packages and highlights one chosen index. loadOnCreateViewHolder inflates a row
 * and wires its clicks to the base adapter's item listener. loadOnBindViewHolder writes the bean
 * count and price and marks the row selected when its position equals select. setSelect moves that
 * mark by refreshing every row.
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
import com.dratelor.doushu.entity.response.MyBeanResponse;
import com.blankj.utilcode.util.SPUtils;

public class ShortcutRechargeAdapter extends RecyclerBaseAdapter<MyBeanResponse.ListBean> {

    /**
     * Index of the highlighted package; starting at 0 means the first row is selected before any
     * call to setSelect.
     */
    private int select=0;
    public ShortcutRechargeAdapter(Context mContext) {
        super(mContext);
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_recharge_item, null);

        final RecyclerView.ViewHolder holder = new ViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens, not when the row was created,
                    // so it stays correct after rows are recycled.
                    onItemClickListener.onItemClickListener(v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }
    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        if (holders instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) holders;
            MyBeanResponse.ListBean model = list.get(position);
            // The unit suffix is read from the "init" preferences file on every bind, so a changed
            // unit appears after the next refresh.
            holder.tvGetGold.setText(model.getBean_num()+ SPUtils.getInstance("init").getString("app_recharge_unit"));
            holder.tvPayMoney.setText("￥"+model.getPrice());
            if (position==select){
                holder.itemView.setSelected(true);
            }else{
                holder.itemView.setSelected(false);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_getGold)
        TextView tvGetGold;
        @BindView(R.id.tv_payMoney)
        TextView tvPayMoney;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
