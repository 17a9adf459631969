/*
 * Lists stickers, each row with an icon, a name and a short introduction.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.StickerListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FunctionPasterAdapter extends BaseQuickAdapter<StickerListBean.DataBean, BaseViewHolder> {
    public FunctionPasterAdapter(List<StickerListBean.DataBean> data) {
        super(R.layout.adapter_function_paster, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StickerListBean.DataBean item) {
        // The icon goes straight through Glide with default options, not through GlideUtil, so
        // none of that helper's rounding is applied.
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_paster_icon));
        helper.setText(R.id.tv_paster_name, item.getName());
        helper.setText(R.id.tv_paster_introduce, item.getBrief());
    }
}
