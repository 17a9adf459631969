/*
 * Shows each string as a text chip and styles the chips around one selected position. While the
 * selection is -1, every chip has a white border and white text. After another position is set,
 * every chip uses the selector drawable, and only the chip at that position is marked selected.
 */
package com.dratelor.doushu.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 上麦方式
 */
public class MicSiteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The whole list is rebound because both the old chip and the new selected chip must
        // change style.
        notifyDataSetChanged();
    }

    private int selectedPosition = -1;

    public MicSiteAdapter(List<String> data) {
        super(R.layout.adapter_up_mic_site, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text_site, item);
        if (selectedPosition == -1) {
            helper.setBackgroundRes(R.id.text_site, R.drawable.shape_circle_white_border);
            helper.setTextColor(R.id.text_site, Color.parseColor("#ffffff"));
        } else {
            // Compared with the holder's adapter position, so the selected index is counted the
            // same way the adapter numbers its rows.
            if(selectedPosition == helper.getAdapterPosition()){
                helper.setBackgroundRes(R.id.text_site,R.drawable.selector_mic_site);
                ((TextView) helper.getView(R.id.text_site)).setTextColor(helper.itemView.getContext().getResources().getColorStateList(R.color.selector_poi_text));
                helper.getView(R.id.text_site).setSelected(true);
            }else {
                helper.setBackgroundRes(R.id.text_site,R.drawable.selector_mic_site);
                helper.setTextColor(R.id.text_site,helper.itemView.getContext().getResources().getColor(R.color.selector_poi_text));
                helper.getView(R.id.text_site).setSelected(false);
            }
        }
    }

}
