/*
 * Lists bean recharge packages, showing each one's bean count, its price after a "￥" sign, and its
 * name. A tap on a row passes that package's id to the listener set through
 * setOnItemClickListener, which takes this adapter's own OnItemClickListener type.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.MyBeanResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyBeanAdapter extends BaseQuickAdapter<MyBeanResponse.ListBean, BaseViewHolder> {

    private MyBeanAdapter.OnItemClickListener mListener;

    public void setOnItemClickListener(MyBeanAdapter.OnItemClickListener listener){
        this.mListener = listener;
    }

    public MyBeanAdapter() {
        super(R.layout.adapter_mybean);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBeanResponse.ListBean item) {
        helper.setText(R.id.tv_item_recharge_record_cuckoo, item.getBean_num())
                .setText(R.id.tv_item_recharge_record_money, "￥" + item.getPrice())
                .setText(R.id.tv_item_recharge_list_title, item.getName());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before any row is tapped, since it is called here without
                // a null check.
                mListener.onItemClick(item.getId());
            }
        });
    }

    public interface OnItemClickListener{

        void onItemClick(String bean_id);

    }

}
