/*
 * Binds each privilege entry to the adapter_noble row layout, loading its icon with Glide and
 * showing its name and description. The text colors depend on the item's is_hide flag.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.NobleDetailsResponse;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NobleAdapter extends BaseQuickAdapter<NobleDetailsResponse.DataBean.PrivilegesBean, BaseViewHolder> {
    public NobleAdapter(List<NobleDetailsResponse.DataBean.PrivilegesBean> data) {
        super(R.layout.adapter_noble, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NobleDetailsResponse.DataBean.PrivilegesBean item) {
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_content, item.getDescribe());
        // An is_hide value of 0 gives the two fields separate darker colors. Any other value gives
        // both the same grey, so the entry looks set apart from the rest.
        if (item.getIs_hide() == 0) {
            helper.setTextColor(R.id.tv_name, 0xff161a1a)
                    .setTextColor(R.id.tv_content, 0xff7a8181);
        } else {
            helper.setTextColor(R.id.tv_name, 0xff999999)
                    .setTextColor(R.id.tv_content, 0xff999999);
        }
    }
}
