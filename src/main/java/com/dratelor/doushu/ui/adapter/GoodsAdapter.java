/*
 * Shows goods in a three-column grid, sizing each cell and its square cover from the screen width
 * at bind time.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.GoodsInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {
    public GoodsAdapter(List<GoodsInfo> data) {
        super(R.layout.adapter_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        // Three cells share the screen width minus 40dp. For example, a 1080px screen at density 3
        // gives (1080 - 120) / 3 = 320px per cell.
        int width = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(40)) / 3;

        ImageView iv_cover = helper.getView(R.id.iv_cover);
        GlideUtil.getInstance().loadRoundDefaultBorder(mContext, item.getDisplay_url(), iv_cover);
        helper.setText(R.id.text_name,item.getTitle())
                .setText(R.id.tv_price,item.getPrice());
        // The cast assumes the cover's parent is a LinearLayout. Width and height both take the
        // computed value, so the cover is square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        iv_cover.setLayoutParams(layoutParams);
        // The item gets fresh layout params on each bind: its width is fixed to the cell size and
        // its height wraps the content.
        RecyclerView.LayoutParams llp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.width = width;
        helper.itemView.setLayoutParams(llp);
    }
}
