/*
 * Shows notice entries as a timeline. Each row binds time, title and live cover. A date header
 * appears only where the date changes from the row above. The indicator drawable follows
 * time_status. Header decisions read the previous bean in getData(), so they depend on list order.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.RecentlyNoticeDetailResponse;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecentNoticeAdapter extends BaseQuickAdapter<RecentlyNoticeDetailResponse, BaseViewHolder> {

    public RecentNoticeAdapter() {
        super(R.layout.adapter_recently_timeline_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentlyNoticeDetailResponse item) {
        helper.setText(R.id.time_tv,item.getTime())
                .setText(R.id.tv_content,item.getTitle());

        ImageView cover = helper.getView(R.id.iv_cover);
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(helper.itemView.getContext(), item.getLive_cover(), cover);
        TextView date_tv = helper.getView(R.id.tv_date);
        TextView date_tv2 = helper.getView(R.id.tv_month);
        View view = helper.getView(R.id.view_indictor);
        String date =  item.getDate_str();
        // Subtracting the header count turns the layout position into a getData() index, so pos -
        // 1 is the bean drawn above.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        // The first item always shows its date header.
        if(pos <= 0){
            dataStrList.clear();
            dataStrList.add(date);
            date_tv.setVisibility(View.VISIBLE);
            date_tv2.setVisibility(View.VISIBLE);
            // The header splits date_str by index: characters 0–1 go to tv_date and 3–4 to
            // tv_month, skipping index 2; "12/25" would show "12" and "25".
            date_tv.setText(date.substring(0,2));
            date_tv2.setText(item.getDate_str().substring(3,5));
        }else{
            // The header appears only when this date is not contained in the previous item's date.
            if(!getData().get(pos-1).getDate_str().contains(item.getDate_str())){
                // Each row that shows a header appends its date here, so binding that row again
                // adds the date again.
                dataStrList.add(item.getDate_str());
                date_tv.setVisibility(View.VISIBLE);
                date_tv2.setVisibility(View.VISIBLE);
                date_tv.setText(date.substring(0,2));
                date_tv2.setText(item.getDate_str().substring(3,5));
            }else{
                // Both views must be hidden explicitly because a recycled holder may still carry a
                // header from the row it showed before.
                date_tv.setVisibility(View.GONE);
                date_tv2.setVisibility(View.GONE);
            }
        }

        // TextUtils.equals("0", x) is false for null, so a missing time_status gets the begin
        // indicator like any value other than "0".
        if(TextUtils.equals("0",item.getTime_status())){
            view.setBackgroundResource(R.drawable.timeline_other_indictor);
        }else{
            view.setBackgroundResource(R.drawable.timeline_begin_indictor);
        }
    }

    /**
     * Dates already given a header. It is cleared whenever the first item binds.
     */
    List<String> dataStrList = new ArrayList<>();
}
