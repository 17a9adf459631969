/*
 * Shows recharge packages as selectable tiles, each with a bean count plus unit label and a price.
 * The adapter only draws each tile's selection from its bean's isSeleted flag and reports taps.
 * Changing those flags and refreshing the rows is left to the OnChildViewClick listener, so a tap
 * alone does not change what is drawn.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.MyBeanResponse;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RechargeMoneyAdapter extends BaseQuickAdapter<MyBeanResponse.ListBean, BaseViewHolder> {

    /**
     * Null until setOnChildViewClick is called; it may be set or replaced at any time because each
     * tap reads it.
     */
    private OnChildViewClick onChildViewClick;

    public RechargeMoneyAdapter() {
        super(R.layout.view_chongzhi);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBeanResponse.ListBean item) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        TextView tv_goldcoin = helper.getView(R.id.tv_goldcoin);
        TextView tv_millet = helper.getView(R.id.tv_millet);
        // The unit suffix is read from the "init" SharedPreferences file under app_recharge_unit
        // on every bind, so a changed value shows on the next bind.
        tv_goldcoin.setText(item.getBean_num() + SPUtils.getInstance("init").getString("app_recharge_unit"));
        tv_millet.setText("￥" + item.getPrice());
        // A selected tile gets the highlighted background and white text; an unselected one gets
        // the plain background and two separate text colours, which must be reset here because
        // holders are reused.
        if (item.isSeleted()) {
            ll_item.setBackground(helper.itemView.getResources().getDrawable(R.mipmap.icon_xuanzhong));
            tv_goldcoin.setTextColor(helper.itemView.getResources().getColor(R.color.white));
            tv_millet.setTextColor(helper.itemView.getResources().getColor(R.color.white));
        } else {
            ll_item.setBackground(helper.itemView.getResources().getDrawable(R.mipmap.icon_weixuanzhong));
            tv_goldcoin.setTextColor(helper.itemView.getResources().getColor(R.color.textColor14));
            tv_millet.setTextColor(helper.itemView.getResources().getColor(R.color.textColor3));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onChildViewClick != null) {
                    // The reported flag is the opposite of the current one: a selected tile
                    // reports false, an unselected one true. The position is read at tap time and
                    // is -1 if the row has been removed.
                    if (item.isSeleted()) {
                        onChildViewClick.onClickItem(item.getId(), helper.getAdapterPosition(), false);
                    } else {
                        onChildViewClick.onClickItem(item.getId(), helper.getAdapterPosition(), true);
                    }
                }
            }
        });
    }


    public void setOnChildViewClick(OnChildViewClick onChildViewClick) {
        this.onChildViewClick = onChildViewClick;
    }

    /**
     * Receives the package id, its adapter position and the selection state the tap asks for.
     */
    public interface OnChildViewClick {
        void onClickItem(String id, int i, boolean seleted);
    }
}
