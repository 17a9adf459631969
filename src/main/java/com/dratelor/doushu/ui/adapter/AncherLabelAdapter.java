/*
 * Shows anchor impression labels as tags. A marker view appears when the anchor selected the
 * label, and the tag itself is styled by whether the current user selected it. Selected tags get a
 * background built from the label's own colour with white text; the others get a fixed grey style.
 */
package com.dratelor.doushu.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.AnchorImpressionBean;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.utils.ShapeUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Each row is one AnchorImpression shown with the item_anchor_label layout.
 */
public class AncherLabelAdapter extends BaseAppQuickAdapter<AnchorImpressionBean.AnchorImpression, BaseViewHolder> {

    public AncherLabelAdapter(List<AnchorImpressionBean.AnchorImpression> mlist) {
        super(R.layout.item_anchor_label, mlist);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnchorImpressionBean.AnchorImpression bean) {

        // textView and tvLable both come from R.id.tv_label, so the text and the styling below act
        // on the same view.
        TextView textView = holder.getView(R.id.tv_label);
        textView.setText(bean.getName());

        TextView tvAnchorLable = holder.getView(R.id.tv_anchor_label);
        TextView tvLable = holder.getView(R.id.tv_label);
        // Only the value 1 shows the anchor marker; any other value hides it with GONE, which
        // frees its space.
        if (bean.getAnchor_select() == 1) {
            tvAnchorLable.setVisibility(View.VISIBLE);
        } else {
            tvAnchorLable.setVisibility(View.GONE);
        }

        // Both branches set a background and a text colour, so a recycled row never keeps the
        // style of the item it last showed.
        if (bean.getUser_select() == 1) {
            // The background is built from the colour value the label supplies, so every selected
            // label can have its own colour.
            tvLable.setBackground(ShapeUtil.getShape(mContext, bean.getColor()));
            tvLable.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            tvLable.setBackgroundResource(R.drawable.bg_anchor_label_n);
            tvLable.setTextColor( Color.parseColor("#979797"));
        }
    }

}
