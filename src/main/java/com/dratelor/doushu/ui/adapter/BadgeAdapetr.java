/*
 * Shows a list of badge images, loading each URL string into a square image with a corner value of
 * 1.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BadgeAdapetr extends BaseQuickAdapter<String, BaseViewHolder> {

    public BadgeAdapetr(List<String> data) {
        super(R.layout.adapter_badge, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        GlideUtil.getInstance().loadSquareCustomCorner(mContext, url, holder.getView(R.id.iv_badge), 1);
    }
}
