/*
 * Shows system notifications as a mixed list of time headers and tappable messages, picking the
 * layout from each item's type. Type 1 rows put the content in the time label. Type 2 rows show
 * the content and, on tap, hand the item's URL to JsToJumpUtil.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.entity.response.NotifyResponse;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgNotifyAdapter extends BaseMultiItemQuickAdapter<NotifyResponse, BaseViewHolder>  {

    public MsgNotifyAdapter(List<NotifyResponse> data) {
        super(data);
        // These type codes must match what NotifyResponse reports as its item type, and the switch
        // in convert uses the same two values.
        addItemType(1, R.layout.msg_notify_time_item);
        addItemType(2, R.layout.msg_notify_content_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, NotifyResponse item) {
        BaseViewHolder baseViewHolder = helper;
        Context context = baseViewHolder.itemView.getContext();

        // Any view type other than 1 or 2 falls through without binding anything.
        switch (helper.getItemViewType()) {
            case 1:
                baseViewHolder.setText(R.id.msg_time, item.getContent());
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_content, item.getContent());
                baseViewHolder.itemView.setOnClickListener(v -> {
                    JsToJumpUtil.getInstance().JsTo(item.getUrl(),context, "", false);
                });
                break;
        }


    }

}
