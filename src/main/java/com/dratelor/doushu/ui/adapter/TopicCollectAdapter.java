/*
 * Shows a user's collected topics with the same row layout as the topic picker: rounded icon,
 * title, participant count and description. There is no selection here, so the layout's selection
 * mark is always hidden.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.LinearLayout;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.TopicCollectBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopicCollectAdapter extends BaseQuickAdapter<TopicCollectBean, BaseViewHolder> {

    private List<TopicCollectBean> data;

    public TopicCollectAdapter(List<TopicCollectBean> data) {
        super(R.layout.layout_topic_item, data);
        this.data = data;
    }
    @Override
    protected void convert(BaseViewHolder holder, TopicCollectBean item) {
        LinearLayout mainLayout = holder.getView(R.id.ll);
        GlideUtil.getInstance().loadRound(holder.itemView.getContext(),item.getIcon(),holder.getView(R.id.iv_topic));
        // Filled the same way as the picker rows, so both lists look alike.
        holder.setText(R.id.text_topicName, item.getTitle())
                .setText(R.id.text_joinNum, item.getParticipate_num() + "参与")
                .setText(R.id.text_desc, item.getDescr())
        .setVisible(R.id.iv_select,false);
    }
}
